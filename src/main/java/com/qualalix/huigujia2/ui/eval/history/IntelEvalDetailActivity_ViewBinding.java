/*
 * Connects IntelEvalDetailActivity's annotated fields and click handlers to views in its layout,
 * and undoes that wiring in unbind. Each view is looked up as required. The three click targets
 * get debounced listeners that call the activity's handlers, and the three spaces are gathered
 * into one list. The click views are kept in fields so unbind can detach their listeners.
 */
package com.qualalix.huigujia2.ui.eval.history;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class IntelEvalDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IntelEvalDetailActivity target;

  private View view7f090326;

  private View view7f0903c3;

  private View view7f090174;

  @UiThread
  public IntelEvalDetailActivity_ViewBinding(IntelEvalDetailActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelEvalDetailActivity_ViewBinding(final IntelEvalDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_artificial_eval, "field 'tv_artificial_eval' and method 'onArtificialEvalClick'");
    target.tv_artificial_eval = view;
    view7f090326 = view;
    // DebouncingOnClickListener drops a second tap that arrives before the main thread has moved
    // past the first, so a double tap cannot run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArtificialEvalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_report_gen_it, "field 'tv_view_report_gen_it' and method 'onViewReportClick'");
    // Looked up first as a plain view so the same reference can take the listener, then cast to
    // TextView for the field.
    target.tv_view_report_gen_it = Utils.castView(view, R.id.tv_view_report_gen_it, "field 'tv_view_report_gen_it'", TextView.class);
    view7f0903c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewReportClick();
      }
    });
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // The back button gets no field; only its listener is kept, through view7f090174.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view7f090174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The order left, middle, right fixes the list indices that setupData uses.
    target.spaces = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.space_left, "field 'spaces'", Space.class), 
        Utils.findRequiredViewAsType(source, R.id.space_middle, "field 'spaces'", Space.class), 
        Utils.findRequiredViewAsType(source, R.id.space_right, "field 'spaces'", Space.class));
  }

  @Override
  public void unbind() {
    IntelEvalDetailActivity target = this.target;
    // A second unbind fails at once instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_artificial_eval = null;
    target.tv_view_report_gen_it = null;
    target.recycler_view = null;
    target.spaces = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    view7f090326.setOnClickListener(null);
    view7f090326 = null;
    view7f0903c3.setOnClickListener(null);
    view7f0903c3 = null;
    view7f090174.setOnClickListener(null);
    view7f090174 = null;

    super.unbind();
  }
}
