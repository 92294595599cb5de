/*
 * Requests camera access, adding read and write external storage below Android 10 (API Q), with a
 * localized message that matches the chosen set. Each constructor fills mPermissionDescription
 * first and then passes it to CheckPermissionUtils, so that order must hold. checkPermissions only
 * delegates, and the static checkPermissionIsOk uses the same API split.
 */
package com.solretro.modulepermission.permission;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solretro.modulepermission.R;

public class CheckCameraAndStoragePermissionUtils {
    private static final String[] STORAGE_CAMERA_PERMISSION = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //高版本只申请摄像头权限
    private static final String[] STORAGE_CAMERA_PERMISSION_SDK29 = {Manifest.permission.CAMERA};

    private CheckPermissionUtils mCheckPermissionUtils;
    /**
     * Empty until initPermissionDesc runs; a constructor that returns early on null leaves it
     * empty.
     */
    private String mPermissionDescription = "";


    /**
     * Activity权限申请
     *
     * @param activity
     */
    public CheckCameraAndStoragePermissionUtils(AppCompatActivity activity) {
        // A null activity leaves mCheckPermissionUtils null, so later checkPermissions calls do
        // nothing.
        if (activity == null) {
            return;
        }
        initPermissionDesc(activity);
        initPermissions(activity.getSupportFragmentManager(), activity);
    }

    public CheckCameraAndStoragePermissionUtils(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        initPermissionDesc(fragment.getContext());
        initPermissions(fragment.getChildFragmentManager(), fragment.getContext());
    }

    private void initPermissionDesc(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mPermissionDescription = context.getString(R.string.permission_request_camera);
        } else {
            mPermissionDescription = context.getString(R.string.permission_request_camera_storage);
        }
    }

    /**
     * 初始化权限信息
     */
    private void initPermissions(FragmentManager fragmentManager, Context context) {
        try {
            // Same API split as initPermissionDesc, so the message describes the permissions
            // actually requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mCheckPermissionUtils = new CheckPermissionUtils(fragmentManager, context, STORAGE_CAMERA_PERMISSION_SDK29, mPermissionDescription);
            } else {
                mCheckPermissionUtils = new CheckPermissionUtils(fragmentManager, context, STORAGE_CAMERA_PERMISSION, mPermissionDescription);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkPermissions(OnPermissionListener listener) {
        try {
            // Exceptions thrown by the request are caught and printed rather than passed to the
            // caller.
            if (mCheckPermissionUtils != null) {
                mCheckPermissionUtils.requestPermission(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测存储+摄像头权限是否已开启
     *
     * @return true 表示开启
     */
    public static boolean checkPermissionIsOk(Context context) {
        // Uses the same arrays as initPermissions, so a check after a grant agrees with what was
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return CheckPermissionUtils.checkPermissionIsOk(context, STORAGE_CAMERA_PERMISSION_SDK29);
        } else {
            return CheckPermissionUtils.checkPermissionIsOk(context, STORAGE_CAMERA_PERMISSION);
        }
    }

}
