/*
 * Holds the located city in a process-wide MutableLiveData and offers readers for its name, city
 * code and province code. Each reader returns an empty string until a value has been set. It also
 * tells whether a CityItem has the Suzhou city code.
 */
package com.qualalix.huigujia2.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.qualalix.huigujia2.model.CityItem;
import com.qualalix.huigujia2.model.RegionItem2;

public class CityUtils {
    public static final String CITY_CODE_SUZHOU = "320500";
    public static final String CITY_NAME_SUZHOU = "苏州市";

    /**
     * Static, so every screen observes and reads the same located city for the life of the
     * process.
     */
    private static MutableLiveData<RegionItem2> sLocCityLiveData = new MutableLiveData<>();

    public static boolean isSuzhou(CityItem cityItem) {
        // Null-safe: a null item or a null code gives false.
        return cityItem != null && "320500".equals(cityItem.getCode());
    }

    @NonNull
    public static MutableLiveData<RegionItem2> getLocCityLiveData() {
        return sLocCityLiveData;
    }

    public static RegionItem2 getLocatingCity() {
        // Returns the latest value set, or null before any city has been set.
        return sLocCityLiveData.getValue();
    }

    public static String getLocatingCityName() {
        RegionItem2 item = getLocatingCity();
        return item == null ? "" : item.getName();
    }

    public static String getLocatingCityCode() {
        RegionItem2 item = getLocatingCity();
        return item == null ? "" : item.getCode();
    }

    public static String getLocationProvinceCode() {
        RegionItem2 item = getLocatingCity();
        return item == null ? "" : item.getProvince_code();
    }
}
