/*
 * Declares the dictionary lookups: property, industry, house and land right and use types,
 * certificate types, building years and the house dictionary. These paths begin with api/admin and
 * are relative, so they resolve below the base URL's v1.0 segment, not at the host root. Only
 * getCertType takes an argument.
 */
package com.qualalix.huigujia2.api;

import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.model.BuildingYearDict;
import com.qualalix.huigujia2.model.ChooseItem;
import com.qualalix.huigujia2.model.EvalDict;
import com.qualalix.huigujia2.model.HouseDict;
import com.qualalix.huigujia2.model.IndustryDict;
import com.qualalix.huigujia2.model.NameCodePair;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DictApi {
    @GET("api/admin/dict/new-property-dict")
    Observable<ApiItemsResult<EvalDict>> getEvalDict();

    @GET("api/admin/dict/industry")
    Observable<ApiItemsResult<IndustryDict>> getIndustryDict();

    @GET("api/admin/dict/house/right")
    Observable<ApiItemsResult<ChooseItem>> getHouseRightType();

    @GET("api/admin/dict/house/type")
    Observable<ApiItemsResult<ChooseItem>> getHouseUse();

    @GET("api/admin/dict/land/right")
    Observable<ApiItemsResult<ChooseItem>> getLandRightType();

    @GET("api/admin/dict/land/type")
    Observable<ApiItemsResult<ChooseItem>> getLandUse();

    @GET("api/admin/dict/cert/type")
    Observable<ApiItemsResult<NameCodePair>> getHouseCertType();

    /**
     * The code is URL-encoded into the path, so getCertType("x") requests
     * api/admin/dict/evaluation-target/x/certificate. A null code throws IllegalArgumentException
     * when the call is built.
     */
    @GET("api/admin/dict/evaluation-target/{code}/certificate")
    Observable<ApiItemsResult<NameCodePair>> getCertType(@Path("code") String typeCode);

    @GET("api/admin/dict/years")
    Observable<ApiItemsResult<BuildingYearDict>> getBuildingYears();

    @GET("api/admin/dict//house-dict")
    Observable<ApiItemsResult<HouseDict>> getHouseDict();

}
