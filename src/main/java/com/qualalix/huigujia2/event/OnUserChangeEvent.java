/*
 * Holds one flag fixed at construction: true for a login and false for a logout.
 */
package com.qualalix.huigujia2.event;

/**
 * 用户登录与退出登录事件
 */
public class OnUserChangeEvent {
    private boolean isUserLogin;

    public OnUserChangeEvent(boolean isUserLogin) {
        this.isUserLogin = isUserLogin;
    }

    public boolean isUserLogin() {
        return isUserLogin;
    }
}
