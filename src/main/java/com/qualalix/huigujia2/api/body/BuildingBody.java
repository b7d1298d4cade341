/*
 * Holds one building's details for a request, all kept as strings: height, build year,
 * construction type and parent type with their names, area, price, and land end year in raw,
 * formatted and belonging forms. IndustryEnquiryBody holds a list of these and calls cleanInput on
 * each non-null entry, and here that call does nothing.
 */
package com.qualalix.huigujia2.api.body;

import com.qualalix.huigujia2.model.BaseModel;
import com.qualalix.huigujia2.util.NumberUtils;

public class BuildingBody extends BaseModel {

    /**
     * Land end year is held three times, in formatted, belonging and raw forms; each is stored as
     * given and nothing here derives one from another.
     */
    private String format_land_end_year;
    private String belong_land_end_year;

    private String story_height;
    private String build_year;

    private String construction_type_name;
    private String construction_type;

    private String construction_parent_type;
    private String construction_parent_type_name;

    private String area;
    private String land_end_year;
    private String price;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getConstruction_typeName() {
        return construction_type_name;
    }

    public void setConstruction_type_name(String construction_type_name) {
        this.construction_type_name = construction_type_name;
    }

    public void setConstruction_type(String construction_type) {
        this.construction_type = construction_type;
    }

    public String getConstruction_type() {
        return construction_type;
    }

    public String getStory_height() {
        return story_height;
    }

    /**
     * Parses the stored height string with NumberUtils.parseFloat and compares the result with
     * 100.0, so "45.5" passes and "120" does not; what an empty or non-numeric height gives
     * depends on that parser.
     */
    public boolean isValidHeight() {
        return NumberUtils.parseFloat(getStory_height()) < 100.0f;
    }

    public void setStory_height(String story_height) {
        this.story_height = story_height;
    }

    public String getBuild_year() {
        return build_year;
    }

    public void setBuild_year(String build_year) {
        this.build_year = build_year;
    }

    public String getLand_end_year() {
        return land_end_year;
    }

    public void setLand_end_year(String land_end_year) {
        this.land_end_year = land_end_year;
    }

    public String getPrice() {
        return price;
    }

    /**
     * There is nothing to normalise for a building, so the hook that IndustryEnquiryBody calls on
     * each entry leaves the fields as they are.
     */
    @Override
    public void cleanInput() {

    }

    public String getFormat_land_end_year() {
        return format_land_end_year;
    }

    public void setFormat_land_end_year(String format_land_end_year) {
        this.format_land_end_year = format_land_end_year;
    }

    public String getBelong_land_end_year() {
        return belong_land_end_year;
    }

    public void setConstruction_parent_type(String construction_parent_type) {
        this.construction_parent_type = construction_parent_type;
    }

    public String getConstruction_parent_type_name() {
        return construction_parent_type_name;
    }

    public void setConstruction_parent_type_name(String construction_parent_type_name) {
        this.construction_parent_type_name = construction_parent_type_name;
    }
}
