/*
 * Binds DistrictHousePriceFragment's text views and charts to views found under a given root view,
 * and routes clicks on three text views to the fragment's handler methods. The constructor looks
 * up every view by id and stops at the first one missing from the layout, so every id must exist
 * in whatever layout is passed as source. The three click targets are kept in fields so that
 * unbind can detach their listeners. Unbind may be called once; after it, all of the fragment's
 * bound view fields are null.
 */
package com.qualalix.huigujia2.ui.region.district;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.qualalix.huigujia2.R;

public class DistrictHousePriceFragment_ViewBinding implements Unbinder {

    /**
     * Stays non-null from construction until unbind, which uses a null value here to detect a
     * second call.
     */
    private DistrictHousePriceFragment target;

    /**
     * These views carry click listeners and are kept only so unbind can remove those listeners and
     * drop the references.
     */
    private View medianDescView;
    private View townRankView;
    private View districtRankView;

    /**
     * The fragment parameter is final because each anonymous click listener captures it directly
     * instead of reading target.
     */
    @UiThread
    public DistrictHousePriceFragment_ViewBinding(final DistrictHousePriceFragment fragment, View source) {
        target = fragment;

        // Each lookup finds the view by id under source and casts it to the given class. A missing
        // id or a wrong type throws, with the quoted field name in the message, so a layout that
        // lacks one of these ids fails here at bind time.
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_aver_price = Utils.findRequiredViewAsType(source, R.id.tv_aver_price, "field 'tv_aver_price'", TextView.class);
        target.tv_price_range = Utils.findRequiredViewAsType(source, R.id.tv_price_range, "field 'tv_price_range'", TextView.class);
        target.tv_median = Utils.findRequiredViewAsType(source, R.id.tv_median, "field 'tv_median'", TextView.class);
        target.tv_house_count = Utils.findRequiredViewAsType(source, R.id.tv_house_count, "field 'tv_house_count'", TextView.class);
        target.tv_sale_rent_ratio = Utils.findRequiredViewAsType(source, R.id.tv_sale_rent_ratio, "field 'tv_sale_rent_ratio'", TextView.class);
        target.tv_year_increase = Utils.findRequiredViewAsType(source, R.id.tv_year_increase, "field 'tv_year_increase'", TextView.class);
        target.tv_year_increase_title = Utils.findRequiredViewAsType(source, R.id.tv_year_increase_title, "field 'tv_year_increase_title'", TextView.class);
        target.tv_qoq = Utils.findRequiredViewAsType(source, R.id.tv_qoq, "field 'tv_qoq'", TextView.class);
        target.tv_qoq_title = Utils.findRequiredViewAsType(source, R.id.tv_qoq_title, "field 'tv_qoq_title'", TextView.class);
        target.tv_sample_count = Utils.findRequiredViewAsType(source, R.id.tv_sample_count, "field 'tv_sample_count'", TextView.class);
        target.line_chart_unit_price_trend = Utils.findRequiredViewAsType(source, R.id.line_chart_unit_price_trend, "field 'line_chart_unit_price_trend'", LineChart.class);
        target.line_chart_total_price_trend = Utils.findRequiredViewAsType(source, R.id.line_chart_total_price_trend, "field 'line_chart_total_price_trend'", LineChart.class);
        target.line_chart_community_area_trend = Utils.findRequiredViewAsType(source, R.id.line_chart_community_area_trend, "field 'line_chart_community_area_trend'", LineChart.class);
        target.bar_chart_listing_total = Utils.findRequiredViewAsType(source, R.id.bar_chart_listing_total, "field 'bar_chart_listing_total'", BarChart.class);
        target.line_chart_sale_rent_ratio = Utils.findRequiredViewAsType(source, R.id.line_chart_sale_rent_ratio, "field 'line_chart_sale_rent_ratio'", LineChart.class);
        target.bar_chart_city_competition = Utils.findRequiredViewAsType(source, R.id.bar_chart_city_competition, "field 'bar_chart_city_competition'", HorizontalBarChart.class);

        View view;
        // Click targets are looked up as plain Views, since they only need setOnClickListener, and
        // the one local variable is reused for all three.
        view = Utils.findRequiredView(source, R.id.tv_median_desc, "method 'onMedianDescClick'");
        medianDescView = view;
        // The debouncing listener ignores a repeat click that arrives before it resets, so a quick
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onMedianDescClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_town_rank, "method 'onTownRankClick'");
        townRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onTownRankClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_district_rank, "method 'onDistrictRankClick'");
        districtRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onDistrictRankClick();
            }
        });
    }

    /**
     * Clears target first, then every view field on the fragment, then the listeners, so the
     * fragment no longer holds views from a layout that is being torn down.
     */
    @Override
    @CallSuper
    public void unbind() {
        DistrictHousePriceFragment fragment = target;
        // A second call finds target already null and throws here, before it reaches the click
        // views that were nulled the first time.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        fragment.tv_time = null;
        fragment.tv_aver_price = null;
        fragment.tv_price_range = null;
        fragment.tv_median = null;
        fragment.tv_house_count = null;
        fragment.tv_sale_rent_ratio = null;
        fragment.tv_year_increase = null;
        fragment.tv_year_increase_title = null;
        fragment.tv_qoq = null;
        fragment.tv_qoq_title = null;
        fragment.tv_sample_count = null;
        fragment.line_chart_unit_price_trend = null;
        fragment.line_chart_total_price_trend = null;
        fragment.line_chart_community_area_trend = null;
        fragment.bar_chart_listing_total = null;
        fragment.line_chart_sale_rent_ratio = null;
        fragment.bar_chart_city_competition = null;

        // Removing the listener also releases the anonymous listener and the fragment it captured,
        // which the view would otherwise keep referenced.
        medianDescView.setOnClickListener(null);
        medianDescView = null;
        townRankView.setOnClickListener(null);
        townRankView = null;
        districtRankView.setOnClickListener(null);
        districtRankView = null;
    }
}
