/*
 * Enumerates outcome screens for finished actions. Each constant bundles a toolbar title, a
 * drawable id from the app's R class and a message, and only the dispatch constant also carries a
 * secondary button label.
 */
package com.qualalix.huigujia2.model;

import com.qualalix.huigujia2.R;

import java.io.Serializable;

public enum ActionResultEnum implements Serializable {

    CHANGE_PASSWORD_SUCCESS("修改密码", R.drawable.ic_change_password_success, "修改密码成功！"),
    RESET_PASSWORD_SUCCESS("重置密码", R.drawable.ic_change_password_success, "重置密码成功！"),
    /**
     * This is the only constant built with the four-argument constructor.
     */
    DISPATCH_SUCCESS("派单结果", R.drawable.ic_biz_success, "派单成功！", "返回首页");

    private String toolBarTitle;
    private int imageRes;
    private String message;
    private String subButtonText;

    ActionResultEnum(String toolBarTitle, int imageRes, String message) {
        this.toolBarTitle = toolBarTitle;
        this.imageRes = imageRes;
        this.message = message;
    }

    ActionResultEnum(String toolBarTitle, int imageRes, String message, String subButtonText) {
        this(toolBarTitle, imageRes, message);
        this.subButtonText = subButtonText;
    }

    public String getToolBarTitle() {
        return toolBarTitle;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This returns null for both password constants, so callers must check it before showing a
     * second button.
     */
    public String getSubButtonText() {
        return subButtonText;
    }

}
