/*
 * Binds the rank activity's refresh layout and list view on top of the fields that the base
 * activity binder binds. The one-argument constructor searches under the window's decor view,
 * while the two-argument form lets the caller supply another root.
 */
package com.qualalix.huigujia2.ui.region.district;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class DistrictHousePriceRankActivity_ViewBinding extends BaseActivity_ViewBinding {

    private DistrictHousePriceRankActivity target;

    @UiThread
    public DistrictHousePriceRankActivity_ViewBinding(DistrictHousePriceRankActivity target) {
        // The decor view is the top of the activity's window, so any view in the content layout
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DistrictHousePriceRankActivity_ViewBinding(DistrictHousePriceRankActivity target, View source) {
        super(target, source);
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    /**
     * Clears this class's fields and then delegates to super.unbind, the reverse of the
     * constructor, which binds the base fields first. A second call throws because target is
     * already null.
     */
    @Override
    public void unbind() {
        DistrictHousePriceRankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target  = null;

        target.refreshLayout = null;
        target.recycler_view = null;

        super.unbind();
    }
}
