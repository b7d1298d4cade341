/*
 * Holds a region and a type as NameCodePair values; getRegionCode and getTypeCode return null when
 * the pair is unset. type has no setter, so it is assigned through its package-private field.
 */
package com.qualalix.huigujia2.model;

/**
 * @description: 所有包含地址和类型的model可继承此类
 */
public class BaseItemData {
    NameCodePair region;
    NameCodePair type;

    public NameCodePair getType() {
        return type;
    }

    public String getTypeCode() {
        return type == null ? null : type.getCode();
    }

    public void setRegion(NameCodePair region) {
        this.region = region;
    }

    public NameCodePair getRegion() {
        return region;
    }

    public String getRegionCode() {
        return region == null ? null : region.getCode();
    }
}
