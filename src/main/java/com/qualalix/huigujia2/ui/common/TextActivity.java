/*
 * Shows plain text passed by Intent in a single TextView, with an optional toolbar title.
 * initExtra reads the "extra_title" and "string" extras, and initView applies them to the toolbar
 * and the bound TextView.
 */
package com.qualalix.huigujia2.ui.common;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity;

/**
 * 文本框
 */
public class TextActivity extends BaseActivity {
    private String mTitle;
    private String mText;

    @BindView(R.id.tv)
    TextView tv;

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        mTitle = intent.getStringExtra("extra_title");
        mText = intent.getStringExtra("string");
    }

    @Override
    public void initView() {
        // A missing or empty title leaves the toolbar title unchanged.
        if (!TextUtils.isEmpty(mTitle)) {
            setTitle(mTitle);
        }

        // mText may be null here, since the extra can be absent. It is passed as it stands, with
        // the bound tv, to setTextNull2Length0.
        setTextNull2Length0(tv, mText);
    }


    @Override
    public int getLayoutId() {
        return R.layout.text_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "";
    }
}
