/*
 * Binds the views of an EnquiryPriceFragment layout into that fragment's fields and wires two
 * click handlers, then undoes all of it in unbind. The constructor looks up each view in source by
 * id and assigns it straight into the target's package-visible field. The two clickable views are
 * also kept here, so that unbind can detach their listeners. unbind may run only once; a second
 * call throws because target has already been cleared.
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

/**
 * Implements Unbinder so the owner can release every reference this binding placed through one
 * unbind call.
 */
public class EnquiryPriceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled. It is non-null until unbind, so null marks a binding
   * that has already been released.
   */
  private EnquiryPriceFragment target;

  /**
   * Kept only so unbind can remove the click listener and drop the view. The fragment has no
   * fields for these two views.
   */
  private View tvMedianDescView;
  private View tvMoreView;

  @UiThread
  public EnquiryPriceFragment_ViewBinding(final EnquiryPriceFragment target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tv_price_unit'", TextView.class);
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
    // Unlike the other bar charts, this id must resolve to a HorizontalBarChart; a plain BarChart
    // in the layout would fail the type check.
    target.bar_chart_house_type = Utils.findRequiredViewAsType(source, R.id.bar_chart_house_type, "field 'bar_chart_house_type'", HorizontalBarChart.class);
    target.bar_chart_listing_total = Utils.findRequiredViewAsType(source, R.id.bar_chart_listing_total, "field 'bar_chart_listing_total'", BarChart.class);
    target.line_chart_sale_rent_ratio = Utils.findRequiredViewAsType(source, R.id.line_chart_sale_rent_ratio, "field 'line_chart_sale_rent_ratio'", LineChart.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.rating_hedge = Utils.findRequiredViewAsType(source, R.id.rating_hedge, "field 'rating_hedge'", AppCompatRatingBar.class);
    target.rating_realize = Utils.findRequiredViewAsType(source, R.id.rating_realize, "field 'rating_realize'", AppCompatRatingBar.class);
    target.rating_anti_risk = Utils.findRequiredViewAsType(source, R.id.rating_anti_risk, "field 'rating_anti_risk'", AppCompatRatingBar.class);
    // The clickable views are looked up without a cast, because only setOnClickListener on View is
    // used.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_median_desc, "method 'onMedianDescClick'");
    tvMedianDescView = view;
    // DebouncingOnClickListener forwards clicks through doClick and ignores a repeat click before
    // the first is handled, so a quick double tap calls onMedianDescClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedianDescClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onMoreClick'");
    tvMoreView = view;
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
    EnquiryPriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of silently
    // nulling again.
    this.target = null;

    target.tv_time = null;
    target.tv_total_price = null;
    target.tv_price_unit = null;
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

    // Removing the listeners stops the anonymous listeners, which capture target, from keeping the
    // fragment reachable through these views.
    tvMedianDescView.setOnClickListener(null);
    tvMedianDescView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
