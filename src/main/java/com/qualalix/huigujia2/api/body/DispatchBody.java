/*
 * Write-only request body for dispatching an order: it carries the bank's code, name and order id,
 * a flow-manager flag, group and organisation codes, the person to notify and their phone, and
 * lists of post codes, project area codes and sub-category ids. Every field has a setter and none
 * has a getter, so callers fill it in step by step before handing it on.
 */
package com.qualalix.huigujia2.api.body;

import java.util.List;

public class DispatchBody {

    private String bank_code;
    private String bank_name;

    private String bank_order_id;
    /**
     * Primitive boolean, so it is false when setFlow_manager is never called, unlike the String
     * and List fields, which stay null.
     */
    private boolean flow_manager;

    private String group_code;

    /**
     *  通知人
     */
    private String notice_user;

    /**
     *  通知人电话号码
     */
    private String notice_user_phone;

    private String org_code;
    private String org_name;

    private List<String> post_code_list;
    private List<String> project_area_codes;
    private List<String> sub_category_ids;

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_order_id(String bank_order_id) {
        this.bank_order_id = bank_order_id;
    }

    public void setFlow_manager(boolean flow_manager) {
        this.flow_manager = flow_manager;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    public void setNotice_user(String notice_user) {
        this.notice_user = notice_user;
    }

    public void setNotice_user_phone(String notice_user_phone) {
        this.notice_user_phone = notice_user_phone;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public void setPost_code_list(List<String> post_code_list) {
        this.post_code_list = post_code_list;
    }

    public void setProject_area_codes(List<String> project_area_codes) {
        this.project_area_codes = project_area_codes;
    }

    public void setSub_category_ids(List<String> sub_category_ids) {
        this.sub_category_ids = sub_category_ids;
    }
}
