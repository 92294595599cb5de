/*
 * Requests a set of runtime permissions through a headless fragment attached to the given
 * FragmentManager, showing an explanation dialog before the system prompt. CheckPermissionUtils
 * only builds and configures a PermissionRequestFragment. requestPermission first attaches it,
 * which runs onCreate synchronously to capture the context and register a multiple-permission
 * launcher, and then checks the grants. Missing grants go through PermissionDialogFragment, whose
 * confirm button launches the system request. The result callback either reports success with the
 * whole requested array or handles the denial by asking again, opening app settings, or explaining
 * again.
 */
package com.solretro.modulepermission.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solretro.modulepermission.ui.PermissionDialogFragment;

import java.util.Map;

public class CheckPermissionUtils {


    /**
     * Denials allowed before falling back to app settings: mErrNumber is incremented before the
     * comparison, so the first denial (1 < 2) may ask again and the second (2) always goes to
     * settings.
     */
    public static final int CONFIRM_COUNT = 2;
    private PermissionRequestFragment mPermissionRequestFragment;// 权限请求Fragment


    public CheckPermissionUtils(@NonNull FragmentActivity mFragmentActivity, @NonNull String[] mPermission, @NonNull String mPermissionDescription) {
        this(mFragmentActivity, mPermission, mPermissionDescription, " ");
    }

    public CheckPermissionUtils(@NonNull FragmentActivity mFragmentActivity, @NonNull String[] mPermission, @NonNull String mPermissionDescription, @NonNull String mPermissionTitle) {
        this(mFragmentActivity.getSupportFragmentManager(), mPermission, mPermissionDescription, mPermissionTitle);
    }


    public CheckPermissionUtils(@NonNull Fragment mFragment, @NonNull String[] mPermission, @NonNull String mPermissionDescription) {
        this(mFragment.getChildFragmentManager(), mPermission, mPermissionDescription, " ");
    }


    public CheckPermissionUtils(@NonNull FragmentManager mFragmentManager, Context mContext, @NonNull String[] mPermission, @NonNull String mPermissionDescription) {
        this(mFragmentManager, mPermission, mPermissionDescription, " ");
    }


    public CheckPermissionUtils(@NonNull FragmentManager mFragmentManager, @NonNull String[] mPermission, @NonNull String mPermissionDescription) {
        this(mFragmentManager, mPermission, mPermissionDescription, " ");
    }


    /**
     * All other constructors end here; the fragment is configured but not attached until
     * requestPermission runs, and the title defaults to a single space.
     */
    public CheckPermissionUtils(@NonNull FragmentManager mFragmentManager, @NonNull String[] mPermission, @NonNull String mPermissionDescription, @NonNull String mPermissionTitle) {
        mPermissionRequestFragment = new PermissionRequestFragment();
        mPermissionRequestFragment.setData(mFragmentManager, mPermission, mPermissionDescription, mPermissionTitle);
    }


    /**
     * initPermissions must run first: attaching the fragment triggers onCreate, which sets
     * mContext and registers the launcher that the confirm button and the result callback depend
     * on.
     */
    public void requestPermission(@Nullable OnPermissionListener mOnPermissionListener) {
        if (mPermissionRequestFragment != null) {
            mPermissionRequestFragment.initPermissions();
            mPermissionRequestFragment.requestPermission(mOnPermissionListener);
        }
    }


    /**
     * 检测权限
     *
     * @param mContext    上下文
     * @param mPermission 权限
     * @return true 有这些权限了。 false 没有这些权限
     */
    public static boolean checkPermissionIsOk(Context mContext, @NonNull String[] mPermission) {
        // A null context counts as not granted, while a null or empty permission array skips the
        // loop and counts as granted, so new String[0] returns true.
        if (mContext == null) return false;
        if (mPermission != null && mPermission.length > 0) {
            for (String permission : mPermission) {
                if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static class PermissionRequestFragment extends Fragment {
        private String[] mPermission = null;
        private OnPermissionListener mOnPermissionListener;
        private String mPermissionDescription = "";
        private String mPermissionTitle = " ";
        private FragmentManager mFragmentManager;
        /**
         * Counts denials that reached jumpSettingOrCheckAgain; only ever incremented, so it spans
         * every request made through this fragment instance.
         */
        private int mErrNumber;
        private Context mContext;

        public void setData(@NonNull AppCompatActivity mAppCompatActivity, @NonNull String[] mPermission, @NonNull String mPermissionDescription, @NonNull String mPermissionTitle) {
            setData(mAppCompatActivity.getSupportFragmentManager(), mPermission, mPermissionDescription, mPermissionTitle);
        }

        public void setData(@NonNull Fragment mFragment, @NonNull String[] mPermission, @NonNull String mPermissionDescription, @NonNull String mPermissionTitle) {
            setData(mFragment.getChildFragmentManager(), mPermission, mPermissionDescription, mPermissionTitle);
        }


        public void setData(@NonNull FragmentManager mFragmentManager, @NonNull String[] mPermission, @NonNull String mPermissionDescription, @NonNull String mPermissionTitle) {
            this.mFragmentManager = mFragmentManager;
            this.mPermission = mPermission;
            this.mPermissionDescription = mPermissionDescription;
            this.mPermissionTitle = mPermissionTitle;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mContext = getContext();
            // The launcher is registered only when something is missing at creation time, during
            // onCreate, before the fragment starts, as registerForActivityResult requires; if
            // everything was already granted it stays null and the confirm handler skips
            // launching.
            if (!checkPermissionIsOk(mContext, mPermission)) {
                initPermission(this);
            }
        }

        public void initPermissions() {
            try {
                if (!isAdded()) {
                    // On a destroyed manager nothing is attached, so onCreate never runs, mContext
                    // stays null and requestPermission reports failure.
                    if (mFragmentManager.isDestroyed()) {
                        return;
                    }
                    // Container id 0 adds the fragment without a view; commitAllowingStateLoss
                    // avoids the exception after state is saved, and executePendingTransactions
                    // makes onCreate run before this method returns.
                    mFragmentManager.beginTransaction().add(0, this).commitAllowingStateLoss(); // 添加
                    mFragmentManager.executePendingTransactions();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void initPermission(Fragment fragment) {
            mActivityResultLauncher = fragment.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), mActivityResultCallback);
        }

        private ActivityResultLauncher<String[]> mActivityResultLauncher;

        /**
         * 权限回调
         *
         * @param mOnPermissionListener 权限回调
         */
        public void requestPermission(OnPermissionListener mOnPermissionListener) {
            this.mOnPermissionListener = mOnPermissionListener;
            if (mContext == null) {
                if (mOnPermissionListener != null) {
                    mOnPermissionListener.onPermissionsFailure();
                }
                return;
            }
            // If all permissions are already granted, the listener gets success at once and no
            // dialog is shown.
            if (checkPermissionIsOk(mContext, mPermission)) {//不需要申请权限了
                onPermissionsOk(mPermission);
            } else {
                // The explanation comes before the system prompt; cancelling reports failure (its
                // return value is ignored here), while confirming launches the system request.
                PermissionDialogFragment.newInstance()
                        .setContent(mPermissionDescription, true)
                        .setOnDialogListener(new PermissionDialogFragment.OnDialogListener() {
                            @Override
                            public void onCancelListener(View mView) {
                                if (PermissionRequestFragment.this.mOnPermissionListener != null) {
                                    PermissionRequestFragment.this.mOnPermissionListener.onPermissionsFailure();
                                }
                            }

                            @Override
                            public void onSucceedListener(View mView) {
                                if (mActivityResultLauncher != null) {
                                    mActivityResultLauncher.launch(mPermission);
                                }
                            }
                        }).show(mFragmentManager);
            }
        }

        private ActivityResultCallback<Map<String, Boolean>> mActivityResultCallback = new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public void onActivityResult(Map<String, Boolean> result) {
                Boolean resultValue;
                // Walks the requested permissions rather than the result map, so a permission
                // missing from the result counts as denied just like false; handling stops at the
                // first denial, so the listener hears once per result.
                for (String permission : mPermission) {
                    resultValue = result.get(permission);
                    if (resultValue == null || Boolean.FALSE.equals(resultValue)) {//拒绝了
                        // With no description the listener decides first: returning true means it
                        // handled the denial, and the default false falls through to asking again
                        // or to settings.
                        if (TextUtils.isEmpty(mPermissionDescription)) {
                            boolean isOk = false;
                            if (mOnPermissionListener != null) {
                                isOk = mOnPermissionListener.onPermissionsFailure();
                            }
                            if (!isOk) {//监听未处理时，再次申请或跳转设置
                                jumpSettingOrCheckAgain();
                            }
                            return;
                        }
                        //弹窗告知权限的使用
                        PermissionDialogFragment.newInstance()
                                .setContent(mPermissionDescription, true)
                                .setOnDialogListener(new PermissionDialogFragment.OnDialogListener() {
                                    @Override
                                    public void onCancelListener(View mView) {
                                        //拒绝了
                                        if (mOnPermissionListener != null) {
                                            mOnPermissionListener.onPermissionsFailure();
                                        }
                                    }

                                    @Override
                                    public void onSucceedListener(View mView) {
                                        jumpSettingOrCheckAgain();
                                    }
                                }).show(mFragmentManager);
                        // Both denial branches return, so onPermissionsOk never follows a denial;
                        // with a description the user sees the explanation again, where confirm
                        // leads to jumpSettingOrCheckAgain and cancel to failure.
                        return;
                    }
                }
                onPermissionsOk(mPermission);


            }

            /**
             * 跳转权限界面，或者之前验证2次后跳转设置界面
             */
            private void jumpSettingOrCheckAgain() {
                // isNoExplain becomes true when any permission gets false from
                // shouldShowRequestPermissionRationale after a denial, meaning the system prompt
                // no longer appears for it, so only settings can grant it.
                boolean isNoExplain = false;
                mErrNumber++;//多次点击拒绝
                for (String permission : mPermission) {//遍历权限，需要权限解释
                    if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                        continue;
                    } else {//有一个权限不需要弹窗解释。那么一定遇到之前拒绝不再提示。所以需要到设置界面打开
                        isNoExplain = true;
                        break;
                    }
                }
                // With two explainable permissions, the first denial makes mErrNumber 1 and the
                // prompt is launched again; the second makes it 2 and settings open. The launcher
                // is non-null here because this callback only fires from it.
                if (mErrNumber < CONFIRM_COUNT && !isNoExplain) {//拒绝次数未达上限且都可解释时再次申请
                    mActivityResultLauncher.launch(mPermission);
                } else {//跳转设置
                    startUseSetActivity(mContext);
                }
            }
        };

        private void onPermissionsOk(String[] mPermissions) {
            if (mOnPermissionListener != null) {//返回数据
                mOnPermissionListener.onPermissionsSuccess(mPermissions);
            }
        }

        /**
         * 从设置，跳转到应用信息界面
         *
         * @param mContext 上下文
         */
        private void startUseSetActivity(Context mContext) {
            Intent intent = new Intent();
            // NEW_TASK lets the start succeed when mContext is not an Activity; the package URI
            // opens this app's details page in system settings.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
            intent.setData(uri);
            mContext.startActivity(intent);
        }
    }


}
