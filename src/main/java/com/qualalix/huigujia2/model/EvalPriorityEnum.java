/*
 * Defines three priority choices for a picker, each pairing the label shown by getPickerViewText
 * with a code from getCode; for example, MEDIUM shows "中" and has code "20".
 */
package com.qualalix.huigujia2.model;

import com.contrarywind.interfaces.IPickerViewData;

public enum EvalPriorityEnum implements IPickerViewData {
    HIGH("高", "10"),
    MEDIUM("中","20"),
    LOW("低", "30");  //优先级.参考值【高： 10，中： 20，低：30】

    private String name;
    private String code;

    EvalPriorityEnum(String name, String code) {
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
}
