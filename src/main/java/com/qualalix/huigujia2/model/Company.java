/*
 * Company record whose id and address have getters only, so only the name can be changed after
 * construction.
 */
package com.qualalix.huigujia2.model;

public class Company {
    private String id;
    private String name;
    private String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }
}
