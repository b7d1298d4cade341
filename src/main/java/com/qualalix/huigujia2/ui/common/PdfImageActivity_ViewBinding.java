/*
 * Binds the PDF view and the zoomable image view of PdfImageActivity by id from a source view,
 * after the base class's own binding. unbind clears them again and then lets the base class
 * unbind.
 */
package com.qualalix.huigujia2.ui.common;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.yanzhenjie.album.widget.photoview.AttacherImageView;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class PdfImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PdfImageActivity target;

  @UiThread
  public PdfImageActivity_ViewBinding(PdfImageActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfImageActivity_ViewBinding(PdfImageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", AttacherImageView.class);
  }

  @Override
  public void unbind() {
    PdfImageActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.iv_image = null;

    super.unbind();
  }
}
