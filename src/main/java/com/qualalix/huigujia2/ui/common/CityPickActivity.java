/*
 * Lets the user pick a city, or in district mode a district of a city, and returns the choice to
 * the caller through setResult with RESULT_OK and the extra "serializable". The city list comes
 * from CacheUtils and is fetched from the region API when that cache is empty. Typing in the
 * search box filters the loaded cities. Tapping a city either finishes at once or, when the
 * "pick_district" extra is true, opens a district panel whose lists are fetched once per city and
 * kept in a map. A global layout listener detects the soft keyboard and shows a popup above it
 * with a voice trigger, and recognized speech is written into the search box, which filters again.
 */
package com.qualalix.huigujia2.ui.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.adapter.CityPickAdapter2;
import com.qualalix.huigujia2.adapter.SearchCityHistoryAdapter2;
import com.qualalix.huigujia2.adapter.decoration.CitySectionItemDecoration2;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.RegionItem2;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.util.CacheUtils;
import com.qualalix.huigujia2.util.CityUtils;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.util.SpeechEngine;
import com.qualalix.huigujia2.widget.MyRecordTriggerView;
import com.qualalix.huigujia2.widget.MySideIndexBar;
import com.qualalix.huigujia2.widget.RecordTriggerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class CityPickActivity extends BaseActivity {
    // 是否正在显示软键盘（防止重复显示/隐藏）
    private boolean mIsSoftKeyBoardShowing = false;
    // 软键盘顶上的弹窗
    private PopupWindow mSoftKeyboardTopPopupWindow;
    // 软键盘顶上弹窗中的提示文字
    private TextView tv_speech_content;
    // 所有城市列表
    private CityPickAdapter2 mCityAdapter;
    // 搜索城市列表
    private CityPickAdapter2 mSearchResultAdapter;
    // 语音识别工具类
    private SpeechEngine mSpeechEngine;
    /** 面板容器 */
    private View layout_dialog_container;
    /** 面板 */
    private View layout_dialog;
    // 是否用于选择区域/风险/地图：true - 风险（显示区域）；false - 地图/默认（无区域）
    private boolean mIsRisk;
    /**
     * City whose districts are currently listed; onShowDistricts sets it and the district click
     * handler attaches it to the tapped district, so the result carries both city and district.
     */
    private RegionItem2 mSelectedCity;
    // 区域数据缓存（key - 城市，值 - 区域列表）
    private Map<RegionItem2, List<RegionItem2>> mDistrictMap2 = new HashMap<>();
    @BindView(R.id.recycler_view) RecyclerView recycler_view;
    @BindView(R.id.cp_side_index_bar) MySideIndexBar cp_side_index_bar;
    @BindView(R.id.layout_content) ViewGroup layout_content;
    @BindView(R.id.cp_overlay) TextView cp_overlay;
    @BindView(R.id.rv_search_result) RecyclerView rv_search_result;
    @BindView(R.id.et_search) EditText et_search;
    @BindView(R.id.iv_clear_input) ImageView iv_clear_input;
    @BindView(R.id.layout_district) View layout_district;
    @BindView(R.id.rv_district) RecyclerView rv_district;
    private CityPickAdapter2 mDistrictAdapter2;
    /**
     * Built with the header count so section labels skip the two header rows; getCities2 gives it
     * the new list whenever cities are refetched.
     */
    private CitySectionItemDecoration2 mSectionItemDecoration;

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        // 是否用于选择区域/风险/地图：true - 风险（显示区域）；false - 地图/默认（无区域）
        mIsRisk = intent.getBooleanExtra("pick_district", false);
    }

    @Override
    public void initView() {
        // The adapter starts with whatever is cached, possibly nothing; getCities2 then replaces
        // that data and the decoration's data when the response arrives.
        List<RegionItem2> allCities = CacheUtils.getAllCities2();
        if (ListUtils.isEmpty(allCities)) {
            getCities2();
        }
        recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
        mCityAdapter = new CityPickAdapter2(allCities);
        mCityAdapter.bindToRecyclerView(recycler_view);
        mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RegionItem2 city = mCityAdapter.getItem(position);
                if (city == null) {
                    return;
                }
                // District mode keeps the city and opens the district panel; city mode clears the
                // selection and finishes immediately with the city.
                if (mIsRisk) {// 风险（显示区域）
                    mSelectedCity = city;
                    onShowDistricts(city);
                } else {
                    mSelectedCity = null;
                    onCityClick(city);
                }
            }
        });
        // Header 1（定位城市）
        View locCityView = LayoutInflater.from(mActivity).inflate(R.layout.city_pick_header_loc_city, recycler_view, false);
        // Headers sit at fixed indexes 0 and 1, and getHeaderLayoutCount below counts them for the
        // section decoration.
        mCityAdapter.addHeaderView(locCityView, 0);
        TextView tv_loc_city = locCityView.findViewById(R.id.tv_loc_city);
        tv_loc_city.setText(null2Length0(CityUtils.getLocatingCityName()));
        tv_loc_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the location header does nothing while no locating city is known.
                if (CityUtils.getLocatingCity() != null) {
                    if (mIsRisk) {// 风险（显示区域）
                        onShowDistricts(CityUtils.getLocatingCity());
                    } else {
                        onCityClick(CityUtils.getLocatingCity());
                    }
                }
            }
        });
        // Header 2（搜索历史）
        View searchHistroyView = LayoutInflater.from(mActivity).inflate(R.layout.city_pick_header_search_history, recycler_view, false);
        mCityAdapter.addHeaderView(searchHistroyView, 1);
        RecyclerView rv_search_history = searchHistroyView.findViewById(R.id.rv_search_history);
        rv_search_history.setLayoutManager(new GridLayoutManager(mActivity, 3));
        List<RegionItem2> histroyCities = mIsRisk ? CacheUtils.getRiskSearchCities() : CacheUtils.getMapSearchCities();
        // Only the first three history entries are shown, which fills one row of the three-column
        // grid; because the cache methods put the newest city first, a history of five cities
        // shows the three most recent.
        List<RegionItem2> results = StreamSupport.stream(histroyCities).limit(3).collect(Collectors.toList());
        final SearchCityHistoryAdapter2 mSearchHistoryAdapter = new SearchCityHistoryAdapter2(results);
        mSearchHistoryAdapter.bindToRecyclerView(rv_search_history);
        mSearchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RegionItem2 city = mSearchHistoryAdapter.getItem(position);
                if (city == null) {
                    return;
                }
                if (mIsRisk) {// 风险（显示区域）
                    // onShowDistricts records the city itself, so this path needs no separate
                    // assignment of mSelectedCity.
                    onShowDistricts(city);
                } else {
                    onCityClick(city);
                }
            }
        });

        cp_side_index_bar.setNavigationBarHeight(BarUtils.getNavBarHeight());

        mSectionItemDecoration =
                new CitySectionItemDecoration2(mActivity, allCities, mCityAdapter.getHeaderLayoutCount());
        // Index 0 places the section decoration first among this list's decorations.
        recycler_view.addItemDecoration(mSectionItemDecoration, 0);

        // 设置右侧 SideIndexBar
        cp_side_index_bar.setOverlayTextView(cp_overlay)
                .setOnIndexChangedListener(new MySideIndexBar.OnIndexTouchedChangedListener() {

                    @Override
                    public void onIndexChanged(String tag, int position) {
                        // Jumps the main list to the first city of the touched index letter; the
                        // overlay TextView shows that letter meanwhile.
                        mCityAdapter.scrollToSection(tag);
                    }
                });

        // 搜索结果列表
        rv_search_result.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts with no data; afterInputChanged fills it on each edit.
        mSearchResultAdapter = new CityPickAdapter2(null);
        mSearchResultAdapter.bindToRecyclerView(rv_search_result);
        mSearchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RegionItem2 city = mSearchResultAdapter.getItem(position);
                if (city == null) {
                    return;
                }
                if (mIsRisk) {// 风险（显示区域）
                    onShowDistricts(city);
                } else {
                    onCityClick(city);
                }
            }
        });
        // Registered on the decor view, so it runs after every layout pass of the window; the
        // keyboard is detected from the visible frame rather than from focus events.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardOnGlobalChangeListener());

        // Created once here and stopped and released in onDestroy.
        initSpeechEngine(mActivity);

        // 区域选择列表
        rv_district.setLayoutManager(new LinearLayoutManager(mActivity));
        mDistrictAdapter2 = new CityPickAdapter2(null);
        mDistrictAdapter2.bindToRecyclerView(rv_district);
        mDistrictAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RegionItem2 district = mDistrictAdapter2.getItem(position);
                if (district == null) {
                    return;
                }
                // 点击区域，设置城市字段和区域字段
                district.setCity(mSelectedCity);
                onDistrictClick(district);
            }
        });
    }

    /**
     * Moves the city to the front of the city-mode history, dropping null entries and any entry
     * with the same name; for example [A, B, C] with B picked becomes [B, A, C]. This method does
     * not trim the list; the header shows only the first three.
     */
    private void cacheMapCityHistory(@NonNull RegionItem2 city) {
        List<RegionItem2> cached = StreamSupport.stream(CacheUtils.getMapSearchCities())
                .filter(item -> item != null && !TextUtils.equals(item.getName(), city.getName())).collect(Collectors.toList());
        cached.add(0, city);
        CacheUtils.saveMapSearchCities(cached);// 缓存历史记录
    }

    /**
     * Same move-to-front by name for the district-mode history, which stores cities, not
     * districts.
     */
    private void cacheRiskCityHistory(@NonNull RegionItem2 city) {
        List<RegionItem2> cached = StreamSupport.stream(CacheUtils.getRiskSearchCities())
                .filter(item -> item != null && !TextUtils.equals(item.getName(), city.getName())).collect(Collectors.toList());
        cached.add(0, city);
        CacheUtils.saveRiskSearchCities(cached);
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterInputChanged(Editable s) {
        // Runs after every edit, including text set by clearing or by speech recognition.
        String str = s.toString();
        List<RegionItem2> results = null;
        // Empty text hides the clear button and results, and null is passed to setNewData below so
        // the old matches are cleared.
        if (TextUtils.isEmpty(str)) {
            iv_clear_input.setVisibility(View.GONE);
            rv_search_result.setVisibility(View.GONE);
        } else {
            iv_clear_input.setVisibility(View.VISIBLE);
            rv_search_result.setVisibility(View.VISIBLE);
            results = new LinkedList<>();
            // getData holds only city items, not the header views, so the filter scans every
            // loaded city in list order.
            List<RegionItem2> all = mCityAdapter.getData();
            for (RegionItem2 item : all) {
                if (item == null) {
                    continue;
                }
                String name = item.getName();
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                // Plain case-sensitive substring match; typing a single character lists every city
                // whose name contains it, keeping the main list's order.
                if (name.contains(str)) {
                    results.add(item);
                }
            }
        }
        mSearchResultAdapter.setNewData(results);
    }

    @OnClick(R.id.et_search)
    void onInputClick() {
        // Focusing the search box hides any open district panel so it does not cover the results.
        layout_district.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_clear_input)
    void onClearInputClick() {
        // Setting empty text triggers afterInputChanged, which hides the results list.
        et_search.setText("");
    }

    /**
     * Reached only in city mode: records the city in the city-mode history, then returns it to the
     * caller and closes.
     */
    private void onCityClick(@NonNull RegionItem2 city) {
        cacheMapCityHistory(city);
        Intent data = new Intent();
        data.putExtra("serializable", city);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void onDistrictClick(@NonNull RegionItem2 district) {
        // A district without a city skips the history update but is still returned.
        if (district.getCity() != null) {
            cacheRiskCityHistory(district.getCity());
        }
        Intent data = new Intent();
        data.putExtra("serializable", district);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Acts only while the popup is showing; clearing the reference makes the next keyboard
     * appearance inflate a fresh popup, and hiding the keyboard stops the listener from reopening
     * it.
     */
    private void closePopupWindow() {
        if (mSoftKeyboardTopPopupWindow != null && mSoftKeyboardTopPopupWindow.isShowing()) {
            mSoftKeyboardTopPopupWindow.dismiss();
            mSoftKeyboardTopPopupWindow = null;
            KeyboardUtils.hideSoftInput(mActivity);
        }
    }

    /**
     * Translucent backdrop with a visible panel while recording, transparent and invisible
     * otherwise; does nothing before the popup view has been inflated.
     */
    private void setDialogVisible(boolean visible) {
        if (layout_dialog_container != null && layout_dialog != null) {
            int bg_res_id = visible ? R.color.translucent : R.color.transparent;
            layout_dialog_container.setBackgroundResource(bg_res_id);
            layout_dialog.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * width and height are the x and y offsets passed to showAtLocation and vHeight is the popup
     * height; a popup that is already showing is only moved.
     */
    private void showKeyboardTopPopupWindow(int width, int height, int vHeight) {
        if (mSoftKeyboardTopPopupWindow != null && mSoftKeyboardTopPopupWindow.isShowing()) {
            updateKeyboardTopPopupWindow(width, height);
            return;
        }
        //设置contentView
        View view = getLayoutInflater().inflate(R.layout.soft_keyboard_top_tool_view, null);
        /** 蒙纱容器 */
        layout_dialog_container = view.findViewById(R.id.layout_dialog_container);
        /** 面板 */
        layout_dialog = view.findViewById(R.id.layout_dialog);
        // The panel starts hidden and appears only once recording starts.
        setDialogVisible(false);
        // Tapping the backdrop closes both the popup and the keyboard.
        layout_dialog_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });
        tv_speech_content = view.findViewById(R.id.tv_speech_content);
        tv_speech_content.setText("说出你要搜索的城市");
        MyRecordTriggerView tv_speech = view.findViewById(R.id.tv_speech);
        tv_speech.setOnTriggerListener(new RecordTriggerView.OnTriggerListener() {
            @Override
            public void onStateChange(int state) {
                // State 1 starts recording; states 0, 2 and 3 all stop the microphone and hide the
                // panel here, so any difference between cancelling and submitting must come from
                // SpeechEngine.
                switch (state) {
                    case 0:
                        // 滑出范围，取消本次录音
                        Logger.e("滑出范围，取消本次录音");
                        mSpeechEngine.stopRecordMic();
                        setDialogVisible(false);
                        break;
                    case 1:
                        // 进入范围，开始录音
                        new RxPermissions(mActivity).request(Manifest.permission.RECORD_AUDIO)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            Logger.w("有效，开始录音");
                                            setDialogVisible(true);
                                            mSpeechEngine.startRecord();
                                        } else {
                                            ToastUtils.showShort("语音搜索需要录音权限");
                                        }
                                    }
                                });
                        break;
                    case 2:
                        Logger.w("无效，滑出范围");
                        mSpeechEngine.stopRecordMic();
                        setDialogVisible(false);
                        break;
                    case 3:
                        // 未滑出范围
                        Logger.w("未滑出范围，提交本次录音");
                        mSpeechEngine.stopRecordMic();
                        setDialogVisible(false);
                        break;
                    default:
                        break;
                }
            }
        });
        ImageView iv_wave = view.findViewById(R.id.iv_wave);
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The wave animation is cached on disk as the decoded resource, so reopening the popup
        // does not decode it again.
        Glide.with(view.getContext())
                .load(R.drawable.gif_wave)
                .apply(requestOptions)
                .into(iv_wave);
        //创建PopupWindow
        mSoftKeyboardTopPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, vHeight, true);
        mSoftKeyboardTopPopupWindow.setTouchable(true);
        mSoftKeyboardTopPopupWindow.setOutsideTouchable(false);
        // Made non-focusable after construction so the search box keeps input focus and the
        // keyboard stays up under the popup.
        mSoftKeyboardTopPopupWindow.setFocusable(false);
        mSoftKeyboardTopPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        // Bottom gravity with a y offset of keyboard height plus navigation bar puts the popup's
        // bottom edge at the top of the keyboard.
        mSoftKeyboardTopPopupWindow.showAtLocation(layout_content, Gravity.BOTTOM, width, height);
    }

    private void updateKeyboardTopPopupWindow(int w, int h) {
        if (mSoftKeyboardTopPopupWindow != null && mSoftKeyboardTopPopupWindow.isShowing()) {
            // Keeps the current size and changes only the position.
            mSoftKeyboardTopPopupWindow.update(w, h, mSoftKeyboardTopPopupWindow.getWidth(), mSoftKeyboardTopPopupWindow.getHeight());
        }
    }

    private void initSpeechEngine(Context context) {
        mSpeechEngine = new SpeechEngine(context);
        mSpeechEngine.init(context);
        // Partial text is shown in the popup as it arrives; the final text goes into the search
        // box with the cursor at its end, and the popup closes. A null final result leaves the
        // popup open.
        mSpeechEngine.setSpeechListener(new SpeechEngine.SpeechListener() {

            @Override
            public void onSpeeching(String data) {
                if (tv_speech_content != null) {
                    tv_speech_content.setText(data);
                }
            }

            @Override
            public void onSpeechEnd(String data) {
                Logger.e("mSpeech:" + data);
                if (tv_speech_content != null) {
                    tv_speech_content.setText(data);
                }
                if (data != null) {
                    et_search.setText(data);
                    et_search.setSelection(data.length());
                    closePopupWindow();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any recording still in progress before releasing the engine.
        if (mSpeechEngine != null) {
            mSpeechEngine.stopRecordMic();
            mSpeechEngine.release();
        }
    }

    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private int getScreenHeight() {
            // Full display height, so the value below includes any area covered by system bars as
            // well as the keyboard.
            return ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        }

        private int getScreenWidth() {
            return ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        }

        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            // 获取屏幕的可视区域
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // 获取屏幕的高度
            int screenHeight = getScreenHeight();
            // 屏幕高度  - 键盘上面可视区域的高度  = 虚拟键盘的高度
            int keyboardHeight = screenHeight - rect.bottom;
            boolean preShowing = mIsSoftKeyBoardShowing;
            // 如果大于屏幕高度的1/5
            if (Math.abs(keyboardHeight) > screenHeight / 5) {
                mIsSoftKeyBoardShowing = true;
                // Called on every layout pass while the keyboard is up; an already showing popup
                // is only moved.
                showKeyboardTopPopupWindow2(keyboardHeight, rect.bottom);
            } else {
                //键盘隐藏
                if (preShowing) {
                    // Closing only on the shown-to-hidden transition avoids hiding the keyboard
                    // again on ordinary layout passes.
                    CityPickActivity.this.closePopupWindow();
                }
                mIsSoftKeyBoardShowing = false;
            }
        }

        /**
         * Worked case: screen width 1080, keyboard 800, visible bottom 1200, status bar 60,
         * visible navigation bar 120 give x 540, y 920 and popup height 1200 - 60 - 120 = 1020.
         */
        private void showKeyboardTopPopupWindow2(int keyboardHeight, int bottom) {
            int statusBarHeight = BarUtils.getStatusBarHeight();
            int navBarHeight = 0;
            if (BarUtils.isNavBarVisible(mActivity)) {// 虚拟键
                navBarHeight = BarUtils.getNavBarHeight();
            }
            int showX = getScreenWidth() / 2;
            int showY = keyboardHeight + navBarHeight;
            int showHeight = bottom - statusBarHeight - navBarHeight;
            CityPickActivity.this.showKeyboardTopPopupWindow(showX, showY, showHeight);
        }
    }

    @OnClick(R.id.iv_close_district)
    void onCloseDistrictClick() {
        // Only hides the panel; the fetched districts stay in mDistrictMap2 for a later tap.
        layout_district.setVisibility(View.GONE);
    }

    /**
     * 获取区县数据（用于风险），缓存到 map，并显示区县列表
     */
    private void getDistricts(@NonNull RegionItem2 city) {
        // The loading indicator is shown on start and hidden on completion; an unsuccessful result
        // returns early, so no panel opens and nothing is cached.
        ApiService.getRegionApi().getDistricts(city.getCode()).compose(RxSchedulers.<ApiItemsResult<RegionItem2>>ioMain())
                .compose(this.<ApiItemsResult<RegionItem2>>bindUntilDestroy())
                .subscribe(new ApiItemsObserver<RegionItem2>() {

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
                    public void onApiSuccess(ApiItemsResult<RegionItem2> result) {
                        if (!isSuccessAndBodyNotNull(result)) {
                            return;
                        }
                        List<RegionItem2> districts = result.getItems();
                        // Cached before display so the next tap on the same city is served from
                        // the map without a request.
                        mDistrictMap2.put(city, districts);
                        layout_district.setVisibility(View.VISIBLE);
                        mDistrictAdapter2.setNewData(districts);
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }
                });
    }

    private void onShowDistricts(@NonNull RegionItem2 city) {
        // 记录当前城市，供选中区县时回填
        mSelectedCity = city;
        // Cache hit shows the stored list immediately; a miss goes to the network and opens the
        // panel only after a successful response.
        if (mDistrictMap2.containsKey(city)) {
            layout_district.setVisibility(View.VISIBLE);
            mDistrictAdapter2.setNewData(mDistrictMap2.get(city));
        } else {
            getDistricts(city);
        }
    }

    private void getCities2() {
        // Used only when the cached city list is empty; a successful result is saved, so later
        // launches read it from the cache.
        ApiService.getRegionApi().getCities().compose(RxSchedulers.<ApiItemsResult<RegionItem2>>ioMain())
                .compose(this.<ApiItemsResult<RegionItem2>>bindUntilDestroy())
                .subscribe(new ApiItemsObserver<RegionItem2>() {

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
                    public void onApiSuccess(ApiItemsResult<RegionItem2> result) {
                        // Same check as the district request: success and a body are both required.
                        if (!isSuccessAndBodyNotNull(result)) {
                            return;
                        }
                        List<RegionItem2> items = result.getItems();
                        // Sorting happens before the list reaches the adapter and decoration, so
                        // rows and section labels follow the same order the index bar jumps to.
                        Collections.sort(items, new RegionItem2.CityComparator());
                        mCityAdapter.setNewData(items);
                        // The decoration must hold the same list as the adapter or section labels
                        // would not match the rows.
                        mSectionItemDecoration.setData(items);
                        CacheUtils.saveAllCities2(items);
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // Supplies the views that the @BindView fields above bind to.
        return R.layout.city_pick_activity2;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "城市选择";
    }
}
