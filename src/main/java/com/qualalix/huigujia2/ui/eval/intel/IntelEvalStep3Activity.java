/*
 * Collects the property-rights part of an intelligent evaluation input and submits it. Every edit
 * or picker choice writes straight into the IntelEvalInputEntity2 held in mData2, then posts that
 * same object to mInputLiveData. The observer on mInputLiveData enables tv_next only while
 * propertyRightsParamsOk() holds. Picker options come from two dictionaries that initView loads
 * once, either from the DictUtils cache or through a request that later fills mEvalLiveData and
 * mHouseLiveData. initView and every handler rely on initExtra having run first, because it loads
 * mData2 and creates the LiveData objects. Pressing next sends mData2 to the V3 evaluation
 * endpoint and, when a result comes back, opens the detail screen and closes this one.
 */
package com.qualalix.huigujia2.ui.eval.intel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.event.OnGotoEvalResultEvent;
import com.qualalix.huigujia2.model.ChooseItem;
import com.qualalix.huigujia2.model.EvalDict;
import com.qualalix.huigujia2.model.HouseDict;
import com.qualalix.huigujia2.model.IntelEvalDetail;
import com.qualalix.huigujia2.model.IntelEvalInputEntity2;
import com.qualalix.huigujia2.model.IntelEvalResult;
import com.qualalix.huigujia2.model.NameCodePair;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.common.IntelEvalReportActivity;
import com.qualalix.huigujia2.ui.eval.history.IntelEvalDetailActivity;
import com.qualalix.huigujia2.util.DictUtils;
import com.qualalix.huigujia2.util.IntelEvalDraftUtils;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.widget.MyOptionsPickerBuilder;
import com.qualalix.huigujia2.widget.MyTimePickerBuilder;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen's state lives in mData2 and in the selection fields below. Dictionary lists arrive
 * through the LiveData observers and are held in fields until a picker needs them.
 */
public class IntelEvalStep3Activity extends BaseActivity {
    /**
     * Evaluation input taken from IntelEvalDraftUtils.getData() in initExtra. Every handler
     * changes this one object in place, and the same reference is what gets posted and later
     * submitted.
     */
    private IntelEvalInputEntity2 mData2;
    private static final boolean saveDraftEnable = true;
    @BindView(R.id.layout_new_cert)
    View layout_new_cert;
    @BindView(R.id.layout_choose_year_count)
    View layout_choose_year_count;
    @BindView(R.id.tv_land_use)
    TextView tv_land_use;
    @BindView(R.id.et_real_estate_cert_num)
    EditText et_real_estate_cert_num;
    @BindView(R.id.et_real_estate_cert_unit_num)
    EditText et_real_estate_cert_unit_num;
    @BindView(R.id.et_obligee)
    EditText et_obligee;
    @BindView(R.id.tv_year_count)
    TextView tv_year_count;

    @BindView(R.id.layout_house_cert)
    View layout_house_cert;
    @BindView(R.id.et_house_cert_num)
    EditText et_house_cert_num;
    @BindView(R.id.layout_land_owner)
    View layout_land_owner;
    @BindView(R.id.et_land_user)
    EditText et_land_user;
    @BindView(R.id.layout_land_cert)
    View layout_land_cert;
    @BindView(R.id.et_land_cert_num)
    EditText et_land_cert_num;

    @BindView(R.id.tv_share_type)
    TextView tv_share_type;
    @BindView(R.id.tv_hold_cert_type)
    TextView tv_hold_cert_type;
    @BindView(R.id.tv_house_plan_use)
    TextView tv_house_plan_use;
    @BindView(R.id.tv_land_plan_use)
    TextView tv_land_plan_use;
    @BindView(R.id.et_land_area)
    EditText et_land_area;
    @BindView(R.id.tv_land_expired_date)
    TextView tv_land_expired_date;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Carries mData2 after each change. Its observer is the only place that sets tv_next's enabled
     * state, so until the first post the button keeps the state the layout gives it.
     */
    private MutableLiveData<IntelEvalInputEntity2> mInputLiveData;
    /**
     * Filled either directly from the DictUtils cache or later by DictUtils.requestEvalDict. Its
     * observer copies four option lists out of the dictionary into the list fields below.
     */
    private MutableLiveData<EvalDict> mEvalLiveData;
    private MutableLiveData<HouseDict> mHouseLiveData;
    /**
     * Last plan-use choices made in the pickers. They stay null until the user picks something, so
     * the first time a picker opens no previous item is passed in.
     */
    private NameCodePair mHouseUse;
    private NameCodePair mLandUse;
    private List<ChooseItem> mShareTypes;
    private List<ChooseItem> mLandUseList;
    private List<ChooseItem> mHouseUseList;
    /**
     * setupData starts this as a fresh ChooseItem built from the draft's saved name and code. It
     * is therefore never the same object as a list entry, so the first pick in the share-type
     * picker always passes the identity check and is applied.
     */
    private ChooseItem mSelectedShareType;
    /**
     * Period strings from HouseDict. They are shown with a 年 suffix but stored without it.
     */
    private List<String> mHouseYearCountList;
    private List<NameCodePair> mHoldCertType;

    @Override
    public int getLayoutId() {
        return R.layout.intel_eval_step3;
    }

    /**
     * Loads the draft and wires the input observer, then builds the dictionary LiveData. The
     * observers are bound to this activity's lifecycle, so posted values reach them on the main
     * thread and only while the screen is active.
     */
    @Override
    protected void initExtra(@NonNull Intent data) {
        super.initExtra(data);
        mData2 = IntelEvalDraftUtils.getData();
        mInputLiveData = new MutableLiveData<>();
        mInputLiveData.observe(this, new Observer<IntelEvalInputEntity2>() {
            @Override
            public void onChanged(IntelEvalInputEntity2 o) {
                // A null value is ignored, so the button keeps its last state.
                if (o == null) {
                    return;
                }
                boolean propertyRightsParamsOk = o.propertyRightsParamsOk();
                tv_next.setEnabled(propertyRightsParamsOk);
            }
        });
        initEvalDict();
    }

    /**
     * Creates both dictionary LiveData objects. This must happen before initView, which either
     * sets their values or hands them to DictUtils to fill.
     */
    private void initEvalDict() {
        mEvalLiveData = new MutableLiveData<>();
        mEvalLiveData.observe(this, new Observer<EvalDict>() {
            @Override
            public void onChanged(EvalDict evalDict) {
                // A null dictionary is skipped and the lists keep their previous values, so the
                // click handlers stay gated by ListUtils.notEmpty.
                if (evalDict == null) return;
                mShareTypes = evalDict.getShareType();
                mLandUseList = evalDict.getLand_use();
                mHouseUseList = evalDict.getHouse_planning();
                mHoldCertType = evalDict.getHolder_way();
            }
        });
        mHouseLiveData = new MutableLiveData<>();
        mHouseLiveData.observe(this, new Observer<HouseDict>() {
            @Override
            public void onChanged(HouseDict houseDict) {
                if (houseDict == null) return;
                mHouseYearCountList = houseDict.getPeriods();
            }
        });
    }

    /**
     * Picks which certificate layouts show from the draft's certificate type, makes sure both
     * dictionaries are present, then copies the draft into the widgets.
     */
    @Override
    public void initView() {
        initToolBar();
        String type = mData2.getProperty_certificate_type();
        // Type "10" runs setNewCertVisible(true) then setOldCertVisible(false): the new-cert
        // layout and the year-count row show, the house and land layouts are gone, and tv_land_use
        // gets no end icon. Type "50" hides the new-cert layout and the year-count row, shows the
        // house, land-owner and land-certificate layouts, and adds the required icon. Any other
        // type leaves the layout's own visibility as it is.
        if (TextUtils.equals("10", type)) {
            setNewCertVisible(true);
            setOldCertVisible(false);
        } else if (TextUtils.equals("50", type)) {
            setNewCertVisible(false);
            setOldCertVisible(true);
        }
        // A cached dictionary is set at once with setValue. Otherwise the request receives the
        // LiveData and the activity, and the pickers open nothing until the request delivers.
        EvalDict evalDict = DictUtils.getEvalDict();
        if (evalDict == null) {
            DictUtils.requestEvalDict(mEvalLiveData, mActivity);
        } else {
            mEvalLiveData.setValue(evalDict);
        }
        HouseDict houseDict = DictUtils.getHouseDict();
        if (houseDict == null) {
            DictUtils.requestHouseDict(mHouseLiveData, mActivity);
        } else {
            mHouseLiveData.setValue(houseDict);
        }
        // Runs after the visibility choice. setupData chooses its fields from isOldCert(), not
        // from the type string checked above.
        setupData(mData2);
    }

    private void initToolBar() {
        setImmerseMode();
    }

    /**
     * Opens only when the land-use dictionary has arrived and ListUtils.notEmpty accepts it.
     */
    @OnClick(2131296697)
    void onChooseLandPlanUse() {
        if (ListUtils.notEmpty(mLandUseList)) {
            showLandPlanUsePicker(mLandUseList, mLandUse);
        }
    }

    /**
     * The picker opens with previousItem preset, and the cast below expects each entry to be a
     * NameCodePair. Picking the very object captured as previousItem returns early, so neither
     * mData2 nor the button changes. Any other entry updates the text and the land plan code and
     * name in mData2, then posts.
     */
    private void showLandPlanUsePicker(@NonNull final List<ChooseItem> list, @Nullable final NameCodePair previousItem) {
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                NameCodePair selectedItem = (NameCodePair) list.get(options1);
                if (selectedItem == previousItem) return;
                mLandUse = selectedItem;
                tv_land_plan_use.setText(null2Length0(selectedItem.getPickerViewText()));
                mData2.setLand_plan_purpose(selectedItem.getCode());
                mData2.setLand_plan_purpose_name(selectedItem.getName());
                // postValue hands the update to the main thread, so the observer runs after the
                // text and the draft have already changed.
                mInputLiveData.postValue(mData2);
            }
        };
        MyOptionsPickerBuilder builder = new MyOptionsPickerBuilder(mActivity, listener);
        builder.build(list, previousItem).show();
    }

    @OnClick(2131296692)
    void onChooseHousePlanUse() {
        if (ListUtils.notEmpty(mHouseUseList)) {
            showHousePlanUsePicker(mHouseUseList, mHouseUse);
        }
    }

    /**
     * Same flow as the land picker, with one difference: the early return compares against the
     * current mHouseUse field at selection time, not a value captured when the picker opened. A
     * change writes plan_purpose and its name.
     */
    private void showHousePlanUsePicker(@NonNull final List<ChooseItem> list, @Nullable final NameCodePair previousItem) {
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                NameCodePair selectedItem = (NameCodePair) list.get(options1);
                if (selectedItem == mHouseUse) return;
                mHouseUse = selectedItem;
                tv_house_plan_use.setText(null2Length0(selectedItem.getPickerViewText()));
                mData2.setPlan_purpose(selectedItem.getCode());
                mData2.setPlan_purpose_name(selectedItem.getName());
                mInputLiveData.postValue(mData2);
            }
        };
        MyOptionsPickerBuilder builder = new MyOptionsPickerBuilder(mActivity, listener);
        builder.build(list, previousItem).show();
    }

    /**
     * This field and the real-estate certificate number both write property_no, so whichever of
     * the two was edited last sets the value.
     */
    @OnTextChanged(value = R.id.et_house_cert_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditHouseCertNum(Editable s) {
        mData2.setProperty_no(s.toString());
        mInputLiveData.postValue(mData2);
    }

    @OnTextChanged(value = R.id.et_land_user, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditLandUser(Editable s) {
        mData2.setLand_owner(s.toString());
        mInputLiveData.postValue(mData2);
    }

    @OnTextChanged(value = R.id.et_land_cert_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditLandCertNum(Editable s) {
        mData2.setLand_certificate_no(s.toString());
        mInputLiveData.postValue(mData2);
    }

    /**
     * Shows or hides the new-certificate layout and the year-count row together. tv_land_use gets
     * the required icon as its end drawable only when visible is false.
     */
    private void setNewCertVisible(boolean visible) {
        layout_new_cert.setVisibility(visible ? View.VISIBLE : View.GONE);
        layout_choose_year_count.setVisibility(visible ? View.VISIBLE : View.GONE);
        tv_land_use.setCompoundDrawablesWithIntrinsicBounds(0, 0, visible ? 0 : R.drawable.ic_required_1, 0);
    }

    /**
     * When visible is true, shows the three old-certificate layouts and hides the year-count row,
     * which is the reverse of setNewCertVisible for that row. Because initView calls this second,
     * its settings for that row and for the icon are the ones that stay.
     */
    private void setOldCertVisible(boolean visible) {
        layout_choose_year_count.setVisibility(visible ? View.GONE : View.VISIBLE);
        layout_house_cert.setVisibility(visible ? View.VISIBLE : View.GONE);
        layout_land_owner.setVisibility(visible ? View.VISIBLE : View.GONE);
        layout_land_cert.setVisibility(visible ? View.VISIBLE : View.GONE);
        tv_land_use.setCompoundDrawablesWithIntrinsicBounds(0, 0, visible ? R.drawable.ic_required_1 : 0, 0);
    }

    @OnTextChanged(value = R.id.et_real_estate_cert_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditRealEstateCert(Editable s) {
        mData2.setProperty_no(s.toString());
        mInputLiveData.postValue(mData2);
    }

    /**
     * Writes property_unit_no without posting, so editing this field alone does not re-check
     * tv_next.
     */
    @OnTextChanged(value = R.id.et_real_estate_cert_unit_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditRealEstateUnitNum(Editable s) {
        mData2.setProperty_unit_no(s.toString());
    }

    @OnTextChanged(value = R.id.et_obligee, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditObligee(Editable s) {
        mData2.setObligee(s.toString());
        mInputLiveData.postValue(mData2);
    }

    /**
     * Copies saved values into the widgets, choosing the old- or new-certificate fields by
     * isOldCert(). Values pass through null2Length0 or setTextNull2Length0 before they are shown.
     */
    private void setupData(@NonNull IntelEvalInputEntity2 data) {
        if (data.isOldCert()) {
            setTextNull2Length0(et_house_cert_num, data.getProperty_no());
            setTextNull2Length0(et_land_cert_num, data.getLand_certificate_no());
            setTextNull2Length0(et_land_user, data.getLand_owner());
        } else {
            et_real_estate_cert_num.setText(null2Length0(data.getProperty_no()));
            setTextNull2Length0(et_real_estate_cert_unit_num, data.getProperty_unit_no());
        }
        et_obligee.setText(null2Length0(data.getObligee()));
        // The year row is filled only when the life value is non-empty, so the 年 suffix never
        // appears on its own.
        if (!TextUtils.isEmpty(data.getProperty_life())) {
            setTextNull2Length0(tv_year_count, null2Length0(data.getProperty_life()) + "年");
        }
        tv_share_type.setText(null2Length0(data.getHave_part_name()));
        mSelectedShareType = new ChooseItem(data.getHave_part_name(), data.getIs_have_part());
        setTextNull2Length0(tv_hold_cert_type, data.getHolder_way_name());
        setTextNull2Length0(tv_house_plan_use, data.getPlan_purpose_name());
        setTextNull2Length0(tv_land_plan_use, data.getLand_plan_purpose_name());
        setTextNull2Length0(et_land_area, data.getLand_area());
        tv_land_expired_date.setText(null2Length0(data.getLandExpireDesc()));
    }

    @OnClick(2131296700)
    void onClickShareType() {
        if (ListUtils.notEmpty(mShareTypes)) {
            showShareTypePicker(mShareTypes);
        }
    }

    /**
     * Rejects a null entry and the object already held. Otherwise it stores the choice's code in
     * is_have_part and its name in have_part_name, then posts.
     */
    private void showShareTypePicker(List<ChooseItem> list) {
        MyOptionsPickerBuilder builder = new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                ChooseItem selectedItem = list.get(options1);
                if (null == selectedItem || mSelectedShareType == selectedItem) {
                    return;
                }
                mSelectedShareType = selectedItem;
                tv_share_type.setText(null2Length0(selectedItem.getPickerViewText()));
                mData2.setIs_have_part(selectedItem.getCode());
                mData2.setHave_part_name(selectedItem.getName());
                mInputLiveData.postValue(mData2);
            }
        });
        builder.build(list, mSelectedShareType).show();
    }

    @OnClick(2131296701)
    void onClickYearCount() {
        if (ListUtils.notEmpty(mHouseYearCountList)) {
            showYearCountPicker(mHouseYearCountList);
        }
    }

    /**
     * There is no duplicate check here: picking the same period again still rewrites property_life
     * and posts. Picking "40", for example, shows "40年" and stores "40".
     */
    private void showYearCountPicker(@NonNull final List<String> list) {
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String selectedItem = list.get(options1);
                if (selectedItem == null) return;
                setTextNull2Length0(tv_year_count, selectedItem + "年");
                mData2.setProperty_life(selectedItem);
                mInputLiveData.postValue(mData2);
            }
        };
        MyOptionsPickerBuilder builder = new MyOptionsPickerBuilder(mActivity, listener);
        builder.build(list).show();
    }

    @OnClick(2131296691)
    void onClickHoldCertType() {
        if (ListUtils.notEmpty(mHoldCertType)) {
            showHoldCertType(mHoldCertType);
        }
    }

    /**
     * The picker gets the list with no previous selection. A non-null pick writes the holder_way
     * code and name, then posts.
     */
    private void showHoldCertType(@NonNull final List<NameCodePair> list) {
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                NameCodePair selectedItem = list.get(options1);
                if (null == selectedItem) return;
                setTextNull2Length0(tv_hold_cert_type, selectedItem.getName());
                mData2.setHolder_way(selectedItem.getCode());
                mData2.setHolder_way_name(selectedItem.getName());
                mInputLiveData.postValue(mData2);
            }
        };
        MyOptionsPickerBuilder builder = new MyOptionsPickerBuilder(mActivity, listener);
        builder.build(list).show();
    }

    /**
     * Stores the raw text. Nothing is parsed here, so whatever the field accepts reaches
     * land_area.
     */
    @OnTextChanged(value = R.id.et_land_area, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditLandArea(Editable s) {
        mData2.setLand_area(s.toString());
        mInputLiveData.postValue(mData2);
    }

    /**
     * Opens the date picker every time; unlike the list pickers, it needs no dictionary.
     */
    @OnClick(2131296696)
    void onChooseLandExpiredDate() {
        showLandEndDatePicker(mActivity);
    }

    /**
     * Each picker gets its own pair of formatters using the device locale. The chosen date goes to
     * land_expire in yyyy-MM-dd form. The yyyy年MM月dd日 form is both shown and stored as the
     * description that setupData displays next time.
     */
    private void showLandEndDatePicker(Context context) {
        MyTimePickerBuilder builder = new MyTimePickerBuilder(context, new OnTimeSelectListener() {
            private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

            @Override
            public void onTimeSelect(Date date, View v) {
                mData2.setLand_expire(sdf1.format(date));
                String str = sdf2.format(date);
                tv_land_expired_date.setText(str);
                mData2.setLandExpireDesc(str);
                mInputLiveData.postValue(mData2);
            }
        });
        builder.build().show();
    }

    @OnClick(2131296628)
    void onClickBack() {
        onBackPressed();
    }

    /**
     * Older submission path. When the first result is non-null, it opens IntelEvalReportActivity
     * with the image and PDF URLs under image_url and pdf_url, posts OnGotoEvalResultEvent and
     * finishes. onNextClick calls submitIntelEval2 instead.
     */
    @Deprecated
    private void submitIntelEval(@NonNull IntelEvalInputEntity2 params) {
        ApiService.getEvalApi().submitIntelEval(params)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<IntelEvalResult>() {

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    @NonNull
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<IntelEvalResult> response) {
                        IntelEvalResult result = response.getFirstItem();
                        if (result != null) {
                            Bundle args = new Bundle();
                            args.putString("image_url", result.getImgUrl());
                            args.putString("pdf_url", result.getPdfUrl());
                            ActivityUtils.startActivity(args, IntelEvalReportActivity.class);
                            EventBus.getDefault().post(new OnGotoEvalResultEvent());
                            finish();
                        }
                    }
                });
    }

    /**
     * Sends the input through the V3 endpoint with RxSchedulers.ioMain() and bindUntilDestroy()
     * applied. The loading indicator is shown in onStart and hidden in onComplete. A non-null
     * first item goes to IntelEvalDetailActivity as a Serializable under the key serializable;
     * OnGotoEvalResultEvent is then posted on the default EventBus and this screen finishes. A
     * null first item leaves the user on this screen.
     */
    private void submitIntelEval2(@NonNull IntelEvalInputEntity2 params) {
        ApiService.getEvalApi().submitIntelEvalV3(params)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<IntelEvalDetail>() {

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    @NonNull
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<IntelEvalDetail> response) {
                        IntelEvalDetail result = response.getFirstItem();
                        if (result != null) {
                            Bundle args = new Bundle();
                            args.putSerializable("serializable", result);
                            ActivityUtils.startActivity(args, IntelEvalDetailActivity.class);
                            EventBus.getDefault().post(new OnGotoEvalResultEvent());
                            finish();
                        }
                    }
                });
    }

    /**
     * The only check here is that mData2 is not null; whether the input is complete is decided by
     * tv_next's enabled state.
     */
    @OnClick(2131297151)
    void onNextClick() {
        if (mData2 != null) {
            submitIntelEval2(mData2);
        }
    }

    /**
     * Returns null, so no title text is supplied.
     */
    @Override
    @Nullable
    public String getToolBarTitle() {
        return null;
    }
}
