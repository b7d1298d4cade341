/*
 * Event holder for one HousePriceRentIndicator, set at construction and returned unchanged by
 * getData.
 */
package com.qualalix.huigujia2.event;

import com.qualalix.huigujia2.model.HousePriceRentIndicator;

public class HousePriceRentIndicatorEvent {
    private HousePriceRentIndicator data;

    public HousePriceRentIndicatorEvent(HousePriceRentIndicator data) {
        this.data = data;
    }

    public HousePriceRentIndicator getData() {
        return data;
    }
}
