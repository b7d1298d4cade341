/*
 * Lighter observer for ApiItemsResult with no onStart hook and an empty default onComplete, so
 * subclasses need only implement onApiSuccess. Errors follow the same ApiErrorHelper path as in
 * ApiItemsObserver.
 */
package com.qualalix.huigujia2.api.observer;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qualalix.huigujia2.api.error.ApiErrorHelper;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.result.ApiItemsResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

public abstract class SimpleApiItemsObserver<T> implements Observer<ApiItemsResult<T>> {

    @Override
    public void onSubscribe(Disposable d) {
        // When offline the subscription is disposed and the error path runs; onSubscribe is not
        // final, so a subclass may override it to keep the Disposable.
        if (!NetworkUtils.isConnected()) {
            d.dispose();
            onError(new IOException("当前网络不可用，请检查网络连接"));
        }
    }

    @Override
    public final void onNext(ApiItemsResult<T> apiResult) {
        if (apiResult == null) {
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

    @Override
    public void onComplete() {
    }

    public abstract void onApiSuccess(ApiItemsResult<T> apiResult);

    public void onApiError(ApiException e) {
        ToastUtils.showLong(e.getMessage());
    }

}
