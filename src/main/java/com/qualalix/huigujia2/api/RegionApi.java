/*
 * Declares region lookups: provinces, cities, districts and two bank region lists. Three methods
 * share the region/cities path and differ only in the query they send, which is province, name or
 * nothing.
 */
package com.qualalix.huigujia2.api;

import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.model.EvalRegion;
import com.qualalix.huigujia2.model.OrgRegion;
import com.qualalix.huigujia2.model.RegionItem2;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RegionApi {

    @GET("region/provinces")
    Observable<ApiItemsResult<RegionItem2>> getProvinces();

    @GET("region/cities")
    Observable<ApiItemsResult<RegionItem2>> getCities(@Query("province") String provinceCode);
    /**
     * This uses the same path as getCities but filters by name, so the caller reads the code from
     * the returned RegionItem2 items.
     */
    @GET("region/cities")
    Observable<ApiItemsResult<RegionItem2>> getCityCode(@Query("name") String cityName);

    /**
     * No query parameters are sent, so this request is the unfiltered form of region/cities.
     */
    @GET("region/cities")
    Observable<ApiItemsResult<RegionItem2>> getCities();

    @GET("region/districts")
    Observable<ApiItemsResult<RegionItem2>> getDistricts(@Query("city") String cityCode);

    @GET("bank/current/region")
    Observable<ApiItemsResult<EvalRegion>> getEvalRegion();

    @GET("bank/region")
    Observable<ApiItemsResult<OrgRegion>> getOrgRegion();

}
