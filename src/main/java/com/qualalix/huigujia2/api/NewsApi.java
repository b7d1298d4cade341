/*
 * Declares news calls that list the sections, page through the items of one section and report a
 * click on an item.
 */
package com.qualalix.huigujia2.api;

import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.api.result.ApiPageItemsResult;
import com.qualalix.huigujia2.api.result.ApiResult;
import com.qualalix.huigujia2.model.NameCodePair;
import com.qualalix.huigujia2.model.NewsItem;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NewsApi {

    @GET("category/list")
    Observable<ApiItemsResult<NameCodePair>> getNewsSections();

    /**
     * The section code fills the path segment. Page and size are primitives and are always sent in
     * the query.
     */
    @GET("information/list/{newsCode}")
    Observable<ApiPageItemsResult<NewsItem>> getNewsList(@Path("newsCode") String newsSectionCode,
                                                         @Query("page") int page, @Query("size") int size);

    /**
     * This is a GET on the item path whose payload is typed Object.
     */
    @GET("information/{id}")
    Observable<ApiResult<Object>> newsClick(@Path("id") String newsId);
}
