/*
 * Shows enquiry history as swipeable pages under a tab indicator. A standard residential list is
 * always present, and an industrial property list is added only when the user's permission allows
 * industry valuation. initView builds the pager adapter first because its constructor fills the
 * static title list that the indicator then reads. Reversing the two calls would give the
 * indicator a null list on first open, or a stale list from an earlier adapter. Tapping a tab
 * moves the pager, and ViewPagerHelper moves the indicator when the user swipes.
 */
package com.qualalix.huigujia2.ui.eval.enquiry.history;

import android.view.View;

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

public class EnquiryHistoryActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    @BindView(R.id.viewPager)
    ViewPager viewPager;



    @Override
    public void initView() {
        initViewPager();
        initIndicator();
    }
    private void initViewPager() {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps every page except the current one alive. With 2 pages the limit is 1, so both
        // fragments stay loaded. With one page the value is 0, which is below ViewPager's default.
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
    }

    private void initIndicator() {
        List<String> mTitleDataList = MyPagerAdapter.mTitleList;
        MyCommonNavigator navigator = new MyCommonNavigator(
                mActivity, new MyCommonNavigator.INavigator() {
            @Override
            public void onTabSelected(int index) {
                viewPager.setCurrentItem(index);
            }
            @Override
            @NonNull
            public List<String> getTitles() {
                return mTitleDataList;
            }
        });
        magic_indicator.setNavigator(navigator);
        ViewPagerHelper.bind(magic_indicator, viewPager);
        viewPager.setCurrentItem(0);
        // With only the residential page present, a single tab would add nothing, so the indicator
        // is hidden.
        if (mTitleDataList != null && mTitleDataList.size() < 2) {
            magic_indicator.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.enquiry_history_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "询价历史";
    }

    private static class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * This list is static so the activity can read the titles without holding the adapter.
         * Each new adapter replaces it.
         */
        private static List<String> mTitleList;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            mTitleList = new ArrayList<>();
            mTitleList.add("标准住宅");
            BizPermission permission = MyPermissionUtils.getPermission();
            // A missing permission object counts as no industrial access, which leaves one tab.
            if (permission != null && permission.isIndustry_valuation()) {
                mTitleList.add("工业地产");
            }
        }
        @Override
        public int getCount() {
            return mTitleList.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
        @Override
        @NotNull
        public Fragment getItem(int position) {
            // Positions follow the title list order: 0 is residential with type "1", and 1 is
            // industrial. Any other position gets an empty fragment, but getCount never goes past
            // two.
            switch (position) {
                case 0: return EnquiryHistoryFragment.newInstance("1");
                case 1: return IndustryEnquiryHistoryFragment.newInstance();
                default: return new Fragment();
            }
        }
    }
}
