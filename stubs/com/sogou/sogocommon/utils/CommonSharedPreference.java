// Stand-in for the Sogou speech SDK's CommonSharedPreference (the SDK is not served by any registry):
// the SDK's own preferences file; the stand-in's token fetch stores nothing in it.
package com.sogou.sogocommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CommonSharedPreference {
    private final SharedPreferences prefs;

    private CommonSharedPreference(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("sogou_speech", Context.MODE_PRIVATE);
    }

    public static CommonSharedPreference getInstance(Context context) {
        return new CommonSharedPreference(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
