/*
 * Shows every ImageTextTabEnum constant as a fixed row of tabs and highlights one selected
 * position. setClickPosition stores the index and redraws all rows. convert then compares each
 * row's adapter position with that index to choose the text colour, the font weight and the
 * selected or unselected icon.
 */
package com.qualalix.huigujia2.adapter;

import android.graphics.Typeface;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.widget.ImageTextTabEnum;

import java.util.Arrays;

public class NearbyPOIAdapter extends BaseQuickAdapter<ImageTextTabEnum, MyViewHolder> {

    /**
     * Index of the highlighted row; it starts at 0, so the first tab is selected before any click.
     */
    private int mSelectedPosition;

    public NearbyPOIAdapter() {
        super(R.layout.nearby_poi_recycle_item, Arrays.asList(ImageTextTabEnum.values()));
    }

    public void setClickPosition(int position) {
        mSelectedPosition = position;
        // The whole list is refreshed so that the row selected before is also redrawn as
        // unselected.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    @Override
    protected void convert(MyViewHolder helper, ImageTextTabEnum itte) {
        if (itte == null) return;

        int position = helper.getAdapterPosition();
        boolean selected = mSelectedPosition == position;
        helper.setText(R.id.tv_poi, itte.getTabTitle())
                .setTextColor(R.id.tv_poi, ColorUtils.getColor(selected ? R.color.yellow : R.color.textColorPrimary))
                .setTypeface(R.id.tv_poi, Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL))
                .setImageResource(R.id.iv_poi, selected ? itte.getTabSelectedIcon() : itte.getTabUnselectedIcon());
    }

}
