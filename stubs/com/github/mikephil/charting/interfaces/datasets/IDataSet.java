// Stands in for MPAndroidChart 3.1's IDataSet (library not served here); a replacement written from this app's callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getColor(int index);

    List<T> getValues();

    float getYMin();

    float getYMax();

    YAxis.AxisDependency getAxisDependency();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    void setHighlightEnabled(boolean enabled);

    boolean isHighlightEnabled();

    int getHighLightColor();
}
