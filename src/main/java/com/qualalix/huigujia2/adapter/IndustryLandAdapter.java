/*
 * Lists land parcels numbered by row, with a total price in 万元 shown only when enabled.
 */
package com.qualalix.huigujia2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.body.LandBody;

public class IndustryLandAdapter extends BaseQuickAdapter<LandBody, MyViewHolder> {

    private boolean hasTotalPrice; // 是否有总价

    public IndustryLandAdapter() {
        super(R.layout.industry_recycle_item);
    }

    /**
     * Does not refresh rows; it takes effect at the next bind.
     */
    public void setHasTotalPrice(boolean hasTotalPrice) {
        this.hasTotalPrice = hasTotalPrice;
    }

    /**
     * Titles number from the adapter position, so position 0 reads "土地1".
     */
    @Override
    protected void convert(MyViewHolder helper, LandBody item) {

        // 名称
        helper.setText(R.id.tv_title, "土地" + (helper.getAdapterPosition() + 1));

        // 总价
        helper.setGone(R.id.layout_price, hasTotalPrice);
        // The price is appended to 万元 without formatting.
        helper.setText(R.id.tv_total_price, item.getPrice() + "万元");

    }

}
