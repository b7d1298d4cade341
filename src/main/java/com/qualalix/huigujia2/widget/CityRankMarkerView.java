/*
 * Chart marker that shows the highlighted entry's attached Integer data as a rank text like "第3名".
 * It is placed just right of the point and centered vertically on it. refreshContent updates the
 * text before the superclass refresh.
 */
package com.qualalix.huigujia2.widget;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.qualalix.huigujia2.R;

import java.util.Locale;

/**
 * 城市排名渲染布局MarkerView
 */
public class CityRankMarkerView extends MarkerView {
    private final TextView tv_rank;
    private final String format;

    public CityRankMarkerView(Context context) {
        super(context, R.layout.chart_marker_view_city_rank);
        tv_rank = findViewById(R.id.tv_rank);
        format = "第%d名";
    }

    // 每次 MarkView 重新绘制的时候会调用这个，可以在每次移动的时候更改 text
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Object data = e.getData();
        // Only an Integer payload updates the text; null or other data leaves the previously shown
        // rank unchanged.
        if (data instanceof Integer) {
            int rank = (int) data;
            tv_rank.setText(String.format(Locale.getDefault(), format, rank));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts 2dp right of the point and up by half the height, so a 40px-tall marker gets a y
        // offset of -20, centering it on the point.
        return new MPPointF(ConvertUtils.dp2px(2), -getHeight() / 2);
    }
}
