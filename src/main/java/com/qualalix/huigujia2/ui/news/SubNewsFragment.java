/*
 * Lists the news of one section, one page at a time. newInstance stores the section under the
 * "serializable" key and initExtra reads it back. loadData(page) then uses the section's code to
 * fetch that page from the news API. Items kept in onApiSuccess are handed to setupData when the
 * request completes. Tapping an item sends its id to a click-counting call whose reply is ignored.
 */
package com.qualalix.huigujia2.ui.news;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.adapter.MyViewHolder;
import com.qualalix.huigujia2.adapter.NewsAdapter2;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiObserver;
import com.qualalix.huigujia2.api.observer.ApiPageItemsObserver;
import com.qualalix.huigujia2.api.result.ApiPageItemsResult;
import com.qualalix.huigujia2.api.result.ApiResult;
import com.qualalix.huigujia2.base.BaseRecyclerViewFragment;
import com.qualalix.huigujia2.model.NameCodePair;
import com.qualalix.huigujia2.model.NewsItem;
import com.qualalix.huigujia2.network.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.List;

public class SubNewsFragment extends BaseRecyclerViewFragment<NewsItem> {

    /**
     * Stays null when the arguments were missing or held another type; loadData then fetches
     * nothing.
     */
    private NameCodePair mNewsSection;

    //初始化碎片
    public static SubNewsFragment newInstance(@NonNull NameCodePair newsSection) {
        Bundle args = new Bundle();
        // This key must match the one initExtra reads, or the section is lost and no page loads.
        args.putSerializable("serializable", newsSection);
        SubNewsFragment fragment = new SubNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initExtra(@Nullable Bundle bundle) {
        super.initExtra(bundle);
        if (bundle != null) {
            Serializable object = bundle.getSerializable("serializable");
            if (object instanceof NameCodePair) {
                mNewsSection = (NameCodePair) object;
            }
        }
    }

    @NonNull
    @Override
    public BaseQuickAdapter<NewsItem, MyViewHolder> newAdapter() {
        final NewsAdapter2 adapter = new NewsAdapter2();
        adapter.setEnableLoadMore(true);
        adapter.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                //获得点击到的item
                NewsItem item = adapter.getItem(position);
                // A null item sends no click report.
                if (item == null) return;
                //点击后调用点击统计接口
                SubNewsFragment.this.newsClick(item.getId());
            }
        });
        return adapter;
    }

    @Override
    protected void loadData(int page) {
        if (mNewsSection != null) {
            // The page number and getPageSize() go to the API unchanged, together with the
            // section's code.
            getNewsList(mNewsSection, page);//获取栏目 并 集合页数返回来的item
        }
    }

    /**
     * 获取新闻
     */
    private void getNewsList(@NonNull NameCodePair section, int page) {
        ApiService.getNewsApi()//获得newsAPI,调用新闻列表 传入：code ,pageNo，pageSize
                .getNewsList(section.getCode(), page, getPageSize())
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiPageItemsObserver<NewsItem>() {
                    // Holds the page between onApiSuccess and onComplete. If the result fails the
                    // success check it stays null, and setupData then receives null.
                    private List<NewsItem> list;
                    //监视 处理返回来的item
                    @Override
                    public void onComplete() {
                        // Runs after onApiSuccess, so setupData sees the items that the success
                        // callback stored.
                        setupData(list);
                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                    }

                    @Override
                    public void onApiSuccess(ApiPageItemsResult<NewsItem> result) {
                        if (isSuccessAndBodyNotNull(result)) {
                            list = result.getItems();//填充新闻item
                        }
                    }
                });
    }

    /**
     * Reports a click on the news item with this id. The overrides below are all empty, so the
     * reply changes nothing on screen.
     */
    private void newsClick(String id) {
        ApiService.getNewsApi()
                .newsClick(id)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    @Override
                    public void onApiSuccess(ApiResult<Object> result) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
