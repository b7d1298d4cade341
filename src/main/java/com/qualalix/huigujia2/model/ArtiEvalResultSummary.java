/*
 * A read-only summary of one evaluation record, extending BaseModel with snake_case fields exposed
 * through plain getters. Nothing in the class assigns them, so each stays null, 0 or false until
 * it is filled from outside.
 */
package com.qualalix.huigujia2.model;

public class ArtiEvalResultSummary extends BaseModel {

    private String id;
    private String community_name;
    private String location_or_name;
    private String create_name;
    private String evaluation_status;
    private String evaluation_status_name;
    /**
     * This is kept as a raw long alongside the create_time and format_time strings. The class
     * derives neither string from it, so the three values can disagree.
     */
    private long time_stamp;
    private String create_time;

    private String building_number;
    private String house_number;
    private String format_time;
    private String contact;
    private String assets_description;
    /**
     * A primitive boolean, so a missing value reads as false rather than null.
     */
    private boolean assets_flag;
    private String evaluation_target;
    private String bank_order_id;

    public String getId() {
        return id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public String getLocation_or_name() {
        return location_or_name;
    }

    public String getCreate_name() {
        return create_name;
    }

    public String getEvaluation_status() {
        return evaluation_status;
    }

    public String getEvaluation_status_name() {
        return evaluation_status_name;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getBuilding_number() {
        return building_number;
    }

    public String getHouse_number() {
        return house_number;
    }

    public String getFormat_time() {
        return format_time;
    }

    public String getContact() {
        return contact;
    }

    public String getAssets_description() {
        return assets_description;
    }

    public boolean isAssets_flag() {
        return assets_flag;
    }

    public String getBank_order_id() {
        return bank_order_id;
    }

}
