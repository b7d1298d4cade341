/*
 * Lists the user's house enquiry history page by page and opens the details of a tapped entry. The
 * base recycler fragment asks for pages through loadData. Each request is filtered by the enquiry
 * type read from the arguments and sized by getPageSize, and its result or failure goes back
 * through setupData. Tapping a row fetches the full enquiry by the row's id. It then opens one of
 * two result screens, depending on whether the record carries a floor area. Both requests are tied
 * to the fragment's destroy event through bindUntilDestroy.
 */
package com.qualalix.huigujia2.ui.eval.enquiry.history;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualalix.huigujia2.adapter.EnquiryHistoryAdapter;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.observer.ApiPageItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.api.result.ApiPageItemsResult;
import com.qualalix.huigujia2.base.BaseRecyclerViewFragment;
import com.qualalix.huigujia2.model.EnquiryHistoryItem;
import com.qualalix.huigujia2.model.EnquiryResult2;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.comm.CommunityActivity;
import com.qualalix.huigujia2.ui.eval.enquiry.result.EnquiryResultActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 询价记录
 */

public class EnquiryHistoryFragment extends BaseRecyclerViewFragment<EnquiryHistoryItem> {
    private String mEnqType;

    /**
     * The type is stored under the key "string", which initExtra reads back. The history activity
     * passes "1" for its residential tab.
     */
    public static EnquiryHistoryFragment newInstance(String enqType) {
        Bundle args = new Bundle();
        args.putString("string", enqType);
        EnquiryHistoryFragment fragment = new EnquiryHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initExtra(@Nullable Bundle argument) {
        super.initExtra(argument);
        // Without arguments, mEnqType stays null and is sent as null in the history request.
        if (argument != null) {
            mEnqType = argument.getString("string");
        }
    }

    @Override
    @NonNull
    public BaseQuickAdapter<EnquiryHistoryItem, ? extends BaseViewHolder> newAdapter() {
        EnquiryHistoryAdapter mAdapter = new EnquiryHistoryAdapter();
        // Load more is enabled so the adapter can ask for further pages after the first.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EnquiryHistoryItem item = mAdapter.getItem(position);
                // getItem returns null for a position outside the data, and in that case the tap
                // is ignored.
                if (item != null) {
                    getEnquiryResultDetail(item.getId());
                }
            }
        });
        return mAdapter;
    }
    @Override
    protected void loadData(int pageIndex) {
        getEnquiryHistory(mEnqType, pageIndex);
    }

    private void getEnquiryHistory(String enqType, int pageIndex) {
        ApiService.getEnquiryApi().getHouseEnquiryHistory(enqType, pageIndex, getPageSize())
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiPageItemsObserver<EnquiryHistoryItem>() {
                    @Override
                    public void onApiSuccess(ApiPageItemsResult<EnquiryHistoryItem> result) {
                        // A reply that failed or has no body is passed on as null, the same as a
                        // network error, so setupData handles both cases in one way.
                        List<EnquiryHistoryItem> items = isSuccessAndBodyNotNull(result) ? result.getItems() : null;
                        setupData(items);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        setupData(null);
                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    // onComplete and onStart are left empty, so list pages load without the
                    // loading dialog that the detail request shows.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                    }
                });
    }

    private void getEnquiryResultDetail(String serialNo) {
        ApiService.getEnquiryApi()
                .getEnquiryDetail(serialNo)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<EnquiryResult2>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<EnquiryResult2> result) {
                        // Only the first item of the detail result is used; if there is none,
                        // nothing opens.
                        EnquiryResult2 firstItem = result.getFirstItem();
                        if (firstItem != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("serializable", firstItem);
                            // A null or empty floor area sends the record to the community screen
                            // instead of the enquiry result screen. Both screens receive it under
                            // the key "serializable".
                            if (TextUtils.isEmpty(firstItem.getFloor_area())) {
                                ActivityUtils.startActivity(bundle, CommunityActivity.class);
                            } else {
                                ActivityUtils.startActivity(bundle, EnquiryResultActivity.class);
                            }
                        }
                    }

                    // The loading dialog appears when the detail request is subscribed and is
                    // hidden when it completes.
                    @Override
                    public void onStart(Disposable disposable) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }
                });
    }

}
