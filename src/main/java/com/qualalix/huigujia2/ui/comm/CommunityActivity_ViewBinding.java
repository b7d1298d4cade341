/*
 * Binds the detail screen's title, tab layout and pager into the activity and wires the back arrow
 * to onTopLeftClick. The base activity binding, called first through super, binds its own views
 * before these.
 */
package com.qualalix.huigujia2.ui.comm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class CommunityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommunityActivity target;

  private View backView;

  @UiThread
  public CommunityActivity_ViewBinding(CommunityActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityActivity_ViewBinding(final CommunityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.building_tab_layout = Utils.findRequiredViewAsType(source, R.id.building_tab_layout, "field 'building_tab_layout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onTopLeftClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopLeftClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.building_tab_layout = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;

    // The base binding is unbound last, after this class's own fields and listener are cleared.
    super.unbind();
  }
}
