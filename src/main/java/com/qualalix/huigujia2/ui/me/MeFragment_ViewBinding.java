/*
 * Connects MeFragment to its layout. The constructor looks up each required view in the inflated
 * source, stores the typed ones in the fragment's fields, and installs debouncing click listeners
 * that call the fragment's @OnClick methods. The clicked views are also kept here so unbind can
 * remove those listeners and null every field. unbind may run once; a second call throws.
 */
package com.qualalix.huigujia2.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qualalix.huigujia2.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  private MeFragment target;

  /**
   * Held only so unbind can detach the click listeners set on these views.
   */
  private View ivAvatarView;
  private View tvUserNameView;
  private View tvLogoutView;
  private View layoutChangePasswordView;
  private View layoutQaView;
  private View layoutCustomServiceView;
  private View layoutAboutAppView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the layout, so a
    // missing view is reported at bind time rather than surfacing later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onAvatarClick'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
    ivAvatarView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it resets, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name' and method 'onUserNameClick'");
    target.tv_user_name = Utils.castView(view, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserNameClick();
      }
    });
    // This container has no click handler, so it needs neither a listener nor a saved reference.
    target.layout_user_account_org = Utils.findRequiredView(source, R.id.layout_user_account_org, "field 'layout_user_account_org'");
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_org = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tv_org'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onLogoutClick'");
    target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    // Views used only for a click handler get no field in MeFragment; the saved reference exists
    // only for unbind.
    view = Utils.findRequiredView(source, R.id.layout_change_password, "method 'onChangePasswordClick'");
    layoutChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qa, "method 'onQAClick'");
    layoutQaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQAClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_custom_service, "method 'onCustomServiceClick'");
    layoutCustomServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomServiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_app, "method 'onClickAboutApp'");
    layoutAboutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAboutApp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to views from the destroyed layout.
    target.iv_avatar = null;
    target.tv_user_name = null;
    target.layout_user_account_org = null;
    target.tv_account = null;
    target.tv_org = null;
    target.tv_version = null;
    target.tv_logout = null;

    // Removing each listener drops the anonymous class's reference to the fragment before the
    // saved view reference is cleared.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    layoutChangePasswordView.setOnClickListener(null);
    layoutChangePasswordView = null;
    layoutQaView.setOnClickListener(null);
    layoutQaView = null;
    layoutCustomServiceView.setOnClickListener(null);
    layoutCustomServiceView = null;
    layoutAboutAppView.setOnClickListener(null);
    layoutAboutAppView = null;
  }
}
