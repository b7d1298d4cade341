/*
 * Name and code pair used for picker lists and for nested option trees through child_list.
 */
package com.qualalix.huigujia2.model;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NameCodePair extends BaseModel implements IPickerViewData {

    /**
     * Gson fills name from either the JSON key "name" or "value", so both response shapes map to
     * this field.
     */
    @SerializedName(alternate = "value", value = "name")
    protected String name;
    protected String code;
    private List<NameCodePair> child_list;

    public NameCodePair() {
    }

    public NameCodePair(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<NameCodePair> getChild_list() {
        return child_list;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * A null name gives an empty string here, so the picker shows blank text rather than "null".
     */
    @Override
    public String getPickerViewText() {
        return StringUtils.null2Length0(name);
    }

    /**
     * Debug text such as "[name]A[code]1"; a missing field prints as "null".
     */
    @NonNull
    @Override
    public String toString() {
        return "[name]" + name + "[code]" + code;
    }
}
