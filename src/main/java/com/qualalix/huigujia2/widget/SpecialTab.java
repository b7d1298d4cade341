/*
 * Builds a centred vertical layout of an icon over a 12 sp title, for use as a bottom-bar item.
 * The icon's square size comes from getIconSizeDp, which the constructor calls, so a subclass can
 * change it by overriding. initialize and the two color setters only store values and then call
 * setChecked with the current state, the one place that picks the icon and text color, so the look
 * stays right whatever order they are called in.
 */
package com.qualalix.huigujia2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * Bottom tab item: an icon above a title. Checking it swaps in the checked icon and text color.
 */
public class SpecialTab extends BaseTabItem {

    private ImageView mIcon;
    private TextView mTitle;

    /**
     * Drawable resource ids; 0 until initialize sets them.
     */
    private int mDefaultDrawable;
    private int mCheckedDrawable;

    /**
     * Used until setTextDefaultColor or setTextCheckedColor replaces them.
     */
    private int mDefaultTextColor = 0xFF999999;
    private int mCheckedTextColor = 0xFF2F6BFF;

    /**
     * Kept so each setter can redraw the current look.
     */
    private boolean mChecked;

    public SpecialTab(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Called while the base constructor is still running, so an override must not depend on
        // its own subclass's fields.
        int iconSize = ConvertUtils.dp2px(getIconSizeDp());
        mIcon = new ImageView(context);
        layout.addView(mIcon, new LinearLayout.LayoutParams(iconSize, iconSize));

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTitle.setGravity(Gravity.CENTER);
        layout.addView(mTitle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected int getIconSizeDp() {
        return 24;
    }

    /**
     * An empty title hides the text, leaving the icon alone.
     */
    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        mDefaultDrawable = drawableRes;
        mCheckedDrawable = checkedDrawableRes;
        mTitle.setText(title);
        mTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        setChecked(mChecked);
    }

    public void setTextDefaultColor(int color) {
        mDefaultTextColor = color;
        setChecked(mChecked);
    }

    public void setTextCheckedColor(int color) {
        mCheckedTextColor = color;
        setChecked(mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        mIcon.setImageResource(checked ? mCheckedDrawable : mDefaultDrawable);
        mTitle.setTextColor(checked ? mCheckedTextColor : mDefaultTextColor);
    }

    @Override
    public String getTitle() {
        // Reads back the shown text, so an empty title gives an empty string.
        return mTitle.getText().toString();
    }
}
