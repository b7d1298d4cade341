// Stand-in for the Baidu map SDK's MyLocationConfiguration (the SDK is not served by any registry).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    final LocationMode mode;
    final BitmapDescriptor icon;

    /** enableDirection is not drawn: this stand-in has no compass. */
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor icon) {
        this.mode = mode;
        this.icon = icon;
    }

    public enum LocationMode {
        /** The map centres on each new location. */
        FOLLOWING
    }
}
