package com.qualalix.huigujia2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.model.BizPermission;
import com.qualalix.huigujia2.model.IntelEvalDetail;
import com.qualalix.huigujia2.ui.MainActivity;
import com.qualalix.huigujia2.ui.common.PdfImageActivity;
import com.qualalix.huigujia2.ui.eval.history.IntelEvalDetailActivity;
import com.qualalix.huigujia2.ui.eval.report.ReportVerifyActivity;
import com.qualalix.huigujia2.ui.eval.report.ReportVerifySuccessFragment;
import com.qualalix.huigujia2.ui.mortgage.CreateMortgageFragment;
import com.qualalix.huigujia2.ui.mortgage.MortgageActivity;
import com.qualalix.huigujia2.ui.mortgage.MortgageHistoryFragment;
import com.qualalix.huigujia2.ui.mortgage.ScanQRCodeActivity;
import com.qualalix.huigujia2.util.MyPermissionUtils;
import com.qualalix.huigujia2.util.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Issue 18: a new mortgage declaration (with a scanned number), the declaration history, report verification. */
@RunWith(RobolectricTestRunner.class)
public class MortgageJobsTest {
    final Map<Activity, ActivityController<?>> started = new HashMap<>();
    File dir;

    @Before
    public void setUp() throws IOException {
        Host.server();
        UserUtils.clearLoginInfo();
        Host.signIn(Host.USER_ALL);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dir = Files.createTempDirectory("mortgage").toFile();
        File album = new File(dir, "album");
        File docs = new File(dir, "docs");
        album.mkdirs();
        docs.mkdirs();
        ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "jpg", new File(album, "房产证.jpg"));
        Files.write(new File(docs, "估价报告.pdf").toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        System.setProperty("album.dir", album.getPath());
        System.setProperty("filepicker.dir", docs.getPath());
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started.values()) {
            c.pause().stop().destroy();
        }
        UserUtils.clearLoginInfo();
        System.clearProperty("qrcode.image");
        System.clearProperty("album.dir");
        System.clearProperty("filepicker.dir");
    }

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.put(c.get(), c);
        return c.get();
    }

    /** The screen a tap started, started itself. */
    <T extends Activity> T follow(Class<T> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Home's entry with the given id, once the signed-in user's permission has shown it, tapped. */
    <T extends Activity> T fromHome(int id, Class<T> cls) {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View entry = main.findViewById(id);
        Host.waitUntil(entry::isShown);
        click(entry);
        return follow(cls);
    }

    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
        Host.waitUntil(() -> find(a, cls) != null && find(a, cls).getView() != null);
        return find(a, cls);
    }

    static <F extends Fragment> F find(FragmentActivity a, Class<F> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    static void click(View v) {
        v.performClick();
        Host.waitUntil(() -> true);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
        Host.waitUntil(() -> true);
    }

    /** A PNG of the QR code of the text, set as what the QR camera sees. */
    void showQr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png", dir);
        ImageIO.write(image, "png", file);
        System.setProperty("qrcode.image", file.getPath());
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        List<View> views = new ArrayList<>();
        if (t != null && t.getView() != null) {
            collect(t.getView(), views);
        }
        for (View v : views) {
            if (v instanceof TextView) {
                return ((TextView) v).getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    static void collect(View v, List<View> into) {
        into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** Taps the button of the latest dialog that reads the given text. */
    static void answer(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        for (View v : views) {
            if (v instanceof TextView && button.contentEquals(((TextView) v).getText())) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no button " + button);
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        StringBuilder s = new StringBuilder();
        for (View v : views) {
            if (v instanceof TextView) {
                s.append(((TextView) v).getText()).append('|');
            }
        }
        return s.toString();
    }

    /** The list laid out tall enough to hold every row; its rows. */
    static List<View> rows(RecyclerView list) {
        Host.waitUntil(() -> true);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The text of the given view in each row. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            if (row.findViewById(id) instanceof TextView) {
                texts.add(text(row, id));
            }
        }
        return texts;
    }

    /** The new-declaration tab of 抵押申报 from Home. */
    View createForm() {
        MortgageActivity mortgage = fromHome(R.id.layout_mortgage, MortgageActivity.class);
        return fragment(mortgage, CreateMortgageFragment.class).getView();
    }

    /** Taps the add tile and picks 图片 (the album's image) or PDF (the file picker's document) in the sheet. */
    static void addMaterial(View form, String kind) {
        RecyclerView grid = form.findViewById(R.id.rv_image);
        List<View> tiles = rows(grid);
        click(tiles.get(tiles.size() - 1).findViewById(R.id.iv_add));
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(sheet.getWindow().getDecorView(), views);
        for (View v : views) {
            if (v instanceof ListView) {
                ListView list = (ListView) v;
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 2000);
                for (int i = 0; i < list.getCount(); i++) {
                    if (kind.equals(list.getItemAtPosition(i))) {
                        list.performItemClick(list.getChildAt(i), i, i);
                    }
                }
            }
        }
        int before = tiles.size();
        Host.waitUntil(() -> rows(grid).size() == before + 1);
    }

    /** Taps 扫码 and lets the QR camera screen scan; the screen that asked gets its answer. */
    void scan(FragmentActivity host, View button) {
        click(button);
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanQRCodeActivity.class.getName(), asked.getComponent().getClassName());
        ScanQRCodeActivity camera = start(ScanQRCodeActivity.class, asked);
        Host.waitUntil(camera::isFinishing);
        shadowOf(host).receiveResult(asked, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Host.waitUntil(() -> true);
    }

    /** The history tab, once its first page has come. */
    static MortgageHistoryFragment history(MortgageActivity mortgage) {
        ((ViewPager) mortgage.findViewById(R.id.view_pager)).setCurrentItem(1);
        MortgageHistoryFragment history = fragment(mortgage, MortgageHistoryFragment.class);
        RecyclerView list = history.getView().findViewById(R.id.rv_history);
        Host.waitUntil(() -> !texts(list, R.id.tv_report_file_num).isEmpty());
        return history;
    }

    @Test
    public void newDeclarationWithScannedNumber() throws Exception {
        View form = createForm();
        MortgageActivity mortgage = (MortgageActivity) form.getContext();
        showQr("DY2025010301");
        scan(mortgage, form.findViewById(R.id.btn_scan));
        assertEquals("DY2025010301", text(form, R.id.et_report_num));

        addMaterial(form, "图片");
        addMaterial(form, "PDF");
        click(form.findViewById(R.id.tv_next));
        Host.waitUntil(() -> "上传成功".equals(toast()));
        assertEquals("", text(form, R.id.et_report_num));
        assertEquals(1, rows(form.findViewById(R.id.rv_image)).size());
        assertFalse(form.findViewById(R.id.tv_next).isEnabled());

        RecyclerView list = history(mortgage).getView().findViewById(R.id.rv_history);
        assertEquals("DY2025010301", texts(list, R.id.tv_report_file_num).get(0));
        assertEquals(2, rows(rows(list).get(0).findViewById(R.id.rv_image)).size());
    }

    @Test
    public void historyFiltersByNumberAndPreviewsMaterials() {
        MortgageActivity mortgage = fromHome(R.id.layout_mortgage, MortgageActivity.class);
        View view = history(mortgage).getView();
        RecyclerView list = view.findViewById(R.id.rv_history);
        List<String> numbers = texts(list, R.id.tv_report_file_num);
        assertEquals("DY2024111802", numbers.get(numbers.indexOf("DY2024110501") - 1));

        type(view, R.id.et_search, "1105");
        RecyclerView found = view.findViewById(R.id.rv_search_result);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(Collections.singletonList("DY2024110501"), texts(found, R.id.tv_report_file_num));

        // the row's materials: an image opens the gallery, the PDF its preview
        List<View> tiles = rows(rows(found).get(0).findViewById(R.id.rv_image));
        assertEquals(2, tiles.size());
        click(tiles.get(0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && dialogText().startsWith("查看大图|"));
        click(tiles.get(1));
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PdfImageActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("extra_url").endsWith(".pdf"));

        click(view.findViewById(R.id.iv_clear_input));
        assertEquals(View.VISIBLE, view.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(View.GONE, found.getVisibility());
    }

    /** Home's 报告验真: the verification screen, scanning what the QR camera sees. */
    ReportVerifyActivity verify() {
        return fromHome(R.id.tv_verify_report, ReportVerifyActivity.class);
    }

    /** Taps the result page's scan-again button; the screen, reused, scans what the camera now sees. */
    void scanAgain(ReportVerifyActivity screen, Fragment page) {
        click(page.getView().findViewById(R.id.tv_next));
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportVerifyActivity.class.getName(), again.getComponent().getClassName());
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        started.get(screen).newIntent(again);
        Host.waitUntil(() -> true);
    }

    /** A smart valuation's report, made on its detail screen (started with the intent its list builds): its image. */
    File smartReport() throws Exception {
        BizPermission before = MyPermissionUtils.getPermission();
        MyPermissionUtils.setPermission(SmartValuationJobsTest.permission(false));
        IntelEvalDetail valuation = ApiService.getEvalApi().getIntelEvalDetail("IE202405200001").blockingFirst().getFirstItem();
        Activity detail = start(IntelEvalDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                IntelEvalDetailActivity.class).putExtra("serializable", valuation));
        click(detail.findViewById(R.id.tv_view_report_gen_it));
        Intent[] report = new Intent[1];
        Host.waitUntil(() -> (report[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        MyPermissionUtils.setPermission(before);
        File file = new File(dir, "report.png");
        try (InputStream in = new URL(report[0].getStringExtra("image_url")).openStream()) {
            Files.copy(in, file.toPath());
        }
        return file;
    }

    @Test
    public void reportVerificationShowsTheIssuedReport() throws Exception {
        // the QR code printed on a smart valuation's report
        System.setProperty("qrcode.image", smartReport().getPath());
        ReportVerifyActivity screen = verify();
        ReportVerifySuccessFragment page = fragment(screen, ReportVerifySuccessFragment.class);
        String content = text(page.getView(), R.id.tv_content);
        assertTrue(content, content.startsWith("报告编号：ZG202405200001\n\n估值对象："));
        assertTrue(content, content.contains("估值机构：慧估价智能估值（HGJ01）"));

        // a manual order's formal report, issued by the stand-in's orders
        showQr("{\"number\":\"HX-2026-0852\"}");
        scanAgain(screen, page);
        Host.waitUntil(() -> find(screen, ReportVerifySuccessFragment.class) != page
                && fragment(screen, ReportVerifySuccessFragment.class).getView() != null);
        content = text(fragment(screen, ReportVerifySuccessFragment.class).getView(), R.id.tv_content);
        assertTrue(content, content.contains("报告类型：正式评估报告") && content.contains("评估对象：玲珑湾花园12幢802室"));
    }
}
