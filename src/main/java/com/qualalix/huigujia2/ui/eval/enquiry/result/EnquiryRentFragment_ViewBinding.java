/*
 * Looks up the rent fragment's text views, charts and rating bars in an inflated view tree and
 * stores them in the fragment's fields. It also attaches click handlers for the median description
 * and "more" views. The constructor does every lookup at once, so the full layout must already be
 * inflated. unbind reverses this by nulling every field and detaching both listeners, and a
 * binding can be unbound only once. The two clickable views have their own fields because the
 * fragment holds no reference to them, yet unbind must reach them.
 */
package com.qualalix.huigujia2.ui.eval.enquiry.result;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.qualalix.huigujia2.R;

public class EnquiryRentFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. The constructor sets it and unbind nulls it, so null here means the
   * bindings are already cleared.
   */
  private EnquiryRentFragment target;

  /**
   * Kept only so unbind can remove this view's click listener, since the fragment has no field for
   * it.
   */
  private View viewMedianDesc;

  private View viewMore;

  /**
   * Each required lookup throws if the id is absent from source or the view has a different type.
   * A layout that no longer matches these fields therefore fails here at bind time, not later
   * through a null field. The target parameter is final because the click listeners below capture
   * it.
   */
  @UiThread
  public EnquiryRentFragment_ViewBinding(final EnquiryRentFragment target, View source) {
    this.target = target;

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
    target.line_chart_unit_price_trend = Utils.findRequiredViewAsType(source, R.id.line_chart_unit_price_trend, "field 'line_chart_unit_price_trend'", LineChart.class);
    target.bar_chart_unit_price_dist = Utils.findRequiredViewAsType(source, R.id.bar_chart_unit_price_dist, "field 'bar_chart_unit_price_dist'", BarChart.class);
    target.line_chart_total_price_trend = Utils.findRequiredViewAsType(source, R.id.line_chart_total_price_trend, "field 'line_chart_total_price_trend'", LineChart.class);
    target.bar_chart_total_price_dist = Utils.findRequiredViewAsType(source, R.id.bar_chart_total_price_dist, "field 'bar_chart_total_price_dist'", BarChart.class);
    target.bar_chart_house_type = Utils.findRequiredViewAsType(source, R.id.bar_chart_house_type, "field 'bar_chart_house_type'", HorizontalBarChart.class);
    target.bar_chart_listing_total = Utils.findRequiredViewAsType(source, R.id.bar_chart_listing_total, "field 'bar_chart_listing_total'", BarChart.class);
    target.line_chart_sale_rent_ratio = Utils.findRequiredViewAsType(source, R.id.line_chart_sale_rent_ratio, "field 'line_chart_sale_rent_ratio'", LineChart.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.rating_hedge = Utils.findRequiredViewAsType(source, R.id.rating_hedge, "field 'rating_hedge'", AppCompatRatingBar.class);
    target.rating_realize = Utils.findRequiredViewAsType(source, R.id.rating_realize, "field 'rating_realize'", AppCompatRatingBar.class);
    target.rating_anti_risk = Utils.findRequiredViewAsType(source, R.id.rating_anti_risk, "field 'rating_anti_risk'", AppCompatRatingBar.class);
    // The description string appears only in the error message when the view is missing, so it
    // names the handler rather than a field.
    View view = Utils.findRequiredView(source, R.id.tv_median_desc, "method 'onMedianDescClick'");
    viewMedianDesc = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap calls onMedianDescClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedianDescClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onMoreClick'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
  }

  /**
   * Any subclass overriding unbind must still call this one so the fields and listeners are
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    EnquiryRentFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.line_chart_unit_price_trend = null;
    target.bar_chart_unit_price_dist = null;
    target.line_chart_total_price_trend = null;
    target.bar_chart_total_price_dist = null;
    target.bar_chart_house_type = null;
    target.bar_chart_listing_total = null;
    target.line_chart_sale_rent_ratio = null;
    target.tv_score = null;
    target.rating_hedge = null;
    target.rating_realize = null;
    target.rating_anti_risk = null;

    // The anonymous listeners capture the fragment, so detaching them stops these views from
    // keeping it reachable through them.
    viewMedianDesc.setOnClickListener(null);
    viewMedianDesc = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
