/*
 * Holds a single price value as a string, read through getPrice.
 */
package com.qualalix.huigujia2.model;

public class NetSignPrice extends BaseModel {

    private String price;

    public String getPrice() {
        return price;
    }
}
