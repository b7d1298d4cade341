/*
 * Finds an ArtiEvalHistoryFragment's status row, refresh layout and list in the given root view
 * and stores them in the fragment's fields; unbind() sets them back to null.
 */
package com.qualalix.huigujia2.ui.eval.history;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.qualalix.huigujia2.R;

public class ArtiEvalHistoryFragment_ViewBinding implements Unbinder {
  private ArtiEvalHistoryFragment target;

  @UiThread
  public ArtiEvalHistoryFragment_ViewBinding(ArtiEvalHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has a
    // different type.
    target.rv_status = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rv_status'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtiEvalHistoryFragment target = this.target;
    // The target is cleared before the fields are, so calling unbind() a second time throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_status = null;
    target.refreshLayout = null;
    target.recycler_view = null;
  }
}
