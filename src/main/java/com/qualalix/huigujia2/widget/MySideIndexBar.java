/*
 * Draws a column of 27 index letters and turns touches into letter choices. onDraw works out the
 * slot height and the top of the first slot from the view height, capped at the screen height less
 * the navigation bar, and stores both. onTouchEvent maps the finger's y into those stored slots,
 * so touches before the first draw do nothing. mCurrentIndex links the two: a touch sets it and
 * fills the overlay, the next draw highlights that letter, and lifting or cancelling resets it to
 * -1.
 */
package com.qualalix.huigujia2.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.qualalix.huigujia2.R;

/**
 * Vertical A–Z index with "#" last, the same tags as RegionItem2.getSection. Touching a letter
 * shows it on the overlay TextView and reports it; lifting the finger hides the overlay.
 */
public class MySideIndexBar extends View {

    /**
     * The order fixes both where each letter is drawn and the position given to the listener: A is
     * 0 and # is 26.
     */
    private static final String[] INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnIndexTouchedChangedListener {
        /**
         * Called only when the touched slot differs from the last one, so sliding within one
         * letter reports it once; position indexes INDEX_ITEMS.
         */
        void onIndexChanged(String tag, int position);
    }

    private Paint mPaint;
    private int mTextColor;
    private int mTextTouchedColor;
    /**
     * -1 means no letter is touched, so none is highlighted.
     */
    private int mCurrentIndex = -1;
    /**
     * Written in onDraw and read in onTouchEvent; both stay 0 until the first draw.
     */
    private float mItemHeight;
    private float mTop;
    private int mNavigationBarHeight;

    private TextView mOverlayTextView;
    private OnIndexTouchedChangedListener mOnIndexChangedListener;

    public MySideIndexBar(Context context) {
        this(context, null);
    }

    public MySideIndexBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTextColor = ColorUtils.getColor(R.color.textColorPrimary);
        mTextTouchedColor = ColorUtils.getColor(R.color.textColorAccent);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(ConvertUtils.sp2px(12));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The letters are kept within the screen height less this, so none sits under the navigation
     * bar.
     */
    public void setNavigationBarHeight(int height) {
        mNavigationBarHeight = height;
        // Redraws so the next onDraw computes the slots with the new height.
        invalidate();
    }

    public MySideIndexBar setOverlayTextView(TextView overlay) {
        mOverlayTextView = overlay;
        return this;
    }

    public void setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        mOnIndexChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Slots are worked out on every draw; touches use the ones last drawn.
        int h = getHeight();
        // Example: a 2000 px view on a 1920 px screen with a 120 px bar gives 1800 px of letters,
        // 1800 / 27 ≈ 66.7 px each, starting 100 px down so the column is centred.
        int available = Math.min(h, ScreenUtils.getScreenHeight() - mNavigationBarHeight);
        mItemHeight = (float) available / INDEX_ITEMS.length;
        mTop = (h - available) / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            mPaint.setColor(i == mCurrentIndex ? mTextTouchedColor : mTextColor);
            // Baseline that centres the letter in its slot.
            float y = mTop + mItemHeight * i + mItemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(INDEX_ITEMS[i], x, y, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With no slot height yet, the touch cannot be mapped to a letter, so it is
                // skipped.
                if (mItemHeight <= 0) {
                    break;
                }
                int index = (int) ((event.getY() - mTop) / mItemHeight);
                // A finger above the first slot or below the last is clamped to A or #. Example: y
                // = 250 with mTop 100 and 66.7 px slots gives 150 / 66.7 = 2.25, so slot 2, C.
                index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    if (mOverlayTextView != null) {
                        mOverlayTextView.setVisibility(VISIBLE);
                        mOverlayTextView.setText(INDEX_ITEMS[index]);
                    }
                    if (mOnIndexChangedListener != null) {
                        mOnIndexChangedListener.onIndexChanged(INDEX_ITEMS[index], index);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentIndex = -1;
                if (mOverlayTextView != null) {
                    mOverlayTextView.setVisibility(GONE);
                }
                invalidate();
                break;
        }
        // Returning true for every action, ACTION_DOWN included, keeps the later MOVE and UP
        // events coming to this view.
        return true;
    }
}
