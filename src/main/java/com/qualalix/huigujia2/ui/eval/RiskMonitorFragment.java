/*
 * Shows a Baidu map of housing risk that switches between two modes on every finished map move: at
 * zoom 16 or lower it fetches risk points for the visible area and draws them as a heat map beside
 * a city or district risk panel; above 16 it fetches communities in the visible area and draws one
 * risk marker per community. Tapping a marker loads that community's risk-control details once,
 * caches them in mRiskControlMap and fills the community panel. The current region comes from the
 * location LiveData, the city picker (request 100) or the search screen (request 200), and each of
 * these recenters the map. mHeatMapEnable and mCommMarkerEnable record the last mode entered, so a
 * late response for the other mode is dropped.
 */
package com.qualalix.huigujia2.ui.eval;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.HeatMap;
import com.baidu.mapapi.map.MapPoi;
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
import com.baidu.mapapi.map.WeightedLatLng;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.orhanobut.logger.Logger;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseFragment;
import com.qualalix.huigujia2.model.CommunityItem2;
import com.qualalix.huigujia2.model.RegionItem2;
import com.qualalix.huigujia2.model.RegionRiskItem2;
import com.qualalix.huigujia2.model.RiskHeatItem;
import com.qualalix.huigujia2.model.SearchItem2;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.comm.CommunityActivity;
import com.qualalix.huigujia2.ui.common.CityPickActivity;
import com.qualalix.huigujia2.ui.common.SearchActivity;
import com.qualalix.huigujia2.util.CityUtils;
import com.qualalix.huigujia2.util.FormatUtils;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.util.RiskUitls;
import com.qualalix.huigujia2.widget.MyRiskIndicatorBar;
import com.qualalix.huigujia2.widget.RiskMonitorDescDialog;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 住宅监测
 */
public class RiskMonitorFragment extends BaseFragment {

    @BindView(R.id.tv_city_name) TextView tv_city_name;                     //城市名
    /**
     * The location observer and city picker set this title from the local region name; a city or
     * district risk response later replaces it with the name the server returns.
     */
    @BindView(R.id.tv_city_risk_title) TextView tv_city_risk_title;         //城市风险标题
    /**
     * Made visible only when a city or district risk response arrives.
     */
    @BindView(R.id.risk_indicator_bar) MyRiskIndicatorBar risk_indicator_bar; //风险值显示
    /**
     * Set to null in onDestroy, after the map has been destroyed.
     */
    @BindView(R.id.bmapView) MapView mMapView;
    @BindView(R.id.layout_city_risk) ViewGroup layout_city_risk;            //城市风险布局
    /**
     * Shown only by setCommInfo; a map click or a zoom out to city level hides it again.
     */
    @BindView(R.id.layout_community_risk) ViewGroup layout_community_risk;  //小区风险布局

    //-----小区风险属性------
    @BindView(R.id.tv_community_name) TextView tv_community_name;    //小区名
    /**
     * setCommInfo gives it a new click listener each time, so it opens the community shown most
     * recently.
     */
    @BindView(R.id.tv_comm_detail) TextView tv_comm_detail;          //小区详情
    @BindView(R.id.tv_aver_price) TextView tv_aver_price;           //均价
    @BindView(R.id.tv_month_increase) TextView tv_month_increase;   //月涨幅
    @BindView(R.id.tv_comm_risk) TextView tv_comm_risk;             //综合分值
    @BindView(R.id.tv_district_name) TextView tv_district_name;             //区域名
    @BindView(R.id.tv_risk_rank) TextView tv_risk_rank;             //风险排名

    /**
     * Current region, replaced by each location emission and each city pick; a city search result
     * changes its code and name in place. onSearchClick reads its city code.
     */
    private RegionItem2 mRegion;
    private BaiduMap mBdMap;
    private HeatMap mHeatMap;
    /**
     * Mode threshold: a finished zoom at or below this shows the heat map. City and district
     * centering also zooms to exactly this value, so it always lands in heat mode.
     */
    private static final int mCityZoom = 16;
    /**
     * Above mCityZoom, so zooming to a searched community always switches the map to marker mode.
     */
    private static final int mCommunityZoom = 20;
    /**
     * Community picked in search. It waits until the next non-empty marker load, which opens its
     * panel and then clears it.
     */
    private String mCommCode;
    /**
     * Read by setHeatMap when a response arrives; false while in marker mode, so a heat response
     * that comes back after zooming in draws nothing.
     */
    private boolean mHeatMapEnable = true; //城市热力图是否可显示
    /**
     * Read by setupCommMarker; false while in heat mode, so marker results that come back after
     * zooming out are ignored.
     */
    private boolean mCommMarkerEnable = false;
    /**
     * Set once the map has rendered. Before that, the location observer does not recenter, and
     * onMapLoaded does it from mRegion instead.
     */
    private boolean isMapLoaded;
    /**
     * Cache of risk-control results. A marker tap looks it up by community number and a search by
     * the search code. Entries are only ever added.
     */
    private Map<String, CommunityItem2> mRiskControlMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.risk_monitor_activity;
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static RiskMonitorFragment newInstance() {
        final  Bundle args = new Bundle();
        final  RiskMonitorFragment fragment = new RiskMonitorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initExtra(@Nullable Bundle savedInstanceState) {
        super.initExtra(savedInstanceState);
    }

    /**
     * The map controller and its listeners must exist before the location observer is attached,
     * because the observer's callback moves mBdMap.
     */
    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMapView();
        initLocCityObserver();
    }

    // 城市风险等级的文字-TextView
    private void setRegionNameInTextView(@Nullable String regionName) {
        // The same name goes into the city label and the risk title, with null shown as empty
        // text.
        tv_city_name.setText(null2Length0(regionName));
        tv_city_risk_title.setText(String.format(Locale.getDefault(),"%s综合风险等级",
                null2Length0(regionName)));
    }

    @OnClick(R.id.layout_city_select)
    void onCityClick() {
        // Request code 100 is the one onActivityResult treats as a region pick.
        Intent cityPickIntent = new Intent(getBaseActivity(), CityPickActivity.class)
                .putExtra("pick_district", true);
        startActivityForResult(cityPickIntent, 100);
    }

    @OnClick(R.id.image_search)   // 戳到搜索框放大镜的时候
    void onSearchClick() {
        // Request code 200 marks a search result. The city code is the region's getCityCode2, or
        // getCode when that is empty; with no region, no city code is sent.
        Intent intent = new Intent(getBaseActivity(), SearchActivity.class);
        if (mRegion != null) {
            String cityCode2 = mRegion.getCityCode2();
            intent.putExtra("city_code",
                    TextUtils.isEmpty(cityCode2) ? mRegion.getCode() : cityCode2);
        }
        intent.putExtra("boolean", true);           // 地图搜索
        startActivityForResult(intent, 200);
    }

    @Override public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            // The result travels in the "serializable" extra; a value of any other type is
            // ignored.
            Serializable serializable = data.getSerializableExtra("serializable");
            if (serializable instanceof RegionItem2) {
                RegionItem2 region = (RegionItem2) serializable;
                mRegion = region;
                // The picked region becomes mRegion, its risk is fetched from the district
                // endpoint, and the map is centered on it at city zoom.
                getDistrictRiskValue(region.getCode()); //拿到风险值
                setRegionNameInTextView(region.getName());
                mapTargetToCityDistrict(region.getLatLng());

            }
        }
        if (requestCode == 200) {
            if (data == null) {
                return;
            }
            Serializable serializable = data.getSerializableExtra("serializable");
            if (serializable instanceof SearchItem2) {
                SearchItem2 seaItem = (SearchItem2) serializable;
                // Type codes are compared as the strings "1", "2" and "3"; a search result of any
                // other type does nothing.
                if ( TextUtils.equals(seaItem.getTypeCode(), String.valueOf(1))) {
                    // type == 1 城市
                    if(mRegion != null) {
                        // A city result changes the existing region in place only if one exists;
                        // the risk request and recentering run in either case.
                        mRegion.setCode(seaItem.getCode());
                        mRegion.setName(seaItem.getName());
                        setRegionNameInTextView(mRegion.getName());
                    }
                    getCityRiskValue(seaItem.getCode()); //拿到风险值
                    mapTargetToCityDistrict(seaItem.getLatLng());
                }
                if (TextUtils.equals(seaItem.getTypeCode(), String.valueOf(2))) {
                    // type == 2 区域
                    getDistrictRiskValue(seaItem.getCode());
                    setRegionNameInTextView(seaItem.getName());
                    mapTargetToCityDistrict(seaItem.getLatLng());
                }
                if (TextUtils.equals(seaItem.getTypeCode(), String.valueOf(3))) {
                    // type == 3 小区
                    mCommCode = seaItem.getCode();
                    setRegionNameInTextView(seaItem.getCityName());
                    mapTargetToCommunity(seaItem.getLatLng());

                }
            }
        }
    }

    // 风险监测说明弹出框
    @OnClick(R.id.image_info)
    void onAlertClick() {
        // Shows the dialog that explains the risk monitor.
        new RiskMonitorDescDialog(getContext()).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs the fragment's resume and pause forwarded to it.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // 退出时销毁定位
        if (mMapView !=null) {
            final BaiduMap map = mMapView.getMap();
            if (map!= null) {
                map.setMyLocationEnabled(false);
            }
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }

    // 初始化地图
    private void initMapView() {
        // Sets up gestures, the location layer and the map listeners, then zooms to city level.
        mMapView.showZoomControls(false);  // 缩放按钮不显示
        // 获取地图控制器
        mBdMap = mMapView.getMap();

        UiSettings uiSettings = mBdMap.getUiSettings();
        // With rotation and tilt turned off, the screen corners projected in getRiskHeatMap and
        // getRiskCommunityInMap map onto the corners of the visible area.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);

        // 开启定位图层
        mBdMap.setMyLocationEnabled(true);
        // Following mode with a transparent icon. The map follows whatever location data
        // mapTargetToCityDistrict and mapTargetToCommunity pass in, and no dot is drawn.
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, // 设置定位图层跟随
                false, // 定位图标是否设置偏移量
                BitmapDescriptorFactory.fromResource(R.color.transparent)); // 设置自定义定位图标(透明)
        mBdMap.setMyLocationConfiguration(config);
        // Turns off the map's own heat layer so that only the HeatMap built from server data
        // appears.
        mBdMap.setBaiduHeatMapEnabled(false);
        mBdMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // If a region arrived before the map finished loading, this is where the map first
                // moves to it.
                isMapLoaded = true;
                if (mRegion != null) {
                    Logger.w("onMapLoaded mRegion != null");
                    mapTargetToCityDistrict(mRegion.getLatLng());
                }
            }
        });
        mBdMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes the community panel.
                layout_community_risk.setVisibility(View.GONE);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps to the map's default handling.
                return false;
            }
        });
        mBdMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The extras were set in addCommMarker. A cached result fills the panel at once;
                // otherwise a request is made. Returning true consumes the tap.
                Bundle bundle = marker.getExtraInfo();
                if (bundle != null) {
                    Serializable serializable = bundle.getSerializable("serializable");
                    if (serializable instanceof CommunityItem2) {
                        CommunityItem2 community = (CommunityItem2) serializable;
                        CommunityItem2 commRiskControl = mRiskControlMap.get(community.getNumber());
                        if (commRiskControl == null) {
                            getCommRiskControl(community.getNumber());
                        } else {
                            setCommInfo(commRiskControl);
                        }
                    }
                }
                return true;
            }
        });
        mBdMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
          public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Runs after programmatic moves as well as gestures. For example, zoom 15.5 clears
                // all overlays, markers included, and fetches heat data; zoom 17 calls
                // updateCommunity.
                if (mapStatus.zoom <= mCityZoom) {
                    mHeatMapEnable = true;
                    mCommMarkerEnable = false;
                    mBdMap.clear();
                    getRiskHeatMap(mBdMap);
                    layout_city_risk.setVisibility(View.VISIBLE);
                    layout_community_risk.setVisibility(View.GONE);
                } else {
                    updateCommunity();
                }

            }
        });
        // This first zoom ends in onMapStatusChangeFinish at zoom 16, which starts heat mode.
        mBdMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mCityZoom));
    }

    /**
     * Removes the heat map and switches the flags before fetching. The community panel stays
     * hidden until a marker is tapped or a pending search community is found.
     */
    private void updateCommunity() {
        if (mHeatMap != null) {
            mHeatMap.removeHeatMap();
        }
        mHeatMapEnable = false;
        mCommMarkerEnable = true;
        getRiskCommunityInMap(mBdMap);
        layout_city_risk.setVisibility(View.GONE);


    }

    private void initLocCityObserver() {
        // Tied to the view lifecycle. getLocPosition is held per observer, so only the first
        // non-null region recenters the map; later ones update only the name and the risk. If the
        // map is still loading at that first region, onMapLoaded does the move.
        CityUtils.getLocCityLiveData().observe(getViewLifecycleOwner(), new Observer<RegionItem2>() {
            boolean getLocPosition;
            @Override
            public void onChanged(RegionItem2 regionItem) {
                if (regionItem == null) {
                    return;
                }
                mRegion = regionItem;
                if (!getLocPosition) {
                    getLocPosition = true;
                    if (isMapLoaded) {
                        mapTargetToCityDistrict(regionItem.getLatLng());
                    }
                }
                setRegionNameInTextView(regionItem.getName());
                // An empty code skips the request, leaving the previous indicator value on screen.
                if (!TextUtils.isEmpty(regionItem.getCode())) {
                    getCityRiskValue(regionItem.getCode());
                }
            }
        });


    }

    /**
     * Fills the community panel and makes it visible; the detail link opens CommunityActivity with
     * this same item.
     */
    private void setCommInfo(@NonNull final CommunityItem2 community) {
        layout_community_risk.setVisibility(View.VISIBLE);
        tv_community_name.setText(null2Length0(community.getName()));
        tv_comm_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("serializable", community);
                ActivityUtils.startActivity(bundle, CommunityActivity.class);
            }
        });
        String averPrice = community.getSaleAvePrice();
        tv_aver_price.setText(String.format(Locale.getDefault(),"%s/㎡",averPrice));
        String monthIncrease = community.getSalePriceRingRatioString();
        tv_month_increase.setText(FormatUtils.appendPercentUnit(monthIncrease));
        // The risk value becomes text through String.valueOf.
        tv_comm_risk.setText(null2Length0(String.valueOf(community.getRiskValue())));
        String districtName = community.getDistrictName();
        // The district heading changes only for a non-empty name; otherwise the earlier text
        // stays.
        if (!TextUtils.isEmpty(districtName)) {
            tv_district_name.setText(String.format(Locale.getDefault(),
                    "%s内风险排名", districtName));
        }
        // Rank text is passed through null2SingleLine.
        tv_risk_rank.setText(null2SingleLine(community.getRankInDistrict()));
    }


    /**
     * A null position is ignored. The location data is set to the same point, so the following
     * location layer stays on it.
     */
    private void mapTargetToCityDistrict(@Nullable LatLng latLng) {
        if (latLng == null) {
            return;
        }
        final MapStatus.Builder status = new MapStatus.Builder();
        status.target(latLng).zoom(mCityZoom);
        mBdMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(status.build()));
        // 根据定位确保原点原点至正确地方
        MyLocationData myData = new MyLocationData.Builder()
                .latitude(latLng.latitude)
                .longitude(latLng.longitude)
                .build();
        mBdMap.setMyLocationData(myData);
    }



    // 切换到小区定位
    private void mapTargetToCommunity(@Nullable LatLng center) {
        // Same as mapTargetToCityDistrict but at zoom 20, which puts the map in marker mode.
        if (center == null) {
            return;
        }
        MapStatus.Builder status = new MapStatus.Builder();
        status.target(center).zoom(mCommunityZoom);
        mBdMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(status.build()));
        MyLocationData myData = new MyLocationData.Builder()
                .latitude(center.latitude)
                .longitude(center.longitude)
                .build();
        mBdMap.setMyLocationData(myData);
    }

    private void getRiskHeatMap(@NonNull BaiduMap map) {
        // Bottom-right is the view width by its on-screen top plus its height. For example, a view
        // at screen y 200 that is 1000 tall gives y 1200.
        int[] mapLocation = new int[2];
        mMapView.getLocationOnScreen(mapLocation);

        Point client = new Point();
        client.x = 0;
        client.y = 0;
        Point server = new Point();
        server.x = mMapView.getWidth();
        server.y = (mapLocation[1] + mMapView.getHeight());

        Projection projection = map.getProjection();
        // The projection can be null, for example before the map is ready; then no request is
        // sent.
        if (projection != null) {
            getRiskHeatMap(projection.fromScreenLocation(client), projection.fromScreenLocation(server));
        }
    }

    // 获取可见范围内的热力数据
    private void getRiskHeatMap(@NonNull LatLng lowLatLng, @NonNull LatLng highLatLng) {
        // Arguments go in this order: first point's latitude, second point's latitude, first
        // point's longitude, second point's longitude.
        ApiService.getMapApi().getRiskHeatMap(lowLatLng.latitude, highLatLng.latitude,
                lowLatLng.longitude, highLatLng.longitude)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<RiskHeatItem>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<RiskHeatItem> apiResult) {
                        // A failed response or empty body leaves the current heat map unchanged.
                        if (isSuccessAndBodyNotNull(apiResult)) {
                            List<RiskHeatItem> heatList = apiResult.getItems();
                            setHeatMap(heatList);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void setHeatMap(List<RiskHeatItem> list) {
        // Items and positions that are null are skipped, and getRisk is the weight. For example, 3
        // items with one null position give 2 weighted points.
        List<WeightedLatLng> weightedLatLngList = new LinkedList<>();
        if (list != null) {
            for (RiskHeatItem riskHeatItem : list) {
                if (riskHeatItem == null) {
                    continue;
                }
                LatLng latLng = riskHeatItem.getLatLng();
                if (latLng == null) {
                    continue;
                }
                WeightedLatLng weightedLatLng = new WeightedLatLng(latLng, riskHeatItem.getRisk());
                weightedLatLngList.add(weightedLatLng);
            }
        }
        // The old heat map is removed before the checks, so an empty result, or a response that
        // arrives in marker mode, leaves no heat map at all.
        if (mHeatMap != null) {
            mHeatMap.removeHeatMap();
        }
        if (!ListUtils.notEmpty(weightedLatLngList) || !mHeatMapEnable) {
            return;
        }
        mHeatMap = new HeatMap.Builder()
                .weightedData(weightedLatLngList)
                .build();
        mBdMap.addHeatMap(mHeatMap);
    }

    // 获取当前城市的风险值
    private void getCityRiskValue(String cityCode) {
        // Only the first item of the response is used.
        ApiService.getMapApi().getCityRisk(cityCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<RegionRiskItem2>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    @Override
                    public void onStart(Disposable d) {
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onApiSuccess(ApiItemsResult<RegionRiskItem2> apiResult) {
                        if (isSuccessAndBodyNotNull(apiResult)) {
                            RegionRiskItem2 riskItem = apiResult.getFirstItem();
                            if (riskItem != null) {
                                setCityRiskValue(riskItem);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 当前区域的风险值
    private void getDistrictRiskValue(String communityCode) {
        // Callers pass a region or district code here: the picked region's code or a district
        // search code.
        ApiService.getMapApi().getDistrictRisk(communityCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<RegionRiskItem2>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    @Override
                    public void onStart(Disposable d) {
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onApiSuccess(ApiItemsResult<RegionRiskItem2> apiResult) {
                        if (isSuccessAndBodyNotNull(apiResult)) {   // 保证了数据为非空
                            RegionRiskItem2 riskItem = apiResult.getFirstItem();
                            if (riskItem != null) {
                                setDistrictRiskValue(riskItem);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The server's city name replaces the title, and the indicator is shown with the response's
     * risk value.
     */
    private void setCityRiskValue(@NonNull RegionRiskItem2 b) {
        tv_city_risk_title.setText(String.format(Locale.getDefault(),"%s综合风险等级",
                null2Length0(b.getCityName())));
        risk_indicator_bar.setVisibility(View.VISIBLE);
        risk_indicator_bar.setRiskValue(b.getRisk_value());
    }

    /**
     * Same as setCityRiskValue, but the title uses the district name.
     */
    private void setDistrictRiskValue(@NonNull RegionRiskItem2 b) {
        tv_city_risk_title.setText(String.format(Locale.getDefault(),"%s综合风险等级",
                null2Length0(b.getDistrictName())));
        risk_indicator_bar.setVisibility(View.VISIBLE);
        risk_indicator_bar.setRiskValue(b.getRisk_value());
    }

    // 筛选在地图中的数据
    private void getRiskCommunityInMap(@NonNull BaiduMap map) {
        // The top-left corner's y is the view's on-screen top, and the bottom-right is that top
        // plus the height. For example, top 200 and height 1000 give 200 and 1200.
        int[] mapLocation = new int[2];
        // 手机屏幕
        mMapView.getLocationOnScreen(mapLocation);
        // 左上角
        Point client = new Point();
        client.x = 0;
        client.y = mapLocation[1];
        // 右下角
        Point server = new Point();
        server.x = mMapView.getWidth();
        server.y = (mapLocation[1] + mMapView.getHeight());
        // 投影对象
        Projection projection = map.getProjection();
        if (projection != null) {
            getRiskCommunityList(projection.fromScreenLocation(client), projection.fromScreenLocation(server));
        }
    }



    // 地图拖动获取小区数据
    private void getRiskCommunityList(@NonNull LatLng lowLat, @NonNull LatLng highLat) {
        // Same argument order as the heat request: both latitudes, then both longitudes.
        ApiService.getCommunityApi().getCommunityList(lowLat.latitude, highLat.latitude, lowLat.longitude, highLat.longitude)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<CommunityItem2>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    @Override
                    public void onStart(Disposable d) {
                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onApiSuccess(ApiItemsResult<CommunityItem2> apiResult) {
                        if (isSuccessAndBodyNotNull(apiResult)) {
                            List<CommunityItem2> commList = apiResult.getItems();
                            setupCommMarker(commList);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setupCommMarker(List<CommunityItem2> commList) {
        // Ignored if the map has gone back to heat mode since the request. clear removes the
        // previous markers so only the latest set shows.
        if(!mCommMarkerEnable) {
            return;
        }
        mBdMap.clear();
        if (ListUtils.notEmpty(commList)) {
            // 最多显示 50 个小区
            List<CommunityItem2> items =
                    commList.size() > 50 ? commList.subList(0, 50) : commList;
            for (CommunityItem2 item : items) {
                if (item == null) {
                    continue;
                }
                addCommMarker(getBaseActivity(), item);
            }
            // The pending search community is handled only after a non-empty list. It is cleared
            // once its details are shown or requested, and it stays pending if the list is empty.
            if (!TextUtils.isEmpty(mCommCode)) {
                CommunityItem2 item = mRiskControlMap.get(mCommCode);
                if (item == null) {
                    getCommRiskControl(mCommCode);
                } else {
                    setCommInfo(item);
                }
                mCommCode = null;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addCommMarker(Context context, @NonNull CommunityItem2 item) {
        // No context means no marker for this item.
        if (context == null) {
            return;
        }
        // mMapView is passed only so the layout parameters resolve; the view is not attached to
        // it.
        final View markerView = LayoutInflater.from(context)
                .inflate(R.layout.map_building_risk_marker, mMapView, false);
        TextView riskView = markerView.findViewById(R.id.tv_risk);
        riskView.setText(String.valueOf(item.getRiskValue()));
        TextView riskBuildingName = markerView.findViewById(R.id.tv_building_name);
        riskBuildingName.setText(null2Length0(item.getName()));

        // One empty state set matches every state, so the tint is always the risk color.
        int[][] states = new int[][]{
                new int[]{}
        };
        int color = RiskUitls.getRiskColor(item.getRiskValue());
        riskBuildingName.setTextColor(color);
        int[] colors = new int[]{color};
        ColorStateList colorState = new ColorStateList(states, colors);
        riskView.setBackgroundTintList(colorState);

        // The inflated view is drawn to a bitmap and placed at the community's position, and the
        // marker cannot be dragged.
        BitmapDescriptor riskBuilding = BitmapDescriptorFactory.fromView(markerView);
        LatLng latLng = item.getLatLng();
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(riskBuilding)
                .draggable(false);
        Overlay overlay = mMapView.getMap().addOverlay(options);
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable", item);
        // The marker click listener reads this item back to find or load its details.
        overlay.setExtraInfo(bundle);
    }

    // 小区风险管控
    private void getCommRiskControl(String commCode) {
        // Shows progress until the request completes. Only a non-null first item is cached, so an
        // empty or failed reply lets a later tap try again. Taps made before the reply arrives
        // each send another request.
        ApiService.getCommunityApi().getCommunityRiskControl(commCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<CommunityItem2>() {
                    @Override public void onComplete() {
                        hideLoadingProgress();
                    }

                    @NonNull @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    @Override public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<CommunityItem2> apiResult) {
                        if (isSuccessAndBodyNotNull(apiResult)) {
                            CommunityItem2 commItem = apiResult.getFirstItem();
                            if (commItem != null) {
                                // Stored under the code passed in, which is the key the marker tap
                                // or pending search lookup uses.
                                mRiskControlMap.put(commCode, commItem);
                                setCommInfo(commItem);
                            }
                        }
                    }
                });
    }
}
