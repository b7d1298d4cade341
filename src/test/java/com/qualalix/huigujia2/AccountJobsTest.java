/*
 * Drives each account job end to end under Robolectric against the test host. Screens are opened,
 * typed into and tapped through the Screens helpers, and results are checked both on screen and on
 * the server through Host.server(). setUp calls prepareAccounts before each test, and tearDown
 * signs out and clears the album.dir property so each test starts signed out and with no album
 * directory. Jobs that start from the 我的 tab go through meTab, which grants location, builds
 * MainActivity and taps the fifth bottom item.
 */
package com.qualalix.huigujia2;

import static com.qualalix.huigujia2.Screens.chooseSheetItem;
import static com.qualalix.huigujia2.Screens.click;
import static com.qualalix.huigujia2.Screens.code;
import static com.qualalix.huigujia2.Screens.grantLocation;
import static com.qualalix.huigujia2.Screens.log;
import static com.qualalix.huigujia2.Screens.newMobile;
import static com.qualalix.huigujia2.Screens.newUser;
import static com.qualalix.huigujia2.Screens.open;
import static com.qualalix.huigujia2.Screens.prepareAccounts;
import static com.qualalix.huigujia2.Screens.started;
import static com.qualalix.huigujia2.Screens.text;
import static com.qualalix.huigujia2.Screens.type;
import static com.qualalix.huigujia2.Screens.views;
import static com.qualalix.huigujia2.Screens.waitForLog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qualalix.huigujia2.model.LoginInfo;
import com.qualalix.huigujia2.ui.MainActivity;
import com.qualalix.huigujia2.ui.common.ActionResultActivity;
import com.qualalix.huigujia2.ui.me.AboutAppActivity;
import com.qualalix.huigujia2.ui.me.CaptchaInputActivity;
import com.qualalix.huigujia2.ui.me.ResetPasswordCaptchaInputActivity;
import com.qualalix.huigujia2.ui.me.ResetPasswordMobileInputActivity;
import com.qualalix.huigujia2.ui.me.ResetPasswordPasswordInputActivity;
import com.qualalix.huigujia2.ui.me.UserChangePasswordActivity;
import com.qualalix.huigujia2.ui.me.UserSignInActivity;
import com.qualalix.huigujia2.ui.me.UserSignUpActivity;
import com.qualalix.huigujia2.ui.web.WebActivity;
import com.qualalix.huigujia2.util.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

/** The account jobs, from MainActivity's 我的 tab or the intent each caller builds. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        prepareAccounts();
    }

    @After
    public void tearDown() {
        // Each test may sign in or set album.dir, so both are undone here.
        UserUtils.clearLoginInfo();
        System.clearProperty("album.dir");
    }

    // ---- helpers

    /** MainActivity on its 我的 tab. */
    static MainActivity meTab() {
        grantLocation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tab = main.findViewById(R.id.tab);
        // The tab bar's first child holds the items; index 4 is the fifth, the 我的 tab.
        click(((ViewGroup) tab.getChildAt(0)).getChildAt(4));
        // Runs pending main-looper tasks so the tab switch is done before callers read its views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    // ---- one test a job

    @Test
    public void j32SignInFromMeTab() {
        MainActivity main = meTab();
        // Signed out, the name field invites sign-in and the account and org row is hidden.
        assertEquals("登录/注册", text(main, R.id.tv_user_name));
        assertEquals(View.GONE, main.findViewById(R.id.layout_user_account_org).getVisibility());
        click(main, R.id.tv_user_name);
        UserSignInActivity in = open(UserSignInActivity.class);
        type(in, R.id.et_mobile, Host.USER_ALL);
        type(in, R.id.et_password, Host.PASSWORD);
        click(in, R.id.tv_next);
        // Signing in launches MainActivity and closes the sign-in screen.
        started(MainActivity.class.getName());
        assertTrue(in.isFinishing());
        // A new MainActivity, so the header is read as built after sign-in rather than from the
        // earlier instance.
        MainActivity after = meTab();
        assertEquals("张伟", text(after, R.id.tv_user_name));
        assertEquals("恒信银行", text(after, R.id.tv_org));
    }

    @Test
    public void j33SignUpFromSignIn() {
        String mobile = newMobile();
        UserSignInActivity in = Robolectric.buildActivity(UserSignInActivity.class).setup().get();
        type(in, R.id.et_mobile, mobile);
        click(in, R.id.tv_sign_up);
        CaptchaInputActivity captcha = open(CaptchaInputActivity.class);
        // The captcha screen sends the code in the background; the test waits until its message
        // names the number before typing.
        Host.waitUntil(() -> text(captcha, R.id.tv_captcha_has_send_message).contains(mobile));
        type(captcha, R.id.captcha_input, code(mobile, 1));
        UserSignUpActivity up = open(UserSignUpActivity.class);
        type(up, R.id.et_password, "abc_123");
        click(up, R.id.tv_next);
        started(MainActivity.class.getName());
        // The new account is signed in, named by its mobile, and the server accepts the chosen
        // password.
        assertEquals(mobile, UserUtils.getUserMobile());
        assertEquals(mobile, UserUtils.getUser().getName());
        assertNotNull(Host.server().login(mobile, "abc_123"));
    }

    @Test
    public void j34ResetPasswordFromSignIn() {
        String mobile = newUser("old_pw1", false);
        UserSignInActivity in = Robolectric.buildActivity(UserSignInActivity.class).setup().get();
        type(in, R.id.et_mobile, mobile);
        click(in, R.id.tv_forget_password);
        ResetPasswordMobileInputActivity first = open(ResetPasswordMobileInputActivity.class);
        // The mobile typed on the sign-in screen is carried over to the reset screen.
        assertEquals(mobile, text(first, R.id.et_mobile));
        click(first, R.id.tv_next);
        ResetPasswordCaptchaInputActivity captcha = open(ResetPasswordCaptchaInputActivity.class);
        Host.waitUntil(() -> text(captcha, R.id.tv_captcha_has_send_message).contains(mobile));
        type(captcha, R.id.captcha_input, code(mobile, 2));
        ResetPasswordPasswordInputActivity last = open(ResetPasswordPasswordInputActivity.class);
        type(last, R.id.et_password, "new_pw2");
        click(last, R.id.tv_next);
        assertEquals("重置密码成功！", text(open(ActionResultActivity.class), R.id.tv_result));
        // Once the reset succeeds, the two earlier reset screens are finishing.
        assertTrue(first.isFinishing() && captcha.isFinishing());
        assertNotNull(Host.server().login(mobile, "new_pw2"));
        // login returns null for a rejected password, so the old one must now fail.
        assertNull(Host.server().login(mobile, "old_pw1"));
    }

    @Test
    public void j35ChangePasswordFromMeTab() {
        String mobile = newUser("old_pw1", true);
        click(meTab(), R.id.layout_change_password);
        UserChangePasswordActivity change = open(UserChangePasswordActivity.class);
        type(change, R.id.et_old_password, "old_pw1");
        type(change, R.id.et_new_password, "new_pw2");
        click(change, R.id.tv_next);
        assertEquals("修改密码成功！", text(open(ActionResultActivity.class), R.id.tv_result));
        // Changing the password signs the user out.
        assertFalse(UserUtils.isUserLogin());
        assertNotNull(Host.server().login(mobile, "new_pw2"));
    }

    @Test
    public void j36ChangeAvatarFromAlbumAndCamera() throws Exception {
        newUser("pw_1234", true);
        File dir = Files.createTempDirectory("album").toFile();
        System.setProperty("album.dir", dir.getPath());
        MainActivity main = meTab();
        RoundedImageView avatar = main.findViewById(R.id.iv_avatar);
        String[] urls = new String[2];
        // Two rounds, sheet item 0 then item 1; each writes a fresh a.png 20 + item pixels wide,
        // so the two uploads differ and the shown bitmap tells which one is displayed.
        for (int item = 0; item < 2; item++) {
            File png = new File(dir, "a.png");
            ImageIO.write(new BufferedImage(20 + item, 10, BufferedImage.TYPE_INT_RGB), "png", png);
            click(avatar);
            chooseSheetItem(item);
            // The second round waits for a URL other than the first, so it does not pass on the
            // earlier upload.
            String before = item == 0 ? null : urls[0];
            Host.waitUntil(() -> UserUtils.getUser().getAvatarUrl() != null
                    && !UserUtils.getUser().getAvatarUrl().equals(before));
            urls[item] = UserUtils.getUser().getAvatarUrl();
            try (InputStream in = new URL(urls[item]).openStream()) {
                // The served file must match the written one byte for byte.
                assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
            }
            int width = 20 + item;
            // Picasso batches its results for 200 ms of the (Robolectric) clock.
            Host.waitUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Width 20 in the first round and 21 in the second shows the new image, not the
                // old one, is on screen.
                return avatar.getDrawable() instanceof RoundedDrawable
                        && ((RoundedDrawable) avatar.getDrawable()).getSourceBitmap().getWidth() == width;
            });
        }
        // A later sign-in brings the stored avatar along.
        assertEquals(urls[1], new Gson().fromJson(Host.server().login(UserUtils.getUserMobile(), "pw_1234"),
                LoginInfo.class).getUser().getAvatarUrl());
    }

    @Test
    public void j37LogOutFromMeTab() {
        Host.signIn(Host.USER_FEW);
        click(meTab(), R.id.tv_logout);
        // Taken before the sheet choice, so the wait concerns the logout request that choice
        // triggers.
        int mark = log().length();
        // Item 0 of the confirm sheet logs out.
        chooseSheetItem(0);
        waitForLog(mark, "POST /app-api/api/v1.0/authentication/logout -> 200\n");
        started(UserSignInActivity.class.getName());
        assertFalse(UserUtils.isUserLogin());
    }

    @Test
    public void j38ProfileOnMeTab() {
        Host.signIn(Host.USER_FEW);
        MainActivity main = meTab();
        assertEquals("李娜", text(main, R.id.tv_user_name));
        assertEquals("lina", text(main, R.id.tv_account));
        assertEquals("金鸡湖村镇银行", text(main, R.id.tv_org));
        // The same version text the about screen shows.
        assertEquals("V1.0", text(main, R.id.tv_version));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_logout).getVisibility());
    }

    @Test
    public void j39FaqFromMeTab() {
        click(meTab(), R.id.layout_qa);
        WebActivity web = open(WebActivity.class);
        WebView view = web.findViewById(R.id.web_view);
        assertEquals("http://qa.example/youjia/questions.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void j40CustomerServiceDials() {
        click(meTab(), R.id.layout_custom_service);
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean shown = false;
        // Walks every view in the dialog, noting whether the number is shown and tapping the call
        // button.
        for (View v : views(dialog.getWindow().getDecorView())) {
            shown |= v instanceof TextView && "0000-00000000".equals(((TextView) v).getText().toString());
            if (v instanceof TextView && "呼叫".equals(((TextView) v).getText().toString())) {
                click(v);
            }
        }
        assertTrue(shown);
        // The call opens the dialer with a tel: URI rather than placing the call.
        assertEquals("tel:0000-00000000", started(Intent.ACTION_DIAL).getData().toString());
    }

    @Test
    public void j41AboutAgreementPrivacy() {
        click(meTab(), R.id.layout_about_app);
        AboutAppActivity about = open(AboutAppActivity.class);
        // The title is built from the app name, so it follows any change to that string.
        assertEquals("关于" + about.getString(R.string.app_name), about.getTitle().toString());
        assertEquals("V1.0", text(about, R.id.tv_version));
        click(about, R.id.tv_agreement);
        WebActivity agreement = open(WebActivity.class);
        assertEquals("http://service.example/app/agreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(about, R.id.tv_privacy);
        WebActivity privacy = open(WebActivity.class);
        assertEquals("《隐私政策》", privacy.getTitle().toString());
        assertEquals("http://privacy.example/",
                shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
