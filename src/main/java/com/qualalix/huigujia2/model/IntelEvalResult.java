/*
 * Holds the image and report URLs of a valuation result, exposed only through getters.
 */
package com.qualalix.huigujia2.model;

public class IntelEvalResult {
    /** 展示图片地址 */
    private String imgUrl;
    /** 评估报告地址 */
    private String pdfUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }
}
