/*
 * Declares mortgage declaration calls that save a new declaration, check a declaration number and
 * page through the history. Each returns an RxJava Observable, which sends its request when
 * subscribed.
 */
package com.qualalix.huigujia2.api;

import com.qualalix.huigujia2.api.body.CreateMortgageDeclareBody;
import com.qualalix.huigujia2.api.body.PageBody;
import com.qualalix.huigujia2.api.result.ApiPageItemsResult;
import com.qualalix.huigujia2.api.result.ApiResult;
import com.qualalix.huigujia2.model.MortgageDeclareHistory;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MortgageDeclareApi {
    @POST("mortgage/declare/save")
    Observable<ApiResult<Object>> createMortgageDeclare(@Body CreateMortgageDeclareBody body);

    /**
     * The number is URL-encoded into the path. The payload is typed Object, so the envelope alone
     * carries the outcome.
     */
    @GET("mortgage/declare/check/{declare_no}")
    Observable<ApiResult<Object>> checkDeclareNum(@Path("declare_no") String declareNum);

    @POST("mortgage/declare/page")
    Observable<ApiPageItemsResult<MortgageDeclareHistory>> getMortgageHistory(@Body PageBody page);
}
