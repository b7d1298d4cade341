/*
 * Handles the captcha step of a password reset for the mobile number passed in the "mobile" extra.
 * initView sends a code right away, and the resend button sends another; each accepted send starts
 * the countdown and shows a sent-to message. When the input view reports a finished code it is
 * verified, and on success the mobile and captcha are forwarded to
 * ResetPasswordPasswordInputActivity. An OnUserResetPasswordEvent finishes this screen, and
 * onDestroy cancels the countdown.
 */
package com.qualalix.huigujia2.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alien.captchainputview.CaptchaInputView;
import com.alien.captchainputview.ICaptchaViewListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiObserver;
import com.qualalix.huigujia2.api.result.ApiResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.event.OnUserResetPasswordEvent;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.widget.CountDownView;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPasswordCaptchaInputActivity extends BaseActivity {

    @BindView(R.id.tv_captcha_has_send_message)
    TextView tv_captcha_has_send_message;
    @BindView(R.id.captcha_input)
    CaptchaInputView captcha_input;
    @BindView(R.id.btn_get_sms_code)
    CountDownView btn_get_sms_code;

    /**
     * Set from the "mobile" extra in initExtra and reused by every send and verify call on this
     * screen.
     */
    private String mMobile;

    @Override protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        mMobile = intent.getStringExtra("mobile");
    }

    @Override public void initView() {
        initCaptchaInputView();
        // Operation type 2 is passed to every send and verify call here.
        sendCaptcha(mMobile, 2);
    }

    /**
     * The button's own countdown restarts only after the server accepts the request, in
     * sendCaptcha's success callback.
     */
    @OnClick(R.id.btn_get_sms_code) void onSendCaptchaClick(CountDownView view) {
        sendCaptcha(mMobile, 2);
    }

    private void initCaptchaInputView() {

        captcha_input.setICaptchaViewListener(new ICaptchaViewListener() {

            // Called with the entered code when the input view reports completion; each completion
            // sends one verify request.
            @Override public void onComplete(String mCaptchaString) {
                verifyCaptcha(mMobile, mCaptchaString, 2);
            }

            @Override public void onContentChanged(String s) {

            }
        });
    }

    private void sendCaptcha(@NonNull final String mobile, int operationType) {
        ApiService.getUserApi()
            .sendCaptcha(mobile, operationType)
            .compose(RxSchedulers.<ApiResult<Object>>ioMain())
            .compose(this.<ApiResult<Object>>bindUntilDestroy())
            .subscribe(new ApiObserver<Object>() {
                @NonNull @Override public Activity getActivity() {
                    return mActivity;
                }

                @Override public void onApiSuccess(ApiResult response) {
                    // The countdown and the sent-to message change only on success, so a failed
                    // send leaves both as they were.
                    btn_get_sms_code.start();
                    tv_captcha_has_send_message.setText(
                        StringUtils.getString(R.string.captcha_has_send_message, mobile));
                }

                @Override public void onStart(Disposable d) {
                    showLoadingProgress();
                }

                @Override public void onComplete() {
                    hideLoadingProgress();
                }
            });
    }

    private void verifyCaptcha(
        @NonNull final String mobile, @NonNull final String captcha, int operationType) {
        ApiService.getUserApi()
            .verifyCaptcha(mobile, captcha, operationType)
            .compose(RxSchedulers.<ApiResult<Object>>ioMain())
            .compose(this.<ApiResult<Object>>bindUntilDestroy())
            .subscribe(new ApiObserver<Object>() {
                @NonNull @Override public Activity getActivity() {
                    return mActivity;
                }

                @Override public void onApiSuccess(ApiResult<Object> response) {

                    // Only a successful result moves on; the mobile and captcha are forwarded
                    // under the "mobile" and "captcha" keys. This screen stays open until the
                    // reset event arrives.
                    if (isSuccess(response)) {

                        Bundle bundle = new Bundle();

                        bundle.putString("mobile", mobile);

                        bundle.putString("captcha", captcha);

                        ActivityUtils.startActivity(bundle, ResetPasswordPasswordInputActivity.class);
                    }
                }


                @Override public void onStart(Disposable d) {
                    showLoadingProgress();
                }

                @Override public void onComplete() {
                    hideLoadingProgress();
                }
            });
    }

    /**
     * Finishes this step when an OnUserResetPasswordEvent is posted; ThreadMode.MAIN delivers it
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OnUserResetPasswordEvent event) {
        finish();
    }

    @Override protected void onDestroy() {
        // Cancels the countdown before super.onDestroy so it stops ticking once the screen is
        // destroyed.
        btn_get_sms_code.cancel();
        super.onDestroy();
    }

    @Override public int getLayoutId() {
        return R.layout.user_captcha_input_activity;
    }

    @Nullable @Override public String getToolBarTitle() {
        return "重置密码";
    }
}
