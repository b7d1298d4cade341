/*
 * Year entry for a picker; the picker shows an empty label instead of null when no year is set.
 */
package com.qualalix.huigujia2.model;

import com.contrarywind.interfaces.IPickerViewData;

public class YearItem implements IPickerViewData {
    private String year;

    public String getYear() {
        return year;
    }

    @Override
    public String getPickerViewText() {
        return year == null ? "" : year;
    }
}
