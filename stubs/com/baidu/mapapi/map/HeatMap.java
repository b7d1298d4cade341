// Stand-in for the Baidu map SDK's HeatMap (the SDK is not served by any registry); MapView draws its points.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeatMap {
    final List<WeightedLatLng> data;
    BaiduMap map;

    private HeatMap(List<WeightedLatLng> data) {
        this.data = data;
    }

    public void removeHeatMap() {
        if (map != null) {
            map.removeHeatMap(this);
            map = null;
        }
    }

    public static class Builder {
        private List<WeightedLatLng> data = new ArrayList<>();

        public Builder weightedData(Collection<WeightedLatLng> points) {
            data = new ArrayList<>(points);
            return this;
        }

        public HeatMap build() {
            return new HeatMap(data);
        }
    }
}
