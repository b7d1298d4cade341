/*
 * Shows the details of one BuildingBody taken from an enquiry result. initExtra reads a one-based
 * index and the body from the launching intent, and initView uses those fields to set the title
 * and fill the text views. When the extra is missing or has another type, setView is skipped and
 * the views stay unfilled. Every value goes through setTextNull2Length0, and units are appended
 * only to non-null values.
 */
package com.qualalix.huigujia2.ui.eval.industry.result;

import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.body.BuildingBody;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.util.FormatUtils;
import com.qualalix.huigujia2.util.MyStringUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class BuildingResultActivity extends BaseActivity {

    @BindView(R.id.tv_area)
    TextView tv_area;

    @BindView(R.id.tv_structure_level)
    TextView tv_structure_level;

    @BindView(R.id.tv_floor_height)
    TextView tv_floor_height;

    @BindView(R.id.tv_building_year)
    TextView tv_building_year;

    @BindView(R.id.tv_land_expired_date)
    TextView tv_land_expired_date;

    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    private BuildingBody mResult;

    /**
     * One-based position in the list that opened this screen; defaults to 1 when the intent has no
     * "int" extra.
     */
    private int mIndex;

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        // The keys "int" and "serializable" must match the ones IndustryEnquiryResultActivity puts
        // in its bundle.
        mIndex = intent.getIntExtra("int", 1);
        Serializable serializable = intent.getSerializableExtra("serializable");
        if (serializable instanceof BuildingBody) {
            mResult = (BuildingBody) serializable;
        }
    }

    @Override
    public void initView() {
        // The title is a fixed label followed by the index, so index 3 gives that label with "3"
        // appended.
        setTitle("建筑" + mIndex);
        if (mResult != null) {
            setView(mResult);
        }
    }

    private void setView(@NonNull BuildingBody result) {
        // String concatenation never yields null, so a missing value is passed on as null rather
        // than joined to its unit.
        setTextNull2Length0(tv_area, withUnit(result.getArea(), StringUtils.getString(R.string.area_unit)));

        // The parent and child construction type names are joined with " / ", so names A and B
        // show as "A / B".
        List<String> structureLevel = Arrays.asList(result.getConstruction_parent_type_name(), result.getConstruction_typeName());
        setTextNull2Length0(tv_structure_level, MyStringUtils.join(" / ", structureLevel));

        setTextNull2Length0(tv_floor_height, withUnit(result.getStory_height(), StringUtils.getString(R.string.meter)));
        setTextNull2Length0(tv_building_year, withUnit(result.getBuild_year(), "年"));
        // The date is formatted by FormatUtils, and its result is passed straight to the view.
        setTextNull2Length0(tv_land_expired_date, FormatUtils.formatDate(result.getBelong_land_end_year()));

        setTextNull2Length0(tv_total_price, result.getPrice());
    }

    @Nullable
    private static String withUnit(@Nullable Object value, String unit) {
        // Concatenation turns the value into a string and appends the unit, so 3 with "年" gives
        // "3年", while null stays null.
        return value == null ? null : value + unit;
    }

    @Override
    public int getLayoutId() {
        return R.layout.building_result_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        // Returns an empty string; the visible title is set through setTitle in initView.
        return "";
    }

}
