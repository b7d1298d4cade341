/*
 * Base for every screen. onCreate sets a shared shell layout that holds the toolbar, inflates the
 * subclass layout into its child container, binds the views, shows or hides the toolbar based on
 * the subclass title, calls initView and registers with EventBus. onDestroy reverses the binding
 * and the registration. The class also provides one lazily created loading HUD shared by all show
 * calls, hides the keyboard on touches outside the focused EditText, offers text helpers and
 * forwards API success checks to RetrofitUtils.
 */
package com.qualalix.huigujia2.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.result.ApiResult;
import com.qualalix.huigujia2.network.RetrofitUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends RxAppCompatActivity {

    public static final int REQUEST_CHANGE_CITY = 100;
    public static final int REQUEST_SEARCH_ALL = 200;

    @BindView(R.id.layout_parent_activity)
    View layout_parent_activity;
    @BindView(R.id.layout_toolbar)
    ViewGroup layout_toolbar;
    @BindView(R.id.toolbar_divider)
    View toolbar_divider;
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.iv_toolbar_left)
    ImageButton iv_toolbar_left;
    @BindView(R.id.iv_toolbar_left_2)
    ImageView iv_toolbar_left_2;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.iv_toolbar_right)
    ImageView iv_toolbar_right;
    @BindView(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    private Unbinder bind;
    private KProgressHUD mLoadingProgress;

    /**
     * Assigned in onCreate and used as the context for the HUD and keyboard calls, so those
     * helpers work only after onCreate has run.
     */
    protected BaseActivity mActivity;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.actvitity_base);

        // initExtra runs before the subclass layout is inflated and bound, so an override must not
        // touch any @BindView field.
        initExtra(getIntent());
        LinearLayout layout_child_activity = findViewById(R.id.layout_child_activity);
        // Attaches the subclass layout inside the shell's child container, so the bind call on the
        // next line finds both the shell views and the subclass views.
        LayoutInflater.from(this).inflate(getLayoutId(), layout_child_activity);
        // Binding needs every required id to be present in the inflated hierarchy; the generated
        // binding fails when one is missing.
        bind = ButterKnife.bind(this);

        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setNavBarVisibility(this, true);

        // Both calls come after binding so the toolbar views and the subclass's bound fields are
        // already set.
        initToolBar();
        initView();

        //注册eventbus
        EventBus.getDefault().register(this);
    }

    protected void initExtra(@NonNull Intent intent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears all bound fields to null, so view helpers such as hideToolBar must not be called
        // after this point.
        bind.unbind();

        EventBus.getDefault().unregister(this);

        KeyboardUtils.hideSoftInput(mActivity);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * A null title hides the whole toolbar block; any non-null title, even an empty one, keeps it
     * visible and shows that text.
     */
    private void initToolBar()
    {
        String title = getToolBarTitle();
        if(title == null)
            hideToolBar();
        else{
            setTitle(title);
        }
    }

    @Nullable
    public abstract String getToolBarTitle();

    @Override
    public void setTitle(CharSequence title)
    {
        super.setTitle(title);

        // The guard skips the label while tv_toolbar_title is null, which happens before binding
        // or after unbind.
        if (tv_toolbar_title != null) {
            tv_toolbar_title.setText(title);
        }
    }

    /**
     * 设置沉浸式;
     */
    protected void setImmerseMode()
    {
        BarUtils.setStatusBarLightMode(mActivity, true);
        BarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.transparent));
    }

    /**
     * @param dark 为 true 时关闭状态栏亮色模式
     */
    protected void setImmerseMode(boolean dark)
    {
        BarUtils.setStatusBarLightMode(mActivity, !dark);
        BarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.transparent));
    }


    /**
     * 设置父布局的背景
     */
    protected void setParentLayoutBackground(@DrawableRes int resource) {
        layout_parent_activity.setBackgroundResource(resource);
    }

    protected ImageButton getToolBarLeft() {
        return iv_toolbar_left;
    }

    @OnClick(R.id.iv_toolbar_left)
    protected void onToolBarLeftClick() {
        onBackPressed();
    }

    protected ImageView getToolBarLeft2() {
        return iv_toolbar_left_2;
    }

    protected ImageView getToolBarRightImageView() {
        return iv_toolbar_right;
    }

    protected TextView getToolBarRightTextView() {
        return tv_toolbar_right;
    }

    protected void hideToolBar() {
        layout_toolbar.setVisibility(View.GONE);
    }

    protected void hideToolBarDivider() {
        toolbar_divider.setVisibility(View.GONE);
    }

    /**
     * 显示加载进度
     */
    public void showLoadingProgress() {
        // The HUD is built once and shared by all three overloads. It is only shown when not
        // already visible, so calling showLoadingProgress("A") and then showLoadingProgress("B")
        // while it is up keeps label "A".
        if (mLoadingProgress == null) {
            mLoadingProgress = KProgressHUD.create(mActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f);
        }

        if (!mLoadingProgress.isShowing()) {
            // Clears any label left over from an earlier labeled call.
            mLoadingProgress.setLabel(null);
            mLoadingProgress.show();
        }
    }

    /**
     * 显示加载进度条
     */
    public void showLoadingProgress(String label) {
        if (mLoadingProgress == null) {
            mLoadingProgress = KProgressHUD.create(mActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f);
        }

        if (!mLoadingProgress.isShowing()) {
            mLoadingProgress.setLabel(label);
            mLoadingProgress.show();
        }
    }

    /**
     * 延迟 graceTime 毫秒后显示
     */
    public void showLoadingProgress(int graceTime) {
        if (mLoadingProgress == null) {
            mLoadingProgress = KProgressHUD.create(mActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f);
        }

        if (!mLoadingProgress.isShowing()) {
            // The other overloads never call setGraceTime, so they do not reset a grace time set
            // here.
            mLoadingProgress.setGraceTime(graceTime);
            mLoadingProgress.show();
        }
    }

    /**
     * 隐藏加载进度
     */
    public void hideLoadingProgress() {
        // Does nothing if no show call has created the HUD yet.
        if (mLoadingProgress != null) {
            mLoadingProgress.dismiss();
        }
    }

    /**
     * 某些 null 转空字符串
     */
    @NonNull
    protected String null2Length0(String s) {
        // Any text that begins with "null" becomes empty, for example "null" or "null null" gives
        // "", while "Anull" is kept as is.
        if (!TextUtils.isEmpty(s) && s.startsWith("null")) {
            s = "";
        }

        return StringUtils.null2Length0(s);
    }

    protected String null2SingleLine(String s) {
        // A null or "" value gives "-"; any other text is returned unchanged.
        return TextUtils.isEmpty(s) ? getSingleLine() : s;
    }

    protected String getSingleLine() {
        return "-";
    }

    protected String getText(@NonNull TextView textView) {
        return textView.getText().toString();
    }

    protected void setTextNull2Length0(@NonNull TextView textView, String s) {
        textView.setText(null2Length0(s));
    }

    protected void setTextNull2Length0(@NonNull EditText editText, String s) {
        editText.setText(null2Length0(s));
    }

    protected void setGone(@NonNull View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only on a new press, not on moves or releases, and the event is always
        // passed on to super afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            // A null v reaches here when nothing has focus; the instanceof test then returns
            // false, so v is never dereferenced.
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the press falls outside the focused EditText's bounds in window
     * coordinates; an edge counts as outside. For example, a field at left 20, top 100, width 200
     * and height 50 spans x 20–220 and y 100–150, so a touch at (230, 120) fails x < 220 and hides
     * the keyboard.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);

            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();

            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }

        return false;
    }

    /**
     * Streams composed with this complete at DESTROY; BaseFragment reaches it through its host
     * activity.
     */
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    public boolean isSuccess(@Nullable ApiResult result) {
        return RetrofitUtils.isSuccess(result);
    }

    public boolean isSuccessAndBodyNotNull(@Nullable ApiResult result) {
        return RetrofitUtils.isSuccessAndBodyNotNull(result);
    }

    /**
     * Hides the keyboard and dismisses the HUD before the window goes away.
     */
    @Override
    public void finish() {
        if(KeyboardUtils.isSoftInputVisible(mActivity)){
            KeyboardUtils.hideSoftInput(mActivity);
        }

        //把进度条取消
        hideLoadingProgress();

        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event){
    }
}
