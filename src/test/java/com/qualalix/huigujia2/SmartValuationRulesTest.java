/*
 * Robolectric tests of the smart valuation's rules and failure paths. The old house-and-land
 * certificate needs a land certificate number before submit. Back with entries offers a draft that
 * Home later resumes or forgets. An expired session on submit signs the user out and opens
 * sign-in. The AI report permission leads the report button to EstateActivity. Step 3 is built
 * directly after filling IntelEvalDraftUtils.getData(), so it starts from that draft rather than
 * from steps 1 and 2. prepareSmartValuation runs before each test.
 */
package com.qualalix.huigujia2;

import static com.qualalix.huigujia2.Screens.click;
import static com.qualalix.huigujia2.Screens.allText;
import static com.qualalix.huigujia2.Screens.choose;
import static com.qualalix.huigujia2.Screens.clickText;
import static com.qualalix.huigujia2.Screens.permission;
import static com.qualalix.huigujia2.Screens.prepareSmartValuation;
import static com.qualalix.huigujia2.Screens.start;
import static com.qualalix.huigujia2.Screens.startMain;
import static com.qualalix.huigujia2.Screens.type;
import static com.qualalix.huigujia2.Screens.waitForStart;
import static com.qualalix.huigujia2.Screens.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.model.IntelEvalDetail;
import com.qualalix.huigujia2.model.IntelEvalInputEntity2;
import com.qualalix.huigujia2.model.LoginInfo;
import com.qualalix.huigujia2.ui.eval.history.IntelEvalDetailActivity;
import com.qualalix.huigujia2.ui.eval.intel.IntelEvalStep3Activity;
import com.qualalix.huigujia2.ui.eval.report.estate.EstateActivity;
import com.qualalix.huigujia2.ui.me.UserSignInActivity;
import com.qualalix.huigujia2.util.CacheUtils;
import com.qualalix.huigujia2.util.IntelEvalDraftUtils;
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

/** The rules the smart valuation and its reports rest on, and the failures they report. */
@RunWith(RobolectricTestRunner.class)
public class SmartValuationRulesTest {

    @Before
    public void setUp() {
        prepareSmartValuation();
    }

    /** The old certificate (house and land certificates) asks for the land certificate before submit. */
    @Test
    public void oldCertificateNeedsTheLandCertificateToSubmit() {
        // The certificate type goes into the draft before the activity is built, because the
        // visible layouts are checked right after setup.
        IntelEvalDraftUtils.getData().setProperty_certificate_type(IntelEvalInputEntity2.CERT_TYPE_HOUSE_LAND);
        Activity step3 = Robolectric.buildActivity(IntelEvalStep3Activity.class).setup().get();
        assertEquals(View.GONE, step3.findViewById(R.id.layout_new_cert).getVisibility());
        assertEquals(View.VISIBLE, step3.findViewById(R.id.layout_land_cert).getVisibility());
        type(step3, R.id.et_house_cert_num, "苏房权证姑苏字第00012345号");
        type(step3, R.id.et_obligee, "李雷");
        choose(step3, R.id.layout_choose_share_type, "按份共有");
        choose(step3, R.id.layout_choose_hold_cert_type, "私产");
        choose(step3, R.id.layout_choose_house_plan_use, "商业服务");
        choose(step3, R.id.layout_choose_land_plan_use, "商服用地");
        type(step3, R.id.et_land_area, "30");
        choose(step3, R.id.layout_choose_land_expired_date, "2050", "6", "30");
        type(step3, R.id.et_land_user, "李雷");
        View submit = step3.findViewById(R.id.tv_next);
        // Every other field is filled, so the disabled button shows that the land certificate
        // number alone is missing.
        assertFalse(submit.isEnabled());
        type(step3, R.id.et_land_cert_num, "苏国用(2010)第0012345号");
        assertTrue(submit.isEnabled());
    }

    /** Back with input asks to keep a draft: kept, Home resumes it; discarded, Home starts blank. */
    @Test
    public void backWithInputKeepsADraftThatHomeResumes() {
        Activity main = startMain();
        click(main.findViewById(R.id.layout_sub_intel_eval));
        Activity step1 = start(waitForStart());
        // With nothing entered, Back closes at once with no dialog.
        step1.onBackPressed();
        assertTrue("nothing entered: closes without asking", step1.isFinishing());

        click(main.findViewById(R.id.layout_sub_intel_eval));
        step1 = start(waitForStart());
        type(step1, R.id.et_borrower, "李雷");
        choose(step1, R.id.layout_choose_cert_type, "不动产权证书");
        // Two entries are enough to make Back ask about a draft instead of closing.
        step1.onBackPressed();
        assertTrue(allText(ShadowDialog.getLatestDialog()).contains("是否保存草稿？"));
        clickText(ShadowDialog.getLatestDialog(), "保存");
        assertTrue(step1.isFinishing());
        // The kept draft is read back through CacheUtils.getIntelEval, so it outlives the finished
        // activity.
        assertEquals("李雷", CacheUtils.getIntelEval().getBorrower());

        click(main.findViewById(R.id.layout_sub_intel_eval));
        Activity resumed = start(waitForStart());
        assertEquals("李雷", ((TextView) resumed.findViewById(R.id.et_borrower)).getText().toString());
        assertEquals("不动产权证书", ((TextView) resumed.findViewById(R.id.tv_cert_type)).getText().toString());
        resumed.onBackPressed();
        // Choosing 取消 discards the draft: the next start from Home below shows empty fields.
        clickText(ShadowDialog.getLatestDialog(), "取消");

        click(main.findViewById(R.id.layout_sub_intel_eval));
        Activity blank = start(waitForStart());
        assertEquals("", ((TextView) blank.findViewById(R.id.et_borrower)).getText().toString());
        assertEquals("", ((TextView) blank.findViewById(R.id.tv_cert_type)).getText().toString());
    }

    /** A session that expired while the forms were filled: submitting says so and opens sign-in. */
    @Test
    public void submitWithAnExpiredSessionIsReported() {
        IntelEvalInputEntity2 draft = IntelEvalDraftUtils.getData();
        // The draft is filled with stored values, codes where the pickers would put them, and
        // holds enough for submit to be enabled as soon as step 3 opens.
        draft.setProperty_certificate_type("10");
        draft.setProperty_no("苏(2021)苏州市不动产权第0099999号");
        draft.setObligee("李雷");
        draft.setProperty_life("70");
        draft.setHave_part_name("单独所有");
        draft.setHolder_way("1");
        draft.setPlan_purpose("1");
        draft.setLand_area("20");
        draft.setLand_expire("2080-01-01");
        Activity step3 = Robolectric.buildActivity(IntelEvalStep3Activity.class).setup().get();
        View submit = step3.findViewById(R.id.tv_next);
        assertTrue(submit.isEnabled());

        // The expired login is saved only after step 3 is built and enabled, so the expiry is met
        // on submit and not earlier.
        UserUtils.saveLoginInfo(new Gson().fromJson("{\"token\":\"expired\"}", LoginInfo.class));
        click(submit);
        Intent next = waitForStart();
        assertEquals(UserSignInActivity.class.getName(), next.getComponent().getClassName());
        // utilcode's ToastUtils shows its text in a view of its own
        assertEquals("登录信息已过期，请重新登录", allText(ShadowToast.getLatestToast().getView()).trim());
        // Besides the message, the expiry logs the user out.
        assertFalse(UserUtils.isUserLogin());
        // No further start is recorded for step3, so nothing beyond sign-in was opened.
        assertNull(shadowOf(step3).getNextStartedActivity());
    }

    /** With ai_valuation_report the report opens as two tabs: the smart report and the AI report. */
    @Test
    public void aiPermissionOpensTheSmartAndTheAiReport() {
        MyPermissionUtils.setPermission(permission(true));
        // The valuation is fetched synchronously with blockingFirst and handed to the detail
        // screen under "serializable", the same way a tap in the history would open it.
        IntelEvalDetail valuation = ApiService.getEvalApi().getIntelEvalDetail("IE202405200001")
                .blockingFirst().getFirstItem();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntelEvalDetailActivity.class)
                .putExtra("serializable", valuation);
        Activity detail = Robolectric.buildActivity(IntelEvalDetailActivity.class, intent).setup().get();
        click(detail.findViewById(R.id.tv_view_report_gen_it));
        Intent next = waitForStart();
        // With the permission the report button leads to EstateActivity, where the jobs test,
        // without the permission, reaches IntelEvalReportActivity.
        assertEquals(EstateActivity.class.getName(), next.getComponent().getClassName());

        Activity estate = start(next);
        ImageView image = estate.findViewById(R.id.iv_eval_result);
        waitWithClock(() -> image.getDrawable() != null);
        assertTrue(estate.findViewById(R.id.tv_download_report).isEnabled());
        View aiAction = estate.findViewById(R.id.layout_next);
        // The AI action row appears only later, so it is awaited before its button label is
        // checked.
        waitWithClock(() -> aiAction.getVisibility() == View.VISIBLE);
        assertEquals("下载报告", ((TextView) estate.findViewById(R.id.tv_next)).getText().toString());
    }
}
