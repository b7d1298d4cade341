/*
 * Pairs a district region with a free-text street; both getters return whatever was filled,
 * possibly null.
 */
package com.qualalix.huigujia2.model;

public class LocationItem2 extends BaseModel {
    private RegionItem2 district;
    private String street;

    public RegionItem2 getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
