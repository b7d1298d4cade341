/*
 * Declares account calls: permissions, sending and checking a captcha, resetting and changing the
 * password, signup, login, logout and avatar upload. Most are form-encoded, so each @Field becomes
 * a key in the form body. The avatar upload is multipart. Each call returns an RxJava Observable
 * that sends its request when subscribed.
 */
package com.qualalix.huigujia2.api;

import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.api.result.ApiResult;
import com.qualalix.huigujia2.model.BizPermission;
import com.qualalix.huigujia2.model.LoginInfo;
import com.qualalix.huigujia2.model.User;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UserApi {
    /**
     * Both permission calls return BizPermission items, but from different paths.
     */
    @Deprecated
    @GET("authentication/permission")
    Observable<ApiItemsResult<BizPermission>> getEvalPermission();

    @GET("permission/user/permission")
    Observable<ApiItemsResult<BizPermission>> getEvalPermission2();

    /**
     * codeType is a primitive and is always sent. verifyCaptcha sends it too.
     */
    @FormUrlEncoded
    @POST("authentication/send-code")
    Observable<ApiResult<Object>> sendCaptcha(@Field("mobile") String phoneNum, @Field("type") int codeType);
    @FormUrlEncoded
    @POST("authentication/validate-code")
    Observable<ApiResult<Object>> verifyCaptcha(@Field("mobile") String phoneNum, @Field("code") String captcha,
                                                @Field("type") int codeType);

    /**
     * This is a PUT with a form body, and the captcha goes in the code field, as it does for
     * verifyCaptcha and userSignup.
     */
    @FormUrlEncoded
    @PUT("authentication/find-secret")
    Observable<ApiResult<Object>> resetPassword(@Field("mobile") String phoneNum, @Field("newPass") String password,
                                                @Field("code") String captcha);

    @FormUrlEncoded
    @PUT("user/mpass")
    Observable<ApiResult<Object>> changePassword(@Field("mobile") String phoneNum, @Field("oldPass") String oldPassword,
                                                 @Field("newPass") String newPassword);

    @FormUrlEncoded
    @POST("authentication/register")
    Observable<ApiItemsResult<Object>> userSignup(@Field("mobile") String phoneNum, @Field("password") String password,
                                                   @Field("code") String captcha);

    /**
     * The phone number is sent under the account key and the password under secret. userSignup
     * uses the mobile and password keys instead.
     */
    @FormUrlEncoded
    @POST("authentication/login")
    Observable<ApiItemsResult<LoginInfo>> userLogin(@Field("account") String phoneNum,
                                                    @Field("secret") String password);

    @FormUrlEncoded
    @POST("authentication/logout")
    Observable<ApiResult<Object>> userLogout(@Field("account") String phoneNum);

    @Multipart
    @POST("user/set/avatar/{account}")
    Observable<ApiItemsResult<User>> uploadUserAvatar(@Path("account") String phoneNum,
                                                      @Part MultipartBody.Part image);
}
