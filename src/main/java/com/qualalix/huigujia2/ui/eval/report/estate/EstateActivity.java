/*
 * Hosts the two real-estate valuation pages in a ViewPager, with a tab bar above it.
 * MyPagerAdapter.mTitles provides both the tab labels and the page count, so the tabs and the
 * pages stay in step. Listeners on both widgets keep them in sync: selecting a tab moves the
 * pager, and swiping the pager selects the tab.
 */
package com.qualalix.huigujia2.ui.eval.report.estate;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.widget.TextTab;

import java.util.ArrayList;

public class EstateActivity extends BaseActivity {

    @BindView(R.id.tab_layout_estate)
    CommonTabLayout tab_layout;
    @BindView(R.id.viewPager_estate)
    ViewPager viewPager;

    @Override
    public void initView() {

        initViewPager();
    }

    private void initViewPager() {
        // Tab 标题
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        // Tabs are built from the adapter's own title array, so adding a title adds both a tab and
        // a page.
        for (String title : MyPagerAdapter.mTitles) {
            tabList.add(new TextTab(title));
        }
        tab_layout.setTabData(tabList);
        tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // ViewPager
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With two titles the limit is 1, so neither page is destroyed when switching tabs. The AI
        // page's download therefore starts as soon as the activity is shown and is not repeated on
        // revisits.
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager-to-tab sync runs here; the tab-to-pager direction is handled by
                // onTabSelect above.
                tab_layout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_estate;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "不动产估值结果报价";
    }

    private static class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * The order matters: index 0 is the smart valuation page and index 1 is the AI page,
         * matching the cases in getItem.
         */
        private static String[] mTitles = {"智能估值", "AI估值"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return SmartValuationFragment.newInstance();
                case 1:
                    return AIValuationFragment.newInstance();
                default:
                    // No position beyond the two titles is ever requested while getCount returns
                    // 2. An empty Fragment keeps the method from returning null.
                    return new Fragment();
            }
        }
    }
}
