/*
 * Injects tv_content into ReportVerifySuccessFragment and connects the close and next clicks to
 * its handlers. The constructor keeps the two clickable views. unbind later clears their
 * listeners, nulls the injected field and drops the fragment reference.
 */
package com.qualalix.huigujia2.ui.eval.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;

public class ReportVerifySuccessFragment_ViewBinding implements Unbinder {
  private ReportVerifySuccessFragment target;

  private View closeView;
  private View nextView;

  @UiThread
  public ReportVerifySuccessFragment_ViewBinding(final ReportVerifySuccessFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if tv_content is missing from the layout or is not a TextView.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onCloseClick'");
    closeView = view;
    // The debouncing listener drops rapid repeat clicks.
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
    // The fragment is kept in a local so its field can still be cleared after this.target is
    // nulled. A second unbind throws.
    ReportVerifySuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;

    closeView.setOnClickListener(null);
    closeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
