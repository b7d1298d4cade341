/*
 * Keeps two dictionaries in static fields so any caller can read them after they have been set
 * once. The list getters return null until the matching setter has stored a non-null dictionary.
 */
package com.qualalix.huigujia2.util;

import com.qualalix.huigujia2.model.BuildingYearDict;
import com.qualalix.huigujia2.model.ChooseItem;
import com.qualalix.huigujia2.model.IndustryDict;
import com.qualalix.huigujia2.model.NameCodePair;

import java.util.List;

public class IndustryUtils {
    private static IndustryDict sIndustryDict;

    public static IndustryDict getIndustryDict() {
        return sIndustryDict;
    }

    public static void setIndustryDict(IndustryDict industryDict) {
        sIndustryDict = industryDict;
    }

    /**
     * Delegates to the stored dictionary, so a null result means either that no dictionary is
     * stored yet or that its list is null.
     */
    public static List<NameCodePair> getStructureLevel() {
        return sIndustryDict == null ? null : sIndustryDict.getStructureLevel();
    }

    private static BuildingYearDict sBuildingYearDict;

    public static BuildingYearDict getBuildingYearDict() {
        return sBuildingYearDict;
    }

    public static void setBuildingYearDict(BuildingYearDict buildingYearDict) {
        sBuildingYearDict = buildingYearDict;
    }

    public static List<ChooseItem> getBuildingYear() {
        return sBuildingYearDict == null ? null : sBuildingYearDict.getYears();
    }
}
