/*
 * Requests what Bluetooth use needs: on API 31 (S) and later the runtime permissions
 * BLUETOOTH_SCAN, BLUETOOTH_ADVERTISE and BLUETOOTH_CONNECT, and below S fine location plus an
 * enabled location service. Below S the constructor also attaches a PermissionRequestFragment with
 * no view to the given FragmentManager. Once CheckPermissionUtils reports a grant, a dialog
 * appears if the location service is off, and confirming it opens the system location settings
 * through that fragment's launcher. On return the fragment rechecks and either repeats the dialog
 * or reports success. Static helpers check the current state and ask the system to switch the
 * adapter on.
 */
package com.solretro.modulepermission.permission;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solretro.modulepermission.R;
import com.solretro.modulepermission.ui.PermissionDialogFragment;

public class CheckBluetoothPermissionUtils {
    /**
     * Request code for requestBluetooth; the caller matches it in its onActivityResult, where
     * RESULT_OK means the adapter was switched on.
     */
    public static final int REQUEST_BLUETOOTH = 1500;
    private static final String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_FINE_LOCATION};
    private static final String[] BLUETOOTH_PERMISSION = {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT
    };

    private CheckPermissionUtils mCheckPermissionUtils;
    /**
     * The activity's support manager or the fragment's child manager; it hosts
     * PermissionRequestFragment and shows the location-service dialog, so it is set before either
     * is created.
     */
    private FragmentManager mFragmentManager;
    private Context mContext;
    /**
     * Created only below S and stays null on S and later, where the location-service path is not
     * used.
     */
    private PermissionRequestFragment mPermissionRequestFragment;

    public CheckBluetoothPermissionUtils(FragmentActivity activity) {
        this.mContext = activity;
        initPermissions(activity.getSupportFragmentManager(), this.mContext);
    }

    public CheckBluetoothPermissionUtils(Fragment fragment) {
        // getContext() returns null for a detached fragment; the getString call in initPermissions
        // then throws inside its try, leaving mCheckPermissionUtils null so checkPermissions does
        // nothing.
        this.mContext = fragment.getContext();
        initPermissions(fragment.getChildFragmentManager(), this.mContext);
    }

    /**
     * 初始化权限信息
     */
    private void initPermissions(FragmentManager fragmentManager, Context context) {
        try {
            this.mFragmentManager = fragmentManager;
            String[] permission;
            String requestMessage;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permission = BLUETOOTH_PERMISSION;
                requestMessage = mContext.getString(R.string.permission_request_bluetooth);
            } else {
                permission = LOCATION_PERMISSION;
                requestMessage = mContext.getString(R.string.permission_request_location);
                // Constructing the fragment adds it to mFragmentManager at once, so it is attached
                // before checkPermissions needs it.
                mPermissionRequestFragment = new PermissionRequestFragment(mFragmentManager, permission);
            }
            mCheckPermissionUtils = new CheckPermissionUtils(mFragmentManager, context, permission, requestMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 遍历请求所有权限+定位服务是否已开启
     */
    public void checkPermissions(OnPermissionListener listener) {
        if (mCheckPermissionUtils == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //如果是31，那直接申请权限就行，因为不再判断定位服务是否有打开
            mCheckPermissionUtils.requestPermission(listener);
        } else {
            // Wraps the caller's listener and handles only the grant; onPermissionsFailure is not
            // overridden, so a refusal is not passed on to the caller on this path.
            mCheckPermissionUtils.requestPermission(new OnPermissionListener() {
                @Override
                public void onPermissionsSuccess(String[] permissions) {
                    if (mPermissionRequestFragment != null) {
                        // Stored on the fragment before any settings screen is opened, so the
                        // launcher callback can later report success to the same caller.
                        mPermissionRequestFragment.setOnPermissionListener(listener);
                        if (!isLocServiceEnable(mContext)) {
                            // Confirming opens the location settings through the fragment's
                            // launcher; cancelling does nothing, so the caller receives no
                            // callback at all.
                            PermissionDialogFragment.newInstance().setContent(mContext.getString(R.string.permission_open_location_service), true).setOnDialogListener(new PermissionDialogFragment.OnDialogListener() {
                                @Override
                                public void onSucceedListener(View view) {
                                    mPermissionRequestFragment.startLocationActivity();
                                }

                                @Override
                                public void onCancelListener(View view) {

                                }
                            }).show(mFragmentManager);
                        } else {
                            if (listener != null) {
                                listener.onPermissionsSuccess(permissions);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 检测是否拥有指定的所有权限
     *
     * @param context
     * @return true:已经全部授权
     */
    public static boolean checkPermissionIsOk(Context context) {
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                //如果是12，那只检测蓝牙的权限就行
                return CheckPermissionUtils.checkPermissionIsOk(context, BLUETOOTH_PERMISSION);
            } else {
                //低版本特殊处理
                if (CheckPermissionUtils.checkPermissionIsOk(context, LOCATION_PERMISSION)) {
                    // Below S a granted location permission alone is not enough; the location
                    // service must also be on.
                    if (isLocServiceEnable(context)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断定位服务是否开启
     * GPS或AGPS开的一个就可以
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean isLocServiceEnable(Context context) {
        // On S and later this reports true without asking LocationManager, matching
        // checkPermissions, which skips the service there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return true;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider is enough, e.g. GPS off but network location on gives true.
        return gps || network;
    }

    /**
     * 判断返回蓝牙是否开启
     *
     * @return true 表示开启
     */
    public static boolean hasBluetooth() {
        // Assumes the device has a Bluetooth adapter, since getDefaultAdapter returns null when it
        // has none.
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * 请求开启蓝牙
     * 请求开启蓝牙结果在onActivityResult（）里面
     * 注意返回码RESULT_OK表示开启，而RESULT_CANCELED表示取消，实际上是关闭
     */
    public static void requestBluetooth(Activity activity) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableBtIntent, REQUEST_BLUETOOTH);
    }

    /**
     * Fragment whose only job is to own an ActivityResultLauncher for the location settings screen
     * and report back to the stored listener.
     */
    public static class PermissionRequestFragment extends Fragment {
        private ActivityResultLauncher<Intent> mActivityResultLauncher;
        private boolean mStartLocation = false;
        private OnPermissionListener mOnPermissionListener;
        private String[] mPermissions;
        private Context mContext;


        /**
         * No-argument constructor the framework uses when recreating the fragment; such an
         * instance has no mPermissions and no listener.
         */
        public PermissionRequestFragment() {
        }

        public PermissionRequestFragment(FragmentManager fragmentManager, String[] permissions) {
            //添加fragment
            if (!isAdded() && fragmentManager != null) {
                // Container id 0 adds the fragment without placing any view.
                fragmentManager.beginTransaction().add(0, this).commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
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
            // The result code is ignored and only the service state after returning from settings
            // decides; confirming the dialog relaunches settings, so the user can loop until the
            // service is on.
            mActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (!isLocServiceEnable(mContext)) {
                    PermissionDialogFragment.newInstance().setContent(mContext.getString(R.string.permission_open_location_service), true).setOnDialogListener(new PermissionDialogFragment.OnDialogListener() {
                        @Override
                        public void onSucceedListener(View view) {
                            startLocationActivity();
                        }

                        @Override
                        public void onCancelListener(View view) {

                        }
                    }).show(getChildFragmentManager());
                } else {
                    if (mOnPermissionListener != null) {
                        mOnPermissionListener.onPermissionsSuccess(mPermissions);
                    }
                }
            });
            // If startLocationActivity ran before the launcher existed, it only set the flag, so
            // the launch happens here.
            if (mStartLocation) {
                startLocationActivity();
            }
        }

        private void startLocationActivity(){
            mStartLocation = true;
            if(mActivityResultLauncher!=null){
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mActivityResultLauncher.launch(intent);
            }
        }

    }
}
