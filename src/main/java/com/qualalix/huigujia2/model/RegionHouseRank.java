/*
 * Region price row for rankings: the region as a name and code pair, plus the price and its ring
 * and year-on-year changes, all floats that stay 0 when not filled.
 */
package com.qualalix.huigujia2.model;

public class RegionHouseRank {

    NameCodePair region;
    float price;
    float price_ring_ratio;  // 环比涨跌幅
    float price_year_on_year;

    public NameCodePair getRegion() {
        return region;
    }

    public float getPrice() {
        return price;
    }

    public float getPrice_ring_ratio() {
        return price_ring_ratio;
    }

    public float getPrice_year_on_year() {
        return price_year_on_year;
    }
}
