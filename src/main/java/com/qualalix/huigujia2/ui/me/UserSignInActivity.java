/*
 * Signs a user in with a mobile number and a password. A text change in either field re-checks
 * whether the next button is enabled, and a checkbox switches the password between masked and
 * plain text. Tapping next sends both strings to the user login API. A successful result with a
 * first item stores the login info, opens MainActivity and finishes all activities; any other
 * result shows the server's message as a toast. The sign-up and forgot-password entries pass the
 * typed mobile on to their next screen.
 */
package com.qualalix.huigujia2.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.LoginInfo;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.MainActivity;
import com.qualalix.huigujia2.util.UserUtils;

import io.reactivex.disposables.Disposable;

public class UserSignInActivity extends BaseActivity {

  @BindView(R.id.et_mobile)
  EditText et_mobile;
  @BindView(R.id.et_password)
  EditText et_password;
  @BindView(R.id.tv_next)
  TextView tv_next;

  @Override
  @Nullable
  public String getToolBarTitle() {
    return StringUtils.getString(R.string.sign_in);
  }

  @Override
  public int getLayoutId() {
    return R.layout.user_signin_activity;
  }

  @Override
  public void initView() {
    initData(getIntent());
    hideToolBarDivider();
  }

  /**
   * Both fields lead to the same check, so the button state is recomputed after an edit to either
   * field.
   */
  @OnTextChanged(value = R.id.et_mobile, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void afterEditMobile(Editable s) {
    changeNextButtonEnable();
  }

  @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void afterTextChanged(Editable s) {
    changeNextButtonEnable();
  }

  private void changeNextButtonEnable() {
    String mobile = et_mobile.getText().toString();
    String password = et_password.getText().toString();
    // Enabled only when both fields are non-empty. For example, mobile "138" with an empty
    // password leaves it disabled. No format check happens here, so any non-empty input can reach
    // the login call.
    tv_next.setEnabled(!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password));
  }

  @OnCheckedChanged(R.id.check_password_visibility)
  void onPasswordVisibilityCheckChanged(boolean isChecked) {
    // Changing the transformation moves the cursor, so the next line puts it back at the end of
    // the text.
    et_password.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    et_password.setSelection(et_password.getText().length());
  }

  @OnClick(R.id.tv_next)
  void onNextClick() {
    // Both fields are read at tap time, so the request carries whatever is on screen at that
    // moment.
    userLogin(
        et_mobile.getText().toString(),
        et_password.getText().toString()
    );
  }

  /**
   * The layout's sign-up and forgot-password entries (android:onClick) open their first screen
   * with the mobile typed here.
   */
  public void onAccountEntryClick(View view) {
    Bundle bundle = new Bundle();
    bundle.putString("mobile", et_mobile.getText().toString());
    // Any view id other than tv_sign_up opens the reset-password mobile screen, so this handler
    // must be attached only to these two entries.
    ActivityUtils.startActivity(bundle, view.getId() == R.id.tv_sign_up
        ? CaptchaInputActivity.class : ResetPasswordMobileInputActivity.class);
  }

  private void userLogin(String mobile, String password) {
    ApiService.getUserApi().userLogin(mobile, password)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsObserver<LoginInfo>() {
          @Override
          public void onStart(Disposable d) {
            // Progress is shown when the subscription starts and hidden only in onComplete.
            UserSignInActivity.this.showLoadingProgress();
          }

          @Override
          public void onComplete() {
            UserSignInActivity.this.hideLoadingProgress();
          }

          @Override
          @NonNull
          public Activity getActivity() {
            // The observer takes its activity from here; mActivity belongs to the base class.
            return UserSignInActivity.this.mActivity;
          }

          @Override
          public void onApiSuccess(ApiItemsResult<LoginInfo> result) {
            // Starts true so that a failed result, a missing body or a null first item all end in
            // a toast with the result's message; only a stored login clears it.
            boolean toastMessage = true;
            if (UserSignInActivity.this.isSuccessAndBodyNotNull(result)) {
              LoginInfo loginInfo = result.getFirstItem();
              if (loginInfo != null) {
                UserUtils.saveLoginInfo(loginInfo);
                // MainActivity is started before finishAllActivities runs, in the same order as
                // after sign-up.
                ActivityUtils.startActivity(MainActivity.class);
                ActivityUtils.finishAllActivities(true);
                toastMessage = false;
              }
            }
            if (toastMessage) {
              ToastUtils.showShort(result.getMessage());
            }
          }
        });
  }

  private void initData(Intent intent) {
  }
}
