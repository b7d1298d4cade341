/*
 * SmartRefresh classic footer that changes the end of a load. It stops the progress animation,
 * hides the progress view and returns the base finish duration. When all data has already loaded,
 * it returns 0 without touching the view.
 */
package com.qualalix.huigujia2.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MyClassicFooter extends ClassicsFooter {

    public MyClassicFooter(Context context) {
        super(context);
    }

    public MyClassicFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyClassicFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Returning 0 once no more data remains means no finishing delay applies and the progress
        // view is left alone.
        if (mNoMoreData) return 0;//全部加载结束
        final View progressView = mProgressView;
        Drawable drawable = mProgressView.getDrawable();
        // An Animatable progress drawable is stopped only if it is running. Otherwise the view's
        // rotation is reset to 0 immediately.
        if (drawable instanceof Animatable) {
            Animatable animatable = ((Animatable) drawable);
            if (animatable.isRunning()) {
                animatable.stop();
            }
        } else {
            progressView.animate().rotation(0).setDuration(0);
        }
        progressView.setVisibility(GONE);
        return mFinishDuration;
    }
}
