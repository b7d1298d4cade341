/*
 * Mutable holder for a loft's area and height, both kept as strings with setters, so no unit or
 * number check happens here.
 */
package com.qualalix.huigujia2.model;

public class Loft extends BaseModel {

	private String area;
    private String height;

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeight() {
        return height;
    }
}
