/*
 * Runs the first step of an evaluation form: the user enters business number, business and
 * collateral categories, certificate type, evaluation purpose, borrower, contract price and notes,
 * and each edit or picker choice is written into the one IntelEvalInputEntity2 held in mData2.
 * That model is seeded either from an EnquiryResult2 extra or from the saved draft. Pick lists
 * come from DictUtils, either cached or requested through LiveData, and from an API call for the
 * two category trees. Some edits post mData2 to mInputLiveData, whose observer enables the next
 * button. Leaving either discards the draft or asks whether to save it.
 */
package com.qualalix.huigujia2.ui.eval.intel;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.SimpleApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.event.OnGotoEvalResultEvent;
import com.qualalix.huigujia2.model.ChooseItem;
import com.qualalix.huigujia2.model.CollateralBizCategory;
import com.qualalix.huigujia2.model.EnquiryResult2;
import com.qualalix.huigujia2.model.EvalDict;
import com.qualalix.huigujia2.model.IntelEvalInputEntity2;
import com.qualalix.huigujia2.model.NameCodePair;
import com.qualalix.huigujia2.model.TypeLevel2;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.util.DictUtils;
import com.qualalix.huigujia2.util.IntelEvalDraftUtils;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.util.MyStringUtils;
import com.qualalix.huigujia2.widget.MyDialog;
import com.qualalix.huigujia2.widget.MyOptionsPickerBuilder;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntelEvalStep1Activity extends BaseActivity {
    /**
     * When false, a back press with any input discards the draft without showing the save dialog.
     */
    private static final boolean saveDraftEnable = true;// 是否启用保存草稿的功能

    /**
     * Filled only by the mEvalLiveData observer; until then tapping the purpose row does nothing.
     */
    private List<ChooseItem> mEvalTargetList;
    /**
     * Set only in the purpose picker callback, so it starts null even when mData2 already holds a
     * purpose name from a draft or enquiry.
     */
    private NameCodePair mEvalTarget;
    /**
     * Assigned directly from the DictUtils cache in initView, or later by the mCertTypeLiveData
     * observer after a request.
     */
    private List<NameCodePair> mCertTypeList;
    /**
     * Stays null until getCollateralAndBiz succeeds; both category pickers do nothing while it is
     * null.
     */
    private CollateralBizCategory mCollateralBizCategory;

    /**
     * Non-null only when the activity was opened with an EnquiryResult2 extra.
     */
    private EnquiryResult2 mEnqResult;
    /**
     * The single form model; every text watcher and picker callback below writes into this one
     * object.
     */
    private IntelEvalInputEntity2 mData2;
    /**
     * Used only to re-check the next button; the same mData2 instance is posted each time.
     */
    private MutableLiveData<IntelEvalInputEntity2> mInputLiveData;
    private MutableLiveData<EvalDict> mEvalLiveData;
    private MutableLiveData<List<NameCodePair>> mCertTypeLiveData;

    @BindView(R.id.et_biz_num) EditText et_biz_num;//业务编号
    @BindView(R.id.tv_biz_cate) TextView tv_biz_cate;//业务类型

    @BindView(R.id.tv_cert_type) TextView tv_cert_type;//房产证类型
    @BindView(R.id.tv_eval_target) TextView tv_eval_target;//评估目的
    @BindView(R.id.et_collateral_num) EditText et_collateral_num;//抵押物编码
    @BindView(R.id.tv_collateral_cate) TextView tv_collateral_cate;//抵押物类型
    @BindView(R.id.et_borrower) EditText et_borrower;//借款人
    @BindView(R.id.et_net_sign_price) EditText et_net_sign_price;// 合同签订价
    @BindView(R.id.et_remark) EditText et_remark;//备注

    @BindView(R.id.tv_next) TextView tv_next;//下一步

    @Override
    public int getLayoutId() {
        return R.layout.intel_eval_step1;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return null;
    }

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        // Anything other than an EnquiryResult2 under the key "serializable", including no extra,
        // is treated as opening from a draft.
        Serializable s = intent.getSerializableExtra("serializable");
        if (s instanceof EnquiryResult2) {//申请进入
            mEnqResult = (EnquiryResult2) s;
        }
        if (mEnqResult == null) {//草稿进入
            mData2 = IntelEvalDraftUtils.getData();
        } else {
            mData2 = IntelEvalDraftUtils.initData(mEnqResult);
        }

        mInputLiveData = new MutableLiveData<>();
        // Registered here, before initView runs, so values posted while the views are filled
        // already have an observer.
        mInputLiveData.observe(this, new Observer<IntelEvalInputEntity2>() {
            @Override
            public void onChanged(IntelEvalInputEntity2 obj) {
                if (obj == null) {
                    return;
                }
                // The next button's enabled state follows projectParamsOk; postValue delivers on
                // the main thread later, so several posts in a row may reach this observer only
                // once.
                tv_next.setEnabled(obj.projectParamsOk());
            }
        });

        initEvalDict();
    }

    /**
     * Creates the LiveData targets that DictUtils fills when a dictionary must be fetched; the
     * observers only copy the lists into fields.
     */
    private void initEvalDict() {
        mEvalLiveData = new MutableLiveData<>();
        mEvalLiveData.observe(this, new Observer<EvalDict>() {
            @Override
            public void onChanged(EvalDict o) {
                if (o == null) {
                    return;
                }
                mEvalTargetList = o.getEvalTargetList();
            }
        });

        mCertTypeLiveData = new MutableLiveData<>();
        mCertTypeLiveData.observe(this, new Observer<List<NameCodePair>>() {
            @Override
            public void onChanged(List<NameCodePair> list) {
                if (list == null) {
                    return;
                }
                mCertTypeList = list;
            }
        });
    }

    @Override
    public void initView() {
        setImmerseMode();
        EvalDict evalDict = DictUtils.getEvalDict();
        if (evalDict == null) {
            // Uses the cached dictionary when present, otherwise hands mEvalLiveData to the
            // request; setValue reaches the observer once this lifecycle owner is at least
            // started.
            DictUtils.requestEvalDict(mEvalLiveData, mActivity);
        } else {
            mEvalLiveData.setValue(evalDict);
        }

        List<NameCodePair> houseCertList = DictUtils.getCertTypeList();
        if (houseCertList == null) {
            DictUtils.requestHouseCertType(mCertTypeLiveData, mActivity);
        } else {
            // The cached path skips mCertTypeLiveData and assigns the list directly.
            mCertTypeList = houseCertList;
        }

        // Fills the views from the draft or enquiry before the category trees arrive, so stored
        // category text shows even while the pickers are unavailable.
        setupData(mData2);
        // 获取抵押物和业务类型
        getCollateralAndBiz();

    }

    /**
     * Category rows show type and subtype joined by insertSeparator; a null category leaves that
     * row's text as it was.
     */
    private void setupData(@NonNull IntelEvalInputEntity2 data) {
       setTextNull2Length0(et_biz_num, data.getOrder_no());
        TypeLevel2 tl = data.getBiz_category();
        if (tl != null) {
            setTextNull2Length0(tv_biz_cate, MyStringUtils.insertSeparator(tl.getType_name(),
                    tl.getSub_type_name()));
        }
       setTextNull2Length0(tv_cert_type, data.getProperty_certificate_type_name());
       setTextNull2Length0(tv_eval_target, data.getAppraisal_purpose_name());
        setTextNull2Length0(et_collateral_num, data.getCollateral_no());
        tl = data.getCollateral_category();
        if (tl != null) {
            setTextNull2Length0(tv_collateral_cate, MyStringUtils.insertSeparator(tl.getType_name(),
                    tl.getSub_type_name()));
        }
        setTextNull2Length0(et_borrower, data.getBorrower());
        setTextNull2Length0(et_net_sign_price, data.getNet_sign_price());
        setTextNull2Length0(et_remark, data.getNotes());

    }

    /**
     * Opening the evaluation result deletes the draft and closes this step, so nothing from it
     * remains to reopen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OnGotoEvalResultEvent event) {
        // 跳转到评估结果关闭目前页面,并且清空草稿
        IntelEvalDraftUtils.removeData();
        finish();
    }

    @OnTextChanged(value = R.id.et_biz_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditBizNum(Editable text) {
        // Order number, collateral number and notes update mData2 without posting, so these edits
        // do not re-check the next button by themselves.
        mData2.setOrder_no(text.toString());
    }

    /**
     * 选择评估目的
     */
    @OnClick(R.id.ll_eval_target)
    void onChooseEvalTarget() {
        // An empty or not yet loaded purpose list makes the tap silent.
        if (ListUtils.notEmpty(mEvalTargetList)) {
            showEvalTarget(mEvalTargetList, mEvalTarget);
        }
    }

    private void showEvalTarget(@NonNull List<ChooseItem> list, @Nullable NameCodePair select) {
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // List items are cast to NameCodePair; the reference check means choosing the
                // already selected item leaves model and view unchanged.
                NameCodePair e = (NameCodePair) list.get(options1);
                if (e == select) return;
                mEvalTarget = e;
                tv_eval_target.setText(null2Length0(e.getPickerViewText()));
                // Both code and display name are stored so the name can be shown again from a
                // draft.
                mData2.setAppraisal_purpose(e.getCode());
                mData2.setAppraisal_purpose_name(e.getName());
                mInputLiveData.postValue(mData2);
            }
        }).build(list, select).show();
    }

    /**
     * 选择房产证类型
     */
    @OnClick(R.id.ll_cert_type)
    void onChooseCertType() {
        if (ListUtils.notEmpty(mCertTypeList)) {
            showCertTypePicker(mCertTypeList);
        }
    }

    private void showCertTypePicker(@NonNull List<NameCodePair> list) {
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                NameCodePair e = list.get(options1);
                if (e == null) return;
                setTextNull2Length0(tv_cert_type, e.getName());
                mData2.setProperty_certificate_type(e.getCode());
                mData2.setProperty_certificate_type_name(e.getName());
                // After a certificate type change, the fields of the other certificate kind are
                // cleared, chosen by isOldCert on the newly set type.
                if (mData2.isOldCert()) {// 清理新证部分数据
                    mData2.clearNewCertInfo();
                } else {// 清理老证部分数据
                    mData2.clearOldCertInfo();
                }
                mInputLiveData.postValue(mData2);
            }
        }).build(list)
                .show();
    }

    /**
     * 选择业务分类
     */
    @OnClick(R.id.ll_biz_cate)
    void onChooseBizCate() {
        if (mCollateralBizCategory != null) {
            List<NameCodePair> options1Items = mCollateralBizCategory.getBusiness_category();
            if (ListUtils.notEmpty(options1Items)) {
                // 设置二级菜单
                List<List<NameCodePair>> options2Items = ListUtils.convertNameCodePairList2(options1Items);//二级
                showBizPicker(options1Items, options2Items);
            }
        }
    }

    private void showBizPicker(@NonNull List<NameCodePair> categoryList, @NonNull List<List<NameCodePair>> subCategoryList) {
        //条件选择器
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                NameCodePair type = categoryList.size() > 0 ? categoryList.get(options1) : null;
                String bizCate = null;
                if (type != null) {
                    mData2.setBizCategoryType(type);
                    mInputLiveData.postValue(mData2);
                    bizCate = type.getPickerViewText();
                }

                // The subtype is read only when the chosen type has sub items; for example, a type
                // with an empty sub list stores only the type, shows its name alone and triggers
                // the toast below.
                NameCodePair subType = (subCategoryList.size() > 0 && subCategoryList.get(options1).size() > 0) ? subCategoryList.get(options1).get(option2) : null;
                String subBizCate = null;
                if (subType != null) {
                    mData2.setBizCategorySubType(subType);
                    mInputLiveData.postValue(mData2);
                    subBizCate = subType.getPickerViewText();
                }
                // The row text is rebuilt from the picker texts, whichever of the two parts were
                // found.
                tv_biz_cate.setText(MyStringUtils.insertSeparator(bizCate, subBizCate));
                // A missing subtype is reported but the type choice above is already stored in
                // mData2.
                if (subType == null) {
                    ToastUtils.showShort("请选择正确的业务分类");
                }

            }

        }).buildList2(categoryList, subCategoryList).show();
    }

    /**
     * 选择抵押物类型
     */
    @OnClick(R.id.ll_collateral_cate)
    void onChooseCollateralCate() {
        if (mCollateralBizCategory != null) {
            List<NameCodePair> options1Items = mCollateralBizCategory.getCollateral_category();
            if (ListUtils.notEmpty(options1Items)) {
                // 设置二级菜单
                List<List<NameCodePair>> options2Items = ListUtils.convertNameCodePairList2(options1Items);//二级
                showCollateralPicker(options1Items, options2Items);
            }
        }
    }

    private void showCollateralPicker(@NonNull List<NameCodePair> categoryList, @NonNull List<List<NameCodePair>> subCategoryList) {
        //条件选择器
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                NameCodePair type = categoryList.size() > 0 ? categoryList.get(options1) : null;
                String collateralCate = null;
                if (type != null) {
                    mData2.setCollateralCateType(type);
                    mInputLiveData.postValue(mData2);
                    collateralCate = type.getPickerViewText();
                }

                // With no sub items for the chosen collateral type, only the type is stored and
                // the toast asks for a correct collateral category.
                NameCodePair subType = (subCategoryList.size() > 0 && subCategoryList.get(options1).size() > 0) ? subCategoryList.get(options1).get(option2) : null;
                String subCollateralCate = null;
                if (subType != null) {
                    mData2.setCollateralCateSubType(subType);
                    mInputLiveData.postValue(mData2);
                    subCollateralCate = subType.getPickerViewText();
                }
                tv_collateral_cate.setText(MyStringUtils.insertSeparator(collateralCate, subCollateralCate));
                if (subType == null) {
                    ToastUtils.showShort("请选择正确的押品分类");
                }

            }

        }).buildList2(categoryList, subCategoryList).show();
    }

    /**
     * Requests the collateral and business category trees on an IO thread, delivers on the main
     * thread and is tied to this activity's destroy; only the first result item is kept, and any
     * other outcome leaves mCollateralBizCategory null.
     */
    private void getCollateralAndBiz() {
        ApiService.getEvalApi()
                .getCollateralBiz()
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new SimpleApiItemsObserver<CollateralBizCategory>() {

                    @Override
                    public void onApiSuccess(ApiItemsResult<CollateralBizCategory> result) {
                        if (isSuccessAndBodyNotNull(result)) {
                            mCollateralBizCategory = result.getFirstItem();
                        }
                    }
                });
    }

    @OnTextChanged(value = R.id.et_borrower, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditBorrower(Editable text) {
        // Borrower and contract price, unlike the other text fields, post mData2 so the next
        // button is re-checked on every keystroke.
        mData2.setBorrower(text.toString());
        mInputLiveData.postValue(mData2);
    }

    @OnTextChanged(value = R.id.et_net_sign_price, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditNetSignPrice(Editable text) {
        mData2.setNet_sign_price(text.toString());
        mInputLiveData.postValue(mData2);
    }

    @OnTextChanged(value = R.id.et_collateral_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditCollateralNum(Editable text) {
        mData2.setCollateral_no(text.toString());
    }

    @OnTextChanged(value = R.id.et_remark, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditRemark(Editable text) {
        mData2.setNotes(text.toString());
    }

    @OnClick({R.id.tv_next})
    void onNextClick() {
        // Starts step two with no extras; this activity stays underneath until back is pressed or
        // the result event closes it.
        ActivityUtils.startActivity(IntelEvalStep2Activity.class);
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With no input at all, the draft is removed and the default back handling runs without a
        // dialog.
        if (!mData2.isInputNotEmpty()) {// 用户没输入任何内容就直接退出
            IntelEvalDraftUtils.removeData();
            super.onBackPressed();
        } else {
            if (saveDraftEnable) {// 如果保存草稿功能启用
                MyDialog dialog = new MyDialog(mActivity);
                // Not cancelable, so the user must pick one of the two buttons to leave.
                dialog.setCancelable(false);
                NormalDialog normalDialog = (NormalDialog) dialog.content("是否保存草稿？");
                normalDialog.btnText("取消", "保存");
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // The first listener pairs with the cancel button text: the draft
                                // is discarded and the page closes.
                                IntelEvalDraftUtils.removeData();
                                finish();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // The second listener pairs with the save button text: the draft
                                // is stored through the utility before closing.
                                IntelEvalDraftUtils.cacheData();
                                finish();
                            }
                        });
                dialog.show();
            } else {
                // Reached only when saveDraftEnable is false; input is discarded like the empty
                // case.
                IntelEvalDraftUtils.removeData();
                super.onBackPressed();
            }
        }
    }

}
