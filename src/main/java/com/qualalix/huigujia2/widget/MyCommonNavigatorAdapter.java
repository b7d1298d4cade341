/*
 * Supplies MagicIndicator with one color-transition title view per navigator title and a single
 * white underline indicator. The titles list is fetched from the navigator on every count and
 * title request rather than cached. Its size and contents therefore decide the number of tabs and
 * their texts each time the indicator rebuilds.
 */
package com.qualalix.huigujia2.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.qualalix.huigujia2.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyCommonNavigatorAdapter extends CommonNavigatorAdapter {

    private MyCommonNavigator.INavigator mNavigator;

    public MyCommonNavigatorAdapter(@NonNull MyCommonNavigator.INavigator navigator) {
        mNavigator = navigator;
    }

    @Override
    public int getCount() {
        // The count comes from a fresh getTitles call, so the index later passed to getTitleView
        // must still be valid in the list returned then.
        return mNavigator.getTitles().size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        // Unselected titles use the opaque color "#FF7C99FF" and shift toward white as they become
        // selected.
        simplePagerTitleView.setNormalColor(ColorUtils.string2Int("#FF7C99FF"));
        simplePagerTitleView.setSelectedColor(Color.WHITE);
        simplePagerTitleView.setTextSize(15);
        simplePagerTitleView.setText(mNavigator.getTitles().get(index));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is captured when the view is built. A click only reports that index to
                // the navigator and does not switch pages itself.
                mNavigator.onTabSelected(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT sizes the line to the title text width. It is 2dp tall with a 1dp
        // corner radius and offset 7dp from the bottom.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(ColorUtils.getColor(R.color.white));
        indicator.setLineHeight(ConvertUtils.dp2px(2));
        indicator.setRoundRadius(ConvertUtils.dp2px(1));
        indicator.setYOffset(ConvertUtils.dp2px(7));
        return indicator;
    }
}
