package com.qualalix.huigujia2.event;

import com.qualalix.huigujia2.model.SaleRentRatio;

/**
 * Carries a SaleRentRatio exactly as given; null is not rejected.
 */
public class SaleRentRatioEvent {
    private SaleRentRatio data;

    public SaleRentRatioEvent(SaleRentRatio data) {
        this.data = data;
    }

    public SaleRentRatio getData() {
        return data;
    }
}
