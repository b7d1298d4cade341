/*
 * Shows a community's detail screen for a CommunityItem2 passed as the "serializable" extra.
 * setData fills the text fields and rating bar. Banner images, nearest-subway distance and nearby
 * schools come from community API requests that end when the activity is destroyed. A static Baidu
 * map draws nearby points of interest for the selected tab. There is one PoiSearch per tab,
 * results are cached by tab index, and two flags let either setData or the map-loaded callback
 * start the searches, whichever can run first.
 */
package com.qualalix.huigujia2.ui.comm;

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
import com.qualalix.huigujia2.model.Facility;
import com.qualalix.huigujia2.model.POIEnum;
import com.qualalix.huigujia2.network.RxSchedulers;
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

public class CommMoreDetailActivity extends BaseActivity {

    /**
     * Community being shown. Stays null when the extra is missing or has another type; the display
     * code below then falls back to placeholders and skips the network requests.
     */
    private CommunityItem2 mData;

    @BindView(R.id.tv_community_name_top)
    TextView tv_community_name_top;
    @BindView(R.id.tv_location_top)
    TextView tv_location_top;

    @BindView(R.id.rating_score)
    AppCompatRatingBar rating_score;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_aver_price)
    TextView tv_aver_price;
    @BindView(R.id.tv_aver_rent)
    TextView tv_aver_rent;

    @BindView(R.id.tabs_community_nearby)
    MySlidingTabLayout tabs_community_nearby;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.tv_plate)
    TextView tv_plate;
    @BindView(R.id.tv_subway_distance)
    TextView tv_subway_distance;

    @BindView(R.id.layout_house_plate)
    View layout_house_plate;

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

    @BindView(R.id.tv_schools)
    TextView tv_schools;

    @BindView(R.id.rib_simple_usage)
    RadiusImageBanner rib_simple_usage;

    private BaiduMap mBdMap;
    private LatLng mLocation;
    /**
     * Search results keyed by tab index. Filled asynchronously by each PoiSearch listener and read
     * whenever a tab's markers are drawn.
     */
    private SparseArray<List<PoiInfo>> mPoiSparseArray = new SparseArray<>();
    /**
     * One PoiSearch per tab index, created in initPOISearch and destroyed in onDestroy.
     */
    private SparseArray<PoiSearch> mPoiSearchSparseArray = new SparseArray<>();
    /**
     * Set once initPOISearch has run, which only happens after the map has loaded. setData checks
     * it so it never starts searching before the searches exist.
     */
    private boolean mPoiSearchInitSuccess;
    /**
     * Set when setData starts the searches, so the map-loaded callback does not start a second
     * round for the same location.
     */
    private boolean mPoiSearchStarted;

    /**
     * Collects schools from all six category requests. It is also the list handed to
     * SchoolActivity2.
     */
    private List<Facility> mSchools = new ArrayList<>();

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        // Any other payload type leaves mData null rather than failing.
        Serializable serializable = intent.getSerializableExtra("serializable");
        if (serializable instanceof CommunityItem2) {
            mData = (CommunityItem2) serializable;
        }
    }

    @Override
    public void initView() {
        // Tabs are set up before the map so that getPOIs already returns the tab list when the
        // map-loaded callback builds the searches.
        initTabLayout();
        initMapView();
        // Runs before the map has loaded, so at this point it normally only fills text; the map
        // callback starts the searches later.
        setData(mData);
        if (mData != null) {
            // These requests need the community number, so they are skipped when no community was
            // passed.
            getCommunityPics(mData.getNumber());
            getSubways(mData.getNumber(), "202");
            getSchools(mData.getNumber());
        }
    }

    @Override
    public void onResume() {
        // The Baidu MapView must receive the activity lifecycle calls to pause and resume its
        // rendering.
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
        // Each per-tab search is released before the map is torn down.
        if (mPoiSearchSparseArray != null && mPoiSearchSparseArray.size() > 0) {
            for (int i = 0; i < mPoiSearchSparseArray.size(); i++) {
                PoiSearch poiSearch = mPoiSearchSparseArray.valueAt(i);
                poiSearch.destroy();
            }
        }
        if (mMapView != null) {
            // Turns off the my-location layer enabled in initMapView before the view is destroyed,
            // then drops the view reference.
            BaiduMap baiduMap = mMapView.getMap();
            if (baiduMap != null) {
                baiduMap.setMyLocationEnabled(false);
            }
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.layout_schools)
    void onSchoolClick() {
        // mSchools only fills through getSchools, which runs only when mData is non-null, so mData
        // is set whenever this branch is reached. The cast works because the field holds an
        // ArrayList, which is Serializable.
        if (ListUtils.notEmpty(mSchools)) {
            Bundle bundle = new Bundle();
            bundle.putString("community", mData.getName());
            bundle.putSerializable("serializable", (Serializable) mSchools);
            ActivityUtils.startActivity(bundle, SchoolActivity2.class);
        }
    }

    private void initTabLayout() {
        tabs_community_nearby.setIndicatorWidthEqualTitle(true);
        // Tab order sets the index used for searches, cached results and markers alike.
        tabs_community_nearby.setTabs(new ArrayList<>(Arrays.asList(MapPOIUtils.getLivingFacilities())));
        tabs_community_nearby.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Redraws markers from the cache. A tab whose results have not arrived yet shows
                // an empty map until its listener redraws it.
                setupPoiMarker(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initMapView() {
        // Zoom, scroll, rotate and overlook gestures and the compass are all disabled, so the map
        // is a fixed preview; a tap opens the full nearby screen instead.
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
                // Searches can only be created once the map is ready. The flag check leaves the
                // search start here only when setData has not already started it.
                initPOISearch();
                if (!mPoiSearchStarted && mData != null) {
                    LatLng latLng = mData.getLatLng();
                    setLocationData(latLng.latitude, latLng.longitude);
                    startPOISearch();
                }
            }
        });
        mBdMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Intent intent = new Intent(mActivity, NearbyPOIActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // mLocation is still null if the tap comes before a location was set.
                intent.putExtra("parcelable", mLocation);
                ActivityUtils.startActivity(intent);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves map POI taps to the map's default handling.
                return false;
            }
        });
        // FOLLOWING mode recenters the map on every location update. The location icon is built
        // from a transparent color resource.
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, false, BitmapDescriptorFactory.fromResource(R.color.transparent));
        mBdMap.setMyLocationConfiguration(configuration);
        // Zoom level 15 is paired with the 1000 m search radius used below.
        mBdMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
    }

    private void setLocationData(double latitude, double longitude) {
        // Stored for the searches and for the map-click handoff. Feeding the same point as
        // my-location data makes the following map center on the community.
        mLocation = new LatLng(latitude, longitude);
        MyLocationData locationData = new MyLocationData.Builder()
                .latitude(latitude)
                .longitude(longitude).build();
        mBdMap.setMyLocationData(locationData);
    }

    private void initPOISearch() {
        // One search is built per tab. Each listener captures its own index, so results land in
        // the matching cache slot even though responses arrive in any order.
        List<POIEnum> pois = tabs_community_nearby.getPOIs();
        if (ListUtils.notEmpty(pois)) {
            for (int i = 0; i < pois.size(); i++) {
                PoiSearch poiSearch = PoiSearch.newInstance();
                mPoiSearchSparseArray.put(i, poiSearch);
                final int index = i;
                poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                    @Override
                    public void onGetPoiResult(PoiResult poiResult) {
                        List<PoiInfo> infoList = poiResult.getAllPoi();
                        mPoiSparseArray.put(index, infoList);
                        // Only the visible tab redraws. Other tabs' results wait in the cache
                        // until the user selects them.
                        if (tabs_community_nearby.getCurrentTab() == index) {
                            setupPoiMarker(index);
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
        // Set even when there are no tabs, so setData treats searching as ready either way.
        mPoiSearchInitSuccess = true;
    }

    private void startPOISearch() {
        List<POIEnum> pois = tabs_community_nearby.getPOIs();
        if (ListUtils.notEmpty(pois)) {
            // Tab i is searched with the search object stored at i, using the tab's POI name as
            // the keyword.
            for (int i = 0; i < pois.size(); i++) {
                String poiName = pois.get(i).getPoiName();
                PoiSearch poiSearch = mPoiSearchSparseArray.get(i);
                if (poiSearch != null) {
                    searchNearbyPOI(poiSearch, poiName, mLocation);
                }
            }
        }
    }

    private void searchNearbyPOI(@NonNull PoiSearch poiSearch, String keyword, LatLng location) {
        // A search needs both a keyword and a location; otherwise nothing is sent and that tab
        // stays empty.
        if (!TextUtils.isEmpty(keyword) && location != null) {
            // Asks for the first page of up to 20 results within 1000 m of the community, with
            // scope 1.
            poiSearch.searchNearby(new PoiNearbySearchOption().keyword(keyword).location(location).radius(1000).pageNum(0)
                    .pageCapacity(20).scope(1));
        }
    }

    private void setupPoiMarker(int position) {
        // Clearing removes every overlay first, so switching tabs replaces the markers instead of
        // adding to them.
        mBdMap.clear();
        List<PoiInfo> poiInfos = mPoiSparseArray.get(position);
        if (ListUtils.notEmpty(poiInfos)) {
            for (PoiInfo poiInfo : poiInfos) {
                addPOIMarker(mActivity, poiInfo);
            }
        }
    }

    private void addPOIMarker(Context context, @NonNull PoiInfo poiInfo) {
        if (context == null) {
            return;
        }
        // A new ImageView is rendered into a bitmap descriptor for each marker. The markers are
        // slightly transparent and cannot be dragged.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_simple_poi);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromView(imageView);
        MarkerOptions markOptions = new MarkerOptions()
                .position(poiInfo.location)
                .icon(icon).alpha(0.8f).draggable(false);
        mBdMap.addOverlay(markOptions);
    }

    private void setData(@Nullable CommunityItem2 data) {
        // This branch only runs if the map has already loaded. Otherwise the map callback sets the
        // location and starts the searches itself.
        if (data != null && mPoiSearchInitSuccess) {
            LatLng latLng = data.getLatLng();
            setLocationData(latLng.latitude, latLng.longitude);
            mPoiSearchStarted = true;
            startPOISearch();
        }
        tv_community_name_top.setText(null2SingleLine(data != null ? data.getName() : null));
        tv_location_top.setText(null2SingleLine(data != null ? data.getLocation() : null));

        // Maps a score on a 0–10 scale onto the bar's stars. For example, a score of "8.5" on a
        // 5-star bar gives 8.5 / 10 × 5 = 4.25 stars. No data gives 0.
        rating_score.setRating(data != null ? NumberUtils.parseFloat(data.getScore()) / 10f * rating_score.getNumStars() : 0f);
        // The unit suffix is added only to a non-empty score, so a missing score shows the
        // placeholder instead of a bare suffix.
        tv_score.setText(null2SingleLine(data != null && !TextUtils.isEmpty(data.getScore()) ? data.getScore() + "分" : null));
        tv_aver_price.setText(null2SingleLine(data != null ? data.getSaleAvePrice() : null));
        tv_aver_rent.setText(null2SingleLine(data != null ? data.getRentAvePrice() : null));
        tv_community_name.setText(null2SingleLine(data != null ? data.getName() : null));
        tv_building_year.setText(null2SingleLine(data != null ? data.getBuilding_year() : null));
        // The lower address field uses null2Length0, while every other field here uses
        // null2SingleLine.
        tv_location.setText(null2Length0(data != null ? data.getLocation() : null));
        tv_developer.setText(null2SingleLine(data != null ? data.getDeveloper() : null));
        tv_property.setText(null2SingleLine(data != null ? data.getPropertyCompany() : null));
        tv_parking_ratio.setText(null2SingleLine(data != null ? data.getParkingSpotRatio() : null));
        tv_green_ratio.setText(null2SingleLine(data != null ? data.getGreenRatio() : null));
        tv_floor_area_ratio.setText(null2SingleLine(data != null ? data.getPlotRatio() : null));
    }

    private void getSubways(String commCode, String typeCode) {
        // bindUntilDestroy stops delivery after the activity is destroyed. The result is used only
        // when isSuccessAndBodyNotNull passes, so a failed request leaves the subway text
        // unchanged.
        ApiService.getCommunityApi().getFacilities(commCode, typeCode).compose(RxSchedulers.ioMain()).compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<Facility>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<Facility> result) {
                        if (isSuccessAndBodyNotNull(result)) {
                            getNearestSubway(result.getItems());
                        }
                    }

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getNearestSubway(List<Facility> data) {
        // -1 marks "no distance found". For example, distances 850, 420 and 1200 give 420 and show
        // "420米". An empty list stays at -1.
        int nearest = -1;
        if (ListUtils.notEmpty(data)) {
            List<Integer> list = new ArrayList<>();
            for (Facility item : data) {
                if (item == null) {
                    continue;
                }
                list.add(item.getDistance());
            }
            // The null filter above can leave list empty when every item is null, and
            // Collections.min throws on an empty collection, so it runs only when an entry remains.
            if (!list.isEmpty()) {
                nearest = Collections.min(list);
            }
        }
        // Any negative value, including a negative distance from the server, shows the placeholder
        // instead of a number.
        tv_subway_distance.setText(nearest < 0 ? getSingleLine() : (nearest + "米"));
    }

    /**
     * 设置周边学校
     *
     * @param schools 附近学校
     */
    private void setSchools(List<Facility> schools) {
        if (schools != null) {
            final StringBuilder builder = new StringBuilder();
            // Null entries are dropped. The rest are sorted by their numeric sub-category code in
            // ascending order and joined with "、". For example, codes "3" and "1" put the code-1
            // school first, however the responses arrived.
            StreamSupport.stream(schools).filter(f -> f != null)
                    .sorted((f1, f2) -> NumberUtils.parseInt(f1.getSubCategoryCode()) - NumberUtils.parseInt(f2.getSubCategoryCode()))
                    .forEach(f -> {
                        if (builder.length() != 0) {
                            builder.append("、");
                        }
                        builder.append(f.getName());
                    });
            // An empty list gives an empty builder, which is passed through null2SingleLine like
            // the other fields.
            tv_schools.setText(null2SingleLine(builder.toString()));
        }
    }

    /**
     * 获取附近学校信息
     *
     * @param commCode 小区号
     */
    private void getSchools(String commCode) {
        // Clearing first keeps a repeated call from duplicating schools.
        mSchools.clear();
        @SuppressWarnings("UnnecessaryLocalVariable")
        final CommunityApi api = ApiService.getCommunityApi();
        // Each code becomes its own facility request for the same community. Observable.merge runs
        // them together and passes each response to the observer as it arrives.
        List<String> codes = Arrays.asList("101", "102", "103", "104", "105", "106");
        Observable.merge(StreamSupport.stream(codes).map(new Function<String, Observable<ApiItemsResult<Facility>>>() {
            @Override
            public Observable<ApiItemsResult<Facility>> apply(String typeCode) {
                return api.getFacilities(commCode, typeCode);
            }
        }).collect(Collectors.toList())).compose(RxSchedulers.ioMain()).compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<Facility>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<Facility> result) {
                        // Each successful response is appended and the whole text is rebuilt. The
                        // school line therefore grows as categories arrive, and setSchools' sort
                        // keeps its order stable.
                        if (isSuccessAndBodyNotNull(result)) {
                            List<Facility> body = result.getItems();
                            if (body != null) {
                                mSchools.addAll(body);
                            }
                            setSchools(mSchools);
                        }
                    }

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取小区图片
     *
     * @param commCode 小区号
     */
    private void getCommunityPics(String commCode) {
        ApiService.getCommunityApi().getCommImages(commCode).compose(RxSchedulers.ioMain()).compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<CommImageGroup>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<CommImageGroup> result) {
                        // Only the first image group is shown. Without a group, the banner is left
                        // untouched.
                        CommImageGroup group = result.getFirstItem();
                        if (group != null) {
                            List<BannerItem> images = group.getImages();
                            Logger.w("Images:" + new Gson().toJson(images));
                            // A light grey placeholder shows while images load, and scrolling
                            // starts as soon as the source is set.
                            rib_simple_usage.setPlaceHolderDrawable(new ColorDrawable(ColorUtils.string2Int("#FFEFEFEF")))
                                    .setSource(images).startScroll();
                        }
                    }

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        // Layout that supplies every view bound above.
        return R.layout.community_detail_activity;
    }

    @Override
    @Nullable
    public String getToolBarTitle() {
        // Returns an empty string, so the toolbar gets no title text.
        return "";
    }
}
