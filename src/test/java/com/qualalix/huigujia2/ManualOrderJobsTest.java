/*
 * Drives the manual valuation order screens end to end under Robolectric. Each test signs in,
 * builds MainActivity and moves from screen to screen with next(). next() waits for the Intent the
 * current screen started, checks its target class and builds that activity from it, because
 * Robolectric only records starts. RecyclerViews are measured and laid out by hand before their
 * rows are read or tapped. Name order matters because houseDraftResumes... submits the seeded
 * house draft, which tests named earlier still expect under the draft chip. Helpers fill step 1
 * and the real-estate part of step 2, and point the album and file-picker system properties at
 * fresh temp folders.
 */
package com.qualalix.huigujia2;

import static com.qualalix.huigujia2.Screens.answer;
import static com.qualalix.huigujia2.Screens.chooseSheetItem;
import static com.qualalix.huigujia2.Screens.click;
import static com.qualalix.huigujia2.Screens.dialog;
import static com.qualalix.huigujia2.Screens.drainStarted;
import static com.qualalix.huigujia2.Screens.find;
import static com.qualalix.huigujia2.Screens.grantLocation;
import static com.qualalix.huigujia2.Screens.pick;
import static com.qualalix.huigujia2.Screens.rowViews;
import static com.qualalix.huigujia2.Screens.text;
import static com.qualalix.huigujia2.Screens.type;
import static com.qualalix.huigujia2.Screens.waitForStart;
import static com.qualalix.huigujia2.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.qualalix.huigujia2.ui.MainActivity;
import com.qualalix.huigujia2.ui.common.ActionResultActivity;
import com.qualalix.huigujia2.ui.common.ArtificialReportActivity;
import com.qualalix.huigujia2.ui.common.OfficeActivity;
import com.qualalix.huigujia2.ui.common.PdfImageActivity;
import com.qualalix.huigujia2.ui.common.SearchActivity;
import com.qualalix.huigujia2.ui.eval.artificial.ArtificialEvalStep1Activity;
import com.qualalix.huigujia2.ui.eval.artificial.ArtificialEvalStep2Activity;
import com.qualalix.huigujia2.ui.eval.dispatch.DispatchDetailActivity;
import com.qualalix.huigujia2.ui.eval.dispatch.EvalOrgActivity;
import com.qualalix.huigujia2.ui.eval.dispatch.TodoActivity;
import com.qualalix.huigujia2.ui.eval.history.ArtiEvalDetailActivity;
import com.qualalix.huigujia2.ui.eval.history.ArtiEvalDraftActivity;
import com.qualalix.huigujia2.ui.eval.history.EvalHistoryActivity;
import com.qualalix.huigujia2.util.MyFileUtils;
import com.qualalix.huigujia2.util.MyPermissionUtils;
import com.qualalix.huigujia2.util.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Manual valuation orders, from Home through the stand-in's OrderRoutes. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the seeded house draft is shown (a..., hi...) before it is submitted (ho...)
public class ManualOrderJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test and resets the state that tests share in one JVM: the started
     * activities, the login, the loaded permission and the EventBus subscribers. Host.server() is
     * called first, before anything signs in.
     */
    @Before
    public void signIn() throws Exception {
        Host.server();
        // the screens of earlier tests (never destroyed here) stop hearing the app's events
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        // The keys are copied into a list first because unregister removes entries from this same
        // map, and iterating the live key set while it shrinks would fail.
        new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet()).forEach(EventBus.getDefault()::unregister);
        ActivityUtils.finishAllActivities();
        UserUtils.clearLoginInfo();
        // Clearing the loaded permission matters because home() waits until getPermission() is
        // non-null again. With the previous test's value left in place, that wait would pass at
        // once, before the new MainActivity had loaded anything.
        MyPermissionUtils.setPermission(null);
        Host.signIn(Host.USER_ALL);
        grantLocation(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Each status chip narrows the same history list, and each kind of order opens its own screen:
     * a draft opens ArtiEvalDraftActivity, a completed order opens ArtiEvalDetailActivity and one
     * waiting for dispatch opens DispatchDetailActivity.
     */
    @Test
    public void historyFiltersByStatusPagesAndOpensEachKindOfOrder() {
        EvalHistoryActivity history = fromHome(R.id.tv_eval_history, EvalHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // A count of 12 or more is only reached once rows() has laid the list out tall enough to
        // fill past the first rows.
        Host.waitUntil(() -> rows(list).size() >= 12);
        assertTrue(rows(list).contains("玲珑湾花园12幢802室"));
        chip(history, "草稿");
        assertTrue(rows(list).contains("桐芳巷小区3幢201室"));
        // The completed order from the unfiltered list must be gone, which shows the draft chip
        // really filters rather than only adding rows.
        assertFalse(rows(list).contains("玲珑湾花园12幢802室"));
        tap(list, "桐芳巷小区3幢201室");
        ArtiEvalDraftActivity draft = next(ArtiEvalDraftActivity.class);
        assertEquals("桐芳巷小区3幢201室", text(draft, R.id.tv_community_name));
        // The history screen is still driven after other screens were built from its intents, so
        // one history instance serves all three chips.
        chip(history, "已完成");
        tap(list, "重型运输车辆5台");
        ArtiEvalDetailActivity detail = next(ArtiEvalDetailActivity.class);
        assertEquals("86.5万元", text(detail, R.id.tv_total_price));
        chip(history, "待派单");
        tap(list, "吴中区郭巷街道尹山湖路西侧地块");
        assertEquals("待派单", text(next(DispatchDetailActivity.class), R.id.tv_status));
    }

    /**
     * Covers a completed order's fields and both report buttons, then an order still under
     * evaluation, whose formal report gives a toast while its pre-evaluation report still opens.
     */
    @Test
    public void detailShowsTheOrderAndItsReportsOrTheNotGeneratedToast() {
        EvalHistoryActivity history = fromHome(R.id.tv_eval_history, EvalHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        chip(history, "已完成");
        tap(list, "玲珑湾花园12幢802室");
        ArtiEvalDetailActivity detail = next(ArtiEvalDetailActivity.class);
        assertEquals("苏州信达房地产土地评估有限公司", text(detail, R.id.tv_eval_company));
        assertEquals("房屋已出租，租期至2027年6月", text(detail, R.id.tv_remark));
        RecyclerView sections = detail.findViewById(R.id.rv_items);
        assertTrue(shows(sections, "周洋住房按揭估值"));
        assertTrue(shows(sections, "预评估报告,正式评估报告"));
        RecyclerView attachments = detail.findViewById(R.id.rv_attach);
        assertTrue(shows(attachments, "租赁清单.xlsx"));

        // Both report buttons are tapped on the same detail screen. Each tap starts its own
        // ArtificialReportActivity, told apart by the label its tv_next button ends up showing.
        click(detail, R.id.tv_view_pre_eval_report);
        ArtificialReportActivity pre = next(ArtificialReportActivity.class);
        Host.waitUntil(() -> "保存到本地相册".equals(text(pre, R.id.tv_next)));
        assertEquals(View.VISIBLE, pre.findViewById(R.id.iv_image).getVisibility());
        click(detail, R.id.tv_view_formal_report);
        ArtificialReportActivity formal = next(ArtificialReportActivity.class);
        Host.waitUntil(() -> "下载报告".equals(text(formal, R.id.tv_next)));
        click(formal, R.id.tv_next);
        // Tapping download on the formal report ends in a dialog whose button reads 知道了, which is
        // what the wait looks for.
        Host.waitUntil(() -> dialog("知道了") != null);

        chip(history, "评估中");
        tap(list, "湖畔天城6幢1102室");
        ArtiEvalDetailActivity evaluating = next(ArtiEvalDetailActivity.class);
        click(evaluating, R.id.tv_view_formal_report);
        waitForToast("报告暂未生成");
        click(evaluating, R.id.tv_view_pre_eval_report);
        // The report screen takes its title from the kind of report it was opened for.
        assertEquals("预评估报告", next(ArtificialReportActivity.class).getTitle().toString());
    }

    /**
     * The badge must be visible before the to-do entry is used, since it appears only once the
     * pending orders have loaded.
     */
    @Test
    public void dispatchFromTheToDoListToAProviderFoundByName() {
        MainActivity main = home();
        Host.waitUntil(() -> main.findViewById(R.id.iv_todo_badge).getVisibility() == View.VISIBLE);
        click(main, R.id.layout_todo);
        TodoActivity todo = next(TodoActivity.class);
        RecyclerView list = todo.findViewById(R.id.recycler_view);
        tap(list, "南环新村12幢305室");
        DispatchDetailActivity detail = next(DispatchDetailActivity.class);
        assertEquals("南环新村12幢305室", text(detail, R.id.tv_community_name));
        click(detail, R.id.tv_dispatch);
        EvalOrgActivity orgs = next(EvalOrgActivity.class);
        RecyclerView providers = orgs.findViewById(R.id.recycler_view);
        // Both providers must be listed before the search, so the single result afterwards proves
        // the name filter removed one.
        Host.waitUntil(() -> rows(providers, R.id.tv_name).size() == 2);
        type(orgs, R.id.et_search, "中衡");
        assertEquals(List.of("江苏中衡房地产估价有限公司"), rows(providers, R.id.tv_name));
        tap(providers, "江苏中衡房地产估价有限公司");
        // Choosing a provider asks for confirmation, and answering 确定 sends the dispatch.
        answer("确定");
        assertEquals("派单成功！", text(next(ActionResultActivity.class), R.id.tv_result));
        // The result screen goes on to start MainActivity. That intent is only read from the
        // queue, so the original `main` keeps serving the second visit to the to-do list.
        assertEquals(MainActivity.class.getName(), waitForStart().getComponent().getClassName());

        click(main, R.id.layout_todo);
        RecyclerView after = next(TodoActivity.class).findViewById(R.id.recycler_view);
        Host.waitUntil(() -> rows(after).contains("吴中区郭巷街道尹山湖路西侧地块"));
        // The dispatched order has left the to-do list while the other pending order is still
        // there.
        assertFalse(rows(after).contains("南环新村12幢305室"));
    }

    /**
     * Opens each kind of preview from a completed order: an office document, a PDF page and a
     * picture.
     */
    @Test
    public void previewsOpenTheChosenDocumentPdfOrImage() {
        EvalHistoryActivity history = fromHome(R.id.tv_eval_history, EvalHistoryActivity.class);
        chip(history, "已完成");
        tap(history.findViewById(R.id.recycler_view), "玲珑湾花园12幢802室");
        ArtiEvalDetailActivity detail = next(ArtiEvalDetailActivity.class);
        RecyclerView attachments = detail.findViewById(R.id.rv_attach);
        tap(attachments, "评估委托书.docx");
        OfficeActivity office = next(OfficeActivity.class);
        assertEquals("评估委托书.docx", office.getTitle().toString());
        // Office documents are saved under the inner file path by their own file name, so the
        // file's appearance shows the download finished.
        File downloaded = new File(MyFileUtils.getInnerFilePath("评估委托书.docx"));
        Host.waitUntil(downloaded::exists);

        RecyclerView images = detail.findViewById(R.id.rv_image);
        // The image strip must be laid out first, because a RecyclerView creates its child views
        // only during layout and getChildCount would otherwise miss the tiles.
        layout(images);
        assertEquals(2, images.getChildCount());
        click(images.getChildAt(1));
        PdfImageActivity pdf = next(PdfImageActivity.class);
        String url = pdf.getIntent().getStringExtra("extra_url");
        // The PDF is saved under the SHA-1 hex string of its URL plus ".pdf", so the expected name
        // is rebuilt from the extra the preview was started with.
        Host.waitUntil(() -> new File(MyFileUtils.getInnerFilePath(EncryptUtils.encryptSHA1ToString(url) + ".pdf")).exists());
        click(images.getChildAt(0));
        // The first tile is a picture, which opens a big-picture dialog instead of a new screen.
        Host.waitUntil(() -> dialog("查看大图") != null);
    }

    /**
     * Builds a new real-estate order through both steps and then checks that the dispatch detail
     * shows what was entered.
     */
    @Test
    public void createAHouseOrderWithUploadedCertificateInvoiceAndAttachment() throws Exception {
        // The picture becomes the certificate image and the named PDF becomes the document the
        // attachment sheet picks from.
        folders(png(), "委托书.pdf");
        ArtificialEvalStep2Activity step2 = step1("周密住房按揭估值", 0, false);
        house(step2, "翠园8幢1203室", 0, "");
        click(step2, R.id.layout_choose_community);
        // The community chooser is started for a result, so its intent is taken straight from the
        // queue instead of going through next().
        Intent pick = waitForStart();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, pick).setup().get();
        type(search, R.id.et_search, "翠园");
        tap(search.findViewById(R.id.recycler_view), "翠园");
        // Robolectric does not pass results between activities by itself, so SearchActivity's
        // result intent is handed to step 2 as if the chooser had finished.
        shadowOf(step2).receiveResult(pick, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("翠园", text(step2, R.id.tv_community_name));
        type(step2, R.id.et_location, "翠园8幢1203室");
        click(step2, R.id.tv_invoice);
        Host.waitUntil(() -> step2.findViewById(R.id.rv_invoice).getVisibility() == View.VISIBLE);
        click(step2, R.id.tv_upload_attach);
        // Sheet item 1 takes the document from the file-picker folder set up by folders(), as the
        // OfficeActivity title below confirms.
        chooseSheetItem(1);
        RecyclerView attachments = step2.findViewById(R.id.rv_attach);
        Host.waitUntil(() -> attachments.getVisibility() == View.VISIBLE);
        layout(attachments);
        click(attachments.getChildAt(0).findViewById(R.id.iv_image));
        assertEquals("委托书.pdf", next(OfficeActivity.class).getTitle().toString());

        click(step2, R.id.tv_next);
        Host.waitUntil(() -> find(step2.getWindow().getDecorView(), "提交成功") != null);
        click(step2, R.id.tv_eval_history);
        RecyclerView list = next(EvalHistoryActivity.class).findViewById(R.id.recycler_view);
        tap(list, "翠园8幢1203室");
        DispatchDetailActivity detail = next(DispatchDetailActivity.class);
        assertEquals("待派单", text(detail, R.id.tv_status));
        RecyclerView docs = detail.findViewById(R.id.rv_attach);
        assertTrue(shows(docs, "委托书.pdf"));
        // Exactly one invoice was stored, matching the single tap on the invoice button.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_invoice)).getAdapter().getItemCount());
        RecyclerView sections = detail.findViewById(R.id.rv_items);
        assertTrue(shows(sections, "翠园"));
    }

    /**
     * Resumes a seeded asset draft through both steps, adds one document from the file picker and
     * submits it as a new order.
     */
    @Test
    public void resumeAnAssetDraftAddADocumentAndSubmit() throws Exception {
        folders(png(), "设备照片.xlsx");
        EvalHistoryActivity history = fromHome(R.id.tv_eval_history, EvalHistoryActivity.class);
        chip(history, "草稿");
        tap(history.findViewById(R.id.recycler_view), "数控机床3台（2019年购置）");
        ArtiEvalDraftActivity draft = next(ArtiEvalDraftActivity.class);
        click(draft, R.id.tv_edit);
        ArtificialEvalStep1Activity step1 = next(ArtificialEvalStep1Activity.class);
        assertEquals("精工机械设备抵押估值", text(step1, R.id.et_proj_name));
        Host.waitUntil(() -> step1.findViewById(R.id.tv_next).isEnabled());
        click(step1, R.id.tv_next);
        ArtificialEvalStep2Activity step2 = next(ArtificialEvalStep2Activity.class);
        assertEquals("数控机床3台（2019年购置）", text(step2, R.id.et_asset_desc));
        RecyclerView assets = step2.findViewById(R.id.rv_asset);
        // The add tile is always last, so the last row view is tapped whatever number of files
        // comes before it.
        List<View> tiles = rowViews(assets); // the draft's file and the add tile (the upload text shows while none)
        click(tiles.get(tiles.size() - 1).findViewById(R.id.iv_add));
        chooseSheetItem(3);
        // A count of 3 means the draft's file, the added file and the add tile.
        Host.waitUntil(() -> assets.getAdapter().getItemCount() == 3);
        click(step2, R.id.tv_next);
        Host.waitUntil(() -> find(step2.getWindow().getDecorView(), "提交成功") != null);
        // A successful submission closes the draft screen the edit was started from.
        assertTrue(draft.isFinishing());

        // The same history screen from the start of the test is reused, and switching chips
        // reloads it with the submitted order now among the pending ones.
        chip(history, "待处理");
        tap(history.findViewById(R.id.recycler_view), "数控机床3台（2019年购置）");
        ArtiEvalDetailActivity detail = next(ArtiEvalDetailActivity.class);
        assertEquals("苏州华瑞资产评估事务所", text(detail, R.id.tv_eval_company));
        RecyclerView docs = detail.findViewById(R.id.rv_asset);
        assertTrue(shows(docs, "设备清单.xlsx"));
        // Both the draft's original file and the one added here were kept with the order.
        assertTrue(shows(docs, "设备照片.xlsx"));
    }

    /** The seeded house draft resumes with its community and is submitted with it. */
    @Test
    public void houseDraftResumesWithItsCommunity() {
        EvalHistoryActivity history = fromHome(R.id.tv_eval_history, EvalHistoryActivity.class);
        chip(history, "草稿");
        tap(history.findViewById(R.id.recycler_view), "桐芳巷小区3幢201室");
        click(next(ArtiEvalDraftActivity.class), R.id.tv_edit);
        ArtificialEvalStep1Activity step1 = next(ArtificialEvalStep1Activity.class);
        // Step 1 loads the draft's fields before it can go on, so the test waits for the next
        // button instead of tapping at once.
        Host.waitUntil(() -> step1.findViewById(R.id.tv_next).isEnabled());
        click(step1, R.id.tv_next);
        ArtificialEvalStep2Activity step2 = next(ArtificialEvalStep2Activity.class);
        // The community comes from the draft without being chosen again, which is the point of
        // this test.
        assertEquals("桐芳巷小区", text(step2, R.id.tv_community_name));
        Host.waitUntil(() -> step2.findViewById(R.id.tv_next).isEnabled());
        click(step2, R.id.tv_next);
        Host.waitUntil(() -> find(step2.getWindow().getDecorView(), "提交成功") != null);
        click(step2, R.id.tv_eval_history);
        tap(next(EvalHistoryActivity.class).findViewById(R.id.recycler_view), "桐芳巷小区3幢201室");
        // The community also reached the submitted order, where it shows among the dispatch
        // detail's sections.
        assertTrue(shows(next(DispatchDetailActivity.class).findViewById(R.id.rv_items), "桐芳巷小区"));
    }

    @Test
    public void aCollateralWithADraftLeadsToTheDraftsOnce() throws Exception {
        folders(png(), "委托书.pdf");
        ArtificialEvalStep2Activity step2 = step1("陈明住房估值", 0, false);
        // The collateral number here is the one the server ties to the seeded house draft, so the
        // submission is turned away with a message.
        house(step2, "桐芳巷小区3幢201室", 0, "DY2026-1001");
        click(step2, R.id.tv_next);
        serverMessage("押品编号DY2026-1001已有草稿订单，请在估值历史的草稿中继续编辑");
        // Confirming the message starts the history screen filtered to drafts, so it holds the
        // draft but not the completed order.
        EvalHistoryActivity history = next(EvalHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        Host.waitUntil(() -> rows(list).contains("桐芳巷小区3幢201室"));
        assertFalse(rows(list).contains("玲珑湾花园12幢802室"));
        // the event is delivered once: a later history opens on all orders
        RecyclerView later = Robolectric.buildActivity(EvalHistoryActivity.class).setup().get()
                .findViewById(R.id.recycler_view);
        Host.waitUntil(() -> rows(later).contains("玲珑湾花园12幢802室"));
    }

    /**
     * Runs four submissions in a row: one the server refuses with a toast, two accepted with a
     * notice that must be confirmed, and one whose upload fails once before a retry succeeds.
     */
    @Test
    public void refusalsAndServerMessagesOfASubmission() throws Exception {
        folders(png(), "委托书.pdf");
        // the bank's limit for company loans on real estate is reached
        ArtificialEvalStep2Activity refused = step1("万融大厦办公估值", 1, false);
        house(refused, "人民路3158号1208室", 0, "");
        click(refused, R.id.tv_next);
        waitForToast("公司贷款项下房地产押品的人工估值已达预警上限（2笔），暂不能发起");
        // no provider takes shops there: submitted, dispatched by hand later
        ArtificialEvalStep2Activity shop = step1("观前街商铺估值", 0, false);
        // Collateral sub-category row 1 is a shop, the case the server accepts but cannot dispatch
        // automatically.
        house(shop, "观前街18号商铺", 1, "");
        click(shop, R.id.tv_next);
        serverMessage("订单已提交，但姑苏区暂无承接该押品分类的评估机构，自动派单失败，请稍后在待办中手动派单");
        Host.waitUntil(() -> find(shop.getWindow().getDecorView(), "提交成功") != null);
        // urgent and due today
        ArtificialEvalStep2Activity urgent = step1("湖西住房加急估值", 0, true);
        house(urgent, "翠园2幢101室", 0, "");
        click(urgent, R.id.tv_next);
        serverMessage("订单已提交。要求完成时间距今不足3天，已通知评估机构加急处理");
        Host.waitUntil(() -> find(urgent.getWindow().getDecorView(), "提交成功") != null);
        // a certificate picture the server can't read
        File album = Files.createTempDirectory("album").toFile();
        Files.write(new File(album, "扫描件.png").toPath(), "not a picture".getBytes());
        System.setProperty("album.dir", album.getPath());
        ArtificialEvalStep2Activity broken = step1("损坏图片估值", 0, false);
        house(broken, "翠园3幢101室", 0, "");
        click(broken, R.id.tv_upload_attach);
        chooseSheetItem(1);
        Host.waitUntil(() -> broken.findViewById(R.id.rv_attach).getVisibility() == View.VISIBLE);
        click(broken, R.id.tv_next);
        waitForToast("上传文件失败，请重试");
        // the picture mended, a retry goes through, with the attachment once
        Files.write(new File(album, "扫描件.png").toPath(), png());
        // The same step 2 screen is submitted again after the file's bytes were replaced under the
        // same name.
        click(broken, R.id.tv_next);
        Host.waitUntil(() -> find(broken.getWindow().getDecorView(), "提交成功") != null);
        click(broken, R.id.tv_eval_history);
        tap(next(EvalHistoryActivity.class).findViewById(R.id.recycler_view), "翠园3幢101室");
        assertEquals(1, ((RecyclerView) next(DispatchDetailActivity.class).findViewById(R.id.rv_attach)).getAdapter().getItemCount());
    }

    // ---- helpers

    /** Home, 人工估值, step 1 filled in (business category row biz, due today, 高 when urgent), on to step 2. */
    private ArtificialEvalStep2Activity step1(String project, int biz, boolean urgent) {
        // Waits for the region label to show the located district before filling anything in, so
        // the typed fields are not entered while the screen is still loading.
        ArtificialEvalStep1Activity step1 = fromHome(R.id.layout_sub_arti_eval, ArtificialEvalStep1Activity.class);
        Host.waitUntil(() -> text(step1, R.id.tv_choose_region).contains("姑苏区"));
        type(step1, R.id.et_proj_name, project);
        pick(step1, R.id.layout_choose_biz_cate, biz, 0);
        pick(step1, R.id.layout_choose_deadline);
        if (urgent) {
            pick(step1, R.id.layout_choose_eval_priority, 0);
        }
        type(step1, R.id.et_contact_name, "张伟");
        type(step1, R.id.et_contact_mobile, "13862001001");
        // The next button enables only once every required field is accepted, so the test waits
        // for it instead of tapping at once.
        Host.waitUntil(() -> step1.findViewById(R.id.tv_next).isEnabled());
        click(step1, R.id.tv_next);
        return next(ArtificialEvalStep2Activity.class);
    }

    /** Step 2 of real estate: 住宅, 不动产权证书, district 工业园区, collateral category row, both reports, a certificate picture. */
    private void house(ArtificialEvalStep2Activity step2, String location, int subCategory, String number) {
        pick(step2, R.id.layout_choose_eval_obj, 0);
        pick(step2, R.id.layout_choose_eval_target, 0);
        pick(step2, R.id.layout_choose_property_type, 0);
        // Choosing property type row 0 must bring up the community chooser, which the community
        // tests rely on.
        assertEquals(View.VISIBLE, step2.findViewById(R.id.layout_choose_community).getVisibility());
        pick(step2, R.id.layout_choose_cert_type, 0);
        pick(step2, R.id.layout_choose_collateral_cate, 0, subCategory);
        click(step2, R.id.layout_choose_region);
        // The region picker opens as a DialogFragment, found among step 2's fragments.
        // findFirst().get() throws if no dialog was shown.
        DialogFragment regions = (DialogFragment) step2.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        // The district is tapped in the dialog's own province list, which shows this district as a
        // row.
        tap(regions.getDialog().findViewById(R.id.rv_prov), "工业园区");
        type(step2, R.id.et_location, location);
        type(step2, R.id.et_collateral_num, number);
        ((CheckBox) step2.findViewById(R.id.checkbox_pre_eval_report)).setChecked(true);
        ((CheckBox) step2.findViewById(R.id.checkbox_formal_eval_report)).setChecked(true);
        click(step2, R.id.tv_cert_image);
        // Tapping the certificate image takes the picture from the album, and the wait for the
        // enabled button covers that upload finishing.
        Host.waitUntil(() -> step2.findViewById(R.id.tv_next).isEnabled());
    }

    /** Album and file-picker folders holding a picture (bytes) and a document of the name. */
    private static void folders(byte[] picture, String document) throws IOException {
        // Each call makes new temp directories and repoints both properties, so files from an
        // earlier call are no longer visible to the app.
        File album = Files.createTempDirectory("album").toFile();
        Files.write(new File(album, "房产证.png").toPath(), picture);
        File docs = Files.createTempDirectory("docs").toFile();
        // Every document gets a PDF header plus its own name as content, whatever its extension,
        // for example "%PDF-1.4 设备照片.xlsx".
        Files.write(new File(docs, document).toPath(), ("%PDF-1.4 " + document).getBytes());
        System.setProperty("album.dir", album.getPath());
        System.setProperty("filepicker.dir", docs.getPath());
    }

    private static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes a real 40 by 30 RGB PNG (all black) with ImageIO, so these bytes decode as a
        // picture, unlike the text written as a broken scan elsewhere.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * Waits for a dialog showing exactly this server message and confirms it. A different message
     * makes the wait fail.
     */
    private static void serverMessage(String message) {
        Host.waitUntil(() -> dialog(message) != null);
        answer("确定");
    }

    private MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The permission was reset to null in signIn(), so a non-null value means this
        // MainActivity has loaded it.
        Host.waitUntil(() -> MyPermissionUtils.getPermission() != null);
        // Drops every intent started so far, so the next waitForStart() sees only what a later tap
        // starts.
        drainStarted();
        return main;
    }

    private <T extends Activity> T fromHome(int entry, Class<T> screen) {
        View view = home().findViewById(entry);
        // Clicks only once the entry is shown, since home screen entries appear after the page has
        // loaded.
        Host.waitUntil(view::isShown);
        click(view);
        return next(screen);
    }

    private <T extends Activity> T next(Class<T> screen) {
        Intent intent = waitForStart();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent passes its extras to the new screen, as a real start
        // would.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Host.waitUntil(() -> true);
        return activity;
    }

    /** The texts of the view id in the list's rows, laid out tall (which also asks for the next page). */
    private static List<String> rows(RecyclerView list, int id) {
        // Only rows that contain a view with this id contribute a text, listed in on-screen order.
        // An empty list simply has no rows.
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) {
                texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    private static List<String> rows(RecyclerView list) {
        return rows(list, R.id.tv_location);
    }

    private static boolean shows(RecyclerView list, String text) {
        layout(list);
        return find(list, text) != null;
    }

    /**
     * Forces a measure and layout at 1080 by 6000 pixels, exactly. A RecyclerView then creates and
     * binds as many rows as fit that height, so its children match the loaded data.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    /** Taps the row of the list that shows the text, once it does. */
    private static void tap(RecyclerView list, String text) {
        // Waits until some row shows the text, relaying out on each check, then looks the view up
        // again.
        Host.waitUntil(() -> shows(list, text));
        View row = find(list, text);
        // Climbs from the matched text view to the list's direct child, the row itself, so the
        // row's click listener fires rather than only the inner view's.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        click(row);
        Host.waitUntil(() -> true);
    }

    /** Taps a status tag of the history and waits for its list. */
    private static void chip(Activity screen, String status) {
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // Waiting for the refresh to be idle before the tap keeps it from landing during a load.
        // Waiting again afterwards means the list already holds the chosen status.
        Host.waitUntil(() -> refresh.getState() == RefreshState.None);
        tap(screen.findViewById(R.id.rv_status), status);
        Host.waitUntil(() -> refresh.getState() == RefreshState.None);
    }
}
