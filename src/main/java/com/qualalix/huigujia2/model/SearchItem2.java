/*
 * Flattens the nested type, city, district and coordinate objects into plain getters. Each getter
 * returns null when its nested object is missing, so callers get null instead of a
 * NullPointerException.
 */
package com.qualalix.huigujia2.model;

import com.baidu.mapapi.model.LatLng;

/**
 * Search result: a city (type code "1"), district ("2") or community ("3").
 */
public class SearchItem2 extends BaseModel {

    private String name;
    private String code;
    private NameCodePair type;
    private NameCodePair city;
    private NameCodePair district;
    private CoordinateItem2 coordinate;
    private String location;
    /**
     * Price is kept as the raw string from the result and is not parsed.
     */
    private String price;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getTypeCode() {
        return type == null ? null : type.getCode();
    }

    public String getCityName() {
        return city == null ? null : city.getName();
    }

    public String getCityCode() {
        return city == null ? null : city.getCode();
    }

    public String getDistrictCode() {
        return district == null ? null : district.getCode();
    }

    public String getLocation() {
        return location;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Null when the result came without a coordinate, so check it before placing the result on a
     * map.
     */
    public LatLng getLatLng() {
        return coordinate == null ? null : coordinate.getLatLng();
    }
}
