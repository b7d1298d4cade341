/*
 * Shifts the canvas before the inherited drawing, so that a left compound drawable and the text
 * are drawn as one group centred across the view's width.
 */
package com.qualalix.huigujia2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class MyRecordTriggerView extends RecordTriggerView {
    public MyRecordTriggerView(Context context) {
        super(context);
    }

    public MyRecordTriggerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecordTriggerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        if (compoundDrawables != null) {
            Drawable drawable = compoundDrawables[0];
            if (drawable != null) {
                // The group width is the text width plus the drawable's intrinsic width plus the
                // padding between them; e.g. a 300px view with 100px text, a 24px icon and 8px
                // padding gives 132px, shifted right by 84px.
                float drawableWidth = getPaint().measureText(getText()
                        .toString()) + drawable.getIntrinsicWidth() + getCompoundDrawablePadding();

                canvas.translate((getWidth() - drawableWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);

    }
}
