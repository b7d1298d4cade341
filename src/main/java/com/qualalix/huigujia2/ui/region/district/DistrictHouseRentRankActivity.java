/*
 * Shows a ranking list for a city's districts. The city code is read from the launching Intent,
 * and opening the screen starts a pull-to-refresh. That refresh requests getDistrictHouseRentRank
 * and loads the returned items into a RegionHouseRankAdapter. initExtra must run before the first
 * refresh, because the request reads mCityCode. initView sets up the listener and the adapter
 * before calling autoRefresh, so mAdapter already exists when a response arrives.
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

public class DistrictHouseRentRankActivity extends BaseActivity {
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.recycler_view)
	RecyclerView recycler_view;

	/**
	 * Read once from the "city_code" extra. It is null when the extra is absent and is then passed
	 * to the request unchanged.
	 */
	private String              mCityCode;
	private RegionHouseRankAdapter mAdapter;

	@Override
	protected void initExtra(@NonNull final Intent intent) {
		super.initExtra(intent);
		mCityCode = intent.getStringExtra("city_code");
	}

	@Override
	public void initView() {
		initRefreshLayout();
		initRecyclerView();
		// Called last so that the listener set in initRefreshLayout receives this refresh and runs
		// the first load.
		refreshLayout.autoRefresh();
	}

	private void initRefreshLayout() {
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
				getRentRank(mCityCode);
			}
		});
		// Only pull-to-refresh is offered, since the whole ranking comes back in one response.
		refreshLayout.setEnableLoadMore(false);
	}

	private void initRecyclerView() {
		recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
		mAdapter = new RegionHouseRankAdapter();
		mAdapter.bindToRecyclerView(recycler_view);
	}

	private void getRentRank(final String cityCode) {
		ApiService.getDistrictHouseApi()
		          .getDistrictHouseRentRank(cityCode)
		          .compose(RxSchedulers.<ApiItemsResult<RegionHouseRank>>ioMain())
		          .compose(bindUntilDestroy())
		          .subscribe(new ApiItemsObserver<RegionHouseRank>() {
			          @Override
			          public void onStart(final Disposable d) {
			          }

			          @Override
			          public void onComplete() {
				          refreshLayout.finishRefresh();
				          // The empty view is attached only after a request completes, so an empty
				          // list does not show the empty layout while the first load is still
				          // pending.
				          setEmptyView();
			          }

			          @NonNull
			          @Override
			          public Activity getActivity() {
				          return mActivity;
			          }

			          @Override
			          public void onApiSuccess(final ApiItemsResult<RegionHouseRank> result) {
				          List<RegionHouseRank> list = null;
				          // When the check fails, list stays null and setNewData(null) still runs,
				          // so rows from an earlier refresh are replaced rather than kept.
				          if (isSuccessAndBodyNotNull(result)) {
					          list = result.getItems();
				          }
				          mAdapter.setNewData(list);
			          }
		          });
	}

	private void setEmptyView() {
		// Prevents a second empty view from being inflated on each later refresh.
		if (mAdapter.getEmptyViewCount() == 0) {
			mAdapter.setEmptyView(R.layout.layout_empty_list, recycler_view);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.city_house_rent_rank_activity;
	}

	@Override
	public @Nullable String getToolBarTitle() {
		return "行政区排名";
	}
}
