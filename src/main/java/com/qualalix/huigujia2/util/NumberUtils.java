/*
 * Static helpers for number text. The parse helpers turn text into numbers and never throw. Other
 * helpers format numbers for display, and judgeNumber caps how many decimals an EditText accepts.
 * The parse helpers return 0 on bad input, so the methods built on them never see an exception.
 */
package com.qualalix.huigujia2.util;

import android.text.Editable;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class NumberUtils {
    // 3.33万
    public static final int TEN_THOUSAND = 10000;
    // 9.16%
    public static final int ONE_HUNDRED = 100;

    /**
     * Returns 0 when the text is null, empty or not a float, so a real "0" and a parse failure
     * look the same to callers.
     */
    public static float parseFloat(String floatStr) {
        float floatValue = 0;
        try {
            floatValue = Float.parseFloat(floatStr);
        } catch (Exception e) {
            Logger.w("parseFloat:" + e);
        }
        return floatValue;
    }

    public static int parseInt(String intStr) {
        int intValue = 0;
        try {
            intValue = Integer.parseInt(intStr);
        } catch (Exception e) {
            Logger.w("parseInt:" + e);
        }
        return intValue;
    }

    public static float parseToHundredFloat(String floatStr) {
        return parseFloat(floatStr) * ONE_HUNDRED;
    }

    /**
     * 去掉结尾0
     *
     * @param number
     * @return
     */
    public static String stripTrailingZero(double number) {
        // For example, 1200.0 gives "1200" rather than "1.2E+3", and 2.50 gives "2.5". Rounding to
        // 4 places hides float error, so 0.3f * 100 gives "30", not "30.000001907348633".
        return BigDecimal.valueOf(number).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 保留两位小数，四舍五入，不足补零
     *
     * @param number
     * @return
     */
    public static String keep2Decim(float number) {
        // Uses the device locale, so the separator can be a comma, for example 3,14 rather than
        // 3.14.
        return String.format(Locale.getDefault(), "%.2f", number);
    }

    /**
     * 转换为万元
     *
     * @param priceStr
     * @return
     */
    public static String convert2TenThousandUnit(String priceStr) {
        // Divides by 10000 and rounds to the nearest whole unit: "35000" gives 3.5 and so "4",
        // "14999" gives "1", and bad text gives "0".
        return String.valueOf(Math.round(parseFloat(priceStr) / TEN_THOUSAND));
    }

    /**
     * 获得小数位数
     *
     * @param numberStr
     * @return 0, 1, 2...
     */
    public static int getNumberDecimalDigits(@NonNull String numberStr) {
        // split drops trailing empty parts, so "3." yields one part and returns 0; "1.2.3" has
        // three parts and also returns 0, while "3.14" returns 2.
        String[] split = numberStr.split("\\.");
        if (split.length == 2) {
            return split[1].length();
        }
        return 0;
    }

    /**
     * 数字小数位数限制
     *
     * @param s
     * @param edt
     * @param decimals
     */
    public static void judgeNumber(Editable s, EditText edt, int decimals) {
        // Assumes the character just typed sits before the cursor. With decimals 2, typing 4 into
        // "1.23" gives three digits after the first dot, so the 4 before the cursor is deleted
        // again.
        String num = s.toString();
        if (num.contains(".")) {
            int dot = num.indexOf(".");
            int index = edt.getSelectionStart();
            if (num.length() - dot - 1 > decimals) {
                s.delete(index - 1, index);
            }
        }
    }
}
