// Stand-in for the Baidu map SDK's MapView (the SDK and its native map engine are not available here):
// a plain view (a FrameLayout, as the app inflates marker views against it) that draws a background, heat points, markers, the location icon, a scale bar and zoom buttons,
// pans on drag and passes taps to its BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.view.ViewConfiguration;

import java.util.Locale;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private boolean zoomControls = true;
    private Point scalePosition;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        dp = context.getResources().getDisplayMetrics().density;
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty in this stub, while the SDK's MapView resumes its map rendering here.
     */
    public void onResume() {
    }

    /**
     * Empty in this stub, while the SDK's MapView pauses its map rendering here.
     */
    public void onPause() {
    }

    /**
     * This stub only drops the map's pending posts and listeners, while the SDK's MapView releases
     * its map engine here.
     */
    public void onDestroy() {
        map.destroy();
    }

    public void showZoomControls(boolean show) {
        zoomControls = show;
        invalidate();
    }

    public void setScaleControlPosition(Point position) {
        scalePosition = position;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            map.onLaidOut();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A flat colour stands for the base map in this stub, where the SDK draws map tiles.
        canvas.drawColor(Color.rgb(234, 230, 221));
        Projection projection = map.getProjection();
        if (projection == null) {
            return;
        }
        for (HeatMap heatMap : map.heatMaps) {
            double max = 0;
            for (WeightedLatLng p : heatMap.data) {
                max = Math.max(max, p.intensity);
            }
            for (WeightedLatLng p : heatMap.data) {
                float t = max > 0 ? (float) (p.intensity / max) : 0f;
                paint.setColor(Color.HSVToColor(120, new float[]{120 * (1 - t), 1f, 1f}));
                Point s = projection.toScreenLocation(p.point);
                canvas.drawCircle(s.x, s.y, 24 * dp, paint);
            }
        }
        for (Marker marker : map.markers) {
            if (marker.position == null) {
                continue;
            }
            Rect r = marker.bounds(projection.toScreenLocation(marker.position));
            paint.setColor(Color.RED);
            paint.setAlpha((int) (255 * marker.alpha));
            if (marker.icon != null) {
                canvas.drawBitmap(marker.icon, r.centerX() - marker.icon.getWidth() / 2f,
                        r.bottom - marker.icon.getHeight(), paint);
            } else {
                canvas.drawCircle(r.centerX(), r.bottom - 6 * dp, 6 * dp, paint);
            }
        }
        drawMyLocation(canvas, projection);
        drawScale(canvas, projection);
        if (zoomControls) {
            drawButton(canvas, zoomButton(true), "+");
            drawButton(canvas, zoomButton(false), "-");
        }
    }

    private void drawMyLocation(Canvas canvas, Projection projection) {
        MyLocationConfiguration config = map.locationConfig;
        if (!map.myLocationEnabled || map.myLocation == null || config == null || config.icon == null) {
            return;
        }
        BitmapDescriptor icon = config.icon;
        Drawable d = icon.bitmap != null ? new BitmapDrawable(getResources(), icon.bitmap)
                : icon.resId != 0 ? getContext().getDrawable(icon.resId) : null;
        if (d != null) {
            Point s = projection.toScreenLocation(map.myLocation);
            int half = (int) (12 * dp);
            d.setBounds(s.x - half, s.y - half, s.x + half, s.y + half);
            d.draw(canvas);
        }
    }

    private void drawScale(Canvas canvas, Projection projection) {
        float x = scalePosition != null ? scalePosition.x : 10 * dp;
        float y = scalePosition != null ? scalePosition.y : getHeight() - 30 * dp;
        float length = 60 * dp;
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(2 * dp);
        paint.setTextSize(12 * dp);
        canvas.drawLine(x, y + 16 * dp, x + length, y + 16 * dp, paint);
        canvas.drawText(String.format(Locale.CHINA, "%d米", Math.round(projection.metresPerPixel() * length)),
                x, y + 12 * dp, paint);
    }

    private Rect zoomButton(boolean in) {
        int size = (int) (36 * dp);
        int margin = (int) (12 * dp);
        int bottom = getHeight() - margin - (in ? size : 0);
        return new Rect(getWidth() - margin - size, bottom - size, getWidth() - margin, bottom);
    }

    private void drawButton(Canvas canvas, Rect r, String label) {
        paint.setColor(Color.WHITE);
        canvas.drawRect(r, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(20 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, r.centerX(), r.centerY() + 7 * dp, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Only one-finger drags and taps are handled in this stub, so there is no pinch or rotate
        // gesture as in the SDK.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                Projection projection = map.getProjection();
                if (dragging && map.uiSettings.scrollGesturesEnabled && projection != null) {
                    // During a drag this stub moves only the centre and sends no status callback
                    // until the finger lifts, whereas the SDK reports the change while the drag
                    // goes on.
                    map.target = projection.fromScreenLocation(
                            new Point(Math.round(getWidth() / 2f + lastX - x), Math.round(getHeight() / 2f + lastY - y)));
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (map.uiSettings.scrollGesturesEnabled) {
                        map.moveTo(map.target, map.zoom);
                    }
                } else {
                    tapAt((int) x, (int) y);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void tapAt(int x, int y) {
        if (zoomControls && zoomButton(true).contains(x, y)) {
            map.moveTo(map.target, map.zoom + 1);
        } else if (zoomControls && zoomButton(false).contains(x, y)) {
            map.moveTo(map.target, map.zoom - 1);
        } else if (map.getProjection() != null) {
            map.tap(new Point(x, y));
        }
    }
}
