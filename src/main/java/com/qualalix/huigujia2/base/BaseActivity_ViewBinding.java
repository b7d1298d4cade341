/*
 * Looks up BaseActivity's shell and toolbar views by id from a root view and assigns them to its
 * fields, failing at once when a required id is missing or has the wrong type. It also wires the
 * left toolbar button to onToolBarLeftClick. unbind nulls those fields and removes the listener; a
 * second unbind throws.
 */
package com.qualalix.huigujia2.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View toolbarLeftView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The activity form uses the window's decor view as the root, so the content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    target.layout_parent_activity = Utils.findRequiredView(source, R.id.layout_parent_activity, "field 'layout_parent_activity'");
    target.layout_toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layout_toolbar'", ViewGroup.class);
    target.toolbar_divider = Utils.findRequiredView(source, R.id.toolbar_divider, "field 'toolbar_divider'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // The description string names both the field and the click method, and it appears in the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'iv_toolbar_left' and method 'onToolBarLeftClick'");
    target.iv_toolbar_left = Utils.castView(view, R.id.iv_toolbar_left, "field 'iv_toolbar_left'", ImageButton.class);
    // Kept so unbind can detach the click listener from this exact view.
    toolbarLeftView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before it calls
    // onToolBarLeftClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onToolBarLeftClick();
      }
    });
    target.iv_toolbar_left_2 = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left_2, "field 'iv_toolbar_left_2'", ImageView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.iv_toolbar_right = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'iv_toolbar_right'", ImageView.class);
    target.tv_toolbar_right = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_parent_activity = null;
    target.layout_toolbar = null;
    target.toolbar_divider = null;
    target.mToolbar = null;
    target.iv_toolbar_left = null;
    target.iv_toolbar_left_2 = null;
    target.tv_toolbar_title = null;
    target.iv_toolbar_right = null;
    target.tv_toolbar_right = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
