/*
 * Holds one real-time property enquiry result as a flat set of text values. These cover price, the
 * province, city and district location, community and building details, the business and
 * collateral categories of the request, and identifiers such as the request serial number and
 * enquiry number. Every field is a String and only getters are exposed, so instances are read-only
 * through this class's methods. Callers must parse numeric values such as prices, areas and floor
 * counts themselves. Most classified values come as a code field paired with a matching _name
 * field that holds the label for display.
 */
package com.qualalix.huigujia2.model;

/**
 * 实时询价查询结果
 */
public class EnquiryResult2 extends BaseModel {

    /**
     * Prices are kept as text, so a missing value stays null rather than becoming 0, and any
     * arithmetic needs an explicit parse first.
     */
    private String total_price; //总价

    private String unit_price; //单价

    private String city_id; //城市id

    private String city_name; //城市名称

    private String district_id; //区县id

    private String district_name; //区县名称

    /**
     * Kept separately from community_id further down; the shown code reads each only through its
     * own getter and never derives one from the other.
     */
    private String community_code;

    private String name; //小区名称

    private String building_number; //楼栋名称

    private String house_number; //房号名称

    private String enquiry_request_id; //询价请求流水号

    private String enquiry_no; //询价编号

    /**
     * This and the next seven fields form code/name pairs: each code field sits beside a _name
     * field holding its readable label, and the two are read independently.
     */
    private String biz_category; //业务种类code

    private String biz_category_name; //业务种类

    private String loan_purpose; //贷款用途code

    private String loan_purpose_name; //贷款用途

    private String collateral_category; //抵押物类型code

    private String collateral_category_name; //抵押物类型

    private String collateral_category_secondary; //抵押物二级类型code

    private String collateral_category_secondary_name; //抵押物二级类型

    private String location; //房屋座落

    private String community_id;

    /**
     * Community-level statistics start here; like the rest they are text, so a plot ratio of 2.5
     * would arrive as the string "2.5".
     */
    private String total_building; //栋数


    private String total_house; //户数

    private String plot_ratio; //容积率

    private String rate; //绿化率

    private String property_money; //物业费

    private String property_company; //物业公司

    private String developers; //开发商

    /**
     * Both floor values are strings, so comparing located_floor with total_floor numerically needs
     * parsing both first.
     */
    private String located_floor; //所在楼层

    private String total_floor; //总楼层

    private String floor_area; //建筑面积

    private String property_years; //剩余使用年限

    private String building_year; //建成年份

    /**
     * toward holds the orientation code and toward_name its label, following the same code/name
     * pattern as the category fields.
     */
    private String toward; //朝向code

    private String toward_name; //朝向

    /**
     * The layout is split across three count fields; two bedrooms, one living room and one
     * bathroom would arrive as "2", "1" and "1".
     */
    private String house_type_bedrooms; //几房

    private String house_type_sittingrooms; //几厅

    private String house_type_bathrooms; //几卫

    private String house_type_structure; //户型结构code

    private String house_type_structure_name; //户型结构

    private String loft_area; //阁楼面积

    private String loft_height; //阁楼高度

    private String car_num; //车位数

    private String car_area; //车位面积

    private String bike_gallery_area; //车库面积

    private String bike_gallery_num; //车库数量

    private String remark; //备注

    private String appraisal_order_time;

    private String url;

    /**
     * Getters follow a different order from the fields but keep the field names' underscores, so
     * each getter name matches its field exactly after the get prefix.
     */
    public String getCommunity_code() {
        return community_code;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getBuilding_number() {
        return building_number;
    }

    public String getHouse_number() {
        return house_number;
    }

    public String getName() {
        return name;
    }

    public String getCommunity_id() {
        return community_id;
    }

    /**
     * Reads a field declared at the bottom of the class; Java fields are visible anywhere in their
     * class, so the declaration order does not matter here.
     */
    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getLocation() {
        return location;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getTotal_building() {
        return total_building;
    }

    public String getTotal_house() {
        return total_house;
    }

    public String getPlot_ratio() {
        return plot_ratio;
    }

    public String getRate() {
        return rate;
    }

    public String getProperty_money() {
        return property_money;
    }

    public String getProperty_company() {
        return property_company;
    }

    public String getDevelopers() {
        return developers;
    }

    public String getLocated_floor() {
        return located_floor;
    }

    public String getTotal_floor() {
        return total_floor;
    }

    public String getFloor_area() {
        return floor_area;
    }

    public String getProperty_years() {
        return property_years;
    }

    public String getBuilding_year() {
        return building_year;
    }

    public String getToward() {
        return toward;
    }

    public String getToward_name() {
        return toward_name;
    }

    public String getHouse_type_bedrooms() {
        return house_type_bedrooms;
    }

    public String getHouse_type_sittingrooms() {
        return house_type_sittingrooms;
    }

    public String getHouse_type_bathrooms() {
        return house_type_bathrooms;
    }

    public String getHouse_type_structure() {
        return house_type_structure;
    }

    public String getHouse_type_structure_name() {
        return house_type_structure_name;
    }

    public String getLoft_area() {
        return loft_area;
    }

    public String getLoft_height() {
        return loft_height;
    }

    public String getCar_num() {
        return car_num;
    }

    public String getCar_area() {
        return car_area;
    }

    public String getBike_gallery_area() {
        return bike_gallery_area;
    }

    public String getBike_gallery_num() {
        return bike_gallery_num;
    }

    public String getRemark() {
        return remark;
    }

    public String getEnquiry_request_id() {
        return enquiry_request_id;
    }

    public String getEnquiry_no() {
        return enquiry_no;
    }

    public String getBiz_category() {
        return biz_category;
    }

    public String getBiz_category_name() {
        return biz_category_name;
    }

    public String getLoan_purpose() {
        return loan_purpose;
    }

    public String getLoan_purpose_name() {
        return loan_purpose_name;
    }

    public String getCollateral_category() {
        return collateral_category;
    }

    public String getCollateral_category_name() {
        return collateral_category_name;
    }

    public String getCollateral_category_secondary() {
        return collateral_category_secondary;
    }

    public String getCollateral_category_secondary_name() {
        return collateral_category_secondary_name;
    }
    public String getUrl() {
        return url;
    }

    public String getAppraisal_order_time() {
        return appraisal_order_time;
    }

    /**
     * Declared after all the methods; this placement has no effect, and the two values are read by
     * getProvince_name and getProvince_id above.
     */
    private String province_name; //省份名称

    private String province_id; //省份id

}
