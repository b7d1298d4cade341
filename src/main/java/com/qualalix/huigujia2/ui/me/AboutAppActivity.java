/*
 * Shows the app's about screen. The toolbar title is "关于" followed by the app name, and the
 * version label reads "V" plus the installed version name. The two links open the service
 * agreement and the privacy agreement through AgreementUtils.
 */
package com.qualalix.huigujia2.ui.me;

import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.util.AgreementUtils;

/**
 * 关于APP
 */
public class AboutAppActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    public int getLayoutId() {
        return R.layout.about_app;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "关于" + StringUtils.getString(R.string.app_name);
    }

    @Override
    public void initView() {
        // For example, a version name of 2.1.0 is shown as V2.1.0.
        tv_version.setText("V" + AppUtils.getAppVersionName());
    }

    @OnClick(R.id.tv_agreement)
    void onAgreementClick(){
        AgreementUtils.gotoServiceAgreement();
    }

    @OnClick(R.id.tv_privacy)
    void onClickPrivacy() {
        AgreementUtils.gotoPrivacyAgreement();
    }
}
