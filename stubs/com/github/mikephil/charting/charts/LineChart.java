// Stands in for MPAndroidChart 3.1's LineChart (library not served here); a replacement written from this app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Each data set is a line through its entries, with optional circles and values. */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float[] pos = new float[2];
        for (int i = 0; i < data.getDataSets().size(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            Path path = new Path();
            for (Entry e : set.getValues()) {
                toPixel(e.getX(), e.getY(), getAxis(set.getAxisDependency()), pos);
                if (path.isEmpty())
                    path.moveTo(pos[0], pos[1]);
                else
                    path.lineTo(pos[0], pos[1]);
                // Only a vertical highlight line is drawn; MPAndroidChart also draws a horizontal
                // one by default.
                if (isHighlighted(i, e)) {
                    paint.setColor(set.getHighLightColor());
                    paint.setStrokeWidth(dp(1));
                    canvas.drawLine(pos[0], plot.top, pos[0], plot.bottom, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            // The width is fixed at 1 dp, while MPAndroidChart strokes each set with that set's
            // own line width.
            paint.setStrokeWidth(dp(1));
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dp(data.getValueTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : set.getValues()) {
                toPixel(e.getX(), e.getY(), getAxis(set.getAxisDependency()), pos);
                float radius = dp(set.getCircleRadius());
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(pos[0], pos[1], radius, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(pos[0], pos[1], radius / 2, paint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(data.getValueTextColor());
                    canvas.drawText(data.getValueFormatter().getFormattedValue(e.getY()),
                            pos[0], pos[1] - radius - dp(3), paint);
                }
            }
        }
    }
}
