// Stand-in for MagicIndicator's LinePagerIndicator (MagicIndicator is not served by any registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A rounded line under the selected title, as wide as the title or, in wrap-content mode, as wide
 * as its text.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * Private in this stub, unlike MagicIndicator, where MODE_MATCH_EDGE is public.
     */
    private static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mRoundRadius;
    private float mYOffset;
    private View mTarget;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        // Only the first colour is kept in this stub, unlike MagicIndicator, which keeps them all
        // and blends neighbouring pages' colours while scrolling.
        if (colors.length > 0) {
            mPaint.setColor(colors[0]);
        }
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(View selectedTitle) {
        mTarget = selectedTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTarget == null) {
            return;
        }
        float left = mTarget.getLeft();
        float right = mTarget.getRight();
        if (mMode == MODE_WRAP_CONTENT && mTarget instanceof TextView) {
            TextView title = (TextView) mTarget;
            float half = title.getPaint().measureText(title.getText().toString()) / 2;
            float center = (left + right) / 2;
            left = center - half;
            right = center + half;
        }
        float bottom = getHeight() - mYOffset;
        mRect.set(left, bottom - mLineHeight, right, bottom);
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
