/*
 * Collects the inputs of an enquiry form. Business and collateral categories are held as code-name
 * pairs in two TypeLevel2 objects, followed by location ids and names, and house details as
 * strings. Callers fill it through setters, and the category setters split a NameCodePair into
 * code and name. paramsIsOk checks the required subset. Only the floor area can be read back.
 */
package com.qualalix.huigujia2.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Arrays;

import java8.util.function.Predicate;
import java8.util.stream.StreamSupport;

public class EnquiryInputEntity2 {
    /**
     * Both category holders are final and created here, so the category setters always have an
     * object to write into.
     */
    private final TypeLevel2 biz_category = new TypeLevel2();
    private final TypeLevel2 collateral_category = new TypeLevel2();
    private String community_number; // 小区编号。选中搜索结果会有带出
    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    private String district_id;
    private String district_name;
    private String name;
    private String building_number; // 栋号
    private String house_number; // 户号
    private String located_floor; // 所在楼层
    private String total_floor; // 总楼层
    private String floor_area; // 建筑面积
    private String property_years; //产权年限
    private String building_year; // 竣工日期 yyyy
    private String toward; // 朝向code
    private String toward_name; // 朝向
    private String house_type; // 户型
    private String structure; // 结构code
    private String structure_name; // 结构
    private String notes; // 备注

    /**
     * True only when all eight required values are non-empty: both levels of both categories, the
     * province, city and district ids, and the name. Display names, house details and
     * community_number are optional, so a form with every field set except district_id fails.
     */
    public boolean paramsIsOk() {
        return notEmpty(biz_category.getType(), biz_category.getSub_type(),
                collateral_category.getType(), collateral_category.getSub_type(),
                province_id, city_id, district_id, name);
    }

    /**
     * allMatch stops at the first null or empty string; with no arguments it would return true,
     * but the only caller passes eight.
     */
    private boolean notEmpty(final String... args) {
        return StreamSupport.stream(Arrays.asList(args)).allMatch(new Predicate<String>() {
            @Override
            public boolean test(String str) {
                return !TextUtils.isEmpty(str);
            }
        });
    }

    /**
     * Copies the pair's code into the type slot and its name into type_name; a null pair makes
     * getCode throw NullPointerException.
     */
    public void setBizCategoryType(@NonNull NameCodePair type) {
        biz_category.setType(type.getCode());
        biz_category.setType_name(type.getName());
    }

    /**
     * Fills the second level the same way; paramsIsOk needs both levels of each category, so all
     * four category setters must be called.
     */
    public void setBizCategorySubType(@NonNull NameCodePair subType) {
        biz_category.setSub_type(subType.getCode());
        biz_category.setSub_type_name(subType.getName());
    }

    public void setCollateralCateType(@NonNull NameCodePair type) {
        collateral_category.setType(type.getCode());
        collateral_category.setType_name(type.getName());
    }

    public void setCollateralCateSubType(@NonNull NameCodePair subType) {
        collateral_category.setSub_type(subType.getCode());
        collateral_category.setSub_type_name(subType.getName());
    }

    public void setCommunity_number(String community_number) {
        this.community_number = community_number;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBuilding_number(String building_number) {
        this.building_number = building_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public void setLocated_floor(String located_floor) {
        this.located_floor = located_floor;
    }

    public void setTotal_floor(String total_floor) {
        this.total_floor = total_floor;
    }

    public void setFloor_area(String floor_area) {
        this.floor_area = floor_area;
    }

    public void setProperty_years(String property_years) {
        this.property_years = property_years;
    }

    public void setBuilding_year(String building_year) {
        this.building_year = building_year;
    }

    public void setToward(String toward) {
        this.toward = toward;
    }

    public void setToward_name(String toward_name) {
        this.toward_name = toward_name;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public void setStructure_name(String structure_name) {
        this.structure_name = structure_name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * The only getter; floor_area is stored as entered, with no numeric check.
     */
    public String getFloor_area() {
        return floor_area;
    }
}
