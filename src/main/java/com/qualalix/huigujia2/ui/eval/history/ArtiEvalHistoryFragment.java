/*
 * Shows a paged list of manual valuation records that can be filtered by status chips, and opens
 * the matching screen when a record is tapped. One mutable ArtiEvalPageBody holds the status
 * filter and page number and is shared by the chip handler, the pull-to-refresh listener, the
 * adapter's load-more listener and the response callbacks. A refresh resets the body to the first
 * page and replaces the list, and load-more advances the page and appends to it. Tapping a row
 * fetches its detail and routes to the dispatch, draft or detail activity. A sticky finish event
 * can switch the filter to drafts and then refresh.
 */
package com.qualalix.huigujia2.ui.eval.history;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.adapter.ArtiEvalHistoryAdapter;
import com.qualalix.huigujia2.adapter.TagStatusAdapter;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.body.ArtiEvalPageBody;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.observer.ApiPageItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.api.result.ApiPageItemsResult;
import com.qualalix.huigujia2.base.BaseFragment;
import com.qualalix.huigujia2.event.OnArtiEvalFinishEvent;
import com.qualalix.huigujia2.model.ArtiEvalResultSummary;
import com.qualalix.huigujia2.model.ArtificialEvalDetail;
import com.qualalix.huigujia2.model.ArtificialEvalStatusEnum;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.eval.dispatch.DispatchDetailActivity;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.util.ViewUtils;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArtiEvalHistoryFragment extends BaseFragment {

    @BindView(R.id.rv_status) RecyclerView rv_status;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view) RecyclerView recycler_view;

    /**
     * Owns paging: its load-more footer requests the next page, and the list is replaced or
     * appended in setupData.
     */
    private ArtiEvalHistoryAdapter mAdapter;
    private TagStatusAdapter mStatusAdapter;
    /**
     * Query state shared by every request. Because it is mutated in place, response handlers read
     * it again when they run.
     */
    private ArtiEvalPageBody mBody;

    public static ArtiEvalHistoryFragment newInstance() {
        Bundle args = new Bundle();
        ArtiEvalHistoryFragment fragment = new ArtiEvalHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initExtra(@Nullable Bundle savedInstanceState) {
        super.initExtra(savedInstanceState);
        // Starts with the ALL status, which matches the chip that initStatusRecyclerView marks as
        // checked.
        mBody = new ArtiEvalPageBody(ArtificialEvalStatusEnum.ALL.getCode());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    protected void onLazyLoadViewCreated() {
        super.onLazyLoadViewCreated();
        // autoRefresh fires the OnRefreshListener, so the first page loads through the same path
        // as a user pull.
        refreshLayout.autoRefresh();
    }

    private void initView() {
        initStatusRecyclerView();
        initRefreshLayout();
        initRecyclerView();
    }

    private void initStatusRecyclerView() {
        // Chips are laid out three per row, with 14dp and 6dp spacing converted to pixels.
        rv_status.setLayoutManager(new GridLayoutManager(rv_status.getContext(), 3));
        rv_status.addItemDecoration(new SpacingItemDecoration(ConvertUtils.dp2px(14f), ConvertUtils.dp2px(6f)));
        mStatusAdapter = new TagStatusAdapter();
        mStatusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while a refresh or load-more is running, because changing the
                // shared filter mid-request would mix results from two statuses.
                if (!RefreshState.None.equals(refreshLayout.getState()) || mAdapter.isLoading()) {
                    return;
                }
                ArtificialEvalStatusEnum item = (ArtificialEvalStatusEnum) mStatusAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Re-tapping the chip that is already active does nothing, which avoids a
                // redundant reload.
                if (TextUtils.equals(item.getCode(), mBody.getEvalStatus())) {
                    return;
                }
                // The chip highlight and the body's status are changed together, before the
                // refresh reads the body.
                mStatusAdapter.singleChoose(position);
                mBody.setEvalStatus(item.getCode());
                refreshLayout.autoRefresh();
            }
        });
        mStatusAdapter.bindToRecyclerView(rv_status);
        mStatusAdapter.setCheckedCode(ArtificialEvalStatusEnum.ALL.getCode());
        List<ArtificialEvalStatusEnum> statusList = Arrays.asList(ArtificialEvalStatusEnum.values());
        mStatusAdapter.setNewData(statusList);
    }

    private void initRefreshLayout() {
        // Load-more is switched off on the refresh layout because the adapter's own footer handles
        // paging.
        refreshLayout.setEnableLoadMore(false)
                .setEnableAutoLoadMore(false)
                .setEnableLoadMoreWhenContentNotFull(false)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // Every refresh restarts at the first page with the current status filter.
                        mBody.resetPage();
                        getEvalHistoryList(mBody);
                    }
                });
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        ViewUtils.closeDefaultAnimator(recycler_view);
        mAdapter = new ArtiEvalHistoryAdapter();
        mAdapter.bindToRecyclerView(recycler_view);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the shared body; a later refresh resets it, and getEvalHistoryList
                // relies on that to detect stale pages.
                mBody.increasePage();
                getEvalHistoryList(mBody);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArtiEvalResultSummary item = (ArtiEvalResultSummary) mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The bank order id goes along because the dispatch screen needs it if the detail
                // turns out to allow assignment.
                getEvalDetail(item.getId(), item.getBank_order_id());
            }
        });
    }

    private void setupData(boolean isFirstPage, List<ArtiEvalResultSummary> list) {
        // A first page replaces the list and scrolls to the top; a later page is appended only
        // when it has items, so an empty or failed page changes nothing.
        if (isFirstPage) {
            mAdapter.setNewData(list);
            recycler_view.scrollToPosition(0);
        } else if (ListUtils.notEmpty(list)) {
            mAdapter.addData(list);
        }
        // Both indicators are finished on every result, because the same path serves refresh and
        // load-more responses.
        refreshLayout.finishRefresh();
        finishLoadMore(list);
        setEmptyView();
    }

    private void finishLoadMore(@Nullable List list) {
        // Fewer than 10 items is treated as the last page. For example, 7 items ends paging, while
        // exactly 10 allows another request. A null list from an error also ends paging.
        if (ListUtils.isEmpty(list) || list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void setEmptyView() {
        // The empty layout is attached once, after the first result, so it does not appear before
        // any data has arrived.
        if (mAdapter.getEmptyViewCount() == 0) {
            mAdapter.setEmptyView(R.layout.layout_empty_list, recycler_view);
        }
    }

    private void getEvalHistoryList(@NonNull final ArtiEvalPageBody body) {
        // Captured when the request is sent, so it can be compared with the body's state when the
        // response comes back.
        final boolean requestedFirstPage = body.isFirstPage();
        ApiService.getEvalApi().getArtificialEvalHistory(body)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiPageItemsObserver<ArtiEvalResultSummary>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onApiSuccess(ApiPageItemsResult<ArtiEvalResultSummary> result) {
                        List<ArtiEvalResultSummary> list = isSuccessAndBodyNotNull(result) ? result.getItems() : null;
                        // Suppose page 2 is in flight and the user pulls to refresh. resetPage
                        // makes the body report the first page again, so this stale page-2
                        // response is dropped instead of being shown as page 1.
                        if (!requestedFirstPage && body.isFirstPage()) {
                            return;
                        }
                        // Reads isFirstPage from the body at response time, not from the captured
                        // flag.
                        setupData(body.isFirstPage(), list);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        if (!requestedFirstPage && body.isFirstPage()) {
                            return;
                        }
                        // An error goes through setupData with no list, which finishes the
                        // indicators and ends paging.
                        setupData(body.isFirstPage(), null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getEvalDetail(String evalId, String bankOrderId) {
        ApiService.getEvalApi().getArtiEvalDetail(evalId)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<ArtificialEvalDetail>() {
                    @Override
                    public void onStart(Disposable d) {
                        // The progress indicator shown here is hidden in onComplete.
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<ArtificialEvalDetail> result) {
                        ArtificialEvalDetail detail = result.getFirstItem();
                        if (detail != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("serializable", detail);
                            // Assign permission is checked before the edit flag, so a record that
                            // allows both opens the dispatch screen. Every route receives the
                            // detail under the "serializable" key.
                            if (detail.isAssign_permission()) {
                                // 派单
                                bundle.putString("string", bankOrderId);
                                ActivityUtils.startActivity(bundle, DispatchDetailActivity.class);
                            } else if (detail.isEdit_flag()) {
                                // 草稿
                                ActivityUtils.startActivity(bundle, ArtiEvalDraftActivity.class);
                            } else {
                                // 详情
                                ActivityUtils.startActivity(bundle, ArtiEvalDetailActivity.class);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.arti_eval_history_fragment;
    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered, once: it is
     * removed here. For the "app_407" code the second chip (草稿) is highlighted and the list
     * filtered to it before refreshing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(OnArtiEvalFinishEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (TextUtils.equals("app_407", event.getErrCode())) {
            mStatusAdapter.singleChoose(1);
            mBody.setEvalStatus(ArtificialEvalStatusEnum.DRAFT.getCode());
        }
        refreshLayout.autoRefresh();
    }
}
