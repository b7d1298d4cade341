/*
 * Finds the history activity's tab indicator and view pager in the root view, failing if either is
 * missing or of another type. Unbind clears both, and then the base binding releases its own
 * views.
 */
package com.qualalix.huigujia2.ui.eval.enquiry.history;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EnquiryHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EnquiryHistoryActivity target;

    @UiThread
    public EnquiryHistoryActivity_ViewBinding(EnquiryHistoryActivity target) {
        // Uses the decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnquiryHistoryActivity_ViewBinding(EnquiryHistoryActivity target, View source) {
        super(target, source);

        this.target = target;
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        EnquiryHistoryActivity target = this.target;
        // Unbinding twice throws rather than quietly repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magic_indicator = null;
        target.viewPager = null;

        super.unbind();
    }
}
