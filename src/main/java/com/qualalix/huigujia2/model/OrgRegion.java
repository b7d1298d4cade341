/*
 * Organization's region, exposing only the city name and code. Both return "" when city is null,
 * but a city whose name or code is null still yields null.
 */
package com.qualalix.huigujia2.model;

public class OrgRegion {

    private NameCodePair province;
    private NameCodePair city;
    private NameCodePair district;

    public String getCityName() {
        return city == null ? "" : city.getName();
    }

    public String getCityCode() {
        return city == null ? "" : city.getCode();
    }
}
