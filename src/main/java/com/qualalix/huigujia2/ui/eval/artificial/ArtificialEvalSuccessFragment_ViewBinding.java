/*
 * Connects the three buttons in the fragment's layout to its click handlers, and disconnects them
 * again later. The constructor looks up each view by id in the given root and fails if the view is
 * missing. It then attaches a debouncing listener that forwards the click to the fragment. unbind
 * clears the target and each listener, and it may be called only once.
 */
package com.qualalix.huigujia2.ui.eval.artificial;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;

public class ArtificialEvalSuccessFragment_ViewBinding implements Unbinder {
  private ArtificialEvalSuccessFragment target;

  private View restartView;
  private View okView;
  private View historyView;

  @UiThread
  public ArtificialEvalSuccessFragment_ViewBinding(final ArtificialEvalSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_restart, "method 'onRestartClick'");
    restartView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after one it has already
    // handled, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onOkClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eval_history, "method 'onHistoryClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    restartView.setOnClickListener(null);
    restartView = null;
    okView.setOnClickListener(null);
    okView = null;
    historyView.setOnClickListener(null);
    historyView = null;
  }
}
