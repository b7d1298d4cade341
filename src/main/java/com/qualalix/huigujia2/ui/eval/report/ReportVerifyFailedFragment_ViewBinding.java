/*
 * Connects the failure layout's two click targets to ReportVerifyFailedFragment's handlers and
 * later detaches them. The constructor finds tv_close and tv_next in the source view and keeps
 * both views, so unbind can clear their listeners. unbind also drops the fragment reference.
 */
package com.qualalix.huigujia2.ui.eval.report;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;

public class ReportVerifyFailedFragment_ViewBinding implements Unbinder {
  private ReportVerifyFailedFragment target;

  private View closeView;
  private View nextView;

  @UiThread
  public ReportVerifyFailedFragment_ViewBinding(final ReportVerifyFailedFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the string names the handler
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onCloseClick'");
    closeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not launch the
    // scan twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onNextClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind is valid once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
