/*
 * Dialog with a title, a content text and a close icon. The setters only store strings and return
 * the dialog for chaining. onCreateView inflates the layout and finds the views, and
 * setUiBeforShow later fills those views. Setter values therefore must be given before the dialog
 * is shown to appear.
 */
package com.qualalix.huigujia2.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qualalix.huigujia2.R;

/**
 * 自定义提示Dialog
 */
public class CustomAlertDialog extends BaseDialog<CustomAlertDialog> {

    private ImageView iv_close;

    private TextView tv_title;
    private TextView tv_content;

    private String mTitle;
    private String mContent;

    public CustomAlertDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // widthScale(0.85f) sizes the dialog to 0.85 of the screen width.
        widthScale(0.85f);
        View view = View.inflate(mContext, R.layout.dialog_alert, null);
        iv_close = view.findViewById(R.id.iv_close);

        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);

        return view;
    }

    public CustomAlertDialog setTitle(String title) {
        mTitle = title;
        return CustomAlertDialog.this;
    }

    public CustomAlertDialog setContent(String content) {
        mContent = content;
        return CustomAlertDialog.this;
    }

    @Override
    public void setUiBeforShow() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // An unset title or content is null here, so the TextView ends up empty rather than
        // keeping layout text.
        tv_title.setText(mTitle);
        tv_content.setText(mContent);

    }
}
