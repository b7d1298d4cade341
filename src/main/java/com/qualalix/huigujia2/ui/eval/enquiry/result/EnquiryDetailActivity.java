/*
 * Shows the detail screen for one community and its enquiry result: it fills text views from two
 * serialized intent extras, draws a map centred on the community, and loads pictures, the nearest
 * facility distance and a school list from the community API. initExtra stores the extras, then
 * initView builds the POI tabs and the map, fills the views and starts the network calls. When the
 * map finishes loading, one PoiSearch per tab is created, the location is set and every tab's
 * nearby search runs. Each result is cached by tab index and drawn as markers for the selected
 * tab, either when it arrives or when the user switches tabs.
 */
package com.qualalix.huigujia2.ui.eval.enquiry.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.CommunityApi;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.CommImageGroup;
import com.qualalix.huigujia2.model.CommunityItem2;
import com.qualalix.huigujia2.model.EnquiryResult2;
import com.qualalix.huigujia2.model.Facility;
import com.qualalix.huigujia2.model.POIEnum;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.comm.NearbyPOIActivity;
import com.qualalix.huigujia2.ui.comm.SchoolActivity2;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.util.MapPOIUtils;
import com.qualalix.huigujia2.util.NumberUtils;
import com.qualalix.huigujia2.widget.MySlidingTabLayout;
import com.qualalix.huigujia2.widget.RadiusImageBanner;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import java8.util.function.Function;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class EnquiryDetailActivity extends BaseActivity {

    @BindView(R.id.tabs_community_nearby)
    MySlidingTabLayout tabs_community_nearby;

    @BindView(R.id.rating_score)
    AppCompatRatingBar rating_score;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_aver_price)
    TextView tv_aver_price;
    @BindView(R.id.tv_aver_rent)
    TextView tv_aver_rent;
    @BindView(R.id.tv_community_name)
    TextView tv_community_name;
    @BindView(R.id.tv_building_year)
    TextView tv_building_year;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_developer)
    TextView tv_developer;
    @BindView(R.id.tv_property)
    TextView tv_property;
    @BindView(R.id.tv_parking_ratio)
    TextView tv_parking_ratio;
    @BindView(R.id.tv_green_ratio)
    TextView tv_green_ratio;
    @BindView(R.id.tv_floor_area_ratio)
    TextView tv_floor_area_ratio;
    @BindView(R.id.tv_total_floor)
    TextView tv_total_floor;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_floor_num)
    TextView tv_floor_num;
    @BindView(R.id.tv_room_num)
    TextView tv_room_num;
    @BindView(R.id.tv_building_num)
    TextView tv_building_num;

    @BindView(R.id.tv_subway_distance)
    TextView tv_subway_distance;
    @BindView(R.id.tv_schools)
    TextView tv_schools;

    @BindView(R.id.tv_community_name_top)
    TextView tv_community_name_top;
    @BindView(R.id.tv_location_top)
    TextView tv_location_top;
    @BindView(R.id.rib_simple_usage)
    RadiusImageBanner rib_simple_usage;
    @BindView(R.id.layout_house_plate)
    View layout_house_plate;
    @BindView(R.id.tv_plate)
    TextView tv_plate;

    @BindView(R.id.bmapView)
    MapView mMapView;

    /**
     * Results of the nearby search, keyed by the tab index that asked for them, so switching tabs
     * can redraw markers without searching again.
     */
    private SparseArray<List<PoiInfo>> mPoiSparseArray = new SparseArray<>();

    /**
     * One PoiSearch per tab, using the same index keys as mPoiSparseArray; every entry is
     * destroyed in onDestroy.
     */
    private SparseArray<PoiSearch> mPoiSearchSparseArray = new SparseArray<>();
    private BaiduMap mBdMap;
    /**
     * Community position used as the centre of every nearby search and passed on when the map is
     * clicked; null until setLocationData runs.
     */
    private LatLng mLocation;

    /**
     * Set only by setData once it has started the searches, so onMapLoaded knows whether it still
     * has to set the location itself.
     */
    private boolean mPoiSearchStarted;
    /**
     * Becomes true at the end of initPOISearch; until then setData cannot start searches because
     * there are no PoiSearch objects yet.
     */
    private boolean mPoiSearchInitSuccess;

    private CommunityItem2 mData;
    private EnquiryResult2 mResult;

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        Serializable serializable = intent.getSerializableExtra("serializable");
        if (serializable instanceof CommunityItem2) {
            mData = (CommunityItem2) serializable;
        }
        serializable = intent.getSerializableExtra("serializable2");
        if (serializable instanceof EnquiryResult2) {
            mResult = (EnquiryResult2) serializable;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.enquiry_detail_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "";
    }

    @Override
    public void initView() {
        initTabLayout();
        initMapView();

        setData(mData);
        // Runs after setData, so on the views both methods fill, whatever setTextNull2Length0 sets
        // here is applied last.
        setupData2(mResult);

        // All three requests are keyed by the community number, so they are skipped when there is
        // no community extra.
        if (mData != null) {
            getCommunityPics(mData.getNumber());
            getSubways(mData.getNumber(), "202");
            getSchools(mData.getNumber());
        }
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mMapView != null) {
            BaiduMap map = mMapView.getMap();
            if (map != null) {
                map.setMyLocationEnabled(false);
            }
            mMapView.onDestroy();
            mMapView = null;
        }
        if (mPoiSearchSparseArray != null && mPoiSearchSparseArray.size() > 0) {
            for (int i = 0; i < mPoiSearchSparseArray.size(); ++i) {
                mPoiSearchSparseArray.valueAt(i).destroy();
            }
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_schools)
    void onSchoolClick() {
        // mSchools only fills when getSchools ran, and that only happens when mData is non-null,
        // so mData.getName() below is reached only with a community.
        if (!ListUtils.notEmpty(mSchools)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("community", mData.getName());
        // The cast holds because mSchools is declared as an ArrayList, which is Serializable.
        bundle.putSerializable("serializable", (Serializable) mSchools);
        ActivityUtils.startActivity(bundle, SchoolActivity2.class);
    }

    private void initTabLayout() {
        tabs_community_nearby.setIndicatorWidthEqualTitle(true);
        // The tab titles come from MapPOIUtils.getLivingFacilities(). The position of each tab is
        // the key used in both sparse arrays.
        tabs_community_nearby.setTabs(new ArrayList<>(Arrays.asList(MapPOIUtils.getLivingFacilities())));
        tabs_community_nearby.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Redraws the map with the cached results for the new tab; if that tab's search
                // has not answered yet, the map is just cleared.
                setupPoiMarker(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Builds a static map: zoom controls and all gestures are off, so the user can only tap it to
     * open the full nearby view.
     */
    private void initMapView() {
        mMapView.showZoomControls(false);
        mBdMap = mMapView.getMap();
        UiSettings uiSettings = mBdMap.getUiSettings();
        uiSettings.setZoomGesturesEnabled(false);
        uiSettings.setScrollGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        mBdMap.setMyLocationEnabled(true);
        mBdMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded() {
                // PoiSearch objects are created only here, so no search can run before the map has
                // loaded.
                initPOISearch();
                // Covers the usual case where setData ran before the map was ready: the location
                // is set now from the community and the searches start.
                if (!mPoiSearchStarted && mData != null) {
                    LatLng latLng = mData.getLatLng();
                    setLocationData(latLng.latitude, latLng.longitude);
                    startPOISearch();
                }
                startPOISearch();
            }
        });
        mBdMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {
                // mLocation is passed as it stands, so it is null if no community location has
                // been set yet.
                Bundle bundle = new Bundle();
                bundle.putParcelable("parcelable", mLocation);
                ActivityUtils.startActivity(bundle, NearbyPOIActivity.class);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves map POI taps to the map's default handling.
                return false;
            }
        });
        // FOLLOWING mode makes the map follow the location data set in setLocationData. The
        // transparent icon keeps the location dot invisible, so the layer only serves to centre
        // the map on the community.
        MyLocationConfiguration locationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,
                false, BitmapDescriptorFactory.fromResource(R.color.transparent));
        mBdMap.setMyLocationConfiguration(locationConfiguration);
        mBdMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
    }

    private void initPOISearch() {
        // Creates one PoiSearch per tab in order, so index i here matches tab position i and the
        // key used by startPOISearch.
        List<POIEnum> POIs = tabs_community_nearby.getPOIs();
        if (ListUtils.notEmpty(POIs)) {
            for (int i = 0; i < POIs.size(); ++i) {
                PoiSearch poiSearch = PoiSearch.newInstance();
                mPoiSearchSparseArray.put(i, poiSearch);
                // Each listener captures its own tab index, so a reply stores its POIs under the
                // tab that asked for them.
                final int finalI = i;
                poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

                    @Override
                    public void onGetPoiResult(PoiResult result) {
                        List<PoiInfo> allPoi = result.getAllPoi();
                        mPoiSparseArray.put(finalI, allPoi);
                        // Draws markers only if the reply belongs to the selected tab; results for
                        // other tabs wait in the cache until their tab is chosen.
                        if (tabs_community_nearby.getCurrentTab() == finalI) {
                            setupPoiMarker(finalI);
                        }
                    }

                    @Override
                    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

                    }

                    @Override
                    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

                    }

                    @Override
                    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

                    }
                });
            }
        }
        // Set even when there are no tabs, so later setData calls treat the search setup as done.
        mPoiSearchInitSuccess = true;
    }

    private void startPOISearch() {
        List<POIEnum> POIs = tabs_community_nearby.getPOIs();
        if (ListUtils.notEmpty(POIs)) {
            for (int i = 0; i < POIs.size(); ++i) {
                POIEnum poiEnum = POIs.get(i);
                String poiName = poiEnum.getPoiName();
                // A missing PoiSearch for an index is skipped, so calling this before
                // initPOISearch does nothing.
                PoiSearch poiSearch = mPoiSearchSparseArray.get(i);
                if (poiSearch != null) {
                    searchNearbyPOI(poiSearch, poiName, mLocation);
                }
            }
        }
    }

    private void searchNearbyPOI(@NonNull PoiSearch poiSearch, String keyword, LatLng latLng) {
        // Without a keyword or a centre there is nothing to search, so the call returns without a
        // request.
        if (TextUtils.isEmpty(keyword) || latLng == null)
            return;
        // Asks for the first page only, at most 20 results within a radius of 1000 around the
        // community, with scope 1.
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .keyword(keyword)
                .location(latLng)
                .radius(1000)
                .pageNum(0)
                .pageCapacity(20)
                .scope(1));
    }


    private void setupPoiMarker(int position) {
        // Clears every overlay before adding the new tab's markers, so markers from different tabs
        // never mix.
        mBdMap.clear();

        List<PoiInfo> list = mPoiSparseArray.get(position);
        if (ListUtils.notEmpty(list)) {
            for (PoiInfo info : list) {
                addPOIMarker(mActivity, info);
            }
        }
    }


    /**
     * Silently skips when there is no context, because the marker icon is built from a new
     * ImageView.
     */
    private void addPOIMarker(Context context, @NonNull PoiInfo info) {
        if (context == null)
            return;
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_simple_poi);
        // The bitmap is rendered from a new ImageView on every call, so each marker gets its own
        // descriptor.
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(icon);
        MarkerOptions options = new MarkerOptions().position(info.location)
                .icon(descriptor)
                .alpha(0.8f)
                .draggable(false);
        mBdMap.addOverlay(options);
    }

    /**
     * Stores the point for later searches and map clicks, and sends it to the location layer,
     * which recentres the map in FOLLOWING mode.
     */
    private void setLocationData(double lat, double lng) {
        mLocation = new LatLng(lat, lng);
        MyLocationData myLocationData = new MyLocationData.Builder()
                .latitude(lat)
                .longitude(lng)
                .build();
        mBdMap.setMyLocationData(myLocationData);
    }

    private void setData(@Nullable CommunityItem2 data) {
        // Starts the searches only once PoiSearch objects exist; otherwise onMapLoaded starts them
        // later.
        if (data != null && mPoiSearchInitSuccess) {
            LatLng latLng = data.getLatLng();
            setLocationData(latLng.latitude, latLng.longitude);
            mPoiSearchStarted = true;
            startPOISearch();
        }
        tv_community_name_top.setText(null2SingleLine(data == null ? null : data.getName()));
        tv_location_top.setText(null2SingleLine(data == null ? null : data.getLocation()));
        // The score string is parsed, divided by 10 and scaled to the star count: for example, a
        // score of "8.5" on a 5-star bar gives 0.85 × 5 = 4.25 stars.
        rating_score.setRating(data == null ? 0 : (NumberUtils.parseFloat(data.getScore()) / 10) * rating_score.getNumStars());
        // The "分" suffix is added only when there is a score, so an empty score goes through
        // null2SingleLine as null.
        tv_score.setText(null2SingleLine(data == null || TextUtils.isEmpty(data.getScore()) ? null : data.getScore() + "分"));
        tv_aver_price.setText(null2SingleLine(data == null ? null : data.getSaleAvePrice()));
        tv_aver_rent.setText(null2SingleLine(data == null ? null : data.getRentAvePrice()));
        tv_community_name.setText(null2SingleLine(data == null ? null : data.getName()));
        tv_building_year.setText(null2SingleLine(data == null ? null : data.getBuilding_year()));
        // Unlike the neighbouring fields, the location text goes through null2Length0 instead of
        // null2SingleLine.
        tv_location.setText(null2Length0(data == null ? null : data.getLocation()));
        tv_developer.setText(null2SingleLine(data == null ? null : data.getDeveloper()));
        tv_property.setText(null2SingleLine(data == null ? null : data.getPropertyCompany()));
        tv_parking_ratio.setText(null2SingleLine(data == null ? null : data.getParkingSpotRatio()));
        tv_green_ratio.setText(null2SingleLine(data == null ? null : data.getGreenRatio()));
        tv_floor_area_ratio.setText(null2SingleLine(data == null ? null : data.getPlotRatio()));
    }

    private void setupData2(@Nullable EnquiryResult2 result) {
        // Without a result the views keep what setData gave them; the floor, room, building and
        // area fields stay unset.
        if (result == null)
            return;
        setTextNull2Length0(tv_community_name_top, result.getName());
        setTextNull2Length0(tv_location_top, result.getLocation());
        setTextNull2Length0(tv_community_name, result.getName());
        setTextNull2Length0(tv_building_year, result.getBuilding_year());
        setTextNull2Length0(tv_location, result.getLocation());
        setTextNull2Length0(tv_developer, result.getDevelopers());
        setTextNull2Length0(tv_property, result.getProperty_company());
        setTextNull2Length0(tv_building_num, result.getBuilding_number());
        setTextNull2Length0(tv_room_num, result.getHouse_number());
        setTextNull2Length0(tv_area, result.getFloor_area());
        setTextNull2Length0(tv_floor_num, result.getLocated_floor());
        setTextNull2Length0(tv_total_floor, result.getTotal_floor());
    }

    /**
     * The type code is passed through unchanged; initView calls this with "202" and shows the
     * reply as the nearest distance.
     */
    private void getSubways(String commCode, String type) {
        ApiService.getCommunityApi().getFacilities(commCode, type)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<Facility>() {

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<Facility> result) {
                        // Replies that fail isSuccessAndBodyNotNull leave the distance view
                        // unchanged.
                        if (!isSuccessAndBodyNotNull(result))
                            return;
                        List<Facility> items = result.getItems();
                        getNearestSubway(items);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onStart(Disposable d) {
                    }
                });
    }

    private void getNearestSubway(List<Facility> data) {
        // -1 marks "no distance", which shows getSingleLine() rather than a number.
        int distance = -1;
        if (ListUtils.notEmpty(data)) {
            List<Integer> distances = new ArrayList<>();
            for (Facility facility : data) {
                if (facility == null)
                    continue;
                distances.add(facility.getDistance());
            }
            // Null facilities are skipped, so a list of only nulls also gives -1. For example,
            // distances 850, 320 and 600 give 320, shown as "320米".
            distance = distances.isEmpty() ? -1 : Collections.min(distances);
        }
        tv_subway_distance.setText(distance < 0 ? getSingleLine() : distance + "米");
    }

    private List<Facility> mSchools = new ArrayList<>();

    /**
     * Rebuilds the whole text from the full list on each call, so it can run again as more replies
     * arrive.
     */
    private void setSchools(List<Facility> schools) {
        if (schools == null)
            return;
        StringBuilder builder = new StringBuilder();
        StreamSupport.stream(schools)
                .filter((info) -> {
                    return info != null;
                })
                .sorted((o1, o2) -> {
                    // Sorting by the parsed sub-category code keeps the order the same whatever
                    // order the replies come in: codes "103" and "101" put the "101" name first.
                    int o1Code = NumberUtils.parseInt(o1.getSubCategoryCode());
                    int o2Code = NumberUtils.parseInt(o2.getSubCategoryCode());
                    return o1Code - o2Code;
                })
                .forEach(info -> {
                    // separator between names, none before the first one
                    if (builder.length() > 0) {
                        builder.append("、");
                    }
                    builder.append(info.getName());
                });
        // If every entry is null the builder stays empty and the empty string is passed to
        // null2SingleLine.
        tv_schools.setText(null2SingleLine(builder.toString()));
    }

    private void getSchools(String commCode) {
        // Emptied first so a new load does not keep facilities from an earlier one.
        mSchools.clear();

        CommunityApi api = ApiService.getCommunityApi();
        // Sends one getFacilities request for each of the six type codes and merges them into one
        // stream, so each reply reaches onApiSuccess on its own and in any order.
        Observable.merge(StreamSupport.stream(Arrays.asList("101", "102", "103", "104", "105", "106"))
                .map(new Function<String, Observable<ApiItemsResult<Facility>>>() {

                    @Override
                    public Observable<ApiItemsResult<Facility>> apply(String type) {
                        return api.getFacilities(commCode, type);
                    }
                }).collect(Collectors.toList()))
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<Facility>() {

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<Facility> result) {
                        if (!isSuccessAndBodyNotNull(result))
                            return;
                        List<Facility> items = result.getItems();
                        // Each successful reply is appended and the whole list is shown again, so
                        // the school text grows as replies arrive. A failed reply only leaves its
                        // own type out.
                        if (items != null) {
                            mSchools.addAll(items);
                        }
                        setSchools(mSchools);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onStart(Disposable d) {

                    }
                });
    }

    private void getCommunityPics(String commCode) {
        ApiService.getCommunityApi().getCommImages(commCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<CommImageGroup>() {

                    @Override
                    public void onApiSuccess(ApiItemsResult<CommImageGroup> result) {
                        // Only the first image group is shown; with no group the banner is left
                        // untouched.
                        CommImageGroup data = result.getFirstItem();
                        if (data == null)
                            return;
                        List<BannerItem> images = data.getImages();
                        Logger.w("Images:" + new Gson().toJson(images));
                        // A light grey placeholder shows while images load, then the banner starts
                        // scrolling through the group's images.
                        rib_simple_usage
                                .setPlaceHolderDrawable(new ColorDrawable(ColorUtils.string2Int("#FFEFEFEF")))
                                .setSource(images)
                                .startScroll();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onStart(Disposable d) {

                    }
                });
    }
}
