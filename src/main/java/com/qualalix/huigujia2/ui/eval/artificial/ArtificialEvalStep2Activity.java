/*
 * Runs the second step of a manual evaluation form. It reads an ArtificialEvalInput from the
 * launching Intent and shows either an asset section (evaluation target code "30") or a house-land
 * section. Picks, text edits and checkbox states are written back into that same object, which is
 * posted to mInputLiveData so its observer can enable the next button and toggle the community
 * row. Pressing next first calls the loan-limit API. On success it collects files that already
 * carry a RemoteFile, starts a counting observer, uploads the local files, and submits once the
 * counter reaches the expected number. Purpose, property-type and certificate-type lists are
 * fetched per evaluation object and cached in maps keyed by its code.
 */
package com.qualalix.huigujia2.ui.eval.artificial;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.adapter.UploadFileAdapter;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.observer.ApiObserver;
import com.qualalix.huigujia2.api.observer.SimpleApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.api.result.ApiResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.event.OnArtiEvalFinishEvent;
import com.qualalix.huigujia2.model.ArtificialEvalInput;
import com.qualalix.huigujia2.model.ChooseItem;
import com.qualalix.huigujia2.model.CollateralBizCategory;
import com.qualalix.huigujia2.model.EvalDict;
import com.qualalix.huigujia2.model.EvalDoc;
import com.qualalix.huigujia2.model.EvalDocBody;
import com.qualalix.huigujia2.model.EvalDocDetail;
import com.qualalix.huigujia2.model.FileItem;
import com.qualalix.huigujia2.model.MultiThreadInfo;
import com.qualalix.huigujia2.model.NameCodePair;
import com.qualalix.huigujia2.model.RegionItem2;
import com.qualalix.huigujia2.model.RemoteFile;
import com.qualalix.huigujia2.model.SearchItem2;
import com.qualalix.huigujia2.model.WhetherEnum;
import com.qualalix.huigujia2.network.RetrofitUtils;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.common.SearchActivity;
import com.qualalix.huigujia2.ui.eval.history.EvalHistoryActivity;
import com.qualalix.huigujia2.util.CityUtils;
import com.qualalix.huigujia2.util.DictUtils;
import com.qualalix.huigujia2.util.EvalUtils;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.util.MyStringUtils;
import com.qualalix.huigujia2.util.RegionUtils;
import com.qualalix.huigujia2.util.ViewUtils;
import com.qualalix.huigujia2.widget.MyDialog;
import com.qualalix.huigujia2.widget.MyOptionsPickerBuilder;
import com.qualalix.huigujia2.widget.MyRegionPickerDialog;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.models.sort.SortingTypes;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity whose state centres on mData, the one mutable input object that every handler edits and
 * posts. initExtra must supply it, because initView and the handlers dereference it without null
 * checks. Each of the four upload adapters starts with one empty FileItem as its add slot, and its
 * data observer caps the list at five items, slot included.
 */
public class ArtificialEvalStep2Activity extends BaseActivity {
    // 上传附件
    private static final int REQUEST_CODE_ATTACHMENT_PDF = 100;
    /**
     * The three attachment codes differ only by file format. onActivityResult handles all three in
     * one case, and mDocViewTypeMap turns the code into the FileItem view type.
     */
    private static final int REQUEST_CODE_ATTACHMENT_WORD = 101;
    private static final int REQUEST_CODE_ATTACHMENT_EXCEL = 102;
    // 上传资产类评估材料
    private static final int REQUEST_CODE_ASSET_PDF = 200;
    /**
     * The asset codes mirror the attachment codes one to one, so each format gets the same view
     * type in mDocViewTypeMap. onActivityResult sends these results to the asset adapter instead
     * of the attachment adapter.
     */
    private static final int REQUEST_CODE_ASSET_WORD = 201;
    private static final int REQUEST_CODE_ASSET_EXCEL = 202;
    /**
     * Enabled by the mInputLiveData observer from step2ParamsOk() on each posted value. Clicking
     * it starts checkLoanLimit rather than submitting directly.
     */
    @BindView(R.id.tv_next)
    TextView tv_next;

    // 房地产 start----------
    @BindView(R.id.tv_collateral_cate)
    TextView tv_collateral_cate;// 抵押物所属大类
    @BindView(R.id.tv_community_name)
    TextView tv_community_name;// 小区名称
    @BindView(R.id.et_location)
    EditText et_location;// 楼栋名称
    @BindView(R.id.tv_cert_type)
    TextView tv_cert_type;// 选择证件类型
    /**
     * Both report checkboxes write report code "10" or "20" into mReportTypeMap. The asset
     * checkboxes use the same keys, so either pair ends up setting the same joined report_types on
     * mData.
     */
    @BindView(R.id.checkbox_pre_eval_report)
    CheckBox checkbox_pre_eval_report;
    @BindView(R.id.checkbox_formal_eval_report)
    CheckBox checkbox_formal_eval_report;
    @BindView(R.id.et_collateral_num)
    EditText et_collateral_num;// 输入抵押物编号
    @BindView(R.id.et_obligee)
    EditText et_obligee;// 抵押人
    @BindView(R.id.et_net_sign_price)
    EditText et_net_sign_price;// 网签价
    /**
     * Shows province, city and district joined by insertSeparator. The chosen items are also kept
     * in mProvince, mCity and mDistrict, which reopen the picker on the current choice and supply
     * the codes for the community search.
     */
    @BindView(R.id.tv_choose_region)
    TextView tv_choose_region;
    @BindView(R.id.et_remark)
    EditText et_remark;

    /**
     * Each upload section pairs a three-column grid with a text view. setVisibility shows the text
     * while the adapter holds at most one item (just the add slot) and shows the grid otherwise;
     * clicking the text opens the same picking flow as the add slot.
     */
    @BindView(R.id.rv_attach)
    RecyclerView rv_attach;
    @BindView(R.id.tv_upload_attach)
    TextView tv_upload_attach;

    @BindView(R.id.rv_invoice)
    RecyclerView rv_invoice;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;

    @BindView(R.id.rv_asset)
    RecyclerView rv_asset;
    @BindView(R.id.tv_upload_asset)
    TextView tv_upload_asset;

    @BindView(R.id.rv_cert_image)
    RecyclerView rv_cert_image;
    @BindView(R.id.tv_cert_image)
    TextView tv_cert_image;
    /**
     * Certificate and survey radio pairs. Only the button that becomes checked writes WhetherEnum
     * YES or NO into mData, so one switch produces one write.
     */
    @BindView(R.id.rbtn_need_cert_true)
    RadioButton rbtn_need_cert_true;
    @BindView(R.id.rbtn_need_cert_false)
    RadioButton rbtn_need_cert_false;
    @BindView(R.id.rbtn_need_survey_true)
    RadioButton rbtn_need_survey_true;
    @BindView(R.id.rbtn_need_survey_false)
    RadioButton rbtn_need_survey_false;
    // 房地产 end----------

    @BindView(R.id.tv_eval_obj)
    TextView tv_eval_obj;// 评估对象
    @BindView(R.id.tv_eval_target)
    TextView tv_eval_target;// 评估目的
    @BindView(R.id.tv_property_type)
    TextView tv_property_type;
    /**
     * Its visibility follows EvalUtils.isNeedCommunityName for the current evaluation target and
     * property type, recomputed on each post of mInputLiveData. Tapping it opens the community
     * search.
     */
    @BindView(R.id.layout_choose_community)
    View layout_choose_community;// 选择小区布局
    /**
     * The asset and house-land roots always get opposite flags, chosen by whether the evaluation
     * target code equals "30".
     */
    @BindView(R.id.layout_arti_eval_step2_asset)
    View layout_arti_eval_step2_asset;// 资产类评估视图根布局
    @BindView(R.id.layout_arti_eval_step2_house_land)
    View layout_arti_eval_step2_house_land;// 房地产视图根布局

    // 资产类 start----------
    @BindView(R.id.checkbox_pre_eval_report_asset)
    CheckBox checkbox_pre_eval_report_asset;
    @BindView(R.id.checkbox_formal_eval_report_asset)
    CheckBox checkbox_formal_eval_report_asset;
    @BindView(R.id.tv_collateral_cate_asset)
    TextView tv_collateral_cate_asset;// 选择抵押物大类-型
    @BindView(R.id.et_asset_desc)
    EditText et_asset_desc;// 资产类-评估描述
    // 资产类 end----------

    private ArtificialEvalInput mData; // 默认必传
    /**
     * Current evaluation object. The three list requests compare their own object code against
     * mEvalObj.getCode(), so a reply fills the visible list only if the user hasn't switched
     * objects since the request was made.
     */
    private NameCodePair mEvalObj; // 默认必传
    /**
     * Current evaluation purpose. It is passed to the picker as the preselected item and set to
     * null by resetEvalTarget whenever the object changes.
     */
    private NameCodePair mEvalTarget;
    /**
     * Property types for the current object. They stay null until the cache or a request fills
     * them, and the property-type picker does not open while the list is null or empty.
     */
    private List<ChooseItem> mPropertyTypes;
    // 所在地区
    private RegionItem2 mProvince;
    /**
     * The community search needs both the city and district codes. When the region is seeded from
     * the located city in initExtra, mDistrict stays null until the user picks a region.
     */
    private RegionItem2 mCity;
    private RegionItem2 mDistrict;
    private List<ChooseItem> mEvalTargetList;
    /**
     * Carries the evaluation dictionary. initView fills it from DictUtils' cache or through
     * DictUtils.requestEvalDict, and its observer copies out only the evaluation object list.
     */
    private MutableLiveData<EvalDict> mEvalLiveData;
    private List<ChooseItem> mEvalObjList; // 评估对象集合
    private List<NameCodePair> mCertTypeList; // 证件类型缓存
    /**
     * Posted with the same mData instance after most edits. Its observer reads the posted value to
     * refresh the next button and the community row.
     */
    private MutableLiveData<ArtificialEvalInput> mInputLiveData;
    /**
     * Each adapter observer is kept in a field so onDestroy can unregister it from its adapter.
     */
    private RecyclerView.AdapterDataObserver mCertImageObserver;
    private UploadFileAdapter mCertImageAdapter;
    private RecyclerView.AdapterDataObserver mInvoiceObserver;
    private UploadFileAdapter mInvoiceAdapter;
    private RecyclerView.AdapterDataObserver mAttachObserver;
    private UploadFileAdapter mAttachAdapter;
    private RecyclerView.AdapterDataObserver mAssetObserver;
    private UploadFileAdapter mAssetAdapter;
    /**
     * First item of the collateral category reply. Both category pickers do nothing until it has
     * arrived.
     */
    private CollateralBizCategory mCollateralBizCategory;
    /**
     * Maps report code to checked state. postReportType joins the codes whose state is true.
     */
    private HashMap<String, Boolean> mReportTypeMap = new HashMap<>();
    /**
     * The three caches are keyed by evaluation object code and filled by the list requests.
     * Switching back to an object reuses its cached lists instead of issuing new requests.
     */
    private HashMap<String, List<ChooseItem>> mPropertyTypeMap = new HashMap<>();// 评估对象-物业类型缓存
    private HashMap<String, List<ChooseItem>> mEvalTargetMap = new HashMap<>();// 评估对象-评估目的
    private HashMap<String, List<NameCodePair>> mCertTypeMap = new HashMap<>();// 评估对象-证件类型
    /**
     * Upload counter for the house-land path. It is created holding a non-null MultiThreadInfo, so
     * upload callbacks and countFailedUpload have an instance to increment even before any
     * observer starts. startObserveHouseLandThread replaces it with a fresh instance for each
     * attempt.
     */
    private MutableLiveData<MultiThreadInfo> mHouseLandThreadLiveData = new MutableLiveData<MultiThreadInfo>() {
        {
            setValue(new MultiThreadInfo());
        }
    }; // 评估对象-房地产-上传的线程列表
    /**
     * Upload counter for the asset path. It follows the same rules as the house-land counter, and
     * startObserveAssetThread resets it per attempt.
     */
    private MutableLiveData<MultiThreadInfo> mUploadAssetLiveData = new MutableLiveData<MultiThreadInfo>() {
        {
            setValue(new MultiThreadInfo());
        }
    }; // 评估对象-资产-上传的线程列表
    // 请求码-文件视图类型
    private Map<Integer, Integer> mDocViewTypeMap = new HashMap<Integer, Integer>() {
        {
            // Every request code that onPickDoc is called with is a key here, so the fallback view
            // types in onActivityResult are never reached for those cases. PDF maps to 3, Word to
            // 4 and Excel to 5 in both groups.
            put(REQUEST_CODE_ASSET_PDF, 3);
            put(REQUEST_CODE_ASSET_WORD, 4);
            put(REQUEST_CODE_ASSET_EXCEL, 5);
            put(REQUEST_CODE_ATTACHMENT_PDF, 3);
            put(REQUEST_CODE_ATTACHMENT_WORD, 4);
            put(REQUEST_CODE_ATTACHMENT_EXCEL, 5);
        }
    };

    @Nullable
    @Override
    public String getToolBarTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.artificial_eval_step_2_activity;
    }

    /**
     * Reads the input object and seeds the region. The region comes from mData only when all six
     * province, city and district ids and names are non-empty. Otherwise the located city supplies
     * province and city, and the district is left unset. Example: an input with province and city
     * but an empty district name falls through to the located-city branch.
     */
    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        Serializable serializable = intent.getSerializableExtra("serializable");
        if (serializable instanceof ArtificialEvalInput) {
            mData = (ArtificialEvalInput) serializable;
        }
        // Creates mEvalLiveData and its observer. initView later sets or requests a value on it,
        // so this must have run first.
        initEvalDict();
        // 获取所在地区
        if (mData != null && MyStringUtils.notEmpty(
                mData.getCollateral_province_id(), mData.getCollateral_province_name(),
                mData.getCollateral_city_id(), mData.getCollateral_city_name(),
                mData.getCollateral_district_id(), mData.getCollateral_district_name())) {
            mProvince = new RegionItem2();
            mProvince.setCode(mData.getCollateral_province_id());
            mProvince.setName(mData.getCollateral_province_name());
            mCity = new RegionItem2();
            mCity.setCode(mData.getCollateral_city_id());
            mCity.setName(mData.getCollateral_city_name());
            mDistrict = new RegionItem2();
            mDistrict.setCode(mData.getCollateral_district_id());
            mDistrict.setName(mData.getCollateral_district_name());
        } else {
            // Used only when the located city has all four province and city codes and names. If
            // it doesn't, all three region fields stay null and the community search asks the user
            // to pick a region.
            RegionItem2 item = CityUtils.getLocatingCity();
            if (item != null && MyStringUtils.notEmpty(
                    item.getProvince_code(), item.getProvince_name(), item.getCode(), item.getName())) {
                mProvince = new RegionItem2();
                mProvince.setCode(item.getProvince_code());
                mProvince.setName(item.getProvince_name());
                mCity = new RegionItem2();
                mCity.setCode(item.getCode());
                mCity.setName(item.getName());
            }
        }
        // Seeds the current object from the incoming name and evaluation_target. The picker can
        // then preselect it, and the list requests started in initView match it by code.
        if (mData != null) {
            mEvalObj = new NameCodePair(mData.getAppraisal_object_name(), mData.getEvaluation_target());
        }
    }

    @Override
    public void initView() {
        // observeInput must come first: the adapter observers and the checked handlers that fire
        // during setup all post to mInputLiveData, which would otherwise still be null. The
        // default radio choices are applied before setupData, so a stored YES or NO value
        // overrides them.
        observeInput();
        initToolbar();
        initCertImage();
        initInvoice();
        initAttach();
        initAsset();
        // 默认是否需要上传评估材料为是
        rbtn_need_cert_true.setChecked(true);
        // 默认公示评估为是
        rbtn_need_survey_true.setChecked(true);
        // 设置数据
        setupData(mData);
        // 获取dict数据
        EvalDict dict = DictUtils.getEvalDict();
        // With no cached dictionary, DictUtils.requestEvalDict is handed the LiveData to fill
        // later. The evaluation-object picker stays closed until a non-empty list has been
        // delivered.
        if (dict == null) {
            DictUtils.requestEvalDict(mEvalLiveData, mActivity);
        } else {
            mEvalLiveData.setValue(dict);
        }
        // 先初始化评估对象-流转参数
        String objCode = mData.getEvaluation_target();
        // objCode is read from mData, so this line needs a non-null mData. Because mEvalObj was
        // seeded with the same code, the three replies fill both the caches and the current lists.
        if (!TextUtils.isEmpty(objCode)) {
            getEvalPurpose(objCode);
            getPropertyType(objCode);
            getCertType(objCode);
        }
        // 再获取大类-小类接口
        getCollateralAndBiz();
    }

    /**
     * Creates the LiveData that all handlers post to. A null value is ignored. Each non-null value
     * re-runs step2ParamsOk for the next button and decides whether the community row is needed
     * for the current target and property type.
     */
    private void observeInput() {
        mInputLiveData = new MutableLiveData<>();
        mInputLiveData.observe(this, new Observer<ArtificialEvalInput>() {
            @Override
            public void onChanged(ArtificialEvalInput input) {
                if (input == null) {
                    return;
                }
                tv_next.setEnabled(input.step2ParamsOk());
                // 选择小区
                boolean showCommName = EvalUtils.isNeedCommunityName(
                        input.getEvaluation_target(), input.getProperty_type());
                setGone(layout_choose_community, showCommName);
            }
        });
    }

    private void initToolbar() {
        setImmerseMode();
    }

    /**
     * Copies stored values from the input object into the views. Checked-state changes made here
     * fire the ButterKnife checked handlers, which write the same values back into mData and post
     * it. Restored file lists are inserted at index 0, ahead of the add slot, and pass through the
     * adapter observers' five-item cap.
     */
    private void setupData(@NonNull ArtificialEvalInput data) {
        // 评估对象
        setTextNull2Length0(tv_eval_obj, data.getAppraisal_object_name());
        // 评估目的
        setTextNull2Length0(tv_eval_target, data.getEvaluation_purpose_name());
        // Code "30" marks the asset root for display and the house-land root the opposite way; any
        // other code does the reverse.
        if (TextUtils.equals(data.getEvaluation_target(), "30")) {
            setGone(layout_arti_eval_step2_asset, true);
            setGone(layout_arti_eval_step2_house_land, false);
        } else {
            setGone(layout_arti_eval_step2_asset, false);
            setGone(layout_arti_eval_step2_house_land, true);
        }
        // 房地产&资产类 start--------
        // 物业类型
        setTextNull2Length0(tv_property_type, data.getProperty_name());
        // 证件类型
        setTextNull2Length0(tv_cert_type, data.getProperty_certificate_type_name());
        // 评估报告类型(多选，传多个code用","拼接即可)
        setReportType(data.getReport_types());
        // 抵押物大类-小类
        if (!TextUtils.isEmpty(data.getParent_category_id())
                && !TextUtils.isEmpty(data.getCollateralCateTypeName())
                && !TextUtils.isEmpty(data.getCategory_id())
                && !TextUtils.isEmpty(data.getSubCategory_name())) {
            // The category text is set only when both parent and child ids and names are present.
            // The same joined text goes to the house-land and asset category views.
            String codeAndName = MyStringUtils.insertSeparator(
                    data.getCollateralCateTypeName(), data.getSubCategory_name());
            setTextNull2Length0(tv_collateral_cate, codeAndName);
            setTextNull2Length0(tv_collateral_cate_asset, codeAndName);
        }
        // 输入抵押物编号
        setTextNull2Length0(et_collateral_num, data.getCollateral_no());
        // 所在地区
        setTextNull2Length0(tv_choose_region, MyStringUtils.insertSeparator(
                data.getCollateral_province_name(), data.getCollateral_city_name(),
                data.getCollateral_district_name()));
        // 小区名称
        setTextNull2Length0(tv_community_name, data.getCommunity_name());
        // 楼栋名称
        setTextNull2Length0(et_location, data.getLocation_or_name());
        // 网签价(万元)
        setTextNull2Length0(et_net_sign_price, data.getNet_sign_price());
        // 抵押人
        setTextNull2Length0(et_obligee, data.getProperty_owner());
        // 是否需要上传评估材料
        if (TextUtils.equals(WhetherEnum.YES.getCode(), data.getCertificate())) {
            // Only an explicit YES or NO code moves the radio buttons. Any other value, including
            // null, keeps the YES default chosen in initView.
            rbtn_need_cert_true.setChecked(true);
        }
        if (TextUtils.equals(WhetherEnum.NO.getCode(), data.getCertificate())) {
            rbtn_need_cert_false.setChecked(true);
        }
        // 是否公示评估
        if (TextUtils.equals(WhetherEnum.YES.getCode(), data.getSurvey())) {
            rbtn_need_survey_true.setChecked(true);
        }
        if (TextUtils.equals(WhetherEnum.NO.getCode(), data.getSurvey())) {
            rbtn_need_survey_false.setChecked(true);
        }
        // 资产描述
        setTextNull2Length0(et_asset_desc, data.getAssets_description());
        // 备注
        setTextNull2Length0(et_remark, data.getRemark());
        // 添加证件图片数据
        if (ListUtils.notEmpty(data.getEvalImageList())) {
            // Null entries are dropped. Each stored document becomes a FileItem wrapping a
            // RemoteFile, built with the URL, the file name passed twice and "1". checkLoanLimit
            // sends FileItems that carry a RemoteFile without uploading them again.
            List<FileItem> evalImageList = StreamSupport.stream(data.getEvalImageList())
                    .filter(new Predicate<EvalDoc>() {
                        @Override
                        public boolean test(EvalDoc item) {
                            return item != null;
                        }
                    }).map(new Function<EvalDoc, FileItem>() {
                        @Override
                        public FileItem apply(EvalDoc item) {
                            RemoteFile remoteFile = new RemoteFile(
                                    item.getFile_name_url(), item.getFile_name(),
                                    item.getFile_name(), "1");
                            return new FileItem(remoteFile);
                        }
                    }).collect(Collectors.toList());
            // Index 0 puts the restored images before the add slot that initCertImage appended.
            // Example: five restored images plus the slot make six, so the observer's cap removes
            // the last entry, which is the slot.
            mCertImageAdapter.addData(0, evalImageList);
        }
        // 添加发票数据
        List<EvalDocDetail> invoiceList = data.getInvoiceList();
        if (ListUtils.notEmpty(invoiceList)) {
            // Invoices are rebuilt the same way, except that the original file name and the stored
            // business type are copied into each RemoteFile.
            List<FileItem> invoiceData = StreamSupport.stream(invoiceList)
                    .filter(new Predicate<EvalDocDetail>() {
                        @Override
                        public boolean test(EvalDocDetail item) {
                            return item != null;
                        }
                    }).map(new Function<EvalDocDetail, FileItem>() {
                        @Override
                        public FileItem apply(EvalDocDetail item) {
                            RemoteFile remoteFile = new RemoteFile(
                                    item.getFile_name_url(), item.getOriginal_filename(),
                                    item.getFile_name(), item.getFile_biz_type());
                            return new FileItem(remoteFile);
                        }
                    }).collect(Collectors.toList());
            mInvoiceAdapter.addData(0, invoiceData);
        }
        // 添加附件
        List<EvalDocDetail> attachList = data.getAttachList();
        if (ListUtils.notEmpty(attachList)) {
            // Attachments use the same mapping as invoices and go into the attachment adapter
            // ahead of its add slot.
            List<FileItem> attachData = StreamSupport.stream(attachList)
                    .filter(new Predicate<EvalDocDetail>() {
                        @Override
                        public boolean test(EvalDocDetail item) {
                            return item != null;
                        }
                    }).map(new Function<EvalDocDetail, FileItem>() {
                        @Override
                        public FileItem apply(EvalDocDetail item) {
                            RemoteFile remoteFile = new RemoteFile(
                                    item.getFile_name_url(), item.getOriginal_filename(),
                                    item.getFile_name(), item.getFile_biz_type());
                            return new FileItem(remoteFile);
                        }
                    }).collect(Collectors.toList());
            mAttachAdapter.addData(0, attachData);
        }
        // 添加资产类上传评估材料数据
        List<EvalDocDetail> assetList = data.getAssetList();
        if (ListUtils.notEmpty(assetList)) {
            // Asset documents use the same mapping and go into the asset adapter, whose observer
            // then stores the valid-item count in mData.
            List<FileItem> assetData = StreamSupport.stream(assetList)
                    .filter(new Predicate<EvalDocDetail>() {
                        @Override
                        public boolean test(EvalDocDetail item) {
                            return item != null;
                        }
                    }).map(new Function<EvalDocDetail, FileItem>() {
                        @Override
                        public FileItem apply(EvalDocDetail item) {
                            RemoteFile remoteFile = new RemoteFile(
                                    item.getFile_name_url(), item.getOriginal_filename(),
                                    item.getFile_name(), item.getFile_biz_type());
                            return new FileItem(remoteFile);
                        }
                    }).collect(Collectors.toList());
            mAssetAdapter.addData(0, assetData);
        }
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        onBackPressed();
    }

    // 房地产 start--------
    @OnTextChanged(value = R.id.et_location, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditLocation(Editable text) {
        // Runs after every edit, including text set programmatically. The posted mData re-runs
        // step2ParamsOk for the next button.
        mData.setLocation_or_name(text.toString());
        mInputLiveData.postValue(mData);
    }

    @OnTextChanged(value = R.id.et_net_sign_price, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditNetSignPrice(Editable text) {
        // The raw text is stored as typed; any parsing of the price happens outside these
        // handlers.
        mData.setNet_sign_price(text.toString());
        mInputLiveData.postValue(mData);
    }

    @OnTextChanged(value = R.id.et_obligee, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditObligee(Editable text) {
        // Stores the owner name and posts, like the other house-land text fields.
        mData.setProperty_owner(text.toString());
        mInputLiveData.postValue(mData);
    }

    @OnCheckedChanged(R.id.checkbox_pre_eval_report)
    void onCheckPreEvalReport(boolean isChecked) {
        // Shares key "10" with the asset pre-report checkbox, so the two checkboxes write the same
        // map entry.
        mReportTypeMap.put("10", isChecked);
        postReportType();
    }

    @OnCheckedChanged(R.id.checkbox_formal_eval_report)
    void onCheckFormalEvalReport(boolean isChecked) {
        // Shares key "20" with the asset formal-report checkbox.
        mReportTypeMap.put("20", isChecked);
        postReportType();
    }

    /**
     * Splits the stored value on commas and checks both the house-land and asset checkbox for each
     * code found; codes other than "10" and "20" are ignored. Example: "20,10" checks all four
     * boxes. Each setChecked fires the handlers, which rebuild report_types from mReportTypeMap.
     */
    private void setReportType(String reportTypes) {
        if (TextUtils.isEmpty(reportTypes)) {
            return;
        }
        List<String> types = Arrays.asList(reportTypes.split(","));
        if (types.contains("10")) {
            checkbox_pre_eval_report.setChecked(true);
            checkbox_pre_eval_report_asset.setChecked(true);
        }
        if (types.contains("20")) {
            checkbox_formal_eval_report.setChecked(true);
            checkbox_formal_eval_report_asset.setChecked(true);
        }
    }

    /**
     * Rebuilds report_types from the map on every call instead of editing the old string. Codes
     * whose state is true are joined with commas in HashMap iteration order. When none is true,
     * the field is set to null rather than an empty string.
     */
    private void postReportType() {
        List<String> types = new ArrayList<>();
        Set<String> ss = mReportTypeMap.keySet();
        for (String key : ss) {
            Boolean state = mReportTypeMap.get(key);
            if (state != null && state) {
                types.add(key);
            }
        }
        String reportTypes = null;
        if (ListUtils.notEmpty(types)) {
            reportTypes = MyStringUtils.join(",", types);
        }
        mData.setReport_types(reportTypes);
        mInputLiveData.postValue(mData);
    }

    @OnClick(R.id.tv_next)
    void onNextClick() {
        // mData itself is passed, so the loan-limit callback, the uploads and the submission all
        // work on the same object the handlers keep editing.
        checkLoanLimit(mData);
    }

    /**
     * Sets up the three-column cert-image grid. Its observer refreshes the hint, enforces the
     * five-item cap and stores the valid-item count in mData for step2ParamsOk. The empty FileItem
     * appended at the end both serves as the add slot and, through onItemRangeInserted, triggers
     * the first post.
     */
    private void initCertImage() {
        rv_cert_image.setLayoutManager(new GridLayoutManager(mActivity, 3));
        ViewUtils.closeDefaultAnimator(rv_cert_image);
        mCertImageAdapter = new UploadFileAdapter();
        mCertImageAdapter.registerAdapterDataObserver(mCertImageObserver = new RecyclerView.AdapterDataObserver() {
            // Counts all items, add slot included. Four files plus the slot make five; adding a
            // fifth file makes six, and the last entry is removed.
            int maxCount = 5;

            @Override
            public void onChanged() {
                super.onChanged();
                setVisibility(tv_cert_image, rv_cert_image, mCertImageAdapter.getData().size());
                // A full refresh has no insert or remove hook, so the cap is not applied here;
                // only the hint and the count are refreshed.
                mData.setCertImageCount(mCertImageAdapter.getValidData().size());
                mInputLiveData.postValue(mData);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                setVisibility(tv_cert_image, rv_cert_image, mCertImageAdapter.getData().size());
                onMyItemInserted(mCertImageAdapter, maxCount);
                mData.setCertImageCount(mCertImageAdapter.getValidData().size());
                mInputLiveData.postValue(mData);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                setVisibility(tv_cert_image, rv_cert_image, mCertImageAdapter.getData().size());
                onMyItemRemoved(mCertImageAdapter, maxCount);
                mData.setCertImageCount(mCertImageAdapter.getValidData().size());
                mInputLiveData.postValue(mData);
            }
        });
        mCertImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add slot's iv_add child opens image picking. Taps on other child views
                // are not handled by this listener.
                if (view.getId() == R.id.iv_add) {
                    mCertImageAdapter.addImage(mActivity);
                }
            }
        });
        // Binding happens before the add slot is inserted, so the first insert already reaches the
        // registered observer and the bound grid.
        mCertImageAdapter.bindToRecyclerView(rv_cert_image);
        // 设置默认添加按钮显示
        mCertImageAdapter.addData(new FileItem());
    }

    @OnClick(R.id.tv_cert_image)
    void onUploadImageHintClick() {
        mCertImageAdapter.addImage(mActivity);
    }

    /**
     * Invoice grid set up like the cert grid, but its observer doesn't write any count into mData,
     * so invoices don't affect step2ParamsOk through this path.
     */
    private void initInvoice() {
        rv_invoice.setLayoutManager(new GridLayoutManager(mActivity, 3));
        ViewUtils.closeDefaultAnimator(rv_invoice);
        mInvoiceAdapter = new UploadFileAdapter();
        mInvoiceAdapter.registerAdapterDataObserver(mInvoiceObserver = new RecyclerView.AdapterDataObserver() {
            int maxCount = 5;

            @Override
            public void onChanged() {
                super.onChanged();
                setVisibility(tv_invoice, rv_invoice, mInvoiceAdapter.getData().size());
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                setVisibility(tv_invoice, rv_invoice, mInvoiceAdapter.getData().size());
                onMyItemInserted(mInvoiceAdapter, maxCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                setVisibility(tv_invoice, rv_invoice, mInvoiceAdapter.getData().size());
                onMyItemRemoved(mInvoiceAdapter, maxCount);
            }
        });
        mInvoiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_add) {
                    mInvoiceAdapter.addImage(mActivity);
                }
            }
        });
        mInvoiceAdapter.bindToRecyclerView(rv_invoice);
        // 设置默认添加按钮显示
        mInvoiceAdapter.addData(new FileItem());
    }

    @OnClick(R.id.tv_upload_invoice)
    void onClickInvoice() {
        mInvoiceAdapter.addImage(mActivity);
    }

    /**
     * Attachment grid. Its add slot goes through the storage-permission request and the file-type
     * sheet instead of opening image picking directly.
     */
    private void initAttach() {
        rv_attach.setLayoutManager(new GridLayoutManager(mActivity, 3));
        ViewUtils.closeDefaultAnimator(rv_attach);
        mAttachAdapter = new UploadFileAdapter();
        mAttachAdapter.registerAdapterDataObserver(mAttachObserver = new RecyclerView.AdapterDataObserver() {
            int maxCount = 5;

            @Override
            public void onChanged() {
                super.onChanged();
                int dataCount = mAttachAdapter.getItemCount();
                setVisibility(tv_upload_attach, rv_attach, dataCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                int dataCount = mAttachAdapter.getItemCount();
                setVisibility(tv_upload_attach, rv_attach, dataCount);
                onMyItemInserted(mAttachAdapter, maxCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                int dataCount = mAttachAdapter.getItemCount();
                setVisibility(tv_upload_attach, rv_attach, dataCount);
                onMyItemRemoved(mAttachAdapter, maxCount);
            }
        });
        mAttachAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_add) {
                    // The add slot asks for storage permission first, because attachments can also
                    // be PDF, Word or Excel documents.
                    requestAttachPermission();
                }
            }
        });
        mAttachAdapter.bindToRecyclerView(rv_attach);
        // 设置默认添加按钮显示
        mAttachAdapter.addData(new FileItem());
    }

    @OnClick(R.id.tv_upload_attach)
    void onClickAttach() {
        requestAttachPermission();
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE through RxPermissions. The type sheet opens only if it is
     * granted; a refusal shows a toast and nothing else.
     */
    private void requestAttachPermission() {
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean hasConceded) {
                        if (hasConceded) {
                            showAttachDocDialog();
                        } else {
                            ToastUtils.showShort("上传材料需要开启存储权限");
                        }
                    }
                });
    }

    /**
     * Bottom sheet for choosing the kind of attachment. The same labels serve both as sheet items
     * and as titles for the document picker.
     */
    private void showAttachDocDialog() {
        final String[] stringItems = {"图片", "PDF", "DOC", "XLS"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mActivity, stringItems, null);
        dialog.title("请选择文件类型")//
                .titleTextSize_SP(15f)//
                .titleTextColor(ColorUtils.getColor(R.color.textColorAssist))
                .itemTextColor(ColorUtils.getColor(R.color.textColorPrimaryDark))
                .itemTextSize(20.0F)//
                .layoutAnimation(null)//
                .cancelText("取消")
                .cancelTextSize(20.0F)
                .cancelText(Color.parseColor("#FF2673FF"))
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position follows stringItems. Position 0 uses the adapter's image picking;
                // positions 1 to 3 open the document picker limited to PDF, Word or Excel suffixes
                // with the matching attachment request code.
                switch (position) {
                    case 0:
                        mAttachAdapter.addImage(mActivity);
                        break;
                    case 1:
                        onPickDoc(stringItems[position], R.drawable.ic_pdf,
                                new String[]{"pdf"}, REQUEST_CODE_ATTACHMENT_PDF);
                        break;
                    case 2:
                        onPickDoc(stringItems[position], R.drawable.ic_docx,
                                new String[]{"doc", "docx"}, REQUEST_CODE_ATTACHMENT_WORD);
                        break;
                    case 3:
                        onPickDoc(stringItems[position], R.drawable.ic_xls,
                                new String[]{"xls", "xlsx"}, REQUEST_CODE_ATTACHMENT_EXCEL);
                        break;
                    default:
                        break;
                }
                // The sheet is dismissed after any choice, including a position the switch doesn't
                // handle.
                dialog.dismiss();
            }
        });
    }

    /**
     * dataCount includes the add slot, so a count of one or less means no files. The text view and
     * the grid always get opposite flags.
     */
    private void setVisibility(@NonNull TextView tvUpload, @NonNull RecyclerView rvUpload, int dataCount) {
        boolean needHide = dataCount <= 1;
        setGone(tvUpload, needHide);
        setGone(rvUpload, !needHide);
    }
    // 房地产 end--------

    private void initEvalDict() {
        // 评估对象
        mEvalLiveData = new MutableLiveData<>();
        // Keeps only the evaluation object list from the dictionary. A null dictionary leaves the
        // previous list in place.
        mEvalLiveData.observe(this, new Observer<EvalDict>() {
            @Override
            public void onChanged(EvalDict item) {
                if (item == null) {
                    return;
                }
                mEvalObjList = item.getEvalObjList();
            }
        });
        // 证件类型
        MutableLiveData<List<NameCodePair>> certTypeLiveData = new MutableLiveData<>();
        // Writes into mCertTypeList, the same field that the per-object certificate-type requests
        // fill.
        certTypeLiveData.observe(this, new Observer<List<NameCodePair>>() {
            @Override
            public void onChanged(List<NameCodePair> items) {
                if (items == null) {
                    return;
                }
                mCertTypeList = items;
            }
        });
    }

    @OnClick(R.id.tv_eval_obj)
    void onChooseEvalObject() {
        // The picker stays closed until the dictionary has delivered a non-empty object list.
        if (ListUtils.notEmpty(mEvalObjList)) {
            showEvalObject(mEvalObjList, mEvalObj);
        }
    }

    /**
     * Object picker. A new object clears the purpose and either shows the asset root and clears
     * house-land input, or shows the house-land root and resets property and certificate types.
     * Lists come from the caches or, on a miss, from a request. previousItem is captured when the
     * picker opens, so the "switched away from 30" check compares against the object selected at
     * that moment.
     */
    private void showEvalObject(@NonNull final List<ChooseItem> list, @Nullable final NameCodePair previousItem) {
        final OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The list must hold NameCodePair instances, because the chosen ChooseItem is cast
                // without a check.
                NameCodePair item = (NameCodePair) list.get(options1);
                if (previousItem != null) {
                    // Re-picking the object that is already current returns before anything is
                    // reset, so a same-code choice keeps purposes, types and files intact.
                    if (TextUtils.equals(item.getCode(), previousItem.getCode())) {
                        return;
                    }
                }
                mEvalObj = item;
                tv_eval_obj.setText(null2Length0(item.getPickerViewText()));
                String evalTargetCode = item.getCode();
                mData.setEvalTarget(evalTargetCode);
                mInputLiveData.postValue(mData);
                // 目的id
                mEvalTargetList = mEvalTargetMap.get(evalTargetCode);
                if (mEvalTargetList == null) {
                    getEvalPurpose(evalTargetCode);
                }
                // 清空评估目的
                resetEvalTarget();
                // 根据不同评估对象，做视图处理
                // 房地产&资产类互斥显示
                if (TextUtils.equals(item.getCode(), "30")) {
                    // The asset root is shown, and every house-land field, file list and mData
                    // house-land value is cleared.
                    setGone(layout_arti_eval_step2_asset, true);
                    setGone(layout_arti_eval_step2_house_land, false);
                    // 清空房地产的输入
                    clearHouseLandInput();
                } else {
                    setGone(layout_arti_eval_step2_asset, false);
                    setGone(layout_arti_eval_step2_house_land, true);
                    // 获取物业类型
                    mPropertyTypes = mPropertyTypeMap.get(evalTargetCode);
                    if (mPropertyTypes == null) {
                        getPropertyType(evalTargetCode);
                    }
                    // 清空物业类型
                    resetPropertyType();
                    // 清空证件类型
                    mCertTypeList = mCertTypeMap.get(evalTargetCode);
                    // The certificate-type list comes from the cache or a request. resetCertType
                    // then empties the chosen code and its text.
                    if (mCertTypeList == null) {
                        getCertType(evalTargetCode);
                    }
                    resetCertType();
                    // 从资产类切换到其他评估对象，需要清空资产类的输入部分
                    if (previousItem != null) {
                        // Only a switch away from code "30" clears asset input. Switching between
                        // two house-land objects keeps their files.
                        if (TextUtils.equals(previousItem.getCode(), "30")) {
                            clearAssetInput();
                        }
                    }
                }
            }
        };
        // The picker is built with the previous object preselected.
        new MyOptionsPickerBuilder(mActivity, listener)
                .build(list, previousItem)
                .show();

    }

    /**
     * Resets the house-land views, the three house-land upload lists and mData's house-land
     * fields, then posts once so the next button reflects the cleared state. Unchecking the report
     * boxes also sets their map entries to false through the checked handlers.
     */
    private void clearHouseLandInput() {
        // 清空房地产的输入
        setTextNull2Length0(tv_property_type, null);
        setTextNull2Length0(tv_cert_type, null);
        checkbox_pre_eval_report.setChecked(false);
        checkbox_formal_eval_report.setChecked(false);
        setTextNull2Length0(et_collateral_num, null);
        setTextNull2Length0(tv_choose_region, null);
        setTextNull2Length0(tv_community_name, null);
        setTextNull2Length0(et_location, null);
        setTextNull2Length0(et_net_sign_price, null);
        setTextNull2Length0(et_obligee, null);
        mCertImageAdapter.resetData();
        mInvoiceAdapter.resetData();
        mAttachAdapter.resetData();
        mData.resetHouseLandInput();
        mInputLiveData.postValue(mData);
    }

    /**
     * Asset counterpart of clearHouseLandInput. Because the report keys are shared, unchecking
     * these boxes also clears the house-land report state in mReportTypeMap.
     */
    private void clearAssetInput() {
        checkbox_pre_eval_report_asset.setChecked(false);
        checkbox_formal_eval_report_asset.setChecked(false);
        setTextNull2Length0(et_asset_desc, null);
        mAssetAdapter.resetData();
        mData.resetAssetInput();
        mInputLiveData.postValue(mData);
    }

    /**
     * Empty strings, not null, are stored for both the property code and name.
     */
    private void resetPropertyType() {
        tv_property_type.setText("");
        mData.setProperty_type("");
        mData.setProperty_name("");
        mInputLiveData.postValue(mData);
    }

    @OnClick(R.id.tv_property_type)
    void onClickPropertyType() {
        if (ListUtils.notEmpty(mPropertyTypes)) {
            showPropertyTypePicker(mPropertyTypes);
        }
    }

    /**
     * Sets the property code and name from the picked entry. A null entry in the list is skipped
     * without posting.
     */
    private void showPropertyTypePicker(final List<ChooseItem> list) {
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                ChooseItem targetItem = list.get(options1);
                if (targetItem != null) {
                    tv_property_type.setText(targetItem.getName());
                    mData.setProperty_type(targetItem.getCode());
                    mData.setProperty_name(targetItem.getName());
                    mInputLiveData.postValue(mData);
                }
            }
        };
        new MyOptionsPickerBuilder(mActivity, listener)
                .build(list)
                .show();
    }

    /**
     * Clears the purpose in the field, the view and mData with empty strings, then posts so the
     * next button is re-evaluated.
     */
    private void resetEvalTarget() {
        mEvalTarget = null;
        tv_eval_target.setText("");
        mData.setAppraisal_purpose("");
        mData.setAppraisal_purpose_name("");
        mInputLiveData.postValue(mData);
    }

    @OnClick(R.id.tv_eval_target)
    void onChooseEvalTarget() {
        if (ListUtils.notEmpty(mEvalTargetList)) {
            showEvalTarget(mEvalTargetList, mEvalTarget);
        }
    }

    /**
     * Purpose picker. Its early return compares object references, so choosing the very element
     * that was passed in as previousItem changes nothing.
     */
    private void showEvalTarget(@NonNull final List<ChooseItem> list, @Nullable final NameCodePair previousItem) {
        final OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                NameCodePair item = (NameCodePair) list.get(options1);
                if (item == previousItem) {
                    return;
                }
                mEvalTarget = item;
                tv_eval_target.setText(null2Length0(item.getPickerViewText()));
                mData.setAppraisal_purpose(item.getCode());
                mData.setAppraisal_purpose_name(item.getName());
                mInputLiveData.postValue(mData);
            }
        };
        new MyOptionsPickerBuilder(mActivity, listener)
                .build(list, previousItem)
                .show();
    }

    /**
     * Opens only when RegionUtils has provinces loaded; otherwise it shows a data-error toast. The
     * dialog opens on the current province, city and district.
     */
    @OnClick(R.id.tv_choose_region)
    void onChooseRegionClick() {
        if (ListUtils.notEmpty(RegionUtils.getProvinces())) {
            // On select, all six id and name fields are written to mData and the value is set with
            // setValue, which updates synchronously on the main thread where this listener runs.
            MyRegionPickerDialog dialog = new MyRegionPickerDialog(RegionUtils.getProvinces(), new MyRegionPickerDialog.OnSelectListener() {
                @Override
                public void onSelect(@NonNull RegionItem2 province, @NonNull RegionItem2 city, @NonNull RegionItem2 district) {
                    // 记录区域选择结果
                    mProvince = province;
                    mCity = city;
                    mDistrict = district;
                    // 设置数据
                    mData.setCollateral_province_id(province.getCode());
                    mData.setCollateral_province_name(province.getName());
                    mData.setCollateral_city_id(city.getCode());
                    mData.setCollateral_city_name(city.getName());
                    mData.setCollateral_district_id(district.getCode());
                    mData.setCollateral_district_name(district.getName());
                    // 回调
                    mInputLiveData.setValue(mData);
                    // UI显示
                    String text = MyStringUtils.insertSeparator(
                            province.getPickerViewText(), city.getPickerViewText(), district.getPickerViewText());
                    // The displayed text comes from each item's picker text, while mData stores
                    // the plain names.
                    tv_choose_region.setText(text);
                }
            }, mProvince, mCity, mDistrict);
            // The dialog is shown through the support fragment manager with an empty tag.
            dialog.show(getSupportFragmentManager(), "");
        } else {
            RegionUtils.toastProvinceDataErr();
        }
    }

    @OnTextChanged(value = R.id.et_collateral_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditCollNumber(Editable text) {
        // Updates mData only, without a post, so this field doesn't re-run the next-button check;
        // the value is sent with the submission.
        mData.setCollateral_no(text.toString());
    }

    @OnClick(R.id.tv_cert_type)
    void onChooseCertType() {
        if (ListUtils.notEmpty(mCertTypeList)) {
            showCertTypePicker(mCertTypeList);
        }
    }

    /**
     * Certificate-type picker. Only the code is stored in mData; the name is shown in
     * tv_cert_type.
     */
    private void showCertTypePicker(final List<NameCodePair> list) {
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                NameCodePair item = list.get(options1);
                if (item == null) {
                    return;
                }
                setTextNull2Length0(tv_cert_type, item.getName());
                mData.setProperty_certificate_type(item.getCode());
                mInputLiveData.postValue(mData);
            }
        };
        new MyOptionsPickerBuilder(mActivity, listener)
                .build(list)
                .show();
    }

    /**
     * Clears the certificate view and code and posts. The certificate-type list itself is kept for
     * the new object.
     */
    private void resetCertType() {
        tv_cert_type.setText("");
        mData.setProperty_certificate_type("");
        mInputLiveData.postValue(mData);
    }

    @OnClick(R.id.tv_collateral_cate)
    void onChooseCollateralCate() {
        // Does nothing until getCollateralAndBiz has stored a category object with a non-empty
        // list.
        if (mCollateralBizCategory != null) {
            List<NameCodePair> collateralCates = mCollateralBizCategory.getCollateral_category();
            if (ListUtils.notEmpty(collateralCates)) {
                showCollateralPicker(collateralCates,
                        ListUtils.convertNameCodePairList2(collateralCates), tv_collateral_cate);
            }
        }
    }

    /**
     * Fetched once in initView. Only the first item of a successful reply is kept; failures leave
     * the pickers closed.
     */
    private void getCollateralAndBiz() {
        ApiService.getEvalApi().getCollateralBiz()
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

    /**
     * Two-level category picker shared by the house-land and asset views, writing the same mData
     * fields and showing the result in the given TextView. list2 holds one child list per parent,
     * built by ListUtils from the same categories.
     */
    private void showCollateralPicker(final List<NameCodePair> list, final List<List<NameCodePair>> list2, @NonNull final TextView textView) {
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                String line1 = null;
                String line2 = null;
                NameCodePair item1 = null;
                NameCodePair item2 = null;
                // Guards against an empty parent list. The parent's code and name are written and
                // posted as soon as it is found.
                if (list.size() > 0) {
                    item1 = list.get(options1);
                }
                if (item1 != null) {
                    // 设置数据：客户所属大类型编码
                    mData.setCollateralCateType(item1.getCode());
                    // 设置数据：客户所属大类型名称
                    mData.setCollateralCateTypeName(item1.getName());
                    mInputLiveData.postValue(mData);
                    line1 = item1.getPickerViewText();
                }
                // The child list is read only when it is non-empty, so a parent with no children
                // leaves item2 null, which produces the toast below.
                if (list2.size() > 0 && list2.get(options1).size() > 0) {
                    item2 = list2.get(options1).get(option2);
                }
                if (item2 != null) {
                    // 设置数据：客户所属子类型编码
                    mData.setCollateralCateSubType(item2.getCode());
                    // 设置数据：客户所属子类型名称
                    mData.setCollateralCateSubTypeName(item2.getName());
                    mInputLiveData.postValue(mData);
                    line2 = item2.getPickerViewText();
                }
                // Example: parent picker text plus child picker text are joined by
                // insertSeparator; with no child, only the parent text is passed with a null
                // second part.
                String text = MyStringUtils.insertSeparator(line1, line2);
                textView.setText(text);
                // The parent stays written in mData even when no child was found; only the toast
                // tells the user the choice is incomplete.
                if (item2 == null) {
                    // 未选到小类时提示
                    ToastUtils.showShort("请选择正确的押品分类");
                }
            }
        };
        // 二级联动效果
        new MyOptionsPickerBuilder(mActivity, listener)//
                .buildList2(list, list2)//
                .show();
    }

    /**
     * Opens the community search for the chosen city and district. Both codes must be non-empty,
     * otherwise a toast asks for a region and nothing opens.
     */
    @OnClick(R.id.layout_choose_community)
    void onChooseCommunityClick() {
        String cityCode = null;
        if (mCity != null) {
            cityCode = mCity.getCode();
        }
        String districtCode = null;
        if (mDistrict != null) {
            districtCode = mDistrict.getCode();
        }
        if (TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(districtCode)) {
            ToastUtils.showShort("请选择地区");
            return;
        }
        Intent i = new Intent(mActivity, SearchActivity.class);
        // Request code 3 routes the result to the first case in onActivityResult.
        i.putExtra("int", 3);
        i.putExtra("city_code", cityCode);
        i.putExtra("district_code", districtCode);
        ActivityUtils.startActivityForResult(mActivity, i, 3);
    }

    /**
     * Checking one radio unchecks the other, which fires this handler twice. Only the call with
     * isChecked true writes, so mData receives one value per switch.
     */
    @OnCheckedChanged({R.id.rbtn_need_cert_true, R.id.rbtn_need_cert_false})
    public void onCheckCert(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rbtn_need_cert_true:
                // 是否需要上传评估材料为是
                if (isChecked) {
                    mData.setCertificate(WhetherEnum.YES.getCode());
                    mInputLiveData.postValue(mData);
                }
                break;
            case R.id.rbtn_need_cert_false:
                // 是否需要上传评估材料为否
                if (isChecked) {
                    mData.setCertificate(WhetherEnum.NO.getCode());
                    mInputLiveData.postValue(mData);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same pattern as onCheckCert for the survey setting.
     */
    @OnCheckedChanged({R.id.rbtn_need_survey_true, R.id.rbtn_need_survey_false})
    public void onCheckSurvey(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rbtn_need_survey_true:
                // 是否公示评估为是
                if (isChecked) {
                    mData.setSurvey(WhetherEnum.YES.getCode());
                    mInputLiveData.postValue(mData);
                }
                break;
            case R.id.rbtn_need_survey_false:
                // 是否公示评估为否
                if (isChecked) {
                    mData.setSurvey(WhetherEnum.NO.getCode());
                    mInputLiveData.postValue(mData);
                }
                break;
            default:
                break;
        }
    }
    // 房地产 end----------

    // 资产类 start----------
    @OnCheckedChanged(R.id.checkbox_pre_eval_report_asset)
    void onCheckAssetPreEvalReport(boolean isChecked) {
        // Writes the same "10" key as the house-land pre-report checkbox.
        mReportTypeMap.put("10", isChecked);
        postReportType();
    }

    @OnCheckedChanged(R.id.checkbox_formal_eval_report_asset)
    void onCheckAssetFormalEvalReport(boolean isChecked) {
        mReportTypeMap.put("20", isChecked);
        postReportType();
    }

    /**
     * Same picker and mData fields as the house-land category, but the text goes to the asset
     * category view.
     */
    @OnClick(R.id.tv_collateral_cate_asset)
    void onChooseAssetCollateralCate() {
        if (mCollateralBizCategory != null) {
            List<NameCodePair> collateralCates = mCollateralBizCategory.getCollateral_category();
            if (ListUtils.notEmpty(collateralCates)) {
                showCollateralPicker(collateralCates,
                        ListUtils.convertNameCodePairList2(collateralCates), tv_collateral_cate_asset);
            }
        }
    }

    @OnTextChanged(value = R.id.et_asset_desc, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditAssetDesc(Editable text) {
        // Asset description is stored and posted on every edit, like the house-land text fields.
        mData.setAssets_description(text.toString());
        mInputLiveData.postValue(mData);
    }
    // 资产类 end----------

    private void initAsset() {
        // Asset grid set up like initCertImage: the observer caps at five, refreshes the hint and
        // stores the valid-item count as assetDocCount for step2ParamsOk.
        rv_asset.setLayoutManager(new GridLayoutManager(mActivity, 3));
        ViewUtils.closeDefaultAnimator(rv_asset);
        mAssetAdapter = new UploadFileAdapter();
        mAssetAdapter.registerAdapterDataObserver(mAssetObserver = new RecyclerView.AdapterDataObserver() {
            int maxCount = 5;

            @Override
            public void onChanged() {
                super.onChanged();
                int dataCount = mAssetAdapter.getItemCount();
                setVisibility(tv_upload_asset, rv_asset, dataCount);
                mData.setAssetDocCount(mAssetAdapter.getValidData().size());
                mInputLiveData.postValue(mData);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                int dataCount = mAssetAdapter.getItemCount();
                setVisibility(tv_upload_asset, rv_asset, dataCount);
                onMyItemInserted(mAssetAdapter, maxCount);
                mData.setAssetDocCount(mAssetAdapter.getValidData().size());
                mInputLiveData.postValue(mData);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                int dataCount = mAssetAdapter.getItemCount();
                setVisibility(tv_upload_asset, rv_asset, dataCount);
                onMyItemRemoved(mAssetAdapter, maxCount);
                mData.setAssetDocCount(mAssetAdapter.getValidData().size());
                mInputLiveData.postValue(mData);
            }
        });
        mAssetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The add slot asks for storage permission before offering the file-type sheet.
                if (view.getId() == R.id.iv_add) {
                    requestAssetPermission();
                }
            }
        });
        mAssetAdapter.bindToRecyclerView(rv_asset);
        // 设置默认添加按钮显示
        mAssetAdapter.addData(new FileItem());
    }

    @OnClick(R.id.tv_upload_asset)
    void onClickAsset() {
        requestAssetPermission();
    }

    /**
     * Same permission flow as attachments, opening the asset type sheet on grant.
     */
    private void requestAssetPermission() {
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean hasConceded) {
                        if (hasConceded) {
                            showAssetDocDialog();
                        } else {
                            ToastUtils.showShort("上传材料需要开启存储权限");
                        }
                    }
                });
    }

    /**
     * Asset version of the type sheet; the choices route to the asset adapter and asset request
     * codes.
     */
    private void showAssetDocDialog() {
        final String[] stringItems = {"图片", "PDF", "DOC", "XLS"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mActivity, stringItems, null);
        dialog.title("请选择文件类型")//
                .titleTextSize_SP(15f)//
                .titleTextColor(ColorUtils.getColor(R.color.textColorAssist))
                .itemTextColor(ColorUtils.getColor(R.color.textColorPrimaryDark))
                .itemTextSize(20.0F)//
                .layoutAnimation(null)//
                .cancelText("取消")
                .cancelTextSize(20.0F)
                .cancelText(Color.parseColor("#FF2673FF"))
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match stringItems. Image picking goes through mAssetAdapter, and
                // documents use the asset request codes so results land in the asset list.
                switch (position) {
                    case 0:
                        mAssetAdapter.addImage(mActivity);
                        break;
                    case 1:
                        onPickDoc(stringItems[position], R.drawable.ic_pdf,
                                new String[]{"pdf"}, REQUEST_CODE_ASSET_PDF);
                        break;
                    case 2:
                        onPickDoc(stringItems[position], R.drawable.ic_docx,
                                new String[]{"doc", "docx"}, REQUEST_CODE_ASSET_WORD);
                        break;
                    case 3:
                        onPickDoc(stringItems[position], R.drawable.ic_xls,
                                new String[]{"xls", "xlsx"}, REQUEST_CODE_ASSET_EXCEL);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the third-party file picker for one file, limited to the given suffixes and titled
     * with the format label. The chosen Uri list comes back under "SELECTED_DOCS" in
     * onActivityResult with requestCode.
     */
    public void onPickDoc(@NonNull String title, @DrawableRes int drawableRes,
                          @NonNull String[] suffixes, int requestCode) {
        FilePickerBuilder.getInstance()
                .setActivityTheme(R.style.FilePickerTheme)
                .setActivityTitle(title)
                .setMaxCount(1)
                .addFileSupport(title, suffixes, drawableRes)
                .enableDocSupport(false)
                .enableSelectAll(false)
                .sortDocumentsBy(SortingTypes.name)
                .withOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .pickFile(mActivity, requestCode);
    }

    /**
     * Trims a single entry from the end once the count exceeds maxCount. Example: files f1 to f4
     * plus the add slot make five; inserting f5 before the slot gives six, so index 5 (the slot)
     * is removed, leaving five files.
     */
    private void onMyItemInserted(@NonNull UploadFileAdapter adapter, int maxCount) {
        if (adapter.getItemCount() > maxCount) {
            adapter.remove(adapter.getItemCount() - 1);
        }
    }

    /**
     * Restores the add slot after a removal drops the count below maxCount. Example: five files
     * and no slot; removing one leaves four, and since the last item is not of type 1, a new empty
     * FileItem is appended as the slot.
     */
    private void onMyItemRemoved(@NonNull UploadFileAdapter adapter, int maxCount) {
        int size = adapter.getItemCount();
        if (size < maxCount) {
            FileItem last = adapter.getItem(size - 1);
            if (last != null && last.getItemType() != 1) {
                adapter.addData(new FileItem());
            }
        }
    }

    @OnTextChanged(value = R.id.et_remark, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditRemark(Editable text) {
        // Stores the remark without posting; it is sent with the rest of mData on submission.
        mData.setRemark(text.toString());
    }

    /**
     * Sends the whole cert list as one multipart request, which checkLoanLimit counts as a single
     * upload. Returned names are appended to mData's cert images next to the already-remote names
     * added before the upload.
     */
    private void uploadCertImages(@NonNull List<FileItem> dataList) {
        ApiService.getEvalApi().uploadEvalCert(
                RetrofitUtils.getMultiPartRequestBodyForImages("file", dataList))
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<String>() {
                    boolean hasNext;

                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<String> result) {
                        if (isSuccessAndBodyNotNull(result)) {
                            hasNext = true;
                            List<String> items = result.getItems();
                            if (ListUtils.notEmpty(items)) {
                                mData.addCertImages(items);
                            }
                            // 记录当前线程，上传完成
                            MultiThreadInfo info = mHouseLandThreadLiveData.getValue();
                            // The shared counter instance is changed in place before posting. Even
                            // if several postValue calls are merged before the main thread runs,
                            // the observer still sees the latest count.
                            if (info != null) {
                                info.addThreadCount();
                                mHouseLandThreadLiveData.postValue(info);
                            }
                        } else {
                            // A reply that isn't successful or has no body counts as a failed
                            // upload, so the waiting observer can still reach its target.
                            countFailedUpload(mHouseLandThreadLiveData);
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        // 标记当前线程上传失败; counted like a success, so the waiting observer shows the
                        // failure toast instead of waiting forever
                        countFailedUpload(mHouseLandThreadLiveData);
                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }
                });
    }

    /**
     * Sends the filled input. The loading progress shows on start and hides on completion. Both
     * the success path and the dialogs post OnArtiEvalFinishEvent so other screens can react.
     */
    private void submitArtificialEval(@NonNull ArtificialEvalInput input) {
        ApiService.getEvalApi().submitArtificialEval(input)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiResult<Object> result) {
                        // On success the success fragment replaces layout_content instead of
                        // starting a new screen.
                        if (isSuccess(result)) {
                            EventBus.getDefault().post(new OnArtiEvalFinishEvent());
                            showSuccessFragment();
                        } else {
                            // A reply that arrives but isn't successful shows its message, then
                            // finishes this screen after the button is pressed.
                            showEvalResultDialog(result.getMessage(), new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    EventBus.getDefault().post(new OnArtiEvalFinishEvent());
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onApiError(@NonNull ApiException e) {
                        String code = e.getErrorCode();
                        String message = e.getMessage();
                        // With no error code, the default error handling runs instead of a dialog.
                        if (TextUtils.isEmpty(code)) {
                            super.onApiError(e);
                        } else {
                            // Error codes are matched as plain strings. "app_401" and
                            // "assign_order_101" lead to the success fragment after the dialog,
                            // "app_407" leads to the history screen, and any other code finishes
                            // this screen.
                            switch (code) {
                                case "app_401":
                                case "assign_order_101":
                                    showEvalResultDialog(message, new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick() {
                                            showSuccessFragment();
                                            EventBus.getDefault().post(new OnArtiEvalFinishEvent());
                                        }
                                    });
                                    break;
                                case "app_407":
                                    showEvalResultDialog(message, new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick() {
                                            Intent i = new Intent(mActivity, EvalHistoryActivity.class);
                                            // CLEAR_TOP with SINGLE_TOP reuses an existing history
                                            // activity in the task, clearing anything above it,
                                            // instead of stacking a new one.
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(i);
                                            // Posted as sticky and carrying the error code, so a
                                            // subscriber that registers after this call still
                                            // receives it.
                                            EventBus.getDefault().postSticky(new OnArtiEvalFinishEvent(code));
                                            finish();
                                        }
                                    });
                                    break;
                                default:
                                    showEvalResultDialog(message, new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick() {
                                            EventBus.getDefault().post(new OnArtiEvalFinishEvent());
                                            finish();
                                        }
                                    });
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Single-button dialog showing the message. It dismisses itself before running the caller's
     * listener, so the listener can finish the activity without leaving the dialog attached.
     */
    private void showEvalResultDialog(String message, @NonNull final OnBtnClickL listener) {
        final MyDialog dialog = new MyDialog(mActivity);
        dialog.content(message)
                .btnNum(1)
                .btnText("确定")
                .setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        listener.onBtnClick();
                    }
                });
        dialog.show();
    }

    /**
     * Replaces the content container with the success fragment; commit() schedules the transaction
     * rather than running it immediately.
     */
    private void showSuccessFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_content, ArtificialEvalSuccessFragment.newInstance())
                .commit();
    }

    /**
     * Caches the reply under the requested object code. It becomes the current list only if
     * mEvalObj still has that code. Example: picking A and then B quickly, A's late reply is
     * cached under A and the visible list stays B's.
     */
    private void getPropertyType(final String evalObjCode) {
        ApiService.getEvalApi().getPropertyTypes(evalObjCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new SimpleApiItemsObserver<ChooseItem>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<ChooseItem> result) {
                        if (isSuccessAndBodyNotNull(result)) {
                            mPropertyTypeMap.put(evalObjCode, result.getItems());
                            if (mEvalObj != null && TextUtils.equals(evalObjCode, mEvalObj.getCode())) {
                                mPropertyTypes = result.getItems();
                            }
                        }
                    }
                });
    }

    /**
     * Same cache-then-match pattern for purposes, feeding mEvalTargetMap and mEvalTargetList.
     */
    private void getEvalPurpose(final String evalObjCode) {
        ApiService.getEvalApi().getEvalTarget(evalObjCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new SimpleApiItemsObserver<ChooseItem>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<ChooseItem> result) {
                        if (isSuccessAndBodyNotNull(result)) {
                            mEvalTargetMap.put(evalObjCode, result.getItems());
                            if (mEvalObj != null && TextUtils.equals(evalObjCode, mEvalObj.getCode())) {
                                mEvalTargetList = result.getItems();
                            }
                        }
                    }
                });
    }

    /**
     * Same pattern for certificate types, but requested through the dictionary API.
     */
    private void getCertType(final String evalObjCode) {
        ApiService.getDictApi().getCertType(evalObjCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new SimpleApiItemsObserver<NameCodePair>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<NameCodePair> result) {
                        if (isSuccessAndBodyNotNull(result)) {
                            mCertTypeMap.put(evalObjCode, result.getItems());
                            if (mEvalObj != null && TextUtils.equals(evalObjCode, mEvalObj.getCode())) {
                                mCertTypeList = result.getItems();
                            }
                        }
                    }
                });
    }

    /**
     * Next-button flow. It posts the business and category ids to the loan-limit API, and on
     * success gathers files that are already remote, counts the local uploads still needed, starts
     * the matching counter observer, and fires the uploads. When nothing is pending it submits at
     * once. data and mData are the same object here.
     */
    private void checkLoanLimit(@NonNull final ArtificialEvalInput data) {
        Map<String, Object> map = new HashMap<>();
        map.put("category_id", data.getBiz_id());
        map.put("collateral_id", data.getParent_category_id());
        map.put("collateral_name", data.getCollateralCateTypeName());
        // The request body is this map serialised by Gson, so keys with null values are left out
        // of the JSON by Gson's default settings.
        String json = new Gson().toJson(map);
        ApiService.getEvalApi().getLoanLimit(RetrofitUtils.getRequestBody(json))
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<Object>() {
                    // Set once onApiSuccess runs. onComplete then leaves the loading progress up
                    // for the upload observer or the submission to hide.
                    private boolean hasNext;

                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (!hasNext) {
                            hideLoadingProgress();
                        }
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<Object> result) {
                        hasNext = true;
                        // Each attempt collects the documents anew, so a retry after a failed
                        // upload does not send those of the earlier attempt twice.
                        mData.clearEvalDoc();
                        mData.setDocument_names(new ArrayList<String>());
                        // 无需等待上传时直接提交
                        boolean submitDirectly = false;
                        // 资产类-评估方式
                        if (TextUtils.equals("30", data.getEvaluation_target())) {
                            // 上传评估材料
                            List<FileItem> mAssetData = mAssetAdapter.getValidData();
                            // Asset path. With no valid asset items, the form is submitted
                            // directly without any upload.
                            if (ListUtils.notEmpty(mAssetData)) {
                                // 已上传的文件直接加入mData
                                List<EvalDocBody> assetDocs = StreamSupport.stream(mAssetData)
                                        .filter(new Predicate<FileItem>() {
                                            @Override
                                            public boolean test(FileItem item) {
                                                return item != null && item.getRemoteFile() != null;
                                            }
                                        }).map(new Function<FileItem, EvalDocBody>() {
                                            @Override
                                            public EvalDocBody apply(FileItem item) {
                                                return new EvalDocBody(item.getRemoteFile());
                                            }
                                        }).collect(Collectors.toList());
                                // Already-remote asset documents go into mData before any upload
                                // result adds the rest.
                                mData.addEvalDocs(assetDocs);
                                // 开启监听线程
                                int threadCount = mAssetData.size() - assetDocs.size();
                                // threadCount is the number of valid asset items not yet uploaded.
                                // Submission waits until that many asset upload callbacks have
                                // advanced mUploadAssetLiveData; with none, the observer's first
                                // delivery (count 0) submits at once.
                                startObserveAssetThread(data, threadCount);
                                // 开始上传文件
                                for (FileItem item : mAssetData) {
                                    // Null entries are skipped; every other item is handed to
                                    // uploadEvalAssetDoc, remote ones included, and that method
                                    // decides whether a request is made.
                                    if (item == null) {
                                        continue;
                                    }
                                    uploadEvalAssetDoc(item, "2");
                                }
                            } else {
                                submitDirectly = true;
                            }
                        } else {
                            // 添加证件图片
                            List<FileItem> mCertData = mCertImageAdapter.getValidData();
                            // 已上传的文件直接加入mData
                            List<String> certUrls = StreamSupport.stream(mCertData)
                                    .filter(new Predicate<FileItem>() {
                                        @Override
                                        public boolean test(FileItem item) {
                                            // Cert images that already have a RemoteFile
                                            // contribute only their file name; the remaining local
                                            // ones are uploaded together in one request.
                                            return item != null && item.getRemoteFile() != null;
                                        }

                                    }).map(new Function<FileItem, String>() {
                                        @Override
                                        public String apply(FileItem item) {
                                            return item.getRemoteFile().getFileName();
                                        }
                                    }).collect(Collectors.toList());
                            // 添加发票
                            List<FileItem> mInvoiceData = mInvoiceAdapter.getValidData();
                            List<EvalDocBody> invoiceDocs = StreamSupport.stream(mInvoiceData)
                                    .filter(new Predicate<FileItem>() {
                                        @Override
                                        public boolean test(FileItem item) {
                                            return item != null && item.getRemoteFile() != null;
                                        }
                                    }).map(new Function<FileItem, EvalDocBody>() {
                                        @Override
                                        public EvalDocBody apply(FileItem item) {
                                            return new EvalDocBody(item.getRemoteFile());
                                        }
                                    }).collect(Collectors.toList());
                            // 添加附件
                            List<FileItem> mAttachData = mAttachAdapter.getValidData();
                            List<EvalDocBody> attachDocs = StreamSupport.stream(mAttachData)
                                    .filter(new Predicate<FileItem>() {
                                        @Override
                                        public boolean test(FileItem item) {
                                            return item != null && item.getRemoteFile() != null;
                                        }
                                    }).map(new Function<FileItem, EvalDocBody>() {
                                        @Override
                                        public EvalDocBody apply(FileItem item) {
                                            return new EvalDocBody(item.getRemoteFile());
                                        }
                                    }).collect(Collectors.toList());
                            // 开启监听线程
                            int threadCount = 0;
                            // Pending cert images share one request, so they add at most one to
                            // threadCount. Example: three cert images with one remote, two local
                            // invoices and one remote attachment give 1 + 2 + 0 = 3.
                            if (mCertData.size() > certUrls.size()) {
                                threadCount++;
                            }
                            // 统计待上传文档的数量
                            threadCount += mInvoiceData.size() - invoiceDocs.size();
                            threadCount += mAttachData.size() - attachDocs.size();
                            // The counter observer is started before any upload so its reset
                            // happens before the first callback can count.
                            if (threadCount > 0) {
                                startObserveHouseLandThread(data, threadCount);
                            } else {
                                submitDirectly = true;
                            }
                            // 开始上传图片
                            // 添加预上传的证件图片
                            mData.addCertImages(certUrls);
                            // The full list is passed to the upload, remote items included,
                            // whenever at least one local image exists.
                            if (mCertData.size() > certUrls.size()) {
                                uploadCertImages(mCertData);
                            }
                            // 添加预上传的评估材料
                            mData.addEvalDocs(invoiceDocs);
                            // 开始上传发票
                            for (FileItem item : mInvoiceData) {
                                if (item == null) {
                                    continue;
                                }
                                // Each local item counts once toward threadCount, either when its
                                // request answers or, if the convert2File() check fails, as a
                                // failed upload. Items with a RemoteFile never move the counter.
                                uploadEvalHouseLandDoc(item, "4");
                            }
                            // 添加预上传的评估材料
                            mData.addEvalDocs(attachDocs);
                            // 开始上传附件
                            for (FileItem item : mAttachData) {
                                if (item == null) {
                                    continue;
                                }
                                uploadEvalHouseLandDoc(item, "3");
                            }
                        }
                        // Set when nothing is pending: an empty asset list, or a house-land form
                        // whose files are all remote. submitArtificialEval then shows its own
                        // loading progress.
                        if (submitDirectly) {
                            submitArtificialEval(data);
                        }
                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }
                });
    }

    /**
     * Removes the observer of a previous attempt, whose threadCount may differ, then resets the
     * counter with setValue so the new attempt counts from zero. Observing while active delivers
     * that zero value at once, which is ignored because threadCount is positive here. When the
     * count matches, the terminated flag decides between a retry toast and submission.
     */
    private void startObserveHouseLandThread(@NonNull final ArtificialEvalInput data, final int threadCount) {
        showLoadingProgress();
        mHouseLandThreadLiveData.removeObservers(this);
        mHouseLandThreadLiveData.setValue(new MultiThreadInfo());
        mHouseLandThreadLiveData.observe(this, new Observer<MultiThreadInfo>() {
            @Override
            public void onChanged(MultiThreadInfo item) {
                if (item == null || threadCount != item.getThreadCount()) {
                    return;
                }
                // The loading progress shown when observing started is hidden whichever way the
                // attempt ends.
                hideLoadingProgress();
                if (item.isTerminated()) {
                    ToastUtils.showShort("上传文件失败，请重试");
                } else {
                    submitArtificialEval(data);
                }
            }
        });
    }

    /**
     * Asset version of the counter observer on mUploadAssetLiveData, with the same
     * reset-then-observe order and the same toast-or-submit choice.
     */
    private void startObserveAssetThread(@NonNull final ArtificialEvalInput data, final int threadCount) {
        showLoadingProgress();
        mUploadAssetLiveData.removeObservers(this);
        mUploadAssetLiveData.setValue(new MultiThreadInfo());
        mUploadAssetLiveData.observe(this, new Observer<MultiThreadInfo>() {
            @Override
            public void onChanged(MultiThreadInfo item) {
                if (item == null || threadCount != item.getThreadCount()) {
                    return;
                }
                hideLoadingProgress();
                if (item.isTerminated()) {
                    ToastUtils.showShort("上传文件失败，请重试");
                } else {
                    submitArtificialEval(data);
                }
            }
        });
    }

    /**
     * Posts the organisation code, city, district and community name as JSON. The success callback
     * doesn't read the reply, so the effect visible here is the loading progress shown around the
     * request.
     */
    private void getCommBlackWhiteList(@NonNull final SearchItem2 searchItem) {
        Map<String, Object> map = new HashMap<>();
        map.put("org_code", searchItem.getCode());
        map.put("city_id", searchItem.getCityCode());
        map.put("district_id", searchItem.getDistrictCode());
        map.put("name", searchItem.getName());
        String json = new Gson().toJson(map);
        ApiService.getCommunityApi().getCommBlackWhiteList(RetrofitUtils.getRequestBody(json))
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<Object>() {
                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<Object> result) {
                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 3:
                if (data != null) {
                    Serializable serializable = data.getSerializableExtra("serializable");
                    if (serializable instanceof SearchItem2) {
                        SearchItem2 item = (SearchItem2) serializable;
                        // UI数据
                        tv_community_name.setText(null2Length0(item.getName()));
                        et_location.setText(null2Length0(item.getLocation()));
                        // 标记满足房地产的输入要求
                        mData.setCommunity_id(item.getCode());// 小区code
                        mData.setCommunity_name(item.getName());// 小区名称
                        mData.setLocation_or_name(item.getLocation());
                        mInputLiveData.postValue(mData);
                        getCommBlackWhiteList(item);
                    }
                }
                break;
            case REQUEST_CODE_ATTACHMENT_PDF:
            case REQUEST_CODE_ATTACHMENT_WORD:
            case REQUEST_CODE_ATTACHMENT_EXCEL:
                if (data != null) {
                    ArrayList<Uri> paths = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    if (paths != null) {
                        paths.size();
                    }
                    // 添加选择的附件
                    if (ListUtils.notEmpty(paths)) {
                        // Inserting at size - 1 keeps the add slot last. Example: [pdf, slot] has
                        // size 2, so the new file goes to index 1, giving [pdf, new, slot]; the
                        // observer's cap then runs.
                        mAttachAdapter.addData(mAttachAdapter.getData().size() - 1,
                                StreamSupport.stream(paths)
                                        .map(new Function<Uri, FileItem>() {
                                            @Override
                                            public FileItem apply(Uri uri) {
                                                // The view type comes from the request code, so a
                                                // PDF result becomes type 3, Word 4 and Excel 5.
                                                Integer fileViewType = mDocViewTypeMap.get(requestCode);
                                                return new FileItem(uri, fileViewType == null ? 1 : fileViewType);
                                            }
                                        }).collect(Collectors.toList()));
                    }
                }
                break;
            case REQUEST_CODE_ASSET_PDF:
            case REQUEST_CODE_ASSET_WORD:
            case REQUEST_CODE_ASSET_EXCEL:
                if (data != null) {
                    ArrayList<Uri> paths = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    if (paths != null) {
                        paths.size();
                    }
                    // 添加选择的资产类评估材料
                    if (ListUtils.notEmpty(paths)) {
                        // Same insertion before the add slot, but into the asset adapter; its
                        // observer also updates assetDocCount in mData.
                        mAssetAdapter.addData(mAssetAdapter.getData().size() - 1,
                                StreamSupport.stream(paths)
                                        .map(new Function<Uri, FileItem>() {
                                            @Override
                                            public FileItem apply(Uri uri) {
                                                Integer fileViewType = mDocViewTypeMap.get(requestCode);
                                                return new FileItem(uri, fileViewType == null ? 0 : fileViewType);
                                            }
                                        }).collect(Collectors.toList()));
                    }
                }
                break;
            default:
                break;
        }
    }

    // 文件上传接口-单个文件上传
    private void uploadEvalAssetDoc(@NonNull FileItem data, final String docType) {
        // A FileItem that cannot be turned into a File is skipped with no request. A local one
        // still reports to the upload counter, as a failed upload.
        if (data.convert2File() == null) {
            if (data.getRemoteFile() == null) {
                countFailedUpload(mUploadAssetLiveData);
            }
            return;
        }
        // One multipart request per file. On success, the returned EvalDocBody is tagged with
        // docType and added to mData's eval docs before the counter advances, so the submission
        // sees it.
        ApiService.getEvalApi().uploadArtiEvalDoc(RetrofitUtils.getMultiPartRequestBodyForSingleDoc("file", data))
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<EvalDocBody>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<EvalDocBody> result) {
                        // A reply without a first item counts as a failed upload rather than being
                        // ignored.
                        EvalDocBody item = result.getFirstItem();
                        if (item != null) {
                            item.setFile_biz_type(docType);
                            // 添加到集合中
                            mData.addEvalDoc(item);
                            // 记录当前线程，上传完成
                            MultiThreadInfo info = mUploadAssetLiveData.getValue();
                            if (info != null) {
                                info.addThreadCount();
                                mUploadAssetLiveData.postValue(info);
                            }
                        } else {
                            countFailedUpload(mUploadAssetLiveData);
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        Logger.w("upload onApiError:" + e);
                        // 标记当前线程上传失败
                        // A failure still adds to the count, so the waiting observer reaches
                        // threadCount and shows the failure toast instead of waiting forever.
                        // The terminated flag then stops submission.
                        countFailedUpload(mUploadAssetLiveData);
                    }
                });
    }

    // 文件上传接口-单个文件上传
    private void uploadEvalHouseLandDoc(@NonNull FileItem data, final String docType) {
        // A FileItem that cannot be turned into a File is skipped with no request. A local one
        // still reports to the upload counter, as a failed upload.
        if (data.convert2File() == null) {
            if (data.getRemoteFile() == null) {
                countFailedUpload(mHouseLandThreadLiveData);
            }
            return;
        }
        // House-land version: same single-file request, but it reports to
        // mHouseLandThreadLiveData, and docType marks the item as invoice or attachment.
        ApiService.getEvalApi().uploadArtiEvalDoc(RetrofitUtils.getMultiPartRequestBodyForSingleDoc("file", data))
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<EvalDocBody>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<EvalDocBody> result) {
                        // As in the asset version, the document is added to mData before the
                        // counter moves, so a matching count means every successful document is
                        // already included.
                        EvalDocBody item = result.getFirstItem();
                        if (item != null) {
                            item.setFile_biz_type(docType);
                            // 添加到集合中
                            mData.addEvalDoc(item);
                            // 记录当前线程，上传完成
                            MultiThreadInfo info = mHouseLandThreadLiveData.getValue();
                            if (info != null) {
                                info.addThreadCount();
                                mHouseLandThreadLiveData.postValue(info);
                            }
                        } else {
                            countFailedUpload(mHouseLandThreadLiveData);
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        Logger.w("upload onApiError:" + e);
                        // 标记当前线程上传失败
                        // A failure still adds to the count, so the waiting observer reaches
                        // threadCount and shows the failure toast instead of waiting forever.
                        // The terminated flag then stops submission.
                        countFailedUpload(mHouseLandThreadLiveData);
                    }
                });
    }

    /**
     * Counts one upload as finished and failed, so the waiting observer reaches its threadCount and
     * shows the retry toast instead of submitting.
     */
    private static void countFailedUpload(@NonNull MutableLiveData<MultiThreadInfo> liveData) {
        // Does nothing when the LiveData holds null; in this class both counters are created and
        // reset with non-null values.
        MultiThreadInfo info = liveData.getValue();
        if (info != null) {
            info.addThreadCount();
            info.setTerminated(true);
            liveData.postValue(info);
        }
    }

    /**
     * Unregisters the four adapter observers, which hold references to this activity and its
     * views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCertImageAdapter.unregisterAdapterDataObserver(mCertImageObserver);
        mInvoiceAdapter.unregisterAdapterDataObserver(mInvoiceObserver);
        mAttachAdapter.unregisterAdapterDataObserver(mAttachObserver);
        mAssetAdapter.unregisterAdapterDataObserver(mAssetObserver);
    }
}
