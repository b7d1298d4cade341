/*
 * Holds one appraisal or enquiry detail as flat string fields: location ids and names, building
 * and unit layout, certificate and land-right data, loan and collateral classification, and
 * prices. Many attributes come as a code field plus a matching _name field, each with its own
 * getter. Field declarations are mixed in among the getters, which is legal Java because member
 * order does not affect access. Only report_img_url and url have setters; other fields have
 * getters at most, and no getter converts anything, so null and empty strings reach callers
 * unchanged.
 */
package com.qualalix.huigujia2.model;

import com.google.gson.annotations.SerializedName;

public class IntelEvalDetail extends BaseModel {

    /**
     * Land-certificate group: area, expiry and the rest are unparsed strings, so a caller doing
     * arithmetic must parse them and handle null or non-numeric text.
     */
    private String land_expire;
    private String land_area;
    private String plan_purpose_name;
    private String report_img_url;
    private String land_plan_purpose_name;
    private String land_owner;

    private String house_id;

    /**
     * Province, city and district each have an id field and a name field; nothing here
     * cross-checks them, so an id and its name can disagree.
     */
    private String city_id;
    private String name;
    private String building_number;

    /**
     * enquiry_no, enquiry_request_id and order_no are kept as separate strings, and nothing in
     * this class relates one to another.
     */
    private String enquiry_no;
    private String garages_num;

    private String land_plan_purpose;
    private String house_type_bathrooms;
    private String province_id;
    private String biz_category_name;

    private String loft_area;
    private String loan_purpose;
    private String purpose;
    private String have_part_name;

    private String bike_gallery_num;
    /**
     * Gson writes this field as property_type and, when reading, also accepts propertyType; if a
     * payload carries both keys, whichever is read last sets the field.
     */
    @SerializedName(alternate = "propertyType", value = "property_type")
    private String property_type;
    private String appraisal_return_responses;
    private String biz_category;
    private String appraisal_object_name;


    private String collateral_category;
    private String car_area;
    private String garages_area;
    private String total_building;
    private String total_house;

    /**
     * This is the only non-string field: a nested Loft object that is separate from the loft_area
     * and loft_height strings.
     */
    private Loft loft;
    /**
     * Uses the same dual-key mapping as property_type: property_type_name is the primary key and
     * propertyTypeName an accepted alternate, so either key style fills it.
     */
    @SerializedName(alternate = "propertyTypeName", value = "property_type_name")
    private String property_type_name;
    private String structure;
    private String obligee;

    private String collateral_no;
    private String community_id;
    private String loan_purpose_name;
    private String toward_name;
    private String land_type_of_right;

    private String floor_area;
    private String have_part;
    private String house_type_sittingrooms;
    private String collateral_category_secondary;
    private String car_num;

    private String land_certificate_no;
    private String house_number;
    private String appraisal_object;
    private String house_type_structure;
    private String appraisal_order_time;

    private String structure_name;
    private String community_number;
    private String order_no;
    private String proportion;
    private String house_type_bedrooms;

    private String enquiry_request_id;
    private String unit_price;
    private String plot_ratio;
    private String appraisal_id;
    private String appraisal_purpose;

    private String house_type;
    private String purpose_name;
    private String loft_height;
    private String land_type_of_right_name;
    private String remark;

    private String province_name;
    private String located_floor;
    private String location;
    private String developers;
    private String property_unit_no;
    private String house_type_structure_name;

    private String bike_gallery_area;
    private String total_floor;
    private String ring_ratio;
    private String borrower;
    private String rate;
    private String property_company;

    private String property_life;
    private String property_certificate_type;
    private String sequential_price;
    private String property_certificate_type_name;
    private String appraisal_purpose_name;
    private String city_name;
    private String property_power_type_name;
    private String property_years;
    private String collateral_category_secondary_name;
    private String sequential_type;
    private String net_sign_price;
    private String toward;
    private String collateral_category_name;
    private String listing_price;
    private String notes;
    private String provider_code;
    private String property_power_type;
    private String total_price;
    private String building_year;

    /**
     * Returned exactly as received, like every getter here; no default is substituted when the
     * value is absent.
     */
    public String getProperty_life() {
        return property_life;
    }

    public String getAppraisal_id() {
        return appraisal_id;
    }

    public String getEnquiry_no() {
        return enquiry_no;
    }

    /**
     * appraisal_object holds the code and appraisal_object_name its counterpart; the same code and
     * _name pairing repeats for purpose, biz_category, loan_purpose and the collateral categories
     * below.
     */
    public String getAppraisal_object() {
        return appraisal_object;
    }

    public String getAppraisal_object_name() {
        return appraisal_object_name;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getPurpose_name() {
        return purpose_name;
    }

    public String getOrder_no() {
        return order_no;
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

    public String getCollateral_no() {
        return collateral_no;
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

    /**
     * This pair puts the _name getter before the code getter, unlike its neighbours; the order has
     * no effect on behaviour.
     */
    public String getAppraisal_purpose_name() {
        return appraisal_purpose_name;
    }

    public String getAppraisal_purpose() {
        return appraisal_purpose;
    }

    public String getBorrower() {
        return borrower;
    }

    public String getNet_sign_price() {
        return net_sign_price;
    }

    public String getRemark() {
        return remark;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    /**
     * district_id is declared just below this getter, which Java allows because fields resolve
     * regardless of where they appear in the class body.
     */
    public String getDistrict_id() {
        return district_id;
    }

    private String district_id;

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    private String district_name;

    public String getName() {
        return name;
    }

    /**
     * Here location is a plain string, unlike the DistrictInfo location in IndustryEnquiryResult,
     * so no district can be looked up from it.
     */
    public String getLocation() {
        return location;
    }

    public String getListing_price() {
        return listing_price;
    }

    public String getRing_ratio() {
        return ring_ratio;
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

    /**
     * Backed by property_money, which is declared near the end of the class together with
     * property_no.
     */
    public String getProperty_money() {
        return property_money;
    }

    public String getProperty_company() {
        return property_company;
    }

    public String getDevelopers() {
        return developers;
    }

    public String getBuilding_number() {
        return building_number;
    }

    public String getLocated_floor() {
        return located_floor;
    }

    public String getTotal_floor() {
        return total_floor;
    }

    public String getHouse_number() {
        return house_number;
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

    /**
     * toward_name is the _name counterpart of the toward code returned by the next getter; the two
     * are stored independently.
     */
    public String getToward_name() {
        return toward_name;
    }

    public String getToward() {
        return toward;
    }

    /**
     * The three house_type room fields are separate strings, so any combined layout text has to be
     * built by the caller.
     */
    public String getHouse_type_bedrooms() {
        return house_type_bedrooms;
    }

    public String getHouse_type_sittingrooms() {
        return house_type_sittingrooms;
    }

    public String getHouse_type_bathrooms() {
        return house_type_bathrooms;
    }

    public String getHouse_type_structure_name() {
        return house_type_structure_name;
    }

    public String getHouse_type_structure() {
        return house_type_structure;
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

    /**
     * Reads property_no, which is declared near the end of the class; property_unit_no below is a
     * separate field.
     */
    public String getProperty_no() {
        return property_no;
    }

    public String getProperty_unit_no() {
        return property_unit_no;
    }

    public String getObligee() {
        return obligee;
    }

    public String getHave_part_name() {
        return have_part_name;
    }

    public String getHave_part() {
        return have_part;
    }

    public String getProperty_certificate_type() {
        return property_certificate_type;
    }

    public String getProperty_certificate_type_name() {
        return property_certificate_type_name;
    }

    public String getProperty_power_type() {
        return property_power_type;
    }

    public String getProperty_power_type_name() {
        return property_power_type_name;
    }

    public String getPlan_purpose_name() {
        return plan_purpose_name;
    }

    public String getLand_certificate_no() {
        return land_certificate_no;
    }

    public String getLand_owner() {
        return land_owner;
    }

    public String getLand_type_of_right_name() {
        return land_type_of_right_name;
    }

    public String getLand_type_of_right() {
        return land_type_of_right;
    }

    public String getLand_plan_purpose_name() {
        return land_plan_purpose_name;
    }

    public String getLand_plan_purpose() {
        return land_plan_purpose;
    }

    public String getLand_area() {
        return land_area;
    }

    public String getLand_expire() {
        return land_expire;
    }

    /**
     * holder_way and holder_way_name are declared after most of the getters; as with the other
     * pairs, the _name value can be present while the code is null.
     */
    public String getHolder_way_name() {
        return holder_way_name;
    }

    public String getHolder_way() {
        return holder_way;
    }

    /**
     * Prices such as unit_price, total_price, listing_price and net_sign_price are strings;
     * Double.parseDouble throws NumberFormatException on empty or non-numeric text and
     * NullPointerException on null.
     */
    public String getUnit_price() {
        return unit_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getAppraisal_order_time() {
        return appraisal_order_time;
    }

    /**
     * sequential_price and sequential_type are separate strings, and no link between them is
     * enforced.
     */
    public String getSequential_price() {
        return sequential_price;
    }

    public String getSequential_type() {
        return sequential_type;
    }

    public String getProportion() {
        return proportion;
    }

    public String getEnquiry_request_id() {
        return enquiry_request_id;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public String getUrl() {
        return url;
    }

    /**
     * url and report_img_url are the only fields with setters, so they can be filled in after the
     * rest of the object has been populated.
     */
    public String getReport_img_url() {
        return report_img_url;
    }

    /**
     * Overwrites the field without any check; null is stored as given.
     */
    public void setReport_img_url(String report_img_url) {
        this.report_img_url = report_img_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    private String url;

    public String getHouse_id() {
        return house_id;
    }

    public String getProvider_code() {
        return provider_code;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Held as one string rather than a list, so any structure inside it must be parsed by the
     * caller.
     */
    public String getAppraisal_return_responses() {
        return appraisal_return_responses;
    }

    public String getGarages_area() {
        return garages_area;
    }

    public String getGarages_num() {
        return garages_num;
    }

    /**
     * Backing fields for getHolder_way and getHolder_way_name above.
     */
    private String holder_way;
    private String holder_way_name;

    /**
     * Backing fields for getProperty_money and getProperty_no above.
     */
    private String property_money;
    private String property_no;

    /**
     * The value may come from either property_type or propertyType, as the field's annotation sets
     * out.
     */
    public String getProperty_type() {
        return property_type;
    }

    public String getProperty_type_name() {
        return property_type_name;
    }
}
