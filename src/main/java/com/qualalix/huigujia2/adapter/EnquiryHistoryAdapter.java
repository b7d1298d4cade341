/*
 * Binds enquiry history rows from an item's community and house parts: community name, district,
 * creation time, then a price line. The average price starts as the community price and is
 * replaced by the house price when a house is present. A positive house total puts the total, in
 * ten-thousand units, in front of the average.
 */
package com.qualalix.huigujia2.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.CommunityInfo;
import com.qualalix.huigujia2.model.EnquiryHistoryItem;
import com.qualalix.huigujia2.model.HouseInfo;
import com.qualalix.huigujia2.model.NameCodePair;
import com.qualalix.huigujia2.util.NumberUtils;

import java.util.Locale;

public class EnquiryHistoryAdapter extends BaseQuickAdapter<EnquiryHistoryItem, MyViewHolder> {

    /**
     * Filled with the raw price string, followed by the per-square-metre unit.
     */
    private static final String AVER_PRICE_FORMAT = "%s元/㎡";
    /**
     * The first argument is the converted total; the second is the whole average-price text.
     */
    private static final String TOTAL_PRICE_FORMAT = "%1$s万（%2$s）";

    private static final String COMMUNITY_ENQUIRY_NAME = "小区询价";
    private static final String HOUSE_ENQUIRY_NAME = "房产询价";

    public EnquiryHistoryAdapter() {
        super(R.layout.enquiry_history_recycle_item);
    }

    @Override
    protected void convert(MyViewHolder helper, EnquiryHistoryItem item) {

        // 空值判断
        if (item == null) return;

        // 小区信息
        String communityName = "";
        String districtName = "";
        String defLaPrice = "";
        CommunityInfo community = item.getCommunity();
        if (community != null) {
            communityName = community.getName();
            // A null price becomes an empty string.
            defLaPrice = StringUtils.null2Length0(community.getLaprice());

            NameCodePair district = community.getDistrict();
            districtName = district != null ? district.getName() : "";
        }

        // 房产信息，存在时均价取房产均价
        String laPrice = defLaPrice;
        String tPrice = "";
        float totalPrice = 0.0f;
        HouseInfo house = item.getHouse();
        if (house != null) {
            // Once a house exists, its price replaces the community price even when it is null,
            // which then shows as empty.
            laPrice = StringUtils.null2Length0(house.getPrice());
            tPrice = StringUtils.null2Length0(house.getTprice());
            totalPrice = NumberUtils.parseFloat(tPrice);
        }

        helper.setText(R.id.tv_community_name, communityName)
                .setText(R.id.tv_district_name, districtName)
                .setText(R.id.tv_time, item.getCreated());

        String averPrice = String.format(Locale.getDefault(), AVER_PRICE_FORMAT, laPrice);
        // For example, a total that parses to 150 shows the converted total followed by the
        // average text in brackets; a total not above zero shows only the average text.
        helper.setText(R.id.tv_aver_price, totalPrice > 0.0f
                ? String.format(Locale.getDefault(), TOTAL_PRICE_FORMAT,
                NumberUtils.convert2TenThousandUnit(tPrice), averPrice) : averPrice);

    }

}
