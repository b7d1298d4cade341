/*
 * Drives the mortgage declaration form and the report-verification screen through their rule and
 * error paths. Each test starts from the signed-in, permission-granted state that setUp builds and
 * tearDown undoes. Materials come from the folders that prepareMortgage points the album and file
 * picker at. Every scan reads the image path last put in the "qrcode.image" system property, so a
 * test sets that property before each scan it triggers. Saves, toasts and result pages come after
 * the taps that cause them, so checks wait through Host.waitUntil.
 */
package com.qualalix.huigujia2;

import static com.qualalix.huigujia2.Screens.addMaterial;
import static com.qualalix.huigujia2.Screens.answer;
import static com.qualalix.huigujia2.Screens.click;
import static com.qualalix.huigujia2.Screens.dialogText;
import static com.qualalix.huigujia2.Screens.find;
import static com.qualalix.huigujia2.Screens.finishMortgage;
import static com.qualalix.huigujia2.Screens.fragment;
import static com.qualalix.huigujia2.Screens.launch;
import static com.qualalix.huigujia2.Screens.mortgageForm;
import static com.qualalix.huigujia2.Screens.mortgageHistory;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qualalix.huigujia2.ui.MainActivity;
import com.qualalix.huigujia2.ui.eval.report.ReportVerifyActivity;
import com.qualalix.huigujia2.ui.eval.report.ReportVerifyFailedFragment;
import com.qualalix.huigujia2.ui.eval.report.ReportVerifySuccessFragment;
import com.qualalix.huigujia2.ui.me.UserSignInActivity;
import com.qualalix.huigujia2.ui.mortgage.MortgageActivity;
import com.qualalix.huigujia2.util.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/** The rules and error paths of the mortgage declaration and the report verification. */
@RunWith(RobolectricTestRunner.class)
public class MortgageRulesTest {
    /**
     * Temporary folder from prepareMortgage; showNoCode writes its blank picture here, next to the
     * album and docs folders.
     */
    File dir;

    @Before
    public void setUp() throws Exception {
        dir = prepareMortgage();
    }

    @After
    public void tearDown() {
        // Runs after every test, so screens, the login and the album, file-picker and QR-image
        // properties don't carry into the next test.
        finishMortgage();
    }

    /** The QR camera sees a picture with no code in it. */
    void showNoCode() throws Exception {
        File file = new File(dir, "blank.png");
        // A new TYPE_INT_RGB image starts all black, so the 240×240 picture holds no QR code for
        // the scanner to find.
        ImageIO.write(new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB), "png", file);
        // Points the QR camera at the blank picture, replacing any image an earlier showQr set.
        System.setProperty("qrcode.image", file.getPath());
    }

    /** Fills the form with the typed number, one image and one PDF, and taps 提交申报. */
    void declare(View form, String number) {
        type(form, R.id.et_report_num, number);
        addMaterial(form, "图片");
        addMaterial(form, "PDF");
        // The typed number alone leaves 提交申报 disabled; it turns on only once the materials are
        // added, which is checked before tapping.
        assertTrue(form.findViewById(R.id.tv_next).isEnabled());
        click(form.findViewById(R.id.tv_next));
    }

    static void askedToOverwrite() {
        // dialogText joins every text of the latest dialog with '|', so contains matches the
        // prompt whatever the dialog's title or buttons read. isShowing leaves out a dialog that
        // an earlier answer dismissed.
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogText().contains("报件编号已存在,是否需要覆盖之前的数据？"));
    }

    @Test
    public void existingNumberAsksToOverwrite() {
        View form = mortgageForm();
        type(form, R.id.et_report_num, "DY2025020801");
        // A number without materials does not enable submitting.
        assertFalse(form.findViewById(R.id.tv_next).isEnabled());
        declare(form, "DY2025020801");
        // The first declaration of a fresh number saves without any overwrite prompt.
        Host.waitUntil(() -> "上传成功".equals(toast()));

        // the same number again: asked whether to overwrite; 取消 keeps the form, 确定 saves over it
        ShadowToast.reset();
        declare(form, "DY2025020801");
        askedToOverwrite();
        answer("取消");
        assertNull(toast());
        assertEquals("DY2025020801", text(form, R.id.et_report_num));
        // Number and materials are still in the form, so tapping submit again repeats the same
        // declaration and brings the prompt back.
        click(form.findViewById(R.id.tv_next));
        askedToOverwrite();
        answer("确定");
        Host.waitUntil(() -> "上传成功".equals(toast()));
        // A saved declaration empties the number field, unlike the cancelled one.
        assertEquals("", text(form, R.id.et_report_num));

        RecyclerView list = mortgageHistory((MortgageActivity) form.getContext()).getView().findViewById(R.id.rv_history);
        List<String> numbers = rows(list, R.id.tv_report_file_num);
        assertEquals("DY2025020801", numbers.get(0));
        // indexOf equal to lastIndexOf means the number occurs once: the overwrite replaced the
        // earlier entry instead of adding a second row.
        assertEquals(numbers.indexOf("DY2025020801"), numbers.lastIndexOf("DY2025020801"));
        // The first row's material grid holds two tiles, one for the image and one for the PDF.
        assertEquals(2, rowViews(rowViews(list).get(0).findViewById(R.id.rv_image)).size());
    }

    @Test
    public void aFailedScanKeepsTheTypedNumber() throws Exception {
        View form = mortgageForm();
        type(form, R.id.et_report_num, "DY1");
        showNoCode();
        scanQr((MortgageActivity) form.getContext(), form.findViewById(R.id.btn_scan));
        // A scan that finds no code only shows the retry toast and leaves the typed number in
        // place.
        assertEquals("扫描失败请重试", toast());
        assertEquals("DY1", text(form, R.id.et_report_num));
    }

    /** The page the verification screen shows once the scan's answer is in. */
    static <F extends Fragment> F shows(ReportVerifyActivity screen, Class<F> page, Fragment before) {
        // Comparing with before makes the wait end on a newly created page, not on the one showing
        // before scanAgain, even when both are of the same class.
        Host.waitUntil(() -> find(screen, page) != null && find(screen, page) != before && find(screen, page).getView() != null);
        return fragment(screen, page);
    }

    @Test
    public void unknownReportFailsAndScanAgainVerifiesAnother() throws Exception {
        // an unknown number, text that isn't the report's JSON and a picture with no code all fail
        showQr(dir, "{\"number\":\"ZN0000000000000000\"}");
        ReportVerifyActivity screen = verifyReport();
        Fragment page = shows(screen, ReportVerifyFailedFragment.class, null);
        showQr(dir, "DY2025010301");
        scanAgain(screen, page);
        // Plain text that is not the report's JSON also fails, on a fresh failed page.
        page = shows(screen, ReportVerifyFailedFragment.class, page);
        showNoCode();
        scanAgain(screen, page);
        page = shows(screen, ReportVerifyFailedFragment.class, page);

        // This number, in the same JSON shape as the first, verifies, and the success page shows.
        showQr(dir, "{\"number\":\"HX-2026-0877-Y\"}");
        scanAgain(screen, page);
        page = shows(screen, ReportVerifySuccessFragment.class, page);
        assertTrue(text(page.getView(), R.id.tv_content).contains("报告编号：HX-2026-0877-Y\n\n报告类型：预评估报告"));
        // Once the success page shows, no failed page is left on the screen.
        assertNull(find(screen, ReportVerifyFailedFragment.class));
    }

    @Test
    public void signedOutVerifyingAsksToSignIn() {
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        View entry = main.findViewById(R.id.tv_verify_report);
        Host.waitUntil(entry::isShown);
        // The login is cleared only after the entry shows, so the entry is still there to tap
        // while no login is saved.
        UserUtils.clearLoginInfo();
        click(entry);
        // The tap starts the sign-in screen instead of the verification screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserSignInActivity.class.getName(), next.getComponent().getClassName());
    }
}
