/*
 * Lets the user find a SearchItem2 by typing, by tapping a hot-search or history chip, or by
 * speaking, and then either hands the chosen item back to the caller or opens a detail screen for
 * it. Typing flows through afterInputChanged into doSearch, which queries searchOverall only once
 * the input has at least two characters, then fills mAdapter and adds a footer or an empty view.
 * Picking a result moves it to the front of the history, both on screen and in CacheUtils, before
 * the screen closes. A global layout listener infers the soft keyboard from the visible window
 * frame and shows a popup holding a hold-to-talk control, and SpeechEngine results are written
 * back into the search field. initView builds every adapter before any text can be set, and
 * onDestroy releases the speech engine.
 */
package com.qualalix.huigujia2.ui.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.adapter.HotSearchAdapter;
import com.qualalix.huigujia2.adapter.SearchAdapter2;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.SearchItem2;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.comm.CommunityActivity;
import com.qualalix.huigujia2.ui.eval.enquiry.EnquiryInputActivity;
import com.qualalix.huigujia2.ui.region.city.CityDetailActivity;
import com.qualalix.huigujia2.ui.region.district.DistrictDetailActivity;
import com.qualalix.huigujia2.util.CacheUtils;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.util.SpeechEngine;
import com.qualalix.huigujia2.widget.MyDialog;
import com.qualalix.huigujia2.widget.MyRecordTriggerView;
import com.qualalix.huigujia2.widget.RecordTriggerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity {

    /**
     * Anchor view for showAtLocation when the keyboard-top popup is opened.
     */
    @BindView(R.id.layout_search_root)
    ViewGroup layout_search_root;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear_input)
    ImageView iv_clear_input;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Shown while the input is shorter than two characters and hidden once a real query runs;
     * tapping it only hides the keyboard.
     */
    @BindView(R.id.layout_assist_search)
    ViewGroup layout_assist_search;
    @BindView(R.id.rv_search_history)
    RecyclerView rv_search_history;
    /**
     * Wraps the history chips and is hidden when initSearchHistory finds no entries to show.
     */
    @BindView(R.id.layout_search_history)
    ViewGroup layout_search_history;
    @BindView(R.id.rv_hot_search)
    RecyclerView rv_hot_search;
    /**
     * Lives inside the popup, so it stays null until the popup is first inflated; the speech
     * callbacks check for null before writing to it.
     */
    private TextView tv_speech_content;

    /**
     * Passed as the first argument of every searchOverall call; the value 3 also makes a picked
     * item go back to the caller and drops history entries whose type code is "3".
     */
    private int mSearchType = 0;
    /**
     * Sent with the hot-search and overall-search requests and forwarded to EnquiryInputActivity
     * after a house-related speech result.
     */
    private String mCityCode;
    private String mDistrictCode;
    private String mSearchInput; // 上一个页面传递的输入内容
    private boolean mSimpleBack; // 为 true 时直接把所选条目返回给上一个页面
    /**
     * Created in initRecyclerView; afterInputChanged and the search callbacks dereference it, so
     * it must exist before any text is set on et_search.
     */
    private SearchAdapter2 mAdapter;
    /**
     * Inflated once by getFooterView and reused, so afterInputChanged can remove the same instance
     * that onApiSuccess added.
     */
    private View mFooterView;
    private HotSearchAdapter mSearchHistoryAdapter;
    private HotSearchAdapter mHotSearchAdapter;
    /**
     * Non-null only while the popup is showing; closePopupWindow nulls it, so the next keyboard
     * appearance inflates a fresh view.
     */
    private PopupWindow mSoftKeyboardTopPopupWindow;
    private boolean mIsSoftKeyBoardShowing = false; // 用于判断之前键盘是否显示了
    /**
     * Both dialog views are null until the popup is inflated; setDialogVisible ignores calls made
     * before then.
     */
    private View layout_dialog_container;
    private View layout_dialog;
    private SpeechEngine mSpeechEngine;

    /**
     * Reads the screen's arguments from the launching intent; missing extras fall back to type 0,
     * null codes and input, and false for mSimpleBack.
     */
    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        mSearchType = intent.getIntExtra("int", 0);
        mCityCode = intent.getStringExtra("city_code");
        mDistrictCode = intent.getStringExtra("district_code");
        mSearchInput = intent.getStringExtra("search_input");
        mSimpleBack = intent.getBooleanExtra("boolean", false);
    }

    /**
     * The history and result adapters are built before speechSearch runs, because setting the
     * field's text reaches afterInputChanged, which uses mAdapter.
     */
    @Override
    public void initView() {
        // 初始化搜索历史RecyclerView
        initSearchHistory();
        // 初始化热门搜索RecyclerView
        initHotSearch();
        // 初始化智能搜索RecyclerView
        initRecyclerView(mActivity);
        // 获取热门搜索
        getHotSearch(mCityCode);
        // 语音搜索
        if (!TextUtils.isEmpty(mSearchInput) && mSearchInput.length() >= 2) {
            // Text passed in from the previous screen is searched at once, but only if it has two
            // or more characters, the same threshold doSearch(String) applies.
            speechSearch(mSearchInput);
        }
        // 监听键盘显示和隐藏
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardOnGlobalChangeListener());
        // 初始化语音识别引擎
        initSpeechEngine(mActivity);
    }

    /**
     * Puts the text into the field with the cursor at the end, then queries directly with the
     * stored type and region codes.
     */
    private void speechSearch(@NonNull String search) {
        et_search.setText(search);
        et_search.setSelection(search.length());
        doSearch(mSearchType, search, mCityCode, mDistrictCode);
    }

    /**
     * Runs after every edit. Empty input clears the results and the footer. Any input then goes to
     * doSearch(String): for example "a" shows the assist panel without a request, while "ab" hides
     * the panel and queries.
     */
    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterInputChanged(Editable editable) {
        String input = editable.toString();
        if (TextUtils.isEmpty(input)) {
            iv_clear_input.setVisibility(View.GONE);
            mAdapter.setNewData(null);
            mAdapter.removeFooterView(mFooterView);
        } else {
            iv_clear_input.setVisibility(View.VISIBLE);
        }
        doSearch(input);
    }

    /**
     * Clearing the text goes through afterInputChanged, which empties the results and shows the
     * assist panel again.
     */
    @OnClick(R.id.iv_clear_input)
    void onClearInputClick() {
        et_search.setText("");
        KeyboardUtils.hideSoftInput(mActivity);
    }

    /**
     * Clears both the chips on screen and the cached history, so the history stays empty after the
     * screen is reopened.
     */
    @OnClick(R.id.iv_clear_search_history)
    void onClearSearchHistory() {
        mSearchHistoryAdapter.setNewData(null);
        CacheUtils.clearFuzzySearchHistory();
    }

    @OnClick(R.id.tv_cancel)
    void onCancelClick() {
        onBackPressed();
    }

    /**
     * Wires the result list. A tap updates the history, then returns the item to the caller or
     * opens a detail screen, and always finishes with onBackPressed.
     */
    private void initRecyclerView(Context context) {
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new SearchAdapter2();
        mAdapter.bindToRecyclerView(recycler_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyboardUtils.hideSoftInput(view);
                // The null check covers a position that no longer maps to an item.
                final SearchItem2 item = (SearchItem2) mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // 更新搜索历史
                final Predicate<SearchItem2> otherThanItem = new Predicate<SearchItem2>() {
                    @Override
                    public boolean test(SearchItem2 searchItem2) {
                        return searchItem2 != null && !TextUtils.equals(searchItem2.getName(), item.getName());
                    }
                };
                final List<SearchItem2> filtered = StreamSupport.stream(mSearchHistoryAdapter.getData()).filter(otherThanItem).collect(Collectors.toList());
                filtered.add(0, item);
                mSearchHistoryAdapter.setNewData(filtered);
                // What gets saved is the full cached history plus the new item, so entries
                // filtered out or cut off in initSearchHistory are kept.
                final List<SearchItem2> saved = StreamSupport.stream(CacheUtils.getFuzzySearchHistory()).filter(otherThanItem).collect(Collectors.toList());
                saved.add(0, item);
                CacheUtils.saveFuzzySearchHistory(saved);
                // 返回进入页面
                if (3 == mSearchType || mSimpleBack) {
                    Intent intent = new Intent();
                    intent.putExtra("serializable", item);
                    setResult(RESULT_OK, intent);
                } else {
                    String stringType = item.getTypeCode();
                    // A type code that is null or not numeric leaves type at -1, which matches no
                    // case, so the screen just closes without opening anything.
                    int type = -1;
                    try {
                        type = Integer.parseInt(stringType);
                    } catch (Exception e) {
                        Logger.e("parse int:" + e);
                    }
                    switch (type) {
                        case 1: { // 城市
                            Intent intent = new Intent(mActivity, CityDetailActivity.class);
                            intent.putExtra("serializable", item);
                            intent.putExtra("city_code", item.getCode());
                            intent.putExtra("city_name", item.getName());
                            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the detail
                            // screen in the task, removing the activities above it instead of
                            // stacking a second copy.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            ActivityUtils.startActivity(intent);
                        } break;
                        case 2: { // 区县
                            Intent intent = new Intent(mActivity, DistrictDetailActivity.class);
                            intent.putExtra("serializable", item);
                            intent.putExtra("district_code", item.getCode());
                            intent.putExtra("district_name", item.getName());
                            intent.putExtra("city_name", item.getCityName());
                            intent.putExtra("city_code", item.getCityCode());
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            ActivityUtils.startActivity(intent);
                        } break;
                        case 3: { // 小区
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("serializable", item);
                            ActivityUtils.startActivity(bundle, CommunityActivity.class);
                        } break;
                    }
                }
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.layout_assist_search)
    void onLayoutAssistSearchClick() {
        KeyboardUtils.hideSoftInput(mActivity);
    }

    /**
     * Hot-search chips are laid out in a flow layout with 5dp spacing; a tap fills the field and
     * searches directly with the chip's name.
     */
    private void initHotSearch() {
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rv_hot_search.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(5)));
        rv_hot_search.setLayoutManager(flowLayoutManager);
        mHotSearchAdapter = new HotSearchAdapter();
        mHotSearchAdapter.bindToRecyclerView(rv_hot_search);
        mHotSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyboardUtils.hideSoftInput(view);
                SearchItem2 hot = (SearchItem2) mHotSearchAdapter.getItem(position);
                // Null items and empty names are ignored, so a blank chip never triggers a query.
                if (hot == null) {
                    return;
                }
                String search = hot.getName();
                if (TextUtils.isEmpty(search)) {
                    return;
                }
                et_search.setText(search);
                et_search.setSelection(search.length());
                doSearch(mSearchType, hot.getName(), mCityCode, mDistrictCode);
            }
        });
    }

    /**
     * Builds the history chips from CacheUtils. Unlike hot search, the list is filtered and capped
     * before display, and the section visibility follows the final size.
     */
    private void initSearchHistory() {
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rv_search_history.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(5)));
        rv_search_history.setLayoutManager(flowLayoutManager);
        mSearchHistoryAdapter = new HotSearchAdapter();
        mSearchHistoryAdapter.bindToRecyclerView(rv_search_history);
        mSearchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyboardUtils.hideSoftInput(view);
                SearchItem2 history = (SearchItem2) mSearchHistoryAdapter.getItem(position);
                if (history == null) {
                    return;
                }
                String search = history.getName();
                if (TextUtils.isEmpty(search)) {
                    return;
                }
                et_search.setText(search);
                et_search.setSelection(search.length());
                doSearch(mSearchType, history.getName(), mCityCode, mDistrictCode);
            }
        });
        List<SearchItem2> histories = CacheUtils.getFuzzySearchHistory();
        // 搜索类型为 3 时去掉类型为 3 的历史记录
        if (3 == mSearchType) {
            // Null entries are dropped here too, because the predicate requires a non-null item.
            histories = StreamSupport.stream(histories).filter(new Predicate<SearchItem2>() {
                @Override
                public boolean test(SearchItem2 searchItem2) {
                    return searchItem2 != null && !TextUtils.equals(searchItem2.getTypeCode(), String.valueOf(3));
                }
            }).collect(Collectors.toList());
        }
        // At most six entries are shown; subList gives a view of the first six, and the full list
        // stays in the cache, where the item-click handler rebuilds from it.
        if (histories.size() > 6) {
            histories = histories.subList(0, 6);
        }
        mSearchHistoryAdapter.setNewData(histories);
        layout_search_history.setVisibility(histories.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs the query on the io scheduler and delivers results on the main thread, bound to the
     * activity's lifecycle through bindUntilDestroy. keyword is final because the observer
     * captures it for setNewData.
     */
    private void doSearch(int type, final String keyword, @Nullable String cityCode, @Nullable String districtCode) {
        ApiService.getMapApi().searchOverall(type, keyword, cityCode, districtCode)
                .compose(RxSchedulers.ioMain())
                .compose(this.<ApiItemsResult<SearchItem2>>bindUntilDestroy())
                .subscribe(new ApiItemsObserver<SearchItem2>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<SearchItem2> result) {
                        // When the call succeeds with a body, the footer is attached even for an
                        // empty list, and the empty view is added as well. A failed result or an
                        // API error only adds the empty view and leaves earlier rows as they are.
                        if (isSuccessAndBodyNotNull(result)) {
                            List<SearchItem2> items = result.getItems();
                            mAdapter.setNewData(items, keyword);
                            mAdapter.setFooterView(getFooterView());
                            if (ListUtils.isEmpty(items)) {
                                setEmptyView();
                            }
                        } else {
                            setEmptyView();
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // super.onApiError is kept so the shared observer still does its own error
                        // handling before the empty view is set.
                        super.onApiError(e);
                        setEmptyView();
                    }

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Two characters is the threshold for a network query. Null or shorter input only brings the
     * assist panel back and sends nothing.
     */
    private void doSearch(String input) {
        if (!TextUtils.isEmpty(input) && input.length() >= 2) {
            layout_assist_search.setVisibility(View.GONE);
            doSearch(mSearchType, input, mCityCode, mDistrictCode);
        } else {
            layout_assist_search.setVisibility(View.VISIBLE);
        }
    }

    /**
     * getEmptyViewCount guards against inflating and attaching a second empty view when several
     * searches come back empty.
     */
    private void setEmptyView() {
        if (mAdapter.getEmptyViewCount() == 0) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_search, recycler_view, false);
            mAdapter.setEmptyView(view);
            view.findViewById(R.id.tv_custom_service).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTelDialog(v.getContext());
                }
            });
        }
    }

    /**
     * Lazily inflates the footer; its service link opens the same phone dialog as the empty view.
     */
    private View getFooterView() {
        if (mFooterView == null) {
            mFooterView = LayoutInflater.from(mActivity).inflate(R.layout.search_footer, recycler_view, false);
            mFooterView.findViewById(R.id.tv_custom_service).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTelDialog(v.getContext());
                }
            });
        }
        return mFooterView;
    }

    /**
     * The first button only dismisses the dialog. The second dismisses it and starts ACTION_DIAL,
     * which opens the dialer with the number filled in rather than placing the call.
     */
    private void showTelDialog(Context context) {
        final MyDialog dialog = new MyDialog(context);
        dialog.content("000-00000000")
                .btnText("取消", "呼叫")
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        Intent tel = new Intent(Intent.ACTION_DIAL);
                        tel.setData(Uri.parse("tel:000-00000000"));
                        startActivity(tel);
                    }
                });
    }

    /**
     * Failed or bodiless responses leave the hot-search chips as they were; errors go to the
     * observer's default onApiError since it is not overridden here.
     */
    private void getHotSearch(String cityCode) {
        ApiService.getMapApi().getHotSearch(cityCode)
                .compose(RxSchedulers.ioMain())
                .compose(this.<ApiItemsResult<SearchItem2>>bindUntilDestroy())
                .subscribe(new ApiItemsObserver<SearchItem2>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<SearchItem2> result) {
                        if (isSuccessAndBodyNotNull(result)) {
                            mHotSearchAdapter.setNewData(result.getItems());
                        }
                    }

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 监听键盘显示和隐藏
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * 获取屏幕高度(不包括虚拟功能高度)
         */
        private int getScreenHeight() {
            return ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        }

        private int getScreenWidth() {
            return ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        }

        /**
         * Called on every layout pass of the decor view. dealt is the screen height minus the
         * bottom of the visible frame. With a 2000px screen and a visible bottom of 1200, dealt is
         * 800, which exceeds 2000/5 = 400, so the keyboard counts as shown.
         */
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int before = getScreenHeight();
            int dealt = before - r.bottom;

            // The previous state is read before the field is overwritten, so the popup is closed
            // only on a shown-to-hidden change and not on every hidden layout pass.
            boolean isShowing = mIsSoftKeyBoardShowing;

            if (Math.abs(dealt) > before / 5) {
                mIsSoftKeyBoardShowing = true;
            } else {
                // 键盘隐藏了
                if (isShowing) {
                    closePopupWindow();
                }
                mIsSoftKeyBoardShowing = false;
                return;
            }

            // The nav bar height is counted only when the bar is visible. Continuing the example
            // with a 100px nav bar and a 60px status bar: y = 800 + 100 = 900, and height = 1200 -
            // 60 - 100 = 1040.
            int navVisible = BarUtils.isNavBarVisible(mActivity) ? BarUtils.getNavBarHeight() : 0;
            int x = getScreenWidth() / 2;
            int y = dealt + navVisible;
            int height = (r.bottom - BarUtils.getStatusBarHeight()) - navVisible;
            // Repeated layout passes with the keyboard up reach here again;
            // showKeyboardTopPopupWindow then only moves the existing popup.
            showKeyboardTopPopupWindow(x, y, height);
        }
    }

    /**
     * Dismissing also nulls the field and hides the keyboard, so the next keyboard appearance
     * builds a new popup. Nothing happens if no popup is showing.
     */
    private void closePopupWindow() {
        if (mSoftKeyboardTopPopupWindow != null && mSoftKeyboardTopPopupWindow.isShowing()) {
            mSoftKeyboardTopPopupWindow.dismiss();
            mSoftKeyboardTopPopupWindow = null;
            KeyboardUtils.hideSoftInput(mActivity);
        }
    }

    /**
     * Toggles the recording overlay by switching the container background between translucent and
     * transparent and showing or hiding the dialog; INVISIBLE keeps its layout space.
     */
    private void setDialogVisible(boolean isVisible) {
        if (layout_dialog_container == null || layout_dialog == null) {
            return;
        }
        layout_dialog_container.setBackgroundResource(isVisible ? R.color.translucent : R.color.transparent);
        layout_dialog.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * If a popup is already showing, only its position is updated and the new height is ignored.
     * Otherwise the tool view is inflated, the speech control is wired, and a new popup is shown
     * at the bottom of layout_search_root, offset by x and y.
     */
    private void showKeyboardTopPopupWindow(int x, int y, int height) {
        if (mSoftKeyboardTopPopupWindow != null && mSoftKeyboardTopPopupWindow.isShowing()) {
            updateKeyboardTopPopupWindow(x, y);
        } else {
            View soft_keyboard_top_tool_view = getLayoutInflater().inflate(R.layout.soft_keyboard_top_tool_view, null);
            layout_dialog_container = soft_keyboard_top_tool_view.findViewById(R.id.layout_dialog_container);
            layout_dialog = soft_keyboard_top_tool_view.findViewById(R.id.layout_dialog);
            setDialogVisible(false);
            // Tapping the container closes the popup, which also hides the keyboard.
            layout_dialog_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            tv_speech_content = (TextView) soft_keyboard_top_tool_view.findViewById(R.id.tv_speech_content);
            final MyRecordTriggerView tv_speech = (MyRecordTriggerView) soft_keyboard_top_tool_view.findViewById(R.id.tv_speech);
            tv_speech.setOnTriggerListener(new RecordTriggerView.OnTriggerListener() {
                @Override
                public void onStateChange(int state) {
                    // State 1 asks for RECORD_AUDIO first and starts recording only if it is
                    // granted. States 0, 2 and 3 all stop the microphone and hide the overlay; any
                    // other state does nothing.
                    switch (state) {
                        case 0: {
                            Logger.e("滑出范围，取消本次录音");
                            mSpeechEngine.stopRecordMic();
                            setDialogVisible(false);
                        } break;
                        case 1: {
                            new RxPermissions(mActivity)
                                    .request(Manifest.permission.RECORD_AUDIO)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) throws Exception {
                                            if (granted) { // 已经具有录音权限
                                                Logger.w("有效，开始录音");
                                                setDialogVisible(true);
                                                mSpeechEngine.startRecord();
                                            } else {
                                                ToastUtils.showShort("语音搜索需要录音权限");
                                            }
                                        }
                                    });
                        } break;
                        case 2: {
                            Logger.w("无效，滑出范围");
                            mSpeechEngine.stopRecordMic();
                            setDialogVisible(false);
                        } break;
                        case 3: {
                            Logger.w("未滑出范围，提交本次录音");
                            mSpeechEngine.stopRecordMic();
                            setDialogVisible(false);
                        } break;
                    }
                }
            });
            ImageView ivWave = (ImageView) soft_keyboard_top_tool_view.findViewById(R.id.iv_wave);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE); // 仅保存解码后的资源
            Glide.with(soft_keyboard_top_tool_view.getContext())
                    .load(R.drawable.gif_wave)
                    .apply(options)
                    .into(ivWave);
            // The popup is built focusable and then set non-focusable, so the search field keeps
            // input focus while the popup sits alongside the keyboard; INPUT_METHOD_NEEDED lets it
            // work together with the input method.
            mSoftKeyboardTopPopupWindow = new PopupWindow(soft_keyboard_top_tool_view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
            mSoftKeyboardTopPopupWindow.setTouchable(true);
            mSoftKeyboardTopPopupWindow.setOutsideTouchable(false);
            mSoftKeyboardTopPopupWindow.setFocusable(false);
            mSoftKeyboardTopPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mSoftKeyboardTopPopupWindow.showAtLocation(layout_search_root, Gravity.BOTTOM, x, y);
        }
    }

    /**
     * Moves the popup to the new offsets while keeping its current width and height.
     */
    private void updateKeyboardTopPopupWindow(int x, int y) {
        if (mSoftKeyboardTopPopupWindow != null && mSoftKeyboardTopPopupWindow.isShowing()) {
            mSoftKeyboardTopPopupWindow.update(x, y, mSoftKeyboardTopPopupWindow.getWidth(), mSoftKeyboardTopPopupWindow.getHeight());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return null;
    }

    /**
     * Creates the engine and registers callbacks. onSpeeching mirrors partial text into the
     * overlay, and onSpeechEnd writes the final text into the search field.
     */
    private void initSpeechEngine(Activity activity) {
        mSpeechEngine = new SpeechEngine(activity);
        mSpeechEngine.init(activity);
        mSpeechEngine.setSpeechListener(new SpeechEngine.SpeechListener() {
            @Override
            public void onSpeechEnd(String speechResult) {
                Logger.e("mSpeech:" + speechResult);
                if (tv_speech_content != null) {
                    tv_speech_content.setText(speechResult);
                }
                if (speechResult != null) {
                    et_search.setText(speechResult);
                    et_search.setSelection(speechResult.length());
                }
                // Results shorter than two characters leave the popup open and start nothing. A
                // house-related result opens EnquiryInputActivity with the text and city code and
                // closes this screen; any other result runs the normal text search.
                if (speechResult != null && speechResult.length() >= 2) {
                    if (SpeechEngine.containsHouseKeywords(speechResult)) { // 房屋相关，跳转询价输入页面
                        Bundle bundle = new Bundle();
                        bundle.putString("string", speechResult);
                        bundle.putString("city_code", mCityCode);
                        ActivityUtils.startActivity(bundle, EnquiryInputActivity.class);
                        onBackPressed();
                    } else { // 其他关键词，改变搜索框内容，并搜索信息
                        doSearch(speechResult);
                    }
                    closePopupWindow();
                }
            }

            @Override
            public void onSpeeching(String speech) {
                if (tv_speech_content != null) {
                    tv_speech_content.setText(speech);
                }
            }
        });
    }

    /**
     * Stops the microphone before releasing the engine, in case a recording is still running when
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSpeechEngine != null) {
            mSpeechEngine.stopRecordMic();
            mSpeechEngine.release();
        }
    }
}
