/*
 * Holds the current business permission object in a static field. canDispatch reports false until
 * a permission with order_backlog set has been stored.
 */
package com.qualalix.huigujia2.util;

import com.qualalix.huigujia2.model.BizPermission;

public class MyPermissionUtils {
    private static BizPermission sPermission;

    public static BizPermission getPermission() {
        return sPermission;
    }

    public static void setPermission(BizPermission permission) {
        sPermission = permission;
    }

    public static boolean canDispatch() {
        return sPermission != null && sPermission.isOrder_backlog();
    }
}
