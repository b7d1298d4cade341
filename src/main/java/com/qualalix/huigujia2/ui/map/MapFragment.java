/*
 * Shows a Baidu map with a tab bar. The first tab lists communities inside the visible map area,
 * and the other tabs list nearby points of interest found by keyword searches around the map
 * centre. onViewCreated sets up the tabs and the map, observes the located city and fetches the
 * tab definitions; when those arrive, one PoiSearch per keyword is created and run. Each time the
 * camera settles at zoom 15 or more, the community list for the screen bounds is refetched and
 * every POI search reruns; results rewrite the tab titles with counts, and markers are redrawn
 * only for the tab currently selected. Reverse geocoding of each settled centre keeps the shown
 * city name and the static city code in step.
 */
package com.qualalix.huigujia2.ui.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.orhanobut.logger.Logger;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.observer.SimpleApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseFragment;
import com.qualalix.huigujia2.model.CommunityItem2;
import com.qualalix.huigujia2.model.POITab;
import com.qualalix.huigujia2.model.PoiSearchPair;
import com.qualalix.huigujia2.model.RegionItem2;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.comm.CommunityActivity;
import com.qualalix.huigujia2.ui.comm.NearbyCommunityListActivity;
import com.qualalix.huigujia2.ui.common.CityPickActivity;
import com.qualalix.huigujia2.ui.common.SearchActivity;
import com.qualalix.huigujia2.util.CityUtils;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.widget.MySlidingTabLayout;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Community markers and POI markers share one map, so each redraw clears every overlay first, and
 * only the selected tab's markers are on screen at a time.
 */
public class MapFragment extends BaseFragment {

    @BindView(R.id.bmapView)
    MapView mMapView;

    @BindView(R.id.tabs)
    MySlidingTabLayout tabs;

    // 当前选择的城市code
    private static String mCityCode;
    /**
     * Created lazily by geoCityName on the first settled camera move and destroyed in onDestroy.
     */
    private GeoCoder mGeoCoder;
    /**
     * Reverse geocoding looks up a code only when the new name differs from this one, so panning
     * inside one city sends no extra requests.
     */
    private String mCityName;

    /**
     * Set once in onMapLoaded. The location observer checks it to decide whether to centre the map
     * now or leave that to onMapLoaded.
     */
    private boolean isMapLoaded;
    // 定位到的小区位置
    private LatLng mLocatingPosition;
    private BaiduMap mBdMap;

    @BindView(R.id.tv_loc_city)
    TextView tv_loc_city;

    /**
     * Holds only the latest community-list request, so getCommunityInMap can dispose it before
     * starting a newer viewport query.
     */
    private Disposable mDisposable;
    /**
     * Last community result, redrawn when tab 0 is selected again.
     */
    private List<CommunityItem2> mCommunityList;

    /**
     * Keyed by tab position, from 1 up; each list holds one PoiSearch per non-empty keyword of
     * that tab. Rebuilt by initPOISearch2, run by startPOISearch2 and destroyed in onDestroy.
     */
    private SparseArray<List<PoiSearchPair>> mPoiSearchSparseArray2 = new SparseArray<>();
    /**
     * Keyed by tab position, then by the keyword's index in that tab's key list; the values are
     * that keyword's latest results. Entries persist between searches and are replaced one keyword
     * at a time as results arrive.
     */
    private SparseArray<SparseArray<List<PoiInfo>>> mPoiSparseArray2 = new SparseArray<>();

    public static MapFragment newInstance() {
        Bundle args = new Bundle();
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.map_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initMapView runs before initLocCityObserver so mBdMap is assigned before the observer
        // can use it; the tab fetch comes last because its callback reads the tab layout and map
        // set up here.
        initTabLayout();
        initMapView();
        initLocCityObserver();
        getMapPOITab2();
    }

    /**
     * 获取定位城市 & 设置城市
     */
    private void initLocCityObserver() {
        CityUtils.getLocCityLiveData().observe(getViewLifecycleOwner(), new Observer<RegionItem2>() {

            // Per-observer flag: only the first non-null region sets the position and name and
            // moves the camera. Later emissions, including those posted by getCityInfo, only
            // update the city code.
            private boolean getLocPosition;

            @Override
            public void onChanged(RegionItem2 regionItem2) {
                if (regionItem2 == null) {
                    return;
                }
                if (!getLocPosition) {
                    getLocPosition = true;
                    mLocatingPosition = regionItem2.getLatLng();
                    mCityName = regionItem2.getName();
                    setLocationCity(regionItem2.getName());
                    // If the map is not loaded yet, onMapLoaded centres later using
                    // mLocatingPosition.
                    if (isMapLoaded) {
                        mapTargetTo(regionItem2.getLatLng());
                        getCommunityInMap(mBdMap);
                    }
                }
                // An empty code keeps the previous one.
                if (!TextUtils.isEmpty(regionItem2.getCode())) {
                    mCityCode = regionItem2.getCode();
                }
            }
        });
    }

    private void setLocationCity(String city) {
        // An empty name leaves the label as it was, hidden if it was never shown.
        if (!TextUtils.isEmpty(city)) {
            tv_loc_city.setText(city);
            tv_loc_city.setVisibility(View.VISIBLE);
        }
    }

    // 点击城市
    @OnClick(R.id.tv_loc_city)
    void onLocCityClick() {
        if (isUserLogin()) {
            // The picked city comes back in onActivityResult under the same request code, 100.
            startActivityForResult(new Intent(getContext(), CityPickActivity.class), 100);
        }
    }

    // 搜索点击
    @OnClick(R.id.ll_search_bar)
    void onSearchBarClick() {
        Bundle bundle = new Bundle();
        // Null until any city code is known.
        bundle.putString("city_code", mCityCode);
        ActivityUtils.startActivity(bundle, SearchActivity.class);
    }

    // 点击附近楼盘
    @OnClick(R.id.tv_building)
    void onBuildingClick() {
        if (isUserLogin()) {
            // Uses the current camera target, so the list covers the area being viewed rather than
            // the located position.
            LatLng llCenter = mBdMap.getMapStatus().target;
            Bundle bundle = new Bundle();
            bundle.putParcelable("parcelable", llCenter);
            bundle.putString("string", mCityCode);
            ActivityUtils.startActivity(bundle, NearbyCommunityListActivity.class);
        }
    }

    private void initTabLayout() {

        tabs.setIndicatorWidthEqualTitle(true);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Position 0 is the community tab; other positions index getPOITabs and are the
                // same keys used in mPoiSparseArray2.
                if (position == 0) {
                    setupCommunityMarker(mCommunityList);
                } else {
                    setupPoiMarker(position, tabs.getPOITabs().get(position));
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * 为指定的tab设置汇集Marker
     * @param tabPosition
     * @param poiTab
     */
    private void setupPoiMarker(
            int tabPosition,
            @NonNull POITab poiTab) {

        // Removes all overlays, community markers included.
        mMapView.getMap().clear();
        SparseArray<List<PoiInfo>> sparseArray = mPoiSparseArray2.get(tabPosition, new SparseArray<>());

        // Keys of this array are keyword positions from the search listener, read here by index
        // whatever their values. A tab with no results yet gets the default empty array, which is
        // not stored, so nothing is drawn.
        for (int list = 0; list < sparseArray.size(); list++) {
            List<PoiInfo> poiList = sparseArray.valueAt(list);

            if (ListUtils.notEmpty(poiList)) {
                for (PoiInfo poiInfo : poiList) {
                    addPOIMarker(getContext(), poiInfo, poiTab);
                }
            }
        }
    }

    /**
     * Rotation and tilt gestures are turned off so the map stays flat and north-up, which lets two
     * screen corners stand for a plain latitude and longitude box in getCommunityInMap.
     */
    private void initMapView() {

        // 获取地图控件引用
        mBdMap = mMapView.getMap();
        // With FOLLOWING mode configured below, the location data set in mapTargetTo is what moves
        // the camera onto a point.
        mBdMap.setMyLocationEnabled(true);

        UiSettings settings = mBdMap.getUiSettings();
        settings.setRotateGesturesEnabled(false);
        settings.setOverlookingGesturesEnabled(false);

        mBdMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Runs on every settle, even when zoomed out below the marker threshold.
                geoCityName(mapStatus.target);

                // Below zoom 15 all markers are cleared and no queries are sent, while the tab
                // counts keep their last values. For example, settling at 14.5 clears the map;
                // settling at 15.0 refetches communities and POIs.
                if (mapStatus.zoom < 15.0f) {
                    mBdMap.clear();
                    return;
                }

                getCommunityInMap(mBdMap);
                startPOISearch2();
            }
        });

        mBdMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                Logger.w("onMapLoaded");
                // Returns when the bound view is already null.
                if (mMapView == null) {
                    return;
                }
                // Scale control offset of 16 dp and 20 dp, converted to pixels.
                mMapView.setScaleControlPosition(new Point(ConvertUtils.dp2px(16), ConvertUtils.dp2px(20)));
                isMapLoaded = true;
                // The map loaded after the location arrived, so centring happens here; otherwise
                // the observer does it.
                if (mLocatingPosition != null) {
                    mapTargetTo(mLocatingPosition);
                    getCommunityInMap(mBdMap);
                }
            }
        });

        // The transparent icon hides the location marker, and false turns off the direction
        // indicator.
        MyLocationConfiguration config =
                new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.FOLLOWING,
                        false,
                        BitmapDescriptorFactory.fromResource(com.qualalix.huigujia2.R.color.transparent));
        mBdMap.setMyLocationConfiguration(config);
        // The starting zoom of 18 is above the threshold of 15, so the first settle loads markers.
        mBdMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18.0f));

        // Every click is consumed. Only community markers carry a bundle holding a CommunityItem2,
        // and the whole bundle is forwarded to CommunityActivity under the key "serializable"; POI
        // markers have no extra info, so clicking them does nothing.
        mBdMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle extraInfo = marker.getExtraInfo();
                if (extraInfo == null) {
                    return true;
                }
                Serializable serializable = extraInfo.getSerializable("serializable");
                if (serializable instanceof CommunityItem2) {
                    ActivityUtils.startActivity(extraInfo, CommunityActivity.class);
                    return true;
                }
                return true;
            }
        });

    }

    /**
     * 获取屏幕内小区
     */
    private void getCommunityInMap(@NonNull BaiduMap baiduMap) {

        MapView mapView = mMapView;
        if (mapView == null) {
            return;
        }

        // mapView位置
        int[] locationOnScreen = new int[2];
        mapView.getLocationOnScreen(locationOnScreen);

        // Corners span x from 0 to the view width, with y offset by the view's top on screen. For
        // example, a view at top 200 with width 1080 and height 1000 gives (0,200) and
        // (1080,1200).
        Point ptLeftTop = new Point();
        ptLeftTop.x = 0;
        ptLeftTop.y = locationOnScreen[1];

        Point ptRightBottom = new Point();
        ptRightBottom.x = mapView.getWidth();
        ptRightBottom.y = locationOnScreen[1] + mapView.getHeight();

        Logger.d("leftTop:" + ptLeftTop + "-rightBottom:" + ptRightBottom);

        Projection projection = baiduMap.getProjection();
        // Before the map can project, no request is made.
        if (projection == null) {
            return;
        }

        LatLng llLeftTop = projection.fromScreenLocation(ptLeftTop);
        LatLng llRightBottom = projection.fromScreenLocation(ptRightBottom);
        Logger.d("llLeftTop:" + llLeftTop + "-llRightBottom:" + llRightBottom);

        // Cancels the previous request so an older response cannot arrive later and redraw stale
        // markers.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        getCommunityList(llLeftTop, llRightBottom);
    }

    // 居中到定位位置
    @OnClick(R.id.iv_location)
    void onLocationClick() {
        toLocatingPosition();
    }

    private void toLocatingPosition() {
        // 定位后强制以定位位置为准
        mCityCode = CityUtils.getLocatingCityCode();

        // Before the first location arrives, only the code changes.
        if (mLocatingPosition != null) {
            mapTargetTo(mLocatingPosition);
        }
    }

    private void mapTargetTo(double latitude, double longitude) {
        // Zoom is set to 18 first; the location data then recentres the map under FOLLOWING mode.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(18.0f);
        mBdMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        MyLocationData locData = new MyLocationData.Builder()
                .latitude(latitude)
                .longitude(longitude)
                .build();
        mBdMap.setMyLocationData(locData);
    }

    private void mapTargetTo(LatLng latLng) {
        // A region without coordinates leaves the camera unchanged.
        if (latLng == null) {
            return;
        }
        mapTargetTo(latLng.latitude, latLng.longitude);
    }

    @Override
    public void onResume() {
        // MapView must receive the host lifecycle calls, so they are forwarded here.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
        //activity 暂停时同时暂停地图控件
    }

    @Override
    public void onDestroy() {
        // The geocoder, the map's location layer and the MapView are released, then every POI
        // search; the static city code survives.
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }

        if (mMapView != null) {
            BaiduMap map = mMapView.getMap();
            if (map != null) {
                map.setMyLocationEnabled(false);
            }
            mMapView.onDestroy();
        }

        // 销毁搜索
        if (mPoiSearchSparseArray2 != null && mPoiSearchSparseArray2.size() > 0) {
            // Walks the searches the same way destroyPoiSearches does, but leaves the entries in
            // the array.
            for (int tabIndex = 0; tabIndex < mPoiSearchSparseArray2.size(); tabIndex++) {
                List<PoiSearchPair> pairArrayList = mPoiSearchSparseArray2.valueAt(tabIndex);
                if (ListUtils.notEmpty(pairArrayList)) {
                    for (PoiSearchPair pair : pairArrayList) {
                        if (pair == null) {
                            continue;
                        }
                        PoiSearch poiSearch = pair.getPoiSearch();
                        if (poiSearch != null) {
                            poiSearch.destroy();
                        }
                    }
                }
            }
        }
        super.onDestroy();
    }

    /**
     * Releases every existing search and empties the array, so initPOISearch2 starts from nothing
     * each time the tabs are loaded.
     */
    private void destroyPoiSearches() {
        for (int i = 0; i < mPoiSearchSparseArray2.size(); i++) {
            List<PoiSearchPair> pairs = mPoiSearchSparseArray2.valueAt(i);
            if (ListUtils.notEmpty(pairs)) {
                for (PoiSearchPair pair : pairs) {
                    if (pair != null && pair.getPoiSearch() != null) {
                        pair.getPoiSearch().destroy();
                    }
                }
            }
        }
        mPoiSearchSparseArray2.clear();
    }

    private void initPOISearch2() {

        destroyPoiSearches();
        // Tab titles are rewritten in place by index, so this list must line up with the POI tab
        // positions.
        List<String> sortTab = tabs.getTabs();
        final List<POITab> poiTabs = tabs.getPOITabs();
        // With fewer than two tabs there are no POI tabs to search.
        if (!ListUtils.notEmpty(poiTabs) || poiTabs.size() <= 1) {
            return;
        }
        // 过滤掉第一个Tab
        for (int tabIndex = 1; tabIndex < poiTabs.size(); tabIndex++) {
            final POITab tabItem = poiTabs.get(tabIndex);
            if (tabItem == null) {
                continue;
            }
            final String tabName = tabItem.getName();
            final List<String> poiKeys = tabItem.getPOIKeys();
            if (!ListUtils.notEmpty(poiKeys)) {
                continue;
            }

            final List<PoiSearchPair> poiSearchList = new LinkedList<>();

            for (final String keyword : poiKeys) {
                if (TextUtils.isEmpty(keyword)) {
                    continue;
                }

                // The put happens only once a non-empty keyword is found, so a tab whose keywords
                // are all empty gets no entry; later puts store the same list again.
                mPoiSearchSparseArray2.put(tabIndex, poiSearchList);

                PoiSearch poiSearch = PoiSearch.newInstance();
                poiSearchList.add(new PoiSearchPair(poiSearch, keyword));

                // indexOf returns the first match, so duplicate keywords share one key and
                // overwrite each other's results. Empty keywords still take an index, so the keys
                // can have gaps: keys ["", "a", "b"] give positions 1 and 2.
                final int keyPosition = poiKeys.indexOf(keyword);
                final int tabPosition = tabIndex;
                poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                    @Override
                    public void onGetPoiResult(PoiResult poiResult) {
                        // A null list is counted as zero below.
                        List<PoiInfo> allPoi = poiResult.getAllPoi();
                        SparseArray<List<PoiInfo>> sparseArray = mPoiSparseArray2.get(tabPosition, new SparseArray<>());
                        // This keyword's previous result is replaced; other keywords keep theirs
                        // until their own searches report.
                        sparseArray.put(keyPosition, allPoi);
                        mPoiSparseArray2.put(tabPosition, sparseArray);

                        if (tabs != null) {
                            int count = 0;
                            for (int key = 0; key < sparseArray.size(); key++) {
                                List<PoiInfo> poiInfos = sparseArray.valueAt(key);
                                count += poiInfos == null ? 0 : poiInfos.size();
                            }

                            // The title is the tab name plus the sum over all keywords, for
                            // example "Name(7)" when two keywords returned 5 and 2.
                            String tabSb = String.format(Locale.getDefault(), "%s(%d)", tabName, count);
                            sortTab.set(tabPosition, tabSb);
                            tabs.notifyDataSetChanged();

                            // Markers are redrawn only if this tab is on screen; otherwise they
                            // are drawn when it is selected.
                            int currentTab = tabs.getCurrentTab();
                            if (currentTab == tabPosition) {
                                setupPoiMarker(tabPosition, tabItem);
                            }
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
    }

    private void startPOISearch2() {

        // Walks every registered tab by index, whatever its key. A tab with no non-empty keywords
        // has no entry, so no search runs for it.
        for (int tabIndex = 0; tabIndex < mPoiSearchSparseArray2.size(); tabIndex++) {

            List<PoiSearchPair> pairList = mPoiSearchSparseArray2.valueAt(tabIndex);
            for (PoiSearchPair pair : pairList) {
                PoiSearch poiSearch = pair.getPoiSearch();
                searchNearbyPOI(poiSearch, pair.getKey());
            }
        }
    }

    /**
     * Each search is centred on the map view's middle point at the moment of the call; results
     * arrive asynchronously in the listener set in initPOISearch2.
     */
    private void searchNearbyPOI(@NonNull PoiSearch poiSearch, String keyword) {
        MapView mapView = mMapView;
        if (mapView == null) {
            return;
        }

        // mapView位置
        int[] locationOnScreen = new int[2];
        mapView.getLocationOnScreen(locationOnScreen);

        Point ptLeftTop = new Point();
        // For example, width 1080, top 200 and height 1000 give the point (540,700).
        ptLeftTop.x = mMapView.getWidth() / 2;
        ptLeftTop.y = locationOnScreen[1] + mMapView.getHeight() / 2;

        Projection projection = mMapView.getMap().getProjection();
        if (projection == null) {
            return;
        }
        LatLng llCenter = projection.fromScreenLocation(ptLeftTop);
        // Radius 1000, first page, at most 20 results, scope 1.
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .keyword(keyword).location(llCenter).radius(1000).pageNum(0).pageCapacity(20).scope(1)
        );
    }

    /**
     * POI markers carry no extra info, so the click listener ignores them.
     */
    private void addPOIMarker(Context context, @NonNull PoiInfo poiInfo, @NonNull POITab poiTab) {
        if (context == null) {
            return;
        }
        // Inflated with the map view as parent for layout params but not attached; the view is
        // only rendered into the marker bitmap.
        View markerView = LayoutInflater.from(context).inflate(com.qualalix.huigujia2.R.layout.map_poi_marker, mMapView, false);
        TextView textView = markerView.findViewById(com.qualalix.huigujia2.R.id.tv_poi);
        String name = poiInfo.getName();
        // A fixed suffix is added to the name only when the tab code equals "JTSS".
        textView.setText(TextUtils.equals(poiTab.getCode(), "JTSS") ? name + "站" : name);

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(markerView);
        MarkerOptions options = new MarkerOptions()
                .position(poiInfo.location)
                .icon(bitmap)
                .alpha(0.8f)
                .draggable(false);
        mBdMap.addOverlay(options);
    }


    private void getCommunityList(@NonNull LatLng leftTop, @NonNull LatLng rightBottom) {
        // Bounds are passed as top latitude, bottom latitude, left longitude, right longitude.
        ApiService.getCommunityApi()
                .getCommunityList(
                        leftTop.latitude, rightBottom.latitude, leftTop.longitude, rightBottom.longitude)
                .compose(RxSchedulers.ioMain()).compose(bindUntilDestroy())
                .subscribe(new SimpleApiItemsObserver<CommunityItem2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Saved so the next viewport query can cancel this one.
                        mDisposable = d;
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<CommunityItem2> result) {

                        if (!isSuccessAndBodyNotNull(result)) {
                            return;
                        }

                        // Stored even when the tabs are not loaded yet, so selecting tab 0 later
                        // still draws it.
                        mCommunityList = result.getItems();

                        List<String> tabs1 = tabs.getTabs();
                        final List<POITab> poiTabs = tabs.getPOITabs();
                        // Without tab definitions, neither the title nor the markers are updated.
                        if (!ListUtils.notEmpty(poiTabs)) {
                            return;
                        }

                        final POITab tabItem = poiTabs.get(0);
                        final String tabName = tabItem.getName();
                        // A null list gives a count of 0, for example "Name(0)".
                        int count = mCommunityList == null ? 0 : mCommunityList.size();

                        String tabStr = String.format(Locale.getDefault(), "%s(%d)", tabName, count);
                        tabs1.set(0, tabStr);
                        tabs.notifyDataSetChanged();

                        int currentTab = tabs.getCurrentTab();
                        // Markers are drawn only while the community tab is selected.
                        if (currentTab == 0) {
                            setupCommunityMarker(mCommunityList);
                        }
                    }
                });
    }

    private void setupCommunityMarker(List<CommunityItem2> communityList) {
        // Clears every overlay, POI markers included; a null or empty list leaves the map empty.
        mBdMap.clear();
        if (ListUtils.notEmpty(communityList)) {
            for (CommunityItem2 community : communityList) {
                addCommunityMarker(getContext(), community);
            }
        }
    }

    private void addCommunityMarker(Context context, @NonNull CommunityItem2 community) {
        if (context == null) {
            return;
        }
        View markerView = LayoutInflater.from(context).inflate(R.layout.map_building_marker, mMapView, false);
        ((TextView) markerView.findViewById(R.id.tv_a_price)).setText(null2SingleLine(community.getFormattedSaleAvePrice()));
        ((TextView) markerView.findViewById(R.id.tv_building_name)).setText(null2Length0(community.getName()));

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(markerView);
        MarkerOptions options = new MarkerOptions()
                .position(community.getLatLng())
                .icon(bitmap)
                .draggable(false);
        // The bundle set on this marker is what the click listener reads.
        Overlay marker = mBdMap.addOverlay(options);

        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable", community);
        // The community itself goes into the bundle under the key the click listener checks.
        marker.setExtraInfo(bundle);
    }

    /**
     * On success the tabs are set, and the searches are built and started at once around the
     * current map centre, without waiting for a camera move.
     */
    private void getMapPOITab2() {

        ApiService.getMapApi()
                .getMapPOITab()
                .compose(RxSchedulers.ioMain()).compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<POITab>() {
                    @Override
                    public void onStart(Disposable d) {
                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<POITab> result) {
                        if (!isSuccessAndBodyNotNull(result)) {
                            return;
                        }

                        tabs.setPOITabs(result.getItems());
                        initPOISearch2();
                        startPOISearch2();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and other codes are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 100 && data != null) {
            Serializable serializable = data.getSerializableExtra("serializable");
            if (serializable instanceof RegionItem2) {
                RegionItem2 regionItem2 = (RegionItem2) serializable;
                mCityCode = regionItem2.getCode();
                tv_loc_city.setText(null2Length0(regionItem2.getName()));
                // Moves the camera to the picked city; a region with no coordinates leaves the
                // camera where it is.
                mapTargetTo(regionItem2.getLatLng());
            }
        }
    }

    // 初始化地理编码
    private void initGeoCoder() {
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Failures are only logged and the label is left unchanged.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    Logger.e("onGetReverseGeoCodeResult failed...");
                    return;
                }

                String city = reverseGeoCodeResult.getAddressDetail().city;

                // Only a new, non-empty name updates the label and triggers a code lookup.
                if (!TextUtils.isEmpty(city) && !TextUtils.equals(city, mCityName)) {
                    mCityName = city;
                    tv_loc_city.setText(city);
                    getCityInfo(city);
                }
            }
        });
    }

    private void geoCityName(@NonNull LatLng latLng) {
        // Created on first use; results arrive asynchronously in the listener set up in
        // initGeoCoder.
        if (mGeoCoder == null) {
            initGeoCoder();
        }
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(latLng);
        mGeoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * 根据城市名获取城市code
     * @param city 城市名
     */
    private void getCityInfo(String city) {
        ApiService.getRegionApi().getCityCode(city)
                .compose(RxSchedulers.ioMain()).compose(bindUntilDestroy())
                .subscribe(new SimpleApiItemsObserver<RegionItem2>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<RegionItem2> result) {
                        // Only the first returned region is used.
                        RegionItem2 regionItem2 = result.getFirstItem();
                        if (regionItem2 != null) {
                            if (!TextUtils.isEmpty(regionItem2.getCode())) {
                                mCityCode = regionItem2.getCode();
                            }
                            MutableLiveData<RegionItem2> locCityLiveData = CityUtils.getLocCityLiveData();
                            RegionItem2 value = locCityLiveData.getValue();
                            // The region is republished only when it has the same name as the
                            // located city, with the located coordinates copied in so the value
                            // keeps the device position. The observer's flag makes this update
                            // only the code, not the camera.
                            if (value != null && TextUtils.equals(value.getName(), regionItem2.getName())) {
                                if (value.getLatLng() != null) {
                                    regionItem2.setLatLng(
                                            value.getLatLng().latitude,
                                            value.getLatLng().longitude);
                                }
                                // postValue delivers asynchronously on the main thread.
                                locCityLiveData.postValue(regionItem2);
                            }
                        }
                    }
                });
    }

}
