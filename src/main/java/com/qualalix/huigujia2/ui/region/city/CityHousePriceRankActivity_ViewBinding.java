/*
 * Connects CityHousePriceRankActivity's refreshLayout and recycler_view fields to the views with
 * matching ids, after the base binding has done its part, and clears them again in unbind. The
 * one-argument constructor looks the views up in the activity window's decor view.
 */
package com.qualalix.huigujia2.ui.region.city;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class CityHousePriceRankActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CityHousePriceRankActivity target;

    @UiThread
    public CityHousePriceRankActivity_ViewBinding(CityHousePriceRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityHousePriceRankActivity_ViewBinding(CityHousePriceRankActivity target, View source) {
        super(target, source);

        this.target = target;

        // Utils.findRequiredViewAsType fails when source has no view with the id or the view has a
        // different type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CityHousePriceRankActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recycler_view = null;

        // The subclass fields are nulled before the base unbind runs.
        super.unbind();
    }
}
