/*
 * Shows news as one tab per section. onViewCreated first wires an empty pager adapter to the
 * ViewPager, then asks the news API for the section list. When the reply arrives on the main
 * thread, the sections go into the adapter and the pager's off-screen limit and tab widths are set
 * from their count. Only then is the SlidingTabLayout attached to the pager, so the tabs are built
 * from the filled adapter. A loading indicator is shown when the request starts and hidden on
 * completion.
 */
package com.qualalix.huigujia2.ui.news;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.adapter.NewsFragmentPagerAdapter;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseFragment;
import com.qualalix.huigujia2.model.NameCodePair;
import com.qualalix.huigujia2.network.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.tabs) SlidingTabLayout tabs;//TabLayout导航条
    @BindView(R.id.viewPager) ViewPager viewPager;//ViewPage碎片
    private NewsFragmentPagerAdapter mFPAdapter;//viewpage适配

    //初始化碎片
    public static NewsFragment newInstance() {
        Bundle bundle = new Bundle();
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    //初始化完成瞬时回调
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initTabLayout must run before getNewsSections, because the success callback writes into
        // mFPAdapter and would throw on a null adapter.
        initTabLayout();//初始化导航条
        getNewsSections();
    }
    //初始化导航条
    private void initTabLayout() {//碎片管理器
        mFPAdapter = new NewsFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mFPAdapter);//碎片管理器关联 viewPage
        tabs.setIndicatorWidthEqualTitle(true);
    }

    /**
     * 获取新闻栏目
     */
    private void getNewsSections() {
        ApiService.getNewsApi()
                .getNewsSections()
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<NameCodePair>() {
                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<NameCodePair> result) {
                        if (isSuccessAndBodyNotNull(result)) {
                            List<NameCodePair> sections = result.getItems();
                            if (sections != null) {

                                mFPAdapter.setSections(sections);
                                // Keeps every section page alive: with 6 sections the limit is 5.
                                // With a single section the value is 0, which ViewPager raises to
                                // its minimum of 1.
                                viewPager.setOffscreenPageLimit(sections.size() - 1);
                                setTabsWith(sections.size());
                                // Attached only after setSections, so the tab strip reads the
                                // final page count from the adapter.
                                tabs.setViewPager(viewPager);
                            }
                        }
                    }
                });
    }

    /**
     * Splits the screen width evenly when there are at most five tabs. On a 1080 px wide screen, 4
     * sections give 270 px each, which is converted to dp for setTabWidth. A count of zero or less
     * returns early, which also avoids dividing by zero. Six or more tabs keep the layout's own
     * widths.
     */
    private void setTabsWith(int count) {
        if (count <= 0) return;
        if (count <= 5) {
            int itemWidth = ScreenUtils.getScreenWidth() / count;
            tabs.setTabWidth(ConvertUtils.px2dp(itemWidth));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_fragment_2;
    }
}
