/*
 * Shows a pull-to-refresh list of district house price ranks for the city code passed in the
 * launching intent. The refresh listener reads mCityCode, so initExtra has to set it before the
 * first refresh. initView wires up the refresh layout and the list, then starts an automatic
 * refresh, which fires the same listener as a manual pull. Each refresh fetches the rank list and
 * replaces the adapter's data with it. On completion it stops the refresh animation and adds an
 * empty-list placeholder once.
 */
package com.qualalix.huigujia2.ui.region.district;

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

public class DistrictHousePriceRankActivity extends BaseActivity {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * This is null when the intent lacks the extra, and it is passed to the request unchanged.
     */
    private String mCityCode;

    private RegionHouseRankAdapter mAdapter;

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        mCityCode = intent.getStringExtra("city_code");
    }

    @Override
    public void initView() {
        initRefreshLayout();
        initRecyclerView();
        // This fires onRefresh, so the first load goes through getDistrictRank just as a manual
        // pull does.
        refreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDistrictRank(mCityCode);
            }
        });
        // The full list comes in one response, so load-more is turned off both here and on the
        // adapter.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new RegionHouseRankAdapter();
        mAdapter.bindToRecyclerView(recycler_view);
        mAdapter.setEnableLoadMore(false);
    }

    @SuppressWarnings("ConstantConditions")
    private void getDistrictRank(String cityCode) {
        ApiService.getDistrictHouseApi()
                .getDistrictHousePriceRank(cityCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<RegionHouseRank>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // Ends the spinner whether the refresh was started by autoRefresh or by a
                        // pull.
                        refreshLayout.finishRefresh();
                        setEmptyView();
                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<RegionHouseRank> result) {
                        // Stays null when the result fails the success check, so setNewData then
                        // clears any rows left from an earlier refresh.
                        List<RegionHouseRank> items = null;
                        if (isSuccessAndBodyNotNull(result)) {
                            items = result.getItems();
                        }
                        mAdapter.setNewData(items);
                    }
                });
    }

    /**
     * The count check adds the placeholder only the first time. Later refreshes keep the existing
     * one, and the adapter shows it whenever the data is empty.
     */
    private void setEmptyView() {
        if (mAdapter.getEmptyViewCount() == 0) {
            mAdapter.setEmptyView(R.layout.layout_empty_list, recycler_view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.city_house_price_rank_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "行政区排名";
    }
}
