/*
 * Lets the user enter the SMS code sent to a mobile number, which is read from the intent extra
 * "mobile". A code of type 1 is requested as soon as the screen is set up, and the countdown
 * button can request it again. When the captcha view reports full input, the code is checked with
 * the server. If the check succeeds, UserSignUpActivity is started with the mobile number and the
 * code. Both requests show the loading progress when they start and hide it in onComplete.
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
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.widget.CountDownView;

import io.reactivex.disposables.Disposable;

public class CaptchaInputActivity extends BaseActivity {

    @BindView(R.id.captcha_input)
    CaptchaInputView captcha_input;
    @BindView(R.id.btn_get_sms_code)
    CountDownView btn_get_sms_code;
    @BindView(R.id.tv_captcha_has_send_message)
    TextView tv_captcha_has_send_message;

    /**
     * Set once from the launching intent; both requests use it, so it stays null if the extra was
     * absent.
     */
    private String mMobile;

    @Override
    public int getLayoutId() {
        return R.layout.user_captcha_input_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "";
    }

    @Override
    public void initView() {
        // The intent is read first because the request a few lines below needs mMobile.
        initData(getIntent());
        hideToolBarDivider();
        initCaptchaInputView();
        // The first code is sent without a tap, as soon as the views are ready.
        sendCaptcha(mMobile, 1);
    }


    private void initData(Intent intent) {
        mMobile = intent.getStringExtra("mobile");
    }

    /**
     * A resend uses the same number and type as the first request.
     */
    @OnClick(R.id.btn_get_sms_code)
    void onSendCaptchaClick(CountDownView view) {
        sendCaptcha(mMobile, 1);
    }

    private void initCaptchaInputView() {
        captcha_input.setICaptchaViewListener(new ICaptchaViewListener() {
            // This is called once the input view considers the code complete. Its text is sent
            // as-is for verification.
            @Override
            public void onComplete(String content) {
                //输入完毕，验证验证码
                verifyCaptcha(mMobile, content, 1);
            }

            @Override
            public void onContentChanged(String content) {
            }
        });
    }

    /**
     * 获取手机号码验证码
     *
     * @param mobile
     * @param type   验证码类型
     */
    private void sendCaptcha(@NonNull final String mobile, int type) {
        ApiService.getUserApi()
                .sendCaptcha(mobile, type)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiObserver<Object>() {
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
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiResult result) {
                        // The countdown starts only after the server accepts the send request, so
                        // a failed send leaves the button usable.
                        btn_get_sms_code.start();
                        // The confirmation message is a string resource formatted with the number
                        // the code was sent to.
                        tv_captcha_has_send_message.setText(StringUtils.getString(R.string.captcha_has_send_message, mobile));
                    }
                });
    }


    /**
     * 校验手机号码验证码
     *
     * @param mobile
     * @param captcha 验证码
     * @param type    验证码类型
     */
    private void verifyCaptcha(@NonNull final String mobile, @NonNull final String captcha, int type) {
        ApiService.getUserApi()
                .verifyCaptcha(mobile, captcha, type)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiObserver<Object>() {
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
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiResult<Object> result) {
                        // Besides reaching onApiSuccess, the result must also pass isSuccess
                        // before the screen moves on to sign-up.
                        if (isSuccess(result)) {
                            //跳转到注册页面
                            Bundle bundle = new Bundle();
                            // The keys "mobile" and "captcha" are what the sign-up screen receives
                            // in its extras.
                            bundle.putString("mobile", mobile);
                            bundle.putString("captcha", captcha);
                            ActivityUtils.startActivity(bundle, UserSignUpActivity.class);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before the base class is torn down.
        btn_get_sms_code.cancel();
        super.onDestroy();
    }
}
