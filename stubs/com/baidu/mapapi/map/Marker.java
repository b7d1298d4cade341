// Stand-in for the Baidu map SDK's Marker (the SDK is not served by any registry): a point overlay with an icon.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private static final int MIN_TOUCH_PX = 40;
    final LatLng position;
    final Bitmap icon;
    final float alpha;

    Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon == null ? null : options.icon.bitmap;
        alpha = options.alpha;
    }

    /** Screen rectangle of the icon, anchored at its bottom centre; at least MIN_TOUCH_PX square. */
    Rect bounds(Point p) {
        int w = Math.max(MIN_TOUCH_PX, icon == null ? 0 : icon.getWidth());
        int h = Math.max(MIN_TOUCH_PX, icon == null ? 0 : icon.getHeight());
        return new Rect(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
    }
}
