/*
 * Binds the statistics activity's city label, year label and horizontal bar chart from a root
 * view, and undoes all of it in unbind. Clicks on the two labels reach the activity's handlers
 * through debouncing listeners. The base binding runs first in the constructor and last in unbind,
 * so its views are bound before these and released after them. The two View fields keep the
 * clickable views so their listeners can still be removed after the activity's fields are nulled.
 */
package com.qualalix.huigujia2.ui.eval.enquiry;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class EnquiryStatisticsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EnquiryStatisticsActivity target;

    private View view7f090335;

    private View view7f0903c4;

    @UiThread
    public EnquiryStatisticsActivity_ViewBinding(EnquiryStatisticsActivity target) {
        // With no root given, the window's decor view is searched, so the content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnquiryStatisticsActivity_ViewBinding(final EnquiryStatisticsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onCityClick'");
        target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
        view7f090335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCityClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tv_year' and method 'onYearClick'");
        target.tv_year = Utils.castView(view, R.id.tv_year, "field 'tv_year'", TextView.class);
        view7f0903c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onYearClick();
            }
        });
        target.bar_chart_eval_statistics = Utils.findRequiredViewAsType(source, R.id.bar_chart_eval_statistics, "field 'bar_chart_eval_statistics'", HorizontalBarChart.class);
    }

    @Override
    public void unbind() {
        EnquiryStatisticsActivity target = this.target;
        // A second unbind fails at once instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_city = null;
        target.tv_year = null;
        target.bar_chart_eval_statistics = null;

        // Listeners are detached so the views stop holding the anonymous listeners, which
        // reference the activity.
        view7f090335.setOnClickListener(null);
        view7f090335 = null;
        view7f0903c4.setOnClickListener(null);
        view7f0903c4 = null;

        super.unbind();
    }
}
