/*
 * Handles the first step of a password reset, where the user enters or confirms a mobile number.
 * The field may be prefilled from the launching intent's "mobile" extra. Typing toggles the clear
 * icon and the next button. Next starts the captcha screen and passes the number under the same
 * "mobile" key. This screen stays behind the later steps and finishes when it receives an
 * OnUserResetPasswordEvent on the main thread.
 */
package com.qualalix.huigujia2.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ActivityUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.event.OnUserResetPasswordEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPasswordMobileInputActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.iv_clear_input)
    ImageView iv_clear_input;
    @BindView(R.id.tv_next)
    TextView tv_next;

    private String mMobile;

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        // Null if the intent carries no "mobile" extra; initView passes it through null2Length0
        // before it reaches the field.
        mMobile = intent.getStringExtra("mobile");
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_reset_password_mobile_input_activity;
    }

    @Override
    public void initView() {
        et_mobile.setText(null2Length0(mMobile));
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "重置密码";
    }

    @OnTextChanged(value = R.id.et_mobile, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChange(Editable editable) {
        String text = editable.toString();
        // Empty text hides the clear icon and disables next, so the button can never submit an
        // empty number.
        iv_clear_input.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tv_next.setEnabled(!TextUtils.isEmpty(text));
    }

    @OnClick(R.id.iv_clear_input)
    void onClearInputClick() {
        // Clearing the text fires afterTextChange, which then hides this icon and disables next.
        et_mobile.setText("");
    }

    @OnClick(R.id.tv_next)
    void onNextClick() {
        Bundle bundle = new Bundle();
        // The raw text is sent with no format check; the only rule on this screen is that it is
        // non-empty.
        bundle.putString("mobile", et_mobile.getText().toString());
        ActivityUtils
                .startActivity(bundle, ResetPasswordCaptchaInputActivity.class);
    }

    /**
     * 本activity接收密码已经被重置事件后finish
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OnUserResetPasswordEvent event) {
        // Finishing here removes this step from the back stack once the reset has succeeded on a
        // later screen.
        finish();
    }
}
