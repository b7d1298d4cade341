/*
 * Region of an order at three levels, each as an id and a name, plus the chosen subcategory ids.
 * Callers fill it through the setters. If it is serialized with this app's Gson converter, the
 * snake_case field names become the JSON keys, so renaming a field changes what is sent.
 */
package com.qualalix.huigujia2.model;

import java.util.List;

/**
 * Request body with setters and no getters for the providers of a bank order.
 */
public class EvalOrgBody {
    private String bank_order_id;
    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    private String district_id;
    private String district_name;
    /**
     * The list is stored as given. Fields that are never set stay null, and Gson leaves null
     * fields out of its output by default.
     */
    private List<String> sub_category_ids;

    public void setBank_order_id(String bank_order_id) {
        this.bank_order_id = bank_order_id;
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

    public void setSub_category_ids(List<String> sub_category_ids) {
        this.sub_category_ids = sub_category_ids;
    }
}
