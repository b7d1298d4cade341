/*
 * Pairs a district with an industry area, both as name-code pairs exposed through getters.
 */
package com.qualalix.huigujia2.model;

public class DistrictInfo extends BaseModel {
    private NameCodePair district;
    private NameCodePair industry_area;

    public NameCodePair getDistrict() {
        return district;
    }

    public NameCodePair getIndustry_area() {
        return industry_area;
    }
}
