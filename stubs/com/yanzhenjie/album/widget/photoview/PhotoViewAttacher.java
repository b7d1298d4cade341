// Stand-in for Album's PhotoViewAttacher (the served Album 2.1.3 is built on the old support library).
package com.yanzhenjie.album.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch or double-tap to zoom an ImageView up to 3x, drag to pan; the view stays covered.
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    private static final float MAX_SCALE = 3f;

    private final ImageView mImageView;
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        Context context = imageView.getContext();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = scale();
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                update();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale() > 1f) {
                    mMatrix.reset();
                } else {
                    // Double tap only switches between 1x and 2x here, unlike PhotoView's
                    // attacher, which steps through its medium and maximum scales before returning
                    // to the minimum.
                    mMatrix.setScale(2f, 2f, e.getX(), e.getY());
                }
                update();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mMatrix.postTranslate(-distanceX, -distanceY);
                update();
                return true;
            }
        });
        imageView.setOnTouchListener(this);
    }

    Matrix matrix() {
        return mMatrix;
    }

    private float scale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void update() {
        RectF rect = new RectF(0, 0, mImageView.getWidth(), mImageView.getHeight());
        mMatrix.mapRect(rect);
        float dx = rect.left > 0 ? -rect.left : rect.right < mImageView.getWidth() ? mImageView.getWidth() - rect.right : 0;
        float dy = rect.top > 0 ? -rect.top : rect.bottom < mImageView.getHeight() ? mImageView.getHeight() - rect.bottom : 0;
        mMatrix.postTranslate(dx, dy);
        // This stub only invalidates, and the view draws through matrix() itself, whereas
        // PhotoView's attacher puts the matrix on the ImageView with setImageMatrix; it also has
        // no fling after a drag.
        mImageView.invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}
