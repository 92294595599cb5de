/*
 * Requests fine and coarse location and also requires the device's location service to be on. The
 * constructor attaches a PermissionRequestFragment with no view to the activity and then builds
 * CheckPermissionUtils. checkPermissions wraps the caller's listener: after a grant, if the
 * service is off, a dialog appears whose confirm opens the system location settings through the
 * fragment's launcher and whose cancel reports failure. On return from settings the fragment
 * rechecks and either repeats the dialog or reports success. Every success path first asks the map
 * engine to refresh, then notifies the listener.
 */
package com.solretro.modulepermission.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solretro.modulepermission.R;
import com.solretro.modulepermission.ui.PermissionDialogFragment;

public class CheckLocationPermissionUtils {
    private static final String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private CheckPermissionUtils mCheckPermissionUtils;

    private FragmentActivity mActivity;
    private Context mContext;
    private PermissionRequestFragment mPermissionRequestFragment;

    public CheckLocationPermissionUtils(FragmentActivity activity) {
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
            permission = LOCATION_PERMISSION;
            requestMessage = mContext.getString(R.string.permission_request_location);
            // The fragment is created first; if its construction throws, mCheckPermissionUtils
            // also stays null and checkPermissions returns without calling the listener.
            mPermissionRequestFragment = new PermissionRequestFragment(mActivity, permission);
            mCheckPermissionUtils = new CheckPermissionUtils(mActivity, permission, requestMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断定位服务是否开启
     * GPS或AGPS开的一个就可以
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider is enough; unlike the Bluetooth helper, there is no API-level shortcut
        // here.
        return gps || network;
    }
    /**
     * Looks the preference class up by name, so nothing here depends on it at compile time, then
     * calls its static method with the application context; any Throwable, including a missing
     * class or method, is swallowed, so the permission flow continues either way.
     */
    private static void tryRefreshMapEngine(Context context) {
        if (context == null) return;
        try {
            Class<?> pref = Class.forName("com.solretro.lib.mapprovider.MapTypePreference");
            pref.getMethod("refreshAutoMapEngineFromLocation", Context.class).invoke(null, context.getApplicationContext());
        } catch (Throwable ignored) {
        }
    }

    /**
     * 检测是否拥有指定的所有权限,定位服务
     *
     * @param context
     * @return true:已经全部授权
     */
    public static boolean checkPermissionIsOk(Context context) {
        // Short-circuits in order, so a null context never reaches the other two checks.
        return context != null
                && CheckPermissionUtils.checkPermissionIsOk(context, LOCATION_PERMISSION)
                //定位服务是否开启也属于一种权限
                && isLocServiceEnable(context);
    }

    /**
     * 遍历请求所有权限+定位服务是否已开启
     */
    public void checkPermissions(OnPermissionListener listener) {
        if (mCheckPermissionUtils == null) {
            return;
        }
        // Unlike the Bluetooth variant, this wrapper also overrides onPermissionsFailure, so
        // refusals reach the caller.
        mCheckPermissionUtils.requestPermission(new OnPermissionListener() {
            @Override
            public void onPermissionsSuccess(String[] permissions) {
                if (mPermissionRequestFragment != null) {
                    // The listener is stored on the fragment before the dialog, so a later
                    // settings round trip reports to the same caller.
                    mPermissionRequestFragment.setOnPermissionListener(listener);
                    if (!isLocServiceEnable(mContext)) {
                        //定位服务没有打开
                        PermissionDialogFragment.newInstance().setContent(mContext.getString(R.string.permission_open_location_service), true).setOnDialogListener(new PermissionDialogFragment.OnDialogListener() {
                            @Override
                            public void onCancelListener(View view) {
                                // Cancelling the service dialog counts as a failure for the
                                // caller.
                                if (listener != null) {
                                    listener.onPermissionsFailure();
                                }
                            }

                            @Override
                            public void onSucceedListener(View view) {
                                mPermissionRequestFragment.startLocationActivity();
                            }
                        }).show(mActivity.getSupportFragmentManager());
                    } else {
                        // The map engine refresh runs before the caller hears of success.
                        tryRefreshMapEngine(mContext);
                        if (listener != null) {
                            listener.onPermissionsSuccess(permissions);
                        }
                    }
                }
            }

            @Override
            public boolean onPermissionsFailure() {
                if (listener != null) {
                    listener.onPermissionsFailure();
                }
                // Returns false whatever the caller's listener returned.
                return false;
            }
        });
    }


    public static class PermissionRequestFragment extends Fragment {
        private ActivityResultLauncher<Intent> mActivityResultLauncher;
        private boolean mStartLocation = false;
        private OnPermissionListener mOnPermissionListener;
        private String[] mPermissions;
        private Context mContext;


        public PermissionRequestFragment() {
        }

        /**
         * Takes the activity and uses its support fragment manager; the add is executed at once,
         * so onCreate registers the launcher before it can be used.
         */
        public PermissionRequestFragment(FragmentActivity fragmentManager, String[] permissions) {
            //添加fragment
            if (!isAdded() && fragmentManager != null) {
                fragmentManager.getSupportFragmentManager().beginTransaction().add(0, this).commitAllowingStateLoss();
                fragmentManager.getSupportFragmentManager().executePendingTransactions();
            }
            mPermissions = permissions;
        }

        public void setOnPermissionListener(OnPermissionListener onPermissionListener) {
            this.mOnPermissionListener = onPermissionListener;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mContext = getContext();
            initLocationActivity();
        }

        private void initLocationActivity() {
            // The result code is ignored and the service state after returning decides; confirm
            // relaunches settings and cancel reports failure.
            mActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (!isLocServiceEnable(mContext)) {
                    PermissionDialogFragment.newInstance().setContent(mContext.getString(R.string.permission_open_location_service), true).setOnDialogListener(new PermissionDialogFragment.OnDialogListener() {
                        @Override
                        public void onCancelListener(View view) {
                            if (mOnPermissionListener != null) {
                                mOnPermissionListener.onPermissionsFailure();
                            }
                        }

                        @Override
                        public void onSucceedListener(View view) {
                            startLocationActivity();
                        }
                    }).show(getChildFragmentManager());
                } else {
                    tryRefreshMapEngine(mContext);
                    if (mOnPermissionListener != null) {
                        mOnPermissionListener.onPermissionsSuccess(mPermissions);
                    }
                }
            });
            // Covers a startLocationActivity call made before onCreate, when only the flag could
            // be set.
            if (mStartLocation) {
                startLocationActivity();
            }
        }

        private void startLocationActivity() {
            mStartLocation = true;
            if (mActivityResultLauncher != null) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mActivityResultLauncher.launch(intent);
            }
        }

    }
}
