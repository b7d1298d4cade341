/*
 * Heat-map point with a name, a risk value and a latitude and longitude, all stored as strings and
 * parsed on read.
 */
package com.qualalix.huigujia2.model;

import com.baidu.mapapi.model.LatLng;
import com.orhanobut.logger.Logger;

public class RiskHeatItem {

    private String name;
    private String lat;  // 纬度
    private String lng;  // 经度
    private String risk;

    public String getName() {
        return name;
    }

    /**
     * An unparsable or null risk is logged and read as 0, so a result of 0 may mean the value was
     * missing.
     */
    public double getRisk() {
        double risk1 = 0;
        try {
            risk1 = Double.parseDouble(risk);
        } catch (Exception e) {
            Logger.e("parse risk:" + e);
        }
        return risk1;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    /**
     * Each part is parsed separately and falls back to 0 on failure. If either ends up 0 the
     * result is null, so "31.2" with an empty lng gives null, and a true 0 coordinate is treated
     * as missing.
     */
    public LatLng getLatLng() {
        double lat = 0;
        double lng = 0;
        try {
            lat = Double.parseDouble(getLat());
        } catch (Exception e) {
            Logger.e("Double.parseDouble:" + e);
        }
        try {
            lng = Double.parseDouble(getLng());
        } catch (Exception e) {
            Logger.e("Double.parseDouble:" + e);
        }
        if (lat != 0 && lng != 0) {
            return new LatLng(lat, lng);
        } else {
            return null;
        }
    }
}
