// Stand-in for KProgressHUD (not served by any registry): a modal spinner dialog with a label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * With a grace time, show() waits that long and shows only if dismiss() has not come first; it
 * counts as showing while it waits.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog mDialog;
    private final TextView mLabel;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mGraceTimeMs;
    private boolean mPending;
    private final Runnable mShowRunnable = new Runnable() {
        @Override
        public void run() {
            mPending = false;
            mDialog.show();
        }
    };

    private KProgressHUD(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xB0000000);
        bg.setCornerRadius(10 * density);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        mLabel = new TextView(context);
        mLabel.setTextColor(Color.WHITE);
        mLabel.setVisibility(View.GONE);
        box.addView(mLabel);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(box);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * The style is ignored and the spinner is always the platform ProgressBar; KProgressHUD builds
     * its indicator view from the chosen style.
     */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        mDialog.setCancelable(cancellable);
        return this;
    }

    /** The platform spinner turns at its own fixed speed. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mLabel.setText(label);
        mLabel.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setGraceTime(int graceTimeMs) {
        mGraceTimeMs = graceTimeMs;
        return this;
    }

    public KProgressHUD show() {
        if (isShowing()) {
            return this;
        }
        if (mGraceTimeMs > 0) {
            mPending = true;
            mHandler.postDelayed(mShowRunnable, mGraceTimeMs);
        } else {
            mDialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return mPending || mDialog.isShowing();
    }

    public void dismiss() {
        mPending = false;
        mHandler.removeCallbacks(mShowRunnable);
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
