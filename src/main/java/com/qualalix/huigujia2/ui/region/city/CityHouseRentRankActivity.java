/*
 * Shows a national city rent ranking in a pull-to-refresh list and scrolls to the rank passed in
 * by the caller. initView sets up the refresh layout, then the adapter, then calls autoRefresh.
 * That call fires the refresh listener, which runs getCityRank. A successful response replaces the
 * adapter data and scrolls to that rank. When the stream completes, onLoadFinish adds the
 * empty-list view once and stops the refresh indicator.
 */
package com.qualalix.huigujia2.ui.region.city;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.adapter.RegionHouseRankAdapter;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.RegionHouseRank;
import com.qualalix.huigujia2.network.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CityHouseRentRankActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private RegionHouseRankAdapter mAdapter;
    /**
     * One-based rank read from the "int" extra and used as the list position minus one. For
     * example, rank 5 scrolls to position 4, and the default of 1 keeps the list at the top.
     */
    private int mRank;

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        mRank = intent.getIntExtra("int", 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.city_house_rent_rank_activity;
    }

    @Override
    @Nullable
    public String getToolBarTitle() {
        return "全国城市排名";
    }

    @Override
    public void initView() {
        initRefreshLayout();
        initRecyclerView();
        // autoRefresh triggers the onRefresh callback, so the first load starts here. It has to
        // come after initRecyclerView because the response handler writes to mAdapter.
        refreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getCityRank();
            }
        });
        // The ranking arrives as one response with no paging, so load-more is switched off here
        // and on the adapter too.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new RegionHouseRankAdapter();
        mAdapter.bindToRecyclerView(recycler_view);
        mAdapter.setEnableLoadMore(false);
    }


    private void getCityRank() {
        ApiService.getCityHouseApi().getCityHouseRentRank()
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<RegionHouseRank>() {
                    @Override
                    public void onStart(Disposable disposable) {
                    }

                    @Override
                    public void onComplete() {
                        // Completion is the single place where the refresh indicator is stopped
                        // and the empty view is ensured.
                        onLoadFinish();
                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<RegionHouseRank> value) {
                        // When the result is not a success or has no body, the adapter is given
                        // null instead of the items.
                        List<RegionHouseRank> data = isSuccessAndBodyNotNull(value) ? value.getItems() : null;
                        mAdapter.setNewData(data);
                        // Scrolling runs after setNewData so that the target position exists in
                        // the new list.
                        recycler_view.scrollToPosition(mRank - 1);
                    }
                });
    }

    private void onLoadFinish() {
        // The empty view is added only when none is present, so repeated refreshes do not add it
        // again.
        if (mAdapter.getEmptyViewCount() == 0) {
            mAdapter.setEmptyView(R.layout.layout_empty_list, recycler_view);
        }
        refreshLayout.finishRefresh();
    }
}
