/*
 * Binds formal evaluation summaries into history rows: community name, a location taken from the
 * house or else from the land, and a status label. The status text depends on the report type
 * given at construction. Types "1" and "3" map the status code through the pre-evaluation or
 * formal status table; any other type keeps the name sent with the status.
 */
package com.qualalix.huigujia2.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.HouseInfo;
import com.qualalix.huigujia2.model.IntelEvalSummary;
import com.qualalix.huigujia2.model.LandInfo;
import com.qualalix.huigujia2.model.NameCodePair;

public class EvalHistoryAdapter extends BaseQuickAdapter<IntelEvalSummary, MyViewHolder> {

    /**
     * Stays null with the no-argument constructor, so every status keeps its own name.
     */
    private String mReportType; // 报告类型

    public EvalHistoryAdapter() {
        super(R.layout.eval_history_recycle_item);
    }

    public EvalHistoryAdapter(String reportType) {
        super(R.layout.eval_history_recycle_item);
        mReportType = reportType;
    }

    @Override
    protected void convert(MyViewHolder helper, IntelEvalSummary item) {

        // 空值判断
        if (item == null) return;

        // 小区名称
        NameCodePair community = item.getCommunity();
        // A null name shows as empty text through MyViewHolder.
        helper.setText(R.id.tv_location, community == null ? null : community.getName());

        // 坐落：优先房产，其次土地
        HouseInfo house = item.getHouse();
        // An empty house location falls through to the land location; when both are missing, the
        // row shows empty text.
        String location = house != null && !TextUtils.isEmpty(house.getLocation())
                ? house.getLocation() : "";
        if (location.isEmpty()) {
            LandInfo land = item.getLand();
            location = land != null && !TextUtils.isEmpty(land.getLocation())
                    ? land.getLocation() : "";
        }
        helper.setText(R.id.tv_time, location);

        // 评估状态
        NameCodePair status = item.getStatus();
        helper.setText(R.id.tv_status, status == null ? null : getFormattedStatus(status, mReportType));

    }

    /**
     * 根据类型获取正式评估状态对应名称
     * @param status 正式评估状态
     * @param type 评估类型
     * @return 对应名称
     */
    private String getFormattedStatus(@NonNull NameCodePair status, String type) {
        String code = status.getCode();
        String name = status.getName();
        // A missing code or type skips the table lookup.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(type)) return name;
        // 根据类型获取状态
        switch (type) {
            case "1": // 预评估流程
                name = IntelEvalSummary.PRE_EVAL_STATUS_MAP.get(code);
                break;
            case "3": // 正式评估流程
                name = IntelEvalSummary.FORMAL_EVAL_STATUS_MAP.get(code);
                break;
        }
        // For example, type "1" with a code absent from the pre-evaluation map gives null, so the
        // status's own name is restored.
        if (TextUtils.isEmpty(name)) {
            name = status.getName();
        }
        return name;
    }

}
