// Stands in for MPAndroidChart 3.1's ChartData (library not served here); a replacement written from this app's callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<T> dataSets;
    private ValueFormatter valueFormatter = new ValueFormatter();
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;

    public ChartData(List<T> dataSets) {
        // The given list is copied, so the caller's later changes do not reach it;
        // MPAndroidChart's ChartData keeps the list it is given.
        this.dataSets = new ArrayList<>(dataSets);
    }

    public void addDataSet(T dataSet) {
        dataSets.add(dataSet);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public T getDataSetForEntry(Entry e) {
        for (T set : dataSets) {
            if (set.getValues().contains(e))
                return set;
        }
        return null;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getValues().size();
        }
        return count;
    }

    public float getYMax() {
        return getYMax(null);
    }

    /** The largest y of the sets on the given axis; null means all sets. */
    public float getYMax(YAxis.AxisDependency dependency) {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) {
            if (dependency == null || set.getAxisDependency() == dependency)
                max = Math.max(max, set.getYMax());
        }
        return max;
    }

    public float getYMin(YAxis.AxisDependency dependency) {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) {
            if (dependency == null || set.getAxisDependency() == dependency)
                min = Math.min(min, set.getYMin());
        }
        return min;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) {
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getX());
            }
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) {
            for (Entry e : set.getValues()) {
                max = Math.max(max, e.getX());
            }
        }
        return max;
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : dataSets) {
            set.setHighlightEnabled(enabled);
        }
    }

    /**
     * The formatter, value text color and value text size are kept once here and are not passed to
     * each set; MPAndroidChart's ChartData setters hand them to every data set.
     */
    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /** The size in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
