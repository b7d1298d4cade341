/*
 * Holds the construction_type list of NameCodePair entries, which getStructureLevel returns.
 */
package com.qualalix.huigujia2.model;

import java.util.List;

public class IndustryDict {

    /**
     * 结构等级
     */
    private List<NameCodePair> construction_type;

    public List<NameCodePair> getStructureLevel() {
        return construction_type;
    }

}
