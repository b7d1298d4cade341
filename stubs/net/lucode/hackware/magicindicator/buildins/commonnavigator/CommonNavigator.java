// Stand-in for MagicIndicator's CommonNavigator (MagicIndicator is not served by any registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A row of the adapter's title views with its indicator drawn over them. In adjust mode the
 * titles share the width equally.
 */
public class CommonNavigator extends FrameLayout {
    private final LinearLayout mTitles;
    private IPagerIndicator mIndicator;
    private boolean mAdjustMode;
    private int mSelected;

    public CommonNavigator(Context context) {
        super(context);
        mTitles = new LinearLayout(context);
        addView(mTitles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /**
     * This stub builds the title views once and does not scroll them, unlike MagicIndicator's
     * navigator, which sits in a horizontal scroll view outside adjust mode and rebuilds when its
     * adapter notifies a change.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mTitles.removeAllViews();
        if (mIndicator != null) {
            removeView((View) mIndicator);
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            mTitles.addView(title, mAdjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mIndicator = adapter.getIndicator(getContext());
        if (mIndicator != null) {
            addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(mSelected);
    }

    public void onPageSelected(int index) {
        mSelected = index;
        int count = mTitles.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitles.getChildAt(i);
            if (i == index) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(mTitles.getChildAt(index));
        }
    }
}
