// Stands in for MPAndroidChart 3.1's ValueFormatter (library not served here); a replacement written from this app's callers.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Subclassed by the app; getAxisLabel is used for axis labels, getFormattedValue for values. */
public class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
