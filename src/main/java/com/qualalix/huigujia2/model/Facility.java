/*
 * Describes a nearby facility by category and subcategory codes, distance, coordinate, name and
 * description.
 */
package com.qualalix.huigujia2.model;

public class Facility extends BaseModel {
    public final static String KINDERGARTEN = "101"; //幼儿园
    public final static String PRIMARY_SCHOOL = "102";  //小学
    public final static String JUNIOR_HIGH_SCHOOL = "103"; //初中（初级中学）
    public final static String HIGH_SCHOOL = "104"; //高中（高级中学）
    public final static String UNIVERSITY = "105"; //大学
    public final static String TRAINING_INS = "106"; //培训机构
    public final static String SUBWAY = "202"; //地铁站

    private NameCodePair category;
    private NameCodePair subcategory;
    /**
     * Stored as an int, so a facility with no distance given reads as 0 metres, not null.
     */
    private int distance; //单位：米

    private CoordinateItem2 coordinate;

    private String name;
    private String description;

    public NameCodePair getCategory() {
        return category;
    }

    public NameCodePair getSubcategory() {
        return subcategory;
    }

    public CoordinateItem2 getCoordinate() {
        return coordinate;
    }

    public int getDistance() {
        return distance;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns null instead of throwing when subcategory is null, so a null-safe comparison with
     * the code constants above is needed.
     */
    public String getSubCategoryCode() {
        return subcategory == null ? null : subcategory.getCode();
    }
}
