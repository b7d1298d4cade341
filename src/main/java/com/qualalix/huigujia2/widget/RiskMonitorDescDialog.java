/*
 * Shows a fixed explanation of the risk score. onCreateView inflates the alert layout and finds
 * its views, then setUiBeforShow wires the close button and builds the text. The text is one
 * SpannableStringBuilder: an intro line, then one line per level whose bullet and name take the
 * color RiskUitls.getRiskColor gives for that level's lower bound, followed by the range in the
 * default color.
 */
package com.qualalix.huigujia2.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.util.RiskUitls;

import java.util.Locale;

/**
 * Explains the risk value: 1 to 5, in the four colored levels of RiskUitls.getRiskColor.
 */
public class RiskMonitorDescDialog extends BaseDialog<RiskMonitorDescDialog> {

    /**
     * Lower bound of each level, as used by RiskUitls, with its name.
     */
    private static final float[] LEVEL_FROM = {1f, 2f, 3f, 4f};
    private static final String[] LEVEL_NAMES = {"低风险", "较低风险", "较高风险", "高风险"};

    private ImageView iv_close;

    private TextView tv_title;
    private TextView tv_content;

    public RiskMonitorDescDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = View.inflate(mContext, R.layout.dialog_alert, null);
        iv_close = view.findViewById(R.id.iv_close);

        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);

        return view;
    }

    @Override
    public void setUiBeforShow() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_title.setText("风险监测说明");
        SpannableStringBuilder sb = new SpannableStringBuilder("综合风险分值范围为1～5分，分值越高，风险越大。");
        // LEVEL_FROM and LEVEL_NAMES are read by the same index, so they must keep the same
        // length.
        for (int i = 0; i < LEVEL_FROM.length; i++) {
            float from = LEVEL_FROM[i];
            sb.append("\n");
            // Taken after the newline, so only the bullet and name are colored, not the range
            // after them.
            int start = sb.length();
            sb.append("● ").append(LEVEL_NAMES[i]);
            sb.setSpan(new ForegroundColorSpan(RiskUitls.getRiskColor(from)), start, sb.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Example: the second level starts at 2 and reads "：2～3分"; %.0f drops the decimals.
            sb.append(String.format(Locale.getDefault(), "：%.0f～%.0f分", from, from + 1));
        }
        tv_content.setText(sb);
    }
}
