/*
 * Connects DistrictHouseRentFragment to its inflated layout: the constructor assigns every
 * @BindView field by resource id and attaches click listeners that call onMedianDescClick,
 * onTownRankClick and onDistrictRankClick. findRequiredViewAsType and findRequiredView fail at
 * binding time if a view is missing from the layout or has the wrong type, so every id in the
 * fragment must exist in district_house_rent_fragment. unbind reverses the work, nulling the
 * fragment's view fields and detaching the listeners, and may run only once per binding.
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

public class DistrictHouseRentFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a second unbind call is detected.
   */
  private DistrictHouseRentFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View medianDescView;
  private View townRankView;
  private View districtRankView;

  @UiThread
  public DistrictHouseRentFragment_ViewBinding(final DistrictHouseRentFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only to build the error message when the view is missing or
    // has the wrong type.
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
    target.tv_sample_count = Utils.findRequiredViewAsType(source, R.id.tv_sample_count, "field 'tv_sample_count'", TextView.class);
    target.line_chart_unit_price_trend = Utils.findRequiredViewAsType(source, R.id.line_chart_unit_price_trend, "field 'line_chart_unit_price_trend'", LineChart.class);
    target.line_chart_total_price_trend = Utils.findRequiredViewAsType(source, R.id.line_chart_total_price_trend, "field 'line_chart_total_price_trend'", LineChart.class);
    target.line_chart_community_area_trend = Utils.findRequiredViewAsType(source, R.id.line_chart_community_area_trend, "field 'line_chart_community_area_trend'", LineChart.class);
    target.bar_chart_listing_total = Utils.findRequiredViewAsType(source, R.id.bar_chart_listing_total, "field 'bar_chart_listing_total'", BarChart.class);
    target.line_chart_sale_rent_ratio = Utils.findRequiredViewAsType(source, R.id.line_chart_sale_rent_ratio, "field 'line_chart_sale_rent_ratio'", LineChart.class);
    target.bar_chart_city_competition = Utils.findRequiredViewAsType(source, R.id.bar_chart_city_competition, "field 'bar_chart_city_competition'", HorizontalBarChart.class);
    // The same local variable is reused for each clickable view; the field assignment right after
    // it keeps each one for unbind.
    view = Utils.findRequiredView(source, R.id.tv_median_desc, "method 'onMedianDescClick'");
    medianDescView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so one quick double tap cannot open two dialogs or two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMedianDescClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_town_rank, "method 'onTownRankClick'");
    townRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTownRankClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_district_rank, "method 'onDistrictRankClick'");
    districtRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDistrictRankClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first, so the instance is marked
    // unbound even while the fields below are being reset.
    DistrictHouseRentFragment target = this.target;
    // A second unbind finds target already null and fails here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding onto views after unbinding; any fragment
    // code that runs later must not use them.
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
    target.tv_sample_count = null;
    target.line_chart_unit_price_trend = null;
    target.line_chart_total_price_trend = null;
    target.line_chart_community_area_trend = null;
    target.bar_chart_listing_total = null;
    target.line_chart_sale_rent_ratio = null;
    target.bar_chart_city_competition = null;

    // The listeners are removed because each one captures the fragment through target.
    medianDescView.setOnClickListener(null);
    medianDescView = null;
    townRankView.setOnClickListener(null);
    townRankView = null;
    districtRankView.setOnClickListener(null);
    districtRankView = null;
  }
}
