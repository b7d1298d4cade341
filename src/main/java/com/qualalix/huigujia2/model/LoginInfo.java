/*
 * Login result holding the account, token, user, business type and permission set, read through
 * getters. bizType takes one of the four int constants below, which run from 0 for a guest up to
 * 3.
 */
package com.qualalix.huigujia2.model;

public class LoginInfo extends BaseModel {

    /**
     * 用户名
     */
    private String account;
    private String token;
    private long expires;
    private User user;

    /**
     * 客户端id（接入平台）
     */
    private String appid;
    /**
     * @see #BIZ_ZCH
     * @see #BIZ_ZDH
     */
    private int bizType;
    private String mobile;
    private String update_token;
    private BizPermission permission;

    /**
     * 访客
     */
    public static final int BIZ_GUEST = 0;
    /**
     * The business-type values form the range 0 to 3; getBizType returns the raw int, so a value
     * outside this range passes through unchanged.
     */
    public static final int BIZ_ZCH = 1;
    public static final int BIZ_ZDH = 2;
    public static final int BIZ_ZDH_VIP = 3;

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public int getBizType() {
        return bizType;
    }

    public String getMobile() {
        return mobile;
    }

    public BizPermission getPermission() {
        return permission;
    }
}
