/*
 * Holds housing market indicators: a ranking, price per square metre, period-on-period and
 * year-on-year changes, lowest, highest and median prices, listing and community counts, and the
 * sale-to-rent ratio.
 */
package com.qualalix.huigujia2.model;

public class HouseIndicator {
    /**
     * Declared as Integer rather than int, so a missing ranking stays null, and unboxing it into
     * an int without a check throws NullPointerException.
     */
    private Integer ranking;
    private String price; //元/平米
    private String price_ring_ratio;  //环比
    private String price_year_on_year; //同比
    private String lowest_price;
    private String highest_price;
    private String median_price;
    private String number_of_listings; //在售房源
    private String sale_to_rent_ratio; //租售比
    private String number_of_communities;

    public Integer getRanking() {
        return ranking;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_ring_ratio() {
        return price_ring_ratio;
    }

    public String getPrice_year_on_year() {
        return price_year_on_year;
    }

    public String getLowest_price() {
        return lowest_price;
    }

    public String getHighest_price() {
        return highest_price;
    }

    public String getMedian_price() {
        return median_price;
    }

    public String getNumber_of_listings() {
        return number_of_listings;
    }

    public String getSale_to_rent_ratio() {
        return sale_to_rent_ratio;
    }

    public String getNumber_of_communities() {
        return number_of_communities;
    }
}
