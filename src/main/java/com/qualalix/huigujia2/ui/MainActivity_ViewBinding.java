/*
 * Connects MainActivity's view pager and tab bar fields to views found by id, after the base
 * binding has done its own work, and sets those fields to null again on unbind.
 */
package com.qualalix.huigujia2.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;
import com.qualalix.huigujia2.widget.NoTouchViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or has the wrong type; the description string names the field
    // in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoTouchViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", PageNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Unbind works once; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tab = null;

    super.unbind();
  }
}
