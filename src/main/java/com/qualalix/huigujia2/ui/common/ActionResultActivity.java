/*
 * Shows the outcome of an action on a result screen. initExtra reads an ActionResultEnum from the
 * "serializable" extra, and initView copies its toolbar title, image, message and secondary button
 * text into the bound views. Both buttons close the screen through onBackPressed. When the extra
 * is missing or of another type, mActionResult stays null, so initView leaves the views as the
 * layout defines them.
 */
package com.qualalix.huigujia2.ui.common;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.ActionResultEnum;

import java.io.Serializable;

public class ActionResultActivity extends BaseActivity {

    @BindView(R.id.iv_result)ImageView iv_result;
    @BindView(R.id.tv_result)TextView tv_result;
    @BindView(R.id.tv_sub)TextView tv_sub;

    private ActionResultEnum mActionResult;

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "";
    }

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        // The extra is read as a plain Serializable and kept only after the instanceof check, so a
        // wrong or absent value leaves mActionResult null instead of throwing ClassCastException.
        Serializable serializableExtra = intent.getSerializableExtra("serializable");
        if(serializableExtra instanceof ActionResultEnum){
            mActionResult = (ActionResultEnum) serializableExtra;
        }
    }

    @Override
    public void initView() {
        // Without a result, the title, image and texts are not touched at all.
        if(null != mActionResult){
            setTitle(mActionResult.getToolBarTitle());
            iv_result.setImageResource(mActionResult.getImageRes());
            tv_result.setText(null2Length0(mActionResult.getMessage()));
            tv_sub.setText(null2Length0(mActionResult.getSubButtonText()));
        }
    }

    @OnClick(R.id.tv_next)
    void onNextClick(){
        onBackPressed();
    }

    @OnClick(R.id.tv_sub)
    void onClickSub(){
        // Unlike onNextClick, the secondary button does nothing when no result was supplied.
        if(null != mActionResult){
            onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.action_result_activity;
    }
}
