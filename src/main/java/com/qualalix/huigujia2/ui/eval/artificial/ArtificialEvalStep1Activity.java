/*
 * Collects the first page of a request form, keeping every answer in one ArtificialEvalInput
 * object (mData2) and showing the same values in the views. initExtra builds that object from the
 * "serializable" intent extra, and initView fills the views from it. The text watchers, pickers
 * and two network callbacks then write into it and post it to mInputLiveData, whose observer
 * enables the next button only while step1ParamsOk() is true. On start the screen fetches a
 * default region, which fills the region fields and locks the region chooser, and a category tree
 * that feeds the business-category picker. Next sends mData2 to ArtificialEvalStep2Activity, and
 * an OnArtiEvalFinishEvent closes this screen.
 */
package com.qualalix.huigujia2.ui.eval.artificial;

import android.content.Context;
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
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.interfaces.IPickerViewData;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.event.OnArtiEvalFinishEvent;
import com.qualalix.huigujia2.model.ArtificialEvalDetail;
import com.qualalix.huigujia2.model.ArtificialEvalInput;
import com.qualalix.huigujia2.model.CollateralBizCategory;
import com.qualalix.huigujia2.model.EnquiryResult2;
import com.qualalix.huigujia2.model.EvalPriorityEnum;
import com.qualalix.huigujia2.model.EvalRegion;
import com.qualalix.huigujia2.model.IntelEvalDetail;
import com.qualalix.huigujia2.model.NameCodePair;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.util.MyStringUtils;
import com.qualalix.huigujia2.widget.MyOptionsPickerBuilder;
import com.qualalix.huigujia2.widget.MyTimePickerBuilder;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArtificialEvalStep1Activity extends BaseActivity {

    /**
     * Category tree from getCollateralAndBiz; it stays null until that request succeeds, and until
     * then tapping the category row does nothing.
     */
    private CollateralBizCategory mCollateralBizCategory;
    /**
     * Always carries the same mData2 instance, so each post only makes the observer check
     * step1ParamsOk() again on the current state.
     */
    private MutableLiveData<ArtificialEvalInput> mInputLiveData;
    /**
     * At most one of these three source objects is set from the extra, and it is read only to
     * build mData2.
     */
    private IntelEvalDetail mIntelEvalDetail;
    private EnquiryResult2 mEnqResult;
    private ArtificialEvalDetail mArtiEvalDetail;
    /**
     * Shared form state that every handler edits in place and that onNextClick passes on. initView
     * depends on initExtra having assigned it.
     */
    private ArtificialEvalInput mData2;
    @BindView(R.id.tv_eval_priority)
    TextView tv_eval_priority;
    @BindView(R.id.et_proj_name)
    EditText et_proj_name;
    @BindView(R.id.tv_biz_cate)
    TextView tv_biz_cate;
    @BindView(R.id.et_biz_num)
    EditText et_biz_num;
    @BindView(R.id.tv_deadline)
    TextView tv_deadline;
    @BindView(R.id.et_contact_name)
    EditText et_contact_name;
    @BindView(R.id.et_contact_mobile)
    EditText et_contact_mobile;
    @BindView(R.id.et_borrower)
    EditText et_borrower;
    @BindView(R.id.et_borrower_mobile)
    EditText et_borrower_mobile;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.et_report_num)
    EditText et_report_num;
    @BindView(R.id.tv_choose_region)
    TextView tv_choose_region;
    @BindView(R.id.layout_choose_region)
    View layout_choose_region;

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        // The same "serializable" key is used in onNextClick to pass mData2 to step 2.
        Serializable serializable = intent.getSerializableExtra("serializable");
        if (serializable instanceof IntelEvalDetail) {
            mIntelEvalDetail = (IntelEvalDetail) serializable;
        }
        if (serializable instanceof EnquiryResult2) {
            mEnqResult = (EnquiryResult2) serializable;
        }
        if (serializable instanceof ArtificialEvalDetail) {
            mArtiEvalDetail = (ArtificialEvalDetail) serializable;
        }
        // Sources are checked in this order: an enquiry result first, then an intel detail, then
        // an arti detail.
        if (mEnqResult != null) {
            mData2 = new ArtificialEvalInput(mEnqResult);
        } else if (mIntelEvalDetail != null) {
            mData2 = new ArtificialEvalInput(mIntelEvalDetail);
        } else if (mArtiEvalDetail != null) {
            mData2 = new ArtificialEvalInput(mArtiEvalDetail);
        } else {
            // A missing extra, or one of any other type, starts an empty form.
            mData2 = new ArtificialEvalInput();
        }
    }

    @Override
    public void initView() {
        setImmerseMode();
        mInputLiveData = new MutableLiveData<>();
        mInputLiveData.observe(this, new Observer<ArtificialEvalInput>() {
            @Override
            public void onChanged(ArtificialEvalInput data) {
                if (data == null) {
                    return;
                }
                // Recomputed after every post, so the button follows the latest edit or pick.
                tv_next.setEnabled(data.step1ParamsOk());
            }
        });
        //1先回填数据
        setupData(mData2);
        //2把数据交由liveData转发
        mInputLiveData.postValue(mData2);
        // Both requests call showLoadingProgress in onStart and hideLoadingProgress in onComplete.
        getEvalRegion();//获取默认评估区域
        getCollateralAndBiz();//获取业务分类
    }

    @OnClick(R.id.title_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.layout_priority)
    void onClickPriority() {
        // With a null previous item, the same-item check in showPriorityPicker never matches, so
        // picking the current priority again still updates the view and mData2.
        showPriorityPicker(null);
    }

    private void showPriorityPicker(@Nullable EvalPriorityEnum previousItem) {
        // options1 is an index into this list, which follows the enum's declaration order.
        final List<EvalPriorityEnum> list = Arrays.asList(EvalPriorityEnum.values());
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                EvalPriorityEnum epe = list.get(options1);
                if (epe == null) {
                    return;
                }
                // Skips the update only when a previous item was given and the user picked it
                // again.
                if (epe == previousItem) {
                    return;
                }
                tv_eval_priority.setText(null2Length0(epe.getPickerViewText()));
                // mData2 stores the code, while the view shows the picker text.
                mData2.setEvaluate_priority(epe.getCode());
                mInputLiveData.postValue(mData2);
            }
        })
                .build(list, (IPickerViewData) null)
                .show();
    }

    @OnTextChanged(value = R.id.et_proj_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditProjectName(Editable editable) {
        // postValue delivers on the main thread later, so several quick edits may reach the
        // observer as one change. It still sees the latest state because the object is shared.
        mData2.setProject_name(editable.toString());
        mInputLiveData.postValue(mData2);
    }

    @OnTextChanged(value = R.id.et_biz_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditBizNumber(Editable editable) {
        mData2.setOrder_no(editable.toString());
        mInputLiveData.postValue(mData2);
    }

    @OnTextChanged(value = R.id.et_report_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditReportNum(Editable editable) {
        mData2.setReport_num(editable.toString());
        mInputLiveData.postValue(mData2);
    }

    @OnClick(R.id.layout_deadline)
    void onChooseDeadline() {
        showDeadlinePicker(mActivity);
    }

    private void showDeadlinePicker(Context context) {
        new MyTimePickerBuilder(context, new OnTimeSelectListener() {
            // sdf1 gives the value stored in mData2, and sdf2 gives the text shown in tv_deadline.
            // Both use the same picked Date.
            private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

            @Override
            public void onTimeSelect(Date date, View v) {
                mData2.setRequired_completion_time(sdf1.format(date));
                mInputLiveData.postValue(mData2);
                String text = sdf2.format(date);
                tv_deadline.setText(text);
            }
        }).build().show();
    }

    @OnTextChanged(value = R.id.et_contact_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditContact(Editable editable) {
        mData2.setContact(editable.toString());
        mInputLiveData.postValue(mData2);
    }

    @OnTextChanged(value = R.id.et_contact_mobile, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditContactMobile(Editable editable) {
        mData2.setMobile(editable.toString());
        mInputLiveData.postValue(mData2);
    }

    @OnTextChanged(value = R.id.et_borrower, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditBorrower(Editable editable) {
        // Borrower fields are stored but not posted, so editing them alone does not re-run the
        // step1ParamsOk check.
        mData2.setBorrower(editable.toString());
    }

    @OnTextChanged(value = R.id.et_borrower_mobile, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditBorrowerMobile(Editable editable) {
        // Stores the borrower mobile under the borrower_concat property.
        mData2.setBorrower_concat(editable.toString());
    }

    @OnClick(R.id.tv_next)
    void onNextClick() {
        Intent intent = new Intent(mActivity, ArtificialEvalStep2Activity.class);
        // Sends the whole current mData2, including region and category choices made here, under
        // the key initExtra reads.
        intent.putExtra("serializable", mData2);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.artificial_eval_step_1_activity;
    }

    private void setupData(@NonNull ArtificialEvalInput data) {
        // Shows the category and sub-category names joined by insertSeparator in one field.
        String text = MyStringUtils.insertSeparator(data.getBiz_name(), data.getSub_biz_name());
        setTextNull2Length0(tv_biz_cate, text);
        setTextNull2Length0(et_biz_num, data.getOrder_no());
        setTextNull2Length0(tv_eval_priority, data.getEvaluate_priority_name());
        setTextNull2Length0(et_proj_name, data.getProject_name());
        setTextNull2Length0(tv_deadline, data.getRequired_completion_time());
        setTextNull2Length0(et_contact_name, data.getContact());
        setTextNull2Length0(et_contact_mobile, data.getMobile());
        setTextNull2Length0(et_borrower, data.getBorrower());
        setTextNull2Length0(et_borrower_mobile, data.getBorrower_concat());
        setTextNull2Length0(et_report_num, data.getReport_num());
    }

    @OnClick(R.id.layout_biz_cate)
    void onChooseBizCate() {
        // Returns silently if the category request has not succeeded yet.
        if (mCollateralBizCategory == null) {
            return;
        }
        List<NameCodePair> categories = mCollateralBizCategory.getBusiness_category();
        if (!ListUtils.notEmpty(categories)) {
            return;
        }
        // Builds second-level lists that line up by index with categories, so subCategories.get(i)
        // holds the sub-entries of categories.get(i).
        List<List<NameCodePair>> subCategories = ListUtils.convertNameCodePairList2(categories);
        showBizPicker(categories, subCategories);
    }

    private void getCollateralAndBiz() {
        ApiService.getEvalApi().getCollateralBiz().compose(RxSchedulers.<ApiItemsResult<CollateralBizCategory>>ioMain())
                .compose(bindUntilDestroy()).subscribe(new ApiItemsObserver<CollateralBizCategory>() {
            @Override
            public void onComplete() {
                hideLoadingProgress();
            }

            @Override
            public void onStart(Disposable d) {
                showLoadingProgress();
            }

            @Override
            public void onApiSuccess(ApiItemsResult<CollateralBizCategory> result) {
                // Keeps only the first item, and only when isSuccessAndBodyNotNull passes.
                if (isSuccessAndBodyNotNull(result)) {
                    mCollateralBizCategory = result.getFirstItem();
                }
            }
        });
    }

    private void showBizPicker(final List<NameCodePair> categories, List<List<NameCodePair>> subCategories) {
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String biz = null;
                String subBiz = null;
                // Guards an empty category list, which would otherwise make get(options1) throw.
                NameCodePair pair1 = categories.size() > 0 ? categories.get(options1) : null;
                if (pair1 != null) {
                    mData2.setBizCategoryType(pair1);
                    mInputLiveData.postValue(mData2);
                    biz = pair1.getPickerViewText();
                }
                // pair2 is taken only when the chosen category has sub-entries. If the chosen
                // category has none, pair2 is null: the category type is updated, the sub type
                // keeps its earlier value in mData2, the text shows the category alone, and a
                // toast follows.
                NameCodePair pair2 = (subCategories.size() > 0 && subCategories.get(options1).size() > 0) ? subCategories.get(options1).get(option2) : null;
                if (pair2 != null) {
                    mData2.setBizCategorySubType(pair2);
                    mInputLiveData.postValue(mData2);
                    subBiz = pair2.getPickerViewText();
                }
                String text = MyStringUtils.insertSeparator(biz, subBiz);
                tv_biz_cate.setText(text);
                if (pair2 == null) {
                    // The toast asks the user to choose a valid business category. It appears
                    // whenever no sub-category could be taken.
                    ToastUtils.showShort("请选择正确的业务分类");
                }
            }
        })
                .buildList2(categories, subCategories)
                .show();
    }

    /**
     * 获取默认评估区域, 填入后区域不可再选
     */
    private void getEvalRegion() {
        ApiService.getRegionApi().getEvalRegion().compose(RxSchedulers.<ApiItemsResult<EvalRegion>>ioMain())
                .compose(bindUntilDestroy()).subscribe(new ApiItemsObserver<EvalRegion>() {
                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<EvalRegion> result) {
                        // Reads the first item without a success check. A null region leaves the
                        // region fields unset and the chooser enabled.
                        EvalRegion region = result.getFirstItem();
                        if (region != null) {
                            mData2.setProvince_id(region.getProvince_code());
                            mData2.setProvince_name(region.getProvince_name());
                            mData2.setCity_id(region.getCity_code());
                            mData2.setCity_name(region.getCity_name());
                            mData2.setDistrict_id(region.getDistrict_code());
                            mData2.setDistrict_name(region.getDistrict_name());
                            // setValue, unlike the postValue calls elsewhere, dispatches at once
                            // and must run on the main thread.
                            mInputLiveData.setValue(mData2);
                            String display = MyStringUtils.insertSeparator(region.getProvince_name(),
                                    region.getCity_name(), region.getDistrict_name());
                            tv_choose_region.setText(display);
                            // Once the default region is filled in, the region row is disabled so
                            // it cannot be chosen again.
                            layout_choose_region.setEnabled(false);
                        }
                    }
                });
    }

    /**
     * Closes this step whenever an OnArtiEvalFinishEvent is delivered, and the event bus delivers
     * it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(OnArtiEvalFinishEvent event) {
        finish();
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        // Returns no toolbar title for this screen.
        return null;
    }

}
