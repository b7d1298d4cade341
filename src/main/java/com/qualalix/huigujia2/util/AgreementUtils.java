/*
 * Opens the service agreement and privacy policy pages in WebActivity, and stores in Hawk whether
 * the user has agreed to them. isNewUser combines that flag with the login state.
 */
package com.qualalix.huigujia2.util;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.orhanobut.hawk.Hawk;
import com.qualalix.huigujia2.ui.web.WebActivity;

public class AgreementUtils {
    private static final String CACHE_AGREED = "cache_agreed";

    public static void gotoServiceAgreement() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", Const.USER_AGREEMENT_URL);
        // No title extra is passed, so WebActivity shows its loading text until the page reports
        // its own title.
        ActivityUtils.startActivity(bundle, WebActivity.class);
    }

    public static void gotoPrivacyAgreement() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", Const.PRIVACY_URL);
        bundle.putString(WebActivity.EXTRA_TITLE, "《隐私政策》");
        ActivityUtils.startActivity(bundle, WebActivity.class);
    }

    private static boolean isAgreed() {
        // Defaults to false when nothing has been stored yet.
        return Hawk.get(CACHE_AGREED, false);
    }

    public static void setAgreement(boolean agree) {
        Hawk.put(CACHE_AGREED, agree);
    }

    public static boolean isNewUser() {
        // True only when no user is logged in and no agreement has been recorded; either one makes
        // it false.
        return !UserUtils.isUserLogin() && !isAgreed();
    }
}
