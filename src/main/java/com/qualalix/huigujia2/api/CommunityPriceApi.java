/*
 * Declares the sale statistics for one community. Each method sends its argument as the community
 * query on the same report paths that the city and district interfaces use with other query names.
 * Trend methods decode KeyValuePair series, and the two distribution methods decode
 * RangeKeyValuePair.
 */
package com.qualalix.huigujia2.api;

import com.qualalix.huigujia2.api.result.ApiItemsListDataResult;
import com.qualalix.huigujia2.model.KeyValuePair;
import com.qualalix.huigujia2.model.RangeKeyValuePair;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommunityPriceApi {
    @GET("statistics/residential/report/price-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getPriceTrend(@Query("community") String comm);

    @GET("statistics/residential/report/total-price-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getTotalPriceTrend(@Query("community") String comm);

    @GET("statistics/residential/report/number-of-listings-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getListingCount(@Query("community") String comm);

    /**
     * Only the distribution methods declare RangeKeyValuePair elements, and getTotalPriceDist
     * below does the same.
     */
    @GET("statistics/residential/report/price-distribution")
    Observable<ApiItemsListDataResult<RangeKeyValuePair>> getPriceDist(@Query("community") String comm);

    @GET("statistics/residential/report/total-price-distribution")
    Observable<ApiItemsListDataResult<RangeKeyValuePair>> getTotalPriceDist(@Query("community") String comm);

    @GET("statistics/residential/report/house-type-structure-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHouseType(@Query("community") String comm);

}
