// Stand-in for the Baidu search SDK's PoiInfo (the SDK is not served by any registry).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public LatLng location;
    private final String name;

    PoiInfo(String name, LatLng location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }
}
