/*
 * Latitude and longitude pair that extends BaseModel, so it is Serializable; getLatLng turns it
 * into the map SDK's LatLng.
 */
package com.qualalix.huigujia2.model;

import com.baidu.mapapi.model.LatLng;

public class CoordinateItem2 extends BaseModel {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Builds a new LatLng on every call; unset coordinates give 0, 0.
     */
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }
}
