// Stand-in for the Baidu map SDK's BaiduMap (the SDK and its native map engine are not available here):
// keeps the status, overlays and listeners of one MapView and reports changes on the main thread.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 21f;

    final MapView view;
    LatLng target = new LatLng(39.915, 116.404);
    float zoom = 12f;
    final List<Marker> markers = new ArrayList<>();
    final List<HeatMap> heatMaps = new ArrayList<>();
    final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    boolean myLocationEnabled;
    MyLocationConfiguration locationConfig;
    LatLng myLocation;
    private OnMapLoadedCallback loadedCallback;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private boolean loaded;
    private boolean changePending;
    private boolean changePosted;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom);
    }

    /** Null until the view has a size. */
    public Projection getProjection() {
        return loaded ? projection : null;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfig = configuration;
    }

    /** With the layer on in FOLLOWING mode the map centres on the new location. */
    public void setMyLocationData(MyLocationData data) {
        myLocation = new LatLng(data.latitude, data.longitude);
        if (myLocationEnabled && locationConfig != null
                && locationConfig.mode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            moveTo(myLocation, zoom);
        }
        view.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus s = update.status;
        moveTo(s.target == null ? target : s.target, Float.isNaN(s.zoom) ? zoom : s.zoom);
    }

    public Overlay addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** Removes the markers; heat maps stay until removeHeatMap. */
    public void clear() {
        markers.clear();
        view.invalidate();
    }

    /** The SDK's own city heat layer: there is no such data here, so nothing is drawn either way. */
    public void setBaiduHeatMapEnabled(boolean enabled) {
    }

    public void addHeatMap(HeatMap heatMap) {
        heatMap.map = this;
        heatMaps.add(heatMap);
        view.invalidate();
    }

    void removeHeatMap(HeatMap heatMap) {
        heatMaps.remove(heatMap);
        view.invalidate();
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    void moveTo(LatLng newTarget, float newZoom) {
        target = newTarget;
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        view.invalidate();
        changePending = true;
        postStatusChange();
    }

    /** Changes made before the map loaded, or in one main-loop turn, are reported once. */
    private void postStatusChange() {
        if (!loaded || changePosted) {
            return;
        }
        changePosted = true;
        handler.post(() -> {
            changePosted = false;
            changePending = false;
            if (statusChangeListener != null) {
                MapStatus status = getMapStatus();
                // All three callbacks fire together, at most once per main-loop turn, with the
                // final status, and the overload taking a reason is never called in this stub. The
                // SDK instead reports onMapStatusChange repeatedly while the map moves.
                statusChangeListener.onMapStatusChangeStart(status);
                statusChangeListener.onMapStatusChange(status);
                statusChangeListener.onMapStatusChangeFinish(status);
            }
        });
    }

    /** Called by MapView once it has a size. */
    void onLaidOut() {
        if (loaded) {
            return;
        }
        loaded = true;
        handler.post(() -> {
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
            if (changePending) {
                postStatusChange();
            }
        });
    }

    /** A marker under the point gets the tap (the last added first), else the map. */
    void tap(Point point) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.position != null
                    && marker.bounds(projection.toScreenLocation(marker.position)).contains(point.x, point.y)) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(point));
        }
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
        loadedCallback = null;
        mapClickListener = null;
        markerClickListener = null;
        statusChangeListener = null;
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
