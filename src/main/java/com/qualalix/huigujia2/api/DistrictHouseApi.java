/*
 * Declares district and town indicators, rankings and the sale-rent trend. The ranking paths are
 * the same as in CityHouseApi. Only the query differs: getDistrictHouse*Rank send city, and
 * getTownHouse*Rank send district.
 */
package com.qualalix.huigujia2.api;

import com.qualalix.huigujia2.api.result.ApiItemsListDataResult;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.model.HousePriceRentIndicator;
import com.qualalix.huigujia2.model.KeyValuePair;
import com.qualalix.huigujia2.model.RegionHouseRank;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DistrictHouseApi {
    @GET("statistics/residential/indicator/district-info")
    Observable<ApiItemsResult<HousePriceRentIndicator>> getDistrictHouseIndicator(@Query("district") String district);

    @GET("statistics/residential/indicator/price-ranking")
    Observable<ApiItemsResult<RegionHouseRank>> getDistrictHousePriceRank(@Query("city") String city);

    @GET("statistics/residential/indicator/rent-ranking")
    Observable<ApiItemsResult<RegionHouseRank>> getDistrictHouseRentRank(@Query("city") String city);

    /**
     * The Java parameter is named city, but Retrofit sends it under the district query name, so
     * getTownHousePriceRank("A") requests price-ranking?district=A.
     */
    @GET("statistics/residential/indicator/price-ranking")
    Observable<ApiItemsResult<RegionHouseRank>> getTownHousePriceRank(@Query("district") String city);

    @GET("statistics/residential/indicator/rent-ranking")
    Observable<ApiItemsResult<RegionHouseRank>> getTownHouseRentRank(@Query("district") String city);

    @GET("statistics/residential/report/sale-rent-relationship-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHouseSaleRent(@Query("district") String district);
}
