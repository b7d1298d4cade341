/*
 * Runs the main screen: a bottom tab bar linked to a view pager, where the round centre tab opens
 * a voice-search dialog instead of staying selected. On start it asks for location permission and
 * starts the location service, watches the located-city live data so a missing city code is looked
 * up once, and fetches and caches the sorted city list only when the cache is empty. It also loads
 * provinces and asks the server whether a newer app version exists. Each network call runs on the
 * IO scheduler, delivers on the main thread and is bound to the activity's destruction.
 */
package com.qualalix.huigujia2.ui;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.qualalix.huigujia2.App;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.adapter.MainViewPageAdapter;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.observer.SimpleApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.AppVersion;
import com.qualalix.huigujia2.model.RegionItem2;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.speech.SpeechFragment;
import com.qualalix.huigujia2.util.CacheUtils;
import com.qualalix.huigujia2.util.CityUtils;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.util.RegionUtils;
import com.qualalix.huigujia2.widget.MyDialog;
import com.qualalix.huigujia2.widget.NewVersionDialog;
import com.qualalix.huigujia2.widget.NoTouchViewPager;
import com.qualalix.huigujia2.widget.SpecialTab;
import com.qualalix.huigujia2.widget.SpecialTabRound;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class MainActivity extends BaseActivity {

    @BindView(R.id.viewPager) NoTouchViewPager viewPager;
    @BindView(R.id.tab) PageNavigationView tab;

    /**
     * Created on the first granted speech request and reused after that, so repeated taps show the
     * same dialog fragment instance.
     */
    private SpeechFragment mSpeechFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarLightMode(mActivity, true);
        BarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.transparent));
        hideToolBar();

        initTabs();
        requestLocationPermission();
        initLocCityObserver();
        // The city list is requested only when the cache is empty; once saved, later launches
        // reuse it and make no request.
        if (ListUtils.isEmpty(CacheUtils.getAllCities2())) {
            getAllCities2();
        }
        RegionUtils.fetchProvinces(mActivity);
        getAppVersion();
    }

    private void initTabs() {
        // Items are indexed 0 to 4 in the order added, so the round speech item is index 2, which
        // the listener below relies on.
        NavigationController navigationController = tab.custom()
                .addItem(newItem(R.drawable.ic_home_normal, R.drawable.ic_home_selected, "首页"))
                .addItem(newItem(R.drawable.ic_map_normal, R.drawable.ic_map_selected, "房价地图"))
                .addItem(newRoundItem(R.drawable.tab_ic_speech, R.drawable.tab_ic_speech, ""))
                .addItem(newItem(R.drawable.ic_risk_normal, R.drawable.ic_risk_selected, "风险监控"))
                .addItem(newItem(R.drawable.ic_me_normal, R.drawable.ic_me_selected, "我的")).build();
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                // Tapping the speech tab puts the selection back on the previous tab and opens the
                // dialog instead, so the bar never stays on index 2; for example, tapping it while
                // on tab 1 reselects tab 1.
                if (index == 2) {
                    navigationController.setSelect(old, true);
                    showSpeechFragment();
                }
            }

            @Override
            public void onRepeat(int index) {
            }
        });

        MainViewPageAdapter adapter = new MainViewPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With N pages, N-1 offscreen plus the current one keeps every page alive, so switching
        // tabs never recreates a page.
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        navigationController.setupWithViewPager(viewPager);
    }

    public void showSpeechFragment() {
        // The permission is requested on every tap. The dialog shows only when it is granted;
        // otherwise a short toast says voice search needs audio recording.
        new RxPermissions(mActivity).request(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    if (mSpeechFragment == null) {
                        mSpeechFragment = SpeechFragment.newInstance();
                    }
                    mSpeechFragment.show(getSupportFragmentManager(), "");
                } else {
                    ToastUtils.showShort("语音搜索需要录音权限");
                }
            }
        });
    }

    /**
     * Differs from newRoundItem only in the tab class; both use the assist color for unchecked
     * text and the accent color for checked text.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        SpecialTab mainTab = new SpecialTab(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(ContextCompat.getColor(mActivity, R.color.textColorAssist));
        mainTab.setTextCheckedColor(ContextCompat.getColor(mActivity, R.color.textColorAccent));
        return mainTab;
    }

    private BaseTabItem newRoundItem(int drawable, int checkedDrawable, String text) {
        SpecialTabRound mainTab = new SpecialTabRound(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(ContextCompat.getColor(mActivity, R.color.textColorAssist));
        mainTab.setTextCheckedColor(ContextCompat.getColor(mActivity, R.color.textColorAccent));
        return mainTab;
    }

    private void requestLocationPermission() {
        // RxPermissions emits true only when both location permissions are granted, so the
        // location service starts only in that case; otherwise a dialog tells the user where to
        // enable location.
        new RxPermissions(mActivity).request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    ((App) getApplication()).locationService.start();
                } else {
                    showLocationPermissionDialog(mActivity);
                }
            }
        });
    }

    /**
     * A one-button notice only; nothing requests the permission again after it is dismissed.
     */
    private void showLocationPermissionDialog(Context context) {
        MyDialog dialog = new MyDialog(context);
        dialog.isTitleShow(true).title("定位未开启")
                .content("请进入系统「设置」›「应用管理」›「示例应用」›「权限管理」›「定位」中打开开关").btnNum(1)
                .btnText("知道了").show();
    }

    private void getAllCities2() {
        ApiService.getRegionApi().getCities()
                .compose(RxSchedulers.ioMain())
                .compose(this.<ApiItemsResult<RegionItem2>>bindUntilDestroy())
                .subscribe(new SimpleApiItemsObserver<RegionItem2>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<RegionItem2> result) {
                        if (isSuccessAndBodyNotNull(result)) {
                            List<RegionItem2> cities = result.getItems();
                            // Sorted before saving so that readers of the cache get an ordered
                            // list. A failed response saves nothing, and the cache then stays
                            // empty, so the next launch asks again.
                            Collections.sort(cities, new RegionItem2.CityComparator());
                            CacheUtils.saveAllCities2(cities);
                        }
                    }
                });
    }

    private void initLocCityObserver() {
        CityUtils.getLocCityLiveData().observe(mActivity, new Observer<RegionItem2>() {

            // One-shot flag kept in the observer. It is set before the lookup, so later emissions,
            // including the one getLocCityInfo posts back, start no second request.
            boolean getLocCityCode;

            @Override
            public void onChanged(@Nullable RegionItem2 cityItem) {
                if (getLocCityCode) {
                    //已获取过城市编码
                    return;
                }
                if (cityItem == null) {
                    return;
                }
                // Only a city whose code is empty starts the lookup. A city that already has a
                // code leaves the flag unset, so a later emission without a code can still trigger
                // one.
                if (TextUtils.isEmpty(cityItem.getCode())) {
                    //没有城市编码
                    getLocCityCode = true;
                    getLocCityInfo(cityItem.getName());
                }
            }
        });
    }

    /**
     * Looks the city up by name and copies the returned city code and province code and name into
     * the object already held by the live data. Nothing changes if the live data has been cleared
     * in the meantime or if the response has no code.
     */
    private void getLocCityInfo(String cityName) {
        ApiService.getRegionApi().getCityCode(cityName)
                .compose(RxSchedulers.ioMain())
                .compose(this.<ApiItemsResult<RegionItem2>>bindUntilDestroy())
                .subscribe(new SimpleApiItemsObserver<RegionItem2>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<RegionItem2> result) {
                        if (isSuccessAndBodyNotNull(result)) {
                            RegionItem2 cityItem = result.getFirstItem();
                            if (cityItem != null) {
                                MutableLiveData<RegionItem2> locCityLiveData = CityUtils.getLocCityLiveData();
                                RegionItem2 locCity = locCityLiveData.getValue();
                                if (locCity != null && !TextUtils.isEmpty(cityItem.getCode())) {
                                    locCity.setCode(cityItem.getCode());
                                    locCity.setProvince_code(cityItem.getProvince_code());
                                    locCity.setProvince_name(cityItem.getProvince_name());
                                    // Posts the same object again so that observers see the new
                                    // code; the observer above ignores this emission because its
                                    // flag is already set.
                                    locCityLiveData.postValue(locCity);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sends the installed version code as a string. The start and completion hooks are left empty.
     */
    private void getAppVersion() {
        String versionCode = String.valueOf(AppUtils.getAppVersionCode());
        ApiService.getMiscApi().getAppVersion(versionCode)
                .compose(RxSchedulers.ioMain())
                .compose(this.<ApiItemsResult<AppVersion>>bindUntilDestroy())
                .subscribe(new ApiItemsObserver<AppVersion>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<AppVersion> result) {
                        AppVersion appVersion = result.getFirstItem();
                        // The dialog shows only when the server's latest code is strictly greater:
                        // installed 12 with latest 13 shows it, latest 12 does not. A response
                        // with no items shows nothing.
                        if (appVersion != null
                                && appVersion.getLatest_version_code() > AppUtils.getAppVersionCode()) {
                            NewVersionDialog dialog = new NewVersionDialog(mActivity, appVersion);
                            dialog.show();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
