/*
 * Pending project item as shown in a to-do list. It holds ids and display names side by side for
 * province, city, district, evaluation purpose and status, so a screen can show the name while
 * sending the id or code back. All fields are strings, including the creation timestamp, which
 * sits next to a preformatted time string. Nothing is parsed or checked here, and there are no
 * setters.
 */
package com.qualalix.huigujia2.model;

public class TodoInfo extends BaseModel {

    private String id;  // 项目id
    private String order_no;  // 项目编码
    private String project_name;  // 项目名称
    private String province_id;  // 省id
    private String province_name;  // 省名
    private String city_id;  // 市id
    private String city_name;  // 市名
    private String district_id;  // 区县id
    private String district_name;  // 区县名
    private String project_source;  // 项目来源
    private String customer_manager;  // 客户经理
    private String evaluation_target;  // 评估目的
    private String evaluation_target_name;  // 评估目的名称
    private String project_status;  // 项目状态
    private String project_status_name;  // 项目状态名称
    private String user_id;  // 用户id
    private String bank_order_id;  // 银行订单id
    private String create_ts;  // 创建时间戳
    private String format_time;  // 格式化时间
    private String description_or_location;
    private String collateral_id;  // 房屋id

    public String getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getProject_source() {
        return project_source;
    }

    public String getCustomer_manager() {
        return customer_manager;
    }

    public String getEvaluation_target() {
        return evaluation_target;
    }

    public String getEvaluation_target_name() {
        return evaluation_target_name;
    }

    public String getProject_status() {
        return project_status;
    }

    public String getProject_status_name() {
        return project_status_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getBank_order_id() {
        return bank_order_id;
    }

    /**
     * Raw timestamp string, returned as-is; no conversion to a time value happens here.
     */
    public String getCreate_ts() {
        return create_ts;
    }

    public String getFormat_time() {
        return format_time;
    }

    public String getDescription_or_location() {
        return description_or_location;
    }

    public String getCollateral_id() {
        return collateral_id;
    }
}
