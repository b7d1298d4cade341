/*
 * Holds the house details entered for an enquiry as strings: city and district names and codes,
 * block, street address, community, building and house numbers, floors and floor area.
 */
package com.qualalix.huigujia2.model;

import com.google.gson.annotations.SerializedName;

public class HouseEnquiryInputEntity {
    @SerializedName("city_name") private String city; //城市名称

    @SerializedName("city_code") private String cityCode; //城市编码

    @SerializedName("district_name") private String district; //区县名称

    @SerializedName("district_code") private String districtCode; //区县编码

    @SerializedName("block_name") private String block; //板块

    @SerializedName("street_information") private String streetNumber; //街道门牌号

    @SerializedName("community_name") private String communityName; //小区名称

    @SerializedName("building_number") private String buildingNumber; //楼栋号

    @SerializedName("house_number") private String houseNumber; //门牌号

    /**
     * These three fields have no annotation, so their JSON keys equal the field names, while their
     * getters use camelCase, such as getLocatedFloor.
     */
    private String located_floor; //所处楼层

    private String total_floor; //总楼层

    private String floor_area; //建筑面积

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getBlock() {
        return block;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getLocatedFloor() {
        return located_floor;
    }

    public String getTotalFloor() {
        return total_floor;
    }

    public String getFloorArea() {
        return floor_area;
    }
}
