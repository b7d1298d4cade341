/*
 * Binds WebActivity's WebView and ProgressBar fields to their views in the layout, and clears them
 * on unbind after the base binding has handled its own fields.
 */
package com.qualalix.huigujia2.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Without an explicit source view, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view has the wrong type.
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.web_progress = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'web_progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
    target.web_progress = null;

    super.unbind();
  }
}
