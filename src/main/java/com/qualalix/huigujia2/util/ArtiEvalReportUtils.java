/*
 * Flattens an ArtificialEvalDetail into a list of section entries for display. A header entry is
 * added for project information and another for collateral information, and each is followed by
 * name/value rows added through addValidValueToList from SectionUtils. Which collateral rows
 * appear depends on the evaluation target: an asset target gets a short set, and any other target
 * gets the property set. Entries are appended in display order, so the order of the calls here is
 * the order shown on screen.
 */
package com.qualalix.huigujia2.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.qualalix.huigujia2.model.ArtificialEvalDetail;
import com.qualalix.huigujia2.model.NameValueSectionEntity;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ArtiEvalReportUtils extends SectionUtils {

    public static List<NameValueSectionEntity> getSectionList(@NonNull ArtificialEvalDetail item) {
        LinkedList<NameValueSectionEntity> list = new LinkedList<>();
        // Header entries take only a name; the rows below them use the name/value helper.
        list.add(new NameValueSectionEntity("项目信息"));
        // null2Length0 turns null into an empty string before joining, so business "A" with no
        // sub-business gives "A-", and two nulls give "-".
        addValidValueToList(list, "业务分类", StringUtils.null2Length0(item.getBiz_name()) + "-" + StringUtils.null2Length0(item.getSub_biz_name()));
        addValidValueToList(list, "业务编号", item.getOrder_no());
        // Province, city and district are joined with "-" into one region value.
        addValidValueToList(list, "项目所属区域", MyStringUtils.join("-", Arrays.asList(item.getProject_province_name(), item.getProject_city_name(), item.getProject_district_name())));
        addValidValueToList(list, "项目优先级", item.getEvaluate_priority_name());
        addValidValueToList(list, "项目名称", item.getName());
        addValidValueToList(list, "要求完成时间", item.getRequired_completion_time());
        addValidValueToList(list, "银行联系人", item.getContact());
        addValidValueToList(list, "银行联系电话", item.getContact_phone());
        addValidValueToList(list, "借款人", item.getBorrower());
        addValidValueToList(list, "借款人联系电话", item.getBorrower_concat());
        addValidValueToList(list, "报告份数", item.getReport_num());
        list.add(new NameValueSectionEntity("押品信息"));
        // TextUtils.equals is null-safe, so a null evaluation target takes the else branch.
        if (TextUtils.equals(EvalConst.EVAL_OBJECT_ASSET_CODE, item.getEvaluation_target())) {
            addValidValueToList(list, "评估对象", item.getEvaluation_target_name());
            addValidValueToList(list, "评估目的", item.getEvaluation_purpose_name());
            // Report type names can be several values, so they are joined with commas.
            addValidValueToList(list, "报告类型", MyStringUtils.join(",", item.getReport_type_name()));
            addValidValueToList(list, "押品分类", MyStringUtils.join("-", Arrays.asList(item.getParent_category_name(), item.getCategory_name())));
            addValidValueToList(list, "资产描述", item.getAssets_description());
        } else {
            addValidValueToList(list, "评估对象", item.getEvaluation_target_name());
            addValidValueToList(list, "评估目的", item.getEvaluation_purpose_name());
            addValidValueToList(list, "物业类型", item.getProperty_name());
            addValidValueToList(list, "产证类型", item.getProperty_certificate_type_name());
            addValidValueToList(list, "报告类型", MyStringUtils.join(",", item.getReport_type_name()));
            addValidValueToList(list, "押品分类", MyStringUtils.join("-", Arrays.asList(item.getParent_category_name(), item.getCategory_name())));
            addValidValueToList(list, "押品编号", item.getCollateral_no());
            addValidValueToList(list, "所属区域", MyStringUtils.join("-", Arrays.asList(item.getCollateral_province_name(), item.getCollateral_city_name(), item.getCollateral_district_name())));
            addValidValueToList(list, "小区名称", item.getCommunity_name());
            addValidValueToList(list, "坐落", item.getLocation_or_name());
            // The label marks this price as given in units of ten thousand.
            addValidValueToList(list, "网签价（万）", item.getNet_sign_price());
            addValidValueToList(list, "权利人", item.getProperty_owner());
            addValidValueToList(list, "是否需要办证", item.getCertificate_name());
            addValidValueToList(list, "是否需要勘察", item.getSurvey_name());
        }
        // Returns a LinkedList even when every row is skipped, holding at least the two headers.
        return list;
    }
}
