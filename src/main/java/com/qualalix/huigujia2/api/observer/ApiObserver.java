/*
 * Observer for single-object ApiResult responses, built like ApiItemsObserver: the subscription is
 * dropped when offline, null results and failures share onError, and subclasses receive successes
 * through onApiSuccess.
 */
package com.qualalix.huigujia2.api.observer;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qualalix.huigujia2.api.error.ApiErrorHelper;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.result.ApiResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

public abstract class ApiObserver<T> implements Observer<ApiResult<T>> {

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
    public final void onNext(ApiResult<T> apiResult) {
        if (apiResult == null) {
            // A null result becomes a plain Throwable, so ApiErrorHelper's fallback branch shows
            // its message as a long toast and onApiError is not called.
            onError(new Throwable("apiResult is null!"));
            return;
        }

        onApiSuccess(apiResult);
    }


    @Override
    public final void onError(Throwable e) {
        boolean handled = ApiErrorHelper.handleCommonError(e);
        if (e instanceof ApiException && !handled) {
            onApiError((ApiException) e);
        }
        onComplete();
    }

    public abstract void onStart(Disposable d);

    public abstract void onApiSuccess(ApiResult<T> apiResult);

    /**
     * The default shows the error message as a long toast; override it to react to specific codes.
     */
    public void onApiError(@NonNull ApiException e) {
        ToastUtils.showLong(e.getMessage());
    }

    @Nullable
    public Activity getActivity() {
        return null;
    }
}
