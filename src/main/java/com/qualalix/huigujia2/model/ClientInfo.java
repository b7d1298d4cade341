/*
 * Holds a client's name and a nested Contact, each exposed through a getter.
 */
package com.qualalix.huigujia2.model;

public class ClientInfo extends BaseModel {
    private String name;
    private Contact contact;

    public String getName() {
        return name;
    }

    public Contact getContact() {
        return contact;
    }
}
