/*
 * Combines an address part, made of district and street, with a coordinate; either one may be
 * null.
 */
package com.qualalix.huigujia2.model;

public class PositionItem2 extends BaseModel {

    private LocationItem2 location;
    private CoordinateItem2 coordinate;

    public LocationItem2 getLocation() {
        return location;
    }

    public CoordinateItem2 getCoordinate() {
        return coordinate;
    }
}
