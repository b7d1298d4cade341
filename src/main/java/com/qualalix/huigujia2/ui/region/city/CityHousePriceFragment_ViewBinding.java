/*
 * Connects the fragment's annotated view fields and click handlers to the inflated layout, and
 * removes those connections again. The constructor looks up each required id in source, casts it
 * to the field's type and assigns it to target. The three clickable views are also kept in fields,
 * so unbind can detach their listeners. unbind runs once per binding: it clears target, sets every
 * bound view field of the fragment to null and removes the listeners.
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

public class CityHousePriceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private CityHousePriceFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener; the same holds for the next
   * two fields.
   */
  private View view2131297149;

  private View view2131297143;

  private View view2131297099;

  @UiThread
  public CityHousePriceFragment_ViewBinding(final CityHousePriceFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception that carries the quoted description when the id is
    // missing or has another type, so the layout must contain every one of these views.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_aver_price = Utils.findRequiredViewAsType(source, R.id.tv_aver_price, "field 'tv_aver_price'", TextView.class);
    target.tv_price_range = Utils.findRequiredViewAsType(source, R.id.tv_price_range, "field 'tv_price_range'", TextView.class);
    // tv_nation_rank is both a bound field and a click target, so it is fetched once as a plain
    // View for the listener and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_nation_rank, "field 'tv_nation_rank' and method 'onNationRankClick'");
    target.tv_nation_rank = Utils.castView(view, R.id.tv_nation_rank, "field 'tv_nation_rank'", TextView.class);
    view2131297149 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a quick
    // double tap opens the ranking screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNationRankClick();
      }
    });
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
    // tv_median_desc and tv_district_rank have no field in the fragment, so they are looked up
    // only to attach their handlers.
    view = Utils.findRequiredView(source, R.id.tv_median_desc, "method 'onMedianDescClick'");
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedianDescClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_district_rank, "method 'onDistrictRankClick'");
    view2131297099 = view;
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
    CityHousePriceFragment target = this.target;
    // A second call throws rather than running again, since the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the old view tree; fragment
    // code that reads them after unbind gets null.
    target.tv_time = null;
    target.tv_aver_price = null;
    target.tv_price_range = null;
    target.tv_nation_rank = null;
    target.tv_median = null;
    target.tv_house_count = null;
    target.tv_sale_rent_ratio = null;
    target.tv_year_increase = null;
    target.tv_year_increase_title = null;
    target.tv_qoq = null;
    target.tv_qoq_title = null;
    target.tv_sample_count = null;
    target.line_chart_unit_price_trend = null;
    target.line_chart_total_price_trend = null;
    target.line_chart_community_area_trend = null;
    target.bar_chart_listing_total = null;
    target.line_chart_sale_rent_ratio = null;
    target.bar_chart_city_competition = null;

    // Removing the listeners breaks the path from the views back to the fragment through the
    // handler closures.
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131297099.setOnClickListener(null);
    view2131297099 = null;
  }
}
