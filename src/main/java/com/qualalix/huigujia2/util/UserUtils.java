/*
 * Stores the signed-in user's LoginInfo in Hawk under one key and reads fields from it. Each
 * getter returns null when nothing is stored. Logout removes that entry, clears the cache and
 * sends the user to the sign-in screen.
 */
package com.qualalix.huigujia2.util;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;
import com.qualalix.huigujia2.model.LoginInfo;
import com.qualalix.huigujia2.model.User;
import com.qualalix.huigujia2.ui.me.UserSignInActivity;

import java.util.regex.Pattern;

public class UserUtils {
    private static final String USER_LOGIN_INFO = "login_info";

    public static void saveLoginInfo(LoginInfo loginInfo) {
        Hawk.put(USER_LOGIN_INFO, loginInfo);
    }

    public static boolean clearLoginInfo() {
        return Hawk.delete(USER_LOGIN_INFO);
    }

    public static LoginInfo getLoginInfo() {
        return Hawk.get(USER_LOGIN_INFO);
    }

    public static String getUserToken() {
        LoginInfo loginInfo = getLoginInfo();
        return loginInfo == null ? null : loginInfo.getToken();
    }

    public static String getUserAccount() {
        LoginInfo loginInfo = getLoginInfo();
        return loginInfo == null ? null : loginInfo.getAccount();
    }

    public static String getUserMobile() {
        LoginInfo loginInfo = getLoginInfo();
        return loginInfo == null ? null : loginInfo.getMobile();
    }

    /**
     * Logged in means a non-empty token, so a stored LoginInfo with a null or empty token counts
     * as logged out.
     */
    public static boolean isUserLogin() {
        return !TextUtils.isEmpty(getUserToken());
    }

    public static User getUser() {
        LoginInfo loginInfo = getLoginInfo();
        return loginInfo == null ? null : loginInfo.getUser();
    }

    public static boolean isZDHBusiness() {
        LoginInfo loginInfo = getLoginInfo();
        // False when nothing is stored; otherwise true only for biz type 2.
        return loginInfo != null && loginInfo.getBizType() == 2;
    }

    public static boolean isValidPassword(String password) {
        // \w matches ASCII letters, digits and underscore, and + needs at least one, so "abc_12"
        // passes while "" or "a-b" fail.
        return Pattern.compile("^\\w+$").matcher(password).matches();
    }

    public static void toastInvalidPassword() {
        ToastUtils.showShort("请输入6-18位数字、字母、下划线或其组合");
    }

    /**
     * Changes the loaded object and writes it back through saveLoginInfo; with no stored login or
     * no user, nothing is saved.
     */
    public static void saveUserAvatarUrl(String avatarUrl) {
        LoginInfo loginInfo = getLoginInfo();
        if (loginInfo != null) {
            User user = loginInfo.getUser();
            if (user != null) {
                user.setAvatarUrl(avatarUrl);
                saveLoginInfo(loginInfo);
            }
        }
    }

    /**
     * Login data is removed first, so isUserLogin is already false when the sign-in screen opens.
     */
    public static void onUserLogout() {
        clearLoginInfo();
        CacheUtils.clearAllCache();
        toLoginActivity();
    }

    private static void toLoginActivity() {
        // The application context names the component: a second logout finds no live top activity.
        Intent intent = new Intent(Utils.getApp(), UserSignInActivity.class);
        // bring the sign-in screen to the top, clearing activities above it
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityUtils.startActivity(intent);
        ActivityUtils.finishAllActivities(true);
    }
}
