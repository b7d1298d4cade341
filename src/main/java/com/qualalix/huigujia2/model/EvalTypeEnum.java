/*
 * Offers three type choices for a picker, each with a label and a code; ALL has code "0" but is
 * declared last, so values() lists it after the two concrete types.
 */
package com.qualalix.huigujia2.model;

import com.contrarywind.interfaces.IPickerViewData;

public enum  EvalTypeEnum implements IPickerViewData {
    ARTIFICIAL("人工估值", "1"),
    INTEL("智能估值","2"),
    ALL("全部估值类型", "0");

    private String name;
    private String code;

    EvalTypeEnum(String name, String code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
