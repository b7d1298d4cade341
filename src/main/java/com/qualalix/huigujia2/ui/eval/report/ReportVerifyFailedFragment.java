/*
 * Failure screen placed in ReportVerifyActivity's container, with a close action and a scan-again
 * action. Close goes through the activity's back handling. Scan again relaunches
 * ReportVerifyActivity so the running instance receives onNewIntent and rescans.
 */
package com.qualalix.huigujia2.ui.eval.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseFragment;

public class ReportVerifyFailedFragment extends BaseFragment {
    /**
     * The arguments bundle is empty; it is set only so the fragment always has arguments.
     */
    public static ReportVerifyFailedFragment newInstance() {
        Bundle args = new Bundle();
        ReportVerifyFailedFragment fragment = new ReportVerifyFailedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.report_verify_failed_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.tv_close)
    void onCloseClick() {
        getBaseActivity().onBackPressed();
    }

    @OnClick(R.id.tv_next)
    void onNextClick() {
        Intent intent;
        intent = new Intent(getBaseActivity(), ReportVerifyActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses the existing activity and calls its onNewIntent instead
        // of stacking a second scanner.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityUtils.startActivity(intent);
    }
}
