/*
 * Lists region items by name. It can scroll to the first item whose section shares its first
 * character with a requested section, shifting the target past any header views.
 */
package com.qualalix.huigujia2.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.RegionItem2;

import java.util.List;

public class CityPickAdapter2 extends BaseQuickAdapter<RegionItem2, MyViewHolder> {

    public CityPickAdapter2(@Nullable List<RegionItem2> data) {
        super(R.layout.city_pick_recycle_item, data);
    }

    @Override
    protected void convert(MyViewHolder helper, RegionItem2 item) {

        // 空值判断
        if (item == null) return;

        // 地区名称
        helper.setText(R.id.tv_city_name, item.getName());

    }

    public void scrollToSection(String section) {

        // Empty data or an empty section returns without scrolling.
        if (mData == null || mData.isEmpty()) return;
        if (TextUtils.isEmpty(section)) return;

        int size = mData.size();
        for (int i = 0; i < size; i++) {

            // Only first characters are compared, so "BJ" matches a "B" section; with sections A,
            // A, B and no headers, the target is position 2.
            if (TextUtils.equals(section.substring(0, 1),
                    mData.get(i).getSection().substring(0, 1))) {
                RecyclerView.LayoutManager manager = getRecyclerView().getLayoutManager();
                // Scrolling happens only with a LinearLayoutManager or a subclass such as
                // GridLayoutManager; otherwise the loop finishes without moving.
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(i + getHeaderLayoutCount(), 0); // 滚动到特定位置
                    return;
                }
            }

        }

    }

}
