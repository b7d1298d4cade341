/*
 * Choice lists for the house form: orientations and structures as name-code pairs, periods as
 * plain strings; each getter may return null.
 */
package com.qualalix.huigujia2.model;

import java.util.List;

/**
 * 房屋评估-其他字典
 */
public class HouseDict {
    private List<NameCodePair> towards;  // 朝向
    private List<NameCodePair> structure;  // 结构
    private List<String> periods;  // 年限

    public List<NameCodePair> getTowards() {
        return towards;
    }

    public List<NameCodePair> getStructure() {
        return structure;
    }

    public List<String> getPeriods() {
        return periods;
    }
}
