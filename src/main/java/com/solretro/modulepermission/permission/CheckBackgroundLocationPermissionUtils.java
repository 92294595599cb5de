/*
 * Handles the background location permission: the constructor builds a CheckPermissionUtils for
 * ACCESS_BACKGROUND_LOCATION with a localized request message, and checkPermissions passes the
 * caller's listener to it on Android 11 (API R) and later. Below R, checkPermissions reports
 * success straight away with the same permission array, and the static checkPermissionIsOk
 * returns true there.
 */
package com.solretro.modulepermission.permission;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.solretro.modulepermission.R;

public class CheckBackgroundLocationPermissionUtils {
    private static final String[] LOCATION_PERMISSION_BACK = {Manifest.permission.ACCESS_BACKGROUND_LOCATION};

    private CheckPermissionUtils mCheckPermissionUtils;

    private AppCompatActivity mActivity;
    private Context mContext;

    public CheckBackgroundLocationPermissionUtils(AppCompatActivity activity) {
        this.mActivity = activity;
        this.mContext = activity;
        initPermissions();
    }

    /**
     * 初始化权限信息
     */
    private void initPermissions() {
        try {
            String[] permission;
            String requestMessage;
            permission = LOCATION_PERMISSION_BACK;
            // Runs after the constructor has set mContext; a failed lookup lands in the catch and
            // leaves mCheckPermissionUtils null.
            requestMessage = mContext.getString(R.string.permission_open_background_local_permission);
            mCheckPermissionUtils = new CheckPermissionUtils(mActivity, permission,requestMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测是否拥有指定的所有权限
     *
     * @param context
     * @return true:已经全部授权
     */
    public static boolean checkPermissionIsOk(Context context) {
        // Below R the permission is held implicitly; a null context on R and later yields false.
        if (context != null&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return CheckPermissionUtils.checkPermissionIsOk(context, LOCATION_PERMISSION_BACK);
        }
        //低版本后台定位权限不需要特殊处理
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
    }

    /**
     * 请求后台定位权限
     */
    public void checkPermissions(OnPermissionListener listener) {
        // Null only when initPermissions threw; the call then returns without invoking the
        // listener.
        if (mCheckPermissionUtils == null) {
            return;
        }
        try {
            //高版本获取后台定位，就是执行一次申请
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                mCheckPermissionUtils.requestPermission(listener);
            } else {
                //如果是低版本获取后台权限，直接回调给上层就行，权限本身在清单中直接获取
                listener.onPermissionsSuccess(LOCATION_PERMISSION_BACK);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
