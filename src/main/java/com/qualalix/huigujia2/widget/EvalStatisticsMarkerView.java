/*
 * Chart marker that shows a district label and an evaluation count for the highlighted entry. It
 * is drawn centered above the point. The label comes from the x-axis formatter handed to the
 * constructor, so it matches the axis text for the same x value.
 */
package com.qualalix.huigujia2.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.qualalix.huigujia2.R;

import java.util.Locale;

/**
 * 估价数量统计渲染布局MarkerView
 */
@SuppressLint("ViewConstructor")
public class EvalStatisticsMarkerView extends MarkerView {
    private final ValueFormatter xAxisValueFormatter;
    private final TextView tv_district;
    private final TextView tv_eval_count;
    private final String format;

    public EvalStatisticsMarkerView(Context context, ValueFormatter valueFormatter) {
        super(context, R.layout.chart_marker_view_eval_statistics);
        xAxisValueFormatter = valueFormatter;
        tv_district = findViewById(R.id.tv_district);
        tv_eval_count = findViewById(R.id.tv_eval_count);
        format = "估价数量：%.0f";
    }

    // 每次 MarkView 重新绘制的时候会调用这个，可以在每次移动的时候更改 text
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // The formatter's result for the entry's x is used, and StringUtils.null2Length0 turns a
        // null label into an empty string.
        tv_district.setText(StringUtils.null2Length0(xAxisValueFormatter.getFormattedValue(e.getX())));
        // %.0f prints y with no decimals, rounding it, so 12.6 becomes "估价数量：13".
        tv_eval_count.setText(String.format(Locale.getDefault(), format, e.getY()));

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves left by half the width and up by the full height. A 120×50 marker gets (-60, -50),
        // so its bottom center sits on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
