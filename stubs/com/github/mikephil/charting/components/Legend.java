// Stands in for MPAndroidChart 3.1's Legend (library not served here); a replacement written from this app's callers.
package com.github.mikephil.charting.components;

/** Drawn as one row above the plot: a form in the data set's color, then its label. */
public class Legend extends ComponentBase {
    public enum LegendForm {SQUARE, LINE}

    public enum LegendHorizontalAlignment {LEFT, CENTER, RIGHT}

    public enum LegendVerticalAlignment {TOP, CENTER, BOTTOM}

    public enum LegendOrientation {HORIZONTAL, VERTICAL}

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private float formLineWidth = 3f;
    private float xEntrySpace = 6f;
    private float formToTextSpace = 5f;
    private boolean drawInside;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    /** Sizes and spaces are in dp. */
    public void setFormSize(float size) {
        formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public float getFormLineWidth() {
        return formLineWidth;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public void setFormToTextSpace(float space) {
        formToTextSpace = space;
    }

    public float getFormToTextSpace() {
        return formToTextSpace;
    }

    /**
     * The stub keeps drawInside, both alignments and the orientation with no getters, so the
     * one-row layout above the plot stays fixed; MPAndroidChart's Legend reads these settings to
     * place and stack its entries.
     */
    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }
}
