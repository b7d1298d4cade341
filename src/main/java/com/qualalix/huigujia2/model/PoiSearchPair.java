package com.qualalix.huigujia2.model;

import com.baidu.mapapi.search.poi.PoiSearch;

/**
 * One nearby search and the keyword it searches for.
 */
public class PoiSearchPair {

    private PoiSearch poiSearch;
    private String key;

    public PoiSearchPair(PoiSearch poiSearch, String key) {
        this.poiSearch = poiSearch;
        this.key = key;
    }

    public PoiSearch getPoiSearch() {
        return poiSearch;
    }

    public String getKey() {
        return key;
    }
}
