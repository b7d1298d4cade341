/*
 * Declares the community requests: map-area and nearby searches, detail, peripheral facilities,
 * the sale-rent trend, lookup by number, a POST to the blacklist path, and image groups. Fixed
 * query options are written into the path strings, and Retrofit appends each @Query value after
 * them.
 */
package com.qualalix.huigujia2.api;

import com.qualalix.huigujia2.api.result.ApiItemsListDataResult;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.model.CommImageGroup;
import com.qualalix.huigujia2.model.CommunityItem2;
import com.qualalix.huigujia2.model.Facility;
import com.qualalix.huigujia2.model.KeyValuePair;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommunityApi {

    @GET("communities?risk_control=true")
    Observable<ApiItemsResult<CommunityItem2>> getCommunityList(@Query("uplat") double uplat, @Query("downlat") double downlat, @Query("leftlng") double leftlng, @Query("rightlng") double rightlng);

    /**
     * For example, getNearbyComms(31.2, 121.5) requests
     * communities?radius=500&risk_control=true&lat=31.2&lng=121.5. Callers cannot change the
     * radius of 500.
     */
    @GET("communities?radius=500&risk_control=true")
    Observable<ApiItemsResult<CommunityItem2>> getNearbyComms(@Query("lat") double lat, @Query("lng") double lng);

    /**
     * Retrofit URL-encodes the number into the path, so a slash in it becomes %2F instead of a new
     * segment. A null number throws IllegalArgumentException when the call is built.
     */
    @GET("communities/{number}?statistics_indicator=true&risk_control=true")
    Observable<ApiItemsResult<CommunityItem2>> getCommunityDetail(@Path("number") String number);

    @GET("communities/{number}/peripheral-facilities?radius=3000")
    Observable<ApiItemsResult<Facility>> getFacilities(@Path("number") String commNumber, @Query("type") String facilityType);

    @GET("statistics/residential/report/sale-rent-relationship-trend")
    Observable<ApiItemsListDataResult<KeyValuePair>> getSaleRent(@Query("community") String comm);

    @GET("communities?risk_control=true")
    Observable<ApiItemsResult<CommunityItem2>> getCommunityRiskControl(@Query("number") String number);

    /**
     * The RequestBody is sent as given, without passing through the converter, so the caller sets
     * its content and media type.
     */
    @POST("app/bank/order/blacklist")
    Observable<ApiItemsResult<Object>> getCommBlackWhiteList(@Body RequestBody requestBody);

    @GET("communities/{commNum}/community-images")
    Observable<ApiItemsResult<CommImageGroup>> getCommImages(@Path("commNum") String commNum);

}
