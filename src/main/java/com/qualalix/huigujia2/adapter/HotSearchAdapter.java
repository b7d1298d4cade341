/*
 * Lists hot search entries by name, one per row, skipping null items.
 */
package com.qualalix.huigujia2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.SearchItem2;

public class HotSearchAdapter extends BaseQuickAdapter<SearchItem2, MyViewHolder> {

    public HotSearchAdapter() {
        super(R.layout.hot_search_recycle_item);
    }

    /**
     * Null names show as empty text through MyViewHolder.
     */
    @Override
    protected void convert(MyViewHolder helper, SearchItem2 item) {

        // 空值判断
        if (item == null) return;

        // 搜索名称
        helper.setText(R.id.tv_search_name, item.getName());

    }

}
