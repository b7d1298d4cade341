/*
 * Shows a district's price and rent statistics in two tabs, each backed by a fragment in a
 * ViewPager that stays in step with a tab layout. On start it reads district and city codes and
 * names from the intent, shows the district name in the header, builds the pager and fires three
 * requests. Two of them use the district code (indicators and sale-to-rent ratio) and one uses the
 * city code (city competition). Their results are not handed to a fragment; each is posted as an
 * event on the default EventBus. A district chosen in search returns through onNewIntent and
 * reloads both the requests and the fragments. A city chosen in the picker opens the city detail
 * screen and closes this one.
 */
package com.qualalix.huigujia2.ui.region.district;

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
import com.qualalix.huigujia2.ui.region.city.CityDetailActivity;
import com.qualalix.huigujia2.widget.TextTab;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DistrictDetailActivity extends BaseActivity {
    @BindView(R.id.building_tab_layout)
    CommonTabLayout building_tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_city)
    TextView tv_city;
    /**
     * Created in initViewPager; updateDistrict calls into it, so it must be set before any
     * district update arrives.
     */
    private MyPagerAdapter mPagerAdapter;

    /**
     * The current district and city; they start from the intent extras and are replaced when a
     * search result or picked city comes back.
     */
    private String mDistrictCode;
    private String mDistrictName;
    private String mCityName;
    private String mCityCode;

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        mDistrictCode = intent.getStringExtra("district_code");
        mDistrictName = intent.getStringExtra("district_name");
        mCityName = intent.getStringExtra("city_name");
        mCityCode = intent.getStringExtra("city_code");
    }

    @Override
    public int getLayoutId() {
        // Reuses the city detail layout, which is why the district name goes into the view with id
        // tv_city.
        return R.layout.city_detail_activity;
    }

    @Override
    @Nullable
    public String getToolBarTitle() {
        // No toolbar title, because initView hides the toolbar and the layout's own header shows
        // the name.
        return null;
    }

    @Override
    public void initView() {
        setImmerseMode();
        hideToolBar();
        initDistrictName();
        // The fragments are set up before the first requests go out.
        initViewPager();
        getDistrictIndicator(mDistrictCode, mCityCode);
    }

    /**
     * The three requests run independently, each with its own observer, so one failing does not
     * stop the others from posting their events.
     */
    private void getDistrictIndicator(String districtCode, String cityCode) {
        getHouseIndicator(districtCode);
        getSaleRentRatio(districtCode);
        getCityCompete(cityCode);
    }

    @OnClick(R.id.tv_city)
    void onCityClick() {
        // Request code 100 is the one onActivityResult matches to recognise the city picker's
        // reply.
        ActivityUtils.startActivityForResult(mActivity, CityPickActivity.class, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or otherwise unsuccessful pick changes nothing.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 100 && data != null) {
            Serializable serializableExtra = data.getSerializableExtra("serializable");
            // Only a RegionItem2 extra is acted on; any other payload, or a missing one, is
            // ignored.
            if (serializableExtra instanceof RegionItem2) {
                RegionItem2 item = (RegionItem2) serializableExtra;
                mCityName = item.getName();
                mCityCode = item.getCode();
                Intent intent = new Intent(mActivity, CityDetailActivity.class);
                intent.putExtra("city_code", item.getCode());
                intent.putExtra("city_name", item.getName());
                // CLEAR_TOP with SINGLE_TOP makes Android reuse an existing city detail screen in
                // the task, clearing the activities above it and handing it this intent, instead
                // of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ActivityUtils.startActivity(intent);
                // The district screen closes itself once the city screen is started, so the back
                // stack does not keep a district from the old city.
                onBackPressed();
            }
        }
    }

    @OnClick(R.id.ll_search)
    void onSearchClick() {
        Bundle bundle = new Bundle();
        // The search screen receives the current city code; a district it returns comes back
        // through onNewIntent.
        bundle.putString("city_code", mCityCode);
        ActivityUtils.startActivity(bundle, SearchActivity.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Serializable serializableExtra = intent.getSerializableExtra("serializable");
            if (serializableExtra instanceof SearchItem2) {
                SearchItem2 item = (SearchItem2) serializableExtra;

                // type code 2 marks a district search result
                if (TextUtils.equals(item.getTypeCode(), String.valueOf(2))) {
                    mDistrictCode = item.getCode();
                    mDistrictName = item.getName();
                    mCityCode = item.getCityCode();
                    // The fields are updated first, so later city clicks and searches use the new
                    // district's city code.
                    updateDistrict(mDistrictCode, mDistrictName, mCityCode);
                }
            }
        }
    }

    private void updateDistrict(String districtCode, String districtName, String cityCode) {
        tv_city.setText(null2Length0(districtName));
        getDistrictIndicator(districtCode, cityCode);
        // The events from the new requests and the direct reload of the fragments both carry the
        // new district, so each tab is told about the change.
        mPagerAdapter.updateDistrict(districtCode, cityCode);
    }

    private void initDistrictName() {
        tv_city.setText(null2Length0(mDistrictName));
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        onBackPressed();
    }

    /**
     * Tabs and pages are kept in sync in both directions: choosing a tab moves the pager, and
     * swiping the pager selects the tab.
     */
    private void initViewPager() {
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TextTab("房价"));
        tabs.add(new TextTab("租金"));
        building_tab_layout.setTabData(tabs);
        building_tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mDistrictCode, mCityCode, mCityName);
        viewPager.setAdapter(mPagerAdapter);
        // With two pages the limit is 1, so both fragments stay alive and both can be reloaded by
        // updateDistrict, even the tab not on screen.
        viewPager.setOffscreenPageLimit(mPagerAdapter.getCount() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                building_tab_layout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    /**
     * This is the only request that shows the loading indicator. It opens in onStart and closes in
     * onComplete, and only the first item of the response is posted.
     */
    private void getHouseIndicator(String districtCode) {
        ApiService.getDistrictHouseApi().getDistrictHouseIndicator(districtCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<HousePriceRentIndicator>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        showLoadingProgress();
                    }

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
                    public void onApiSuccess(ApiItemsResult<HousePriceRentIndicator> response) {
                        if (isSuccessAndBodyNotNull(response)) {
                            HousePriceRentIndicator indicatorBean = response.getFirstItem();
                            EventBus.getDefault().post(new HousePriceRentIndicatorEvent(indicatorBean));
                        }
                    }
                });

    }

    /**
     * The key-value pairs from the response are wrapped in a SaleRentRatio model before being
     * posted.
     */
    private void getSaleRentRatio(String districtCode) {
        ApiService.getDistrictHouseApi().getHouseSaleRent(districtCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> response) {
                        if (isSuccessAndBodyNotNull(response)) {
                            SaleRentRatio model = new SaleRentRatio();
                            model.setData(response.getItems());
                            EventBus.getDefault().post(new SaleRentRatioEvent(model));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                    }
                });
    }

    /**
     * Competition data is looked up by city, so on a district change it uses the city code of the
     * new district.
     */
    private void getCityCompete(String cityCode) {
        ApiService.getCityHouseApi().getCityCompete(cityCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<CityCompeteInfo>() {
                    @Override
                    public void onStart(Disposable disposable) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<CityCompeteInfo> response) {
                        if (isSuccessAndBodyNotNull(response)) {
                            CityCompeteInfo model = response.getFirstItem();
                            EventBus.getDefault().post(new CityCompeteInfoEvent(model));
                        }
                    }
                });
    }

    /**
     * Serves the price fragment at position 0 and the rent fragment at position 1, built from the
     * codes given at construction. It keeps references to both so updateDistrict can reload them
     * in place.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private String[] mTitles = new String[]{"房价", "租金"};
        private String districtCode;
        private String cityCode;
        private String cityName;
        private DistrictHousePriceFragment priceFragment;
        private DistrictHouseRentFragment rentFragment;

        MyPagerAdapter(FragmentManager fm, String districtCode, String cityCode, String cityName) {
            super(fm);
            this.districtCode = districtCode;
            this.cityCode = cityCode;
            this.cityName = cityName;
        }

        void updateDistrict(String districtCode, String cityCode) {
            // A fragment the FragmentManager restores by itself never passes through getItem.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof DistrictHousePriceFragment) {
                    priceFragment = (DistrictHousePriceFragment) f;
                }
                if (f instanceof DistrictHouseRentFragment) {
                    rentFragment = (DistrictHouseRentFragment) f;
                }
            }
            // A fragment that has not been created yet is skipped rather than reloaded.
            if (priceFragment != null) {
                priceFragment.loadData(districtCode, cityCode);
            }
            if (rentFragment != null) {
                rentFragment.loadData(districtCode, cityCode);
            }
        }

        @Override
        public int getCount() {
            // Two titles give two pages, matching the two tabs built in initViewPager.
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
                    // The reference is stored as the fragment is built, so updateDistrict can
                    // reach it even before the scan finds it.
                    priceFragment = DistrictHousePriceFragment.newInstance(districtCode, cityName, cityCode);
                    return priceFragment;
                case 1:
                    rentFragment = DistrictHouseRentFragment.newInstance(districtCode, cityName, cityCode);
                    return rentFragment;
                // Covers positions other than 0 and 1, which a count of 2 does not produce.
                default:
                    return new Fragment();
            }
        }

    }
}
