/*
 * Shows one community's detail screen with two tabs, price and rent, and backs each tab with a
 * fragment built from the community code. The code and name come from the launching intent, which
 * may carry any of three model types. initView then sets up the pager and starts two network
 * requests. Their results are not handed to the fragments directly. They are posted on the default
 * EventBus as CommunityItem2Event and SaleRentRatioEvent, so a fragment must be subscribed to
 * receive them.
 */
package com.qualalix.huigujia2.ui.comm;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.observer.ApiItemsListDataObserver;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsListDataResult;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.event.CommunityItem2Event;
import com.qualalix.huigujia2.event.SaleRentRatioEvent;
import com.qualalix.huigujia2.model.CommunityItem2;
import com.qualalix.huigujia2.model.EnquiryResult2;
import com.qualalix.huigujia2.model.KeyValuePair;
import com.qualalix.huigujia2.model.SaleRentRatio;
import com.qualalix.huigujia2.model.SearchItem2;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.widget.TextTab;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CommunityActivity extends BaseActivity {

    /**
     * Tab labels. Their count drives both the tab strip and the pager's getCount, so adding a
     * label needs a matching case in getItem.
     */
    private String[] mTitles = {"房价", "租金"};

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.building_tab_layout)
    CommonTabLayout building_tab_layout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String mCommName;

    private String mCommCode;

    /**
     * Set only when the screen is launched with an EnquiryResult2; its unit price later overrides
     * the one in the fetched community detail.
     */
    private EnquiryResult2 mEnquiryResult;

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);

        // Each branch below fills the name and code from a different pair of getters. If the extra
        // is absent or is none of these types, both stay null and the requests are made with a
        // null code.
        Serializable serializable = intent.getSerializableExtra("serializable");

        if (serializable instanceof CommunityItem2) {
            CommunityItem2 commItem = (CommunityItem2) serializable;
            mCommName = commItem.getName();
            mCommCode = commItem.getNumber();
        }

        if (serializable instanceof SearchItem2) {
            SearchItem2 searchItem = (SearchItem2) serializable;
            mCommName = searchItem.getName();
            mCommCode = searchItem.getCode();
        }

        if (serializable instanceof EnquiryResult2) {
            mEnquiryResult = (EnquiryResult2) serializable;
            mCommName = mEnquiryResult.getName();
            mCommCode = mEnquiryResult.getCommunity_code();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.building_detail_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        setImmerseMode();
        hideToolBar();
        tv_title.setText(null2Length0(mCommName));
        initViewPager();
        // The two requests run independently and neither waits for the other, so their events can
        // arrive in either order.
        getCommunityDetail(mCommCode);
        getSaleRentRatio(mCommCode);
    }

    @OnClick(R.id.iv_back)
    void onTopLeftClick() {
        onBackPressed();
    }

    private void initViewPager() {
        final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TextTab(mTitles[0]));
        tabs.add(new TextTab(mTitles[1]));
        building_tab_layout.setTabData(tabs);
        // A tab click moves the pager, and the page listener below moves the tab back, so the two
        // stay in step whichever one is touched.
        building_tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With two titles the limit is 1, so the page that is not on screen is kept rather than
        // destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                building_tab_layout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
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
            // Both fragments get the community code read in initExtra; any position past 1 gets a
            // blank Fragment.
            switch (position) {
                case 0:
                    return CommPriceFragment.newInstance(mCommCode);
                case 1:
                    return CommRentFragment.newInstance(mCommCode);
                default:
                    return new Fragment();
            }
        }
    }

    private void getCommunityDetail(String communityCode) {
        ApiService.getCommunityApi()
                .getCommunityDetail(communityCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<CommunityItem2>() {
                    @Override
                    public void onComplete() {
                        // Pairs with showLoadingProgress in onStart. Only this request drives the
                        // loading indicator; the ratio request below shows none.
                        hideLoadingProgress();
                    }

                    @Override
                    @NonNull
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<CommunityItem2> result) {
                        // A failed or empty response yields null rather than skipping the post, so
                        // subscribers hear back from this request either way.
                        CommunityItem2 firstItem = isSuccessAndBodyNotNull(result)
                                ? result.getFirstItem() : null;

                        // For example, when the screen is opened from an enquiry with unit price
                        // 52000, the detail's own unit price is replaced by 52000 before the event
                        // is posted.
                        if (firstItem != null && mEnquiryResult != null) {
                            firstItem.setUnitPrice(mEnquiryResult.getUnit_price());
                        }

                        EventBus.getDefault().post(new CommunityItem2Event(firstItem));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // An error also posts a null item, giving subscribers the same signal as
                        // an empty success.
                        EventBus.getDefault().post(new CommunityItem2Event(null));
                    }
                });
    }

    private void getSaleRentRatio(String communityCode) {
        ApiService.getCommunityApi()
                .getSaleRent(communityCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    @NonNull
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
                        // Only a successful response is posted, with its key-value items wrapped
                        // in a SaleRentRatio. This observer has no onApiError override, and an
                        // unsuccessful result posts no SaleRentRatioEvent.
                        if (isSuccessAndBodyNotNull(result)) {
                            SaleRentRatio saleRentRatio = new SaleRentRatio();
                            saleRentRatio.setData(result.getItems());
                            EventBus.getDefault().post(new SaleRentRatioEvent(saleRentRatio));
                        }
                    }
                });
    }
}
