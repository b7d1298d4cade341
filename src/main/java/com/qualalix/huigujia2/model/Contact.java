/*
 * Holds a contact's name and phone, each exposed through a getter.
 */
package com.qualalix.huigujia2.model;

public class Contact extends BaseModel {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
