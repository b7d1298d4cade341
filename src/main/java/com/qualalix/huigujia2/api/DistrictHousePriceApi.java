/*
 * Declares the district sale trend series. It uses the same four paths and method names as
 * CityHousePriceApi but sends a district query instead of city, so the two interfaces differ only
 * in which area parameter the server receives. Each method returns an Observable of
 * ApiItemsListDataResult of KeyValuePair.
 */
package com.qualalix.huigujia2.api;

import com.qualalix.huigujia2.api.result.ApiItemsListDataResult;
import com.qualalix.huigujia2.model.KeyValuePair;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DistrictHousePriceApi {
    @GET("statistics/residential/report/price-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHousePriceTrend(@Query("district") String district);


    @GET("statistics/residential/report/area-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHouseAreaTrend(@Query("district") String district);

    @GET("statistics/residential/report/number-of-listings-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHouseListingCount(@Query("district") String district);

    @GET("statistics/residential/report/total-price-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHouseTotalPriceTrend(@Query("district") String district);
}
