/*
 * Looks up the rent fragment's text views and charts in a source view by id and stores them in the
 * fragment's fields. It also wires three clickable views to the fragment's click handlers through
 * ButterKnife's debouncing listeners. The constructor does all the binding in one pass. unbind
 * reverses it: it nulls the fragment fields, detaches the listeners and drops the held views.
 * unbind works once per binding, and a second call throws.
 */
package com.qualalix.huigujia2.ui.region.city;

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

public class CityHouseRentFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; unbind sets it to null and uses that null as its marker that the bindings
   * are already cleared.
   */
  private CityHouseRentFragment target;

  /**
   * Kept only so unbind can remove the click listener it installs; the median description and
   * district rank views below are held the same way.
   */
  private View viewNationRank;

  private View viewMedianDesc;

  private View viewDistrictRank;

  @UiThread
  public CityHouseRentFragment_ViewBinding(final CityHouseRentFragment target, View source) {
    this.target = target;

    View view;
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_aver_price = Utils.findRequiredViewAsType(source, R.id.tv_aver_price, "field 'tv_aver_price'", TextView.class);
    target.tv_year_increase = Utils.findRequiredViewAsType(source, R.id.tv_year_increase, "field 'tv_year_increase'", TextView.class);
    target.tv_year_increase_title = Utils.findRequiredViewAsType(source, R.id.tv_year_increase_title, "field 'tv_year_increase_title'", TextView.class);
    target.tv_qoq = Utils.findRequiredViewAsType(source, R.id.tv_qoq, "field 'tv_qoq'", TextView.class);
    target.tv_qoq_title = Utils.findRequiredViewAsType(source, R.id.tv_qoq_title, "field 'tv_qoq_title'", TextView.class);
    target.tv_price_range = Utils.findRequiredViewAsType(source, R.id.tv_price_range, "field 'tv_price_range'", TextView.class);
    target.tv_median = Utils.findRequiredViewAsType(source, R.id.tv_median, "field 'tv_median'", TextView.class);
    target.tv_house_count = Utils.findRequiredViewAsType(source, R.id.tv_house_count, "field 'tv_house_count'", TextView.class);
    target.tv_sale_rent_ratio = Utils.findRequiredViewAsType(source, R.id.tv_sale_rent_ratio, "field 'tv_sale_rent_ratio'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast, keeping the
    // field and the listener on the same instance.
    view = Utils.findRequiredView(source, R.id.tv_nation_rank, "field 'tv_nation_rank' and method 'onNationRankClick'");
    target.tv_nation_rank = Utils.castView(view, R.id.tv_nation_rank, "field 'tv_nation_rank'", TextView.class);
    viewNationRank = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap triggers
    // onNationRankClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNationRankClick();
      }
    });
    target.tv_sample_count = Utils.findRequiredViewAsType(source, R.id.tv_sample_count, "field 'tv_sample_count'", TextView.class);
    target.line_chart_unit_price_trend = Utils.findRequiredViewAsType(source, R.id.line_chart_unit_price_trend, "field 'line_chart_unit_price_trend'", LineChart.class);
    target.line_chart_total_price_trend = Utils.findRequiredViewAsType(source, R.id.line_chart_total_price_trend, "field 'line_chart_total_price_trend'", LineChart.class);
    target.line_chart_community_area_trend = Utils.findRequiredViewAsType(source, R.id.line_chart_community_area_trend, "field 'line_chart_community_area_trend'", LineChart.class);
    target.bar_chart_listing_total = Utils.findRequiredViewAsType(source, R.id.bar_chart_listing_total, "field 'bar_chart_listing_total'", BarChart.class);
    target.line_chart_sale_rent_ratio = Utils.findRequiredViewAsType(source, R.id.line_chart_sale_rent_ratio, "field 'line_chart_sale_rent_ratio'", LineChart.class);
    target.bar_chart_city_competition = Utils.findRequiredViewAsType(source, R.id.bar_chart_city_competition, "field 'bar_chart_city_competition'", HorizontalBarChart.class);
    // This view has a click handler but no field on the fragment, so it is found without a cast
    // and only stored here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_median_desc, "method 'onMedianDescClick'");
    viewMedianDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedianDescClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_district_rank, "method 'onDistrictRankClick'");
    viewDistrictRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDistrictRankClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityHouseRentFragment target = this.target;
    // A second unbind reaches this check with target already null and fails loudly instead of
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding stops pointing at the
    // fragment even while the cleanup below runs.
    this.target = null;

    target.tv_time = null;
    target.tv_aver_price = null;
    target.tv_year_increase = null;
    target.tv_year_increase_title = null;
    target.tv_qoq = null;
    target.tv_qoq_title = null;
    target.tv_price_range = null;
    target.tv_median = null;
    target.tv_house_count = null;
    target.tv_sale_rent_ratio = null;
    target.tv_nation_rank = null;
    target.tv_sample_count = null;
    target.line_chart_unit_price_trend = null;
    target.line_chart_total_price_trend = null;
    target.line_chart_community_area_trend = null;
    target.bar_chart_listing_total = null;
    target.line_chart_sale_rent_ratio = null;
    target.bar_chart_city_competition = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable after unbind.
    viewNationRank.setOnClickListener(null);
    viewNationRank = null;
    viewMedianDesc.setOnClickListener(null);
    viewMedianDesc = null;
    viewDistrictRank.setOnClickListener(null);
    viewDistrictRank = null;
  }
}
