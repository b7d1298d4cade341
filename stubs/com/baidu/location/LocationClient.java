// Stand-in for the Baidu location SDK's LocationClient (the SDK and a device's fix can't be had here).
package com.baidu.location;

import android.content.Context;

/**
 * Reports the fix named by the System properties "location.latitude", "location.longitude" and
 * "location.city"; by default the centre of Suzhou.
 */
public class LocationClient {
    private BDLocationListener listener;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Delivers the fix to the registered listener before returning.
     */
    public void start() {
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(System.getProperty("location.latitude", "31.2990")));
        location.setLongitude(Double.parseDouble(System.getProperty("location.longitude", "120.5853")));
        location.setCity(System.getProperty("location.city", "苏州市"));
        if (listener != null) {
            listener.onReceiveLocation(location);
        }
    }
}
