/*
 * Binds ArtificialReportActivity's pdfView, iv_image, layout_next and tv_next through ButterKnife
 * lookups under source. Clicks on tv_next go through a debounced listener to onClickNext. unbind
 * clears those four fields and the listener, then delegates to the base binding. target is nulled
 * on the first call, so calling unbind twice throws.
 */
package com.qualalix.huigujia2.ui.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.yanzhenjie.album.widget.photoview.AttacherImageView;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class ArtificialReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArtificialReportActivity target;

  private View view2131297151;

  @UiThread
  public ArtificialReportActivity_ViewBinding(ArtificialReportActivity target) {
    // Searching from the decor view requires the activity's content view to be set already, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtificialReportActivity_ViewBinding(final ArtificialReportActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", AttacherImageView.class);
    // layout_next is declared as a plain View, so no cast is needed after the required lookup.
    target.layout_next = Utils.findRequiredView(source, R.id.layout_next, "field 'layout_next'");
    // tv_next is both a field and the click target, so one lookup serves the cast and the
    // listener. view2131297151 keeps the reference so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClickNext'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    ArtificialReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.pdfView = null;
    target.iv_image = null;
    target.layout_next = null;
    target.tv_next = null;

    view2131297151.setOnClickListener(null);
    view2131297151 = null;

    super.unbind();
  }
}
