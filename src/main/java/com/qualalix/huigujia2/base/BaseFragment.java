/*
 * Base fragment that inflates the subclass layout, binds its views, and runs onLazyLoadViewCreated
 * exactly once, when the view is ready and the fragment is visible, whichever of the two happens
 * second. It registers with EventBus in onActivityCreated and unregisters in onDestroyView. The
 * HUD and lifecycle helpers forward to the host when it is a BaseActivity; with any other host
 * they do nothing or return null.
 */
package com.qualalix.huigujia2.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.qualalix.huigujia2.api.result.ApiResult;
import com.qualalix.huigujia2.network.RetrofitUtils;
import com.qualalix.huigujia2.ui.me.UserSignInActivity;
import com.qualalix.huigujia2.util.UserUtils;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    //判断是否对用户可见
    private boolean mIsVisibleToUser = false;

    //判断view是否初始化
    private boolean mHasInitView = false;

    //懒加载只有第一次生效
    private boolean mLazyLoadEnable = true;

    @LayoutRes
    public abstract int getLayoutId();

    protected void initExtra(@Nullable Bundle bundle) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may be null; initExtra runs before the view is inflated.
        initExtra(getArguments());
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mHasInitView = true;

        // 注册eventBus: after the subclass's onViewCreated, so a sticky event finds its views set up
        EventBus.getDefault().register(this);

        // Covers the case where visibility came first: when setUserVisibleHint(true) arrived
        // before the view existed, the lazy load runs here.
        if (mIsVisibleToUser && mLazyLoadEnable) {
            // 视图创建完成后，执行懒加载
            onLazyLoadViewCreated();
            mLazyLoadEnable = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisibleToUser = isVisibleToUser;

        // Covers the opposite order: the view is already set up and the fragment now becomes
        // visible. A hint of false only records the state.
        if (mHasInitView && isVisibleToUser) {
            if (!mLazyLoadEnable) {
                return;
            }

            onLazyLoadViewCreated();
            mLazyLoadEnable = false;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        EventBus.getDefault().unregister(this);
    }

    /**
     * 懒加载第一次
     */
    protected void onLazyLoadViewCreated() {
    }

    protected BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseActivity ? ((BaseActivity) activity) : null;
    }

    protected <T> LifecycleTransformer<T> bindUntilDestroy() {
        BaseActivity baseActivity = getBaseActivity();
        // Returns null when the host is not a BaseActivity, so callers must not compose with it in
        // that case.
        return baseActivity == null ? null : baseActivity.bindUntilDestroy();
    }

    protected boolean isSuccessAndBodyNotNull(@Nullable ApiResult result) {
        return RetrofitUtils.isSuccessAndBodyNotNull(result);
    }

    protected void showLoadingProgress() {
        BaseActivity baseActivity = getBaseActivity();

        if (baseActivity != null)
            baseActivity.showLoadingProgress();
    }

    protected void hideLoadingProgress() {
        BaseActivity baseActivity = getBaseActivity();

        if (baseActivity != null)
            baseActivity.hideLoadingProgress();
    }

    /**
     * Unlike BaseActivity's version, text beginning with "null" is kept as is; only a null value
     * becomes "".
     */
    protected String null2Length0(String s) {
        return StringUtils.null2Length0(s);
    }

    protected String null2SingleLine(String s) {
        return TextUtils.isEmpty(s) ? getSingleLine() : s;
    }

    protected String getSingleLine() {
        return "-";
    }

    protected String getSingleFormattedText(@NonNull String textFormat, String s) {
        // Given format "%s元" and "12", this gives "12元"; null or "" gives "-" without formatting.
        return TextUtils.isEmpty(s) ? getSingleLine() : String.format(Locale.getDefault(), textFormat, s);
    }

    protected String getText(@NonNull EditText editText) {
        return editText.getText().toString();
    }

    protected void setTextNull2Length0(@NonNull TextView textView, String s) {
        textView.setText(null2Length0(s));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
    }

    /**
     * When no user is logged in, it opens the sign-in screen and returns false, so callers should
     * stop their action on false.
     */
    protected boolean isUserLogin() {
        boolean hasLogin = UserUtils.isUserLogin();

        if (!hasLogin) {
            ActivityUtils.startActivity(UserSignInActivity.class);
        }

        return hasLogin;
    }
}
