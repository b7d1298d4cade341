/*
 * Dialog with a title, content, a close icon and an OK button. The OK button runs an optional
 * caller listener and then dismisses. Title and content are stored by chained setters and applied
 * in setUiBeforShow, after onCreateView has found the views. The OK listener field, by contrast,
 * is read only at click time.
 */
package com.qualalix.huigujia2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qualalix.huigujia2.R;

public class CustomServiceDialog extends BaseDialog<CustomServiceDialog> {

    private ImageView iv_close;

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_ok;

    private String title;
    private String content;

    private View.OnClickListener mOnOkClickListener;

    public CustomServiceDialog(Context context) {
        super(context);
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


        // Null or empty title or content is skipped, so the text defined in the
        // dialog_custom_service layout stays visible instead of being blanked.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's listener runs before dismiss, so it still sees the dialog open.
                // With no listener, OK just closes the dialog.
                if (mOnOkClickListener != null) {
                    mOnOkClickListener.onClick(view);
                }
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener. It can even be called after show, because the click handler
     * reads this field at click time.
     */
    public CustomServiceDialog setOnOkClickListener(View.OnClickListener onOkClickListener) {
        mOnOkClickListener = onOkClickListener;
        return CustomServiceDialog.this;
    }

    public CustomServiceDialog setTitle(String title) {

        this.title = title;
        return CustomServiceDialog.this;
    }

    public CustomServiceDialog setContent(String content) {

        this.content = content;
        return CustomServiceDialog.this;
    }
}
