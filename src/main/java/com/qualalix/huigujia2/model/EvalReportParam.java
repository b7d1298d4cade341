package com.qualalix.huigujia2.model;

/**
 * JSON carried by a report's QR code.
 */
public class EvalReportParam {
    private String number;

    public String getNumber() {
        return number;
    }
}
