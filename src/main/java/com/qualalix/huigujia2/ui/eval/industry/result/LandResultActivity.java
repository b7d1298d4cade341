/*
 * Shows the details of one LandBody in the same way as the building detail screen. initExtra reads
 * a one-based index and the body from the intent. initView sets the title from the index and fills
 * three text views, but only when a LandBody arrived.
 */
package com.qualalix.huigujia2.ui.eval.industry.result;

import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.body.LandBody;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.util.FormatUtils;

import java.io.Serializable;

public class LandResultActivity extends BaseActivity {

    @BindView(R.id.tv_area)
    TextView tv_area;

    @BindView(R.id.tv_land_expired_date)
    TextView tv_land_expired_date;

    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    private LandBody mResult;

    private int mIndex;

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        // Defaults to 1 when the intent has no "int" extra.
        mIndex = intent.getIntExtra("int", 1);
        Serializable serializable = intent.getSerializableExtra("serializable");
        if (serializable instanceof LandBody) {
            mResult = (LandBody) serializable;
        }
    }

    @Override
    public void initView() {
        // The title is a fixed label followed by the one-based index from the list.
        setTitle("土地" + mIndex);
        if (mResult != null) {
            setView(mResult);
        }
    }

    private void setView(@NonNull LandBody result) {
        // The unit is appended only when the area is non-null, so a missing area reaches
        // setTextNull2Length0 as null.
        setTextNull2Length0(tv_area, result.getArea() == null ? null : result.getArea() + StringUtils.getString(R.string.area_unit));
        // FormatUtils produces the date text, which goes straight to the view.
        setTextNull2Length0(tv_land_expired_date, FormatUtils.formatDate(result.getLand_end_year()));
        setTextNull2Length0(tv_total_price, result.getPrice());
    }

    @Override
    public int getLayoutId() {
        return R.layout.land_result_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "";
    }

}
