/*
 * NormalDialog preset with no title, a white rounded background, centered black content, and 取消/确定
 * buttons at 85% width. It has no show or dismiss animation and cannot be cancelled by back or
 * outside touch. setUiBeforShow picks button colors by button count, runs the base setup, then
 * adjusts paddings. It finally replaces the content with a Spanny when one is given.
 */
package com.qualalix.huigujia2.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.binaryfork.spanny.Spanny;
import com.flyco.dialog.widget.NormalDialog;
import com.qualalix.huigujia2.R;

public class MyDialog extends NormalDialog {

    private Spanny content;

    public MyDialog(Context context) {
        super(context);

        // Defaults are applied in the constructor, so callers can still override any of them
        // through the chained setters before showing.
        isTitleShow(false)
                .titleLineHeight(0)
                .titleTextColor(ContextCompat.getColor(getContext(), R.color.black))
                .titleTextSize(20f)
                .bgColor(ContextCompat.getColor(getContext(), R.color.white))
                .cornerRadius(16)
                .content("")
                .contentGravity(Gravity.CENTER)
                .contentTextColor(ContextCompat.getColor(getContext(), R.color.black))
                .contentTextSize(17f)
                .dividerColor(ContextCompat.getColor(getContext(), R.color.divider))
                .btnTextSize(17f, 17f)
                .btnPressColor(ContextCompat.getColor(getContext(), R.color.textColorDisable))
                .btnText("取消", "确定")
                .widthScale(0.85f)
                .showAnim(null)
                .dismissAnim(null);

        // With both settings false, only the buttons can close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void setUiBeforShow() {
        // Colors are set before the super call so the base setup uses them. With one button it is
        // accent-colored; with two, the left (取消) is primary text color and the right (确定) is
        // accent.
        if (mBtnNum == 1) {
            btnTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        } else if (mBtnNum == 2) {
            btnTextColor(ContextCompat.getColor(getContext(), R.color.textColorPrimary),
                    ContextCompat.getColor(getContext(), R.color.colorAccent));
        }

        super.setUiBeforShow();
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(0, 0, 0, 0);
        // When the title is hidden the content gets a 20dp top padding; when it is shown the top
        // padding is 0. The other sides are always 20dp.
        int dp20 = dp2px(20);
        mTvContent.setPadding(
                dp20,
                mIsTitleShow ? 0 : dp20,
                dp20,
                dp20
        );
        // A Spanny overrides the plain content text. LinkMovementMethod lets any clickable spans
        // in it receive taps.
        if (content != null) {
            mTvContent.setText(content);
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * The return type is NormalDialog, so further chained calls continue on the base type.
     */
    public NormalDialog content(Spanny content) {
        this.content = content;
        return this;
    }
}
