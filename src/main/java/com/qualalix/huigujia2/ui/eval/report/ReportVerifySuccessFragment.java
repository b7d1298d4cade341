/*
 * Result screen that shows the verified report as label–value lines. newInstance stores the map in
 * the arguments under "serializable". initExtra reads it back into mMap, and onViewCreated renders
 * it into tv_content. If the arguments are missing or hold no LinkedHashMap, mMap stays null and
 * the text is left empty. Close and scan again behave as on the failure screen.
 */
package com.qualalix.huigujia2.ui.eval.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseFragment;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class ReportVerifySuccessFragment extends BaseFragment {
    @BindView(R.id.tv_content)
    TextView tv_content;

    private LinkedHashMap<String, String> mMap;

    public static ReportVerifySuccessFragment newInstance(LinkedHashMap<String, String> map) {
        Bundle args = new Bundle();
        // A LinkedHashMap keeps insertion order, so the fields appear in the order the response
        // listed them.
        args.putSerializable("serializable", map);
        ReportVerifySuccessFragment fragment = new ReportVerifySuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initExtra(@Nullable Bundle args) {
        super.initExtra(args);
        if (args != null) {
            Serializable serializable = args.getSerializable("serializable");
            // Only the map type is checked. The unchecked cast assumes String keys and values.
            if (serializable instanceof  LinkedHashMap) {
                mMap = (LinkedHashMap<String, String>) serializable;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.report_verify_success_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mMap != null) {
            setupContent(mMap);
        }
    }

    /**
     * Each entry becomes "key：value", with only the value coloured, and a null value shows as
     * empty. index counts entries so the blank-line separator goes between entries but not after
     * the last. For example, {A=1, B=null} renders as "A：1\n\nB：" with "1" coloured.
     */
    private void setupContent(@NonNull LinkedHashMap<String, String> map) {
        final Spanny spanny = new Spanny();
        int index = 0;
        for (String key : map.keySet()) {
            final String value = map.get(key);
            spanny.append(key).append("：")
                    .append((value == null) ? "" : value,
                            new ForegroundColorSpan(ColorUtils.getColor(R.color.textColorPrimaryDark)));
            index++;
            if (index < map.size()) {
                spanny.append("\n\n");
            }
        }
        tv_content.setText(spanny);
    }

    @OnClick(R.id.tv_close)
    void onCloseClick() {
        getBaseActivity().onBackPressed();
    }

    @OnClick(R.id.tv_next)
    void onNextClick() {
        // Same relaunch as the failure screen: CLEAR_TOP and SINGLE_TOP route to the existing
        // activity's onNewIntent, which rescans.
        Intent intent = new Intent(getBaseActivity(), ReportVerifyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityUtils.startActivity(intent);
    }
}
