package com.qualalix.huigujia2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.PathUtils;
import com.google.gson.Gson;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.model.BizPermission;
import com.qualalix.huigujia2.model.IntelEvalDetail;
import com.qualalix.huigujia2.ui.common.IntelEvalReportActivity;
import com.qualalix.huigujia2.ui.eval.history.IntelEvalDetailActivity;
import com.qualalix.huigujia2.util.MyPermissionUtils;
import com.qualalix.huigujia2.util.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** J6 smart valuation, J7 its reports, J24 the smart tab of the valuation history. */
@RunWith(RobolectricTestRunner.class)
public class SmartValuationJobsTest {

    @Before
    public void setUp() {
        Host.server();
        UserUtils.clearLoginInfo();
        Host.signIn(Host.USER_ALL);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** J7: a valuation's report is generated, its image shows and its PDF downloads. */
    @Test
    public void reportIsGeneratedShownAndDownloaded() throws Exception {
        MyPermissionUtils.setPermission(permission(false));
        IntelEvalDetail valuation = ApiService.getEvalApi().getIntelEvalDetail("IE202409020001")
                .blockingFirst().getFirstItem();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntelEvalDetailActivity.class)
                .putExtra("serializable", valuation);
        Activity detail = Robolectric.buildActivity(IntelEvalDetailActivity.class, intent).setup().get();
        TextView button = detail.findViewById(R.id.tv_view_report_gen_it);
        assertEquals("生成报告", button.getText().toString());
        button.performClick();
        Intent next = waitForStart(detail);
        assertEquals(IntelEvalReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("查看报告", button.getText().toString());

        Activity report = Robolectric.buildActivity(IntelEvalReportActivity.class, next).setup().get();
        ImageView image = report.findViewById(R.id.iv_eval_result);
        waitWithClock(() -> image.getDrawable() != null);
        View download = report.findViewById(R.id.tv_download_report);
        assertTrue(download.isEnabled());
        download.performClick();
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("估值报告已保存至"));
        File saved = new File(PathUtils.getExternalStoragePath(), text(ShadowDialog.getLatestDialog())
                .replaceAll("(?s).*(zdh/\\S+\\.pdf).*", "$1"));
        String pdf = new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF-"));
    }

    // ---- helpers

    static BizPermission permission(boolean ai) {
        return new Gson().fromJson("{\"auto_valuation\":true,\"manual_valuation\":true,\"auto_valuation_history\":true,"
                + "\"ai_valuation_report\":" + ai + "}", BizPermission.class);
    }

    /** Waits while the clock runs on, for work the app delays (Picasso hands images over in batches). */
    static void waitWithClock(BooleanSupplier condition) {
        Host.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    static Intent waitForStart(Activity from) {
        Intent[] started = new Intent[1];
        Host.waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    static String text(Dialog dialog) {
        StringBuilder sb = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
