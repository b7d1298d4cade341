/*
 * Robolectric tests of the account screens' rules: when the sign-in button is enabled, the
 * server's refusals at sign-in, the new-password pattern and the wrong-old-password path of the
 * password change, and the captcha refusals and wrong-code path. Each test starts from the
 * accounts prepared in setUp and ends signed out through tearDown, so no test relies on another's
 * login. Where the screen shows nothing, a test takes a mark of the request log, waits for the
 * expected log line, idles the main looper so the reply is handled, and then checks that no
 * activity was started.
 */
package com.qualalix.huigujia2;

import static com.qualalix.huigujia2.Screens.app;
import static com.qualalix.huigujia2.Screens.click;
import static com.qualalix.huigujia2.Screens.code;
import static com.qualalix.huigujia2.Screens.log;
import static com.qualalix.huigujia2.Screens.newMobile;
import static com.qualalix.huigujia2.Screens.newUser;
import static com.qualalix.huigujia2.Screens.prepareAccounts;
import static com.qualalix.huigujia2.Screens.text;
import static com.qualalix.huigujia2.Screens.toasted;
import static com.qualalix.huigujia2.Screens.type;
import static com.qualalix.huigujia2.Screens.waitForLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qualalix.huigujia2.ui.me.CaptchaInputActivity;
import com.qualalix.huigujia2.ui.me.ResetPasswordCaptchaInputActivity;
import com.qualalix.huigujia2.ui.me.UserChangePasswordActivity;
import com.qualalix.huigujia2.ui.me.UserSignInActivity;
import com.qualalix.huigujia2.util.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths the account jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    private static final String PATTERN_MESSAGE = "请输入6-18位数字、字母、下划线或其组合";

    @Before
    public void setUp() {
        // Runs before each test, so each one starts from the same prepared accounts.
        prepareAccounts();
    }

    @After
    public void tearDown() {
        // Clears any login a test left, such as the one made by newUser, so the next test's
        // isUserLogin checks start signed out.
        UserUtils.clearLoginInfo();
    }

    /**
     * Carries the number under the "mobile" extra, the key both captcha screens are opened with
     * here.
     */
    private static Intent with(Class<?> cls, String mobile) {
        return new Intent(app(), cls).putExtra("mobile", mobile);
    }

    @Test
    public void signInNeedsBothFieldsAndShowsTheServersRefusal() {
        UserSignInActivity in = Robolectric.buildActivity(UserSignInActivity.class).setup().get();
        // The button is enabled only while both mobile and password hold text: off when both are
        // empty, still off with only the mobile, on with both, and off again once the mobile is
        // cleared.
        assertFalse(in.findViewById(R.id.tv_next).isEnabled());
        type(in, R.id.et_mobile, Host.USER_ALL);
        assertFalse(in.findViewById(R.id.tv_next).isEnabled());
        type(in, R.id.et_password, "wrong_pw");
        assertTrue(in.findViewById(R.id.tv_next).isEnabled());
        type(in, R.id.et_mobile, "");
        assertFalse(in.findViewById(R.id.tv_next).isEnabled());

        type(in, R.id.et_mobile, Host.USER_ALL);
        // USER_ALL exists, so the wrong password gets the password refusal; the unregistered
        // 13900000000 below gets the not-registered refusal instead.
        click(in, R.id.tv_next);
        Host.waitUntil(() -> toasted("账号或密码错误"));
        type(in, R.id.et_mobile, "13900000000");
        click(in, R.id.tv_next);
        Host.waitUntil(() -> toasted("该账号未注册"));
        // After both refusals no login is stored and the screen stays open.
        assertFalse(UserUtils.isUserLogin());
        assertFalse(in.isFinishing());
    }

    @Test
    public void changePasswordRejectsPatternAndWrongOldPassword() {
        // A fresh user whose password old_pw1 is the one the server must still accept at the end.
        String mobile = newUser("old_pw1", true);
        UserChangePasswordActivity change = Robolectric.buildActivity(UserChangePasswordActivity.class).setup().get();
        type(change, R.id.et_old_password, "old_pw1");
        // Only the old password is filled, so the button stays disabled until a new password is
        // typed.
        assertFalse(change.findViewById(R.id.tv_next).isEnabled());
        // Each value breaks the pattern named in PATTERN_MESSAGE: the first holds characters that
        // are not digits, letters or underscores, and the second holds a space.
        for (String bad : new String[]{"新密码123", "pass word"}) {
            // Reset before each value; otherwise the second wait would pass on the toast left by
            // the first.
            ShadowToast.reset();
            type(change, R.id.et_new_password, bad);
            click(change, R.id.tv_next);
            Host.waitUntil(() -> toasted(PATTERN_MESSAGE));
        }
        type(change, R.id.et_old_password, "not_old");
        type(change, R.id.et_new_password, "new_pw2");
        // The log length is taken before the click, so the wait sees only the request this click
        // makes; the expected line pairs HTTP 200 with app_400.
        int mark = log().length();
        click(change, R.id.tv_next);
        waitForLog(mark, "PUT /app-api/api/v1.0/user/mpass -> 200 app_400");
        // Idles the main looper so the app handles the reply before the check that no screen was
        // started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(UserUtils.isUserLogin());
        // The server still accepts the old password and refuses the new one, so the refused change
        // altered nothing.
        assertNotNull(Host.server().login(mobile, "old_pw1"));
        assertNull(Host.server().login(mobile, "new_pw2"));
    }

    @Test
    public void captchaRefusalsAndWrongCode() {
        // Sign-up for a registered mobile, reset for an unknown one: the code is refused, not "sent".
        CaptchaInputActivity up = Robolectric.buildActivity(CaptchaInputActivity.class,
                with(CaptchaInputActivity.class, Host.USER_ALL)).setup().get();
        // Opening the sign-up captcha screen asks for a code at once; for a registered number the
        // refusal toast shows and the sent message stays empty.
        Host.waitUntil(() -> toasted("该手机号已注册"));
        assertEquals("", text(up, R.id.tv_captcha_has_send_message));
        String unknown = newMobile();
        ResetPasswordCaptchaInputActivity reset = Robolectric.buildActivity(ResetPasswordCaptchaInputActivity.class,
                with(ResetPasswordCaptchaInputActivity.class, unknown)).setup().get();
        // The reset screen refuses an unknown number in the same way.
        Host.waitUntil(() -> toasted("该手机号未注册"));
        assertEquals("", text(reset, R.id.tv_captcha_has_send_message));

        // A wrong code does not lead on to the password screen.
        String mobile = newMobile();
        CaptchaInputActivity captcha = Robolectric.buildActivity(CaptchaInputActivity.class,
                with(CaptchaInputActivity.class, mobile)).setup().get();
        // Waits for the sent message that names the number, so a code exists before code() reads
        // it.
        Host.waitUntil(() -> text(captcha, R.id.tv_captcha_has_send_message).contains(mobile));
        // A code that is surely wrong: the real one plus one, wrapped to six digits; for example
        // "012345" gives "012346" and "999999" gives "000000".
        String wrong = String.format("%06d", (Integer.parseInt(code(mobile, 1)) + 1) % 1_000_000);
        int mark = log().length();
        // Typing the code alone sets off the validation request; no button is clicked.
        type(captcha, R.id.captcha_input, wrong);
        waitForLog(mark, "POST /app-api/api/v1.0/authentication/validate-code -> 200 app_400");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No password screen follows a refused code.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
