/*
 * Shows the result of an enquiry: summary text fields plus two lists, one of buildings and one of
 * lands, where each item opens its own detail screen. initExtra takes the IndustryEnquiryResult
 * from the intent. initView sets up both adapters first and only then calls setView, because
 * setView loads data into those adapters. An item tap passes the one-based position and the item
 * itself to BuildingResultActivity or LandResultActivity under the "int" and "serializable" keys
 * those screens read. Tapping the street description row opens TextActivity with the full
 * description.
 */
package com.qualalix.huigujia2.ui.eval.industry.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.adapter.IndustryBuildingAdapter;
import com.qualalix.huigujia2.adapter.IndustryLandAdapter;
import com.qualalix.huigujia2.api.body.BuildingBody;
import com.qualalix.huigujia2.api.body.LandBody;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.IndustryEnquiryResult;
import com.qualalix.huigujia2.ui.common.TextActivity;

import java.io.Serializable;

public class IndustryEnquiryResultActivity extends BaseActivity {

    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    @BindView(R.id.tv_district)
    TextView tv_district;

    @BindView(R.id.tv_company)
    TextView tv_company;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_street_desc)
    TextView tv_street_desc;

    @BindView(R.id.rv_building)
    RecyclerView rv_building;

    @BindView(R.id.rv_land)
    RecyclerView rv_land;

    /**
     * Stays null when the intent has no matching extra; both setView and the street-description
     * click check for this.
     */
    private IndustryEnquiryResult mResult;

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        Serializable serializable = intent.getSerializableExtra("serializable");
        if (serializable instanceof IndustryEnquiryResult) {
            mResult = (IndustryEnquiryResult) serializable;
        }
    }

    @Override
    public void initView() {
        // The adapters must exist before setView runs, or mBuildingAdapter and mLandAdapter would
        // still be null when the data arrives.
        initBuilding();
        initLand();
        if (mResult != null) {
            setView(mResult);
        }
    }

    private void setView(@NonNull IndustryEnquiryResult result) {
        // The district is shown after a fixed region prefix.
        setTextNull2Length0(tv_district, "江苏省苏州市" + result.getDistrict());
        setTextNull2Length0(tv_company, result.getName());
        setTextNull2Length0(tv_address, result.getAddress());
        setTextNull2Length0(tv_street_desc, result.getBlock_description());
        setTextNull2Length0(tv_total_price, result.getTotal_price());

        // setNewData replaces each adapter's list, so the two lists show exactly this result's
        // buildings and lands.
        mBuildingAdapter.setNewData(result.getBuildings());
        mLandAdapter.setNewData(result.getLands());
    }

    @OnClick(R.id.layout_street_desc)
    void onClickStreetDesc() {
        // Does nothing if no result arrived with the intent.
        if (mResult != null) {
            Bundle bundle = new Bundle();
            // TextActivity receives its title under "extra_title" and the body text under
            // "string".
            bundle.putString("extra_title", "区片描述");
            bundle.putString("string", mResult.getBlock_description());
            ActivityUtils.startActivity(bundle, TextActivity.class);
        }
    }

    private IndustryBuildingAdapter mBuildingAdapter;

    private void initBuilding() {
        mBuildingAdapter = new IndustryBuildingAdapter();
        rv_building.setLayoutManager(new LinearLayoutManager(mActivity));
        mBuildingAdapter.bindToRecyclerView(rv_building);
        mBuildingAdapter.setHasTotalPrice(true);
        mBuildingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is looked up by position, and position 0 is sent as index 1, so
                // the detail title counts from one.
                BuildingBody body = mBuildingAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("int", position + 1);
                bundle.putSerializable("serializable", body);
                ActivityUtils.startActivity(bundle, BuildingResultActivity.class);
            }
        });
    }

    private IndustryLandAdapter mLandAdapter;

    private void initLand() {
        mLandAdapter = new IndustryLandAdapter();
        rv_land.setLayoutManager(new LinearLayoutManager(mActivity));
        mLandAdapter.bindToRecyclerView(rv_land);
        mLandAdapter.setHasTotalPrice(true);
        mLandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LandBody body = mLandAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // Uses the same one-based numbering as the building list, and LandResultActivity
                // reads it back from "int".
                bundle.putInt("int", position + 1);
                bundle.putSerializable("serializable", body);
                ActivityUtils.startActivity(bundle, LandResultActivity.class);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.industry_enquiry_result_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "询价结果";
    }

}
