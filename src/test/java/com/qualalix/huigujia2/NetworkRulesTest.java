/*
 * Checks three things against the app's own ApiService and converter. A signed-in call succeeds. A
 * call with a token the server rejects comes back as 401, and ApiErrorHelper turns it into a
 * sign-out and a start of the sign-in screen. A request body keeps the sent field and leaves the
 * display-only name out. Each test begins signed out.
 */
package com.qualalix.huigujia2;

import static com.qualalix.huigujia2.Screens.signedOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.error.ApiErrorHelper;
import com.qualalix.huigujia2.model.IntelEvalInputEntity2;
import com.qualalix.huigujia2.model.LoginInfo;
import com.qualalix.huigujia2.network.RetrofitUtils;
import com.qualalix.huigujia2.network.converter.MyGsonConverterFactory;
import com.qualalix.huigujia2.ui.me.AboutAppActivity;
import com.qualalix.huigujia2.ui.me.UserSignInActivity;
import com.qualalix.huigujia2.util.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;

import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.HttpException;

/** The network rules every job rests on: the signed-in token, login expiry, and request bodies. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    @Before
    public void setUp() {
        signedOut();
    }

    @Test
    public void callsCarryTheTokenAndAnExpiredLoginIsSignedOut() {
        Host.signIn(Host.USER_ALL);
        // The screen is set up before the failing call; its shadow is where the started sign-in
        // screen is read at the end.
        AboutAppActivity screen = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        assertTrue(RetrofitUtils.isSuccess(ApiService.getUserApi().getEvalPermission2().blockingFirst()));

        // a token the server did not issue (an expired login)
        LoginInfo stale = new Gson().fromJson("{\"token\":\"expired\"}", LoginInfo.class);
        UserUtils.saveLoginInfo(stale);
        try {
            ApiService.getUserApi().getEvalPermission2().blockingFirst();
            fail("a token the server never issued was accepted");
        } catch (HttpException e) {
            assertEquals(401, e.code());
            // True means the helper treated the 401 as a case of its own; the two checks after it
            // show what that did.
            assertTrue(ApiErrorHelper.handleCommonError(e));
            assertFalse(UserUtils.isUserLogin());
            assertEquals(UserSignInActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void requestBodiesLeaveDisplayOnlyFieldsOut() throws Exception {
        IntelEvalInputEntity2 input = new IntelEvalInputEntity2();
        input.setHouse_type("3,2,1");
        input.setHouseTypeName("3室2厅1卫");
        // The factory returns a converter of unknown type, so the cast is unchecked; no Retrofit
        // instance is passed.
        @SuppressWarnings("unchecked")
        retrofit2.Converter<IntelEvalInputEntity2, RequestBody> converter =
                (retrofit2.Converter<IntelEvalInputEntity2, RequestBody>) MyGsonConverterFactory.create()
                        .requestBodyConverter(IntelEvalInputEntity2.class, new Annotation[0], new Annotation[0], null);
        Buffer buffer = new Buffer();
        // The request body is written into an Okio buffer so its JSON can be read back as a
        // string.
        converter.convert(input).writeTo(buffer);
        String json = buffer.readUtf8();
        // The JSON is the assertion message, so a failure prints the whole body.
        assertTrue(json, json.contains("\"house_type\":\"3,2,1\""));
        assertFalse(json, json.contains("3室2厅1卫"));
    }
}
