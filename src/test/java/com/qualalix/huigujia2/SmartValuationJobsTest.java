package com.qualalix.huigujia2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.PathUtils;
import com.google.gson.Gson;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.model.BizPermission;
import com.qualalix.huigujia2.model.IntelEvalDetail;
import com.qualalix.huigujia2.ui.MainActivity;
import com.qualalix.huigujia2.ui.common.IntelEvalReportActivity;
import com.qualalix.huigujia2.ui.eval.history.IntelEvalDetailActivity;
import com.qualalix.huigujia2.util.CityUtils;
import com.qualalix.huigujia2.util.IntelEvalDraftUtils;
import com.qualalix.huigujia2.util.MyPermissionUtils;
import com.qualalix.huigujia2.util.RegionUtils;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** J6 smart valuation, J7 its reports, J24 the smart tab of the valuation history. */
@RunWith(RobolectricTestRunner.class)
public class SmartValuationJobsTest {

    @Before
    public void setUp() {
        Host.server();
        UserUtils.clearLoginInfo();
        Host.signIn(Host.USER_ALL);
        IntelEvalDraftUtils.removeData();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** J6: Home's 智能估值, three forms with their pickers, submit: the detail shows the stand-in's price. */
    @Test
    public void smartValuationThroughThreeSteps() {
        Activity main = startMain();
        main.findViewById(R.id.layout_sub_intel_eval).performClick();
        Activity step1 = start(waitForStart(main));
        TextView next1 = step1.findViewById(R.id.tv_next);
        assertFalse(next1.isEnabled());
        choose(step1, R.id.layout_choose_biz_cate, "个人贷款", "个人住房按揭贷款");
        choose(step1, R.id.layout_choose_cert_type, "不动产权证书");
        choose(step1, R.id.layout_choose_eval_target, "抵押贷款估值");
        choose(step1, R.id.layout_choose_collateral_cate, "房地产", "住宅");
        type(step1, R.id.et_borrower, "王强");
        assertTrue(next1.isEnabled());
        next1.performClick();

        Activity step2 = start(waitForStart(step1));
        step2.findViewById(R.id.layout_choose_region).performClick();
        clickText(waitForDialog("工业园区"), "工业园区");
        pickCommunity(step2, "翠园");
        type(step2, R.id.et_building_num, "12");
        type(step2, R.id.et_room_num, "1002");
        type(step2, R.id.et_floor_num, "10");
        type(step2, R.id.et_total_floor_num, "18");
        type(step2, R.id.et_building_area, "89");
        choose(step2, R.id.layout_choose_house_type, "3室", "2厅", "1卫");
        TextView next2 = step2.findViewById(R.id.tv_next);
        assertFalse(next2.isEnabled());
        choose(step2, R.id.layout_choose_house_towards, "南");
        assertTrue(next2.isEnabled());
        next2.performClick();

        Activity step3 = start(waitForStart(step2));
        type(step3, R.id.et_real_estate_cert_num, "苏(2020)苏州工业园区不动产权第0034567号");
        type(step3, R.id.et_obligee, "王强");
        choose(step3, R.id.layout_choose_year_count, "70");
        choose(step3, R.id.layout_choose_share_type, "单独所有");
        choose(step3, R.id.layout_choose_hold_cert_type, "私产");
        choose(step3, R.id.layout_choose_house_plan_use, "成套住宅");
        choose(step3, R.id.layout_choose_land_plan_use, "城镇住宅用地");
        type(step3, R.id.et_land_area, "18.6");
        choose(step3, R.id.layout_choose_land_expired_date, "2088", "12", "31");
        TextView submit = step3.findViewById(R.id.tv_next);
        assertTrue(submit.isEnabled());
        submit.performClick();

        Activity detail = start(waitForStart(step3));
        assertEquals(IntelEvalDetailActivity.class, detail.getClass());
        assertTrue(step1.isFinishing() && step2.isFinishing() && step3.isFinishing());
        // 翠园 45200 元/㎡, 10th of 18 floors +2%, facing south +3%: 47460 元/㎡ × 89 ㎡
        assertEquals("翠园", this.<TextView>find(detail, R.id.tv_community_name).getText().toString());
        assertEquals("12栋1002室", this.<TextView>find(detail, R.id.tv_building_num_room_num).getText().toString());
        assertEquals("422万", this.<TextView>find(detail, R.id.tv_total_price).getText().toString());
        assertEquals("(47460元/㎡)", this.<TextView>find(detail, R.id.tv_unit_price).getText().toString());
    }

    /** J24: Home's 估值历史, the smart tab lists the user's valuations; a tap reopens one. */
    @Test
    public void historySmartTabReopensAValuation() {
        Activity main = startMain();
        main.findViewById(R.id.tv_eval_history).performClick();
        Activity history = start(waitForStart(main));
        clickText(history.getWindow().getDecorView(), "智能估值");
        waitWithClock(() -> text(history.getWindow().getDecorView()).contains("工业园区星海街12栋502室"));
        assertTrue(text(history.getWindow().getDecorView()).contains("姑苏区留园路3栋201室"));
        clickText(history.getWindow().getDecorView(), "工业园区星海街12栋502室");

        Activity detail = start(waitForStart(history));
        assertEquals(IntelEvalDetailActivity.class, detail.getClass());
        // 翠园 45200 元/㎡, 5th of 18 floors, facing south +3%: 46556 元/㎡ × 98.5 ㎡
        assertEquals("12栋502室", this.<TextView>find(detail, R.id.tv_building_num_room_num).getText().toString());
        assertEquals("459万", this.<TextView>find(detail, R.id.tv_total_price).getText().toString());
        assertEquals("(46556元/㎡)", this.<TextView>find(detail, R.id.tv_unit_price).getText().toString());
        waitWithClock(() -> text(detail.getWindow().getDecorView()).contains("HX2024052001"));
    }

    /** J7: a valuation's report is generated, its image shows and its PDF downloads. */
    @Test
    public void reportIsGeneratedShownAndDownloaded() throws Exception {
        MyPermissionUtils.setPermission(permission(false));
        IntelEvalDetail valuation = ApiService.getEvalApi().getIntelEvalDetail("IE202403120001")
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
        File saved = new File(PathUtils.getExternalStoragePath(), text(waitForDialog("估值报告已保存至"))
                .replaceAll("(?s).*(zdh/\\S+\\.pdf).*", "$1"));
        String pdf = new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF-"));
    }

    // ---- helpers

    static Activity startMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitUntil(() -> MyPermissionUtils.getPermission() != null && RegionUtils.getProvinces() != null
                && "320500".equals(CityUtils.getLocatingCityCode()));
        return main;
    }

    /** Starts the screen an app intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The community picker (SearchActivity in pick mode, within the district) hands back the one typed. */
    static void pickCommunity(Activity step2, String name) {
        step2.findViewById(R.id.layout_choose_community).performClick();
        Intent pick = waitForStart(step2);
        Activity search = start(pick);
        type(search, R.id.et_search, name);
        waitWithClock(() -> text(search.findViewById(R.id.recycler_view)).contains(name));
        clickText(search.findViewById(R.id.recycler_view), name);
        assertTrue(search.isFinishing());
        shadowOf(step2).receiveResult(pick, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(name, ((TextView) step2.findViewById(R.id.tv_community_name)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    <V extends View> V find(Activity activity, int id) {
        return (V) activity.findViewById(id);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a picker (once its list has arrived) and submits the given item of each column. */
    static void choose(Activity activity, int id, String... items) {
        Dialog before = ShadowDialog.getLatestDialog();
        Host.waitUntil(() -> {
            activity.findViewById(id).performClick();
            return ShadowDialog.getLatestDialog() != before;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> columns = new ArrayList<>();
        views(dialog.getWindow().getDecorView(), NumberPicker.class, columns);
        for (int i = 0; i < items.length; i++) {
            NumberPicker column = columns.get(i);
            String[] shown = column.getDisplayedValues();
            int value = shown == null ? Integer.parseInt(items[i]) : Arrays.asList(shown).indexOf(items[i]);
            assertTrue(items[i], value >= column.getMinValue() && value <= column.getMaxValue());
            int old = column.getValue();
            column.setValue(value);
            NumberPicker.OnValueChangeListener listener = shadowOf(column).getOnValueChangeListener();
            if (listener != null) {
                listener.onValueChange(column, old, value);
            }
        }
        clickText(dialog, "完成");
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickText(Dialog dialog, String text) {
        clickText(dialog.getWindow().getDecorView(), text);
    }

    /** Waits for the latest dialog to show the text (its list arrives from the stand-in). */
    static Dialog waitForDialog(String text) {
        waitWithClock(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view showing exactly the text, or its nearest clickable parent. */
    static void clickText(View root, String text) {
        List<TextView> texts = new ArrayList<>();
        views(root, TextView.class, texts);
        for (TextView tv : texts) {
            if (text.equals(tv.getText().toString())) {
                View v = tv;
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + text(root));
    }

    static <V> void views(View view, Class<V> type, List<V> into) {
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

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
        return text(dialog.getWindow().getDecorView());
    }

    static String text(View root) {
        List<TextView> texts = new ArrayList<>();
        views(root, TextView.class, texts);
        StringBuilder sb = new StringBuilder();
        for (TextView tv : texts) {
            sb.append(tv.getText()).append('\n');
        }
        return sb.toString();
    }
}
