/*
 * Pair of strings set once in the constructor; there are no setters, so neither value changes
 * afterwards.
 */
package com.qualalix.huigujia2.model;

public class NameValueEntity {
    private String name;
    private String value;

    public NameValueEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
