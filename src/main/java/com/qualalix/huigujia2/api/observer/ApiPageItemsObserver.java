/*
 * Observer for paged results whose error path differs from the other observers: every failure,
 * including a 401 the helper has already handled, ends in onApiError with an ApiException built
 * from it.
 */
package com.qualalix.huigujia2.api.observer;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qualalix.huigujia2.api.error.ApiErrorHelper;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.result.ApiPageItemsResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import retrofit2.HttpException;

public abstract class ApiPageItemsObserver<T> implements Observer<ApiPageItemsResult<T>> {

    @Override
    public final void onSubscribe(Disposable d) {
        if (!NetworkUtils.isConnected()) {
            d.dispose();
            onError(new IOException("当前网络不可用，请检查网络连接"));
            return;
        }
        onStart(d);
    }

    @Override
    public final void onNext(ApiPageItemsResult<T> apiResult) {
        if (apiResult == null) {
            onError(new Throwable("apiResult is null!"));
            return;
        }

        onApiSuccess(apiResult);
    }


    @Override
    public final void onError(Throwable e) {
        ApiErrorHelper.handleCommonError(e);

        // The code is the HTTP status for an HttpException and "0" otherwise, so an incoming
        // ApiException loses its own code here; for example, a 500 response gives "500" and an
        // IOException gives "0".
        String errorCode = "0";
        if (e instanceof HttpException) {
            errorCode = String.valueOf(((HttpException) e).code());
        }
        onApiError(new ApiException(errorCode, e.getMessage()));
        onComplete();
    }

    public abstract void onStart(Disposable d);

    public abstract void onApiSuccess(ApiPageItemsResult<T> apiResult);

    /**
     * The default shows the message as a short toast.
     */
    public void onApiError(ApiException e) {
        ToastUtils.showShort(e.getMessage());
    }

    @Nullable
    public Activity getActivity() {
        return null;
    }
}
