/*
 * Lists the app's function entries, each with a display label, a short description and an icon
 * drawable; the last four carry an empty label and description and only an icon.
 */
package com.qualalix.huigujia2.model;

import androidx.annotation.DrawableRes;

import com.qualalix.huigujia2.R;

public enum EvalFuncEnum {
    INTELLIGENT_EVAL("智能估值", "大数据AI智能估值", R.drawable.ic_intelligent_eval),
    MANUAL_EVAL("人工估值", "非标估值线上下单", R.drawable.ic_manual_eval),
    REAL_ESTATE_ENQUIRY("房产询价", "实时查询房产价值", R.drawable.ic_real_estate_enquiry),
    RISK_MONITOR("风险监控", "24小时监控押品价值", R.drawable.ic_risk_monitor),
    REPORT_VERIFY("", "", R.drawable.ic_report_verify),
    EVAL_STATISTICS("", "", R.drawable.ic_eval_statistics),
    EVAL_HISTORY("", "", R.drawable.ic_eval_history),
    ENQUIRY_HISTORY("", "", R.drawable.ic_enquiry_history);

    private String name;
    private String desc;

    @DrawableRes
    private int picRes;

    EvalFuncEnum(String name, String desc, int picRes) {
        this.name = name;
        this.desc = desc;
        this.picRes = picRes;
    }

    public int getPicRes() {
        return picRes;
    }

    /**
     * Returns the display label, not the constant name that the built-in name() gives; for
     * INTELLIGENT_EVAL it returns "智能估值".
     */
    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
