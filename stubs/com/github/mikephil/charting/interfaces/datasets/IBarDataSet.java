// Stands in for MPAndroidChart 3.1's IBarDataSet (library not served here); a replacement written from this app's callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
    int getHighLightAlpha();
}
