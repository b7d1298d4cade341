// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (the library is not served by any registry).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view. Pulling the content down from its top past a threshold, or
 * autoRefresh(), shows a spinner and calls the OnRefreshListener; finishRefresh() ends it.
 * Load-more is not driven here (the app pages through its adapters), so footer children
 * (RefreshInternal views) stay hidden and the load-more switches have no effect.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int mTouchSlop;
    private final float mTriggerDistance;
    private final ProgressBar mHeader;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private RefreshState mState = RefreshState.None;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 64 * context.getResources().getDisplayMetrics().density;
        mHeader = new ProgressBar(context);
        mHeader.setVisibility(GONE);
        addView(mHeader, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshInternal) {
                child.setVisibility(GONE);
            } else if (child != mHeader && mContent == null) {
                mContent = child;
            }
        }
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    // Load-more switches: accepted for the callers' chains; there is no load-more here.
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        return this;
    }

    /**
     * Only None, PullDownToRefresh and Refreshing occur here; the library also passes through
     * states such as ReleaseToRefresh once the pull reaches its threshold and RefreshFinish while
     * closing.
     */
    public RefreshState getState() {
        return mState;
    }

    /** Starts a refresh now unless one is running or the user is pulling; returns whether it started. */
    public boolean autoRefresh() {
        // Here the content jumps straight to the trigger offset and the listener runs at once,
        // with no opening animation as in the library.
        if (mState != RefreshState.None) return false;
        startRefresh();
        return true;
    }

    /**
     * The content snaps back at once with no animation or delay; the library's finishRefresh
     * animates the header closed.
     */
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) moveContent(0, RefreshState.None);
        return this;
    }

    private void startRefresh() {
        moveContent(mTriggerDistance, RefreshState.Refreshing);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void moveContent(float offset, RefreshState state) {
        mState = state;
        mHeader.setVisibility(offset > 0 ? VISIBLE : GONE);
        if (mContent != null) mContent.setTranslationY(offset);
    }

    private boolean canStartPull(float y) {
        return mState == RefreshState.None && y - mDownY > mTouchSlop
                && (mContent == null || !mContent.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging && canStartPull(ev.getY())) {
            mDragging = true;
            mState = RefreshState.PullDownToRefresh;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canStartPull(ev.getY())) {
                    mDragging = true;
                    mState = RefreshState.PullDownToRefresh;
                }
                if (mDragging) moveContent(Math.max(0, (ev.getY() - mDownY) / 2), RefreshState.PullDownToRefresh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    boolean pulledEnough = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (ev.getY() - mDownY) / 2 >= mTriggerDistance;
                    if (pulledEnough) startRefresh();
                    else moveContent(0, RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }
}
