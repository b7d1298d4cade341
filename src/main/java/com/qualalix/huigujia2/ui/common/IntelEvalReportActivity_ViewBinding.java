/*
 * Connects the evaluation report activity's image and download fields to its layout views and
 * sends taps on the download and save-to-album views to the activity's handlers. Construction
 * looks up each required view and installs debounced click listeners. unbind may run only once; it
 * clears the fields and listeners before the base class unbinds.
 */
package com.qualalix.huigujia2.ui.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.album.widget.photoview.AttacherImageView;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class IntelEvalReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IntelEvalReportActivity target;

  private View tvDownloadReportView;

  /**
   * The save-to-album view has a click handler but no activity field, so this reference is the
   * only way unbind reaches it.
   */
  private View tvSaveToAlbumView;

  @UiThread
  public IntelEvalReportActivity_ViewBinding(IntelEvalReportActivity target) {
    // The window's decor view is the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelEvalReportActivity_ViewBinding(final IntelEvalReportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails if the view is absent or is not an AttacherImageView, and names the field in the
    // error.
    target.iv_eval_result = Utils.findRequiredViewAsType(source, R.id.iv_eval_result, "field 'iv_eval_result'", AttacherImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_download_report, "field 'tv_download_report' and method 'onClickDownloadReport'");
    target.tv_download_report = Utils.castView(view, R.id.tv_download_report, "field 'tv_download_report'", TextView.class);
    tvDownloadReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownloadReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_to_album, "method 'onSaveToAlbum'");
    tvSaveToAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveToAlbum();
      }
    });
  }

  @Override
  public void unbind() {
    IntelEvalReportActivity target = this.target;
    // A second call finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_eval_result = null;
    target.tv_download_report = null;

    tvDownloadReportView.setOnClickListener(null);
    tvDownloadReportView = null;
    tvSaveToAlbumView.setOnClickListener(null);
    tvSaveToAlbumView = null;

    super.unbind();
  }
}
