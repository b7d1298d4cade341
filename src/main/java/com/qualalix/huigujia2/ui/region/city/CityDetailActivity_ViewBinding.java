/*
 * Connects CityDetailActivity's views and click handlers to its layout, and later releases them.
 * The constructor finds each required view in the source view and assigns tv_city,
 * building_tab_layout and viewPager. It attaches debouncing click listeners that call onCityClick,
 * onSearchClick and onBackClick, and keeps those views so unbind can detach their listeners.
 * unbind clears the fields and listeners, then lets the base binding release its own.
 */
package com.qualalix.huigujia2.ui.region.city;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class CityDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CityDetailActivity target;

  private View tvCityView;
  private View ivSearchView;
  private View ivBackView;

  @UiThread
  public CityDetailActivity_ViewBinding(CityDetailActivity target) {
    // Uses the window's decor view as the root in which views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityDetailActivity_ViewBinding(final CityDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names the field and method that need this view; it is used in the error
    // raised when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onCityClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick();
      }
    });
    target.building_tab_layout = Utils.findRequiredViewAsType(source, R.id.building_tab_layout, "field 'building_tab_layout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    CityDetailActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city = null;
    target.building_tab_layout = null;
    target.viewPager = null;

    tvCityView.setOnClickListener(null);
    tvCityView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
