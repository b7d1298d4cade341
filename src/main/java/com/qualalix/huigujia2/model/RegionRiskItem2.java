/*
 * Risk value for a city and a district; the name getters return null when either region is
 * missing, unlike the empty string from OrgRegion.
 */
package com.qualalix.huigujia2.model;

public class RegionRiskItem2 {

    private float risk_value;
    private RegionItem2 city;
    private RegionItem2 district;

    public float getRisk_value() {
        return risk_value;
    }

    public String getCityName() {
        return city == null ? null : city.getName();
    }

    public String getDistrictName() {
        return district == null ? null: district.getName();
    }
}
