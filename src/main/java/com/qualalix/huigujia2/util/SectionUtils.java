/*
 * Builds name and value rows, each wrapped in a section entity, and appends them to a list only
 * when the value is present.
 */
package com.qualalix.huigujia2.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualalix.huigujia2.model.NameValueEntity;
import com.qualalix.huigujia2.model.NameValueSectionEntity;

import java.util.List;

public class SectionUtils {
    public static NameValueEntity createNameValueEntity(String name, String value) {
        return new NameValueEntity(name, value);
    }

    public static NameValueSectionEntity createNameValueSectionEntity(String name, String value) {
        return new NameValueSectionEntity(createNameValueEntity(name, value));
    }

    /**
     * Null or empty values add nothing, so the list never gains a row without a value.
     */
    public static void addValidValueToList(@NonNull List<NameValueSectionEntity> list, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            list.add(createNameValueSectionEntity(name, value));
        }
    }

    public static void addValidValueToList(@NonNull List<NameValueSectionEntity> list, String name, String value, String extra) {
        if (!TextUtils.isEmpty(value)) {
            // The suffix is joined only to a non-empty value, so "3" with "%" adds "3%".
            list.add(createNameValueSectionEntity(name, value + extra));
        }
    }
}
