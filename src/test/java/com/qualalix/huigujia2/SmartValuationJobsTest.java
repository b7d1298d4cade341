/*
 * Robolectric journeys through smart valuation: the three-step form from Home to the detail
 * screen, reopening a valuation from the smart tab of the history, and generating, showing, saving
 * and sharing a report. Robolectric records started activities instead of launching them. Each
 * screen is therefore reached by clicking in the previous one, taking the intent that click fired
 * with waitForStart and building it with start. prepareSmartValuation runs before each test.
 * smartHistory and pickCommunity are static and package-visible.
 */
package com.qualalix.huigujia2;

import static com.qualalix.huigujia2.Screens.allText;
import static com.qualalix.huigujia2.Screens.choose;
import static com.qualalix.huigujia2.Screens.click;
import static com.qualalix.huigujia2.Screens.clickText;
import static com.qualalix.huigujia2.Screens.permission;
import static com.qualalix.huigujia2.Screens.prepareSmartValuation;
import static com.qualalix.huigujia2.Screens.start;
import static com.qualalix.huigujia2.Screens.startMain;
import static com.qualalix.huigujia2.Screens.started;
import static com.qualalix.huigujia2.Screens.type;
import static com.qualalix.huigujia2.Screens.waitForDialog;
import static com.qualalix.huigujia2.Screens.waitForStart;
import static com.qualalix.huigujia2.Screens.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.PathUtils;
import com.qualalix.huigujia2.ui.common.IntelEvalReportActivity;
import com.qualalix.huigujia2.ui.eval.history.IntelEvalDetailActivity;
import com.qualalix.huigujia2.util.MyPermissionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Smart valuation, its reports, the smart tab of the valuation history. */
@RunWith(RobolectricTestRunner.class)
public class SmartValuationJobsTest {

    @Before
    public void setUp() {
        prepareSmartValuation();
    }

    /** Home's 智能估值, three forms with their pickers, submit: the detail shows the stand-in's price. */
    @Test
    public void smartValuationThroughThreeSteps() {
        Activity main = startMain();
        click(main.findViewById(R.id.layout_sub_intel_eval));
        Activity step1 = start(waitForStart());
        TextView next1 = step1.findViewById(R.id.tv_next);
        // Next stays disabled until every required choice is made; it turns enabled right after
        // the borrower is typed, so the borrower was the last missing field.
        assertFalse(next1.isEnabled());
        // choose takes the picker's levels in order, here a category and then its subcategory.
        choose(step1, R.id.layout_choose_biz_cate, "个人贷款", "个人住房按揭贷款");
        choose(step1, R.id.layout_choose_cert_type, "不动产权证书");
        choose(step1, R.id.layout_choose_eval_target, "抵押贷款估值");
        choose(step1, R.id.layout_choose_collateral_cate, "房地产", "住宅");
        type(step1, R.id.et_borrower, "王强");
        assertTrue(next1.isEnabled());
        click(next1);

        Activity step2 = start(waitForStart());
        click(step2.findViewById(R.id.layout_choose_region));
        // The region picker is a dialog, awaited until it lists 工业园区 and then tapped on that
        // entry.
        clickText(waitForDialog("工业园区"), "工业园区");
        pickCommunity(step2, "翠园");
        type(step2, R.id.et_building_num, "12");
        type(step2, R.id.et_room_num, "1002");
        type(step2, R.id.et_floor_num, "10");
        type(step2, R.id.et_total_floor_num, "18");
        type(step2, R.id.et_building_area, "89");
        choose(step2, R.id.layout_choose_house_type, "3室", "2厅", "1卫");
        TextView next2 = step2.findViewById(R.id.tv_next);
        // With everything else filled, the orientation is the only thing still keeping step 2's
        // Next disabled.
        assertFalse(next2.isEnabled());
        choose(step2, R.id.layout_choose_house_towards, "南");
        assertTrue(next2.isEnabled());
        click(next2);

        Activity step3 = start(waitForStart());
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
        click(submit);

        Activity detail = start(waitForStart());
        assertEquals(IntelEvalDetailActivity.class, detail.getClass());
        // Submitting finishes all three step activities, so Back from the detail screen cannot
        // land in the forms.
        assertTrue(step1.isFinishing() && step2.isFinishing() && step3.isFinishing());
        // 翠园 45200 元/㎡, 10th of 18 floors +2%, facing south +3%: 47460 元/㎡ × 89 ㎡
        assertEquals("翠园", this.<TextView>find(detail, R.id.tv_community_name).getText().toString());
        assertEquals("12栋1002室", this.<TextView>find(detail, R.id.tv_building_num_room_num).getText().toString());
        assertEquals("422万", this.<TextView>find(detail, R.id.tv_total_price).getText().toString());
        assertEquals("(47460元/㎡)", this.<TextView>find(detail, R.id.tv_unit_price).getText().toString());
    }

    /** Home's 估值历史, the smart tab lists the user's valuations; a tap reopens one. */
    @Test
    public void historySmartTabReopensAValuation() {
        // smartHistory returns only once this valuation is listed, so the other entry and its
        // status can be checked on the same screen at once.
        Activity history = smartHistory("工业园区星海街12栋502室");
        assertTrue(allText(history.getWindow().getDecorView()).contains("姑苏区留园路3栋201室"));
        assertTrue(allText(history.getWindow().getDecorView()).contains("评估完成"));
        clickText(history.getWindow().getDecorView(), "工业园区星海街12栋502室");

        Activity detail = start(waitForStart());
        assertEquals(IntelEvalDetailActivity.class, detail.getClass());
        // 翠园 45200 元/㎡, 5th of 18 floors, facing south +3%: 46556 元/㎡ × 98.5 ㎡
        assertEquals("12栋502室", this.<TextView>find(detail, R.id.tv_building_num_room_num).getText().toString());
        // 46556 × 98.5 = 4 585 766 元, shown as 459万, so the total is rounded to whole 万 rather
        // than cut off (422万 above fits either).
        assertEquals("459万", this.<TextView>find(detail, R.id.tv_total_price).getText().toString());
        assertEquals("(46556元/㎡)", this.<TextView>find(detail, R.id.tv_unit_price).getText().toString());
        // The report number is awaited rather than asserted at once like the other fields.
        waitWithClock(() -> allText(detail.getWindow().getDecorView()).contains("HX2024052001"));
    }

    /** From a valuation's detail (reopened from the history), its report is generated, its image shows, its PDF downloads and shares. */
    @Test
    public void reportIsGeneratedShownAndDownloaded() throws Exception {
        Activity history = smartHistory("姑苏区留园路3栋201室");
        MyPermissionUtils.setPermission(permission(false)); // valuations without the AI report: no seeded user's
        clickText(history.getWindow().getDecorView(), "姑苏区留园路3栋201室");
        Activity detail = start(waitForStart());
        TextView button = detail.findViewById(R.id.tv_view_report_gen_it);
        // Before the click the button offers to generate the report; after it, the button reads
        // 查看报告 while the report activity is being started.
        assertEquals("生成报告", button.getText().toString());
        click(button);
        Intent next = waitForStart();
        assertEquals(IntelEvalReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("查看报告", button.getText().toString());

        // The report activity is built from the captured intent, so it receives exactly the extras
        // the detail screen put there.
        Activity report = Robolectric.buildActivity(IntelEvalReportActivity.class, next).setup().get();
        ImageView image = report.findViewById(R.id.iv_eval_result);
        waitWithClock(() -> image.getDrawable() != null);
        View download = report.findViewById(R.id.tv_download_report);
        assertTrue(download.isEnabled());
        click(download);
        // The regex keeps only the path from zdh/ up to .pdf. (?s) lets . cross line breaks, so
        // "估值报告已保存至\nzdh/a.pdf" still yields "zdh/a.pdf". The path is relative to external
        // storage.
        String relative = allText(waitForDialog("估值报告已保存至")).replaceAll("(?s).*(zdh/\\S+\\.pdf).*", "$1");
        File saved = new File(PathUtils.getExternalStoragePath(), relative);
        // ISO-8859-1 maps each byte to one char, so binary PDF content decodes without error and
        // the %PDF- header compares byte for byte.
        String pdf = new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF-"));
        // the toolbar's share icon offers the saved PDF to other apps through utilcode's file provider
        click(report.findViewById(R.id.iv_toolbar_right));
        // The share goes through a chooser; the real share intent is its EXTRA_INTENT, and its
        // stream URI ends in the same relative path as the saved file.
        Intent share = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.qualalix.huigujia2.utilcode.fileprovider/external_path/" + relative,
                String.valueOf(share.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    // ---- helpers

    /** Home's 估值历史 and its 智能估值 tab, once the tab lists the place. */
    static Activity smartHistory(String place) {
        // Each call starts a fresh main activity, so the helper does not depend on any screen
        // already open.
        click(startMain().findViewById(R.id.tv_eval_history));
        Activity history = start(waitForStart());
        clickText(history.getWindow().getDecorView(), "智能估值");
        waitWithClock(() -> allText(history.getWindow().getDecorView()).contains(place));
        return history;
    }

    /** The community picker (SearchActivity in pick mode, within the district) hands back the one typed. */
    static void pickCommunity(Activity step2, String name) {
        click(step2.findViewById(R.id.layout_choose_community));
        Intent pick = waitForStart();
        Activity search = start(pick);
        type(search, R.id.et_search, name);
        // Results are awaited because they appear only after the typed query is searched.
        waitWithClock(() -> allText(search.findViewById(R.id.recycler_view)).contains(name));
        clickText(search.findViewById(R.id.recycler_view), name);
        assertTrue(search.isFinishing());
        // Robolectric does not pass results between activities by itself. The search's result code
        // and intent are handed to step2 as the answer to pick, and the main looper is idled so
        // step2 applies them before its community name is read.
        shadowOf(step2).receiveResult(pick, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(name, ((TextView) step2.findViewById(R.id.tv_community_name)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    <V extends View> V find(Activity activity, int id) {
        return (V) activity.findViewById(id);
    }
}
