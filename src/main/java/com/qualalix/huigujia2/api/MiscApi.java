/*
 * Declares the single call that fetches AppVersion items for the ANDROID path, passing the
 * caller's version as a query value.
 */
package com.qualalix.huigujia2.api;

import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.model.AppVersion;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MiscApi {

    @GET("system/version/ANDROID")
    Observable<ApiItemsResult<AppVersion>> getAppVersion(@Query("version") String versionCode);

}
