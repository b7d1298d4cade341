// Stand-in for the Sogou speech SDK's LogUtil (the SDK is not served by any registry).
package com.sogou.sogocommon.utils;

import android.util.Log;

public class LogUtil {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
