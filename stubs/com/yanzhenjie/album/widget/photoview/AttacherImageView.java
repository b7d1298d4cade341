// Stand-in for Album's AttacherImageView (the served Album 2.1.3 is built on the old support library).
package com.yanzhenjie.album.widget.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView drawn through the zoom and pan of its attacher. */
public class AttacherImageView extends ImageView {
    private PhotoViewAttacher mAttacher;

    public AttacherImageView(Context context) {
        super(context);
    }

    public AttacherImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAttacher(PhotoViewAttacher attacher) {
        mAttacher = attacher;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAttacher == null) {
            super.onDraw(canvas);
            return;
        }
        int saved = canvas.save();
        canvas.concat(mAttacher.matrix());
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
