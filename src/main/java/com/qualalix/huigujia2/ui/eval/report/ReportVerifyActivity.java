/*
 * Runs report verification: a QR scanner fills the content container, its decoded text is parsed
 * as JSON into an EvalReportParam, and the report number is looked up through the eval API. The
 * path runs initView → startScan → decode callback → parseResult → getEvalReportInfo →
 * onVerifySuccess or onVerifyFailure, and each step replaces whatever fragment sits in
 * R.id.layout_content. A scan-again request from a result screen comes back through onNewIntent,
 * which clears every fragment and starts a fresh scan.
 */
package com.qualalix.huigujia2.ui.eval.report;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.EvalReportParam;
import com.qualalix.huigujia2.network.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.List;

public class ReportVerifyActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.report_verify_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "报告验真";
    }

    @Override
    public void initView() {
        startScan();
    }

    /**
     * Builds the capture fragment with the custom camera layout. A decoded code goes to
     * parseResult, while a failed decode goes straight to the failure screen with no network call.
     */
    private void startScan() {
        final CaptureFragment fragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(fragment, R.layout.my_camera);
        fragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                parseResult(result);
            }

            @Override
            public void onAnalyzeFailed() {
                onVerifyFailure();
            }
        });

        // replace rather than add, so the scanner never stacks on top of an earlier scanner or
        // result screen in the same container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_content, fragment)
                .commit();
    }

    /**
     * Reached when a result fragment relaunches this activity with CLEAR_TOP and SINGLE_TOP, which
     * reuse this instance instead of creating a new one. Fragments are removed before the new scan
     * so no old result screen stays attached.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onRestartVerify();
        startScan();
    }

    /**
     * Looks up the report by param.getNumber() only; the other fields of the parsed param are not
     * sent. The observer shows loading progress on start and hides it on complete.
     */
    private void getEvalReportInfo(@NonNull EvalReportParam param) {
        ApiService.getEvalApi()
                .getSimpleEvalReport(param.getNumber())
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<LinkedHashMap<String, String>>() {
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
                    public void onApiSuccess(ApiItemsResult<LinkedHashMap<String, String>> response) {
                        // Only the first item is used. A rejected response or a null first item
                        // both end on the failure screen.
                        final LinkedHashMap<String, String> map = isSuccessAndBodyNotNull(response) ? response.getFirstItem() : null;
                        if (map == null) {
                            onVerifyFailure();
                        } else {
                            onVerifySuccess(map);
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // The base error handling runs first, then the failure screen replaces the
                        // scanner.
                        super.onApiError(e);
                        onVerifyFailure();
                    }
                });
    }


    private void onVerifyFailure() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_content, ReportVerifyFailedFragment.newInstance())
                .commit();
    }

    private void onVerifySuccess(@NonNull LinkedHashMap<String, String> map) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_content, ReportVerifySuccessFragment.newInstance(map))
                .commit();
    }

    /**
     * Removes every fragment the manager holds in one transaction. With no fragments it commits an
     * empty transaction.
     */
    private void onRestartVerify() {
        final FragmentManager fm = getSupportFragmentManager();
        final List<Fragment> fragmentList = fm.getFragments();
        final FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragmentList) {
            ft.remove(fragment);
        }
        ft.commit();
    }

    /**
     * Any exception thrown by Gson, for example on text that is not JSON, is logged and treated as
     * a failure. A null result from fromJson itself also leads to the failure screen.
     */
    private void parseResult(String result) {
        EvalReportParam param = null;
        try {
            param = new Gson().fromJson(result, EvalReportParam.class);
        } catch (Exception e) {
            Logger.e("parse qr code:" + e);
        }
        if (param != null) {
            getEvalReportInfo(param);
        } else {
            onVerifyFailure();
        }
    }
}
