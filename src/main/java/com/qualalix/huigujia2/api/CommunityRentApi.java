/*
 * Rent counterpart of CommunityPriceApi with the same method names, so the interface type, not the
 * method name, selects sale or rent. getPriceTrend here requests rent-trend, and getHouseType
 * requests rent-house-type-structure-trend. Each method sends its argument as the community query.
 */
package com.qualalix.huigujia2.api;

import com.qualalix.huigujia2.api.result.ApiItemsListDataResult;
import com.qualalix.huigujia2.model.KeyValuePair;
import com.qualalix.huigujia2.model.RangeKeyValuePair;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommunityRentApi {
    @GET("statistics/residential/report/rent-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getPriceTrend(@Query("community") String comm);

    @GET("statistics/residential/report/total-rent-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getTotalPriceTrend(@Query("community") String comm);

    @GET("statistics/residential/report/rental-listings-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getListingCount(@Query("community") String comm);

    /**
     * Rent distributions decode RangeKeyValuePair, as the sale distributions in CommunityPriceApi
     * do.
     */
    @GET("statistics/residential/report/rent-distribution")
    Observable<ApiItemsListDataResult<RangeKeyValuePair>> getPriceDist(@Query("community") String comm);

    @GET("statistics/residential/report/total-rent-distribution")
    Observable<ApiItemsListDataResult<RangeKeyValuePair>> getTotalPriceDist(@Query("community") String comm);

    @GET("statistics/residential/report/rent-house-type-structure-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHouseType(@Query("community") String comm);

}
