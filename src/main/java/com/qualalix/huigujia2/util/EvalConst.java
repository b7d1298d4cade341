/*
 * Server codes for evaluation document kinds, property type, report types and evaluation targets.
 * Codes from different groups can share a value: "10" is both the pre-report type and the house
 * target.
 */
package com.qualalix.huigujia2.util;

public class EvalConst {
    /**
     * Document kind codes, compared as strings.
     */
    public static final String EVAL_DOC_ASSET_CODE = "2";
    public static final String EVAL_DOC_ATTACH_CODE = "3";
    public static final String EVAL_DOC_INVOICE_CODE = "4";

    public static final String PROPERTY_TYPE_HOUSE_CODE = "1010";

    // 报告类型
    public static final String REPORT_TYPE_PRE = "10";
    public static final String REPORT_TYPE_FORMAL = "20";
    public static final String REPORT_TYPE_RESULT = "30";

    // 评估对象：房地产
    public static final String EVAL_OBJECT_HOUSE_CODE = "10";
    // 评估对象：资产
    public static final String EVAL_OBJECT_ASSET_CODE = "30";
}
