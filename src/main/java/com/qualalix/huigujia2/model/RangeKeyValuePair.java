/*
 * One range point: the x start and x end form the key, and y is the value.
 */
package com.qualalix.huigujia2.model;

import androidx.annotation.NonNull;

public class RangeKeyValuePair {

    private String xevalue;
    private String xsvalue;
    private String yvalue;

    /**
     * Joins start and end with a dash, so "0" and "50" give "0-50"; a null part appears as "null",
     * and the result itself is never null.
     */
    @NonNull
    public String getKey() {
        return xsvalue + "-" + xevalue;
    }

    public String getYvalue() {
        return yvalue;
    }
}
