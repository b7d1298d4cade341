// Stands in for MPAndroidChart 3.1's ILineDataSet (library not served here); a replacement written from this app's callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    boolean isDrawCirclesEnabled();

    boolean isDrawCircleHoleEnabled();

    float getCircleRadius();

    int getCircleColor();

    int getCircleHoleColor();
}
