/*
 * Hosts the valuation history screen as swipeable pages under a tab strip, one page per history
 * type the user's permission allows. MyPagerAdapter reads the permission once when it is created
 * and builds an ordered title list. The page count, the page titles, the fragment created for each
 * position and the tab strip's titles are all taken from that same list. Tab taps move the pager,
 * and ViewPagerHelper keeps the strip in step with swipes.
 */
package com.qualalix.huigujia2.ui.eval.history;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.BizPermission;
import com.qualalix.huigujia2.util.MyPermissionUtils;
import com.qualalix.huigujia2.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.jetbrains.annotations.NotNull;

public class EvalHistoryActivity extends BaseActivity {

    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.magic_indicator) MagicIndicator magic_indicator;

    private MyPagerAdapter mPagerAdapter;

    @Override
    public void initView() {
        initViewPager();
        initIndicator();
    }

    private void initViewPager() {
        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        // Keeps every other page alive so switching tabs does not recreate fragments. With one
        // page or none this gives 0 or -1, which ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(mPagerAdapter.getCount() - 1);
    }

    private void initIndicator() {
        final List<String> mTitleDataList = mPagerAdapter.getTitleList();
        // With one tab or none, the tab strip is passed to setGone.
        if (mTitleDataList.size() <= 1) {
            setGone(magic_indicator, false);
        }
        MyCommonNavigator commonNavigator = new MyCommonNavigator(mActivity, new MyCommonNavigator.INavigator() {
            @Override
            public void onTabSelected(int index) {
                viewPager.setCurrentItem(index);
            }

            @NonNull
            @Override
            public List<String> getTitles() {
                // Returns the adapter's own list, so tab index i always names the page at pager
                // position i.
                return mTitleDataList;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Links the strip to the pager's scroll and page-change events, so swipes move the tab
        // highlight.
        ViewPagerHelper.bind(magic_indicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.eval_history_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "估值历史";
    }

    /**
     * The title list decides both the number of pages and their order. Manual history comes before
     * automatic history, and a null permission gives no pages at all.
     */
    private static class MyPagerAdapter extends FragmentPagerAdapter {
        private static final String TITLE_ART_EVAL = "人工估值";
        private static final String TITLE_INTEL_EVAL = "智能估值";
        private List<String> titleList = new ArrayList<>();
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            BizPermission permission = MyPermissionUtils.getPermission();
            if (permission != null) {
                if (permission.isManual_valuation_history()) {
                    titleList.add(TITLE_ART_EVAL);
                }
                if (permission.isAuto_valuation_history()) {
                    titleList.add(TITLE_INTEL_EVAL);
                }
            }
        }

        public List<String> getTitleList() {
            return titleList;
        }

        @Override
        public int getCount() {
            return titleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @NotNull
        @Override
        public Fragment getItem(int position) {
            // The fragment is chosen by title string, not by position, so each page gets the right
            // type whichever titles the permission allows.
            switch (titleList.get(position)) {
                case TITLE_ART_EVAL:
                    return ArtiEvalHistoryFragment.newInstance();
                case TITLE_INTEL_EVAL:
                    return IntelEvalHistoryFragment.newInstance();
                default:
                    // Only reached by a title other than the two constants, which the constructor
                    // never adds.
                    return new Fragment();
            }
        }
    }
}
