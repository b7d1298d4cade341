/*
 * Binds and releases BaseRecyclerViewActivity's view fields. The constructors look up the refresh
 * layout and the RecyclerView by ID under a root view and assign them to the target. unbind clears
 * both fields and then defers to the base binding.
 */
package com.qualalix.huigujia2.base;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.qualalix.huigujia2.R;

public class BaseRecyclerViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BaseRecyclerViewActivity target;

    @UiThread
    public BaseRecyclerViewActivity_ViewBinding(BaseRecyclerViewActivity target) {
        // When no root is given, the views are searched for under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseRecyclerViewActivity_ViewBinding(BaseRecyclerViewActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout,
            "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
            "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseRecyclerViewActivity target = this.target;
        // A second unbind call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        super.unbind();
    }
}
