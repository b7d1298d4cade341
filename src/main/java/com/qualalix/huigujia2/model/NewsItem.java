/*
 * News entry whose string type decides which list layout is used. getItemType maps type through
 * IMAGE_TYPE_MAP to an int view type, and any unknown or missing type falls back to the no-image
 * layout.
 */
package com.qualalix.huigujia2.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.HashMap;
import java.util.Map;

public class NewsItem extends BaseModel implements MultiItemEntity {

    private String id;
    private String title;
    private String introduction;  // 简介
    private String image;
    private String linkUrl;
    private String readCount;
    private String createTs;
    /*** 类型 {@link #IMAGE_TYPE_STR_LARGE}  {@link #IMAGE_TYPE_STR_THUMB} {@link #IMAGE_TYPE_STR_NONE} */
    private String type;

    public static final int IMAGE_TYPE_LARGE = 2;
    public static final int IMAGE_TYPE_NONE = 1;
    public static final int IMAGE_TYPE_THUMB = 3;

    public static final String IMAGE_TYPE_STR_LARGE = "BIG";
    public static final String IMAGE_TYPE_STR_THUMB = "SMALL";
    public static final String IMAGE_TYPE_STR_NONE = "NONE";
    /**
     * Filled once in the initializer of an anonymous HashMap subclass; after that it is only read,
     * by getItemType.
     */
    private static final Map<String, Integer> IMAGE_TYPE_MAP = new HashMap<String, Integer>() {
        {
            put(IMAGE_TYPE_STR_LARGE, IMAGE_TYPE_LARGE);
            put(IMAGE_TYPE_STR_THUMB, IMAGE_TYPE_THUMB);
            put(IMAGE_TYPE_STR_NONE, IMAGE_TYPE_NONE);
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getImage() {
        return image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getReadCount() {
        return readCount;
    }

    public String getCreateTs() {
        return createTs;
    }

    public String getType() {
        return type;
    }

    /**
     * Lookup is exact and case-sensitive: "BIG" gives 2 and "SMALL" gives 3, while "big", null or
     * any other value is absent from the map and gives IMAGE_TYPE_NONE, which is 1.
     */
    @Override
    public int getItemType() {
        Integer itemType = IMAGE_TYPE_MAP.get(type);
        return itemType != null ? itemType : IMAGE_TYPE_NONE;
    }
}
