package com.qualalix.huigujia2.model;

/**
 * House record with prices kept as raw strings, the house-side twin of LandInfo.
 */
public class HouseInfo extends BaseModel {
    private String location;  // 房屋坐落
    private String price;  // 单价
    private String tprice;  // 总价

    public String getLocation() {
        return location;
    }

    public String getPrice() {
        return price;
    }

    public String getTprice() {
        return tprice;
    }
}
