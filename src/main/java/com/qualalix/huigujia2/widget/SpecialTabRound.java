package com.qualalix.huigujia2.widget;

import android.content.Context;

/**
 * The raised centre item of the bottom bar: a SpecialTab with a bigger icon.
 */
public class SpecialTabRound extends SpecialTab {

    public SpecialTabRound(Context context) {
        super(context);
    }

    @Override
    protected int getIconSizeDp() {
        return 44;
    }
}
