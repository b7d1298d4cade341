package com.qualalix.huigujia2.model;

/**
 * Chart entry payload of a price distribution.
 */
public class PriceDistItem {
    private double price;

    public double getPrice() {
        return price;
    }
}
