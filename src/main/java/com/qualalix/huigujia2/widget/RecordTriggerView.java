/*
 * Maps each touch event to a state number for OnTriggerListener. ACTION_DOWN starts a press and
 * clears mMovedOut, MOVE uses that flag to report leaving the bounds only the first time, and UP
 * decides between submit and cancel from where the finger lifts. setPressed follows the finger so
 * the view's pressed look matches the press.
 */
package com.qualalix.huigujia2.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Hold-to-talk button. States: 1 pressed (start), 2 finger moved out of the view (invalid), 0
 * released outside (cancel), 3 released inside (submit).
 */
public class RecordTriggerView extends AppCompatTextView {

    public interface OnTriggerListener {
        void onStateChange(int state);
    }

    private OnTriggerListener mOnTriggerListener;
    /**
     * Whether the finger has left the view since it was pressed; state 2 is reported once per
     * press.
     */
    private boolean mMovedOut;

    public RecordTriggerView(Context context) {
        super(context);
    }

    public RecordTriggerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordTriggerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTriggerListener(OnTriggerListener onTriggerListener) {
        mOnTriggerListener = onTriggerListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on each press so the new press can report 2 again.
                mMovedOut = false;
                setPressed(true);
                notifyState(1);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving back inside does not clear the flag, so nothing more is sent until the
                // finger lifts.
                if (!mMovedOut && !isInside(event)) {
                    mMovedOut = true;
                    notifyState(2);
                }
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                // Decided only by where the finger lifts, not by mMovedOut: leaving and coming
                // back inside still submits with 3.
                notifyState(isInside(event) ? 3 : 0);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                notifyState(0);
                break;
        }
        // Consumes every event, so after DOWN the MOVE, UP and CANCEL events keep arriving.
        return true;
    }

    private boolean isInside(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Coordinates are relative to this view, so a finger left of or above it gives negative
        // values; the edges count as inside.
        return x >= 0 && x <= getWidth() && y >= 0 && y <= getHeight();
    }

    private void notifyState(int state) {
        if (mOnTriggerListener != null) {
            mOnTriggerListener.onStateChange(state);
        }
    }
}
