/*
 * Wires the report fragment's views to its fields, and wires the next button to its click handler.
 * unbind detaches them again.
 */
package com.qualalix.huigujia2.ui.eval.report.estate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.yanzhenjie.album.widget.photoview.AttacherImageView;
import com.qualalix.huigujia2.R;

public class AIValuationFragment_ViewBinding implements Unbinder {
  private AIValuationFragment target;

  /**
   * The button view is kept here so that unbind can clear its listener after the target's fields
   * have been set to null.
   */
  private View tvNextView;

  @UiThread
  public AIValuationFragment_ViewBinding(final AIValuationFragment target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", AttacherImageView.class);
    target.layout_next = Utils.findRequiredViewAsType(source, R.id.layout_next, "field 'layout_next'", LinearLayout.class);
    View view;
    // This is looked up as a plain View first because the same view serves both the tv_next field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClickNext'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // The listener is a debouncing one, so repeated quick taps do not start several saves at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AIValuationFragment target = this.target;
    // A second call to unbind fails fast, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.iv_image = null;
    target.layout_next = null;
    target.tv_next = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
