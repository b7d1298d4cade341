// Stand-in for PagerBottomTabStrip's NavigationController (the library is not served by any registry).
package me.majiajie.pagerbottomtabstrip;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

/**
 * Tracks the checked tab, starting at 0. Tapping another tab selects it and tells the listeners;
 * tapping the checked one reports a repeat. A listener that selects another tab ends the
 * notification of the selection it was told about.
 */
public class NavigationController {
    private final List<BaseTabItem> mItems;
    private final List<OnTabItemSelectedListener> mListeners = new ArrayList<>();
    private int mSelected = -1;

    NavigationController(List<BaseTabItem> items) {
        mItems = items;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == mSelected) {
                        for (OnTabItemSelectedListener l : new ArrayList<>(mListeners)) {
                            l.onRepeat(index);
                        }
                    } else {
                        setSelect(index, true);
                    }
                }
            });
        }
        setSelect(0, false);
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        mListeners.add(listener);
    }

    public void setSelect(int index, boolean listener) {
        if (index < 0 || index >= mItems.size() || index == mSelected) {
            return;
        }
        int old = mSelected;
        mSelected = index;
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setChecked(i == index);
        }
        if (listener) {
            for (OnTabItemSelectedListener l : new ArrayList<>(mListeners)) {
                if (mSelected != index) {
                    break;
                }
                l.onSelected(index, old);
            }
        }
    }

    /** Tab selections turn the pager's pages, and page changes check the matching tab. */
    public void setupWithViewPager(final ViewPager viewPager) {
        addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                viewPager.setCurrentItem(index, false);
            }

            @Override
            public void onRepeat(int index) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelect(position, false);
            }
        });
        setSelect(viewPager.getCurrentItem(), false);
    }
}
