/*
 * Pages one SubNewsFragment per news section in a ViewPager and lets callers replace the whole
 * section list. setSections raises a generation counter, so getItemId gives every page a new id
 * and getItemPosition reports every old page as gone. Together these force fresh fragments for the
 * new list.
 */
package com.qualalix.huigujia2.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.qualalix.huigujia2.model.NameCodePair;
import com.qualalix.huigujia2.ui.news.SubNewsFragment;

import java.util.List;

public class NewsFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<NameCodePair> sections;

    private int generation;

    public NewsFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public List<NameCodePair> getSections() {
        return sections;
    }

    public void setSections(List<NameCodePair> sections) {
        this.sections = sections;
        generation++;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The generation goes in the high 32 bits and the position in the low bits: generation 2
        // and position 3 give (2 << 32) | 3 = 8589934595.
        return ((long) generation << 32) | position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment each time. FragmentPagerAdapter calls this only when it has no
        // fragment for that item id yet.
        return SubNewsFragment.newInstance(sections.get(position));
    }

    @Override
    public int getCount() {
        // There are zero pages until setSections is first called with a list.
        return sections == null ? 0 : sections.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return sections.get(position).getName();
    }

}
