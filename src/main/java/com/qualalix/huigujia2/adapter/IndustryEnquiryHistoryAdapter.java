/*
 * Binds industrial enquiry history rows with company address, creation time and a total price line
 * such as "总价：120万元".
 */
package com.qualalix.huigujia2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.IndustryEnquiryHistory;

public class IndustryEnquiryHistoryAdapter extends BaseQuickAdapter<IndustryEnquiryHistory, MyViewHolder> {

    public IndustryEnquiryHistoryAdapter() {
        super(R.layout.industry_enquiry_history_recycle_item);
    }

    @Override
    protected void convert(MyViewHolder helper, IndustryEnquiryHistory item) {

        if (item == null) return;

        // The total is concatenated as returned, with no formatting.
        helper.setText(R.id.tv_location, item.getCompany_address())
                .setText(R.id.tv_time, item.getCreate_ts())
                .setText(R.id.tv_total_price, "总价：" + item.getTotal_price() + "万元");

    }

}
