/*
 * Fixed list of nearby point-of-interest tabs. Each pairs a display title, a poi keyword, and
 * drawable ids for the selected and unselected icons. The values are set once in the constructor
 * and exposed through getters.
 */
package com.qualalix.huigujia2.widget;

import com.qualalix.huigujia2.R;

public enum ImageTextTabEnum {

    /**
     * COMMUNITY is the only constant whose title ("附近小区") differs from its poi keyword ("小区"); all
     * others use the same word for both.
     */
    COMMUNITY("附近小区", "小区", R.drawable.ic_poi_comm_selected, R.drawable.ic_poi_comm_normal),
    SUBWAY("地铁", "地铁", R.drawable.ic_poi_subway_selected, R.drawable.ic_poi_subway_normal),
    BUS("公交", "公交", R.drawable.ic_poi_bus_selected, R.drawable.ic_poi_bus_normal),
    EDU("教育", "教育", R.drawable.ic_poi_edu_selected, R.drawable.ic_poi_edu_normal),
    HOSPITAL("医院", "医院", R.drawable.ic_poi_hospital_selected, R.drawable.ic_poi_hospital_normal),
    CATERING("餐饮", "餐饮", R.drawable.ic_poi_catering_selected, R.drawable.ic_poi_catering_normal),
    SHOPPING("购物", "购物", R.drawable.ic_poi_shopping_selected, R.drawable.ic_poi_shopping_normal);

    private String title;
    private String poi;
    private int selectedIcon;
    private int unSelectedIcon;

    /**
     * Icon arguments are drawable resource ids, given selected first and unselected second.
     */
    ImageTextTabEnum(String title, String poi, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.poi = poi;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    public String getTabTitle() {
        return title;
    }

    public String getPoi() {
        return poi;
    }

    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
