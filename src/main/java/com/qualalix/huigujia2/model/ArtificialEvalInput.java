/*
 * Holds the data of one manual evaluation request, which is filled in two steps and then
 * serialized as the request body. It can be built empty, or prefilled by one of three
 * constructors: from an IntelEvalDetail, an EnquiryResult2 or an ArtificialEvalDetail. Callers
 * then edit fields through the setters and check each step with step1ParamsOk and step2ParamsOk.
 * Step 2 also reads two local counters, which only setCertImageCount and setAssetDocCount change.
 * Uploaded documents gather in upload_file_res_list through addEvalDoc, addEvalDocs and
 * clearEvalDoc. The two reset methods clear one evaluation branch's fields when the user switches
 * branch.
 */
package com.qualalix.huigujia2.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.qualalix.huigujia2.network.converter.GsonSerializeExclude;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java8.util.function.Predicate;
import java8.util.stream.StreamSupport;

public class ArtificialEvalInput extends BaseModel {
    /**
     * Set only by the ArtificialEvalDetail constructor through setId, so a form built any other
     * way leaves it null; there is no getter.
     */
    private String id;

    /**
     * 项目名称
     */
    private String project_name;
    /**
     * 省id
     */
    private String province_id;
    /**
     * 省名
     */
    private String province_name;
    /**
     * 市id
     */
    private String city_id;
    /**
     * 市名
     */
    private String city_name;
    /**
     * 区县id
     */
    private String district_id;
    /**
     * 区县名
     */
    private String district_name;
    /**
     * 业务大类id
     */
    private String biz_id;
    /**
     * 业务大类名
     */
    private String biz_name;
    /**
     * 业务子类id
     */
    private String sub_biz_id;
    /**
     * 业务子类名
     */
    private String sub_biz_name;
    /**
     * 单号
     */
    private String order_no;
    /**
     * 要求完成时间
     */
    private String required_completion_time;
    /**
     * 评估优先级
     */
    private String evaluate_priority;
    /**
     * 评估优先级名称
     */
    @GsonSerializeExclude
    private String evaluate_priority_name;
    /**
     * 份数 默认值: 1
     */
    private String report_num = "1";
    /**
     * 联系人
     */
    private String contact ;
    /**
     * 联系人电话
     */
    private String mobile;
    /**
     * 借款人
     */
    private String borrower;
    /**
     * Copied only from ArtificialEvalDetail; neither step check looks at it.
     */
    private String borrower_concat;
    /**
     * 抵押品编号
     */
    private String collateral_no;
    /**
     * 评估目标 必填
     */
    private String evaluation_target;
    /**
     * 评估目标的名称
     */
    @GsonSerializeExclude
    private String appraisal_object_name;
    /**
     * 评估目的
     */
    private String evaluation_purpose;
    /*
     * 评估目的名称
     * */
    private String evaluation_purpose_name;
    /**
     * 房产类型
     */
    private String property_type;
    /**
     * 房产名称
     */
    private String property_name;
    /**
     * 证件类型
     */
    private String property_certificate_type;
    /**
     * 证件类型名称
     */
    @GsonSerializeExclude
    private String property_certificate_type_name;
    /**
     * 报告类型ID
     */
    private String report_types;
    /**
     * 抵押品一级类型
     */
    private String parent_category_id;
    /*
     * 抵押品一级类型名称
     * */
    private String parent_category_name;
    /**
     *  抵押品二级类型
     */
    private String category_id;
    /*
     *  抵押品二级类型名称
     * */
    private String category_name;

    /**
     * 小区、楼盘名称
     */
    private String community_name;
    /**
     * 评估物所在 小区/楼盘 信息
     */
    private String community_id;
    /**
     * 评估物所在 省id
     */
    private String collateral_province_id;
    /**
     * 评估物所在 省名
     */
    private String collateral_province_name;
    /**
     * 评估物所在 市id
     */
    private String collateral_city_id;
    /**
     * 评估物所在 市名
     */
    private String collateral_city_name;
    /**
     * 评估物所在 区县id
     */
    private String collateral_district_id;
    /**
     * 评估物所在 区县名
     */
    private String collateral_district_name;

    /**
     * 具体位置
     */
    private String location_or_name;

    /**
     * 备注信息
     */
    private String remark;

    /**
     * 网签价
     */
    private String net_sign_price;
    /**
     * Copied from ArtificialEvalDetail and cleared by resetHouseLandInput; not part of either step
     * check.
     */
    private String property_owner;
    /**
     * 土地证/不动产证编号
     */
    private String certificate;

    /**
     * 附加说明
     */
    private String survey;
    /**
     * 评估物品描述 评估目标为"30"时必填
     */
    private String assets_description;

    /**
     * Starts as an empty list; setDocument_names swaps in the caller's list, and addCertImages
     * then appends to that list, so passing null to setDocument_names makes a later addCertImages
     * throw.
     */
    private List<String> document_names = new ArrayList<>();
    /**
     * Never reassigned, so it is always an ArrayList; only addEvalDoc takes the object lock, while
     * addEvalDocs and clearEvalDoc change it without locking.
     */
    private List<EvalDocBody> upload_file_res_list = new ArrayList<>();
    /**
     * 本地计数，不参与序列化
     */
    @GsonSerializeExclude
    private int mCertImageCount;
    /**
     * Read by step2ParamsOk only in the asset branch (target "30"), which needs it above 0;
     * mCertImageCount plays the same role for every other target, and neither counter follows
     * document_names or upload_file_res_list on its own.
     */
    @GsonSerializeExclude
    private int mAssetDocCount;
    /**
     * Assigned only in the ArtificialEvalDetail constructor, so it is null for every other
     * constructor; it holds whatever list that detail returns, not a copy.
     */
    @GsonSerializeExclude
    private List<EvalDoc> evalImageList;
    /**
     * Like evalImageList, filled only from an ArtificialEvalDetail and left null otherwise.
     */
    @GsonSerializeExclude
    private List<EvalDocDetail> invoiceList;
    /**
     * Filled only from an ArtificialEvalDetail; null for the other constructors.
     */
    @GsonSerializeExclude
    private List<EvalDocDetail> attachList;

    /**
     * Filled only from an ArtificialEvalDetail; null for the other constructors.
     */
    @GsonSerializeExclude
    private List<EvalDocDetail> assetList;

    /**
     * Leaves every field null except report_num ("1") and the two empty lists, so both step checks
     * return false until the user fills the form.
     */
    public ArtificialEvalInput() {

    }

    /**
     * Prefills business type, evaluation target and purpose, property and certificate types,
     * collateral categories, and the collateral location from the detail. It sets no project name,
     * contact, mobile, requester region or completion time, so step1ParamsOk stays false until
     * those are entered.
     */
    public ArtificialEvalInput(@NonNull IntelEvalDetail input) {
        setBorrower(input.getBorrower());

        // The detail's biz category fills the business pair and its loan purpose fills the
        // business sub-type pair, the four values step 1 needs besides contact and region.
        setBiz_id(input.getBiz_category());
        setBiz_name(input.getBiz_category_name());
        setSub_biz_id(input.getLoan_purpose());
        setSub_biz_name(input.getLoan_purpose_name());

        // appraisal_object becomes evaluation_target, which decides the branch step2ParamsOk
        // takes.
        setEvalTarget(input.getAppraisal_object());
        setAppraisal_object_name(input.getAppraisal_object_name());
        setAppraisal_purpose(input.getAppraisal_purpose());
        setAppraisal_purpose_name(input.getAppraisal_purpose_name());

        setProperty_type(input.getProperty_type());
        setProperty_name(input.getProperty_type_name());

        setProperty_certificate_type(input.getProperty_certificate_type());
        setProperty_certificate_type_name(input.getProperty_certificate_type_name());

        setCollateralCateType(input.getCollateral_category());
        setCollateralCateTypeName(input.getCollateral_category_name());
        setCollateralCateSubType(input.getCollateral_category_secondary());
        setCollateralCateSubTypeName(input.getCollateral_category_secondary_name());
        // The detail's province, city and district go into the collateral_* location, not into the
        // requester region fields province_id, city_id and district_id.
        setCollateral_province_id(input.getProvince_id());
        setCollateral_province_name(input.getProvince_name());
        setCollateral_city_id(input.getCity_id());
        setCollateral_city_name(input.getCity_name());
        setCollateral_district_id(input.getDistrict_id());
        setCollateral_district_name(input.getDistrict_name());

        // The detail's name is taken as the community name here, whereas the ArtificialEvalDetail
        // constructor puts its name into project_name.
        setCommunity_name(input.getName());
        setCommunity_id(input.getCommunity_id());
        setLocation_or_name(input.getLocation());
        setNet_sign_price(input.getNet_sign_price());

        setRemark(input.getRemark());
    }

    /**
     * Copies only collateral categories, collateral location and community data, so
     * evaluation_target stays null. step2ParamsOk then takes the non-asset branch and fails on its
     * first check until a target is set.
     */
    public ArtificialEvalInput(@NonNull EnquiryResult2 result2) {
        setCollateralCateType(result2.getCollateral_category());
        setCollateralCateTypeName(result2.getCollateral_category_name());
        setCollateralCateSubType(result2.getCollateral_category_secondary());
        setCollateralCateSubTypeName(result2.getCollateral_category_secondary_name());
        // Direct field writes have the same effect as the collateral setters, which only assign.
        collateral_province_id = result2.getProvince_id();
        collateral_province_name = result2.getProvince_name();
        collateral_city_id = result2.getCity_id();
        collateral_city_name = result2.getCity_name();
        collateral_district_id = result2.getDistrict_id();
        collateral_district_name = result2.getDistrict_name();

        setCommunity_name(result2.getName());
        // The result's community_code becomes community_id.
        setCommunity_id(result2.getCommunity_code());
        setLocation_or_name(result2.getLocation());
    }

    /**
     * Reopens an existing request: copies the id and nearly every form field, and keeps the
     * detail's four document lists as given. mCertImageCount and mAssetDocCount stay 0 and
     * upload_file_res_list stays empty, so step2ParamsOk returns false until the caller sets the
     * counters.
     */
    public ArtificialEvalInput(@NonNull ArtificialEvalDetail detail) {
        setId(detail.getId());

        setBiz_id(detail.getBiz_id());
        setBiz_name(detail.getBiz_name());
        setSub_biz_id(detail.getSub_biz_id());
        setSub_biz_name(detail.getSub_biz_name());

        setOrder_no(detail.getOrder_no());
        setEvaluate_priority(detail.getEvaluate_priority());
        setEvaluate_priority_name(detail.getEvaluate_priority_name());
        // The detail's name is the project name here, one of the values step1ParamsOk requires.
        setProject_name(detail.getName());
        setRequired_completion_time(detail.getRequired_completion_time());

        setContact(detail.getContact());
        // The detail's contact_phone fills mobile.
        setMobile(detail.getContact_phone());
        setBorrower(detail.getBorrower());
        setBorrower_concat(detail.getBorrower_concat());
        // Replaces the default "1" with the detail's value, even when that value is null.
        setReport_num(detail.getReport_num());

        setEvalTarget(detail.getEvaluation_target());
        setAppraisal_object_name(detail.getEvaluation_target_name());

        setAppraisal_purpose(detail.getEvaluation_purpose());
        setAppraisal_purpose_name(detail.getEvaluation_purpose_name());

        setProperty_type(detail.getProperty_type());
        setProperty_name(detail.getProperty_name());

        setProperty_certificate_type(detail.getProperty_certificate_type());
        setProperty_certificate_type_name(detail.getProperty_certificate_type_name());

        setReport_types(detail.getReport_types());

        setCollateralCateType(detail.getParent_category_id());
        setCollateralCateTypeName(detail.getParent_category_name());
        setCollateralCateSubType(detail.getCategory_id());
        setCollateralCateSubTypeName(detail.getCategory_name());
        setCollateral_no(detail.getCollateral_no());

        setCollateral_province_id(detail.getCollateral_province_id());
        setCollateral_province_name(detail.getCollateral_province_name());
        setCollateral_city_id(detail.getCollateral_city_id());
        setCollateral_city_name(detail.getCollateral_city_name());
        setCollateral_district_id(detail.getCollateral_district_id());
        setCollateral_district_name(detail.getCollateral_district_name());

        setCommunity_name(detail.getCommunity_name());
        setLocation_or_name(detail.getLocation_or_name());
        setNet_sign_price(detail.getNet_sign_price());
        setProperty_owner(detail.getProperty_owner());
        setCertificate(detail.getCertificate());
        setSurvey(detail.getSurvey());
        // References to the detail's lists are kept; these fields are excluded from serialization
        // by their annotation.
        this.evalImageList = detail.getCertificate_picture_files();
        this.invoiceList = detail.getInvoiceList();
        this.attachList = detail.getAttachList();
        this.assetList = detail.getAssetList();
        setAssets_description(detail.getAssets_description());
        setRemark(detail.getRemark());
    }

    /**
     * Clears the property type and name, certificate type and name, report type, collateral
     * location, community, location, net-sign price and owner. Evaluation target and purpose,
     * collateral categories, certificate, survey and mCertImageCount keep their values.
     */
    public void resetHouseLandInput() {
        setProperty_type(null);
        setProperty_name(null);
        setProperty_certificate_type(null);
        setProperty_certificate_type_name(null);
        setReport_types(null);

        setCollateral_province_id(null);
        setCollateral_province_name(null);
        setCollateral_city_id(null);
        setCollateral_city_name(null);
        setCollateral_district_id(null);
        setCollateral_district_name(null);

        setCommunity_id(null);
        setCommunity_name(null);
        setLocation_or_name(null);
        setNet_sign_price(null);
        setProperty_owner(null);
    }
    /**
     * Clears the two strings that only the asset branch checks besides shared fields;
     * mAssetDocCount is left as it is.
     */
    public void resetAssetInput() {
        setReport_types(null);
        setAssets_description(null);
    }

    /**
     * True only when all eleven values are non-null and non-empty; for example an empty mobile
     * makes it false. A value of only spaces still counts as filled, since TextUtils.isEmpty tests
     * only null or zero length.
     */
    public boolean step1ParamsOk() {
        return notEmpty(project_name, contact, mobile, province_id, city_id,
                district_id, required_completion_time, biz_id, biz_name, sub_biz_id, sub_biz_name);
    }

    /**
     * Target "30" needs six strings and at least one asset document. Example: all six filled but
     * mAssetDocCount 0 gives false.
     */
    public boolean step2ParamsOk() {
        if (TextUtils.equals(evaluation_target, "30")) {//资产类
            return notEmpty(evaluation_target, evaluation_purpose, report_types, parent_category_id,
                    category_id, assets_description) && mAssetDocCount > 0;
        }
        // Every other target, including null, lands here and needs thirteen strings plus
        // mCertImageCount above 0; a null target fails at its own entry.
        return notEmpty(evaluation_target, evaluation_purpose, property_type,
                property_certificate_type, report_types, parent_category_id, category_id, collateral_province_id, collateral_city_id, collateral_district_id, location_or_name,
                certificate, survey) && mCertImageCount > 0;
    }

    /**
     * Logs all checked values at warn level on each call, then stops at the first null or empty
     * one; with no arguments allMatch returns true.
     */
    private boolean notEmpty(String... values) {
        List<String> list = Arrays.asList(values);
        Logger.w("list:" + list);
        return StreamSupport.stream(list).allMatch(new Predicate<String>() {
            @Override
            public boolean test(String s) {
                return !TextUtils.isEmpty(s);
            }
        });
    }

    /**
     * Synchronized on this object so concurrent single adds don't corrupt the ArrayList; the other
     * list methods don't take this lock.
     */
    public synchronized void addEvalDoc(@NonNull EvalDocBody doc) {
        upload_file_res_list.add(doc);
    }

    /**
     * Appends the given documents in their order; a null list throws from addAll.
     */
    public void addEvalDocs(@NonNull List<EvalDocBody> certImages) {
        upload_file_res_list.addAll(certImages);
    }

    /**
     * Empties the upload list but leaves both document counters unchanged.
     */
    public void clearEvalDoc() {
        upload_file_res_list.clear();
    }

    /**
     * Returns the live list, so changes by the caller alter what is later sent.
     */
    public List<EvalDocBody> getEvalDocList() {
        return upload_file_res_list;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getRequired_completion_time() {
        return required_completion_time;
    }

    public void setRequired_completion_time(String required_completion_time) {
        this.required_completion_time = required_completion_time;
    }

    public String getEvaluate_priority() {
        return evaluate_priority;
    }

    public void setEvaluate_priority(String evaluate_priority) {
        this.evaluate_priority = evaluate_priority;
    }

    public String getReport_num() {
        return report_num;
    }

    public void setReport_num(String report_num) {
        this.report_num = report_num;
    }

    public String getEvaluation_target() {
        return evaluation_target;
    }

    /**
     * Writes evaluation_target; the value "30" switches step2ParamsOk to the asset branch.
     */
    public void setEvalTarget(String appraisal_object) {
        this.evaluation_target = appraisal_object;
    }

    public String getEvaluation_purpose() {
        return evaluation_purpose;
    }

    /**
     * Writes evaluation_purpose, which step2ParamsOk requires in both branches.
     */
    public void setAppraisal_purpose(String appraisal_purpose) {
        this.evaluation_purpose = appraisal_purpose;
    }

    public String getEvaluation_purpose_name() {
        return evaluation_purpose_name;
    }

    public void setAppraisal_purpose_name(String evaluation_purpose_name) {
        this.evaluation_purpose_name = evaluation_purpose_name;
    }

    public String getProperty_type() {
        return property_type;
    }

    public void setProperty_type(String property_type) {
        this.property_type = property_type;
    }

    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public String getProperty_certificate_type() {
        return property_certificate_type;
    }

    public void setProperty_certificate_type(String property_certificate_type) {
        this.property_certificate_type = property_certificate_type;
    }

    public String getReport_types() {
        return report_types;
    }

    public void setReport_types(String report_types) {
        this.report_types = report_types;
    }

    public String getBiz_id() {
        return biz_id;
    }

    public void setBiz_id(String biz_id) {
        this.biz_id = biz_id;
    }

    public String getBiz_name() {
        return biz_name;
    }

    public void setBiz_name(String biz_name) {
        this.biz_name = biz_name;
    }

    public String getSub_biz_id() {
        return sub_biz_id;
    }

    public void setSub_biz_id(String sub_biz_id) {
        this.sub_biz_id = sub_biz_id;
    }

    public String getSub_biz_name() {
        return sub_biz_name;
    }

    public void setSub_biz_name(String sub_biz_name) {
        this.sub_biz_name = sub_biz_name;
    }

    public String getParent_category_id() {
        return parent_category_id;
    }

    /**
     * Writes parent_category_id, required by both branches of step 2.
     */
    public void setCollateralCateType(String collateral_cate_type) {
        this.parent_category_id = collateral_cate_type;
    }

    public String getCollateralCateTypeName() {
        return parent_category_name;
    }

    public void setCollateralCateTypeName(String collateral_cate_type_name) {
        this.parent_category_name = collateral_cate_type_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    /**
     * Writes category_id, required by both branches of step 2.
     */
    public void setCollateralCateSubType(String collateral_cate_sub_type) {
        this.category_id = collateral_cate_sub_type;
    }

    /**
     * Returns category_name, the name set through setCollateralCateSubTypeName.
     */
    public String getSubCategory_name() {
        return category_name;
    }

    public void setCollateralCateSubTypeName(String collateral_cate_sub_type_name) {
        this.category_name = collateral_cate_sub_type_name;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getLocation_or_name() {
        return location_or_name;
    }

    public void setLocation_or_name(String location) {
        this.location_or_name = location;
    }

    public String getSurvey() {
        return survey;
    }

    public void setSurvey(String survey) {
        this.survey = survey;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBorrower() {
        return borrower;
    }

    public void setBorrower(String borrower) {
        this.borrower = borrower;
    }

    public String getNet_sign_price() {
        return net_sign_price;
    }

    public void setNet_sign_price(String net_sign_price) {
        this.net_sign_price = net_sign_price;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    /**
     * Fills biz_id from the pair's code and biz_name from its name; step 1 requires both.
     */
    public void setBizCategoryType(@NonNull NameCodePair type) {
        biz_id = type.getCode();
        biz_name = type.getName();
    }

    /**
     * Fills sub_biz_id from the pair's code and sub_biz_name from its name; step 1 requires both.
     */
    public void setBizCategorySubType(@NonNull NameCodePair subType) {
        sub_biz_id = subType.getCode();
        sub_biz_name = subType.getName();
    }

    public void setDocument_names(List<String> files) {
        this.document_names = files;
    }

    /**
     * Appends to document_names only; mCertImageCount, which step 2 checks, must be set separately
     * through setCertImageCount.
     */
    public void addCertImages(@NonNull List<String> images) {
        document_names.addAll(images);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setCollateral_province_id(String collateral_province_id) {
        this.collateral_province_id = collateral_province_id;
    }

    public void setCollateral_province_name(String collateral_province_name) {
        this.collateral_province_name = collateral_province_name;
    }

    public void setCollateral_city_id(String collateral_city_id) {
        this.collateral_city_id = collateral_city_id;
    }

    public void setCollateral_city_name(String collateral_city_name) {
        this.collateral_city_name = collateral_city_name;
    }

    public void setCollateral_district_id(String collateral_district_id) {
        this.collateral_district_id = collateral_district_id;
    }

    public void setCollateral_district_name(String collateral_district_name) {
        this.collateral_district_name = collateral_district_name;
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

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getAppraisal_object_name() {
        return appraisal_object_name;
    }

    public void setAppraisal_object_name(String appraisal_object_name) {
        this.appraisal_object_name = appraisal_object_name;
    }

    public String getCollateral_no() {
        return collateral_no;
    }

    public void setCollateral_no(String collateral_no) {
        this.collateral_no = collateral_no;
    }

    public void setProperty_certificate_type_name(String property_certificate_type_name) {
        this.property_certificate_type_name = property_certificate_type_name;
    }

    public String getProperty_certificate_type_name() {
        return property_certificate_type_name;
    }

    public void setBorrower_concat(String borrower_concat) {
        this.borrower_concat = borrower_concat;
    }

    public String getBorrower_concat() {
        return borrower_concat;
    }

    public void setProperty_owner(String property_owner) {
        this.property_owner = property_owner;
    }

    public void setAssets_description(String assets_description) {
        this.assets_description = assets_description;
    }

    public String getAssets_description() {
        return assets_description;
    }

    public int getAssetDocCount() {
        return mAssetDocCount;
    }

    /**
     * The only way to change mAssetDocCount; asset-branch step 2 passes only when it is above 0.
     */
    public void setAssetDocCount(int asset_doc_count) {
        this.mAssetDocCount = asset_doc_count;
    }

    /**
     * The only way to change mCertImageCount; non-asset step 2 passes only when it is above 0.
     */
    public void setCertImageCount(int count) {
        this.mCertImageCount = count;
    }

    public void setEvaluate_priority_name(String evaluate_priority_name) {
        this.evaluate_priority_name = evaluate_priority_name;
    }

    public String getEvaluate_priority_name() {
        return evaluate_priority_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProperty_owner() {
        return property_owner;
    }

    /**
     * Null unless this object was built from an ArtificialEvalDetail.
     */
    public List<EvalDoc> getEvalImageList() {
        return evalImageList;
    }

    public List<EvalDocDetail> getInvoiceList() {
        return invoiceList;
    }

    public List<EvalDocDetail> getAttachList() {
        return attachList;
    }

    public List<EvalDocDetail> getAssetList() {
        return assetList;
    }

}
