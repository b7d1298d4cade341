/*
 * User profile from login: account, phone, name, email, avatar, corporation and authorities.
 * Several fields are typed Object, so their shape is left to the JSON and callers must cast them.
 */
package com.qualalix.huigujia2.model;

import java.util.List;

public class User extends BaseModel {

    /**
     * 账户名
     */
    private String account;
    /**
     * 手机号
     */
    private String cellphone;
    private String name;
    private String email;
    private Object branch;

    private Object isCompany;

    private String avatar;
    private Object type;
    private Corporation corporation;
    private Object posts;
    private Object groups;
    private List<String> authorities;

    public String getAccount() {
        return account;
    }

    public Object getBranch() {
        return branch;
    }

    public String getName() {
        return name;
    }

    public Corporation getCorporation() {
        return corporation;
    }

    /**
     * The avatar field is exposed under the name AvatarUrl, and the setter replaces it.
     */
    public String getAvatarUrl() {
        return avatar;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatar = avatarUrl;
    }

}
