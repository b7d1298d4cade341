/*
 * Pairs a date string with a price indicator and a rent indicator, both of type HouseIndicator;
 * only getters are defined, so the class never changes these values itself.
 */
package com.qualalix.huigujia2.model;

public class HousePriceRentIndicator extends BaseItemData {

    String date;

    private HouseIndicator house_price_indicator;
    private HouseIndicator house_rent_indicator;

    public String getDate() {
        return date;
    }

    public HouseIndicator getHouse_price_indicator() {
        return house_price_indicator;
    }

    public HouseIndicator getHouse_rent_indicator() {
        return house_rent_indicator;
    }


}
