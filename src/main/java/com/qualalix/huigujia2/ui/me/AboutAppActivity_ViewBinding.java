/*
 * Binds the about screen's version label and its two agreement links, on top of whatever the base
 * activity binding sets up. Clicks on the links are routed to the activity's handlers. unbind
 * clears them once and then defers to the base.
 */
package com.qualalix.huigujia2.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class AboutAppActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutAppActivity target;

  private View tvAgreementView;

  private View tvPrivacyView;

  @UiThread
  public AboutAppActivity_ViewBinding(AboutAppActivity target) {
    // With no explicit root, the window's decor view is searched, so every view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
    // The base binding runs first, so the views it owns are bound before this class looks up its
    // own.
    super(target, source);

    this.target = target;

    View view;
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onAgreementClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreementClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClickPrivacy'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacy();
      }
    });
  }

  @Override
  public void unbind() {
    AboutAppActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;

    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;

    // The base bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
