/*
 * Collects an industrial property enquiry: a district, a company with its address, and lists of
 * buildings and land plots. It then submits them and opens the result screen with the first
 * returned item. mBody is the single request object that every input path writes into, and
 * changeButtonState rechecks it after each change to enable the next button. Building and land
 * rows are edited in separate screens, and the edits come back as OnEditBuildingEvent or
 * OnEditLandEvent on EventBus. The onEvent handlers add, replace or remove the row in the adapter
 * and copy the adapter's list back into mBody. initView also starts three loads: the districts for
 * the picker and two dictionaries handed to IndustryUtils.
 */
package com.qualalix.huigujia2.ui.eval.industry.input;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.adapter.IndustryBuildingAdapter;
import com.qualalix.huigujia2.adapter.IndustryLandAdapter;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.body.BuildingBody;
import com.qualalix.huigujia2.api.body.IndustryEnquiryBody;
import com.qualalix.huigujia2.api.body.LandBody;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.event.OnEditBuildingEvent;
import com.qualalix.huigujia2.event.OnEditLandEvent;
import com.qualalix.huigujia2.model.BuildingYearDict;
import com.qualalix.huigujia2.model.Company;
import com.qualalix.huigujia2.model.IndustryDict;
import com.qualalix.huigujia2.model.IndustryEnquiryResult;
import com.qualalix.huigujia2.model.RegionItem2;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.eval.industry.result.IndustryEnquiryResultActivity;
import com.qualalix.huigujia2.util.IndustryUtils;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.util.MyStringUtils;
import com.qualalix.huigujia2.widget.MyOptionsPickerBuilder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndustryEnquiryInputActivity extends BaseActivity {
    @BindView(R.id.rv_building)
    RecyclerView rv_building;
    @BindView(R.id.rv_land)
    RecyclerView rv_land;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_district)
    TextView tv_district;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.et_address)
    EditText et_address;

    /**
     * Request object shared by every input path. It is created in initExtra so it exists before
     * initView's changeButtonState reads it, and it is passed whole to enquiryIndustry.
     */
    private IndustryEnquiryBody mBody;
    private List<RegionItem2> mDistrictList;    // 地址 区县 列表
    private RegionItem2 mDistrict;   // 地址 区县 选择

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        mBody = new IndustryEnquiryBody();
    }

    @Override
    public void initView() {
        // Both adapters must be created before changeButtonState runs, because it reads both
        // adapters' data lists.
        initBuilding();
        initLand();
        changeButtonState();
        // Each of these three requests calls showLoadingProgress on start and hideLoadingProgress
        // on complete on its own, so their calls can overlap.
        getDistrict();
        getIndustryDict();
        getBuildingYear();
    }

    private IndustryBuildingAdapter mBuildingAdapter;

    private void initBuilding() {
        mBuildingAdapter = new IndustryBuildingAdapter();
        rv_building.setLayoutManager(new LinearLayoutManager(mActivity));
        mBuildingAdapter.bindToRecyclerView(rv_building);
        // Tapping a row opens the editor with its position under "int" and the row body under
        // "serializable". The position comes back in the edit event, so the row is replaced rather
        // than appended.
        mBuildingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BuildingBody body = mBuildingAdapter.getItem(position);
                Bundle extras = new Bundle();
                extras.putInt("int", position);
                extras.putSerializable("serializable", body);
                ActivityUtils.startActivity(extras, BuildingInputActivity.class);
            }
        });
    }

    @OnClick(R.id.iv_add_building)
    void onClickAddBuilding() {
        // Opens the building editor with no extras, so unlike a row tap it carries no position and
        // no existing body.
        ActivityUtils.startActivity(BuildingInputActivity.class);
    }

    /**
     * Runs on the main thread. The delete flag is checked first, so a delete event uses only its
     * index. Otherwise an index of 0 or more replaces that row and a negative index appends.
     * Example: a save from a new row carries -1 and is added at the end, while a save from row 2
     * calls setData(2, …).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnEditBuildingEvent event) {
        if (event.isDelete()) {
            mBuildingAdapter.remove(event.getIndex());
        } else if (event.getIndex() >= 0) {
            mBuildingAdapter.setData(event.getIndex(), event.getBuildingInfo());
        } else {
            mBuildingAdapter.addData(event.getBuildingInfo());
        }
        // The adapter's list is what the screen shows; copying it into mBody after every change
        // keeps the request in step with the rows on screen.
        mBody.setBuildings(mBuildingAdapter.getData());
        changeButtonState();
    }

    @OnClick(R.id.iv_add_land)
    void onClickAddLand() {
        // No extras are passed, so LandInputActivity keeps mIndex at -1 and posts its saves with
        // -1. Those saves take the append branch of the land onEvent.
        ActivityUtils.startActivity(LandInputActivity.class);
    }

    private IndustryLandAdapter mLandAdapter;

    private void initLand() {
        mLandAdapter = new IndustryLandAdapter();
        rv_land.setLayoutManager(new LinearLayoutManager(mActivity));
        mLandAdapter.bindToRecyclerView(rv_land);
        mLandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LandBody body = mLandAdapter.getItem(position);
                Bundle extras = new Bundle();
                extras.putInt("int", position);
                extras.putSerializable("serializable", body);
                ActivityUtils.startActivity(extras, LandInputActivity.class);
            }
        });
    }

    /**
     * Applies the same add, replace or remove rules as the building handler, to the land rows and
     * mBody's lands.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnEditLandEvent event) {
        if (event.isDelete()) {
            mLandAdapter.remove(event.getIndex());
        } else if (event.getIndex() >= 0) {
            mLandAdapter.setData(event.getIndex(), event.getLandInfo());
        } else {
            mLandAdapter.addData(event.getLandInfo());
        }
        mBody.setLands(mLandAdapter.getData());
        changeButtonState();
    }

    @OnClick(R.id.tv_next)
    void onClickNext() {
        // cleanInput runs on the request just before it is sent. The click can only arrive while
        // changeButtonState has tv_next enabled.
        mBody.cleanInput();
        enquiryIndustry(mBody);
    }

    /**
     * 改变按钮显示状态
     */
    private void changeButtonState() {
        // The button is enabled only when MyStringUtils.notEmpty accepts the area code, company
        // name and company address together, and both the building and land lists pass
        // ListUtils.notEmpty. For example, with a company chosen but no land row, the button stays
        // disabled.
        boolean enabled;
        enabled = MyStringUtils.notEmpty(mBody.getIndustry_area_code(),
                mBody.getCompany_name(), mBody.getCompany_address());
        enabled &= ListUtils.notEmpty(mBuildingAdapter.getData())
                && ListUtils.notEmpty(mLandAdapter.getData());
        tv_next.setEnabled(enabled);
    }

    /**
     * 询价
     *
     * @param body 询价的请求信息
     */
    private void enquiryIndustry(@NonNull IndustryEnquiryBody body) {
        ApiService.getEnquiryApi().enquiryIndustry(body)
                .compose(RxSchedulers.ioMain())
                .subscribe(new ApiItemsObserver<IndustryEnquiryResult>() {
                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<IndustryEnquiryResult> result) {
                        Bundle extras = new Bundle();
                        extras.putSerializable("serializable"
                                , result.getFirstItem());
                        ActivityUtils.startActivity(extras, IndustryEnquiryResultActivity.class);
                    }
                });
    }

    /**
     * 获取工业地产询价字典
     */
    private void getIndustryDict() {
        ApiService.getDictApi().getIndustryDict()
                .compose(RxSchedulers.ioMain())
                .subscribe(new ApiItemsObserver<IndustryDict>() {
                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<IndustryDict> result) {
                        // The dictionary is stored only if the first item exists and its structure
                        // level list is non-empty. Otherwise a toast reports the failure and
                        // nothing is stored.
                        IndustryDict dict = result.getFirstItem();
                        if (dict == null || ListUtils.isEmpty(dict.getStructureLevel())) {
                            ToastUtils.showShort("工业地产数据加载失败，请稍后再试");
                        } else {
                            IndustryUtils.setIndustryDict(dict);
                        }
                    }
                });
    }

    /**
     * 获取工业地产询价 - 建筑年代字典
     */
    private void getBuildingYear() {
        ApiService.getDictApi().getBuildingYears()
                .compose(RxSchedulers.ioMain())
                .subscribe(new ApiItemsObserver<BuildingYearDict>() {
                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<BuildingYearDict> result) {
                        // Same rule as the industry dictionary: a missing item or an empty years
                        // list shows a toast and stores nothing.
                        BuildingYearDict dict = result.getFirstItem();
                        if (dict == null || ListUtils.isEmpty(dict.getYears())) {
                            ToastUtils.showShort("建筑年代数据加载失败，请稍后再试");
                        } else {
                            IndustryUtils.setBuildingYearDict(dict);
                        }
                    }
                });
    }

    @OnClick(R.id.layout_choose_district)
    void onClickChooseDistrict() {
        // The list arrives from getDistrict. Until it loads, or if it came back empty, tapping
        // does nothing.
        if (ListUtils.isEmpty(mDistrictList)) {
            return;
        }
        showPicker(mDistrictList
                , mDistrict
                , new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 is an index into mDistrictList, the same list handed to the
                        // picker, so it maps straight to the chosen item.
                        RegionItem2 item = mDistrictList.get(options1);
                        mDistrict = item;
                        mBody.setIndustry_area_code(mDistrict.getCode());
                        setTextNull2Length0(tv_district, item.getPickerViewText());

                        // 改变区县后，公司信息和公司所在地址也要清空
                        mBody.setCompany_name("");
                        mBody.setCompany_id("");
                        mBody.setCompany_address("");
                        setTextNull2Length0(tv_company, "");
                        setTextNull2Length0(et_address, "");
                    }
                });

        changeButtonState();
    }

    /**
     * 查询区县所用的城市代码
     */
    static private final String CITY_CODE = "320500";

    private void getDistrict() {
        ApiService.getRegionApi().getDistricts(CITY_CODE)
                .compose(RxSchedulers.ioMain())
                .subscribe(new ApiItemsObserver<RegionItem2>() {
                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<RegionItem2> result) {
                        // Replaces the list wholesale; later picker selections index into whatever
                        // list is stored here.
                        mDistrictList = result.getItems();
                    }
                });
    }

    private void showPicker(@NonNull List<RegionItem2> districts
            , @Nullable RegionItem2 check
            , @Nullable OnOptionsSelectListener listener) {
        // check is passed so the picker can open on the current district; it is null until the
        // first selection.
        new MyOptionsPickerBuilder(mActivity, listener)
                .build(districts, check)
                .show();
    }

    @OnClick(R.id.layout_choose_company)
    void onClickCompany() {
        // A company is chosen within a district, so the area code is required first and is passed
        // to the chooser under "string".
        if (TextUtils.isEmpty(mBody.getIndustry_area_code())) {
            ToastUtils.showShort("请选择所在区县");
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("string", mBody.getIndustry_area_code());
        ActivityUtils.startActivity(extras, ChooseCompanyActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Company company) {
        // Handles any Company object posted on the bus, on the main thread. The id, name and
        // address go into mBody, and the name and address onto the screen.
        mBody.setCompany_id(company.getId());
        mBody.setCompany_name(company.getName());
        mBody.setCompany_address(company.getAddress());
        setTextNull2Length0(tv_company, company.getName());
        setTextNull2Length0(et_address, company.getAddress());
        // 改变公司地址后，光标移动到后面
        if (!TextUtils.isEmpty(company.getAddress())) {
            // Puts the cursor after the filled-in address, so further typing appends to it.
            et_address.setSelection(company.getAddress().length());
        }


        changeButtonState();
    }

    @OnTextChanged(value = R.id.et_address, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditAddress(Editable s) {
        // The address stays editable after a company is chosen. Each change rewrites mBody's
        // address and rechecks the button.
        mBody.setCompany_address(s.toString());
        changeButtonState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.industry_enquiry_input_activity;
    }

    @Override
    @Nullable
    public String getToolBarTitle() {
        return "工业地产询价";
    }
}
