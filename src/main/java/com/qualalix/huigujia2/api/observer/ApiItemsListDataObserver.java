/*
 * RxJava observer for list-data results that sends lost connectivity, null results and failures
 * down one error path through ApiErrorHelper, and passes non-null results to onApiSuccess.
 * Subclasses supply onStart, onApiSuccess, onComplete and a non-null Activity, and may override
 * onApiError.
 */
package com.qualalix.huigujia2.api.observer;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qualalix.huigujia2.api.error.ApiErrorHelper;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.result.ApiItemsListDataResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

public abstract class ApiItemsListDataObserver<T> implements Observer<ApiItemsListDataResult<T>> {

    @Override
    public final void onSubscribe(Disposable d) {
        // When offline the subscription is disposed and onError receives an IOException, which
        // ApiErrorHelper turns into a network toast; onStart is then not called.
        if (!NetworkUtils.isConnected()) {
            d.dispose();
            onError(new IOException("当前网络不可用，请检查网络连接"));
            return;
        }
        onStart(d);
    }

    @Override
    public void onNext(ApiItemsListDataResult<T> apiResult) {
        if (apiResult == null) {
            onError(new Throwable("apiResult is null!"));
            return;
        }
        onApiSuccess(apiResult);
    }

    public abstract void onApiSuccess(ApiItemsListDataResult<T> apiResult);

    @Override
    public final void onError(Throwable e) {
        boolean handled = ApiErrorHelper.handleCommonError(e);
        if (e instanceof ApiException && !handled) {
            onApiError((ApiException) e);
        }
        // onComplete also runs after an error, so cleanup placed there happens on both paths.
        onComplete();
    }

    public void onApiError(ApiException e) {
        ToastUtils.showLong(e.getMessage());
    }

    public abstract void onStart(Disposable d);

    @NonNull
    public abstract Activity getActivity();
}
