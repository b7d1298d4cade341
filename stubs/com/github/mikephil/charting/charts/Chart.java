// Stands in for MPAndroidChart 3.1's Chart (library not served here); a replacement written from this app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** Holds the data, components, marker and highlights; subclasses draw the data. */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T data;
    protected final XAxis xAxis = new XAxis();
    protected final Legend legend = new Legend();
    private final Description description = new Description();
    private IMarker marker;
    private boolean drawMarkers = true;
    protected boolean highlightPerTap = true;
    private String noDataText = "No chart data available.";
    protected Highlight[] highlights;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(T data) {
        this.data = data;
        highlights = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Removes the data and highlights; the no-data text shows again. */
    public void clear() {
        data = null;
        highlights = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Highlights the given values (null clears) and refreshes the marker with their entries. */
    public void highlightValues(Highlight[] values) {
        // Refreshing the marker here goes beyond MPAndroidChart's highlightValues, which only
        // stores the highlights and redraws, leaving the marker to be refreshed when it is drawn.
        highlights = values == null || values.length == 0 ? null : values;
        if (highlights != null && marker != null) {
            for (Highlight h : highlights) {
                Entry e = getEntryForHighlight(h);
                if (e != null)
                    marker.refreshContent(e, h);
            }
        }
        invalidate();
    }

    protected Entry getEntryForHighlight(Highlight h) {
        if (data == null)
            return null;
        IDataSet<? extends Entry> set = data.getDataSetByIndex(h.getDataSetIndex());
        if (set == null)
            return null;
        for (Entry e : set.getValues()) {
            if (e.getX() == h.getX())
                return e;
        }
        return null;
    }

    protected boolean isHighlighted(int dataSetIndex, Entry e) {
        if (highlights != null) {
            for (Highlight h : highlights) {
                if (h.getDataSetIndex() == dataSetIndex && h.getX() == e.getX())
                    return true;
            }
        }
        return false;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * The description is kept but never drawn, unlike MPAndroidChart, which draws an enabled
     * description's text in a corner of the chart.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getEntryCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawChart(canvas);
        if (marker == null || !drawMarkers || highlights == null)
            return;
        float[] pos = new float[2];
        for (Highlight h : highlights) {
            Entry e = getEntryForHighlight(h);
            if (e != null && getMarkerPosition(h, e, pos)) {
                marker.refreshContent(e, h);
                marker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    protected abstract void drawChart(Canvas canvas);

    /** Puts the pixel position of a highlighted entry in pos; false when it is not in view. */
    protected abstract boolean getMarkerPosition(Highlight h, Entry e, float[] pos);
}
