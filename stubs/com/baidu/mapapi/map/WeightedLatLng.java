// Stand-in for the Baidu map SDK's WeightedLatLng (the SDK is not served by any registry).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class WeightedLatLng {
    final LatLng point;
    final double intensity;

    public WeightedLatLng(LatLng point, double intensity) {
        this.point = point;
        this.intensity = intensity;
    }
}
