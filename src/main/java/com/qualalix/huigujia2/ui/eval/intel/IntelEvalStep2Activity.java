/*
 * Drives the second step of a house valuation form, editing the IntelEvalInputEntity2 returned by
 * IntelEvalDraftUtils.getData() in place, one field per control. Text fields write into the entity
 * from afterTextChanged handlers, and region, community, year, house type, structure and
 * orientation come from pickers or from the search screen. Edits to region, community, numbers,
 * floors, area, year and orientation post the entity to mInputLiveData, whose observer enables the
 * next button from houseParamsOk(). A city and a district must be chosen before community search
 * opens. The house dictionary is loaded into mHouseLiveData to fill the structure and orientation
 * lists.
 */
package com.qualalix.huigujia2.ui.eval.intel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.event.OnGotoEvalResultEvent;
import com.qualalix.huigujia2.model.HouseDict;
import com.qualalix.huigujia2.model.IntelEvalInputEntity2;
import com.qualalix.huigujia2.model.Loft;
import com.qualalix.huigujia2.model.NameCodePair;
import com.qualalix.huigujia2.model.RegionItem2;
import com.qualalix.huigujia2.model.SearchItem2;
import com.qualalix.huigujia2.network.RetrofitUtils;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.common.SearchActivity;
import com.qualalix.huigujia2.util.CityUtils;
import com.qualalix.huigujia2.util.DictUtils;
import com.qualalix.huigujia2.util.HouseTypeUtils;
import com.qualalix.huigujia2.util.IntelEvalDraftUtils;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.util.MyStringUtils;
import com.qualalix.huigujia2.util.RegionUtils;
import com.qualalix.huigujia2.widget.MyOptionsPickerBuilder;
import com.qualalix.huigujia2.widget.MyRegionPickerDialog;
import com.qualalix.huigujia2.widget.MyTimePickerBuilder;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntelEvalStep2Activity extends BaseActivity {

    @BindView(R.id.tv_choose_region)
    TextView tv_choose_region;
    @BindView(R.id.tv_community_name)
    TextView tv_community_name;
    @BindView(R.id.et_building_num)
    EditText et_building_num;
    @BindView(R.id.et_room_num)
    EditText et_room_num;
    @BindView(R.id.et_floor_num)
    EditText et_floor_num;
    @BindView(R.id.et_total_floor_num)
    EditText et_total_floor_num;
    @BindView(R.id.et_building_area)
    EditText et_building_area;
    @BindView(R.id.tv_house_type)
    TextView tv_house_type;
    @BindView(R.id.tv_house_structure)
    TextView tv_house_structure;
    @BindView(R.id.tv_building_year)
    TextView tv_building_year;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_house_towards)
    TextView tv_house_towards;

    // loft
    @BindView(R.id.et_loft_area)
    EditText et_loft_area;
    @BindView(R.id.et_loft_height)
    EditText et_loft_height;

    // bike garage
    @BindView(R.id.et_bike_garage_count)
    EditText et_bike_garage_count;
    @BindView(R.id.et_bike_garage_area)
    EditText et_bike_garage_area;

    // garage
    @BindView(R.id.et_garage_count)
    EditText et_garage_count;
    @BindView(R.id.et_garage_area)
    EditText et_garage_area;

    /**
     * Current region selection, used to preselect the region picker and to supply the city and
     * district codes for community search; seeded from the locating city, then from the entity,
     * then by the picker.
     */
    private RegionItem2 mProvince;
    private RegionItem2 mCity;
    private RegionItem2 mDistrict;

    /**
     * Shared form entity; every handler mutates this same instance rather than a copy.
     */
    private IntelEvalInputEntity2 mData2;
    /**
     * Carries mData2 to the observer that toggles tv_next; posting the same instance again still
     * triggers onChanged.
     */
    private MutableLiveData<IntelEvalInputEntity2> mInputLiveData;

    /**
     * Receives the house dictionary either from the cache or from DictUtils.requestHouseDict, and
     * its observer fills the structure and orientation lists.
     */
    private MutableLiveData<HouseDict> mHouseLiveData;

    /**
     * Stay null until the dictionary arrives; the structure and orientation click handlers check
     * them and do nothing while they are null or empty.
     */
    private List<NameCodePair> mHouseStructureList;
    private List<NameCodePair> mHouseTowardsList;

    /**
     * Must run before initView, which uses mHouseLiveData and mData2 created here.
     */
    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);

        mData2 = IntelEvalDraftUtils.getData();

        mInputLiveData = new MutableLiveData<>();
        // Bound to this activity's lifecycle, so changes posted before the activity is started are
        // delivered once it becomes active.
        mInputLiveData.observe(this, new Observer<IntelEvalInputEntity2>() {
            @Override
            public void onChanged(IntelEvalInputEntity2 entity) {
                if (entity == null) return;
                tv_next.setEnabled(entity.houseParamsOk());
            }
        });

        // Creates mHouseLiveData here so that initView can feed it.
        initEvalDict();

        // Defaults the region to the located province and city, with no district, so community
        // search still asks for a region until a district is picked.
        RegionItem2 locatingCity = CityUtils.getLocatingCity();
        if (locatingCity == null) return;
        // If the check fails, no default region is set and the user has to pick one.
        if (!MyStringUtils.notEmpty(locatingCity.getProvince_code(), locatingCity.getProvince_name(), locatingCity.getCode(), locatingCity.getName()))
            return;
        mProvince = new RegionItem2();
        mProvince.setCode(locatingCity.getProvince_code());
        mProvince.setName(locatingCity.getProvince_name());
        mCity = new RegionItem2();
        mCity.setCode(locatingCity.getCode());
        mCity.setName(locatingCity.getName());
    }

    private void initEvalDict() {
        mHouseLiveData = new MutableLiveData<>();
        mHouseLiveData.observe(this, new Observer<HouseDict>() {
            @Override
            public void onChanged(HouseDict dict) {
                if (dict == null) return;
                mHouseTowardsList = dict.getTowards();
                mHouseStructureList = dict.getStructure();
            }
        });
    }

    @Override
    public void initView() {
        initToolBar();
        // A cached dictionary is set synchronously; otherwise the request fills mHouseLiveData
        // later and the pickers stay disabled until then.
        HouseDict houseDict = DictUtils.getHouseDict();
        if (houseDict == null) {
            DictUtils.requestHouseDict(mHouseLiveData, mActivity);
        } else {
            mHouseLiveData.setValue(houseDict);
        }
        // Runs after the city default in initExtra, so a city saved in the entity replaces the
        // located city.
        setupData(mData2);
    }

    private void initToolBar() {
        setImmerseMode();
    }

    @OnClick(R.id.tv_choose_community)
    void onChooseCommunityClick() {
        // Both codes are required, for example a located city with no district picked yet stops
        // here with the toast.
        String cityCode = null;
        String districtCode = null;
        if (mCity != null) cityCode = mCity.getCode();
        if (mDistrict != null) districtCode = mDistrict.getCode();
        if (TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(districtCode)) {
            ToastUtils.showShort("请选择地区");
            return;
        }
        Intent intent = new Intent(mActivity, SearchActivity.class);
        // Request code 3 is matched in onActivityResult, which reads the chosen item from the
        // "serializable" extra.
        intent.putExtra("int", 3);
        intent.putExtra("city_code", cityCode);
        intent.putExtra("district_code", districtCode);
        ActivityUtils.startActivityForResult(mActivity, intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled searches leave the entity untouched.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 3 && data != null) {
            Serializable obj = data.getSerializableExtra("serializable");
            // Any other payload type is ignored.
            if (obj instanceof SearchItem2) {
                SearchItem2 item = (SearchItem2) obj;
                tv_community_name.setText(null2Length0(item.getName()));
                mData2.setCommunity_number(item.getCode());
                mData2.setName(item.getName());
                mInputLiveData.postValue(mData2);

                // Fires after the entity is updated, so a failed request does not undo the chosen
                // community.
                getCommBlackWhiteList(item);
            }
        }
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.et_building_area, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditBuildingArea(Editable editable) {
        // Stores the raw text, so an empty field becomes an empty string in the entity.
        mData2.setFloor_area(editable.toString());
        mInputLiveData.postValue(mData2);
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.et_building_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditBuildingNum(Editable editable) {
        mData2.setBuilding_number(editable.toString());
        mInputLiveData.postValue(mData2);
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.et_room_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditRoomNum(Editable editable) {
        mData2.setHouse_number(editable.toString());
        mInputLiveData.postValue(mData2);
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.et_floor_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditFloorNum(Editable editable) {
        mData2.setLocated_floor(editable.toString());
        mInputLiveData.postValue(mData2);
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.et_total_floor_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditTotalFloorNum(Editable editable) {
        mData2.setTotal_floor(editable.toString());
        mInputLiveData.postValue(mData2);
    }

    @OnClick(R.id.rl_choose_building_year)
    void onChooseBuildingYear() {
        showBuildingYearPicker(mActivity);
    }

    private void showBuildingYearPicker(Context context) {
        // setType enables only the first (year) column, so only the year of the picked date
        // matters.
        new MyTimePickerBuilder(context, new OnTimeSelectListener() {
            private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
            private SimpleDateFormat yearChineseFormat = new SimpleDateFormat("yyyy年", Locale.getDefault());

            @Override
            public void onTimeSelect(Date date, View v) {
                // For a date in 1998 this yields "1998年" for display and "1998" for building_year.
                String yearDesc = yearChineseFormat.format(date);
                tv_building_year.setText(yearDesc);
                mData2.setBuilding_year(yearFormat.format(date));
                mData2.setBuildingYearDesc(yearDesc);

                mInputLiveData.postValue(mData2);
            }
        })
                .setType(new boolean[]{true, false, false, false, false, false})
                .build()
                .show();
    }

    @OnClick(R.id.tv_next)
    void onNextClick() {
        // Passes no extras; the next step gets no data through the Intent.
        ActivityUtils.startActivity(IntelEvalStep3Activity.class);
    }

    private void setupData(@NonNull IntelEvalInputEntity2 entity) {
        // Region text is joined from the three names by insertSeparator, matching the text set by
        // the region picker.
        setTextNull2Length0(tv_choose_region, MyStringUtils.insertSeparator(entity.getProvince_name(), entity.getCity_name(), entity.getDistrict_name()));
        // Rebuilds mCity and mDistrict from saved ids so community search works for a resumed
        // entity without reopening the region picker.
        if (!TextUtils.isEmpty(entity.getCity_id())) {
            mCity = new RegionItem2();
            mCity.setName(entity.getCity_name());
            mCity.setCode(entity.getCity_id());
        }
        if (!TextUtils.isEmpty(entity.getDistrict_id())) {
            mDistrict = new RegionItem2();
            mDistrict.setName(entity.getDistrict_name());
            mDistrict.setCode(entity.getDistrict_id());
        }
        setTextNull2Length0(tv_community_name, entity.getName());
        // Setting text on these EditTexts fires their afterTextChanged handlers, so loading also
        // writes each shown value back into mData2 and posts it.
        setTextNull2Length0(et_building_num, entity.getBuilding_number());
        setTextNull2Length0(et_room_num, entity.getHouse_number());
        et_floor_num.setText(null2Length0(entity.getLocated_floor()));
        et_total_floor_num.setText(null2Length0(entity.getTotal_floor()));
        et_building_area.setText(null2Length0(entity.getFloor_area()));
        setTextNull2Length0(tv_house_type, entity.getHouseTypeName());
        setTextNull2Length0(tv_house_structure, entity.getStructure_name());
        setTextNull2Length0(tv_house_towards, entity.getToward_name());
        tv_building_year.setText(null2Length0(entity.getBuildingYearDesc()));

        // Loft fields are filled only when the entity has a Loft; otherwise they keep their layout
        // defaults.
        Loft loft = entity.getLoft();
        if (loft != null) {
            et_loft_area.setText(null2Length0(loft.getArea()));
            et_loft_height.setText(null2Length0(loft.getHeight()));
        }

        // The bike garage EditTexts map to the entity's bike_gallery fields.
        String bikeGarageCount = entity.getBike_gallery_num();
        String bikeGarageArea = entity.getBike_gallery_area();
        et_bike_garage_count.setText(null2Length0(bikeGarageCount));
        et_bike_garage_area.setText(null2Length0(bikeGarageArea));

        String garageCount = entity.getGarages_num();
        String garageArea = entity.getGarages_area();
        et_garage_count.setText(null2Length0(garageCount));
        et_garage_area.setText(null2Length0(garageArea));
    }

    /**
     * Closes this step once an evaluation result event arrives on the main thread.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OnGotoEvalResultEvent event) {
        finish();
    }

    @OnClick(R.id.tv_choose_region)
    void onChooseRegionClick() {
        // Provinces are read again when building the dialog; when none are available only the
        // error toast is shown.
        if (ListUtils.notEmpty(RegionUtils.getProvinces())) {
            new MyRegionPickerDialog(RegionUtils.getProvinces(), new MyRegionPickerDialog.OnSelectListener() {
                @Override
                public void onSelect(@NonNull RegionItem2 province, @NonNull RegionItem2 city, @NonNull RegionItem2 district) {
                    mProvince = province;
                    mCity = city;
                    mDistrict = district;
                    mData2.setProvince_id(province.getCode());
                    mData2.setProvince_name(province.getName());
                    mData2.setCity_id(city.getCode());
                    mData2.setCity_name(city.getName());
                    mData2.setDistrict_id(district.getCode());
                    mData2.setDistrict_name(district.getName());
                    // setValue rather than postValue because this callback runs on the main thread
                    // and the button state updates at once.
                    mInputLiveData.setValue(mData2);

                    // Displays picker texts, which may differ from the names stored in the entity.
                    String regionText = MyStringUtils.insertSeparator(province.getPickerViewText(), city.getPickerViewText(), district.getPickerViewText());
                    tv_choose_region.setText(regionText);
                }
            }, mProvince, mCity, mDistrict)
                    .show(getSupportFragmentManager(), "");
        } else {
            RegionUtils.toastProvinceDataErr();
        }
    }

    @OnClick(R.id.rl_choose_house_type)
    void onClickHouseType() {
        showHouseTypePicker2();
    }

    private void showHouseTypePicker2() {
        // The three lists feed the three picker columns, so their indices line up with options1,
        // option2 and options3.
        final List<NameCodePair> roomList = HouseTypeUtils.getRoomList();
        final List<NameCodePair> hallList = HouseTypeUtils.getHallList();
        final List<NameCodePair> toiletList = HouseTypeUtils.getToiletList();
        OptionsPickerView pickerView = new MyOptionsPickerBuilder(mActivity,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        NameCodePair roomPair = roomList.get(options1);
                        NameCodePair hallPair = hallList.get(option2);
                        NameCodePair toiletPair = toiletList.get(options3);
                        // Display text joins the three names, while house_type stores their codes
                        // comma-joined, for example codes 3, 2 and 1 give "3,2,1".
                        String houseType = MyStringUtils.insertSeparator(roomPair.getName(), hallPair.getName(), toiletPair.getName());
                        setTextNull2Length0(tv_house_type, houseType);
                        mData2.setHouseTypeName(houseType);
                        String room = roomPair.getCode();
                        String hall = hallPair.getCode();
                        String toilet = toiletPair.getCode();
                        mData2.setHouse_type(room + "," + hall + "," + toilet);
                    }
                }).build();
        // Sets the three columns as independent lists, so each column's choice does not filter the
        // others.
        pickerView.setNPicker(roomList, hallList, toiletList);
        pickerView.show();
    }

    @OnClick(R.id.rl_choose_house_structure)
    void onClickHouseStructure() {
        // Without dictionary data the click is ignored with no message.
        if (ListUtils.notEmpty(mHouseStructureList))
            showHouseStructurePicker(mHouseStructureList);
    }

    private void showHouseStructurePicker(@NonNull final List<NameCodePair> list) {
        OptionsPickerView pickerView = new MyOptionsPickerBuilder(mActivity,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        NameCodePair data = list.get(options1);
                        // A null entry in the dictionary list is skipped and leaves the previous
                        // choice in place.
                        if (data == null) return;
                        setTextNull2Length0(tv_house_structure, data.getName());
                        mData2.setStructure(data.getCode());
                        mData2.setStructure_name(data.getName());
                    }
                })
                .build(list);
        pickerView.show();
    }

    @OnClick(R.id.rl_choose_house_towards)
    void onClickHouseTowards() {
        // Same guard as structure: nothing happens until the dictionary has loaded.
        if (ListUtils.notEmpty(mHouseTowardsList))
            showHouseTowardsPicker(mHouseTowardsList);
    }

    private void showHouseTowardsPicker(@NonNull final List<NameCodePair> list) {
        OptionsPickerView pickerView = new MyOptionsPickerBuilder(mActivity,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        NameCodePair data = list.get(options1);
                        if (data == null) return;
                        setTextNull2Length0(tv_house_towards, data.getName());
                        mData2.setToward(data.getCode());
                        mData2.setToward_name(data.getName());
                        // Orientation changes post the entity so the next button state is
                        // recomputed.
                        mInputLiveData.postValue(mData2);
                    }
                })
                .build(list);
        pickerView.show();
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.et_loft_area, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditLoftArea(Editable editable) {
        // Loft, bike garage and garage handlers only store text and do not post to mInputLiveData.
        mData2.setLoftArea(editable.toString());
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.et_loft_height, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditLoftHeight(Editable editable) {
        mData2.setLoftHeight(editable.toString());
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.et_bike_garage_count, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditBikeGarageCount(Editable editable) {
        mData2.setBike_gallery_num(editable.toString());
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.et_bike_garage_area, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditBikeGarageArea(Editable editable) {
        mData2.setBike_gallery_area(editable.toString());
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.et_garage_count, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditGarageCount(Editable editable) {
        mData2.setGarages_num(editable.toString());
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.et_garage_area, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditGarageArea(Editable editable) {
        mData2.setGarages_area(editable.toString());
    }

    /**
     * Sends the chosen community's code, city, district and name as a JSON body; a loading
     * indicator covers the request.
     */
    private void getCommBlackWhiteList(@NonNull SearchItem2 item) {
        Map<String, Object> param = new HashMap<>();
        param.put("org_code", item.getCode());
        param.put("city_id", item.getCityCode());
        param.put("district_id", item.getDistrictCode());
        param.put("name", item.getName());
        // Runs the request off the main thread with results on it, and bindUntilDestroy drops the
        // subscription when the activity is destroyed.
        ApiService.getCommunityApi()
                .getCommBlackWhiteList(RetrofitUtils.getRequestBody(new Gson().toJson(param)))
                .compose(RxSchedulers.<ApiItemsResult<Object>>ioMain())
                .compose(this.<ApiItemsResult<Object>>bindUntilDestroy())
                .subscribe(new ApiItemsObserver<Object>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }

                    // The returned items are not applied to the form.
                    @Override
                    public void onApiSuccess(ApiItemsResult<Object> result) {

                    }

                    @Override
                    public void onStart(Disposable d) {
                        // Shown when the subscription starts and hidden in onComplete.
                        showLoadingProgress();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }
                });
    }

    @OnClick(R.id.ib_back)
    void onClickBack() {
        // Uses the normal back handling, so the entity edits made here stay on the shared
        // instance.
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.intel_eval_step2;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        // No toolbar title is shown; the layout supplies its own header with the back button.
        return null;
    }
}
