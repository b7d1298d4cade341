package com.qualalix.huigujia2.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Clickable text that counts down 60 seconds after start(). It is disabled while counting and shows
 * the seconds left, e.g. "60s"; at the end, or on cancel(), it shows its original text again.
 */
public class CountDownView extends AppCompatTextView {

    private static final int SECONDS = 60;

    private CharSequence mOriginalText;
    private CountDownTimer mTimer;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void start() {
        cancel();
        mOriginalText = getText();
        setEnabled(false);
        showSeconds(SECONDS);
        mTimer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick after start still shows the full count.
                showSeconds((int) ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        mTimer.start();
    }

    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            reset();
        }
    }

    private void showSeconds(int seconds) {
        setText(String.format(Locale.getDefault(), "%ds", seconds));
    }

    private void reset() {
        mTimer = null;
        setText(mOriginalText);
        setEnabled(true);
    }
}
