/*
 * Builds the update notice from an AppVersion. The constructor uses isForce_update to decide
 * whether back and outside taps may close it, onCreateView inflates the layout and finds its
 * views, and setUiBeforShow fills the texts and wires the close and update buttons. setUiBeforShow
 * relies on the views found in onCreateView, so that order is required.
 */
package com.qualalix.huigujia2.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.AppVersion;

/**
 * Announces a newer app version and opens its download link in the browser. A forced update has no
 * close button and cannot be cancelled, so it stays open after the link is opened.
 */
public class NewVersionDialog extends BaseDialog<NewVersionDialog> {

    private ImageView iv_close;

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_ok;

    private AppVersion mAppVersion;

    public NewVersionDialog(Context context, AppVersion appVersion) {
        super(context);
        mAppVersion = appVersion;
        // Both flags come from the same value, so a forced update cannot be closed by the back key
        // or a tap outside.
        setCancelable(!appVersion.isForce_update());
        setCanceledOnTouchOutside(!appVersion.isForce_update());
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);

        View view = View.inflate(mContext, R.layout.dialog_custom_service, null);
        tv_title = view.findViewById(R.id.tv_title);
        iv_close = view.findViewById(R.id.iv_close);
        tv_content = view.findViewById(R.id.tv_content);
        tv_ok = view.findViewById(R.id.tv_ok);

        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Read once and used by both the close button's visibility and the update click.
        final boolean force = mAppVersion.isForce_update();

        tv_title.setText("发现新版本");
        tv_content.setText("最新版本：" + mAppVersion.getLatest_version_name());
        tv_ok.setText("立即更新");

        iv_close.setVisibility(force ? View.GONE : View.VISIBLE);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = mAppVersion.getDownload_url();
                // A null or empty URL opens nothing, but a non-forced dialog still closes.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Lets the browser start even when mContext is not an Activity, which Android
                    // otherwise refuses.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
                if (!force) {
                    dismiss();
                }
            }
        });
    }
}
