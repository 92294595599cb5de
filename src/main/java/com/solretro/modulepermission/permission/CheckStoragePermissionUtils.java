/*
 * Chooses which storage permissions to request from the device's SDK level and hands the request
 * to CheckPermissionUtils. Both constructors pick a description and call initPermissions, which
 * builds a CheckPermissionUtils only when the chosen array is non-empty. checkPermissions then
 * runs that request, or, on SDK 33 and above where nothing is needed, reports success with an
 * empty array right away. The static check follows the same SDK split without any UI.
 */
package com.solretro.modulepermission.permission;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solretro.modulepermission.R;

public class CheckStoragePermissionUtils {

    private String mPermissionDescription = "";
    private static final String[] STORAGE_PERMISSION = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //安卓10以上，处理过文路径存储机制，可删除读取写入
    private static final String[] READ_EXTERNAL_STORAGE_PERMISSION = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    //安卓13以上，处理过文路径存储机制，只操作app目录下的文件可删除读取写入
    private static final String[] NO_STORAGE_PERMISSION = new String[]{};
    private CheckPermissionUtils mCheckPermissionUtils;


    public CheckStoragePermissionUtils(@NonNull AppCompatActivity mAppCompatActivity) {
        // From SDK 33 nothing is requested, so the description stays empty; below that, it becomes
        // the text of the explanation dialog shown before the prompt and after a denial.
        if (Build.VERSION.SDK_INT >= 33) {
            mPermissionDescription = "";
        } else {
            mPermissionDescription = mAppCompatActivity.getString(R.string.permission_request_storage);
        }
        initPermissions(mAppCompatActivity.getSupportFragmentManager(), mAppCompatActivity);
    }

    public CheckStoragePermissionUtils(@NonNull Fragment mFragment) {
        if (Build.VERSION.SDK_INT >= 33) {
            mPermissionDescription = "";
        } else {
            mPermissionDescription = mFragment.getString(R.string.permission_request_storage);
        }
        initPermissions(mFragment.getChildFragmentManager(), mFragment.getContext());
    }

    /**
     * 配置权限
     *
     * @param mFragmentManager 用于构造弹窗
     * @param mContext         上下文，用于校验权限
     */
    private void initPermissions(@NonNull FragmentManager mFragmentManager, Context mContext) {
        try {
            String[] permissions;
            if (Build.VERSION.SDK_INT >= 33) {
                permissions = NO_STORAGE_PERMISSION;
            } else if (Build.VERSION.SDK_INT >= 29) {//Android 10以上只需要读权限
                permissions = READ_EXTERNAL_STORAGE_PERMISSION;
            } else {
                permissions = STORAGE_PERMISSION;
            }
            // An empty array leaves mCheckPermissionUtils null, which checkPermissions treats as
            // nothing to request.
            if (permissions.length > 0) {
                mCheckPermissionUtils = new CheckPermissionUtils(mFragmentManager, mContext, permissions, mPermissionDescription);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 检测权限
     *
     * @param mOnPermissionListener 回调
     */
    public void checkPermissions(@Nullable OnPermissionListener mOnPermissionListener) {
        try {
            if (mCheckPermissionUtils != null) {
                mCheckPermissionUtils.requestPermission(mOnPermissionListener);
            } else if (mOnPermissionListener != null) {//无需申请权限
                // The listener still gets exactly one success call, with an empty array, so
                // callers need no SDK check of their own.
                mOnPermissionListener.onPermissionsSuccess(NO_STORAGE_PERMISSION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测权限
     *
     * @return true 有文件权限。 false 没有文件权限
     */
    public static boolean checkPermissionIsOk(Context mContext) {
        // SDK 30 checks only READ_EXTERNAL_STORAGE, SDK 28 needs both read and write granted, and
        // SDK 33 returns true without checking.
        if (Build.VERSION.SDK_INT >= 33) {//目前是这样，未来有变动需留意
            return true;
        } else if (Build.VERSION.SDK_INT >= 29) {//Android 10以上只需要读权限
            return CheckPermissionUtils.checkPermissionIsOk(mContext, READ_EXTERNAL_STORAGE_PERMISSION);
        } else {
            return CheckPermissionUtils.checkPermissionIsOk(mContext, STORAGE_PERMISSION);
        }

    }


}
