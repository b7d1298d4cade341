package com.qualalix.huigujia2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * What the app's host gives it here: the API stand-in on this machine (started once per class
 * loader, with api.base.url pointed at it) and a main looper that the tests run until the app's
 * network answers have arrived.
 */
public final class Host {
    private static ApiServer sServer;

    private Host() {
    }

    public static synchronized ApiServer server() {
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
