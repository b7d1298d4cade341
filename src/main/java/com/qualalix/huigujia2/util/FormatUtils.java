/*
 * Formats text for display: a percent suffix with a dash fallback, a lazily compiled single-letter
 * pattern, and conversions between date text forms. The date conversions use three shared static
 * formatters.
 */
package com.qualalix.huigujia2.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class FormatUtils {
    /**
     * Placeholder returned when there is no value to show.
     */
    public static final String SINGLE_LINE = "-";

    private static Pattern mPattern;

    private static final SimpleDateFormat SDF1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static final SimpleDateFormat SDF2 = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    private static final SimpleDateFormat SDF3 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());

    /**
     * "12.5" becomes "12.5%", while null or "" yields SINGLE_LINE.
     */
    public static String appendPercentUnit(@Nullable String value) {
        if (!TextUtils.isEmpty(value)) {
            return value + "%";
        }
        return SINGLE_LINE;
    }

    /**
     * Compiles the pattern on the first call and then reuses the stored Pattern, which matches one
     * ASCII letter.
     */
    public static Pattern getWordPattern() {
        if (mPattern == null) {
            mPattern = Pattern.compile("[a-zA-Z]");
        }
        return mPattern;
    }

    /**
     * Reads yyyy-MM-dd text with SDF1 and rewrites it in SDF2's layout. Null or unparseable input
     * is caught and printed, and the method returns null.
     */
    public static String formatDate(String date) {
        Date date1 = null;
        try {
            date1 = SDF1.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date1 != null) {
            return SDF2.format(date1);
        }
        return null;
    }

    public static String format2YMDHM(long millis) {
        return SDF3.format(new Date(millis));
    }
}
