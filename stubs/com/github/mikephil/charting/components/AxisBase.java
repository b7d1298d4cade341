// Stands in for MPAndroidChart 3.1's AxisBase (library not served here); a replacement written from this app's callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter = new ValueFormatter();
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private boolean forceLabels;
    private float customMin = Float.NaN;
    private float customMax = Float.NaN;
    private float min;
    private float max = 1f;

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter == null ? new ValueFormatter() : formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    /** The width in dp. */
    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** The smallest step between labels; setting it enables it. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force, exactly count labels are spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public void setAxisMinimum(float min) {
        customMin = min;
    }

    public void setAxisMaximum(float max) {
        customMax = max;
    }

    /** Drops a custom maximum, so the data sets it again. */
    public void resetAxisMaximum() {
        customMax = Float.NaN;
    }

    /** Sets the drawn range: the custom bounds, else the data bounds widened by space. */
    public void calculate(float dataMin, float dataMax, float space) {
        min = Float.isNaN(customMin) ? dataMin - space : customMin;
        max = Float.isNaN(customMax) ? dataMax + space : customMax;
        if (max <= min) {
            if (Float.isNaN(customMin))
                min = max - 1f;
            else
                max = min + 1f;
        }
    }

    public float getAxisMinimum() {
        return min;
    }

    public float getAxisMaximum() {
        return max;
    }

    /** The values that get a label, within the drawn range. */
    public float[] getLabelValues() {
        float range = max - min;
        if (forceLabels) {
            float[] values = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                values[i] = min + range * i / (labelCount - 1);
            }
            return values;
        }
        double raw = range / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / magnitude;
        double step = (r > 5 ? 10 : r > 2 ? 5 : r > 1 ? 2 : 1) * magnitude;
        if (granularityEnabled && step < granularity)
            step = granularity;
        double first = Math.ceil(min / step) * step;
        int count = (int) Math.floor((max - first) / step + 1e-6) + 1;
        float[] values = new float[Math.max(0, count)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }
}
