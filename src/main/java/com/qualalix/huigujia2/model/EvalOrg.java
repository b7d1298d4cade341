/*
 * Holds one organisation record as read-only strings. It covers the line-of-business code and
 * name, linked institution, company and unit IDs, contact details and appraiser count. It also has
 * a status and a validity status, each as a code/name pair, and a validity start and end time.
 */
package com.qualalix.huigujia2.model;

public class EvalOrg {
    private String org_code; //业务品线

    private String org_name; //品线名称

    private String id; //业务单元ID

    private String business_area; //对接业务

    private String internal_code; //关联房产证内部代码

    private String group_code; //关联集团内部代码

    /**
     * Counts and times are kept as text, so appraiser_num must be parsed before arithmetic, and
     * the validity times before they are compared.
     */
    private String appraiser_num; //评估员数量

    private String contact; //联系人

    private String phone_num; //联系人电话

    /**
     * status_code and validity_status are separate code fields, each with its own _name label;
     * neither is derived from the other.
     */
    private String status_code; //状态Code

    private String status_name; //状态名称

    private String bank_code; //关联金融机构号

    private String bank_name; //金融机构名称

    /**
     * company_id and operation_id are links held apart from id, the record's own unit ID, and each
     * is read through its own getter.
     */
    private String company_id; //关联公司ID

    private String operation_id; //关联业务单元ID，department org id

    private String validity_status; //有效性Code

    private String validity_status_name; //有效性名称

    private String validity_star_time; //有效期开始时间

    private String validity_end_time; //有效期结束时间

    /**
     * Held as a single string; the shown code does not split it into separate operations.
     */
    private String operations; //操作

    public String getOrg_code() {
        return org_code;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getId() {
        return id;
    }

    public String getBusiness_area() {
        return business_area;
    }

    public String getInternal_code() {
        return internal_code;
    }

    public String getGroup_code() {
        return group_code;
    }

    public String getAppraiser_num() {
        return appraiser_num;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getBank_code() {
        return bank_code;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getOperation_id() {
        return operation_id;
    }

    public String getValidity_status() {
        return validity_status;
    }

    public String getValidity_status_name() {
        return validity_status_name;
    }

    public String getValidity_star_time() {
        return validity_star_time;
    }

    public String getValidity_end_time() {
        return validity_end_time;
    }

    public String getOperations() {
        return operations;
    }
}
