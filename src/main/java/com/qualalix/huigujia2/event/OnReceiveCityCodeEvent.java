/*
 * Event holding one city code string, stored as given and returned by getCityCode.
 */
package com.qualalix.huigujia2.event;

public class OnReceiveCityCodeEvent {
    private String cityCode;

    public OnReceiveCityCodeEvent(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }
}
