// Stand-in for MagicIndicator's ColorTransitionPagerTitleView (MagicIndicator is not served by any registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/** Switches between the normal and selected colours as pages are selected. */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
