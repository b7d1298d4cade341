/*
 * Shared first step of each observer's onError: it logs the throwable, shows a toast suited to its
 * kind, and reports whether the error was fully dealt with.
 */
package com.qualalix.huigujia2.api.error;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.qualalix.huigujia2.util.UserUtils;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Deal with common errors
 * 401/NetError/...
 */
public class ApiErrorHelper {

    /**
     * Returns true only for a 401, given either as an HttpException status or as an ApiException
     * whose code is "401", and that path logs the user out. Other HTTP codes and IOExceptions get
     * a toast but return false. An ApiException with any other code gets no toast and returns
     * false so the caller can show it, and anything else toasts its own message.
     */
    public static boolean handleCommonError(Throwable e) {
        Logger.e("http error:" + e);
        boolean handled = false;
        if (e instanceof HttpException) {
            HttpException httpEx = (HttpException) e;
            if (httpEx.code() == ApiErrorCode.HTTP_401) {
                onLoginExpire();
                handled = true;
            } else {
                Logger.e("服务暂不可用：" + httpEx.code() +
                        "\nmsg:" + httpEx.getMessage() + "\ncause:" + httpEx.getCause());
                ToastUtils.showShort("服务暂不可用");
            }
        } else if (e instanceof IOException) {
            ToastUtils.showShort("网络错误，请稍后再试");
        } else if (e instanceof ApiException) { // response contains errorCode
            ApiException apiError = (ApiException) e;
            if (TextUtils.equals(String.valueOf(ApiErrorCode.HTTP_401), apiError.getErrorCode())) {
                onLoginExpire();
                handled = true;
            }
        } else { // other exceptions
            ToastUtils.showLong(e.getMessage());
        }
        return handled;
    }

    private static void onLoginExpire() {
        UserUtils.onUserLogout();
        ToastUtils.showShort("登录信息已过期，请重新登录");
    }
}
