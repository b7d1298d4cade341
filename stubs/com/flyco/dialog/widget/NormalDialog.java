// Stand-in for FlycoDialog's NormalDialog (FlycoDialog is not served by any registry).
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * An alert with an optional title, a content text and one to three buttons. A button without a
 * listener dismisses the dialog.
 */
public class NormalDialog extends BaseDialog<NormalDialog> {
    private static final String[] DEFAULT_BTN_TEXT = {"取消", "确定", "继续"};

    protected TextView mTvTitle;
    protected TextView mTvContent;
    protected int mBtnNum = 2;
    protected boolean mIsTitleShow = true;

    private LinearLayout mRoot;
    private View mTitleLine;
    private View mDivider;
    private LinearLayout mButtons;

    private String mTitle = "";
    private int mTitleTextColor = Color.BLACK;
    private float mTitleTextSize = 17f;
    private float mTitleLineHeight = 1f;
    private int mBgColor = Color.WHITE;
    private float mCornerRadius = 5f;
    private String mContent = "";
    private int mContentGravity = Gravity.CENTER_VERTICAL;
    private int mContentTextColor = Color.DKGRAY;
    private float mContentTextSize = 15f;
    private int mDividerColor = Color.LTGRAY;
    private String[] mBtnText = {};
    private int[] mBtnTextColor = {};
    private float[] mBtnTextSize = {};
    private int mBtnPressColor = Color.LTGRAY;
    private OnBtnClickL[] mListeners = {};

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    @Override
    public View onCreateView() {
        mRoot = new LinearLayout(mContext);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mTvTitle = new TextView(mContext);
        mTvTitle.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(15));
        mTitleLine = new View(mContext);
        mTvContent = new TextView(mContext);
        mTvContent.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(15));
        mDivider = new View(mContext);
        mButtons = new LinearLayout(mContext);
        mRoot.addView(mTvTitle);
        mRoot.addView(mTitleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mRoot.addView(mTvContent);
        mRoot.addView(mDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mRoot.addView(mButtons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(45)));
        return mRoot;
    }

    @Override
    public void setUiBeforShow() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mBgColor);
        bg.setCornerRadius(dp2px(mCornerRadius));
        mRoot.setBackground(bg);

        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setTextSize(mTitleTextSize);
        mTitleLine.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTitleLine.getLayoutParams().height = dp2px(mTitleLineHeight);
        mTitleLine.setBackgroundColor(mDividerColor);

        mTvContent.setText(mContent);
        mTvContent.setGravity(mContentGravity);
        mTvContent.setTextColor(mContentTextColor);
        mTvContent.setTextSize(mContentTextSize);
        mDivider.setBackgroundColor(mDividerColor);

        mButtons.removeAllViews();
        for (int i = 0; i < mBtnNum; i++) {
            if (i > 0) {
                View line = new View(mContext);
                line.setBackgroundColor(mDividerColor);
                mButtons.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            mButtons.addView(newButton(i), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private TextView newButton(final int index) {
        TextView btn = new TextView(mContext);
        btn.setGravity(Gravity.CENTER);
        String defaultText = mBtnNum == 1 ? DEFAULT_BTN_TEXT[1] : DEFAULT_BTN_TEXT[index];
        btn.setText(index < mBtnText.length ? mBtnText[index] : defaultText);
        btn.setTextColor(index < mBtnTextColor.length ? mBtnTextColor[index] : Color.BLACK);
        btn.setTextSize(index < mBtnTextSize.length ? mBtnTextSize[index] : 15f);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(mBtnPressColor));
        states.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        btn.setBackground(states);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index < mListeners.length && mListeners[index] != null) {
                    mListeners[index].onBtnClick();
                } else {
                    dismiss();
                }
            }
        });
        return btn;
    }

    public NormalDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        mTitleTextColor = color;
        return this;
    }

    public NormalDialog titleTextSize(float sp) {
        mTitleTextSize = sp;
        return this;
    }

    public NormalDialog titleLineHeight(float dp) {
        mTitleLineHeight = dp;
        return this;
    }

    public NormalDialog bgColor(int color) {
        mBgColor = color;
        return this;
    }

    public NormalDialog cornerRadius(float dp) {
        mCornerRadius = dp;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog contentGravity(int gravity) {
        mContentGravity = gravity;
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        mContentTextColor = color;
        return this;
    }

    public NormalDialog contentTextSize(float sp) {
        mContentTextSize = sp;
        return this;
    }

    public NormalDialog dividerColor(int color) {
        mDividerColor = color;
        return this;
    }

    public NormalDialog btnNum(int btnNum) {
        // Out-of-range counts are clamped into 1 to 3 here, so btnNum(0) gives one button and
        // btnNum(5) gives three. FlycoDialog does not clamp; it throws an IllegalStateException
        // for any count outside that range.
        mBtnNum = Math.max(1, Math.min(3, btnNum));
        return this;
    }

    public NormalDialog btnText(String... btnText) {
        mBtnText = btnText;
        return this;
    }

    public NormalDialog btnTextColor(int... btnTextColor) {
        mBtnTextColor = btnTextColor;
        return this;
    }

    public NormalDialog btnTextSize(float... btnTextSize) {
        mBtnTextSize = btnTextSize;
        return this;
    }

    public NormalDialog btnPressColor(int color) {
        mBtnPressColor = color;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        mListeners = listeners;
    }
}
