/*
 * Adds an age string to a name-code pair, read through getAge.
 */
package com.qualalix.huigujia2.model;

public class CommunitySummary extends NameCodePair {
    private String age;

    public String getAge() {
        return age;
    }
}
