/*
 * Shows a chart marker popup with the highlighted entry's formatted x value and a y value line. On
 * each highlight, refreshContent takes the left axis, dataset label and dataset color from a bar
 * or line chart, fills the two text views, and tints the value view's compound drawable. It then
 * hands off to the base class, and getOffset places the popup above the touched point.
 */
package com.qualalix.huigujia2.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.qualalix.huigujia2.R;

import java.util.Locale;

/**
 * 自定义x轴和y轴值得MarkerView
 */
@SuppressLint("ViewConstructor")
public class XYMarkerView extends MarkerView {

    /**
     * Converts the entry's x value into the key text.
     */
    private final ValueFormatter xAxisValueFormatter;
    /**
     * When non-empty, this format string replaces the label-based text; its one argument is the
     * raw float if no axis was found, otherwise the axis-formatted string.
     */
    private final String mYValueFormat;
    private final TextView tv_key;
    private final TextView tv_value;

    /**
     * @param context            上下文
     * @param xAxisValueFormatter X轴值格式化器
     * @param mYValueFormat      Y轴值格式化字符串
     */
    public XYMarkerView(Context context, ValueFormatter xAxisValueFormatter, String mYValueFormat) {
        super(context, R.layout.chart_xy_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tv_key = findViewById(R.id.tv_key);
        tv_value = findViewById(R.id.tv_value);
        this.mYValueFormat = mYValueFormat;
    }

    // 自定义内容
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Defaults for charts that are not BarLineChartBase: no axis, no label, and color 0, which
        // skips tinting.
        YAxis yAxis = null;
        String label = null;
        int color = 0;
        Chart<?> chart = getChartView();
        if (chart instanceof BarLineChartBase) {
            BarLineChartBase barLineChartBase = (BarLineChartBase) chart;
            yAxis = barLineChartBase.getAxisLeft();
            IDataSet<? extends Entry> dataSet = barLineChartBase.getData().getDataSetForEntry(e);
            label = dataSet.getLabel();
            // The color index is the entry's x truncated to int, so x = 2.7 picks color 2.
            color = dataSet.getColor((int) e.getX());
        }
        // null2Length0 turns a null formatter result into an empty string.
        tv_key.setText(StringUtils.null2Length0((xAxisValueFormatter.getFormattedValue(e.getX()))));
        if (!TextUtils.isEmpty(mYValueFormat)) {
            tv_value.setText(String.format(Locale.getDefault(), mYValueFormat, yAxis == null ? e.getY() : yAxis.getValueFormatter().getFormattedValue(e.getY())));
        } else {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(label)) {
                sb.append(label);
                sb.append(":");
            }
            // The label chooses the value format: "房价" uses the axis formatter, "售租比" the raw
            // float, and any other label shows only "label:".
            if (TextUtils.equals("房价", label)) {
                sb.append(yAxis == null ? e.getY() : yAxis.getValueFormatter().getFormattedValue(e.getY()));
            } else if (TextUtils.equals("售租比", label)) {
                sb.append(e.getY());
            }
            tv_value.setText(sb);
        }
        // Compound drawable tinting needs API 23; the single empty state set applies the color in
        // every state.
        if (color != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int[] colors = new int[]{color};
            int[][] states = new int[][]{new int[]{}};
            ColorStateList colorStateList = new ColorStateList(states, colors);
            tv_value.setCompoundDrawableTintList(colorStateList);
        }
        // Called last so the base class measures and lays out the view with the new text.
        super.refreshContent(e, highlight);
    }

    // 自定义偏移量
    @Override
    public MPPointF getOffset() {
        // Negative half-width and negative height put the popup's bottom center on the point, e.g.
        // a 200x80 view gives (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
