/*
 * Binds the activity's tab bar and ViewPager fields. The superclass first binds whatever the base
 * activity declares.
 */
package com.qualalix.huigujia2.ui.eval.report.estate;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class EstateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EstateActivity target;

  @UiThread
  public EstateActivity_ViewBinding(EstateActivity target) {
    // With no source view given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EstateActivity_ViewBinding(EstateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout_estate, "field 'tab_layout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_estate, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EstateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.viewPager = null;

    // The subclass clears its own fields first and then lets the base binding clear the shared
    // ones.
    super.unbind();
  }
}
