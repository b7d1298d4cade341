/*
 * Shows housing figures for one city on two tabbed pages, price and rent. The city comes in
 * through the city_code and city_name extras and can later change by three routes: the city picker
 * result, a search item delivered to onNewIntent, or plain city extras in a new intent. Each route
 * goes through updateCity, which refreshes the title, pushes the city into the pager fragments and
 * repeats the three indicator requests. Those requests publish their results as EventBus events
 * instead of handing them to the fragments directly.
 */
package com.qualalix.huigujia2.ui.region.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiItemsListDataObserver;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsListDataResult;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.event.CityCompeteInfoEvent;
import com.qualalix.huigujia2.event.HousePriceRentIndicatorEvent;
import com.qualalix.huigujia2.event.SaleRentRatioEvent;
import com.qualalix.huigujia2.model.CityCompeteInfo;
import com.qualalix.huigujia2.model.HousePriceRentIndicator;
import com.qualalix.huigujia2.model.KeyValuePair;
import com.qualalix.huigujia2.model.RegionItem2;
import com.qualalix.huigujia2.model.SaleRentRatio;
import com.qualalix.huigujia2.model.SearchItem2;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.common.CityPickActivity;
import com.qualalix.huigujia2.ui.common.SearchActivity;
import com.qualalix.huigujia2.widget.TextTab;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CityDetailActivity extends BaseActivity {
    /***
     * Tab
     */
    @BindView(R.id.building_tab_layout)
    CommonTabLayout building_tab_layout;

    @BindView(R.id.tv_city)
    TextView tv_city;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Created in initViewPager. updateCity dereferences it, so it must exist before any city
     * change arrives.
     */
    private MyPagerAdapter mPagerAdapter;
    private String mCityCode;//城市code
    private String mCityName;//城市名

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        mCityCode = intent.getStringExtra("city_code");
        mCityName = intent.getStringExtra("city_name");
    }

    @Override
    public void initView() {
        setImmerseMode();
        hideToolBar();
        initCityName();//城市名
        // initViewPager runs before getCityIndicator and before any later updateCity call, so the
        // adapter is ready when the city changes.
        initViewPager();//房价，租金适配
        // The first requests use the city from the launching intent; a missing city_code extra is
        // passed on as null.
        getCityIndicator(mCityCode);
    }

    /**
     * Starts three independent requests for the same city. Their replies may arrive in any order,
     * and each posts its own event.
     */
    private void getCityIndicator(String cityCode) {
        getCityHouseIndicator(cityCode);//城市房屋指示器
        getSaleRentRatio(cityCode);//销售租赁比
        getCityCompete(cityCode);//城市竞争
    }

    @OnClick(R.id.tv_city)
    void onCityClick() {//点击城市
        // Request code 100 ties the picker's reply to the check in onActivityResult.
        ActivityUtils.startActivityForResult(
                mActivity,
                CityPickActivity.class,
                100
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current city untouched.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 100 && data != null) {
            Serializable object = data.getSerializableExtra("serializable");
            // The picker's region must arrive under the "serializable" key as a RegionItem2;
            // anything else is ignored.
            if (object instanceof RegionItem2) {
                RegionItem2 item = (RegionItem2) object;
                mCityName = item.getName();
                mCityCode = item.getCode();
                updateCity(mCityCode, mCityName);
            }
        }
    }

    private void updateCity(String cityCode, String cityName) {
        tv_city.setText(null2Length0(cityName));//设置城市名
        mPagerAdapter.updateCity(cityCode, cityName);
        getCityIndicator(cityCode);
    }

    /***
     * 跳到搜索界面
     */
    @OnClick(R.id.iv_search)
    void onSearchClick() {
        Bundle bundle = new Bundle();
        // Passes the current city code to the search screen under the same key this activity
        // reads.
        bundle.putString("city_code", mCityCode);
        ActivityUtils.startActivity(bundle, SearchActivity.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra("serializable");
            if (serializable instanceof SearchItem2) {
                SearchItem2 item = (SearchItem2) serializable;
                // A search item switches the city only when its type code equals the string "1".
                // Any other search item leaves the city as it is, and the city extras are not
                // checked in that case.
                if (TextUtils.equals(item.getTypeCode(), String.valueOf(1))) {
                    mCityName = item.getName();
                    mCityCode = item.getCode();
                    updateCity(mCityCode, mCityName);
                }
            } else if (intent.hasExtra("city_code")) {
                // A city picked on the district page comes as city_code and city_name alone.
                mCityName = intent.getStringExtra("city_name");
                mCityCode = intent.getStringExtra("city_code");
                updateCity(mCityCode, mCityName);
            }
        }
    }

    private void initCityName() {
        tv_city.setText(null2Length0(mCityName));
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        onBackPressed();
    }

    private void initViewPager() {
        final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        {
            TextTab entity = new TextTab("房价");
            mTabEntities.add(entity);
        }
        {
            TextTab entity = new TextTab("租金");
            mTabEntities.add(entity);
        }
        // Tab order must match the pager's page order, price then rent, because the listeners
        // below map positions one to one.
        building_tab_layout.setTabData(mTabEntities);
        building_tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager; onPageSelected below mirrors swipes back to the
                // tabs, so both stay in step.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mCityCode, mCityName);
        viewPager.setAdapter(mPagerAdapter);//适配器
        // With two pages the limit is 1, so both fragments stay alive and a city change can reach
        // both.
        viewPager.setOffscreenPageLimit(mPagerAdapter.getCount() - 1);        // 设置预加载页数
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                building_tab_layout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    /**
     * 获取城市房屋指示器
     */
    private void getCityHouseIndicator(String cityCode) {
        ApiService.getCityHouseApi().getCityHouseIndicator(cityCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<HousePriceRentIndicator>() {
                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<HousePriceRentIndicator> result) {
                        if (isSuccessAndBodyNotNull(result)) {
                            // Only the first item of the result is posted.
                            EventBus.getDefault().post(
                                    new HousePriceRentIndicatorEvent(
                                            result.getFirstItem()
                                    )
                            );
                        }
                    }
                });
    }

    /**
     * 销售租赁比
     */
    private void getSaleRentRatio(String cityCode) {//获得销售租赁
        ApiService.getCityHouseApi().getHouseSaleRent(cityCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                    }

                    @Override
                    public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
                        if (isSuccessAndBodyNotNull(result)) {
                            // The whole key-value list becomes the data of a single SaleRentRatio.
                            SaleRentRatio ratio = new SaleRentRatio();
                            ratio.setData(result.getItems());
                            EventBus.getDefault().post(new SaleRentRatioEvent(ratio));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 城市竞争
     */
    private void getCityCompete(String cityCode) {
        ApiService.getCityHouseApi().getCityCompete(cityCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<CityCompeteInfo>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<CityCompeteInfo> result) {
                        if (isSuccessAndBodyNotNull(result)) {
                            EventBus.getDefault().post(
                                    new CityCompeteInfoEvent(
                                            result.getFirstItem()
                                    )
                            );
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        // No title is needed, because initView hides the toolbar.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.city_detail_activity;
    }

    /**
     * Keeps the fragments it creates so that a city change can reload them directly. Each stays
     * null until the pager first asks for that position or the FragmentManager restores it.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] mTitles = {
                "房价", "租金"
        };
        /**
         * Kept current by updateCity, so fragments that getItem creates later start with the
         * latest city.
         */
        private String cityCode;
        private String cityName;
        CityHousePriceFragment priceFragment;//房屋价格
        CityHouseRentFragment rentFragment;//房屋租赁

        MyPagerAdapter(FragmentManager fm, String cityCode, String cityName) {
            super(fm);
            this.cityCode = cityCode;
            this.cityName = cityName;
        }

        /**
         * Finds fragments by class in the activity's FragmentManager. If several of one class
         * exist, the last one found is kept.
         */
        void updateCity(String cityCode, String cityName) {
            this.cityCode = cityCode;
            this.cityName = cityName;
            // Fragments the FragmentManager restored by itself never pass through getItem.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof CityHousePriceFragment) {
                    priceFragment = (CityHousePriceFragment) f;
                }
                if (f instanceof CityHouseRentFragment) {
                    rentFragment = (CityHouseRentFragment) f;
                }
            }
            // A fragment that does not exist yet is skipped; getItem will create it with the new
            // city.
            if (priceFragment != null) {
                priceFragment.loadData(cityCode, cityName);
            }
            if (rentFragment != null) {
                rentFragment.loadData(cityCode, cityName);
            }
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions past the two titles would throw, but getCount limits the pager to
            // positions 0 and 1.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    priceFragment = CityHousePriceFragment.newInstance(cityCode, cityName);
                    return priceFragment;
                case 1:
                    rentFragment = CityHouseRentFragment.newInstance(cityCode, cityName);
                    return rentFragment;
                default:
                    // Not reached while getCount returns 2.
                    return new Fragment();
            }
        }
    }
}
