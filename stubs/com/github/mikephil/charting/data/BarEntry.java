// Stands in for MPAndroidChart 3.1's BarEntry (library not served here); a replacement written from this app's callers.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
