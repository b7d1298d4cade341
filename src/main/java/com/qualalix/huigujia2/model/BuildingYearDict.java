/*
 * Wraps a list of year choices; there is no setter, so a new object returns null.
 */
package com.qualalix.huigujia2.model;

import java.util.List;

/**
 * @description: 建造年份选项
 */
public class BuildingYearDict {

    private List<ChooseItem> years;

    public List<ChooseItem> getYears() {
        return years;
    }
}
