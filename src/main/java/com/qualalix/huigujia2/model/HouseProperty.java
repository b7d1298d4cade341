/*
 * Extends HouseInfo with building attributes that are read through getters only: plain strings,
 * NameCodePair codes, a LoftInfo attic, a nullable Boolean garage flag and an untyped structure
 * value.
 */
package com.qualalix.huigujia2.model;

/**
 * 房屋属性.
 */
public class HouseProperty extends HouseInfo {

    private String btime;
    private String cgcount;
    private String cgarea;
    private NameCodePair commonway;

    private String wnumber;
    private LoftInfo attic;
    private String owners;
    private Boolean bgarage;
    private NameCodePair rtype;
    /**
     * Declared as Object, so callers must check its runtime type before casting; a wrong cast
     * throws ClassCastException.
     */
    private Object structure;
    private NameCodePair way;

    public String getOwners() {
        return owners;
    }

    public NameCodePair getRtype() {
        return rtype;
    }

    public Object getStructure() {
        return structure;
    }

    public NameCodePair getWay() {
        return way;
    }

    public String getWnumber() {
        return wnumber;
    }

    public LoftInfo getAttic() {
        return attic;
    }

    /**
     * Returns a boxed Boolean that is null when unset; unboxing it in a condition then throws
     * NullPointerException.
     */
    public Boolean isBgarage() {
        return bgarage;
    }

    public String getBtime() {
        return btime;
    }

    public String getCgarea() {
        return cgarea;
    }

    public String getCgcount() {
        return cgcount;
    }

    public NameCodePair getCommonway() {
        return commonway;
    }
}
