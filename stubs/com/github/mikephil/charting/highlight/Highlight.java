// Stands in for MPAndroidChart 3.1's Highlight (library not served here); a replacement written from this app's callers.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final int dataSetIndex;

    /** The stack index is accepted for the app's calls; this replacement has no stacked bars. */
    public Highlight(float x, int dataSetIndex, int stackIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public boolean sameAs(Highlight h) {
        return h != null && h.x == x && h.dataSetIndex == dataSetIndex;
    }
}
