package com.qualalix.huigujia2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.qualalix.huigujia2.ui.MainActivity;
import com.qualalix.huigujia2.ui.common.ActionResultActivity;
import com.qualalix.huigujia2.ui.common.ArtificialReportActivity;
import com.qualalix.huigujia2.ui.common.OfficeActivity;
import com.qualalix.huigujia2.ui.common.PdfImageActivity;
import com.qualalix.huigujia2.ui.eval.dispatch.EvalOrgActivity;
import com.qualalix.huigujia2.ui.eval.dispatch.TodoActivity;
import com.qualalix.huigujia2.util.MyFileUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.qualalix.huigujia2.ui.eval.dispatch.DispatchDetailActivity;
import com.qualalix.huigujia2.ui.eval.history.ArtiEvalDetailActivity;
import com.qualalix.huigujia2.ui.eval.history.ArtiEvalDraftActivity;
import com.qualalix.huigujia2.ui.eval.history.EvalHistoryActivity;
import com.qualalix.huigujia2.util.MyPermissionUtils;
import com.qualalix.huigujia2.util.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.util.ArrayList;
import java.util.List;

/** J8, J24-J27, J30: manual valuation orders, from Home through the stand-in's OrderRoutes. */
@RunWith(RobolectricTestRunner.class)
public class ManualOrderJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        Host.server();
        ActivityUtils.finishAllActivities();
        UserUtils.clearLoginInfo();
        MyPermissionUtils.setPermission(null);
        Host.signIn(Host.USER_ALL);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void historyFiltersByStatusPagesAndOpensEachKindOfOrder() {
        EvalHistoryActivity history = fromHome(R.id.tv_eval_history, EvalHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        Host.waitUntil(() -> rows(list).size() >= 12);
        assertTrue(rows(list).contains("玲珑湾花园12幢802室"));
        chip(history, "草稿");
        assertTrue(rows(list).contains("桐芳巷小区3幢201室"));
        assertFalse(rows(list).contains("玲珑湾花园12幢802室"));
        clickRow(list, "桐芳巷小区3幢201室");
        ArtiEvalDraftActivity draft = next(ArtiEvalDraftActivity.class);
        assertEquals("桐芳巷小区3幢201室", text(draft, R.id.tv_community_name));
        chip(history, "已完成");
        clickRow(list, "重型运输车辆5台");
        ArtiEvalDetailActivity detail = next(ArtiEvalDetailActivity.class);
        assertEquals("86.5万元", text(detail, R.id.tv_total_price));
        chip(history, "待派单");
        clickRow(list, "吴中区郭巷街道尹山湖路西侧地块");
        assertEquals("待派单", text(next(DispatchDetailActivity.class), R.id.tv_status));
    }


    @Test
    public void detailShowsTheOrderAndItsReportsOrTheNotGeneratedToast() {
        EvalHistoryActivity history = fromHome(R.id.tv_eval_history, EvalHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        chip(history, "已完成");
        clickRow(list, "玲珑湾花园12幢802室");
        ArtiEvalDetailActivity detail = next(ArtiEvalDetailActivity.class);
        assertEquals("苏州信达房地产土地评估有限公司", text(detail, R.id.tv_eval_company));
        assertEquals("房屋已出租，租期至2027年6月", text(detail, R.id.tv_remark));
        RecyclerView sections = detail.findViewById(R.id.rv_items);
        layout(sections);
        assertNotNull(find(sections, "周洋住房按揭估值"));
        assertNotNull(find(sections, "预评估报告,正式评估报告"));
        RecyclerView attachments = detail.findViewById(R.id.rv_attach);
        layout(attachments);
        assertNotNull(find(attachments, "租赁清单.xlsx"));

        detail.findViewById(R.id.tv_view_pre_eval_report).performClick();
        ArtificialReportActivity pre = next(ArtificialReportActivity.class);
        Host.waitUntil(() -> "保存到本地相册".equals(text(pre, R.id.tv_next)));
        assertEquals(View.VISIBLE, pre.findViewById(R.id.iv_image).getVisibility());
        detail.findViewById(R.id.tv_view_formal_report).performClick();
        ArtificialReportActivity formal = next(ArtificialReportActivity.class);
        Host.waitUntil(() -> "下载报告".equals(text(formal, R.id.tv_next)));
        formal.findViewById(R.id.tv_next).performClick();
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), "知道了") != null);

        chip(history, "评估中");
        clickRow(list, "湖畔天城6幢1102室");
        ArtiEvalDetailActivity evaluating = next(ArtiEvalDetailActivity.class);
        evaluating.findViewById(R.id.tv_view_formal_report).performClick();
        assertEquals("报告暂未生成", toast());
        evaluating.findViewById(R.id.tv_view_pre_eval_report).performClick();
        assertEquals("预评估报告", next(ArtificialReportActivity.class).getTitle().toString());
    }

    @Test
    public void dispatchFromTheToDoListToAProviderFoundByName() {
        MainActivity main = home();
        Host.waitUntil(() -> main.findViewById(R.id.iv_todo_badge).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.layout_todo).performClick();
        TodoActivity todo = next(TodoActivity.class);
        RecyclerView list = todo.findViewById(R.id.recycler_view);
        clickRow(list, "南环新村12幢305室");
        DispatchDetailActivity detail = next(DispatchDetailActivity.class);
        assertEquals("南环新村12幢305室", text(detail, R.id.tv_community_name));
        detail.findViewById(R.id.tv_dispatch).performClick();
        EvalOrgActivity orgs = next(EvalOrgActivity.class);
        RecyclerView providers = orgs.findViewById(R.id.recycler_view);
        Host.waitUntil(() -> names(providers).size() == 2);
        ((EditText) orgs.findViewById(R.id.et_search)).setText("中衡");
        assertEquals(List.of("江苏中衡房地产估价有限公司"), names(providers));
        clickRow(providers, "江苏中衡房地产估价有限公司");
        dialogClick("确定");
        assertEquals("派单成功！", text(next(ActionResultActivity.class), R.id.tv_result));
        assertEquals(MainActivity.class.getName(), startedScreen().getComponent().getClassName());

        main.findViewById(R.id.layout_todo).performClick();
        RecyclerView after = next(TodoActivity.class).findViewById(R.id.recycler_view);
        Host.waitUntil(() -> rows(after).contains("吴中区郭巷街道尹山湖路西侧地块"));
        assertFalse(rows(after).contains("南环新村12幢305室"));
    }

    @Test
    public void previewsOpenTheChosenDocumentPdfOrImage() {
        EvalHistoryActivity history = fromHome(R.id.tv_eval_history, EvalHistoryActivity.class);
        chip(history, "已完成");
        clickRow(history.findViewById(R.id.recycler_view), "玲珑湾花园12幢802室");
        ArtiEvalDetailActivity detail = next(ArtiEvalDetailActivity.class);
        RecyclerView attachments = detail.findViewById(R.id.rv_attach);
        clickRow(attachments, "评估委托书.docx");
        OfficeActivity office = next(OfficeActivity.class);
        assertEquals("评估委托书.docx", office.getTitle().toString());
        File downloaded = new File(MyFileUtils.getInnerFilePath("评估委托书.docx"));
        Host.waitUntil(downloaded::exists);

        RecyclerView images = detail.findViewById(R.id.rv_image);
        layout(images);
        assertEquals(2, images.getChildCount());
        images.getChildAt(1).performClick();
        PdfImageActivity pdf = next(PdfImageActivity.class);
        String url = pdf.getIntent().getStringExtra("extra_url");
        Host.waitUntil(() -> new File(MyFileUtils.getInnerFilePath(EncryptUtils.encryptSHA1ToString(url) + ".pdf")).exists());
        images.getChildAt(0).performClick();
        Host.waitUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看大图") != null);
    }

    // ---- helpers

    private MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitUntil(() -> MyPermissionUtils.getPermission() != null);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the start-up started
        }
        return main;
    }

    private <T extends Activity> T fromHome(int entry, Class<T> screen) {
        home().findViewById(entry).performClick();
        return next(screen);
    }

    private Intent startedScreen() {
        Intent[] started = new Intent[1];
        Host.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    private <T extends Activity> T next(Class<T> screen) {
        Intent intent = startedScreen();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Host.waitUntil(() -> true);
        return activity;
    }

    /** The texts of tv_location in the list's rows, laid out tall (which also asks for the next page). */
    private static List<String> rows(RecyclerView list) {
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_location);
            if (t != null) {
                texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    private static List<String> names(RecyclerView list) {
        layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    private static void clickRow(RecyclerView list, String text) {
        Host.waitUntil(() -> {
            layout(list);
            return find(list, text) != null;
        });
        View row = find(list, text);
        assertNotNull(text, row);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        Host.waitUntil(() -> true);
    }

    private static void chip(Activity screen, String status) {
        RecyclerView chips = screen.findViewById(R.id.rv_status);
        layout(chips);
        View chip = find(chips, status);
        while (chip.getParent() != chips) {
            chip = (View) chip.getParent();
        }
        chip.performClick();
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        Host.waitUntil(() -> refresh.getState() == RefreshState.None);
    }

    /** Clicks the view showing the text in the latest dialog. */
    private static void dialogClick(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        Host.waitUntil(() -> true);
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private static String toast() {
        Host.waitUntil(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
