/*
 * Binds the refresh layout and recycler view of the rent ranking screen onto the activity's
 * fields, on top of whatever the base activity binding sets up. The one-argument constructor uses
 * the window's decor view as the lookup root. unbind clears these two fields before delegating to
 * the base unbind, and throws if the bindings were already cleared.
 */
package com.qualalix.huigujia2.ui.region.city;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class CityHouseRentRankActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CityHouseRentRankActivity target;

  @UiThread
  public CityHouseRentRankActivity_ViewBinding(CityHouseRentRankActivity target) {
    // The decor view is the window's root, so every view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityHouseRentRankActivity_ViewBinding(CityHouseRentRankActivity target, View source) {
    // The base binding runs first, so its views are bound before this class looks up its own two.
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityHouseRentRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler_view = null;

    // The subclass fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
