/*
 * Wires the dialog's header views, list and close button to its fields and click methods, and
 * undoes all of it on unbind. The constructor looks up each required view in the inflated layout
 * and fails with a message naming the field or method if one is missing or has the wrong type. It
 * attaches debouncing listeners that forward clicks to the dialog. unbind nulls the dialog's view
 * fields and removes the listeners, so neither holds the views after the dialog's view is
 * destroyed.
 */
package com.qualalix.huigujia2.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;

public class MyRegionPickerDialog_ViewBinding implements Unbinder {
  private MyRegionPickerDialog target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View tvProvView;
  private View tvCityView;
  private View ivCloseDialogView;

  @UiThread
  public MyRegionPickerDialog_ViewBinding(MyRegionPickerDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_prov, "field 'tv_prov' and method 'onClickProvince'");
    target.tv_prov = Utils.castView(view, R.id.tv_prov, "field 'tv_prov'", TextView.class);
    tvProvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClickCity'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCity();
      }
    });
    target.tv_district = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tv_district'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_prov, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_dialog, "method 'onClickClose'");
    ivCloseDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRegionPickerDialog target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_prov = null;
    target.tv_city = null;
    target.tv_district = null;
    target.rv = null;

    tvProvView.setOnClickListener(null);
    tvProvView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    ivCloseDialogView.setOnClickListener(null);
    ivCloseDialogView = null;
  }
}
