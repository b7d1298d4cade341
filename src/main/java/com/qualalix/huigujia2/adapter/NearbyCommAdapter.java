/*
 * Binds community items into rows of a nearby-buildings list, each showing the item's name,
 * location and average sale price.
 */
package com.qualalix.huigujia2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.CommunityItem2;

public class NearbyCommAdapter extends BaseQuickAdapter<CommunityItem2, MyViewHolder> {

    public NearbyCommAdapter() {
        super(R.layout.nearby_building_recycle_item);
    }

    @Override
    protected void convert(MyViewHolder helper, CommunityItem2 commItem) {
        if (commItem == null) return;
        helper.setText(R.id.tv_building_name, commItem.getName())
                .setText(R.id.tv_address, commItem.getLocation())
                .setText(R.id.tv_aver_price, commItem.getSaleAvePrice());

        // Rows are recycled, so the image's visibility is reset on every bind instead of keeping
        // whatever an earlier item left behind.
        helper.setGone(R.id.iv_comm, false);
    }

}
