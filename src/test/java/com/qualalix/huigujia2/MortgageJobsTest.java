/*
 * Robolectric tests for the mortgage screen and report verification: a declaration filled from a
 * scanned QR code and uploaded with materials, searching the declaration history and previewing
 * its materials, and verifying reports by scanning their QR codes. setUp takes a working directory
 * from prepareMortgage and tearDown calls finishMortgage. The directory is handed to showQr and
 * receives the downloaded report image. Each showQr call comes before the scan it feeds; the
 * verification test first points the qrcode.image system property at the report image, then calls
 * verifyReport.
 */
package com.qualalix.huigujia2;

import static com.qualalix.huigujia2.Screens.addMaterial;
import static com.qualalix.huigujia2.Screens.click;
import static com.qualalix.huigujia2.Screens.dialogText;
import static com.qualalix.huigujia2.Screens.find;
import static com.qualalix.huigujia2.Screens.finishMortgage;
import static com.qualalix.huigujia2.Screens.fragment;
import static com.qualalix.huigujia2.Screens.fromHome;
import static com.qualalix.huigujia2.Screens.launch;
import static com.qualalix.huigujia2.Screens.mortgageForm;
import static com.qualalix.huigujia2.Screens.mortgageHistory;
import static com.qualalix.huigujia2.Screens.permission;
import static com.qualalix.huigujia2.Screens.prepareMortgage;
import static com.qualalix.huigujia2.Screens.rowViews;
import static com.qualalix.huigujia2.Screens.rows;
import static com.qualalix.huigujia2.Screens.scanAgain;
import static com.qualalix.huigujia2.Screens.scanQr;
import static com.qualalix.huigujia2.Screens.showQr;
import static com.qualalix.huigujia2.Screens.text;
import static com.qualalix.huigujia2.Screens.toast;
import static com.qualalix.huigujia2.Screens.type;
import static com.qualalix.huigujia2.Screens.verifyReport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.model.BizPermission;
import com.qualalix.huigujia2.model.IntelEvalDetail;
import com.qualalix.huigujia2.ui.common.PdfImageActivity;
import com.qualalix.huigujia2.ui.eval.history.IntelEvalDetailActivity;
import com.qualalix.huigujia2.ui.eval.report.ReportVerifyActivity;
import com.qualalix.huigujia2.ui.eval.report.ReportVerifySuccessFragment;
import com.qualalix.huigujia2.ui.mortgage.MortgageActivity;
import com.qualalix.huigujia2.util.MyPermissionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A new mortgage declaration (with a scanned number), the declaration history, report verification. */
@RunWith(RobolectricTestRunner.class)
public class MortgageJobsTest {
    /**
     * Set by prepareMortgage before each test; showQr and smartReport use it for their files.
     */
    File dir;

    @Before
    public void setUp() throws IOException {
        dir = prepareMortgage();
    }

    @After
    public void tearDown() {
        finishMortgage();
    }

    @Test
    public void newDeclarationWithScannedNumber() throws Exception {
        View form = mortgageForm();
        MortgageActivity mortgage = (MortgageActivity) form.getContext();
        // The QR code is prepared before the scan button is pressed, and its text must land in the
        // report number field.
        showQr(dir, "DY2025010301");
        scanQr(mortgage, form.findViewById(R.id.btn_scan));
        assertEquals("DY2025010301", text(form, R.id.et_report_num));

        addMaterial(form, "图片");
        addMaterial(form, "PDF");
        click(form.findViewById(R.id.tv_next));
        // After the upload succeeds the form resets: number cleared, its image list down to one
        // view and the next button disabled.
        Host.waitUntil(() -> "上传成功".equals(toast()));
        assertEquals("", text(form, R.id.et_report_num));
        assertEquals(1, rowViews(form.findViewById(R.id.rv_image)).size());
        assertFalse(form.findViewById(R.id.tv_next).isEnabled());

        // The new declaration heads the history list, and its row lists two materials, one per
        // addMaterial call.
        RecyclerView list = mortgageHistory(mortgage).getView().findViewById(R.id.rv_history);
        assertEquals("DY2025010301", rows(list, R.id.tv_report_file_num).get(0));
        assertEquals(2, rowViews(rowViews(list).get(0).findViewById(R.id.rv_image)).size());
    }

    @Test
    public void historyFiltersByNumberAndPreviewsMaterials() {
        MortgageActivity mortgage = fromHome(R.id.layout_mortgage, MortgageActivity.class);
        View view = mortgageHistory(mortgage).getView();
        RecyclerView list = view.findViewById(R.id.rv_history);
        List<String> numbers = rows(list, R.id.tv_report_file_num);
        // Checks relative order only: DY2024111802 sits directly before DY2024110501.
        assertEquals("DY2024111802", numbers.get(numbers.indexOf("DY2024110501") - 1));

        // Typing part of a number ("1105") shows the search result list, holding only the one
        // matching declaration.
        type(view, R.id.et_search, "1105");
        RecyclerView found = view.findViewById(R.id.rv_search_result);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(Collections.singletonList("DY2024110501"), rows(found, R.id.tv_report_file_num));

        // the row's materials: an image opens the gallery, the PDF its preview
        List<View> tiles = rowViews(rowViews(found).get(0).findViewById(R.id.rv_image));
        assertEquals(2, tiles.size());
        click(tiles.get(0));
        // An image tile opens a dialog, checked as the latest dialog being shown and its text
        // prefix.
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && dialogText().startsWith("查看大图|"));
        click(tiles.get(1));
        // The PDF tile starts PdfImageActivity, recorded by Robolectric on the application, with
        // an extra_url ending in .pdf.
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PdfImageActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("extra_url").endsWith(".pdf"));

        // Clearing the input hides the results and shows the full history's refresh layout again.
        click(view.findViewById(R.id.iv_clear_input));
        assertEquals(View.VISIBLE, view.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(View.GONE, found.getVisibility());
    }

    /** A smart valuation's report, made on its detail screen (started with the intent its list builds): its image. */
    File smartReport() throws Exception {
        // The current permission is saved and replaced with permission(false) while the report is
        // generated, then put back once the report screen has been started.
        BizPermission before = MyPermissionUtils.getPermission();
        MyPermissionUtils.setPermission(permission(false));
        // Fetches valuation IE202405200001 through the API and starts its detail screen with it as
        // the "serializable" extra.
        IntelEvalDetail valuation = ApiService.getEvalApi().getIntelEvalDetail("IE202405200001").blockingFirst().getFirstItem();
        Activity detail = launch(IntelEvalDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                IntelEvalDetailActivity.class).putExtra("serializable", valuation)).get();
        click(detail.findViewById(R.id.tv_view_report_gen_it));
        // One-element array because the lambda can only write to an effectively final variable; it
        // carries the started intent out of the wait.
        Intent[] report = new Intent[1];
        Host.waitUntil(() -> (report[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        MyPermissionUtils.setPermission(before);
        File file = new File(dir, "report.png");
        // Downloads image_url into report.png; Files.copy without options throws if that file
        // already exists, so this runs once per directory.
        try (InputStream in = new URL(report[0].getStringExtra("image_url")).openStream()) {
            Files.copy(in, file.toPath());
        }
        return file;
    }

    @Test
    public void reportVerificationShowsTheIssuedReport() throws Exception {
        // the QR code printed on a smart valuation's report
        System.setProperty("qrcode.image", smartReport().getPath());
        // verifyReport runs after qrcode.image was pointed at the generated report image, so this
        // scan reads the report's printed QR code.
        ReportVerifyActivity screen = verifyReport();
        ReportVerifySuccessFragment page = fragment(screen, ReportVerifySuccessFragment.class);
        String content = text(page.getView(), R.id.tv_content);
        // The content text is passed as the assertion message so a failure shows what the screen
        // displayed.
        assertTrue(content, content.startsWith("报告编号：ZG202405200001\n\n估值对象："));
        assertTrue(content, content.contains("估值机构：慧估价智能估值（HGJ01）"));
        // the valuation has no owner on record: the line stays empty
        assertTrue(content, content.contains("\n权利人：\n"));
        // and its image draws the Chinese in a font this machine has (README: fonts-wqy-zenhei), not as boxes
        assertTrue(Arrays.stream(GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts())
                .anyMatch(f -> f.canDisplayUpTo("房地产智能估值报告") == -1));

        // a manual order's formal report, issued by the stand-in's orders
        showQr(dir, "{\"number\":\"HX-2026-0852\"}");
        // A second QR code, this time JSON with a report number, is scanned on the same screen.
        scanAgain(screen, page);
        // Waits for a new success fragment instance whose view exists, so the text read next
        // belongs to the second report, not the first.
        Host.waitUntil(() -> find(screen, ReportVerifySuccessFragment.class) != page
                && fragment(screen, ReportVerifySuccessFragment.class).getView() != null);
        content = text(fragment(screen, ReportVerifySuccessFragment.class).getView(), R.id.tv_content);
        assertTrue(content, content.contains("报告类型：正式评估报告") && content.contains("评估对象：玲珑湾花园12幢802室"));
    }
}
