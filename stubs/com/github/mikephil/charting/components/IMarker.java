// Stands in for MPAndroidChart 3.1's IMarker (library not served here); a replacement written from this app's callers.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {
    MPPointF getOffset();

    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for a point at (posX, posY) in chart pixels. */
    void draw(Canvas canvas, float posX, float posY);
}
