/*
 * Collects the inputs for a house valuation enquiry and submits them. Each picker, text field and
 * search result writes into one EnquiryInputEntity2, then re-posts it to mLiveData, whose observer
 * enables the next button only while paramsIsOk() holds. Three sources fill the option data: a
 * cached or requested house dictionary through mHouseLiveData, a collateral/business category tree
 * from the API, and a spoken address passed in the intent. initView relies on initExtra having run
 * first, because it uses mData2 and mHouseLiveData created there. Pressing next posts the entity
 * as JSON and opens the community screen or the result screen, depending on whether a floor area
 * was entered.
 */
package com.qualalix.huigujia2.ui.eval.enquiry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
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
import com.qualalix.huigujia2.api.observer.SimpleApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.CollateralBizCategory;
import com.qualalix.huigujia2.model.EnquiryInputEntity2;
import com.qualalix.huigujia2.model.EnquiryResult2;
import com.qualalix.huigujia2.model.HouseDict;
import com.qualalix.huigujia2.model.NameCodePair;
import com.qualalix.huigujia2.model.RegionItem2;
import com.qualalix.huigujia2.model.SearchItem2;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.comm.CommunityActivity;
import com.qualalix.huigujia2.ui.common.SearchActivity;
import com.qualalix.huigujia2.ui.eval.enquiry.result.EnquiryResultActivity;
import com.qualalix.huigujia2.util.CacheUtils;
import com.qualalix.huigujia2.util.CityUtils;
import com.qualalix.huigujia2.util.DictUtils;
import com.qualalix.huigujia2.util.HouseTypeUtils;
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
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EnquiryInputActivity extends BaseActivity {

    @BindView(R.id.btn_toggle)
    ToggleButton btn_toggle;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.layout_more_info)
    View layout_more_info;
    @BindView(R.id.tv_choose_region)
    TextView tv_choose_region;
    @BindView(R.id.tv_biz_cate)
    TextView tv_biz_cate;
    @BindView(R.id.tv_collateral_cate)
    TextView tv_collateral_cate;
    @BindView(R.id.tv_community)
    TextView tv_community;
    @BindView(R.id.et_building_num)
    EditText et_building_num;
    @BindView(R.id.et_room_num)
    EditText et_room_num;
    @BindView(R.id.et_floor_num)
    EditText et_floor_num;
    @BindView(R.id.et_total_floor_num)
    EditText et_total_floor_num;
    @BindView(R.id.et_area)
    EditText et_area;
    @BindView(R.id.tv_house_type)
    TextView tv_house_type;
    @BindView(R.id.tv_house_structure)
    TextView tv_house_structure;
    @BindView(R.id.tv_house_towards)
    TextView tv_house_towards;
    @BindView(R.id.tv_year_count)
    TextView tv_year_count;
    @BindView(R.id.tv_building_year)
    TextView tv_building_year;

    /**
     * The one entity edited in place by every handler; the same instance is re-posted to mLiveData
     * and finally serialized as the request body.
     */
    private EnquiryInputEntity2 mData2;
    /**
     * Filled by the house dictionary observer; the three lists stay null until a dictionary
     * arrives, and their pickers do nothing until then.
     */
    private List<String> mHouseYearCountList;
    private List<NameCodePair> mHouseTowardsList;
    private List<NameCodePair> mHouseStructureList;
    /**
     * Posting the same mutable instance is only a trigger to re-run paramsIsOk() and refresh the
     * next button's enabled state.
     */
    private MutableLiveData<EnquiryInputEntity2> mLiveData;
    private MutableLiveData<HouseDict> mHouseLiveData;

    /**
     * Current region selection, passed back to the region dialog as its initial position; the
     * community search needs both mCity and mDistrict.
     */
    private RegionItem2 mProvince;
    private RegionItem2 mCity;
    private RegionItem2 mDistrict;

    /**
     * Category tree from the first item of the API response; the two category pickers do nothing
     * while it is null.
     */
    private CollateralBizCategory mCollateralBizCategory;
    private String mSpoken; // 语音输入的地址，如 "桐芳巷小区3栋201室"

    @Override
    protected void initExtra(@NonNull Intent it) {
        super.initExtra(it);
        // Created before initEvalDict and before initView's initDataObserver, which posts this
        // instance.
        mData2 = new EnquiryInputEntity2();
        // mHouseLiveData must exist before initView, which either sets it or hands it to
        // DictUtils.requestHouseDict.
        initEvalDict();
        // Prefills only province and city, from the cached city of the "city_code" extra if any,
        // else from the located city, and only when all four of its codes and names are non-empty.
        // mDistrict and the region fields of mData2 stay unset, so the community search stays
        // blocked until a region is picked.
        mSpoken = it.getStringExtra("string");
        RegionItem2 locatingCity = CityUtils.getLocatingCity();
        // Every cached city is compared with the extra, so if several match, the last one wins;
        // with no match, the located city is kept.
        for (RegionItem2 city : CacheUtils.getAllCities2()) {
            if (TextUtils.equals(city.getCode(), it.getStringExtra("city_code"))) {
                locatingCity = city;
            }
        }
        if (locatingCity != null && MyStringUtils.notEmpty(locatingCity.getProvince_code(),
                locatingCity.getProvince_name(), locatingCity.getCode(), locatingCity.getName())) {
            mProvince = new RegionItem2();
            mProvince.setCode(locatingCity.getProvince_code());
            mProvince.setName(locatingCity.getProvince_name());
            mCity = new RegionItem2();
            mCity.setCode(locatingCity.getCode());
            mCity.setName(locatingCity.getName());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.enquiry_input_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        setImmerseMode();
        // The initial setValue evaluates paramsIsOk() once, so the next button starts in the right
        // state before any input.
        initDataObserver(mData2);
        HouseDict houseDict = DictUtils.getHouseDict();
        // With no cached dictionary, the request is given mHouseLiveData so that the observer from
        // initEvalDict can fill the three option lists.
        if (houseDict == null) {
            DictUtils.requestHouseDict(mHouseLiveData, mActivity);
        } else {
            mHouseLiveData.setValue(houseDict);
        }
        // The result only lands in mCollateralBizCategory; until it does, taps on the two category
        // fields are ignored.
        getCollateralAndBiz();
        // The spoken address fills the building, room and floor fields; the name before them is
        // what the community search opens with.
        if (mSpoken != null) {
            // For "桐芳巷小区3栋201室" the building field gets "3" and the room field "201", while the
            // floor pattern finds nothing and setText(null) leaves that field empty.
            et_building_num.setText(spokenPart("(\\w+)[栋幢]"));
            et_room_num.setText(spokenPart("(\\w+)室"));
            et_floor_num.setText(spokenPart("(\\w+)层"));
        }
    }

    /** The first group of the pattern in the spoken text, or null. */
    private String spokenPart(String regex) {
        // The pattern is compiled on each call; Java's \w is ASCII word characters by default, so
        // a group of \w+ holds only the letters, digits or underscores just before the marker
        // character.
        Matcher matcher = Pattern.compile(regex).matcher(mSpoken);
        return matcher.find() ? matcher.group(1) : null;
    }

    private void initDataObserver(@NonNull EnquiryInputEntity2 data) {
        mLiveData = new MutableLiveData<>();
        mLiveData.observe(this, new Observer<EnquiryInputEntity2>() {
            @Override
            public void onChanged(EnquiryInputEntity2 entity) {
                // paramsIsOk() on the entity decides which inputs are required; this activity only
                // mirrors its answer onto the button.
                tv_next.setEnabled(entity.paramsIsOk());
            }
        });
        mLiveData.setValue(data);
    }

    private void initEvalDict() {
        mHouseLiveData = new MutableLiveData<>();
        mHouseLiveData.observe(this, new Observer<HouseDict>() {
            @Override
            public void onChanged(HouseDict houseDict) {
                // A null dictionary leaves the three lists as they were instead of clearing them.
                if (houseDict == null) {
                    return;
                }
                mHouseTowardsList = houseDict.getTowards();
                mHouseYearCountList = houseDict.getPeriods();
                mHouseStructureList = houseDict.getStructure();
            }
        });
    }

    @OnClick(R.id.tv_community)
    void onChooseCommunityClick() {
        // Both a city code and a district code are needed, and mDistrict is set only by the region
        // dialog, so a city prefilled from the intent alone is not enough.
        if (mCity == null || TextUtils.isEmpty(mCity.getCode()) ||
                mDistrict == null || TextUtils.isEmpty(mDistrict.getCode())) {
            ToastUtils.showShort("请选择地区");

        } else {
            Intent it = new Intent(mActivity, SearchActivity.class);
            // The request code 3 goes both into the "int" extra and into startActivityForResult,
            // and onActivityResult matches on it.
            it.putExtra("int", 3); // 请求码
            it.putExtra("city_code", mCity.getCode());
            it.putExtra("district_code", mDistrict.getCode());
            // Lazily takes the non-word run at the start that is directly followed by optional
            // word characters and a marker; for "桐芳巷小区3栋201室" the search opens with "桐芳巷小区", and
            // it is null if the text starts with a word character.
            it.putExtra("search_input", mSpoken == null ? null : spokenPart("^(\\W+?)\\w*[栋幢室层]"));
            ActivityUtils.startActivityForResult(mActivity, it, 3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent it) {
        super.onActivityResult(requestCode, resultCode, it);
        // resultCode is not checked; any returned intent that carries a SearchItem2 under
        // "serializable" is applied.
        if (3 == requestCode && it != null) {
            Serializable serializable = it.getSerializableExtra("serializable");

            if (serializable instanceof SearchItem2) {
                SearchItem2 searchItem2 = (SearchItem2) serializable;
                // 设置
                tv_community.setText(null2Length0(searchItem2.getName()));
                // The community code and name go into the entity, and the repost lets the button
                // re-check validity.
                mData2.setCommunity_number(searchItem2.getCode());
                mData2.setName(searchItem2.getName());
                mLiveData.setValue(mData2);
            }
        }
    }

    @OnTextChanged(value = R.id.et_building_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onBuildingNumChanged(@NonNull Editable s) {
        // Each text handler stores the raw text, with no trimming or number parsing, and reposts,
        // so validity is re-checked on every edit.
        mData2.setBuilding_number(s.toString()); // 楼栋号
        mLiveData.setValue(mData2);
    }

    @OnTextChanged(value = R.id.et_room_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onRoomNumChanged(@NonNull Editable s) {
        mData2.setHouse_number(s.toString()); // 房号
        mLiveData.setValue(mData2);
    }

    @OnTextChanged(value = R.id.et_floor_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onFloorNumChanged(@NonNull Editable s) {
        mData2.setLocated_floor(s.toString()); // 所在楼层
        mLiveData.setValue(mData2);
    }

    @OnTextChanged(value = R.id.et_total_floor_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTotalFloorNumChanged(@NonNull Editable s) {
        mData2.setTotal_floor(s.toString()); // 总楼层数
        mLiveData.setValue(mData2);
    }

    @OnTextChanged(value = R.id.et_area, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAreaChanged(@NonNull Editable s) {
        mData2.setFloor_area(s.toString()); // 房屋面积
        mLiveData.setValue(mData2);
    }

    @OnClick(R.id.tv_next)
    void onNextClick() {
        // mData2 is created in initExtra; the button itself is enabled only while paramsIsOk()
        // holds.
        if (mData2 != null) {
            getHouseEnquiry2(mData2);
        }
    }

    @OnClick(R.id.tv_choose_region)
    void onChooseRegionClick() {
        // The dialog needs the province tree loaded; otherwise RegionUtils shows its error toast
        // and nothing opens.
        if (ListUtils.notEmpty(RegionUtils.getProvinces())) {
            MyRegionPickerDialog dialog = new MyRegionPickerDialog(RegionUtils.getProvinces(),
                    new MyRegionPickerDialog.OnSelectListener() {
                        @Override
                        public void onSelect(@NonNull RegionItem2 pro, @NonNull RegionItem2 cit, @NonNull RegionItem2 dis) {
                            // Codes and names are stored both in the fields used by the community
                            // search and in the entity that is submitted.
                            mProvince = pro;
                            mCity = cit;
                            mDistrict = dis;
                            // data
                            mData2.setProvince_id(pro.getCode());
                            mData2.setProvince_name(pro.getName());
                            mData2.setCity_id(cit.getCode());
                            mData2.setCity_name(cit.getName());
                            mData2.setDistrict_id(dis.getCode());
                            mData2.setDistrict_name(dis.getName());
                            mLiveData.setValue(mData2);
                            // ui
                            String result = MyStringUtils.insertSeparator(pro.getPickerViewText(), cit.getPickerViewText(), dis.getPickerViewText());
                            tv_choose_region.setText(result);
                        }
                    }, mProvince, mCity, mDistrict);
            dialog.show(getSupportFragmentManager(), "");
        } else {
            RegionUtils.toastProvinceDataErr();
        }
    }

    @OnClick(R.id.tv_biz_cate)
    void onChooseBizCate() {
        if (mCollateralBizCategory != null) {
            List<NameCodePair> business_category = mCollateralBizCategory.getBusiness_category();
            if (ListUtils.notEmpty(business_category)) {
                // The second-level lists are read with list2.get(options1), so they must be
                // indexed by first-level position.
                List<List<NameCodePair>> list2 = ListUtils.convertNameCodePairList2(business_category);
                showBizPicker(business_category, list2);
            }
        }
    }

    @OnClick(R.id.tv_collateral_cate)
    void onChooseCollateralCate() {
        if (mCollateralBizCategory != null) {
            List<NameCodePair> collateral_category = mCollateralBizCategory.getCollateral_category();
            if (ListUtils.notEmpty(collateral_category)) {
                List<List<NameCodePair>> list2 = ListUtils.convertNameCodePairList2(collateral_category);
                showCollateralPicker(collateral_category, list2);
            }
        }
    }

    private void getCollateralAndBiz() {
        ApiService.getEvalApi().getCollateralBiz()
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new SimpleApiItemsObserver<CollateralBizCategory>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<CollateralBizCategory> result) {
                        // Only the first item of a successful, non-empty result is kept; a failed
                        // request leaves the category pickers inert.
                        if (isSuccessAndBodyNotNull(result)) {
                            mCollateralBizCategory = result.getFirstItem();
                        }
                    }
                });
    }

    /**
     * Two-level picker for the collateral category. The first level is stored as soon as it is
     * non-null, and the sub-level only when the chosen first-level item has children. The label
     * shows both texts, with an empty string for a missing level.
     */
    private void showCollateralPicker(@NonNull List<NameCodePair> list1, @NonNull List<List<NameCodePair>> list2) {
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                NameCodePair type1 = list1.size() > 0 ? (NameCodePair) list1.get(options1) : null;
                if (type1 != null) {
                    mData2.setCollateralCateType(type1);
                    mLiveData.setValue(mData2);
                }
                // 返回的分别是三个级别的选中位置
                NameCodePair type2 = list2.size() > 0
                        && list2.get(options1).size() > 0 ?
                        list2.get(options1).get(options2) : null;
                if (type2 != null) {
                    mData2.setCollateralCateSubType(type2);
                    mLiveData.setValue(mData2);
                }
                // show result
                String s1 = type1 == null ? "" : type1.getPickerViewText();
                String s2 = type2 == null ? "" : type2.getPickerViewText();
                tv_collateral_cate.setText(MyStringUtils.insertSeparator(s1, s2));
                // A first-level pick without a sub-level still keeps the main type, but the toast
                // asks for a complete choice.
                if (type2 == null) {
                    ToastUtils.showShort("请选择正确的押品分类");
                }
            }
        })
                .buildList2(list1, list2)
                .show();
    }

    /**
     * Same two-level flow as showCollateralPicker, writing the business category type and subtype
     * instead.
     */
    private void showBizPicker(@NonNull List<NameCodePair> list1, @NonNull List<List<NameCodePair>> list2) {
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                NameCodePair type1 = list1.size() > 0 ? (NameCodePair) list1.get(options1) : null;
                if (type1 != null) {
                    mData2.setBizCategoryType(type1);
                    mLiveData.setValue(mData2);
                }
                // 返回的分别是三个级别的选中位置
                NameCodePair type2 = list2.size() > 0
                        && list2.get(options1).size() > 0 ?
                        list2.get(options1).get(options2) : null;
                if (type2 != null) {
                    mData2.setBizCategorySubType(type2);
                    mLiveData.setValue(mData2);
                }
                // show result
                String s1 = type1 == null ? "" : type1.getPickerViewText();
                String s2 = type2 == null ? "" : type2.getPickerViewText();
                tv_biz_cate.setText(MyStringUtils.insertSeparator(s1, s2));
                if (type2 == null) {
                    ToastUtils.showShort("请选择正确的业务分类");
                }
            }
        })
                .buildList2(list1, list2)
                .show();
    }

    @OnClick(R.id.tv_house_type)
    void onClickHouseType() {
        showHouseTypePicker2();
    }

    private void showHouseTypePicker2() {
        List<NameCodePair> roomList = HouseTypeUtils.getRoomList();
        List<NameCodePair> hallList = HouseTypeUtils.getHallList();
        List<NameCodePair> toiletList = HouseTypeUtils.getToiletList();
        // Room, hall and toilet are three independent wheels; each callback index is a position in
        // its own list.
        OptionsPickerView pvOptions = new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                NameCodePair room = roomList.get(options1);
                NameCodePair hall = hallList.get(options2);
                NameCodePair toilet = toiletList.get(options3);

                // The label uses the names, while the entity gets the codes.
                setTextNull2Length0(tv_house_type, MyStringUtils.insertSeparator(room.getName(), hall.getName(), toilet.getName()));
                String s1 = room.getCode();
                String s2 = hall.getCode();
                String s3 = toilet.getCode();
                // Stored as comma-joined codes in room, hall, toilet order, e.g. codes "2", "1",
                // "1" give "2,1,1"; the entity is not re-posted, so this pick does not re-check
                // the next button.
                mData2.setHouse_type(s1 + "," + s2 + "," + s3);
            }
        }).build();
        // setNPicker sets unlinked lists, so any combination of the three can be chosen.
        pvOptions.setNPicker(roomList, hallList, toiletList);
        pvOptions.show();
    }

    @OnClick(R.id.tv_house_towards)
    void onClickHouseTowards() {
        if (ListUtils.notEmpty(mHouseTowardsList)) {
            showHouseTowardsPicker(mHouseTowardsList);
        }
    }

    private void showHouseTowardsPicker(@NonNull List<NameCodePair> list1) {
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                NameCodePair item1 = list1.get(options1);
                if (item1 == null) {
                    return;
                }
                // Orientation sets both code and name on the entity without re-posting, like the
                // other optional detail pickers.
                setTextNull2Length0(tv_house_towards, item1.getName());
                mData2.setToward(item1.getCode());
                mData2.setToward_name(item1.getName());
            }
        })
                .build(list1)
                .show();
    }

    @OnClick(R.id.tv_year_count)
    void onClickYearCount() {
        if (ListUtils.notEmpty(mHouseYearCountList)) {
            showYearCountPicker(mHouseYearCountList);
        }
    }

    private void showYearCountPicker(@NonNull List<String> list1) {
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                String item1 = list1.get(options1);
                if (item1 == null) {
                    return;
                }
                // The label adds a "年" suffix, while the raw dictionary string is stored.
                setTextNull2Length0(tv_year_count, item1 + "年");
                mData2.setProperty_years(item1);
            }
        })
                .build(list1)
                .show();
    }

    @OnClick(R.id.tv_building_year)
    void onChooseBuildingYear() {
        showBuildingYearPicker(mActivity);
    }

    private void showBuildingYearPicker(Context context) {
        new MyTimePickerBuilder(context, new OnTimeSelectListener() {
            // Each listener instance has its own formatters: the stored value is the bare
            // four-digit year, and the label adds "年".
            private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy", Locale.getDefault());
            private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年", Locale.getDefault());
            @Override
            public void onTimeSelect(Date date, View v) {
                mData2.setBuilding_year(sdf1.format(date));
                String s = sdf2.format(date);
                tv_building_year.setText(s);
            }
        })
                .setType(new boolean[]{true, false, false, false, false, false})
                .build()
                .show();
    }

    @OnClick(R.id.tv_house_structure)
    void onClickHouseStructure() {
        if (ListUtils.notEmpty(mHouseStructureList)) {
            showHouseStructurePicker(mHouseStructureList);
        }
    }

    private void showHouseStructurePicker(@NonNull List<NameCodePair> list1) {
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                NameCodePair item1 = list1.get(options1);
                if (item1 == null) {
                    return;
                }
                setTextNull2Length0(tv_house_structure, item1.getName());
                mData2.setStructure(item1.getCode());
                mData2.setStructure_name(item1.getName());
            }
        })
                .build(list1)
                .show();
    }

    @OnCheckedChanged(R.id.btn_toggle)
    void onToggleButton(CompoundButton buttonView, boolean isChecked) {
        // The toggle only shows or hides the optional details block and flips the arrow; it does
        // not clear values already entered there.
        layout_more_info.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        buttonView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                isChecked ? R.drawable.ic_blue_up : R.drawable.ic_blue_down, 0);
    }

    private void getHouseEnquiry2(@NonNull EnquiryInputEntity2 entity2) {
        // The whole entity is serialized by Gson, so every field set so far, including optional
        // details, goes into the JSON body.
        String jsonStr = new Gson().toJson(entity2);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // FormBody.create resolves to RequestBody's static create, so the body is raw JSON with
        // the given media type, not form-encoded.
        RequestBody body = FormBody.create(mediaType, jsonStr);

        ApiService.getEnquiryApi().getHouseEnquiry(body)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<EnquiryResult2>() {
                    @Override
                    @NonNull
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onStart(Disposable d) {
                        // The progress indicator is shown on subscription and hidden in
                        // onComplete.
                        showLoadingProgress();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<EnquiryResult2> result) {
                        if (isSuccessAndBodyNotNull(result)) {
                            EnquiryResult2 r = result.getFirstItem();
                            if (r != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("serializable", r);
                                // An empty floor area sends the result to the community screen,
                                // and a filled one to the valuation result screen; both receive
                                // the first result item under "serializable".
                                if (TextUtils.isEmpty(entity2.getFloor_area())) {
                                    ActivityUtils.startActivity(bundle, CommunityActivity.class);
                                } else {
                                    ActivityUtils.startActivity(bundle, EnquiryResultActivity.class);
                                }
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.action_bar_back)
    void onClickBack() {
        // Handles the back icon in the custom action bar, since getToolBarTitle returns null for
        // this screen.
        onBackPressed();
    }
}
