package com.qualalix.huigujia2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qualalix.huigujia2.model.LoginInfo;
import com.qualalix.huigujia2.util.UserUtils;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * What the app's host gives it here: the API stand-in on this machine (started once per class
 * loader, with api.base.url pointed at it), the libraries' content providers, external storage mounted as on a
 * phone, and a main looper that the tests run until the app's network answers have arrived.
 */
public final class Host {
    /** The stand-in's user with every permission, and one with the enquiry permission alone. */
    public static final String USER_ALL = "13862001001";
    public static final String USER_FEW = "13862001002";
    public static final String PASSWORD = "hgj123456";

    private static ApiServer sServer;

    private Host() {
    }

    public static synchronized ApiServer server() {
        // a device creates the content providers of the (merged) manifest; Robolectric doesn't
        Robolectric.setupContentProvider(PicassoProvider.class);
        // a phone's external storage is mounted; Robolectric's isn't, which would leave the reports' path at "/"
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        if (sServer == null) {
            try {
                sServer = ApiServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.base.url", sServer.baseUrl());
        }
        return sServer;
    }

    /** Signs in as the sign-in screen does on success: the stand-in's LoginInfo kept by UserUtils. */
    public static void signIn(String mobile) {
        JsonObject info = server().login(mobile, PASSWORD);
        UserUtils.saveLoginInfo(new Gson().fromJson(info, LoginInfo.class));
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }
}
