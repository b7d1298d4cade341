/*
 * Wires a fragment's price screen to its layout. The constructor looks up each required view by id
 * in the given root view, casts it to the expected widget type and stores it in the matching field
 * of the target. It then attaches click listeners that forward taps on the median-description and
 * "more" views to the target's handler methods. unbind reverses this: it nulls every field it set
 * and detaches both listeners. It may be called only once per binding, because a second call finds
 * the target reference already cleared and throws.
 */
package com.qualalix.huigujia2.ui.comm;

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

public class CommPriceFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; unbind sets it to null, which also marks this
   * binding as released.
   */
  private CommPriceFragment target;

  /**
   * Kept so unbind can remove the click listener, since the target has no field for these views.
   */
  private View medianDescView;
  private View moreView;

  @UiThread
  public CommPriceFragment_ViewBinding(final CommPriceFragment target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_aver_price = Utils.findRequiredViewAsType(source, R.id.tv_aver_price, "field 'tv_aver_price'", TextView.class);
    target.tv_year_increase_title = Utils.findRequiredViewAsType(source, R.id.tv_year_increase_title, "field 'tv_year_increase_title'", TextView.class);
    target.tv_year_increase = Utils.findRequiredViewAsType(source, R.id.tv_year_increase, "field 'tv_year_increase'", TextView.class);
    target.tv_qoq_title = Utils.findRequiredViewAsType(source, R.id.tv_qoq_title, "field 'tv_qoq_title'", TextView.class);
    target.tv_qoq = Utils.findRequiredViewAsType(source, R.id.tv_qoq, "field 'tv_qoq'", TextView.class);
    target.tv_price_range = Utils.findRequiredViewAsType(source, R.id.tv_price_range, "field 'tv_price_range'", TextView.class);
    target.tv_median = Utils.findRequiredViewAsType(source, R.id.tv_median, "field 'tv_median'", TextView.class);
    target.tv_house_count = Utils.findRequiredViewAsType(source, R.id.tv_house_count, "field 'tv_house_count'", TextView.class);
    target.tv_sale_rent_ratio = Utils.findRequiredViewAsType(source, R.id.tv_sale_rent_ratio, "field 'tv_sale_rent_ratio'", TextView.class);
    target.tv_sample_count = Utils.findRequiredViewAsType(source, R.id.tv_sample_count, "field 'tv_sample_count'", TextView.class);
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
    View view;
    view = Utils.findRequiredView(source, R.id.tv_median_desc, "method 'onMedianDescClick'");
    medianDescView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a double tap opens the median dialog or the detail screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedianDescClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onMoreClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommPriceFragment target = this.target;
    // Guards against a double release; each construction must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_aver_price = null;
    target.tv_year_increase_title = null;
    target.tv_year_increase = null;
    target.tv_qoq_title = null;
    target.tv_qoq = null;
    target.tv_price_range = null;
    target.tv_median = null;
    target.tv_house_count = null;
    target.tv_sale_rent_ratio = null;
    target.tv_sample_count = null;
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

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which capture the fragment.
    medianDescView.setOnClickListener(null);
    medianDescView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
