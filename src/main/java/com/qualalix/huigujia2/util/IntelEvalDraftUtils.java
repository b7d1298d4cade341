/*
 * Holds one evaluation draft in memory, backed by CacheUtils. getData loads the cached copy on
 * first use, initData replaces it with a fresh one, cacheData writes the current one back, and
 * removeData clears both.
 */
package com.qualalix.huigujia2.util;

import androidx.annotation.NonNull;

import com.qualalix.huigujia2.model.EnquiryResult2;
import com.qualalix.huigujia2.model.IntelEvalInputEntity2;

public class IntelEvalDraftUtils {
    private static IntelEvalInputEntity2 sData;

    public static IntelEvalInputEntity2 getData() {
        if (sData == null) {
            sData = CacheUtils.getIntelEval();
        }
        return sData;
    }

    public static IntelEvalInputEntity2 initData(@NonNull EnquiryResult2 enquiryResult2) {
        sData = new IntelEvalInputEntity2();
        sData.init(enquiryResult2);
        return sData;
    }

    /**
     * Saves whatever is held, which is null if neither getData nor initData has run since the last
     * removeData.
     */
    public static void cacheData() {
        CacheUtils.saveIntelEval(sData);
    }

    public static void removeData() {
        sData = null;
        CacheUtils.saveIntelEval(null);
    }
}
