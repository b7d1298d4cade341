/*
 * Binds MortgageActivity's tab bar, pager and back icon on top of the bindings its base class sets
 * up. The one-argument constructor searches from the activity window's decor view. unbind clears
 * this class's fields and listener before the base class's and throws if it is called again.
 */
package com.qualalix.huigujia2.ui.mortgage;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class MortgageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MortgageActivity target;
    private View ivBackView;

    @UiThread
    public MortgageActivity_ViewBinding(MortgageActivity target) {
        // The decor view is the window's root, so any view in the activity's layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MortgageActivity_ViewBinding(final MortgageActivity target, View source) {
        // Base bindings are made before this class's own fields are looked up.
        super(target, source);
        this.target = target;
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", SlidingTabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        ivBackView = view;
        // Debounced, so rapid repeated taps on the back icon do not call finish several times in a
        // row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        MortgageActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.tab_layout = null;
            target.view_pager = null;
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            // Base bindings are released only after this class's own, the reverse of construction.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
