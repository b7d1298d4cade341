/*
 * Lists past valuation summaries page by page and opens the detail screen for a tapped one. The
 * base fragment calls loadData with a page index. getEvalHistory fetches that page and passes
 * either a list or null to setupData. A tap first fetches the full detail by the summary's id. It
 * then starts IntelEvalDetailActivity with the detail under the key that activity's initExtra
 * reads.
 */
package com.qualalix.huigujia2.ui.eval.history;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualalix.huigujia2.adapter.EvalHistoryAdapter;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.observer.ApiPageItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.api.result.ApiPageItemsResult;
import com.qualalix.huigujia2.base.BaseRecyclerViewFragment;
import com.qualalix.huigujia2.model.IntelEvalDetail;
import com.qualalix.huigujia2.model.IntelEvalSummary;
import com.qualalix.huigujia2.network.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class IntelEvalHistoryFragment extends BaseRecyclerViewFragment<IntelEvalSummary> {

    public static IntelEvalHistoryFragment newInstance() {
        // The arguments bundle is empty, and initExtra reads nothing from it.
        Bundle bundle = new Bundle();
        IntelEvalHistoryFragment fragment = new IntelEvalHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initExtra(@Nullable Bundle bundle) {
        super.initExtra(bundle);
    }

    @NonNull
    @Override
    public BaseQuickAdapter<IntelEvalSummary, ? extends BaseViewHolder> newAdapter() {
        EvalHistoryAdapter adapter = new EvalHistoryAdapter();
        // Turns on the adapter's load-more behaviour so that further pages can follow the first.
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item at the tapped position ends the click without any request.
                IntelEvalSummary summary = (IntelEvalSummary) adapter.getItem(position);
                if (summary == null) {
                    return;
                }
                // The summary supplies only the id, so the full detail is fetched before
                // navigating.
                getEvalDetail(summary.getId());
            }
        });
        return adapter;
    }

    @Override
    protected void loadData(int pageIndex) {
        getEvalHistory(pageIndex);
    }

    private void getEvalHistory(int pageIndex) {
        // The first argument is the fixed string "1"; the page size comes from the base fragment.
        ApiService.getEvalApi().getIntelEvalHistory("1", pageIndex, getPageSize())
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiPageItemsObserver<IntelEvalSummary>() {

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        // Supplies the hosting activity that the page observer asks for.
                        return getBaseActivity();
                    }

                    @Override
                    public void onApiSuccess(ApiPageItemsResult<IntelEvalSummary> result) {
                        // A result that fails isSuccessAndBodyNotNull is handled like an error, so
                        // setupData receives null in both cases.
                        List<IntelEvalSummary> data = isSuccessAndBodyNotNull(result) ?
                                result.getItems() : null;
                        setupData(data);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // Errors also end in setupData, so every page request reaches it whether
                        // it succeeds or fails.
                        setupData(null);
                    }

                    // No loading indicator is shown for list pages, unlike the detail fetch below.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onStart(Disposable d) {
                    }
                });
    }

    private void getEvalDetail(String appraisal_id) {
        ApiService.getEvalApi().getIntelEvalDetail(appraisal_id)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<IntelEvalDetail>() {
                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        // Shows a loading indicator while the detail loads; onComplete hides it
                        // again.
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<IntelEvalDetail> result) {
                        IntelEvalDetail data = result.getFirstItem();
                        // An empty result opens nothing, and no message is shown here.
                        if (data != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("serializable", data);
                            // No "string" extra is sent, so the detail screen keeps the title from
                            // its layout.
                            ActivityUtils.startActivity(bundle, IntelEvalDetailActivity.class);
                        }
                    }
                });
    }
}
