// Stands in for MPAndroidChart 3.1's IndexAxisValueFormatter (library not served here); a replacement written from this app's callers.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

/** Labels whole x values by position in a list of labels. */
public class IndexAxisValueFormatter extends ValueFormatter {
    private final String[] labels;

    public IndexAxisValueFormatter(String[] labels) {
        this.labels = labels;
    }

    public IndexAxisValueFormatter(Collection<String> labels) {
        this(labels.toArray(new String[0]));
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= labels.length || index != value)
            return "";
        return labels[index];
    }
}
