/*
 * Drives a paged, pull-to-refresh list screen. initView sets up the refresh layout and a
 * RecyclerView bound to the adapter from newAdapter(), then triggers a refresh. A refresh resets
 * the shared page counter mPage and calls the subclass's loadData; if the adapter has load-more
 * enabled, its listener increments mPage first. The subclass hands each reply to setupData, which
 * replaces or appends items, closes the refresh and load-more states, and installs the empty
 * layout.
 */
package com.qualalix.huigujia2.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.util.ListUtils;

import java.util.List;

/**
 * 有分页刷新功能的RecyclerView基类
 */
public abstract class BaseRecyclerViewActivity<T extends Object> extends BaseActivity {

    /**
     * Items in a full page; finishLoadMore treats any shorter reply as the last page.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Pages are numbered from 1, so the first load-more request asks for page 2.
     */
    public static final int PAGE_START = 1;

    @NonNull
    public abstract BaseQuickAdapter<T, ? extends BaseViewHolder> newAdapter();

    private BaseQuickAdapter<T, ? extends BaseViewHolder> mAdapter;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Written by refresh (reset) and load-more (pre-increment); isFirstPage reads it to choose
     * between replacing and appending.
     */
    private int mPage = PAGE_START;

    public BaseRecyclerViewActivity() {
    }

    public BaseQuickAdapter<T, ? extends BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_refresh_recycler_view;
    }

    /**
     * Hook that runs after the adapter is bound and before the first refresh, so overrides can
     * already use getAdapter() and getRecyclerView().
     */
    protected void initSubView() {

    }

    protected int getPageSize() {
        return PAGE_SIZE;
    }

    protected int getPageStart() {
        return PAGE_START;
    }

    @Override
    public final void initView() {
        initRefreshLayout();
        initRecyclerView();

        initSubView();

        // Runs last so that mAdapter, which setupData dereferences, exists before any data
        // arrives.
        mRefreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        // 默认不允许上拉加载更多
        mRefreshLayout.setEnableLoadMore(false)
                .setEnableAutoLoadMore(false)
                .setEnableLoadMoreWhenContentNotFull(false)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // Resetting makes isFirstPage true, so the reply replaces the list rather
                        // than being appended.
                        mPage = getPageStart();
                        loadData(mPage);
                    }
                });
    }

    /**
     * 加载指定页的数据
     */
    protected abstract void loadData(int page);

    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);

        mRecyclerView.setLayoutManager(layoutManager);

        // 取消默认动画
        closeDefaultAnimator(mRecyclerView);

        mAdapter = newAdapter();
        // The listener is attached only if the adapter reports load-more enabled when created.
        // Because of the pre-increment, a request from page 1 calls loadData(2).
        if (mAdapter.isLoadMoreEnable()) {
            final BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = () -> loadData(++mPage);
            mAdapter.setOnLoadMoreListener(requestLoadMoreListener);
        }
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    private void setEmptyView() {
        // The empty layout is set only while the adapter reports no empty view.
        if (mAdapter.getEmptyViewCount() == 0) {
            mAdapter.setEmptyView(R.layout.layout_empty_list, mRecyclerView);
        }
    }

    private void closeDefaultAnimator(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator == null) {
            return;
        }
        // Zero durations and disabled change animations make rows update in place without fading
        // or flicker.
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * 当前是否是第一页
     */
    protected boolean isFirstPage() {
        return mPage == getPageStart();
    }

    /**
     * 加载第一页的数据
     */
    protected void loadFirstPageData() {
        mPage = getPageStart();
        loadData(mPage);
    }

    /**
     * 完成加载更多
     */
    protected void finishLoadMore(@Nullable List<T> list) {
        // With a page size of 10, a reply of 7 items or an empty reply calls loadMoreEnd. Exactly
        // 10 items calls loadMoreComplete, which allows another request.
        if (ListUtils.isEmpty(list) || list.size() < getPageSize()) {
            // 没数据了
            getAdapter().loadMoreEnd();
        } else {
            // 显示仍然有更多数据
            getAdapter().loadMoreComplete();
        }
    }

    protected void setupData(List<T> list) {
        if (isFirstPage()) {
            getAdapter().setNewData(list);
        } else {
            if (ListUtils.notEmpty(list)) {
                getAdapter().addData(list);
            }
        }

        // The order matters: the refresh header closes first, then the load-more footer is set
        // from this reply's size, then the empty layout is added.
        mRefreshLayout.finishRefresh();
        finishLoadMore(list);
        setEmptyView();
    }

    @Override
    public void hideLoadingProgress() {
        super.hideLoadingProgress();
        // 无论是刷新还是加载更多 都隐藏刷新组件
        mRefreshLayout.finishRefresh();
    }
}
