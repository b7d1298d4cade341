package com.qualalix.huigujia2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.qualalix.huigujia2.ui.HomeFragment;
import com.qualalix.huigujia2.ui.eval.RiskMonitorFragment;
import com.qualalix.huigujia2.ui.map.MapFragment;
import com.qualalix.huigujia2.ui.me.MeFragment;

/**
 * The pages of MainActivity, one per bottom tab item and in the same order. Position 2 sits under
 * the round speech item, which is not a page: it stays empty and is never shown.
 */
public class MainViewPageAdapter extends FragmentPagerAdapter {

    public MainViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return MapFragment.newInstance();
            case 2:
                return new Fragment();
            case 3:
                return RiskMonitorFragment.newInstance();
            default:
                return MeFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return 5;
    }
}
