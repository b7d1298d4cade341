/*
 * Binds evaluation result summaries into history rows: the asset description for asset items or
 * the location or name otherwise, plus status, a contact-and-time line and an asset tag.
 */
package com.qualalix.huigujia2.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.ArtiEvalResultSummary;

public class ArtiEvalHistoryAdapter extends BaseQuickAdapter<ArtiEvalResultSummary, MyViewHolder> {

    public ArtiEvalHistoryAdapter() {
        super(R.layout.eval_history_recycle_item);
    }

    /**
     * The time line joins contact and formatted time with one space, each null becoming empty, so
     * two nulls give a single space; setGone shows the asset tag only when the asset flag is set.
     */
    @Override
    protected void convert(MyViewHolder helper, ArtiEvalResultSummary item) {

        // 空值判断
        if (item == null) return;

        // 房产信息
        helper.setText(R.id.tv_location,
                item.isAssets_flag() ? item.getAssets_description() : item.getLocation_or_name())
                .setText(R.id.tv_status, item.getEvaluation_status_name())
                .setText(R.id.tv_time, StringUtils.null2Length0(item.getContact())
                        + ' ' + StringUtils.null2Length0(item.getFormat_time()))
                .setGone(R.id.tv_asset_tag, item.isAssets_flag());

    }

}
