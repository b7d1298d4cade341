package com.qualalix.huigujia2.model;

/**
 * Living facilities shown as map tabs. The title is the tab text and poiName the keyword of the
 * nearby place search.
 */
public enum POIEnum {

    SUBWAY("地铁", "地铁"),
    BUS("公交", "公交"),
    EDU("教育", "学校"),
    HOSPITAL("医院", "医院"),
    CATERING("餐饮", "餐饮"),
    SHOPPING("购物", "购物"),
    BANK("银行", "银行");

    private String title;
    private String poiName;

    POIEnum(String title, String poiName) {
        this.title = title;
        this.poiName = poiName;
    }

    public String getTitle() {
        return title;
    }

    public String getPoiName() {
        return poiName;
    }
}
