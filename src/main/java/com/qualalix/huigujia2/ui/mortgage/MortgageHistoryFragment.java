/*
 * Shows a paged list of mortgage declaration history loaded from the API, with pull-to-refresh for
 * the first page and the adapter's load-more for later pages, plus a local search box. One
 * PageBody is shared by refresh and load-more. Refresh resets it and load-more advances it.
 * getHistory sends it with the request and later hands it to setupData, which replaces or appends
 * adapter data and settles the refresh and load-more states. Typing filters only the records
 * already loaded into the history adapter, and the matches appear in a second list that takes the
 * history list's place.
 */
package com.qualalix.huigujia2.ui.mortgage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.adapter.MortgageHistoryAdapter;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.body.PageBody;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.observer.ApiPageItemsObserver;
import com.qualalix.huigujia2.api.result.ApiPageItemsResult;
import com.qualalix.huigujia2.base.BaseFragment;
import com.qualalix.huigujia2.model.MortgageDeclareHistory;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.util.ListUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * @ClassName: com.qualalix.huigujia2.ui.mortgage.MortgageHistoryFragment
 */
public class MortgageHistoryFragment extends BaseFragment {

    @BindView(R.id.rv_history)
    RecyclerView rv_history;

    @BindView(R.id.rv_search_result)
    RecyclerView rv_search_result;

    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.iv_clear_input)
    ImageView iv_clear_input;

    @BindView(R.id.et_search)
    EditText et_search;

    private MortgageHistoryAdapter mHistoryAdapter;

    private MortgageHistoryAdapter mSearchResultAdapter;

    private PageBody mPage;

    public static MortgageHistoryFragment newInstance() {

        Bundle args = new Bundle();

        MortgageHistoryFragment fragment = new MortgageHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mortgage_history_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before the init calls wire the refresh and load-more listeners, because both of
        // them read and change this one PageBody.
        mPage = new PageBody();
        initHistory();
        initRefreshLayout();
        initSearchResult();
    }

    @Override
    protected void onLazyLoadViewCreated() {
        super.onLazyLoadViewCreated();
        // Triggers the refresh listener set in initRefreshLayout, so the first page is requested
        // when the lazy-load hook runs.
        mRefreshLayout.autoRefresh();
    }


    private void initHistory() {
        rv_history.setLayoutManager(new LinearLayoutManager(rv_history.getContext()));

        mHistoryAdapter = new MortgageHistoryAdapter();
        mHistoryAdapter.bindToRecyclerView(rv_history);
        // Later pages come through the adapter's load-more callback, because the refresh layout's
        // own load-more is turned off in initRefreshLayout.
        mHistoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage.increasePage();
                getHistory(mPage);
            }
        });

    }

    private void initSearchResult() {
        rv_search_result.setLayoutManager(new LinearLayoutManager(rv_search_result.getContext()));

        // Same adapter type as the history list but with no load-more listener, because it only
        // ever holds a filtered copy of loaded history.
        mSearchResultAdapter = new MortgageHistoryAdapter();
        mSearchResultAdapter.bindToRecyclerView(rv_search_result);
    }

    private void initRefreshLayout() {
        mRefreshLayout
                .setEnableLoadMore(false)
                .setEnableAutoLoadMore(false)
                .setEnableLoadMoreWhenContentNotFull(false)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        mPage.resetPage();
                        getHistory(mPage);
                    }
                });
    }

    private void getHistory(@NonNull final PageBody page) {
        // Captured before the request because mPage is shared. If a refresh resets it while a
        // later page is still loading, the late response now sees isFirstPage() true and is
        // dropped by the checks below, so it does not overwrite the fresh first page.
        final boolean requestedFirstPage = page.isFirstPage();
        ApiService.getMortgageDeclareApi().getMortgageHistory(page)
                .compose(RxSchedulers.<ApiPageItemsResult<MortgageDeclareHistory>>ioMain())
                .compose(this.<ApiPageItemsResult<MortgageDeclareHistory>>bindUntilDestroy())
                .subscribe(new ApiPageItemsObserver<MortgageDeclareHistory>() {
                    @Override
                    public void onApiSuccess(ApiPageItemsResult<MortgageDeclareHistory> result) {
                        if (!requestedFirstPage && page.isFirstPage()) {
                            return;
                        }
                        setupData(page, result.getItems());
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        if (!requestedFirstPage && page.isFirstPage()) {
                            return;
                        }
                        // A failed request is handled as an empty page, so the refresh still
                        // finishes and load-more is ended.
                        setupData(page, null);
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
     * The first page replaces the list, even with null, while later pages are appended only when
     * non-empty. Refresh is always finished, and the load-more footer is judged from this page's
     * size alone.
     */
    protected void setupData(@NonNull PageBody page, List<MortgageDeclareHistory> data) {
        if (page.isFirstPage()) {
            mHistoryAdapter.setNewData(data);
        } else {
            if (ListUtils.notEmpty(data)) {
                mHistoryAdapter.addData(data);
            }
        }
        mRefreshLayout.finishRefresh();
        finishLoadMore(data);
        setEmptyView(mHistoryAdapter);
    }


    protected void finishLoadMore(@Nullable List data) {
        // Treats 10 as the page size: a page of 7 items, or null, ends load-more, while a page of
        // 10 or more leaves it open for the next request.
        if ((ListUtils.isEmpty(data) || data.size() < 10)) {
            mHistoryAdapter.loadMoreEnd();
        } else {
            mHistoryAdapter.loadMoreComplete();
        }
    }

    private void setEmptyView(@NonNull BaseQuickAdapter adapter) {
        // Adds the placeholder only when the adapter has none yet, so repeated loads do not stack
        // empty views.
        if (adapter.getEmptyViewCount() == 0) {
            adapter.setEmptyView(R.layout.layout_empty_list, rv_history);
        }
    }

    @OnClick(R.id.iv_clear_input)
    void onClickClearInput() {
        // Hands the search field and null to the base-class helper, then switches to the history
        // view directly.
        setTextNull2Length0(et_search,null);
        switchHistoryAndResult(true);
    }

    private void switchHistoryAndResult(boolean showHistory) {
        // After each call exactly one of the refresh layout and the result list is visible.
        mRefreshLayout.setVisibility(showHistory ? View.VISIBLE : View.GONE);
        rv_search_result.setVisibility(showHistory ? View.GONE : View.VISIBLE);
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditSearch(Editable s) {
        final String text = s.toString();
        // Only mHistoryAdapter's current data is searched, so records on pages not yet loaded are
        // never found. For example, typing 12 keeps an entry numbered A1234 and drops B5678 and
        // any entry with a null or blank number.
        if (!TextUtils.isEmpty(text)) {
            List<MortgageDeclareHistory> targetArray = StreamSupport.stream(mHistoryAdapter.getData())
                    .filter(new Predicate<MortgageDeclareHistory>() {
                        @Override
                        public boolean test(MortgageDeclareHistory history) {
                            return history != null && !TextUtils.isEmpty(history.getDeclare_no())
                                    && history.getDeclare_no().contains(text);
                        }
                    })
                    .collect(Collectors.<MortgageDeclareHistory>toList());
            mSearchResultAdapter.setNewData(targetArray);
            setEmptyView(mSearchResultAdapter);
            switchHistoryAndResult(false);
        } else {
            switchHistoryAndResult(true);
        }
        // The clear icon shows only while the field holds text.
        iv_clear_input.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }



}
