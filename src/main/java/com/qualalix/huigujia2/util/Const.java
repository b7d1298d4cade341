/*
 * App-wide constants: web page addresses, the service phone number, SMS business type codes and
 * the speech service host.
 */
package com.qualalix.huigujia2.util;

public class Const {
    public static final String SUZHOU_CITY_CODE = "320500";
    // 问答服务，如常见问题
    public static final String QA_URL = "http://service.example/app/questions.html";
    // 用户服务协议
    public static final String USER_AGREEMENT_URL = "http://service.example/app/agreement.html";
    // 隐私政策协议
    public static final String PRIVACY_URL = "http://privacy.example/";

    // 客服电话
    public static final String CUSTOM_SERVICE_PHONE = "0000-00000000";
    public static final int BIZ_TYPE_REGISTER = 1;
    public static final int BIZ_TYPE_RESET_PASSWORD = 2;

    /**
     * Holds a bare host name with no scheme or path.
     */
    public static final String SOGOU_SPEECH_BASE_URL = "api.zhiyin.sogou.com";
    private static final String SOUGOU_SPEECH_BASE_URL_PRODUCTION = "api.zhiyin.sogou.com";
    private static final String SOUGOU_SPEECH_BASE_URL_TEST = "canary.speech.sogou.com";
}
