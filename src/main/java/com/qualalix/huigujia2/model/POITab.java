/*
 * Point-of-interest tab with a category code and a slash-separated key string that getPOIKeys
 * splits into a list.
 */
package com.qualalix.huigujia2.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class POITab {

    public static final String CODE_COMMUNITY = "LPXQ";  // 楼盘小区
    public static final String CODE_TRAFFIC = "JTSS";  //  交通设施

    private static final String POI_DIVIDER = "/";

    /**
     * 分类码 {@link #CODE_COMMUNITY}
     */
    private String code;
    private String name;
    @SerializedName(alternate = "desc_info", value = "descInfo")
    private String descInfo;
    private String keys;
    private String id;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getKeys() {
        return keys;
    }

    /**
     * Empty or null keys give an empty LinkedList; otherwise the result is a fixed-size list from
     * split, so callers cannot add or remove entries. "a/b" gives ["a","b"], "a//b" keeps an empty
     * middle entry, and trailing slashes are dropped.
     */
    public List<String> getPOIKeys() {
        List<String> keysList = new LinkedList<>();
        if (!TextUtils.isEmpty(keys)) {
            keysList = Arrays.asList(keys.split(POI_DIVIDER));
        }
        return keysList;
    }
}
