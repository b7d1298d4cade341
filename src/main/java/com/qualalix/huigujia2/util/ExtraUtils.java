/*
 * Defines fixed string keys in one place so that code storing a value under a key and code reading
 * it back refer to the same constant. A lookup matches on the string value, so two constants given
 * the same value would collide.
 */
package com.qualalix.huigujia2.util;

public class ExtraUtils {
    public static final String EXTRA_PARCELABLE = "parcelable";
    public static final String EXTRA_SERIALIZABLE = "serializable";
    public static final String EXTRA_SERIALIZABLE2 = "serializable2";
    public static final String EXTRA_INT = "int";
    public static final String EXTRA_BOOLEAN = "boolean";
    /**
     * The value differs from EXTRA_URI's only in its last letter, so the two constants are easy to
     * swap by mistake, yet they name separate entries.
     */
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_IMAGE_URL = "image_url";
    public static final String EXTRA_PDF_URL = "pdf_url";
    public static final String EXTRA_PDF_URL1 = "pdf_url1";
    public static final String EXTRA_REPORT_TYPE = "report_type";
    public static final String EXTRA_MOBILE = "mobile";
    public static final String EXTRA_CAPTCHA = "captcha";
    public static final String EXTRA_EVAL_TYPE = "eval_type";
    public static final String EXTRA_SEARCH_INPUT = "search_input";
    public static final String EXTRA_URI = "extra_uri";
    public static final String EXTRA_STRING = "string";
    public static final String EXTRA_PICK_DISTRICT = "pick_district";
    public static final String EXTRA_CITY_CODE = "city_code";
    public static final String EXTRA_DISTRICT_CODE = "district_code";
    public static final String EXTRA_CITY_NAME = "city_name";
    /**
     * Its value is "community" with no "_name" suffix, unlike EXTRA_CITY_NAME and
     * EXTRA_DISTRICT_NAME, so code matching raw strings must use this exact text.
     */
    public static final String EXTRA_COMMUNITY_NAME = "community";
    public static final String EXTRA_DISTRICT_NAME = "district_name";
    public static final String EXTRA_COMMUNITY_CODE = "community_code";
}
