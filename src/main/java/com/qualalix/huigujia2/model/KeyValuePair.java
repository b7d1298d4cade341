/*
 * Holds one chart point as a label and a value kept as text, readable from JSON under either
 * key/value or xvalue/yvalue names.
 */
package com.qualalix.huigujia2.model;

import com.google.gson.annotations.SerializedName;
import com.qualalix.huigujia2.util.NumberUtils;

public class KeyValuePair {
    /** 轴标签 */
    @SerializedName(value = "key", alternate = "xvalue")
    private String key;
    /** 对应的值 */
    @SerializedName(value = "value", alternate = "yvalue")
    private String value;

    public KeyValuePair() {
    }

    /**
     * Stores the float as text, e.g. 2.5f becomes "2.5".
     */
    public KeyValuePair(String key, float v) {
        this.key = key;
        this.value = String.valueOf(v);
    }

    public String getKey() {
        return key;
    }

    /**
     * Parses the stored text again on every call through NumberUtils.
     */
    public float getValue() {
        return NumberUtils.parseFloat(value);
    }
}
