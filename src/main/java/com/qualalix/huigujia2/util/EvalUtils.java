package com.qualalix.huigujia2.util;

import android.text.TextUtils;

import com.qualalix.huigujia2.model.ArtificialEvalStatusEnum;

public class EvalUtils {
    /**
     * Compares with TextUtils.equals, so null simply gives false; the same holds for the other
     * checks.
     */
    public static boolean isAsset(String evaluationTarget) {
        return TextUtils.equals(EvalConst.EVAL_OBJECT_ASSET_CODE, evaluationTarget);
    }

    public static boolean isAwaitDispatch(String status) {
        return TextUtils.equals(ArtificialEvalStatusEnum.AWAIT_DISPATCH.getCode(), status);
    }

    /**
     * True only when the target is house "10" and the property type is "1010"; asset targets never
     * need a community name.
     */
    public static boolean isNeedCommunityName(String evaluationTarget, String propertyType) {
        return TextUtils.equals(EvalConst.EVAL_OBJECT_HOUSE_CODE, evaluationTarget) && TextUtils.equals(EvalConst.PROPERTY_TYPE_HOUSE_CODE, propertyType);
    }
}
