/*
 * Mirrors CityHousePriceApi with rent endpoints under the same method names. getHousePriceTrend
 * here requests rent-trend, and getHouseTotalPriceTrend requests total-rent-trend. Each sends one
 * city query and decodes an ApiItemsListDataResult of KeyValuePair.
 */
package com.qualalix.huigujia2.api;

import com.qualalix.huigujia2.api.result.ApiItemsListDataResult;
import com.qualalix.huigujia2.model.KeyValuePair;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CityHouseRentApi {
    @GET("statistics/residential/report/rent-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHousePriceTrend(@Query("city") String city);


    @GET("statistics/residential/report/rental-area-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHouseAreaTrend(@Query("city") String city);

    @GET("statistics/residential/report/rental-listings-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHouseListingCount(@Query("city") String city);

    @GET("statistics/residential/report/total-rent-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHouseTotalPriceTrend(@Query("city") String city);
}
