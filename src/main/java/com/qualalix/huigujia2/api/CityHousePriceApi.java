/*
 * Declares the city-level sale trend series: unit price, area, listing count and total price. Each
 * is a GET that sends one city query and decodes an ApiItemsListDataResult of KeyValuePair.
 * DistrictHousePriceApi and CommunityPriceApi reuse several of these paths with district or
 * community as the query name.
 */
package com.qualalix.huigujia2.api;

import com.qualalix.huigujia2.api.result.ApiItemsListDataResult;
import com.qualalix.huigujia2.model.KeyValuePair;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CityHousePriceApi {
    @GET("statistics/residential/report/price-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHousePriceTrend(@Query("city") String city);


    @GET("statistics/residential/report/area-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHouseAreaTrend(@Query("city") String city);

    @GET("statistics/residential/report/number-of-listings-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHouseListingCount(@Query("city") String city);

    @GET("statistics/residential/report/total-price-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHouseTotalPriceTrend(@Query("city") String city);
}
