/*
 * Shows a ranked table of regional house prices, one row per RegionHouseRank, numbered from 1 by
 * adapter position. Month-on-month and year-on-year changes are printed as percentages. Each is
 * coloured red when positive, green when negative, and in the primary dark text colour when zero.
 */
package com.qualalix.huigujia2.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.RegionHouseRank;

import java.util.Locale;

public class RegionHouseRankAdapter extends BaseQuickAdapter<RegionHouseRank, MyViewHolder> {

    private final String mPriceFormat = "%.0f";
    /**
     * Two decimals followed by a literal percent sign: 3.456 prints as 3.46% in a locale that uses
     * a decimal point.
     */
    private final String mFormat = "%.2f%%";

    private final int colorRed = ColorUtils.string2Int("#FFFC2C2C");
    private final int colorGreen = ColorUtils.string2Int("#FF42CE67");
    private final int colorBlack = ColorUtils.getColor(R.color.textColorPrimaryDark);

    public RegionHouseRankAdapter() {
        super(R.layout.city_rank_recycle_item);
    }

    @Override
    protected void convert(MyViewHolder helper, RegionHouseRank rhr) {
        if (rhr == null) return;

        int position = helper.getAdapterPosition();
        // Even positions get a transparent background and odd positions white, so row 0 is
        // numbered 1 and is transparent. A year-on-year value of exactly 0 is shown as a dash
        // instead of 0.00%, and it still takes the zero colour.
        helper.setText(R.id.tv_num, String.valueOf(position + 1))
                .setBackgroundRes(R.id.layout_parent, position % 2 == 0 ? R.color.transparent : R.color.white)
                .setText(R.id.tv_city_name, rhr.getRegion() == null ? "" : rhr.getRegion().getName())
                .setText(R.id.tv_house_price, String.format(Locale.getDefault(), mPriceFormat, rhr.getPrice()))
                .setText(R.id.tv_month_increase, String.format(Locale.getDefault(), mFormat, rhr.getPrice_ring_ratio()))
                .setTextColor(R.id.tv_month_increase, rhr.getPrice_ring_ratio() > 0 ? colorRed : rhr.getPrice_ring_ratio() < 0 ? colorGreen : colorBlack)
                .setText(R.id.tv_year_increase, rhr.getPrice_year_on_year() == 0 ? "-" : String.format(Locale.getDefault(), mFormat, rhr.getPrice_year_on_year()))
                .setTextColor(R.id.tv_year_increase, rhr.getPrice_year_on_year() > 0 ? colorRed : rhr.getPrice_year_on_year() < 0 ? colorGreen : colorBlack);
    }

}
