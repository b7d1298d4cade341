/*
 * One mortgage declaration entry: its declaration number, the list of material file strings and a
 * long timestamp, all read-only.
 */
package com.qualalix.huigujia2.model;

import java.util.List;

public class MortgageDeclareHistory {
    private String declare_no;
    private List<String> material_files;
    private long timestamp;

    public String getDeclare_no() {
        return declare_no;
    }

    public List<String> getMaterial_files() {
        return material_files;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
