/*
 * Networking helpers shared by the API calls: one lazily built OkHttpClient that adds the bearer
 * token to each request, null-tolerant checks on ApiResult, and builders for JSON and multipart
 * request bodies. The token is read again for every request, so signing in or out takes effect
 * without rebuilding the client. JSON bodies come from a string, or from a string map serialized
 * with Gson. Multipart bodies get one form part for each item that has a local file.
 */
package com.qualalix.huigujia2.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.EncodeUtils;
import com.google.gson.Gson;
import com.qualalix.huigujia2.api.result.ApiResult;
import com.qualalix.huigujia2.model.FileItem;
import com.qualalix.huigujia2.util.UserUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RetrofitUtils {

    /**
     * Content type of every JSON body built here.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created on the first call to the synchronized getter and reused after that.
     */
    private static OkHttpClient sHttpClient;

    /**
     * One client for every API. Each request carries "Authorization: Bearer token" while a user
     * is signed in.
     */
    public static synchronized OkHttpClient getHttpClient() {
        // Checked under the class lock, so several threads calling at the same time still build
        // only one client.
        if (sHttpClient == null) {
            sHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // Read per request rather than when the client is built, so a token
                            // saved at sign-in is used on the next call.
                            String token = UserUtils.getUserToken();
                            // A null or empty token sends the request unchanged, without an
                            // Authorization header.
                            if (!TextUtils.isEmpty(token)) {
                                // header() replaces any Authorization header already on the
                                // request instead of adding a second one.
                                request = request.newBuilder()
                                        .header("Authorization", "Bearer " + token)
                                        .build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
        }
        return sHttpClient;
    }

    public static boolean isSuccess(@Nullable ApiResult result) {
        return result != null && result.isSuccess();
    }

    public static boolean isSuccessAndBodyNotNull(@Nullable ApiResult result) {
        // isSuccess rejects null first, so getBody is never called on a null result.
        return isSuccess(result) && result.getBody() != null;
    }

    public static RequestBody getRequestBody(String json) {
        return RequestBody.create(JSON, json);
    }

    public static RequestBody getRequestBody(Map<String, String> params) {
        // Each call makes a new Gson; the map {"a"="1"} becomes the body {"a":"1"}.
        return getRequestBody(new Gson().toJson(params));
    }

    /**
     * One part per item that has a local file; items without one are skipped. OkHttp's build()
     * throws when no part was added.
     */
    public static RequestBody getMultiPartRequestBodyForImages(String partName, @NonNull List<FileItem> items) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (FileItem item : items) {
            addFilePart(builder, partName, item);
        }
        return builder.build();
    }

    /**
     * Takes one item only; if that item has no local file, build() throws because no part was
     * added.
     */
    public static RequestBody getMultiPartRequestBodyForSingleDoc(String partName, @NonNull FileItem item) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addFilePart(builder, partName, item);
        return builder.build();
    }

    /**
     * The file name is URL-encoded before it goes into the part header.
     */
    private static void addFilePart(MultipartBody.Builder builder, String partName, @Nullable FileItem item) {
        // A null item, or one whose convert2File returns null, adds no part.
        File file = item == null ? null : item.convert2File();
        if (file != null) {
            // The part's content type is the multipart form type, not the file's own type.
            builder.addFormDataPart(partName, EncodeUtils.urlEncode(file.getName()),
                    RequestBody.create(MultipartBody.FORM, file));
        }
    }
}
