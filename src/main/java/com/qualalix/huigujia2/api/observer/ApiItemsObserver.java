/*
 * Follows the same flow as the other observers, for ApiItemsResult: connectivity is checked at
 * subscription, a null result or any failure goes through onError, and a non-null result goes to
 * onApiSuccess. Here onNext is final and getActivity defaults to null.
 */
package com.qualalix.huigujia2.api.observer;

import android.app.Activity;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qualalix.huigujia2.api.error.ApiErrorHelper;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.result.ApiItemsResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

public abstract class ApiItemsObserver<T> implements Observer<ApiItemsResult<T>> {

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
    public final void onNext(ApiItemsResult<T> apiResult) {
        if (apiResult == null) {
            onError(new Throwable("apiResult is null!"));
            return;
        }
        onApiSuccess(apiResult);
    }


    @Override
    public final void onError(Throwable e) {
        // Only an ApiException that ApiErrorHelper did not treat as a 401 reaches onApiError;
        // HTTP, network and other errors stop at the helper's toast. onComplete is called
        // afterwards either way.
        boolean handled = ApiErrorHelper.handleCommonError(e);
        if (e instanceof ApiException && !handled) {
            onApiError((ApiException) e);
        }
        onComplete();
    }

    public abstract void onStart(Disposable d);

    public abstract void onApiSuccess(ApiItemsResult<T> apiResult);

    public void onApiError(ApiException e) {
        ToastUtils.showLong(e.getMessage());
    }

    public Activity getActivity() {
        return null;
    }
}
