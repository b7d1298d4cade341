// Stand-in for Album's Widget (the served Album 2.1.3 is built on the old support library).
package com.yanzhenjie.album.api.widget;

import android.content.Context;
import android.graphics.Color;

/** Title and bar colours of the album screens. */
public class Widget {
    private final String mTitle;
    private final int mStatusBarColor;
    private final int mToolBarColor;

    private Widget(Builder builder) {
        mTitle = builder.mTitle;
        mStatusBarColor = builder.mStatusBarColor;
        mToolBarColor = builder.mToolBarColor;
    }

    public static Builder newDarkBuilder(Context context) {
        // The context goes unused here and both bar colours start black, whereas Album's own dark
        // builder takes its starting colours from the context.
        return new Builder();
    }

    public String getTitle() {
        return mTitle;
    }

    public int getStatusBarColor() {
        return mStatusBarColor;
    }

    public int getToolBarColor() {
        return mToolBarColor;
    }

    public static class Builder {
        private String mTitle = "";
        private int mStatusBarColor = Color.BLACK;
        private int mToolBarColor = Color.BLACK;

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder statusBarColor(int color) {
            mStatusBarColor = color;
            return this;
        }

        public Builder toolBarColor(int color) {
            mToolBarColor = color;
            return this;
        }

        public Widget build() {
            return new Widget(this);
        }
    }
}
