/*
 * Lets a signed-in user change the password by entering the old and the new one. Edits to either
 * field go through changeRelatedViewState, which shows each clear icon only when its field has
 * text and enables next only when both fields have text. Next checks the new password with
 * UserUtils, then sends the stored user mobile and both passwords to the user API. The request
 * runs on an IO thread, delivers results on the main thread and is composed with bindUntilDestroy.
 * On success the local user state is cleared through onUserLogout, and the result page opens.
 */
package com.qualalix.huigujia2.ui.me;

import android.app.Activity;
import android.os.Bundle;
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
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiObserver;
import com.qualalix.huigujia2.api.result.ApiResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.ActionResultEnum;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.common.ActionResultActivity;
import com.qualalix.huigujia2.util.UserUtils;

import io.reactivex.disposables.Disposable;

public class UserChangePasswordActivity extends BaseActivity {

    @BindView(R.id.et_old_password)
    EditText et_old_password;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.iv_clear_old_pass)
    ImageView iv_clear_old_pass;
    @BindView(R.id.iv_clear_new_pass)
    ImageView iv_clear_new_pass;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @Override
    public int getLayoutId() {
        return R.layout.user_change_password_activity;
    }

    @Override
    public void initView() {

    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "修改密码";
    }


    @OnTextChanged(value = R.id.et_old_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterOldPasswordChanged() {
        // Both fields share one state update, because next depends on the two fields together.
        changeRelatedViewState();
    }

    @OnClick(R.id.iv_clear_old_pass)
    void onClearOldPassClick() {
        // Setting empty text fires the text-changed callback, which hides this icon and disables
        // next.
        et_old_password.setText("");
    }

    @OnTextChanged(value = R.id.et_new_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterNewPasswordChanged() {
        changeRelatedViewState();
    }

    @OnClick(R.id.iv_clear_new_pass)
    void onClearNewPassClick() {
        et_new_password.setText("");
    }

    @OnClick(R.id.tv_next)
    void onNextClick() {
        String newPassword = et_new_password.getText().toString();
        // Only the new password is checked; the old one is sent exactly as typed.
        if (UserUtils.isValidPassword(newPassword)) {
            // The username is read from UserUtils at click time, not from any intent extra.
            changePassword(UserUtils.getUserMobile(), et_old_password.getText().toString(), newPassword);
        } else {
            UserUtils.toastInvalidPassword();
        }
    }

    /**
     * 修改旧密码,新密码,下一步按钮状态的方法
     */
    private void changeRelatedViewState() {
        String oldPass = et_old_password.getText().toString();
        String newPass = et_new_password.getText().toString();

        iv_clear_old_pass.setVisibility(TextUtils.isEmpty(oldPass) ? View.GONE : View.VISIBLE);
        iv_clear_new_pass.setVisibility(TextUtils.isEmpty(newPass) ? View.GONE : View.VISIBLE);
        // For example, old "abc" with an empty new field shows the old icon, hides the new one and
        // keeps next disabled.
        tv_next.setEnabled(!(TextUtils.isEmpty(oldPass) || TextUtils.isEmpty(newPass)));
    }

    /**
     * 实际修改密码的方法
     */
    private void changePassword(String username, String oldPassword, String newPassword) {
        // The argument order is username, old password, new password, the same order as this
        // method's parameters.
        ApiService
                .getUserApi().changePassword(username, oldPassword, newPassword)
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
                        // When isSuccess rejects the result nothing is done here, and the fields
                        // keep their text for another try.
                        if (isSuccess(apiResult)) {
                            // onUserLogout runs before the result page starts.
                            UserUtils.onUserLogout();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("serializable", ActionResultEnum.CHANGE_PASSWORD_SUCCESS);
                            // The result page receives only the outcome type, under the
                            // "serializable" key.
                            ActivityUtils.startActivity(bundle, ActionResultActivity.class);
                        }
                    }
                });
    }
}
