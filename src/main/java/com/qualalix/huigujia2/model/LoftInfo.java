/*
 * Read-only pair of market area and total price strings, with no setters.
 */
package com.qualalix.huigujia2.model;

public class LoftInfo {

	private String area;  // 市场面积
    private String tprice;  // 总价

    public String getArea() {
        return area;
    }

    public String getTprice() {
        return tprice;
    }
}
