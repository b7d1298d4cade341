// Stands in for MPAndroidChart 3.1's BarLineChartBase (library not served here); a replacement written from this app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Axes, labels, legend, zoom/drag along x and tap highlighting for the line and bar charts. The
 * x axis runs left to right, or bottom to top when {@link #isHorizontal()}.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final RectF plot = new RectF();
    private boolean dragXEnabled = true;
    private boolean scaleEnabled = true;
    private boolean highlightPerDrag = true;
    private boolean drawBorders;
    private boolean drawGridBackground = true;
    private float zoomX = 1f;
    private float scroll;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    protected YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    public void setDragXEnabled(boolean enabled) {
        dragXEnabled = enabled;
    }

    /**
     * The flag is stored but nothing reads it: this stub has no pinch or double-tap zoom, unlike
     * MPAndroidChart, which has them on by default.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /**
     * The flag is stored but never read, so a drag here only scrolls, while MPAndroidChart moves
     * the highlight along with a drag when the chart is not zoomed in.
     */
    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Multiplies the x scale (at least 1, the whole range in view) and shows the start. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // Only scaleX is used, and the view jumps back to the start; MPAndroidChart's zoom also
        // scales y and keeps the point at x, y in place.
        zoomX = Math.max(1f, zoomX * scaleX);
        scroll = 0;
        invalidate();
    }

    /** Undoes all zoom and drag: the whole range in view. */
    public void fitScreen() {
        zoomX = 1f;
        scroll = 0;
        invalidate();
    }

    protected boolean isHorizontal() {
        return false;
    }

    /** Extra x range on each side of the data. */
    protected float getXSpace() {
        return 0;
    }

    protected abstract void drawData(Canvas canvas);

    /** Maps a value on the given axis to pixels: out[0] is x, out[1] is y. */
    protected void toPixel(float x, float y, YAxis axis, float[] out) {
        float fx = (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum());
        float fy = (y - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum());
        if (isHorizontal()) {
            out[0] = plot.left + fy * plot.width();
            out[1] = plot.bottom - fx * plot.height() * zoomX + scroll;
        } else {
            out[0] = plot.left + fx * plot.width() * zoomX - scroll;
            out[1] = plot.bottom - fy * plot.height();
        }
    }

    private boolean inView(float[] pos) {
        return isHorizontal() ? pos[1] >= plot.top - 1 && pos[1] <= plot.bottom + 1
                : pos[0] >= plot.left - 1 && pos[0] <= plot.right + 1;
    }

    @Override
    protected boolean getMarkerPosition(Highlight h, Entry e, float[] pos) {
        toPixel(e.getX(), e.getY(), getAxis(data.getDataSetByIndex(h.getDataSetIndex()).getAxisDependency()), pos);
        return inView(pos);
    }

    private void calculateRanges() {
        float space = getXSpace();
        if (space == 0 && data.getXMin() == data.getXMax())
            space = 0.5f;
        xAxis.calculate(data.getXMin(), data.getXMax(), space);
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            float min = data.getYMin(axis.getAxisDependency());
            float max = data.getYMax(axis.getAxisDependency());
            if (min > max) {
                min = data.getYMin(null);
                max = data.getYMax(null);
            }
            float range = max - min;
            axis.calculate(min, max, range > 0 ? range * 0.1f : Math.max(Math.abs(max) * 0.1f, 1f));
        }
    }

    private String label(AxisBase axis, float value) {
        return axis.getValueFormatter().getAxisLabel(value, axis);
    }

    private float labelsWidth(AxisBase axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled())
            return 0;
        paint.setTextSize(dp(axis.getTextSize()));
        float width = 0;
        for (float v : axis.getLabelValues()) {
            String text = label(axis, v);
            if (!TextUtils.isEmpty(text))
                width = Math.max(width, paint.measureText(text));
        }
        return width + dp(4);
    }

    private float lineHeight(float textSizeDp) {
        return dp(textSizeDp) * 1.2f + dp(4);
    }

    private void calculatePlot() {
        float pad = dp(6);
        float top = pad + (legend.isEnabled() ? lineHeight(legend.getTextSize()) : 0);
        float xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? lineHeight(xAxis.getTextSize()) : 0;
        if (isHorizontal()) {
            float bottom = axisRight.isEnabled() && axisRight.isDrawLabelsEnabled() ? lineHeight(axisRight.getTextSize()) : 0;
            top += axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? lineHeight(axisLeft.getTextSize()) : 0;
            plot.set(pad + labelsWidth(xAxis), top, getWidth() - pad * 2, getHeight() - pad - bottom);
        } else {
            plot.set(pad + labelsWidth(axisLeft), top + dp(axisLeft.getTextSize()) / 2,
                    getWidth() - pad - labelsWidth(axisRight), getHeight() - pad - xLabels);
        }
        scroll = Math.max(0, Math.min(scroll, (isHorizontal() ? plot.height() : plot.width()) * (zoomX - 1)));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calculateRanges();
        calculatePlot();
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, paint);
        }
        float[] pos = new float[2];
        if (xAxis.isEnabled()) {
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(isHorizontal() ? Paint.Align.RIGHT : Paint.Align.CENTER);
            for (float v : xAxis.getLabelValues()) {
                toPixel(v, axisLeft.getAxisMinimum(), axisLeft, pos);
                if (!inView(pos))
                    continue;
                String text = label(xAxis, v);
                if (xAxis.isDrawGridLinesEnabled())
                    gridLine(canvas, pos, true);
                if (!xAxis.isDrawLabelsEnabled() || TextUtils.isEmpty(text))
                    continue;
                paint.setColor(xAxis.getTextColor());
                if (isHorizontal()) {
                    canvas.drawText(text, plot.left - dp(4), pos[1] + paint.getTextSize() / 3, paint);
                } else {
                    float half = paint.measureText(text) / 2;
                    float x = Math.max(half, Math.min(pos[0], getWidth() - half));
                    canvas.drawText(text, x, plot.bottom + dp(4) + paint.getTextSize(), paint);
                }
            }
            axisLine(canvas, xAxis, isHorizontal() ? plot.left : plot.bottom, !isHorizontal());
        }
        drawYAxis(canvas, axisLeft, pos);
        drawYAxis(canvas, axisRight, pos);

        int saved = canvas.save();
        canvas.clipRect(plot.left - dp(4), plot.top - dp(20), plot.right + dp(4), plot.bottom + dp(4));
        drawData(canvas);
        canvas.restoreToCount(saved);

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(plot, paint);
        }
        if (legend.isEnabled())
            drawLegend(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] pos) {
        if (!axis.isEnabled())
            return;
        boolean right = axis == axisRight;
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(isHorizontal() ? Paint.Align.CENTER : right ? Paint.Align.LEFT : Paint.Align.RIGHT);
        for (float v : axis.getLabelValues()) {
            toPixel(xAxis.getAxisMinimum(), v, axis, pos);
            if (axis.isDrawGridLinesEnabled())
                gridLine(canvas, pos, false);
            String text = label(axis, v);
            if (!axis.isDrawLabelsEnabled() || TextUtils.isEmpty(text))
                continue;
            paint.setColor(axis.getTextColor());
            if (isHorizontal())
                canvas.drawText(text, pos[0], right ? plot.bottom + dp(4) + paint.getTextSize() : plot.top - dp(4), paint);
            else
                canvas.drawText(text, right ? plot.right + dp(4) : plot.left - dp(4), pos[1] + paint.getTextSize() / 3, paint);
        }
        if (isHorizontal())
            axisLine(canvas, axis, right ? plot.bottom : plot.top, true);
        else
            axisLine(canvas, axis, right ? plot.right : plot.left, false);
    }

    /** A grid line through pos, across the x axis (xGrid) or across the y axis. */
    private void gridLine(Canvas canvas, float[] pos, boolean xGrid) {
        paint.setColor(Color.rgb(220, 220, 220));
        paint.setStrokeWidth(dp(0.7f));
        if (xGrid != isHorizontal())
            canvas.drawLine(pos[0], plot.top, pos[0], plot.bottom, paint);
        else
            canvas.drawLine(plot.left, pos[1], plot.right, pos[1], paint);
    }

    private void axisLine(Canvas canvas, AxisBase axis, float at, boolean across) {
        paint.setColor(axis.getAxisLineColor());
        paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
        if (across)
            canvas.drawLine(plot.left, at, plot.right, at, paint);
        else
            canvas.drawLine(at, plot.top, at, plot.bottom, paint);
    }

    /**
     * The legend always goes in one row at the top left, unlike MPAndroidChart, whose default
     * legend sits below the chart at the left.
     */
    private void drawLegend(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        float x = dp(6);
        float y = dp(6) + paint.getTextSize();
        float form = dp(legend.getFormSize());
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            paint.setColor(set.getColor(0));
            if (legend.getForm() == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(dp(legend.getFormLineWidth()));
                canvas.drawLine(x, y - paint.getTextSize() / 3, x + form, y - paint.getTextSize() / 3, paint);
            } else {
                canvas.drawRect(x, y - form, x + form, y, paint);
            }
            x += form + dp(legend.getFormToTextSpace());
            String text = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(legend.getTextColor());
            canvas.drawText(text, x, y, paint);
            x += paint.measureText(text) + dp(legend.getXEntrySpace());
        }
    }

    /** The entry nearest the touch along x, then along y. */
    private Highlight getHighlightByTouch(float x, float y) {
        calculateRanges();
        calculatePlot();
        Highlight best = null;
        float bestAlong = Float.MAX_VALUE;
        float bestAcross = Float.MAX_VALUE;
        float[] pos = new float[2];
        for (int i = 0; i < data.getDataSets().size(); i++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(i);
            if (!set.isHighlightEnabled())
                continue;
            for (Entry e : set.getValues()) {
                toPixel(e.getX(), e.getY(), getAxis(set.getAxisDependency()), pos);
                float along = isHorizontal() ? Math.abs(pos[1] - y) : Math.abs(pos[0] - x);
                float across = isHorizontal() ? Math.abs(pos[0] - x) : Math.abs(pos[1] - y);
                if (along < bestAlong - 0.5f || (along <= bestAlong + 0.5f && across < bestAcross)) {
                    best = new Highlight(e.getX(), i, -1);
                    bestAlong = along;
                    bestAcross = across;
                }
            }
        }
        return best;
    }

    /**
     * Only one-finger drags along x and taps are handled, and nothing outside the chart is told of
     * a tap, unlike MPAndroidChart, which reports each highlight to its
     * OnChartValueSelectedListener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getEntryCount() == 0)
            return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                if (dragXEnabled && zoomX > 1f && getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float delta = isHorizontal() ? event.getY() - lastY : lastX - event.getX();
                if (!dragging && Math.abs(delta) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
                    dragging = true;
                if (dragging && dragXEnabled && zoomX > 1f) {
                    scroll += delta;
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && highlightPerTap) {
                    Highlight h = getHighlightByTouch(event.getX(), event.getY());
                    boolean same = h != null && highlights != null && highlights.length == 1 && h.sameAs(highlights[0]);
                    highlightValues(h == null || same ? null : new Highlight[]{h});
                }
                return true;
            default:
                return true;
        }
    }
}
