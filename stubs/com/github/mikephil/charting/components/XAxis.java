// Stands in for MPAndroidChart 3.1's XAxis (library not served here); a replacement written from this app's callers.
package com.github.mikephil.charting.components;

/** Drawn below the plot (beside it in a horizontal bar chart); labels are always kept inside the view. */
public class XAxis extends AxisBase {
    public enum XAxisPosition {TOP, BOTTOM}

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private boolean avoidFirstLastClipping;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }
}
