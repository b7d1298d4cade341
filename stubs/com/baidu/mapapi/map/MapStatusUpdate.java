// Stand-in for the Baidu map SDK's MapStatusUpdate (the SDK is not served by any registry): a change of centre and/or zoom.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
