/*
 * One district's statistics: a code and name, an int total that is 0 when never set, and untyped
 * percent and xyvalues fields.
 */
package com.qualalix.huigujia2.model;

public class EvalStatisticsDistrict {
    private String code;
    private String name;
    private int total;
    private Object percent;
    private Object xyvalues;

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }
}
