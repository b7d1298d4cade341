/*
 * Lists communities near a map point passed in by the caller and opens the detail screen for the
 * one tapped. The base recycler activity calls newAdapter for the list and loadData to fetch.
 * Every load makes the same nearby request for the stored centre, whatever the page. It passes the
 * items to setupData, or null on failure.
 */
package com.qualalix.huigujia2.ui.comm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.qualalix.huigujia2.adapter.MyViewHolder;
import com.qualalix.huigujia2.adapter.NearbyCommAdapter;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseRecyclerViewActivity;
import com.qualalix.huigujia2.model.CommunityItem2;
import com.qualalix.huigujia2.network.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class NearbyCommunityListActivity extends BaseRecyclerViewActivity<CommunityItem2> {

    /**
     * Read from the "parcelable" extra in initExtra; getNearby500MeterCommunity declares its
     * argument non-null.
     */
    private LatLng mCenterLatLng;

    @NonNull
    @Override
    public BaseQuickAdapter<CommunityItem2, MyViewHolder> newAdapter() {
        final NearbyCommAdapter mAdapter = new NearbyCommAdapter();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityItem2 commItem = mAdapter.getItem(position);

                // A null item ends the handler without opening anything.
                if (commItem == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                // CommunityActivity.initExtra reads this "serializable" key. As a CommunityItem2,
                // the item supplies the name from getName and the code from getNumber.
                bundle.putSerializable("serializable", commItem);
                ActivityUtils.startActivity(bundle, CommunityActivity.class);
            }
        });

        return mAdapter;
    }

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        // The city code is only logged; nothing else in this class uses it.
        String mCityCode = intent.getStringExtra("string");
        mCenterLatLng = intent.getParcelableExtra("parcelable");
        Logger.d("mCityCode:" + mCityCode + "mCenterLatLng:" + mCenterLatLng);
    }


    @Nullable
    @Override
    public String getToolBarTitle() {
        return "楼盘小区";
    }

    @Override
    protected void loadData(int page) {
        getNearby500MeterCommunity(mCenterLatLng);
    }

    private void getNearby500MeterCommunity(@NonNull LatLng latLng) {
        ApiService.getCommunityApi()
                .getNearbyComms(latLng.latitude, latLng.longitude)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<CommunityItem2>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<CommunityItem2> result) {
                        // An unsuccessful result and an error both reach setupData with null, so
                        // the base class gets the same empty outcome for either.
                        List<CommunityItem2> list = isSuccessAndBodyNotNull(result)
                                ? result.getItems() : null;
                        setupData(list);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        setupData(null);
                    }

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {}
                });
    }
}
