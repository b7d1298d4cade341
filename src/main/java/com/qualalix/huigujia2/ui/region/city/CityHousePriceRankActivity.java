/*
 * Loads a nationwide ranking of cities by house price and shows it in a pull-to-refresh list, then
 * scrolls to the rank the caller passed in. initExtra stores the requested rank, and initView sets
 * up the refresh layout and the adapter. autoRefresh then fires onRefresh, which calls
 * getCityRank. The response fills the adapter and triggers the scroll, and onComplete leads to
 * onLoadFinish, which ends the refresh animation.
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

public class CityHousePriceRankActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * A 1-based rank read from the "int" extra; it picks the list position shown after each load.
     */
    private int mRank;
    private RegionHouseRankAdapter mAdapter;

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        // Defaults to 1 when the caller sends no extra, so the list then stays at its top.
        mRank = intent.getIntExtra("int", 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.city_house_price_rank_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "全国城市排名";
    }

    @Override
    public void initView() {
        initRefreshLayout();
        initRecyclerView();
        // The first load goes through the refresh listener rather than a direct getCityRank call,
        // so the refresh indicator shows while the request runs.
        refreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getCityRank();
            }
        });
        // Only pull-to-refresh is used, because the request takes no page argument; paging is also
        // switched off on the adapter.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new RegionHouseRankAdapter();
        mAdapter.bindToRecyclerView(recycler_view);
        mAdapter.setEnableLoadMore(false);
    }

    private void getCityRank() {
        ApiService.getCityHouseApi()
                .getCityHousePriceRank()
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<RegionHouseRank>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<RegionHouseRank> result) {
                        List<RegionHouseRank> items = null;
                        // When the result fails the success check, items stays null, and the
                        // adapter is handed null instead of keeping the previous rows.
                        if (isSuccessAndBodyNotNull(result)) {
                            items = result.getItems();
                        }
                        mAdapter.setNewData(items);
                        // The rank is 1-based and adapter positions are 0-based, so rank 5 scrolls
                        // to position 4.
                        recycler_view.scrollToPosition(mRank - 1);
                    }

                    @Override
                    public void onComplete() {
                        onLoadFinish();
                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }
                });
    }

    private void onLoadFinish() {
        // The empty view is attached only after a load has finished, so no empty placeholder is
        // installed before the first response. The count check stops later refreshes from adding
        // it again.
        if (mAdapter.getEmptyViewCount() == 0)
            mAdapter.setEmptyView(R.layout.layout_empty_list, recycler_view);
        refreshLayout.finishRefresh();
    }
}
