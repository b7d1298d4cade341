/*
 * Plain land record of string fields, filled from outside and read through getters, with no
 * setters and no logic. Land use, nature and category arrive here as single strings, whereas
 * LandInfo2 carries the same three as NameCodePair objects with both a name and a code.
 */
package com.qualalix.huigujia2.model;

public class LandInfo extends BaseModel {
    private String area;  // 土地面积
    private String edate;  // 出让结束时间
    private String location;  // 土地地址
    private String owners;  // 土地所有者
    private String price;  // 准入单价
    /**
     * 土地用途
     */
    private String use;
    /**
     * 土地性质
     */
    private String rnature;
    /**
     * 土地类别
     */
    private String rtype;
    private String tprice;  // 楼面总价
    private String wnumber;  // 证书

    public String getArea() {
        return area;
    }

    public String getEdate() {
        return edate;
    }

    public String getLocation() {
        return location;
    }

    public String getOwners() {
        return owners;
    }

    public String getPrice() {
        return price;
    }

    public String getRtype() {
        return rtype;
    }

    public String getTprice() {
        return tprice;
    }

    public String getUse() {
        return use;
    }

    public String getWnumber() {
        return wnumber;
    }

    public String getRnature() {
        return rnature;
    }
}
