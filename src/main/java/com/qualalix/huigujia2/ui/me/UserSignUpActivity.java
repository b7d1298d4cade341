/*
 * Completes registration by taking a password for a mobile number and a captcha that arrive as
 * intent extras. The next button is enabled once the password field is non-empty. A tap validates
 * the password and sends the signup request; on success it logs in at once with the same mobile
 * and the password field's text. A stored login opens MainActivity and finishes all activities,
 * and a failed login shows the result's message. The hasNext flag in the signup observer keeps the
 * loading progress on screen across both requests.
 */
package com.qualalix.huigujia2.ui.me;

import android.app.Activity;
import android.content.Intent;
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
import com.blankj.utilcode.util.ToastUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.LoginInfo;
import com.qualalix.huigujia2.ui.MainActivity;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.util.UserUtils;

import io.reactivex.disposables.Disposable;

public class UserSignUpActivity extends BaseActivity {

  @BindView(R.id.et_password)
  EditText et_password;
  @BindView(R.id.tv_next)
  TextView tv_next;

  /**
   * Stays null if the starting intent has no "mobile" extra, and is then sent as is in both the
   * signup and login calls.
   */
  private String mMobile;
  /**
   * Likewise null without a "captcha" extra; it is used only in the signup call.
   */
  private String mCaptcha;

  @Override
  public int getLayoutId() {
    return R.layout.user_password_input_activity;
  }

  @Override
  @Nullable
  public String getToolBarTitle() {
    return "";
  }

  @Override
  public void initView() {
    initData(getIntent());
    hideToolBarDivider();
  }

  private void initData(Intent intent) {
    mMobile = intent.getStringExtra("mobile");
    mCaptcha = intent.getStringExtra("captcha");
  }

  @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void afterTextChanged(Editable s) {
    String password = s.toString();
    // Unlike on sign-in, only the password decides the button state, because the mobile comes
    // fixed from the intent.
    tv_next.setEnabled(!TextUtils.isEmpty(password));
  }

  @OnCheckedChanged(R.id.check_password_visibility)
  void onPasswordVisibilityCheckChanged(boolean isChecked) {
    et_password.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    // Changing the transformation moves the cursor, so it is put back at the end of the text.
    et_password.setSelection(et_password.getText().length());
  }

  @OnClick(R.id.tv_next)
  void onNextClick() {
    String password = et_password.getText().toString();
    // Validation runs on tap rather than while typing. A non-empty but invalid password still
    // enables the button, and tapping it then gives a toast instead of a request.
    if (!UserUtils.isValidPassword(password)) {
      UserUtils.toastInvalidPassword();
      return;
    }
    userRegister(mMobile, password, mCaptcha);
  }

  private void userRegister(String mobile, String password, String captcha) {
    ApiService.getUserApi().userSignup(mobile, password, captcha)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsObserver<Object>() {

          // Set once the follow-up login starts, so the progress stays visible.
          private boolean hasNext;

          @Override
          public void onStart(Disposable d) {
            UserSignUpActivity.this.showLoadingProgress();
          }

          @Override
          public void onComplete() {
            // After a successful signup, userLogin has already started and its own observer hides
            // the progress when it completes, so this observer leaves it showing.
            if (!hasNext) {
              UserSignUpActivity.this.hideLoadingProgress();
            }
          }

          @Override
          @NonNull
          public Activity getActivity() {
            return UserSignUpActivity.this.mActivity;
          }

          @Override
          public void onApiSuccess(ApiItemsResult<Object> result) {
            // Only success is checked, because the body is typed Object and not used. On failure
            // hasNext stays false, and this method shows no toast.
            if (UserSignUpActivity.this.isSuccess(result)) {
              hasNext = true;
              // mMobile is the number from the intent, the same one sent to signup.
              userLogin(mMobile, et_password.getText().toString());
            }
          }
        });
  }

  private void userLogin(String mobile, String password) {
    ApiService.getUserApi().userLogin(mobile, password)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsObserver<LoginInfo>() {
          @Override
          public void onStart(Disposable d) {
            // Shows the progress again, in case the signup observer has not kept it on screen.
            UserSignUpActivity.this.showLoadingProgress();
          }

          @Override
          public void onComplete() {
            UserSignUpActivity.this.hideLoadingProgress();
          }

          @Override
          @NonNull
          public Activity getActivity() {
            return UserSignUpActivity.this.mActivity;
          }

          @Override
          public void onApiSuccess(ApiItemsResult<LoginInfo> result) {
            // Starts true so that a failed result, a missing body or a null first item all end in
            // a toast; only a stored login clears it.
            boolean toastMessage = true;
            if (UserSignUpActivity.this.isSuccessAndBodyNotNull(result)) {
              LoginInfo loginInfo = result.getFirstItem();
              if (loginInfo != null) {
                UserUtils.saveLoginInfo(loginInfo);
                ActivityUtils.startActivity(MainActivity.class);
                // MainActivity is started first, and then every other activity is finished with
                // it in front, as after a sign-in.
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
}
