/*
 * Builds a sale-to-rent ratio series and a house price series from typed lists. setData routes
 * each list by its type code, and the setters let callers replace either series directly.
 */
package com.qualalix.huigujia2.model;

import android.text.TextUtils;

import com.qualalix.huigujia2.util.ListUtils;

import java.util.List;

public class SaleRentRatio extends BaseItemData {

    /**
     * 售租比
     */
    private List<KeyValuePair> szb;
    /**
     * 房价
     */
    private List<KeyValuePair> fj;

    /*** 售租比 */
    public static final String CODE_SALE_RENT_RATIO_TREND = "14";

    /**
     * 房价
     */
    public static final String CODE_PRICE_TREND = "10";

    /**
     * Entries that are null or lack a type code are skipped. Any entry with a region overwrites
     * the current one, so the last such entry wins, even when its code is neither "14" nor "10". A
     * repeated code also keeps the last list, and fields with no matching entry keep their old
     * values.
     */
    public void setData(List<ListItemData<KeyValuePair>> datas) {
        if (ListUtils.notEmpty(datas)) {
            for (ListItemData<KeyValuePair> data : datas) {
                if (data != null && !TextUtils.isEmpty(data.getTypeCode())) {
                    if (data.getRegion() != null) {
                        setRegion(data.getRegion());
                    }
                    switch (data.getTypeCode()) {
                        case CODE_SALE_RENT_RATIO_TREND:
                            szb = data.getDatas();
                            break;
                        case CODE_PRICE_TREND:
                            fj = data.getDatas();
                            break;
                    }
                }
            }
        }
    }

    public List<KeyValuePair> getFj() {
        return fj;
    }

    public List<KeyValuePair> getSzb() {
        return szb;
    }

    public void setFj(List<KeyValuePair> fj) {
        this.fj = fj;
    }

    public void setSzb(List<KeyValuePair> szb) {
        this.szb = szb;
    }
}
