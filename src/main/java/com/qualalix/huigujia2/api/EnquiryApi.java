/*
 * Declares valuation enquiries: submitting a house enquiry, fetching one house enquiry or a page
 * of them, paging and fetching industry enquiries, submitting an industry valuation and searching
 * companies. House enquiries take a prebuilt RequestBody. The industry calls take body objects
 * that the converter registered in ApiService serializes.
 */
package com.qualalix.huigujia2.api;

import com.qualalix.huigujia2.api.body.IndustryEnquiryBody;
import com.qualalix.huigujia2.api.body.PageBody;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.api.result.ApiPageItemsResult;
import com.qualalix.huigujia2.model.Company;
import com.qualalix.huigujia2.model.EnquiryHistoryItem;
import com.qualalix.huigujia2.model.EnquiryResult2;
import com.qualalix.huigujia2.model.IndustryEnquiryHistory;
import com.qualalix.huigujia2.model.IndustryEnquiryResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EnquiryApi {
    /**
     * The RequestBody is sent unchanged, so the caller sets its media type.
     */
    @POST("app/enquiry/request")
    Observable<ApiItemsResult<EnquiryResult2>> getHouseEnquiry(@Body RequestBody body);

    @GET("app/enquiry/history/{request_id}")
    Observable<ApiItemsResult<EnquiryResult2>> getEnquiryDetail(@Path("request_id") String id);

    /**
     * Paging is sent in the query here, so getHouseEnquiryHistory("t", 1, 20) requests
     * app/enquiry/history/page?type=t&page=1&size=20. getIndustryEnquiryHistory sends a PageBody
     * in the body instead.
     */
    @GET("app/enquiry/history/page")
    Observable<ApiPageItemsResult<EnquiryHistoryItem>> getHouseEnquiryHistory(@Query("type") String mortgageType,
                                                                              @Query("page") int page, @Query("size") int pageSize);


    @POST("industry/page")
    Observable<ApiPageItemsResult<IndustryEnquiryHistory>> getIndustryEnquiryHistory(@Body PageBody pageBody);

    @GET("industry/get/{id}")
    Observable<ApiItemsResult<IndustryEnquiryResult>> getIndustryEnqDetail(@Path("id") String id);

    @POST("industry/valuation/industry_estate")
    Observable<ApiItemsResult<IndustryEnquiryResult>> enquiryIndustry(@Body IndustryEnquiryBody body);

    /**
     * A null key or district code is left out of the query instead of being sent empty.
     */
    @GET("industry/company")
    Observable<ApiItemsResult<Company>> searchCompany(@Query("district_code") String districtCode, @Query("key") String key);
}
