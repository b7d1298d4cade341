/*
 * Shows a paged to-do list and opens a dispatch detail screen for a tapped item. The base list
 * activity handles paging. loadData requests the given page, and each response's items go to
 * setupData, or null is passed on an API error. Tapping a row fetches the dispatch detail by the
 * item's collateral id. It then starts DispatchDetailActivity with that detail and the item's bank
 * order id.
 */
package com.qualalix.huigujia2.ui.eval.dispatch;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualalix.huigujia2.adapter.TodoAdapter;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.body.PageBody;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.observer.ApiPageItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.api.result.ApiPageItemsResult;
import com.qualalix.huigujia2.base.BaseRecyclerViewActivity;
import com.qualalix.huigujia2.model.ArtificialEvalDetail;
import com.qualalix.huigujia2.model.TodoInfo;
import com.qualalix.huigujia2.network.RxSchedulers;

import io.reactivex.disposables.Disposable;

/**
 * @desc 待办
 */

public class TodoActivity extends BaseRecyclerViewActivity<TodoInfo> {
  @NonNull
  @Override
  public BaseQuickAdapter<TodoInfo, ? extends BaseViewHolder> newAdapter() {
    final TodoAdapter adapter = new TodoAdapter();
    // Turns on the adapter's load-more so later pages can be requested as the list scrolls.
    adapter.setEnableLoadMore(true);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        TodoInfo info = adapter.getItem(position);
        if (info == null) {
          return;
        }
        getDetail(info);
      }
    });
    return adapter;
  }

  @Nullable
  @Override
  public String getToolBarTitle() {
    return "待办列表";
  }

  @Override
  protected void loadData(int page) {
    PageBody body = new PageBody();
    // The requested page number is passed through unchanged as the body's number field.
    body.setNumber(page);
    getData(body);
  }

  private void getData(@NonNull PageBody body) {
    ApiService.getEvalApi().getTodoList(body)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiPageItemsObserver<TodoInfo>() {
          @Override
          public void onApiSuccess(ApiPageItemsResult<TodoInfo> result) {
            setupData(result.getItems());
          }

          @Override
          public void onApiError(ApiException e) {
            super.onApiError(e);
            // After the base error handling, setupData still runs, with null in place of items, so
            // a failed request reaches the list just as a successful one does.
            setupData(null);
          }

          // Left empty, so list loads show no blocking progress indicator, unlike getDetail.
          @Override
          public void onStart(Disposable d) {

          }

          @Override
          public void onComplete() {

          }
        });
  }

  private void getDetail(@NonNull final TodoInfo info) {
    // The tapped row is captured as a final variable so the success callback can read its bank
    // order id.
    ApiService.getEvalApi().getDispatchDetail(info.getCollateral_id())
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsObserver<ArtificialEvalDetail>() {
          @Override
          public void onApiSuccess(ApiItemsResult<ArtificialEvalDetail> result) {
            Bundle bundle = new Bundle();
            // Only the first returned detail is passed on, under "serializable", with the tapped
            // row's bank order id under "string".
            bundle.putSerializable("serializable", result.getFirstItem());
            bundle.putString("string", info.getBank_order_id());

            ActivityUtils.startActivity(bundle, DispatchDetailActivity.class);
          }

          @Override
          public void onStart(Disposable d) {
            // The progress indicator is shown while the detail loads and hidden on completion.
            showLoadingProgress();
          }

          @Override
          public void onComplete() {
            hideLoadingProgress();
          }
        });
  }
}
