/*
 * Handles the last step of a password reset. It takes the mobile and captcha passed in the intent,
 * lets the user type a new password, and submits all three to the user API. Next is enabled only
 * while the field is non-empty, and a click checks the password with UserUtils before any request
 * is sent. The request runs on an IO thread, delivers results on the main thread and is composed
 * with bindUntilDestroy. On success it posts OnUserResetPasswordEvent so the earlier reset screens
 * finish, returns to MainActivity and then shows the result page.
 */
package com.qualalix.huigujia2.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ActivityUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiObserver;
import com.qualalix.huigujia2.api.result.ApiResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.event.OnUserResetPasswordEvent;
import com.qualalix.huigujia2.model.ActionResultEnum;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.MainActivity;
import com.qualalix.huigujia2.ui.common.ActionResultActivity;
import com.qualalix.huigujia2.util.UserUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class ResetPasswordPasswordInputActivity extends BaseActivity {

    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_next)
    TextView tv_next;

    private String mMobile, mCaptcha;

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        mMobile = intent.getStringExtra("mobile");
        // Either extra is null if the intent lacks it; both are passed to the request unchanged.
        mCaptcha = intent.getStringExtra("captcha");
    }


    @Override
    public int getLayoutId() {
        return R.layout.user_password_input_activity;
    }

    @Override
    public void initView() {

    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "重置密码";
    }


    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // Only emptiness is checked while typing; the password rules are applied on click.
        tv_next.setEnabled(!TextUtils.isEmpty(text));
    }

    @OnCheckedChanged(R.id.check_password_visibility)
    void onPasswordVisibilityCheckChanged(boolean checked) {
        // Checked shows the plain characters; unchecked masks them with dots.
        et_password.setTransformationMethod(checked ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Moves the cursor to the end after switching, so typing continues after the last
        // character.
        et_password.setSelection(et_password.getText().length());
    }

    @OnClick(R.id.tv_next)
    void onNextClick() {
        String password = et_password.getText().toString();
        if (UserUtils.isValidPassword(password)) {
            // mMobile is sent as the username argument of the API call.
            resetPassword(mMobile, password, mCaptcha);
        } else {
            // An invalid password sends no request, and the user stays on this screen with the
            // text kept.
            UserUtils.toastInvalidPassword();
        }
    }

    private void resetPassword(String username, String password, String captcha) {
        ApiService
                .getUserApi().resetPassword(username, password, captcha)
                .compose(RxSchedulers.ioMain()).compose(bindUntilDestroy())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return mActivity;
                    }

                    @Override
                    public void onApiSuccess(ApiResult<Object> apiResult) {
                        // When isSuccess rejects the result this branch does nothing, so the
                        // screen stays open for another try.
                        if (isSuccess(apiResult)) {
                            // 广播出去
                            EventBus.getDefault().post(new OnUserResetPasswordEvent());
                            // 打开MainActivity
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            // If MainActivity is already in the task, CLEAR_TOP with SINGLE_TOP
                            // brings that instance to the front and removes the activities above
                            // it, instead of creating a new one.
                            intent.addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            ActivityUtils.startActivity(intent);

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("serializable", ActionResultEnum.RESET_PASSWORD_SUCCESS);
                            // Started after MainActivity, so the result page opens on top of it.
                            ActivityUtils.startActivity(bundle, ActionResultActivity.class);
                        }
                    }
                });
    }
}
