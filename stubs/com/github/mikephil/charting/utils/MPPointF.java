// Stands in for MPAndroidChart 3.1's MPPointF (library not served here); a replacement written from this app's callers.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
