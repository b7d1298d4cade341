/*
 * Screen with two swipeable tabs, the declaration form from CreateMortgageFragment first and
 * MortgageHistoryFragment second, plus a back icon that closes the activity.
 */
package com.qualalix.huigujia2.ui.mortgage;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class MortgageActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    @Override
    public int getLayoutId() {
        return R.layout.mortgage_activity;
    }

    @Override
    @Nullable
    public String getToolBarTitle() {
        // Returns null, so no toolbar title is supplied.
        return null;
    }

    @Override
    public void initView() {
        setImmerseMode(true);
        initTabLayout();
    }

    @OnClick({R.id.iv_back})
    void onClickBack() {
        finish();
    }

    private void initTabLayout() {
        // Titles and fragments are paired by position, so both lists must keep the same order and
        // length.
        this.tab_layout.setViewPager(this.view_pager, new String[]{"新增申报", "历史申报"}, this.mActivity, new ArrayList<Fragment>(Arrays.asList(CreateMortgageFragment.newInstance(), MortgageHistoryFragment.newInstance())));
        // Marks the first tab as selected at start.
        this.tab_layout.onPageSelected(0);
    }
}
