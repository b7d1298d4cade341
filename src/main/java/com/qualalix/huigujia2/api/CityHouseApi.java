/*
 * Declares the city-level residential statistics requests: indicator and competitiveness figures
 * for one city, price and rent rankings, and the sale-rent relationship trend. Each method returns
 * an Observable that sends a GET when subscribed. The city argument is appended as a query
 * parameter, and Retrofit leaves it out of the URL when it is null.
 */
package com.qualalix.huigujia2.api;

import com.qualalix.huigujia2.api.result.ApiItemsListDataResult;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.model.CityCompeteInfo;
import com.qualalix.huigujia2.model.HousePriceRentIndicator;
import com.qualalix.huigujia2.model.KeyValuePair;
import com.qualalix.huigujia2.model.RegionHouseRank;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CityHouseApi {
    @GET("statistics/residential/indicator/city-info")
    Observable<ApiItemsResult<HousePriceRentIndicator>> getCityHouseIndicator(@Query("city") String city);

    @GET("statistics/city-competitiveness")
    Observable<ApiItemsResult<CityCompeteInfo>> getCityCompete(@Query("city") String city);

    /**
     * This method takes no city parameter, while DistrictHouseApi sends the same ranking paths
     * with a city or district query.
     */
    @GET("statistics/residential/indicator/price-ranking")
    Observable<ApiItemsResult<RegionHouseRank>> getCityHousePriceRank();

    @GET("statistics/residential/indicator/rent-ranking")
    Observable<ApiItemsResult<RegionHouseRank>> getCityHouseRentRank();

    @GET("statistics/residential/report/sale-rent-relationship-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getHouseSaleRent(@Query("city") String city);
}
