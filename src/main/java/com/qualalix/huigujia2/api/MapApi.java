/*
 * Declares GET calls for map data: risk for a city or district, hot searches, a heat map over a
 * latitude and longitude box, region search and the POI tab list. Each call returns an RxJava
 * Observable of an ApiItemsResult and sends its request only when subscribed.
 */
package com.qualalix.huigujia2.api;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.model.POITab;
import com.qualalix.huigujia2.model.RegionRiskItem2;
import com.qualalix.huigujia2.model.RiskHeatItem;
import com.qualalix.huigujia2.model.SearchItem2;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MapApi {

    /**
     * This call and getDistrictRisk share one path and differ only in the query key they send,
     * city or district.
     */
    @GET("map/real-estate/risk-control")
    Observable<ApiItemsResult<RegionRiskItem2>> getCityRisk(@Query("city") String cityCode);

    @GET("map/real-estate/risk-control")
    Observable<ApiItemsResult<RegionRiskItem2>> getDistrictRisk(@Query("district") String districtCode);

    @GET("search/hot/search")
    Observable<ApiItemsResult<SearchItem2>> getHotSearch(@Query("city") String cityCode);

    /**
     * The four bounds pass straight through as query values, for example
     * uplat=31.3&downlat=31.1&leftlng=121.3&rightlng=121.6. Nothing here checks their order.
     */
    @GET("map/community/heat-map")
    Observable<ApiItemsResult<RiskHeatItem>> getRiskHeatMap(@Query("uplat") double upLatitude,
                                                            @Query("downlat") double downlatitude,
                                                            @Query("leftlng") double leftLongitude,
                                                            @Query("rightlng") double rightLongitude);

    /**
     * IntRange is a lint check only and is not enforced at runtime. A null city or district code
     * is dropped from the query.
     */
    @GET("map/region")
    Observable<ApiItemsResult<SearchItem2>> searchOverall(@Query("type") @IntRange(from = 0) int type,
                                                          @Query("name") String name,
                                                          @Query("city") @Nullable String cityCode,
                                                          @Query("district") @Nullable String districtCode);

    @GET("evaluation/section/list")
    Observable<ApiItemsResult<POITab>> getMapPOITab();

}
