// Stands in for MPAndroidChart 3.1's BarChart (library not served here); a replacement written from this app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Each entry is a bar from 0 to its y, centred on its x; bar colors cycle over the set's colors. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BarData getBarData() {
        return data;
    }

    /**
     * The flag is stored but never read, so no shadow is drawn behind the bars, unlike
     * MPAndroidChart, which shades each bar's full slot when this is on.
     */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** Widens the x range by half a bar on each side so the outer bars are whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    @Override
    protected float getXSpace() {
        return fitBars ? data.getBarWidth() / 2 : 0;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = data.getBarWidth() / 2;
        float[] start = new float[2];
        float[] end = new float[2];
        RectF bar = new RectF();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < data.getDataSets().size(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            YAxis axis = getAxis(set.getAxisDependency());
            for (int j = 0; j < set.getValues().size(); j++) {
                BarEntry e = set.getValues().get(j);
                toPixel(e.getX() - half, 0, axis, start);
                toPixel(e.getX() + half, e.getY(), axis, end);
                bar.set(Math.min(start[0], end[0]), Math.min(start[1], end[1]),
                        Math.max(start[0], end[0]), Math.max(start[1], end[1]));
                paint.setColor(set.getColor(j));
                canvas.drawRect(bar, paint);
                if (isHighlighted(i, e)) {
                    paint.setColor(set.getHighLightColor());
                    paint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(bar, paint);
                }
                if (set.isDrawValuesEnabled())
                    drawValue(canvas, data.getValueFormatter().getFormattedValue(e.getY()), bar);
            }
        }
    }

    /**
     * Labels always go past the bar's top edge, or its right edge in a horizontal chart, whatever
     * the value's sign; MPAndroidChart puts a negative value's label past the bar's other end
     * instead.
     */
    private void drawValue(Canvas canvas, String text, RectF bar) {
        paint.setColor(data.getValueTextColor());
        paint.setTextSize(dp(data.getValueTextSize()));
        float gap = dp(4);
        if (isHorizontal()) {
            paint.setTextAlign(drawValueAboveBar ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(text, drawValueAboveBar ? bar.right + gap : bar.right - gap,
                    bar.centerY() + paint.getTextSize() / 3, paint);
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, bar.centerX(),
                    drawValueAboveBar ? bar.top - gap : bar.top + gap + paint.getTextSize(), paint);
        }
    }
}
