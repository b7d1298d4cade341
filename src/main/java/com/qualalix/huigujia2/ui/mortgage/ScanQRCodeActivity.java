/*
 * Shows a QR capture fragment with a custom camera layout in the activity's content container and
 * returns the decoded text to the caller. On success the text goes into the result intent under
 * the key "string" with result code -1, which is Activity.RESULT_OK, and the activity finishes. On
 * failure it shows a short retry toast and finishes.
 */
package com.qualalix.huigujia2.ui.mortgage;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity;

/**
 * @ClassName: com.qualalix.huigujia2.ui.mortgage.ScanQRCodeActivity
 * @Description: 扫描二维码页面
 */
public class ScanQRCodeActivity extends BaseActivity {
    @Override
    public void initView() {
        setImmerseMode();
        startScan();
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.report_verify_activity;
    }

    private void startScan() {
        CaptureFragment captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {

                Intent intent = new Intent();
                intent.putExtra("string", result);
                setResult(-1, intent);
                finish();
            }

            @Override
            public void onAnalyzeFailed() {
                ToastUtils.showShort("扫描失败请重试");
                // No setResult on this path, so the caller gets the default canceled result.
                finish();
            }
        });

        // replace removes any fragment already in layout_content before the capture fragment is
        // shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, captureFragment).commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
