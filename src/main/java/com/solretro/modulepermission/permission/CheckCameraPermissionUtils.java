/*
 * Requests camera access (QR scanning, avatar photos) with the camera rationale message, through
 * CheckPermissionUtils. checkPermissionIsOk tells whether it is granted already.
 */
package com.solretro.modulepermission.permission;

import android.Manifest;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.solretro.modulepermission.R;

public class CheckCameraPermissionUtils {
    private static final String[] CAMERA_PERMISSION = {Manifest.permission.CAMERA};

    private CheckPermissionUtils mCheckPermissionUtils;

    public CheckCameraPermissionUtils(AppCompatActivity activity) {
        if (activity == null) {
            return;
        }
        try {
            mCheckPermissionUtils = new CheckPermissionUtils(activity.getSupportFragmentManager(), activity,
                    CAMERA_PERMISSION, activity.getString(R.string.permission_request_camera));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkPermissions(OnPermissionListener listener) {
        try {
            if (mCheckPermissionUtils != null) {
                mCheckPermissionUtils.requestPermission(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean checkPermissionIsOk(Context context) {
        return CheckPermissionUtils.checkPermissionIsOk(context, CAMERA_PERMISSION);
    }
}
