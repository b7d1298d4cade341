/*
 * Shows previously searched cities from the list given at construction, one region name per row.
 */
package com.qualalix.huigujia2.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.RegionItem2;

import java.util.List;

public class SearchCityHistoryAdapter2 extends BaseQuickAdapter<RegionItem2, MyViewHolder> {

    /**
     * The list may be null, in which case the base adapter starts with an empty list.
     */
    public SearchCityHistoryAdapter2(@Nullable List<RegionItem2> data) {
        super(R.layout.search_city_history_recycle_item, data);
    }

    @Override
    protected void convert(MyViewHolder helper, RegionItem2 cityItem) {
        if (cityItem == null) return;
        helper.setText(R.id.tv_city_name, cityItem.getName());
    }

}
