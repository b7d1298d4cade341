/*
 * Shows the price and rent enquiry result for one room. initExtra takes an EnquiryResult2 from the
 * intent and derives the community code and a title from it. initView relies on those fields: the
 * title goes to the header, the code and result go to the two pager fragments, and the code goes
 * to two requests. Request results reach the fragments only as non-sticky EventBus posts, which
 * reach only subscribers registered at that moment. The evaluation buttons appear as
 * MyPermissionUtils' permissions allow, and each button forwards the same result.
 */
package com.qualalix.huigujia2.ui.eval.enquiry.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.orhanobut.logger.Logger;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.observer.ApiItemsListDataObserver;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsListDataResult;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.event.CommunityItem2Event;
import com.qualalix.huigujia2.event.SaleRentRatioEvent;
import com.qualalix.huigujia2.model.BizPermission;
import com.qualalix.huigujia2.model.CommunityItem2;
import com.qualalix.huigujia2.model.EnquiryResult2;
import com.qualalix.huigujia2.model.KeyValuePair;
import com.qualalix.huigujia2.model.SaleRentRatio;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.eval.artificial.ArtificialEvalStep1Activity;
import com.qualalix.huigujia2.ui.eval.intel.IntelEvalStep1Activity;
import com.qualalix.huigujia2.util.MyPermissionUtils;
import com.qualalix.huigujia2.widget.TextTab;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class EnquiryResultActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.building_tab_layout)
    CommonTabLayout building_tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.layout_eval)
    ViewGroup layout_eval;
    @BindView(R.id.tv_intelligent_eval)
    TextView tv_intelligent_eval;
    @BindView(R.id.tv_artificial_eval)
    TextView tv_artificial_eval;
    @BindView(R.id.space_left)
    Space space_left;
    @BindView(R.id.space_middle)
    Space space_middle;
    @BindView(R.id.space_right)
    Space space_right;

    /**
     * Community code from the result. It is null if the intent carried no EnquiryResult2, and it
     * is passed unchanged to both requests and both fragments.
     */
    private String mCommCode;
    /**
     * Header title built in initExtra. For name "A", building "3" and house "201" it is "A3幢201室".
     * An empty building or house number is left out together with its suffix.
     */
    private String mRoomName;
    /**
     * Result received from the intent, forwarded to both fragments and to whichever evaluation
     * screen is opened.
     */
    private EnquiryResult2 mData;

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        // Read under the "serializable" key, the same key the evaluation click handlers use when
        // passing mData on.
        Serializable serializable = intent.getSerializableExtra("serializable");
        // Any other extra, or none, leaves all three fields null.
        if (serializable instanceof EnquiryResult2) {
            mData = (EnquiryResult2) serializable;
            mCommCode = mData.getCommunity_code();
            StringBuilder sb = new StringBuilder(mData.getName());
            if (!TextUtils.isEmpty(mData.getBuilding_number())) {
                sb.append(mData.getBuilding_number());
                sb.append("幢");
            }
            if (!TextUtils.isEmpty(mData.getHouse_number())) {
                sb.append(mData.getHouse_number());
                sb.append("室");
            }
            mRoomName = sb.toString();
        }
        Logger.e("building:" + mRoomName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.enquiry_result_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarLightMode(mActivity, true);
        BarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.transparent));
        hideToolBar();
        tv_title.setText(null2Length0(mRoomName));
        initViewPager();
        setEvalLayout();
        getCommunityDetail(mCommCode);
        getSaleRentRatio(mCommCode);
    }

    @OnClick(R.id.iv_back)
    void onTopLeftClick() {
        onBackPressed();
    }

    /**
     * Example: if only automatic valuation is allowed, the block is shown and tv_artificial_eval
     * is gone. The middle spacer is also removed, and the two outer spacers each get weight 1. If
     * both are allowed, the layout's own spacing is kept. If neither is allowed, or there is no
     * permission object, the whole block is hidden.
     */
    private void setEvalLayout() {
        final BizPermission biz = MyPermissionUtils.getPermission();
        if (biz == null || (!biz.isAuto_valuation() && !biz.isManual_valuation())) {
            setVisible(layout_eval, false);
            return;
        }
        setVisible(layout_eval, true);
        setVisible(tv_intelligent_eval, biz.isAuto_valuation());
        setVisible(tv_artificial_eval, biz.isManual_valuation());

        final boolean showIntelligent = biz.isAuto_valuation(), showManual = biz.isManual_valuation();
        final boolean showTwo = showIntelligent && showManual;

        if (!showTwo) {
            setVisible(space_middle, false);
            setWeight(space_left, 1.0F);
            setWeight(space_right, 1.0F);
        }
    }

    /**
     * Takes effect only when the view's params are LinearLayout params; with any other params the
     * call does nothing. The existing params object is changed in place, not replaced.
     */
    private void setWeight(@NonNull View v, float weight) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).weight = weight;
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden views take no space and the remaining spacer
     * weights decide the layout.
     */
    private void setVisible(@NonNull View v, boolean visible) {
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void initViewPager() {
        // These tab labels must keep the same order and count as MyPagerAdapter's pages, because
        // tab and page positions are used interchangeably.
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        tabList.add(new TextTab("房价"));
        tabList.add(new TextTab("租金"));
        building_tab_layout.setTabData(tabList);
        // Tab clicks move the pager, and the page listener below moves the tab back, so the two
        // stay in step whichever one the user touches.
        building_tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mCommCode, mData);
        viewPager.setAdapter(adapter);
        // With two pages the limit is 1. Both fragments are therefore created and kept alive
        // together, rather than the rent page waiting until it is swiped to, so both exist while
        // the request events are posted.
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                building_tab_layout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    //智能评估
    @OnClick({R.id.tv_intelligent_eval})
    void onIntelligentEvalClick() {
        // Passes mData on under the same "serializable" key this activity reads from its own
        // intent.
        Bundle b = new Bundle();
        b.putSerializable("serializable", mData);
        ActivityUtils.startActivity(b, IntelEvalStep1Activity.class);
    }

    //人工评估
    @OnClick({R.id.tv_artificial_eval})
    void onArtificialEvalClick() {
        Bundle b = new Bundle();
        b.putSerializable("serializable", mData);
        ActivityUtils.startActivity(b, ArtificialEvalStep1Activity.class);
    }

    /**
     * Fetches the community detail and posts a CommunityItem2Event. A successful result carries
     * the first returned item. An unsuccessful result or an API error posts an event with null, so
     * listeners get an event either way and must handle a null item.
     */
    private void getCommunityDetail(String code) {
        ApiService.getCommunityApi().getCommunityDetail(code)
                .compose(RxSchedulers.ioMain()).compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<CommunityItem2>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onStart(Disposable d) {
                        // Loading indicator is shown at subscribe time and hidden in onComplete.
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<CommunityItem2> result) {
                        CommunityItem2 item = null;
                        if (isSuccessAndBodyNotNull(result)) {
                            item = result.getFirstItem();
                        }
                        EventBus.getDefault().post(new CommunityItem2Event(item));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        EventBus.getDefault().post(new CommunityItem2Event(null));
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }
                });
    }

    /**
     * Fetches the sale-to-rent ratio data. Only when the result is successful are its key/value
     * items wrapped in a SaleRentRatio and posted. On failure nothing is posted, and this request
     * shows no progress indicator.
     */
    private void getSaleRentRatio(String code) {
        ApiService.getCommunityApi().getSaleRent(code)
                .compose(RxSchedulers.ioMain()).compose(bindUntilDestroy())
                .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
                        if (isSuccessAndBodyNotNull(result)) {
                            SaleRentRatio data = new SaleRentRatio();
                            data.setData(result.getItems());
                            EventBus.getDefault().post(new SaleRentRatioEvent(data));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the two pages on demand. FragmentPagerAdapter calls getItem only when the fragment
     * for a position is not already in the FragmentManager. After the activity is recreated, the
     * existing fragments are reused, so the arguments given here apply only when a fragment is
     * first created.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Same labels and order as the tabs in initViewPager; getCount is taken from this array's
         * length.
         */
        private String[] mTitles = {"房价", "租金"};
        private EnquiryResult2 result;
        private String commCode;

        public MyPagerAdapter(FragmentManager fm, String code, EnquiryResult2 result) {
            super(fm);
            commCode = code;
            this.result = result;
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = EnquiryPriceFragment.newInstance(commCode, result);
                    break;

                case 1:
                    fragment = EnquiryRentFragment.newInstance(commCode, result);
                    break;

                // ViewPager requests only positions below getCount, so this is reached only if the
                // count grows; it keeps getItem from returning null.
                default:
                    fragment = new Fragment();
                    break;
            }
            return fragment;
        }
    }
}
