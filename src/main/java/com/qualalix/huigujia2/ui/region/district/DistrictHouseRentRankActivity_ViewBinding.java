/*
 * Connects DistrictHouseRentRankActivity's refreshLayout and recycler_view fields to views in its
 * layout after the base binding has run, and clears them again on unbind.
 */
package com.qualalix.huigujia2.ui.region.district;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class DistrictHouseRentRankActivity_ViewBinding extends BaseActivity_ViewBinding {
	private DistrictHouseRentRankActivity target;

	@UiThread
	public DistrictHouseRentRankActivity_ViewBinding(DistrictHouseRentRankActivity target) {
		// Uses the window's decor view as the search root, so the ids are looked up across the
		// whole content the activity has set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DistrictHouseRentRankActivity_ViewBinding(DistrictHouseRentRankActivity target, View source) {
		super(target, source);

		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view is of another type.
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		DistrictHouseRentRankActivity target = this.target;
		if (target == null) {
			// Reached on a second unbind, because the first one nulled target.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.refreshLayout = null;
		target.recycler_view = null;

		super.unbind();
	}
}
