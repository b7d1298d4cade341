/*
 * Builds the home screen: binds its menu views, then starts two requests on view creation, one for
 * the organisation's region and one for the user's business permissions, and embeds a news
 * fragment below the menus. The permission reply goes to setMenu, which shows or hides each menu
 * group. When dispatch is allowed, that reply also starts the to-do count request. The count
 * passes through a LiveData tied to the view lifecycle into the badge, and is requested again on
 * every resume and on each dispatch-order event. The region reply stores a city code and name,
 * which the search, enquiry and statistics screens receive as extras.
 */
package com.qualalix.huigujia2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.observer.SimpleApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseFragment;
import com.qualalix.huigujia2.event.OnDispatchOrderEvent;
import com.qualalix.huigujia2.model.BizPermission;
import com.qualalix.huigujia2.model.OrgRegion;
import com.qualalix.huigujia2.model.TodoCount;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.common.SearchActivity;
import com.qualalix.huigujia2.ui.eval.EvalStatisticsActivity;
import com.qualalix.huigujia2.ui.eval.artificial.ArtificialEvalStep1Activity;
import com.qualalix.huigujia2.ui.eval.dispatch.TodoActivity;
import com.qualalix.huigujia2.ui.eval.enquiry.EnquiryInputActivity;
import com.qualalix.huigujia2.ui.eval.enquiry.history.EnquiryHistoryActivity;
import com.qualalix.huigujia2.ui.eval.history.EvalHistoryActivity;
import com.qualalix.huigujia2.ui.eval.industry.input.IndustryEnquiryInputActivity;
import com.qualalix.huigujia2.ui.eval.intel.IntelEvalStep1Activity;
import com.qualalix.huigujia2.ui.eval.report.ReportVerifyActivity;
import com.qualalix.huigujia2.ui.me.UserSignInActivity;
import com.qualalix.huigujia2.ui.mortgage.MortgageActivity;
import com.qualalix.huigujia2.ui.news.NewsFragment;
import com.qualalix.huigujia2.util.MyPermissionUtils;
import com.qualalix.huigujia2.util.UserUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一级首页
 */
public class HomeFragment extends BaseFragment {
    /**
     * These view fields are filled when HomeFragment_ViewBinding binds the layout and are set back
     * to null by its unbind.
     */
    @BindView(R.id.iv_todo_badge)             View iv_todo_badge;
    @BindView(R.id.tv_loc_city)               TextView tv_loc_city;
    @BindView(R.id.layout_intel_eval)         View layout_intel_eval;
    @BindView(R.id.layout_arti_eval)          View layout_arti_eval;
    @BindView(R.id.layout_enquiry)            View layout_enquiry;
    @BindView(R.id.layout_industry_enq)       View layout_industry_enq;
    @BindView(R.id.layout_todo)               View layout_todo;
    @BindView(R.id.layout_sub_eval)           View layout_sub_eval;
    @BindView(R.id.view_group_enquiry)        View view_group_enquiry;
    @BindView(R.id.view_group_mortgage)       View view_group_mortgage;

    /**
     * Created anew in every onViewCreated and observed with the view lifecycle owner, so a new
     * view never receives the old view's updates. getTodoCount posts into it, which relies on
     * onViewCreated having run first; onResume follows onViewCreated, so the field is set by then.
     */
    private MutableLiveData<TodoCount> mTodoCountLiveData;
    /**
     * Stays null until getOrgRegion gets a non-null item; until then the city extras handed to
     * other screens are null.
     */
    private String mCityCode;
    private String mCityName;

    /**
     * Attaches an empty argument bundle; this class never reads any argument from it.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTodoCountLiveData = new MutableLiveData<>();
        // The observer runs on the main thread and only while the view lifecycle is at least
        // started; a value posted while stopped is delivered on return.
        mTodoCountLiveData.observe(getViewLifecycleOwner(), new Observer<TodoCount>() {
            @Override
            public void onChanged(TodoCount todoCount) {
                // The badge shows only for a non-null count above zero. For example, a backlog of
                // 3 makes it VISIBLE, while a backlog of 0 or a null item makes it GONE.
                setGone(iv_todo_badge, todoCount != null && todoCount.getBacklog_count() > 0);
            }
        });

        // The two requests run side by side and may finish in either order. Until the permission
        // reply arrives, every menu keeps the visibility set in the layout.
        getOrgRegion();
        //首页菜单动态显示
        getEvalPermission();
        // The news sections show below the menus.
        if (savedInstanceState == null) {
            // On recreation the child fragment manager restores the news fragment itself, so
            // adding it again here would stack a second copy.
            getChildFragmentManager().beginTransaction().add(R.id.layout_news, NewsFragment.newInstance()).commit();
        }
    }

    /**
     * Maps each permission flag to menu visibility. A view whose branch is not taken keeps its
     * earlier state rather than being reset.
     */
    private void setMenu(@NonNull BizPermission permission) {
        setGone(layout_todo, permission.isOrder_backlog());
        // The combined sub-menu replaces the two single entries only when both flags are set;
        // layout_intel_eval and layout_arti_eval are left untouched in that case. For example,
        // with auto true and manual false, the sub-menu becomes GONE, intelligent evaluation
        // becomes VISIBLE and manual evaluation becomes GONE.
        if (permission.isAuto_valuation() && permission.isManual_valuation()) {
            //智能评估和人工评估都有权限
            setGone(layout_sub_eval, true);
        } else {
            setGone(layout_sub_eval, false);

            setGone(layout_intel_eval, permission.isAuto_valuation());
            setGone(layout_arti_eval, permission.isManual_valuation());
        }

        // The enquiry group shows if either flag is set, and then each child follows its own flag.
        // For example, with enquiry false and industry true, the group and the industry entry are
        // visible and the plain enquiry entry is GONE.
        if (permission.isEnquiry() || permission.isIndustry_valuation()) {
            setGone(view_group_enquiry, true);

            setGone(layout_enquiry, permission.isEnquiry());
            setGone(layout_industry_enq, permission.isIndustry_valuation());
        } else {
            setGone(view_group_enquiry, false);
        }

        setGone(view_group_mortgage, permission.isMortgage_declare());
    }

    /**
     * Despite the name, true makes the view VISIBLE; false makes it GONE, so it also gives up its
     * layout space.
     */
    private void setGone(@NonNull View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.layout_search)
    void onSearchClick() {
        // A signed-out user is sent to sign in instead; the search screen opens only for a
        // signed-in user.
        if (UserUtils.isUserLogin()) {
            Bundle args = new Bundle();
            args.putString("city_code", mCityCode);
            ActivityUtils.startActivity(args, SearchActivity.class);
        } else {
            ActivityUtils.startActivity(UserSignInActivity.class);
        }
    }

    @OnClick(R.id.iv_speech)
    void onClickSpeech() {
        FragmentActivity mainActivity = getActivity();
        // Does nothing when the hosting activity is not a MainActivity.
        if (mainActivity instanceof MainActivity) {
            ((MainActivity)mainActivity).showSpeechFragment();
        }
    }

    /**
     * The single menu entry and its counterpart in the combined sub-menu open the same screen, so
     * either layout state leads to one flow.
     */
    @OnClick({R.id.layout_intel_eval, R.id.layout_sub_intel_eval})
    void onIntelEvalClick() {
        ActivityUtils.startActivity(IntelEvalStep1Activity.class);
    }

    @OnClick({R.id.layout_arti_eval, R.id.layout_sub_arti_eval})
    void onArtiEvalClick() {
        ActivityUtils.startActivity(ArtificialEvalStep1Activity.class);
    }

    @OnClick(R.id.layout_enquiry)
    void onEnquiryClick() {
        // Uses the base class login check; unlike onSearchClick, this method starts no screen of
        // its own when the check fails.
        if (isUserLogin()) {
            Bundle args = new Bundle();
            args.putString("city_code", mCityCode);
            ActivityUtils.startActivity(args, EnquiryInputActivity.class);
        }
    }

    @OnClick(R.id.layout_industry_enq)
    void onClickIndustryEnquiry() {
        ActivityUtils.startActivity(IndustryEnquiryInputActivity.class);
    }

    @OnClick(R.id.tv_verify_report)
    void onVerifyClick() {
        if (isUserLogin()) {
            RxPermissions rxPermissions = new RxPermissions(this);
            // Opens the verification screen only after camera permission is granted; a refusal
            // shows a long toast and nothing else.
            rxPermissions.request("android.permission.CAMERA").subscribe(granted -> {
                if (granted) {
                    ActivityUtils.startActivity(ReportVerifyActivity.class);
                } else {
                    ToastUtils.showLong("报告验真需要开启摄像头权限");
                }
            });
        }
    }

    @OnClick(R.id.tv_enq_history)
    void onEnqHistoryClick() {
        ActivityUtils.startActivity(EnquiryHistoryActivity.class);
    }

    @OnClick(R.id.tv_eval_statistics)
    void onEvalStatisticsClick() {
        if (isUserLogin()) {
            Bundle args = new Bundle();
            args.putString("city_code", mCityCode);
            args.putString("city_name", mCityName);
            ActivityUtils.startActivity(args, EvalStatisticsActivity.class);
        }
    }

    @OnClick(R.id.tv_eval_history)
    void onEvalHistoryClick() {
        ActivityUtils.startActivity(EvalHistoryActivity.class);
    }

    @OnClick(R.id.layout_mortgage)
    void onClickMortgage() {
        ActivityUtils.startActivity(MortgageActivity.class);
    }

    @OnClick(R.id.iv_top)
    void onClickTop() {

    }

    @OnClick(R.id.tv_loc_city)
    void onLocCityClick() {

    }

    @OnClick(R.id.layout_todo)
    void onClickTodo() {
        ActivityUtils.startActivity(TodoActivity.class);
    }

    /**
     * Loads the permissions that drive the menus, with the loading indicator shown from onStart to
     * onComplete.
     */
    private void getEvalPermission() {
        ApiService.getUserApi()
                .getEvalPermission2()
                .compose(RxSchedulers.ioMain())
                .subscribe(new ApiItemsObserver<BizPermission>() {
                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<BizPermission> result) {
                        // The first item is stored through MyPermissionUtils even when it is null.
                        // Later canDispatch checks read this stored value.
                        BizPermission permission = result.getFirstItem();
                        MyPermissionUtils.setPermission(permission);
                        Logger.w("permission1:" + new Gson().toJson(permission));
                        // Menu changes run only while the fragment still has a view, because the
                        // bound view fields are null once unbound.
                        if (permission != null && getView() != null) {
                            setMenu(permission);

                            // The badge count is requested only for users who may dispatch;
                            // otherwise the badge keeps its layout default, unless onResume or an
                            // event fetches a count.
                            if (MyPermissionUtils.canDispatch()) {
                                getTodoCount();
                            }
                        }
                    }
                });
    }

    private void getOrgRegion() {
        ApiService.getRegionApi()
                .getOrgRegion()
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new SimpleApiItemsObserver<OrgRegion>() {
                    @Override
                    public void onApiSuccess(ApiItemsResult<OrgRegion> result) {
                        // A null item leaves the city fields and the label unchanged.
                        OrgRegion orgRegion = result.getFirstItem();
                        if (orgRegion != null) {
                            mCityName = orgRegion.getCityName();
                            mCityCode = orgRegion.getCityCode();
                            // The label is hidden for an empty or null city name and shown
                            // otherwise, before its text is set.
                            setGone(tv_loc_city, !TextUtils.isEmpty(orgRegion.getCityName()));
                            setTextNull2Length0(tv_loc_city, orgRegion.getCityName());
                        }
                    }
                });
    }


    /**
     * Requests the backlog count and hands it to the LiveData, so the badge is updated by the
     * observer set up in onViewCreated.
     */
    private void getTodoCount() {
        ApiService.getEvalApi()
                .getTodoCount()
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<TodoCount>() {

                    // These empty overrides replace ApiItemsObserver's own onStart and onComplete,
                    // so a count refresh runs no extra code when it starts or ends.
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<TodoCount> result) {
                        // postValue hands the value to the main thread. If several replies arrive
                        // before it is dispatched, only the last one reaches the badge.
                        mTodoCountLiveData.postValue(result.getFirstItem());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs on the main thread for each OnDispatchOrderEvent received, so a dispatch elsewhere
     * refreshes the badge count.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull OnDispatchOrderEvent event) {
        getTodoCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, without the canDispatch check used after the permission reply.
        getTodoCount();
    }
}
