// Stands in for MPAndroidChart 3.1's Description (library not served here); a replacement written from this app's callers.
package com.github.mikephil.charting.components;

/** The app only disables it; this replacement draws no description. */
public class Description extends ComponentBase {
}
