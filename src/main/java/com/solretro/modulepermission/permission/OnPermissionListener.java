/*
 * Success receives the requested permission array; failure returns true only when the caller
 * handled the denial itself.
 */
package com.solretro.modulepermission.permission;

public interface OnPermissionListener {
    void onPermissionsSuccess(String[] Permission);//允许

    default boolean onPermissionsFailure() {//拒绝
        return false;//默认走权限框架的授权逻辑
    }
}
