/*
 * Declares the Retrofit endpoints for appraisal work: valuation submission and reports, dictionary
 * lookups for property types and purposes, statistics by city and year, the collateral backlog
 * with manual dispatch, bank orders with their history, discard and submission, and file upload
 * and download. Every method returns an RxJava Observable, so no request is sent until the caller
 * subscribes, and each new subscription sends the request again. Responses are unwrapped into
 * ApiItemsResult, ApiPageItemsResult or ApiResult envelopes, except downloadFile, which hands back
 * the raw body. Paths are relative and resolve against the base URL the Retrofit instance was
 * built with.
 */
package com.qualalix.huigujia2.api;

import androidx.annotation.Nullable;

import com.qualalix.huigujia2.api.body.ArtiEvalPageBody;
import com.qualalix.huigujia2.api.body.DispatchBody;
import com.qualalix.huigujia2.api.body.PageBody;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.api.result.ApiPageItemsResult;
import com.qualalix.huigujia2.api.result.ApiResult;
import com.qualalix.huigujia2.model.ArtiEvalResultSummary;
import com.qualalix.huigujia2.model.ArtificialEvalDetail;
import com.qualalix.huigujia2.model.ArtificialEvalInput;
import com.qualalix.huigujia2.model.ChooseItem;
import com.qualalix.huigujia2.model.CollateralBizCategory;
import com.qualalix.huigujia2.model.EvalDocBody;
import com.qualalix.huigujia2.model.EvalOrg;
import com.qualalix.huigujia2.model.EvalOrgBody;
import com.qualalix.huigujia2.model.EvalStatistics;
import com.qualalix.huigujia2.model.IntelEvalDetail;
import com.qualalix.huigujia2.model.IntelEvalInputEntity2;
import com.qualalix.huigujia2.model.IntelEvalResult;
import com.qualalix.huigujia2.model.IntelEvalSummary;
import com.qualalix.huigujia2.model.RegionItem2;
import com.qualalix.huigujia2.model.RegionLevel3;
import com.qualalix.huigujia2.model.TodoCount;
import com.qualalix.huigujia2.model.TodoInfo;
import com.qualalix.huigujia2.model.YearItem;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface EvalApi {
    /**
     * The id is URL-encoded before it is put into the path, so a slash in it stays inside one
     * segment. The LinkedHashMap keeps the keys in the order the converter reads them.
     */
    @GET("valuation/report/verify/{id}")
    Observable<ApiItemsResult<LinkedHashMap<String, String>>> getSimpleEvalReport(@Path("id") String id);

    /**
     * The caller builds the RequestBody and so also chooses the content type, for example a
     * multipart body. The envelope carries String items.
     */
    @POST("file/upload-file/batch")
    Observable<ApiItemsResult<String>> uploadEvalCert(@Body RequestBody file);

    /**
     * This call and the v3 call take the same input type. This one yields IntelEvalResult.
     */
    @POST("app/appraisal/valuation/v2")
    Observable<ApiItemsResult<IntelEvalResult>> submitIntelEval(@Body IntelEvalInputEntity2 evalInput);

    /**
     * Unlike v2, this yields IntelEvalDetail, which is the same type getIntelEvalDetail returns.
     */
    @POST("app/appraisal/valuation/v3")
    Observable<ApiItemsResult<IntelEvalDetail>> submitIntelEvalV3(@Body IntelEvalInputEntity2 evalInput);

    /**
     * The caller serialises the body itself, and the result type matches submitIntelEval.
     */
    @POST("app/appraisal/generate/report")
    Observable<ApiItemsResult<IntelEvalResult>> genIntelEvalReport(@Body RequestBody body);

    @GET("app/appraisal/get/{id}")
    Observable<ApiItemsResult<IntelEvalDetail>> getIntelEvalDetail(@Path("id") String orderId);

    /**
     * This call and getEvalTarget both read under evaluation-target/{code}, with the code
     * substituted into the path.
     */
    @GET("api/admin/dict/evaluation-target/{code}/propertyTypes")
    Observable<ApiItemsResult<ChooseItem>> getPropertyTypes(@Path("code") String evalCode);

    /**
     * @param evalCode (select from getPropertyTypes)
     */
    @GET("api/admin/dict/evaluation-target/{code}/purposes")
    Observable<ApiItemsResult<ChooseItem>> getEvalTarget(@Path("code") String evalCode);

    @GET("api/admin/dict/biz-collateral-dict")
    Observable<ApiItemsResult<CollateralBizCategory>> getCollateralBiz();


    /**
     * For example, type A, page 2 and size 20 give ?type=A&page=2&size=20. A null type would be
     * dropped, but page and size are primitives and are always sent.
     */
    @GET("app/appraisal/history/page")
    Observable<ApiPageItemsResult<IntelEvalSummary>> getIntelEvalHistory(@Query("type") String type, @Query("page") int page, @Query("size") int size);


    @GET("app/appraisal/report/{id}")
    Observable<ApiItemsResult<String>> getEvalReportImageUrl(@Path("id") String evalId);

    @GET("app/appraisal/statistics")
    Observable<ApiItemsResult<EvalStatistics>> getEvalStatistics(@Query("type") @Nullable String evalCode,
                                                                 @Query("city") String cityCode, @Query("year") String year);

    /**
     * The enquiry counterpart of getEvalStatistics, beside getEnqStatisticsYears and
     * getEnqStatisticsCities; it takes no type parameter.
     */
    @GET("app/enquiry/statistics")
    Observable<ApiItemsResult<EvalStatistics>> getEnqStatistics(@Query("city") String cityCode,
                                                                @Query("year") String year);

    /**
     * This call takes only a city and no type filter, unlike getEvalStatistics.
     */
    @GET("app/appraisal/statistics/year")
    Observable<ApiItemsResult<YearItem>> getEvalStatisticsYears(@Query("city") String cityCode);

    @GET("app/enquiry/statistics/year")
    Observable<ApiItemsResult<YearItem>> getEnqStatisticsYears(@Query("city") String cityCode);

    /**
     * The nullable type is the only filter here. Passing null sends the request with no query
     * parameters at all.
     */
    @GET("app/appraisal/statistics/city")
    Observable<ApiItemsResult<RegionItem2>> getEvalStatisticsCities(@Query("type") @Nullable String evalCode);

    @GET("app/enquiry/statistics/city")
    Observable<ApiItemsResult<RegionItem2>> getEnqStatisticsCities();

    @GET("open/region/open-region-list")
    Observable<ApiItemsResult<RegionLevel3>> getEvalRegions();

    /**
     * The count is a GET with no parameters. The list below is a POST whose PageBody is serialised
     * by the configured converter.
     */
    @GET("collateral/backlog/count")
    Observable<ApiItemsResult<TodoCount>> getTodoCount();

    @POST("collateral/backlog/page")
    Observable<ApiPageItemsResult<TodoInfo>> getTodoList(@Body PageBody body);


    /**
     * The payload is typed Object, so callers can rely only on the envelope fields.
     */
    @POST("order/backlog/manual-dispatch")
    Observable<ApiItemsResult<Object>> dispatchOrder(@Body DispatchBody body);

    @POST("app/bank/order/dispatch-provider")
    Observable<ApiItemsResult<EvalOrg>> getEvalOrg(@Body EvalOrgBody body);

    /**
     * This call and getArtiEvalDetail both return ArtificialEvalDetail but use different paths.
     * This one is keyed by a collateral id, even though the Java parameter is named orderId.
     */
    @GET("collateral/backlog/get/{collateral_id}")
    Observable<ApiItemsResult<ArtificialEvalDetail>> getDispatchDetail(@Path("collateral_id") String orderId);

    @GET("app/bank/order/app/get/{order_id}")
    Observable<ApiItemsResult<ArtificialEvalDetail>> getArtiEvalDetail(@Path("order_id") String orderId);

    @POST("app/bank/order/app/page/v2")
    Observable<ApiPageItemsResult<ArtiEvalResultSummary>> getArtificialEvalHistory(@Body ArtiEvalPageBody body);

    /**
     * The request is form-encoded, and the reason is sent as the opinion field. A null reason is
     * omitted, which leaves the form with no fields.
     */
    @FormUrlEncoded
    @POST("app/bank/order/discard/{id}")
    Observable<ApiResult<Object>> discardEvalOrder(@Path("id") String orderId, @Field("opinion") @Nullable String reason);

    @POST("app/bank/order/valuation/v2")
    Observable<ApiResult<Object>> submitArtificialEval(@Body ArtificialEvalInput evalInput);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * The caller builds the request body, and the result is the untyped Object.
     */
    @POST("app/bank/order/earlyWarning-limit")
    Observable<ApiItemsResult<Object>> getLoanLimit(@Body RequestBody evalData);

    /**
     * This uses a different path from uploadEvalCert and returns EvalDocBody items instead of
     * strings.
     */
    @POST("file/app-upload-file")
    Observable<ApiItemsResult<EvalDocBody>> uploadArtiEvalDoc(@Body RequestBody file);

    /**
     * The two segments are filled in order, for example 42 and X give
     * app/appraisal/gen/AI/report/42/X.
     */
    @GET("app/appraisal/gen/AI/report/{appraisalId}/{providerCode}")
    Observable<ApiItemsResult<String>> getAIReport(@Path("appraisalId") String orderId,
                                                   @Path("providerCode") String providerCode);
}
