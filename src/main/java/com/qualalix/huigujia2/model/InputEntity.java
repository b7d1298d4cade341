/*
 * Base for form input models, supplying choose and input prompt prefixes and helpers that build
 * multipart form parts and fill request maps.
 */
package com.qualalix.huigujia2.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InputEntity extends BaseModel {
    protected static final String CHOOSE_PREFIX = "请选择";
    protected static final String INPUT_PREFIX = "请输入";

    /**
     * A null value becomes an empty string, so a form part is still created for the field.
     */
    protected RequestBody createFormBody(String value) {
        return RequestBody.create(MultipartBody.FORM, value == null ? "" : value);
    }

    protected String null2Length0(String value) {
        return StringUtils.null2Length0(value);
    }

    /**
     * Null and empty values are skipped, so the map never gets blank entries; a repeated key
     * overwrites the earlier value.
     */
    protected void putNonNullValue(@NonNull Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
