/*
 * Binds school facilities into rows that show the name, an optional description joined to a
 * walking distance, and an icon chosen by sub-category code.
 */
package com.qualalix.huigujia2.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.Facility;

import java.util.Locale;

public class SchoolAdapter2 extends BaseQuickAdapter<Facility, MyViewHolder> {

    public SchoolAdapter2() {
        super(R.layout.school_recycle_item);
    }

    @Override
    protected void convert(MyViewHolder helper, Facility school) {
        if (school == null) return;

        helper.setText(R.id.tv_school_name, school.getName());
        StringBuilder sb = new StringBuilder();
        String description = school.getDescription();
        if (!TextUtils.isEmpty(description)){
            // The separator is added only when a description exists, so a row without one shows
            // only the distance text.
            sb.append(description).append(" ").append("|").append(" ");
        }
        // %s prints whatever getDistance returns, followed by the metre sign.
        sb.append(String.format(Locale.getDefault(), "距离小区步行%sm", school.getDistance()));
        helper.setText(R.id.tv_school_location, sb);

        // Default icon for codes that match no branch, including a null code, because the literal
        // is on the left of each equals call.
        int imgId = R.drawable.ic_other_school;
        if ("101".equals(school.getSubCategoryCode())) {
            imgId = R.drawable.ic_kindergarten;
        } else if ("102".equals(school.getSubCategoryCode())) {
            imgId = R.drawable.ic_primary_school;
        } else if ("103".equals(school.getSubCategoryCode()) || "104".equals(school.getSubCategoryCode())) {
            imgId = R.drawable.ic_middle_school;
        } else if ("105".equals(school.getSubCategoryCode())) {
            imgId = R.drawable.ic_university;
        }
        helper.setImageResource(R.id.iv_school_type, imgId);
    }

}
