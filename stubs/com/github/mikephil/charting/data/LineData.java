// Stands in for MPAndroidChart 3.1's LineData (library not served here); a replacement written from this app's callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Arrays;

public class LineData extends ChartData<ILineDataSet> {
    public LineData(ILineDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
