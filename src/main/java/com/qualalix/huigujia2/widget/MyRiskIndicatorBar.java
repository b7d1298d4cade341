/*
 * Lays out a fixed-width colour bar with a value label below it, whose position tracks a risk
 * value between 1 and 5. init adds the bar and an initially invisible label with a triangle icon
 * above its text. setRiskValue stores the value, shows the label, and colours its text and icon.
 * onLayout then places the label by hand so its centre sits at the value's proportional point
 * along the bar.
 */
package com.qualalix.huigujia2.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.util.RiskUitls;

public class MyRiskIndicatorBar extends LinearLayout {
    private View mIndicatorView;
    private TextView mValueTextView;
    /**
     * Starts at the midpoint, so a label laid out before any value is set sits at the bar's
     * centre.
     */
    private float mValue = 3.0F;
    private static final float MAX_VALUE = 5.0F;
    private static final float MIN_VALUE = 1.0F;

    public MyRiskIndicatorBar(Context context) {
        this(context, null);
    }

    public MyRiskIndicatorBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRiskIndicatorBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View colorIndicatorBar = inflater.inflate(R.layout.layout_risk_color_bar, this, false);
        mIndicatorView = colorIndicatorBar;
        // The bar width is fixed at 248dp; layoutValueTextView maps the value range onto this
        // measured width.
        colorIndicatorBar.setLayoutParams(new LayoutParams(dp2px(248), ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(colorIndicatorBar);

        TextView textView = new TextView(getContext());
        textView.setVisibility(INVISIBLE);
        mValueTextView = textView;
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, dp2px(10), 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_triangle, 0, 0);
        textView.setCompoundDrawablePadding(dp2px(3));
        addView(textView);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The label is repositioned after the normal vertical layout, overriding the horizontal
        // place LinearLayout gave it.
        super.onLayout(changed, l, t, r, b);

        layoutValueTextView();
    }

    public void setRiskValue(float value) {
        // Out-of-range values hide the label and keep the previous mValue, so the next layout
        // still uses the old position.
        if (value < MIN_VALUE || value > MAX_VALUE) {
            mValueTextView.setVisibility(View.INVISIBLE);
            return;
        }
        mValue = value;

        invalidate();
        setValueTextView(value);
    }

    private void layoutValueTextView() {
        int width = mValueTextView.getMeasuredWidth();
        float minL = 0;
        float maxL = mIndicatorView.getMeasuredWidth();
        // Maps the value linearly to an x offset along the bar; e.g. with a bar 744px wide, value
        // 4 gives r = 0.75 and l = 558, and a 60px label is placed starting at the bar's left +
        // 528.
        float r = (mValue - MIN_VALUE) / (MAX_VALUE - MIN_VALUE);
        float l = minL + (maxL - minL) * r;
        //相对mIndicatorView居中
        int x = (int) ((mIndicatorView.getLeft() - width / 2 + l));
        // y ignores the bar's top and this view's padding; it takes the bar's height plus the
        // label's top margin.
        int y = mIndicatorView.getMeasuredHeight() + ((LayoutParams) mValueTextView.getLayoutParams()).topMargin;


        mValueTextView.layout(x, y, x + width, y + mValueTextView.getMeasuredHeight());
    }

    private void setValueTextView(float value) {
        mValueTextView.setVisibility(VISIBLE);
        mValueTextView.setText(String.valueOf(value));

        //textColor  和 top drawable的tint color
        int color = RiskUitls.getRiskColor(value);
        mValueTextView.setTextColor(color);

        //set tint color
        int[] colors = new int[1];
        colors[0] = color;
        // A single empty state set matches every view state, so the tint applies whether the view
        // is pressed, enabled or neither.
        int[][] states = new int[1][0];
        ColorStateList colorList = new ColorStateList(states, colors);

        // Drawable tinting needs an API 23 method; on older versions only the text colour changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mValueTextView.setCompoundDrawableTintList(colorList);
        }
    }

    private int dp2px(float dp) {
        return ConvertUtils.dp2px(dp);
    }

}
