/*
 * Maps a risk level to one of four colour resources by thresholds: 3.5 picks level 3, and anything
 * below 2, including NaN, picks level 1.
 */
package com.qualalix.huigujia2.util;

import com.blankj.utilcode.util.ColorUtils;
import com.qualalix.huigujia2.R;

public class RiskUitls {
    public static int getRiskColor(float level) {
        int colorId;
        if (level >= 4f) {
            colorId = R.color.risk_level_4;
        } else if (level >= 3f) {
            colorId = R.color.risk_level_3;
        } else if (level >= 2f) {
            colorId = R.color.risk_level_2;
        } else {
            colorId = R.color.risk_level_1;
        }
        return ColorUtils.getColor(colorId);
    }
}
