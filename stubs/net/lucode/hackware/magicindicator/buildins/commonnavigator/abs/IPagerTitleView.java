// Stand-in for MagicIndicator's IPagerTitleView (MagicIndicator is not served by any registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title view; implementations are Views. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
