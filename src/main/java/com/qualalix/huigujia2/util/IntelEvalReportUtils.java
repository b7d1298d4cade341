/*
 * Turns an evaluation detail into an ordered list for a sectioned name/value display. Three title
 * entries (project, house and property rights) are each followed by label/value rows handed to the
 * inherited addValidValueToList, some with a unit string as a third argument. Combined fields are
 * built with MyStringUtils.join before being passed in. Which rows the rights section gets depends
 * on the certificate type code.
 */
package com.qualalix.huigujia2.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.IntelEvalDetail;
import com.qualalix.huigujia2.model.NameValueSectionEntity;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class IntelEvalReportUtils extends SectionUtils {
    /**
     * A LinkedList keeps insertion order, so the rows appear exactly in the order the calls below
     * run.
     */
    public static List<NameValueSectionEntity> getSectionList(@NonNull IntelEvalDetail detail) {
        List<NameValueSectionEntity> list = new LinkedList<>();

        // An entity built from a title alone opens each group, and the rows added after it, up to
        // the next title, form that group in this ordered list.
        list.add(new NameValueSectionEntity("项目信息"));
        addValidValueToList(list, "业务编号", detail.getOrder_no());
        String separator = "-";
        // Joins the category and the loan purpose with "-", so "A" and "B" give "A-B". Each
        // element is appended as given, with no skipping of empty parts.
        addValidValueToList(list, "业务分类", MyStringUtils.join(separator, Arrays.asList(detail.getBiz_category_name(), detail.getLoan_purpose_name())));
        addValidValueToList(list, "评估对象", detail.getAppraisal_object_name());
        addValidValueToList(list, "物业类型", detail.getPurpose_name());
        addValidValueToList(list, "产证类型", detail.getProperty_certificate_type_name());
        addValidValueToList(list, "评估目的", detail.getAppraisal_purpose_name());
        addValidValueToList(list, "押品编号", detail.getCollateral_no());
        addValidValueToList(list, "押品分类", MyStringUtils.join(separator, Arrays.asList(detail.getCollateral_category_name(), detail.getCollateral_category_secondary_name())));
        addValidValueToList(list, "借款人/企业", detail.getBorrower());
        // The unit is passed separately, and how the value and the unit are combined is decided by
        // addValidValueToList.
        addValidValueToList(list, "网签价", detail.getNet_sign_price(), "万");
        addValidValueToList(list, "备注", detail.getRemark());

        list.add(new NameValueSectionEntity("房屋信息"));
        addValidValueToList(list, "区域", MyStringUtils.join(separator, Arrays.asList(detail.getProvince_name(), detail.getCity_name(), detail.getDistrict_name())));
        addValidValueToList(list, "小区", detail.getName());
        addValidValueToList(list, "楼号", detail.getBuilding_number());
        addValidValueToList(list, "室号", detail.getHouse_number());
        // Joins the located floor and the total floor with "/", so "5" and "18" give "5/18".
        addValidValueToList(list, "楼层/总楼层", MyStringUtils.join("/", Arrays.asList(detail.getLocated_floor(), detail.getTotal_floor())));
        addValidValueToList(list, "面积", detail.getFloor_area(), StringUtils.getString(R.string.area_unit));
        // Built by plain string concatenation, so 3, 2 and 1 give "3室2厅1卫", and the value always
        // contains the three unit characters.
        addValidValueToList(list, "户型", detail.getHouse_type_bedrooms() + "室" + detail.getHouse_type_sittingrooms() + "厅" + detail.getHouse_type_bathrooms() + "卫");
        addValidValueToList(list, "户型结构", detail.getHouse_type_structure_name());
        addValidValueToList(list, "朝向", detail.getToward_name());
        addValidValueToList(list, "建筑年代", detail.getBuilding_year(), "年");
        addValidValueToList(list, "阁楼面积", detail.getLoft_area(), StringUtils.getString(R.string.area_unit));
        addValidValueToList(list, "阁楼高度", detail.getLoft_height(), StringUtils.getString(R.string.meter));
        addValidValueToList(list, "自行车库", detail.getBike_gallery_num(), "个");
        addValidValueToList(list, "自行车库总面积", detail.getBike_gallery_area(), StringUtils.getString(R.string.area_unit));
        addValidValueToList(list, "汽车位数", detail.getGarages_num(), "个");
        addValidValueToList(list, "汽车位总面积", detail.getGarages_area(), StringUtils.getString(R.string.area_unit));

        list.add(new NameValueSectionEntity("产权信息"));
        // TextUtils.equals accepts null. Type "10" lists the real-estate certificate fields,
        // including the unit number and the right term. Type "50" lists the house-ownership
        // certificate fields with separate land-user fields. Any other type, or null, leaves the
        // section title with no rows.
        if (TextUtils.equals("10", detail.getProperty_certificate_type())) {
            addValidValueToList(list, "不动产证号", detail.getProperty_no());
            addValidValueToList(list, "不动产单元号", detail.getProperty_unit_no());
            addValidValueToList(list, "权利人", detail.getObligee());
            addValidValueToList(list, "不动产权年限", detail.getProperty_life(), "年");
            addValidValueToList(list, "共有情况", detail.getHave_part_name());
            addValidValueToList(list, "持证方式", detail.getHolder_way_name());
            addValidValueToList(list, "房屋权利类型", detail.getProperty_power_type_name());
            addValidValueToList(list, "房屋规划用途", detail.getPlan_purpose_name());
            addValidValueToList(list, "土地权限性质", detail.getLand_type_of_right_name());
            addValidValueToList(list, "土地规划用途", detail.getLand_plan_purpose_name());
            addValidValueToList(list, "土地面积", detail.getLand_area(), StringUtils.getString(R.string.area_unit));
            addValidValueToList(list, "土地使用终止日期", detail.getLand_expire());
        } else if (TextUtils.equals("50", detail.getProperty_certificate_type())) {
            addValidValueToList(list, "房屋所有权证号", detail.getProperty_no());
            addValidValueToList(list, "权利人", detail.getObligee());
            addValidValueToList(list, "共有情况", detail.getHave_part_name());
            addValidValueToList(list, "持证方式", detail.getHolder_way_name());
            addValidValueToList(list, "房屋权利类型", detail.getProperty_power_type_name());
            addValidValueToList(list, "房屋规划用途", detail.getPlan_purpose_name());
            addValidValueToList(list, "土地使用权人", detail.getLand_owner());
            addValidValueToList(list, "土地使用证号", detail.getLand_certificate_no());
            addValidValueToList(list, "土地权限性质", detail.getLand_type_of_right_name());
            addValidValueToList(list, "土地规划用途", detail.getLand_plan_purpose_name());
            addValidValueToList(list, "土地面积", detail.getLand_area(), StringUtils.getString(R.string.area_unit));
            addValidValueToList(list, "土地使用终止日期", detail.getLand_expire());
        }
        return list;
    }
}
