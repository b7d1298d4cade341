/*
 * Region record with a code and a name for the province, city and district. It has no setters and
 * no constructor arguments, so only reflection can fill its fields, as a JSON parser does. Any
 * level that was not filled reads as null.
 */
package com.qualalix.huigujia2.model;

/**
 * Default evaluation region of the signed-in bank user.
 */
public class EvalRegion {
    private String province_code;
    private String province_name;
    private String city_code;
    private String city_name;
    private String district_code;
    private String district_name;

    public String getProvince_code() {
        return province_code;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public String getDistrict_name() {
        return district_name;
    }
}
