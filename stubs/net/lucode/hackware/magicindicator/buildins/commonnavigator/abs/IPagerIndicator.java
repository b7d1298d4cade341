// Stand-in for MagicIndicator's IPagerIndicator (MagicIndicator is not served by any registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/** An indicator view drawn over the titles; implementations are Views. */
public interface IPagerIndicator {
    void onPageSelected(View selectedTitle);
}
