/*
 * Lists industrial property enquiry history in pages and opens the result screen for a tapped
 * entry. The base recycler fragment calls loadData with a page index. That index is wrapped in a
 * PageBody request body rather than passed with a type and page size, and the reply or failure
 * goes to setupData. Tapping a row requests the enquiry detail by the row's id and starts the
 * industrial result screen with the first returned item. Both requests are tied to the fragment's
 * destroy event through bindUntilDestroy.
 */
package com.qualalix.huigujia2.ui.eval.enquiry.history;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualalix.huigujia2.adapter.IndustryEnquiryHistoryAdapter;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.body.PageBody;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.observer.ApiPageItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.api.result.ApiPageItemsResult;
import com.qualalix.huigujia2.base.BaseRecyclerViewFragment;
import com.qualalix.huigujia2.model.IndustryEnquiryHistory;
import com.qualalix.huigujia2.model.IndustryEnquiryResult;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.eval.industry.result.IndustryEnquiryResultActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 工业询价历史
 */
public class IndustryEnquiryHistoryFragment extends BaseRecyclerViewFragment<IndustryEnquiryHistory> {
    /**
     * Takes no parameters, but the empty Bundle still gives the fragment a non-null arguments
     * object.
     */
    public static IndustryEnquiryHistoryFragment newInstance() {
        Bundle args = new Bundle();
        IndustryEnquiryHistoryFragment fragment = new IndustryEnquiryHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    @NonNull
    public BaseQuickAdapter<IndustryEnquiryHistory, ? extends BaseViewHolder> newAdapter() {
        IndustryEnquiryHistoryAdapter mAdapter = new IndustryEnquiryHistoryAdapter();
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IndustryEnquiryHistory item = mAdapter.getItem(position);
                // A position outside the data gives a null item, and the tap is then ignored.
                if (item == null) return;
                getEnquiryDetail(item.getId());
            }
        });
        return mAdapter;
    }
    @Override
    protected void loadData(int pageIndex) {
        // Only the page number is set here. Unlike the residential list, no page size from
        // getPageSize is passed.
        PageBody pageBody = new PageBody();
        pageBody.setNumber(pageIndex);
        getEnquiryHistory(pageBody);
    }

    private void getEnquiryHistory(PageBody pageBody) {
        ApiService.getEnquiryApi().getIndustryEnquiryHistory(pageBody)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiPageItemsObserver<IndustryEnquiryHistory>() {
                    @Override
                    public void onApiSuccess(ApiPageItemsResult<IndustryEnquiryHistory> result) {
                        // A reply that failed or has no body is treated like an error, so
                        // setupData receives null.
                        List<IndustryEnquiryHistory> items = isSuccessAndBodyNotNull(result) ? result.getItems() : null;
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

                    // These callbacks are left empty, so list pages load without a progress
                    // dialog.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                    }
                });
    }

    private void getEnquiryDetail(String serialNo) {
        ApiService.getEnquiryApi().getIndustryEnqDetail(serialNo)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<IndustryEnquiryResult>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<IndustryEnquiryResult> result) {
                        Bundle bundle = new Bundle();
                        // The first item travels under the key "serializable". When the result
                        // holds no item, the extra is null and the screen still opens.
                        bundle.putSerializable("serializable", result.getFirstItem());
                        ActivityUtils.startActivity(bundle, IndustryEnquiryResultActivity.class);
                    }
                    @Override
                    public void onStart(Disposable disposable) {
                        // A progress dialog shows while the detail loads and is hidden when the
                        // request completes.
                        showLoadingProgress();
                    }
                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }
                });
    }

}
