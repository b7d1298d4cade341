package com.qualalix.huigujia2.event;

/**
 * 重置密码
 */
public class OnUserResetPasswordEvent {
}
