/*
 * Connects the statistics activity's fields to views found in the window's decor view, or in a
 * given root view, and attaches click listeners to the city, type and year labels. Each of these
 * listeners calls the activity's matching click method. unbind reverses this, clearing the fields
 * and listeners before the base binding's unbind runs.
 */
package com.qualalix.huigujia2.ui.eval;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

/**
 * 评估统计
 */

public class EvalStatisticsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private EvalStatisticsActivity target;

    /**
     * The view that got the city click listener, kept so unbind can remove the listener.
     */
    private View cityClickView;

    private View evalTypeClickView;

    private View yearClickView;

    @UiThread
    public EvalStatisticsActivity_ViewBinding(EvalStatisticsActivity target){
        // Uses the activity window's decor view as the root in which all the ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvalStatisticsActivity_ViewBinding(final EvalStatisticsActivity target, View source){
        // The base binding runs first and handles the views shared through BaseActivity.
        super(target, source);

        this.target = target;

        target.layout_eval_type = Utils.findRequiredView(source, R.id.layout_eval_type, "field 'layout_eval_type'");

        View view;
        // One lookup serves both the field and the click listener; the description names both for
        // the error raised when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onCityClick'");
        target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
        cityClickView = view;
        // Butterknife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does
        // not open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                target.onCityClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_eval_type, "field 'tv_eval_type' and method 'onEvalTypeClick'");
        target.tv_eval_type = Utils.castView(view, R.id.tv_eval_type, "field 'tv_eval_type'", TextView.class);
        evalTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                target.onEvalTypeClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tv_year' and method 'onYearClick'");
        target.tv_year = Utils.castView(view, R.id.tv_year, "field 'tv_year'", TextView.class);
        yearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                target.onYearClick();
            }
        });

        target.bar_chart_eval_statistics = Utils.findRequiredViewAsType(source, R.id.bar_chart_eval_statistics, "field 'bar_chart_eval_statistics'", HorizontalBarChart.class);
    }

    @Override
    public void unbind(){
        EvalStatisticsActivity target = this.target;
        // A second unbind throws instead of clearing the bindings twice.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.layout_eval_type = null;

        target.tv_city = null;

        target.tv_eval_type = null;

        target.tv_year = null;

        target.bar_chart_eval_statistics = null;

        cityClickView.setOnClickListener(null);
        cityClickView = null;

        evalTypeClickView.setOnClickListener(null);
        evalTypeClickView = null;

        yearClickView.setOnClickListener(null);
        yearClickView = null;

        // The super call comes last, after this class's own fields and listeners are released.
        super.unbind();
    }

}
