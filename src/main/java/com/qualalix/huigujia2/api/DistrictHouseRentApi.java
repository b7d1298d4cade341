/*
 * Declares the district rent trend series on the same paths as CityHouseRentApi, with a district
 * query. Its method names match the sale interfaces, so getHousePriceTrend requests rent-trend.
 * Retrofit drops a null district from the URL, and the request then carries no area filter.
 */
package com.qualalix.huigujia2.api;

import com.qualalix.huigujia2.api.result.ApiItemsListDataResult;
import com.qualalix.huigujia2.model.KeyValuePair;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DistrictHouseRentApi {
    @GET("statistics/residential/report/rent-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHousePriceTrend(@Query("district") String district);


    @GET("statistics/residential/report/rental-area-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHouseAreaTrend(@Query("district") String district);

    @GET("statistics/residential/report/rental-listings-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHouseListingCount(@Query("district") String district);

    @GET("statistics/residential/report/total-rent-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHouseTotalPriceTrend(@Query("district") String district);
}
