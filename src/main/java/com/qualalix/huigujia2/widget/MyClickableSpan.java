/*
 * Clickable span that draws its text in the paint's link color without an underline. On click it
 * sets the TextView's highlight color to transparent, so the tapped text shows no highlight
 * background.
 */
package com.qualalix.huigujia2.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class MyClickableSpan extends ClickableSpan {

    @Override
    public void onClick(@NonNull View widget) {

        // Clicks on widgets that are not TextViews do nothing.
        if (widget instanceof TextView) {
            {
                ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
