/*
 * Value with a unit, tagged by a type pair; getCode returns that pair's code, or null when the
 * type is missing.
 */
package com.qualalix.huigujia2.model;

import com.blankj.utilcode.util.StringUtils;

import java.util.Locale;

public class TypeValuePair extends BaseModel {

    private NameCodePair type;
    private String value;
    private String unit;

    private static final String format = "%s%s";

    /**
     * Joins value and unit and reads nulls as empty, so "120" and "m2" give "120m2", and two nulls
     * give "".
     */
    public String getFormattedValue() {
        return String.format(Locale.getDefault(), format, StringUtils.null2Length0(value), StringUtils.null2Length0(unit));
    }

    public String getCode() {
        return type == null ? null : type.getCode();
    }

    public String getValue() {
        return value;
    }

}
