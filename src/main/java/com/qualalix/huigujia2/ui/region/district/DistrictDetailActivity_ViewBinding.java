/*
 * Binds the views and click handlers of DistrictDetailActivity from a root view, and releases them
 * again in unbind. The two-argument constructor looks up each view by id, stores the city text,
 * the tab layout and the pager on the activity, and wraps the three clickable views in debouncing
 * listeners that call the activity's handlers. The clickable views are kept in fields so that
 * unbind can remove their listeners. unbind may run only once per binding, because a second call
 * throws.
 */
package com.qualalix.huigujia2.ui.region.district;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class DistrictDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DistrictDetailActivity target;

    private View cityView;
    private View searchView;
    private View backView;

    @UiThread
    public DistrictDetailActivity_ViewBinding(DistrictDetailActivity target) {
        // The window's decor view is the root for lookups, so the activity's content must already
        // be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DistrictDetailActivity_ViewBinding(final DistrictDetailActivity target, View source) {
        // The parent binding runs first, so the base activity's views are bound before this class
        // binds its own.
        super(target, source);

        this.target = target;

        View view;
        // The description names both the field and the click method, so an error for a missing
        // view reports both uses of tv_city.
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onCityClick'");
        target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
        // This reference is kept only so unbind can take the listener off again.
        cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCityClick();
            }
        });
        target.building_tab_layout = Utils.findRequiredViewAsType(source, R.id.building_tab_layout, "field 'building_tab_layout'", CommonTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The search and back views are bound only for their clicks and are not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        DistrictDetailActivity target = this.target;
        // Clearing target on the next line is what makes a repeated unbind fail here.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_city = null;
        target.building_tab_layout = null;
        target.viewPager = null;
        cityView.setOnClickListener(null);
        cityView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        backView.setOnClickListener(null);
        backView = null;
        // The parent is unbound last, which reverses the order used in the constructor.
        super.unbind();
    }
}
