/*
 * Carries a fixed title into a tab layout; the title is set once in the constructor and nothing
 * changes it.
 */
package com.qualalix.huigujia2.widget;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab for CommonTabLayout; both icons are 0.
 */
public class TextTab implements CustomTabEntity {

    private String title;

    public TextTab(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
