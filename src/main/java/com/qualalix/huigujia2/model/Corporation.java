/*
 * Holds a corporation's identity and city; only the short name, the full name and the city
 * name-code pair have getters.
 */
package com.qualalix.huigujia2.model;

public class Corporation extends BaseModel {
    private String number;
    private String shortName;
    private String name;
    private String logo;
    private NameCodePair city;

    public String getShortName() {
        return shortName;
    }

    public String getName() {
        return name;
    }

    public NameCodePair getCity() {
        return city;
    }
}
