// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (the library is not served by any registry).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A load-more footer: a progress image beside a "load more" label.
 */
public class ClassicsFooter extends LinearLayout implements RefreshInternal {
    protected ImageView mProgressView;
    protected int mFinishDuration = 500;
    protected boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        mProgressView = new ImageView(context);
        addView(mProgressView);
        TextView title = new TextView(context);
        title.setText("上拉加载更多");
        addView(title);
    }

    /** Hides the progress image; keeps the footer shown mFinishDuration ms, or 0 when there is no more data. */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mProgressView.setVisibility(GONE);
        return mNoMoreData ? 0 : mFinishDuration;
    }
}
