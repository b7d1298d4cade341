/*
 * Connects a MapFragment to its layout and its click handlers. The constructor finds each required
 * view in the given root and stores the city label, the tab layout and the map view on the
 * fragment. It attaches debounced click listeners that call the fragment's handler methods. It
 * also keeps its own references to the four clickable views so that unbind can detach their
 * listeners. unbind clears the fragment fields and those listeners, and it can succeed only once.
 */
package com.qualalix.huigujia2.ui.map;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.widget.MySlidingTabLayout;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  private View tvLocCityView;

  private View layoutSearchBarView;

  private View ivBuildingView;

  private View ivLocationView;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, findRequiredView fails; the description string names
    // both the field and the handler so the error points at what is missing.
    view = Utils.findRequiredView(source, R.id.tv_loc_city, "field 'tv_loc_city' and method 'onLocCityClick'");
    target.tv_loc_city = Utils.castView(view, R.id.tv_loc_city, "field 'tv_loc_city'", TextView.class);
    // The view is kept only so unbind can remove its click listener later.
    tvLocCityView = view;
    // The debouncing listener drops rapid repeated clicks before they reach the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocCityClick();
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MySlidingTabLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    // The search bar gets only a click handler and no fragment field, so only the local reference
    // holds it.
    view = Utils.findRequiredView(source, R.id.layout_search_bar, "method 'onSearchBarClick'");
    layoutSearchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_building, "method 'onBuildingClick'");
    ivBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuildingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onLocationClick'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of dereferencing
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_loc_city = null;
    target.tabs = null;
    target.mMapView = null;

    // Removing the listeners drops their references to the fragment, which would otherwise stay
    // reachable through these views.
    tvLocCityView.setOnClickListener(null);
    tvLocCityView = null;
    layoutSearchBarView.setOnClickListener(null);
    layoutSearchBarView = null;
    ivBuildingView.setOnClickListener(null);
    ivBuildingView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
  }
}
