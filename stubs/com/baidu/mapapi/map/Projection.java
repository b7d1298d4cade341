// Stand-in for the Baidu map SDK's Projection (the SDK is not served by any registry): Web-Mercator screen <-> LatLng around the centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    /** The point is in the map view's own coordinates. */
    public LatLng fromScreenLocation(Point point) {
        double world = worldSize(map.zoom);
        double x = lngToX(map.target.longitude) * world + point.x - map.view.getWidth() / 2.0;
        double y = latToY(map.target.latitude) * world + point.y - map.view.getHeight() / 2.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
        return new LatLng(lat, x / world * 360 - 180);
    }

    Point toScreenLocation(LatLng latLng) {
        double world = worldSize(map.zoom);
        double x = (lngToX(latLng.longitude) - lngToX(map.target.longitude)) * world;
        double y = (latToY(latLng.latitude) - latToY(map.target.latitude)) * world;
        return new Point((int) Math.round(x + map.view.getWidth() / 2.0),
                (int) Math.round(y + map.view.getHeight() / 2.0));
    }

    /** Ground metres per screen pixel at the centre. */
    double metresPerPixel() {
        return 156543.03 * Math.cos(Math.toRadians(map.target.latitude)) / Math.pow(2, map.zoom);
    }

    private static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    private static double lngToX(double lng) {
        return (lng + 180) / 360;
    }

    private static double latToY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
