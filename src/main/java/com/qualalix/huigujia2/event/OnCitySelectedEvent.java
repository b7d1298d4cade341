/*
 * Event carrying the CityItem given to the constructor, read back with getCityItem.
 */
package com.qualalix.huigujia2.event;

import com.qualalix.huigujia2.model.CityItem;

public class OnCitySelectedEvent {
    private CityItem cityItem;

    public OnCitySelectedEvent(CityItem cityItem) {
        this.cityItem = cityItem;
    }

    public CityItem getCityItem() {
        return cityItem;
    }
}
