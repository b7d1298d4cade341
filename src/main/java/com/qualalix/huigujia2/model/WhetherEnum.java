/*
 * Yes/no choice for pickers: the picker shows the Chinese label, and getCode gives "10" for YES
 * and "20" for NO.
 */
package com.qualalix.huigujia2.model;

import com.contrarywind.interfaces.IPickerViewData;

public enum WhetherEnum implements IPickerViewData {

    YES("是", "10"),
    NO("否", "20");

    private String name;
    private String code;

    WhetherEnum(String name, String code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
