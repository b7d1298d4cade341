/*
 * Binds the single TextView of TextActivity by id from a source view, defaulting to the window's
 * decor view, and clears it on unbind.
 */
package com.qualalix.huigujia2.ui.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class TextActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TextActivity target;

  @UiThread
  public TextActivity_ViewBinding(TextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextActivity_ViewBinding(TextActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or is not a TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    TextActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;

    super.unbind();
  }
}
