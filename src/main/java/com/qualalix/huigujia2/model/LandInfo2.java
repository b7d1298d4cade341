/*
 * Same land record as LandInfo, but use, nature and category are NameCodePair objects, so callers
 * can read both a display name and a code and must handle a null pair. It does not extend
 * BaseModel and offers only getters.
 */
package com.qualalix.huigujia2.model;

public class LandInfo2 {
    private String area;  // 土地面积
    private String edate;  // 土地结束使用时间
    private String location;  // 土地地址
    private String owners;  // 土地所有
    private String price;  // 土地准入单价
    /**
     * 土地用途
     */
    private NameCodePair use;
    /**
     * 土地性质
     */
    private NameCodePair rnature;
    /**
     * 土地类别
     */
    private NameCodePair rtype;
    private String tprice;  // 使用权价格
    private String wnumber;  // 土地证号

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

    /**
     * Returns the category pair, or null when it was never filled, so check for null before
     * calling getName() or getCode() on it.
     */
    public NameCodePair getRtype() {
        return rtype;
    }

    public String getTprice() {
        return tprice;
    }

    public NameCodePair getUse() {
        return use;
    }

    public String getWnumber() {
        return wnumber;
    }

    public NameCodePair getRnature() {
        return rnature;
    }
}
