/*
 * Detail record of one evaluation order, mostly snake_case fields with getters plus a few derived
 * views. The three list methods split bank_collateral_annex_responses into asset, attachment and
 * invoice sublists by asking each EvalDocDetail for its kind. isAsset and isDone classify the
 * order itself from its evaluation_target and evaluation_status strings. There are no setters or
 * constructor, so every field keeps its Java default until it is filled from outside. The derived
 * methods recompute from the current field values on every call, with no caching.
 */
package com.qualalix.huigujia2.model;

import android.text.TextUtils;

import java.util.List;

import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class ArtificialEvalDetail extends BaseModel {

    private String id;
    private String order_no;
    private String biz_id;
    private String biz_name;
    private String sub_biz_id;
    private String sub_biz_name;
    private String name;
    private String borrower;
    private String contact;
    private String contact_phone;
    private String project_province_id;
    private String project_province_name;
    private String project_city_id;
    private String project_city_name;
    private String project_district_id;
    private String project_district_name;
    /**
     * Kept as text rather than a date type, so comparing or ordering completion times means
     * parsing this value first.
     */
    private String required_completion_time;
    private String evaluate_priority;
    private String report_num;
    private String evaluation_target;
    private String evaluation_target_name;
    private String evaluation_purpose;
    private String evaluation_purpose_name;
    private String property_type;
    private String property_name;
    private String property_certificate_type;
    private String property_certificate_type_name;
    /**
     * report_types is a single string while report_type_name is a list, and the class neither
     * splits the one nor relates it to the other.
     */
    private String report_types;
    private List<String> report_type_name;
    private String parent_category_id;
    private String parent_category_name;
    private String category_id;
    private String category_name;
    private String collateral_no;
    private String collateral_province_id;
    private String collateral_province_name;
    private String collateral_city_id;
    private String collateral_city_name;
    private String collateral_district_id;
    private String collateral_district_name;
    private String community_name;
    private String location_or_name;
    /**
     * Prices, here and in total_price, are strings, so numeric use needs parsing and the caller
     * must handle a null or empty value.
     */
    private String net_sign_price;
    private String certificate;
    private String certificate_name;
    private String survey;
    private String survey_name;
    private String remark;
    /**
     * Two picture collections exist: plain strings here and EvalDoc objects in
     * certificate_picture_files. Their getters are independent and nothing keeps them in step.
     */
    private List<String> certificate_pictures;
    private String un_formal_report_url;
    private String formal_report_url;
    private String provider_code;
    private String provider_name;
    private String evaluate_priority_name;
    private String evaluation_status;
    private String evaluation_status_name;
    private String borrower_concat;
    private String property_owner;
    private String assets_description;
    private String total_price;
    private String bank_order_id;
    /**
     * This and edit_flag are primitive, so when they are absent they read as false.
     */
    private boolean assign_permission;
    private String description_or_location;
    private boolean edit_flag;
    private List<EvalDoc> certificate_picture_files;
    /**
     * A mixed list of annex entries with no getter of its own. It is read only through the three
     * filter methods below, which sort entries by each entry's isAsset, isAttach and isInvoice.
     */
    private List<EvalDocDetail> bank_collateral_annex_responses;

    /**
     * Returns null rather than an empty list when the source list is absent, so callers must
     * null-check. Otherwise it streams the list with the StreamSupport backport and collects a
     * fresh list on each call. Example: entries [asset A, null, attachment B] give [A]. The
     * predicate's null test drops the null entry before isAsset is called, which avoids a
     * NullPointerException.
     */
    public List<EvalDocDetail> getAssetList() {
        if (bank_collateral_annex_responses == null) {
            return null;
        }
        return StreamSupport.stream(bank_collateral_annex_responses)
                .filter(new Predicate<EvalDocDetail>() {
                    @Override
                    public boolean test(EvalDocDetail evalDocDetail) {
                        return evalDocDetail != null && evalDocDetail.isAsset();
                    }
                })
                .collect(Collectors.toList());
    }

    /**
     * Same filter as getAssetList but keeps entries whose isAttach holds. The lists are built
     * independently, so an entry that reports more than one kind appears in each matching list,
     * and one that reports none appears in none.
     */
    public List<EvalDocDetail> getAttachList() {
        if (bank_collateral_annex_responses == null) {
            return null;
        }
        return StreamSupport.stream(bank_collateral_annex_responses)
                .filter(new Predicate<EvalDocDetail>() {
                    @Override
                    public boolean test(EvalDocDetail evalDocDetail) {
                        return evalDocDetail != null && evalDocDetail.isAttach();
                    }
                })
                .collect(Collectors.toList());
    }

    /**
     * Invoice variant of the same filter. An empty source list gives an empty result, while a null
     * source gives null.
     */
    public List<EvalDocDetail> getInvoiceList() {
        if (bank_collateral_annex_responses == null) {
            return null;
        }
        return StreamSupport.stream(bank_collateral_annex_responses)
                .filter(new Predicate<EvalDocDetail>() {
                    @Override
                    public boolean test(EvalDocDetail evalDocDetail) {
                        return evalDocDetail != null && evalDocDetail.isInvoice();
                    }
                })
                .collect(Collectors.toList());
    }

    /**
     * Classifies the order from evaluation_target, unlike getAssetList, which looks at annex
     * entries. TextUtils.equals is null-safe, so a null target just gives false. Example: target
     * "30" gives true, while "10" or null gives false.
     */
    public boolean isAsset() {
        return TextUtils.equals("30", getEvaluation_target());
    }

    /**
     * TextUtils.equals treats two nulls as equal, so if both the status and the DONE code were
     * null this would return true.
     */
    public boolean isDone() {
        return TextUtils.equals(ArtificialEvalStatusEnum.DONE.getCode(), getEvaluation_status());
    }

    public String getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getBiz_id() {
        return biz_id;
    }

    public String getBiz_name() {
        return biz_name;
    }

    public String getSub_biz_id() {
        return sub_biz_id;
    }

    public String getSub_biz_name() {
        return sub_biz_name;
    }

    public String getName() {
        return name;
    }

    public String getBorrower() {
        return borrower;
    }

    public String getContact() {
        return contact;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getProject_province_id() {
        return project_province_id;
    }

    public String getProject_province_name() {
        return project_province_name;
    }

    public String getProject_city_id() {
        return project_city_id;
    }

    public String getProject_city_name() {
        return project_city_name;
    }

    public String getProject_district_id() {
        return project_district_id;
    }

    public String getProject_district_name() {
        return project_district_name;
    }

    public String getRequired_completion_time() {
        return required_completion_time;
    }

    public String getEvaluate_priority() {
        return evaluate_priority;
    }

    public String getReport_num() {
        return report_num;
    }

    /**
     * Backs isAsset through an exact string comparison, so padding or another numeric form such as
     * "30.0" would not match.
     */
    public String getEvaluation_target() {
        return evaluation_target;
    }

    public String getEvaluation_target_name() {
        return evaluation_target_name;
    }

    public String getEvaluation_purpose() {
        return evaluation_purpose;
    }

    public String getEvaluation_purpose_name() {
        return evaluation_purpose_name;
    }

    public String getProperty_type() {
        return property_type;
    }

    public String getProperty_name() {
        return property_name;
    }

    public String getProperty_certificate_type() {
        return property_certificate_type;
    }

    public String getProperty_certificate_type_name() {
        return property_certificate_type_name;
    }

    public String getReport_types() {
        return report_types;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<String> getReport_type_name() {
        return report_type_name;
    }

    public String getParent_category_id() {
        return parent_category_id;
    }

    public String getParent_category_name() {
        return parent_category_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCollateral_no() {
        return collateral_no;
    }

    public String getCollateral_province_id() {
        return collateral_province_id;
    }

    public String getCollateral_province_name() {
        return collateral_province_name;
    }

    public String getCollateral_city_id() {
        return collateral_city_id;
    }

    public String getCollateral_city_name() {
        return collateral_city_name;
    }

    public String getCollateral_district_id() {
        return collateral_district_id;
    }

    public String getCollateral_district_name() {
        return collateral_district_name;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public String getLocation_or_name() {
        return location_or_name;
    }

    public String getNet_sign_price() {
        return net_sign_price;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getCertificate_name() {
        return certificate_name;
    }

    public String getSurvey() {
        return survey;
    }

    public String getSurvey_name() {
        return survey_name;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getCertificate_pictures() {
        return certificate_pictures;
    }

    public String getUn_formal_report_url() {
        return un_formal_report_url;
    }

    public String getFormal_report_url() {
        return formal_report_url;
    }

    public String getProvider_code() {
        return provider_code;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public String getEvaluate_priority_name() {
        return evaluate_priority_name;
    }

    /**
     * Backs isDone. The separate evaluation_status_name text is not consulted there.
     */
    public String getEvaluation_status() {
        return evaluation_status;
    }

    public String getEvaluation_status_name() {
        return evaluation_status_name;
    }

    public String getBorrower_concat() {
        return borrower_concat;
    }

    public String getProperty_owner() {
        return property_owner;
    }

    public String getAssets_description() {
        return assets_description;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getBank_order_id() {
        return bank_order_id;
    }

    public boolean isAssign_permission() {
        return assign_permission;
    }

    public String getDescription_or_location() {
        return description_or_location;
    }

    public boolean isEdit_flag() {
        return edit_flag;
    }

    /**
     * May be null, and unlike the annex list these entries are returned as they are, without
     * filtering.
     */
    public List<EvalDoc> getCertificate_picture_files() {
        return certificate_picture_files;
    }

}
