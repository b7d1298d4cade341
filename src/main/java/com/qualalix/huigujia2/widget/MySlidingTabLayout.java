package com.qualalix.huigujia2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qualalix.huigujia2.model.POIEnum;
import com.qualalix.huigujia2.model.POITab;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable row of text tabs with a line under the current one, driven by taps rather than a
 * ViewPager. The titles come from setTabs or setPOITabs; getTabs is the live title list, so
 * callers may edit it and then call notifyDataSetChanged.
 */
public class MySlidingTabLayout extends HorizontalScrollView {

    private static final int TEXT_SELECT_COLOR = 0xFFFFFFFF;
    private static final int TEXT_UNSELECT_COLOR = 0xAAFFFFFF;

    private LinearLayout mTabsContainer;
    private Paint mIndicatorPaint;
    private int mIndicatorHeight;
    private boolean mIndicatorWidthEqualTitle;

    private final List<String> mTitles = new ArrayList<>();
    private List<POIEnum> mPOIs;
    private List<POITab> mPOITabs;
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public MySlidingTabLayout(Context context) {
        this(context, null);
    }

    public MySlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // onDraw paints the indicator.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = ConvertUtils.dp2px(2);
        mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIndicatorPaint.setColor(TEXT_SELECT_COLOR);
    }

    /**
     * True draws the indicator as wide as the title text, false as wide as the whole tab.
     */
    public void setIndicatorWidthEqualTitle(boolean indicatorWidthEqualTitle) {
        mIndicatorWidthEqualTitle = indicatorWidthEqualTitle;
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public List<String> getTabs() {
        return mTitles;
    }

    /**
     * Replaces the titles with the POIs' titles.
     */
    public void setTabs(ArrayList<POIEnum> pois) {
        mPOIs = pois;
        mTitles.clear();
        for (POIEnum poi : pois) {
            mTitles.add(poi.getTitle());
        }
        notifyDataSetChanged();
    }

    public List<POIEnum> getPOIs() {
        return mPOIs;
    }

    /**
     * Replaces the titles with the tabs' names; a null list clears them.
     */
    public void setPOITabs(List<POITab> poiTabs) {
        mPOITabs = poiTabs;
        mTitles.clear();
        if (poiTabs != null) {
            for (POITab tab : poiTabs) {
                mTitles.add(tab == null ? "" : tab.getName());
            }
        }
        notifyDataSetChanged();
    }

    public List<POITab> getPOITabs() {
        return mPOITabs;
    }

    /**
     * Rebuilds the tab views from the title list. The current tab is kept unless it no longer
     * exists, in which case it falls back to 0.
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        if (mCurrentTab >= mTitles.size()) {
            mCurrentTab = 0;
        }
        int padding = ConvertUtils.dp2px(12);
        for (int i = 0; i < mTitles.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(mTitles.get(i));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine();
            tv.setPadding(padding, 0, padding, 0);
            final int position = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            mTabsContainer.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    private void onTabClick(int position) {
        if (position == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
            return;
        }
        mCurrentTab = position;
        updateTabStyles();
        View tab = mTabsContainer.getChildAt(position);
        // Brings the tapped tab to the middle where the row can scroll.
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tv = (TextView) mTabsContainer.getChildAt(i);
            tv.setTextColor(i == mCurrentTab ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCurrentTab >= mTabsContainer.getChildCount()) {
            return;
        }
        TextView tab = (TextView) mTabsContainer.getChildAt(mCurrentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (mIndicatorWidthEqualTitle) {
            float margin = (tab.getWidth() - tab.getPaint().measureText(tab.getText().toString())) / 2;
            left += margin;
            right -= margin;
        }
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }
}
