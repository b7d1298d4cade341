/*
 * Holds two lists of name-code pairs, one for business categories and one for collateral
 * categories, each returned by a plain getter.
 */
package com.qualalix.huigujia2.model;

import java.util.List;

public class CollateralBizCategory {
    private List<NameCodePair> business_category;
    private List<NameCodePair> collateral_category;

    public List<NameCodePair> getBusiness_category() {
        return business_category;
    }

    public List<NameCodePair> getCollateral_category() {
        return collateral_category;
    }
}
