/*
 * Connects HomeFragment to its inflated layout. The constructor looks up each view by id, stores
 * the views the fragment keeps as fields, and attaches click listeners that call the fragment's
 * handler methods. Every clickable view is also held here so that unbind can detach its listener
 * and release it. unbind must run once, after the constructor; it nulls the fragment's view fields
 * and throws if it is called a second time.
 */
package com.qualalix.huigujia2.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is cleared by unbind, and that null marks the bindings as
   * released.
   */
  private HomeFragment target;

  /**
   * References kept only so that unbind can remove each click listener, including views the
   * fragment itself never stores.
   */
  private View locCityView;
  private View intelEvalView;
  private View artiEvalView;
  private View enquiryView;
  private View industryEnqView;
  private View todoView;
  private View searchView;
  private View speechView;
  private View subIntelEvalView;
  private View subArtiEvalView;
  private View verifyReportView;
  private View enqHistoryView;
  private View evalStatisticsView;
  private View evalHistoryView;
  private View mortgageView;
  private View topView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredView fails with an exception naming the field when the id is missing from the
    // layout, so a layout without one of these views cannot be bound.
    target.iv_todo_badge = Utils.findRequiredView(source, R.id.iv_todo_badge, "field 'iv_todo_badge'");
    View view;
    // This view serves as both a field and a click target. It is cast to TextView, and a view of
    // another type fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_loc_city, "field 'tv_loc_city' and method 'onLocCityClick'");
    target.tv_loc_city = Utils.castView(view, R.id.tv_loc_city, "field 'tv_loc_city'", TextView.class);
    locCityView = view;
    // The debouncing listener drops a click that follows another before the pending one has been
    // handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocCityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_intel_eval, "field 'layout_intel_eval' and method 'onIntelEvalClick'");
    target.layout_intel_eval = view;
    intelEvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntelEvalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_arti_eval, "field 'layout_arti_eval' and method 'onArtiEvalClick'");
    target.layout_arti_eval = view;
    artiEvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArtiEvalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_enquiry, "field 'layout_enquiry' and method 'onEnquiryClick'");
    target.layout_enquiry = view;
    enquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnquiryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_industry_enq, "field 'layout_industry_enq' and method 'onClickIndustryEnquiry'");
    target.layout_industry_enq = view;
    industryEnqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIndustryEnquiry();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_todo, "field 'layout_todo' and method 'onClickTodo'");
    target.layout_todo = view;
    todoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTodo();
      }
    });
    // These three views are bound only as fields, with no click handler, because the fragment
    // merely toggles their visibility.
    target.layout_sub_eval = Utils.findRequiredView(source, R.id.layout_sub_eval, "field 'layout_sub_eval'");
    target.view_group_enquiry = Utils.findRequiredView(source, R.id.view_group_enquiry, "field 'view_group_enquiry'");
    target.view_group_mortgage = Utils.findRequiredView(source, R.id.view_group_mortgage, "field 'view_group_mortgage'");
    // From here on, views are bound only for their click handler, so the fragment holds no field
    // for them.
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_speech, "method 'onClickSpeech'");
    speechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpeech();
      }
    });
    // The sub-menu entries call the same handlers as the single evaluation entries, so both menu
    // layouts start the same screens.
    view = Utils.findRequiredView(source, R.id.layout_sub_intel_eval, "method 'onIntelEvalClick'");
    subIntelEvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntelEvalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sub_arti_eval, "method 'onArtiEvalClick'");
    subArtiEvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArtiEvalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify_report, "method 'onVerifyClick'");
    verifyReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enq_history, "method 'onEnqHistoryClick'");
    enqHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnqHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eval_statistics, "method 'onEvalStatisticsClick'");
    evalStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvalStatisticsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eval_history, "method 'onEvalHistoryClick'");
    evalHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvalHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mortgage, "method 'onClickMortgage'");
    mortgageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMortgage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'onClickTop'");
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTop();
      }
    });
  }

  /**
   * Releases all bindings; it must be called once, after the fragment's view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be released while the fragment object
    // lives on.
    target.iv_todo_badge = null;
    target.tv_loc_city = null;
    target.layout_intel_eval = null;
    target.layout_arti_eval = null;
    target.layout_enquiry = null;
    target.layout_industry_enq = null;
    target.layout_todo = null;
    target.layout_sub_eval = null;
    target.view_group_enquiry = null;
    target.view_group_mortgage = null;

    // Each stored view drops its listener before its reference is cleared, so no listener keeps
    // the fragment reachable from the old views.
    locCityView.setOnClickListener(null);
    locCityView = null;
    intelEvalView.setOnClickListener(null);
    intelEvalView = null;
    artiEvalView.setOnClickListener(null);
    artiEvalView = null;
    enquiryView.setOnClickListener(null);
    enquiryView = null;
    industryEnqView.setOnClickListener(null);
    industryEnqView = null;
    todoView.setOnClickListener(null);
    todoView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    speechView.setOnClickListener(null);
    speechView = null;
    subIntelEvalView.setOnClickListener(null);
    subIntelEvalView = null;
    subArtiEvalView.setOnClickListener(null);
    subArtiEvalView = null;
    verifyReportView.setOnClickListener(null);
    verifyReportView = null;
    enqHistoryView.setOnClickListener(null);
    enqHistoryView = null;
    evalStatisticsView.setOnClickListener(null);
    evalStatisticsView = null;
    evalHistoryView.setOnClickListener(null);
    evalHistoryView = null;
    mortgageView.setOnClickListener(null);
    mortgageView = null;
    topView.setOnClickListener(null);
    topView = null;
  }
}
