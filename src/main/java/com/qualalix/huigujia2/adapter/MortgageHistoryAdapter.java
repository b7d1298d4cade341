/*
 * Binds mortgage declaration history rows with the declaration number and formatted commit time.
 * Each row also holds a nested four-column grid that shows its material files through
 * GridImageAdapter.
 */
package com.qualalix.huigujia2.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.MortgageDeclareHistory;
import com.qualalix.huigujia2.util.FormatUtils;

public class MortgageHistoryAdapter extends BaseQuickAdapter<MortgageDeclareHistory, MyViewHolder> {

    public MortgageHistoryAdapter() {
        super(R.layout.mortgage_history_recycle_item);
    }

    @Override
    protected void convert(MyViewHolder helper, MortgageDeclareHistory item) {

        // 空值判断
        if (item == null) return;

        // 信息
        helper.setText(R.id.tv_report_file_num, item.getDeclare_no())
                .setText(R.id.tv_commit_time, FormatUtils.format2YMDHM(item.getTimestamp()));

        RecyclerView recycleView = helper.getView(R.id.rv_image);
        // Each bind gives the nested list a new layout manager and adapter, so a recycled row
        // drops the previous item's grid; image taps are handled inside GridImageAdapter.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        recycleView.setLayoutManager(layoutManager);

        GridImageAdapter adapter = new GridImageAdapter();
        adapter.bindToRecyclerView(recycleView);

        // The row's material files become the nested adapter's data.
        adapter.setNewData(item.getMaterial_files());

    }

}
