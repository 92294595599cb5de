/*
 * Finds and connects a classic Bluetooth A2DP device with a known MAC address. init stores the
 * activity, MAC and adapter, and asks the adapter for an A2DP profile proxy, which arrives
 * asynchronously in mServiceListener. initStartScan then registers BtStateReceiver and tries, in
 * order, an existing A2DP connection, a bonded device, and finally adapter discovery. Discovery
 * results and bond-state broadcasts drive the rest: a matching found device is connected or
 * bonded, and a completed bond triggers the A2DP connect. destroy closes the proxy and unregisters
 * the receiver.
 */
package com.solretro.smartscooter.hid;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.solretro.modulepermission.permission.CheckBluetoothPermissionUtils;
import com.normevik.modulebase.utils.L;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

/**
 * 经典蓝牙
 * classic Bluetooth
 */
@SuppressLint("MissingPermission")
public class ClassicBluetoothServer {
    private static final String TAG = "ClassicBluetoothServer";
    /**
     * A MAC equal to this value, compared case-insensitively, makes startScanA2dp return before
     * any permission check or scan.
     */
    private static final String DEFAULT_BT_MAC = "00:00:00:00:00:00";
    private FragmentActivity activity;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Null until the proxy connects and again after it disconnects; connect, disconnect and the
     * connected-device query all check it first.
     */
    private BluetoothA2dp mBluetoothA2dp;
    /**
     * Target address for the ACTION_FOUND handler. It is cleared after a successful discovery
     * start and set to the requested MAC only when discovery did not start; the handler replaces
     * an empty value with deviceMac.
     */
    private String mScanBtMac = "";
    private String deviceMac = "";
    private BtStateReceiver mBtStateReceiver = null;
    private int mScanDeviceType = -1;
    /**
     * Bound to the main looper so runOnMainThread can post work there from any thread.
     */
    private Handler threadHandler = new Handler(Looper.getMainLooper());

    /**
     * With a null adapter the fields are still stored but no proxy is requested, so mBluetoothA2dp
     * stays null and the A2DP steps later return early.
     */
    public void init(FragmentActivity activity, String deviceMac, BluetoothAdapter mBluetoothAdapter) {
        this.mBluetoothAdapter = mBluetoothAdapter;
        this.activity = activity;
        this.deviceMac = deviceMac;
        if (mBluetoothAdapter == null) {
            return;
        }
        getProfileProxy();
    }

    /**
     * Must follow init. To use the connected and bonded shortcuts it must run after
     * onServiceConnected has set mBluetoothA2dp; called earlier with a non-empty MAC, it logs the
     * null proxy and returns without scanning.
     */
    public void initStartScan() {
        bleState();
        startScanA2dp(deviceMac);
    }

    /**
     * 服务代理
     */
    @SuppressLint("MissingPermission")
    private void getProfileProxy() {
        try {
            // Skipped once a proxy is held, so repeated calls do not request another; exceptions
            // from the request are printed and ignored.
            if (mBluetoothA2dp == null) {
                mBluetoothAdapter.getProfileProxy(activity, mServiceListener, BluetoothProfile.A2DP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭服务代理
     */
    private void closeProfileProxy() {
        if (mBluetoothAdapter == null) {
            return;
        }
        mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mBluetoothA2dp);
    }

    /**
     * 经典蓝牙服务监听
     */
    private final BluetoothProfile.ServiceListener mServiceListener = new BluetoothProfile.ServiceListener() {
        @SuppressLint("MissingPermission")
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            // Only an A2DP proxy is kept; the disconnect callback below clears the field whatever
            // profile it reports.
            if (profile == BluetoothProfile.A2DP) {
                mBluetoothA2dp = (BluetoothA2dp) proxy;
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            {
                mBluetoothA2dp = null;
            }
        }
    };

    /**
     * 开始搜索经典蓝牙的A2DP设备 指定mac地址
     */
    private void startScanA2dp(String mac) {
        if (DEFAULT_BT_MAC.equalsIgnoreCase(mac)) {
            L.i(TAG, "搜索A2dp蓝牙设备:无效mac地址");
            return;
        }
        if (!CheckBluetoothPermissionUtils.checkPermissionIsOk(activity)) {
            L.e(TAG, "没有蓝牙权限");
            return;
        }

        // An empty MAC skips both shortcuts and goes straight to discovery; the ACTION_FOUND
        // handler then matches against deviceMac.
        if (!TextUtils.isEmpty(mac)) {
            if (mBluetoothA2dp == null) {
                L.e("mBluetoothA2dp=null");
                return;
            }
            // First shortcut: if the proxy already lists the target as connected, any running
            // discovery is stopped and nothing else is done.
            List<BluetoothDevice> bluetoothDevices = mBluetoothA2dp.getConnectedDevices();
            for (BluetoothDevice device : bluetoothDevices) {
                if (mac.equalsIgnoreCase(device.getAddress().toUpperCase())) {
                    L.i("当前已连接指定的经典蓝牙,直接返回成功");
                    stopScanBluetoothDevice();
                    L.i(TAG, "BT连接成功:" + device.getAddress().toUpperCase());
                    return;
                }
            }
            // Second shortcut: a bonded device with the target address is connected through
            // connectA2dp without scanning, even though it is not currently connected.
            Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
            for (BluetoothDevice bondedDevice : bondedDevices) {
                if (mac.equalsIgnoreCase(bondedDevice.getAddress().toUpperCase())) {
                    L.i("当前已连接指定的经典蓝牙,直接返回成功");
                    stopScanBluetoothDevice();
                    L.i(TAG, "BT已配对,直接去连接:" + bondedDevice.getAddress().toUpperCase());
                    connectA2dp(bondedDevice);
                    return;
                }
            }
        }
        L.i("开始搜索经典蓝牙设备");
        // Example: if discovery is already running, startScanBluetoothDevice returns false, so
        // mScanBtMac becomes mac and the ongoing discovery's ACTION_FOUND events are still matched
        // against it. If discovery starts, mScanBtMac is cleared and the handler falls back to
        // deviceMac.
        boolean result = startScanBluetoothDevice(1024);
        if (!result) {
            mScanBtMac = mac;
            L.e("搜索经典蓝牙设备失败");
        } else {
            mScanBtMac = "";
        }
    }

    /**
     * 开始搜索经典蓝牙设备
     */
    private boolean startScanBluetoothDevice(int deviceType) {
        // Returns false when the adapter is off or a discovery is already running, so false does
        // not always mean failure; true only when startDiscovery accepted the request.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            L.e(TAG, "蓝牙未开启.");
            return false;
        }
        mScanDeviceType = deviceType;
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isDiscovering()) {
            boolean result = mBluetoothAdapter.startDiscovery();
            L.i(TAG, "开始搜索经典蓝牙:" + result);
            return result;
        }
        return false;
    }

    /**
     * 停止搜索蓝牙设备
     */
    private void stopScanBluetoothDevice() {
        // Without permission the cancel is skipped and any discovery keeps running.
        if (!CheckBluetoothPermissionUtils.checkPermissionIsOk(activity)) {
            L.i(TAG, "没有蓝牙权限");
            return;
        }
        if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) {
            L.i("停止搜索经典蓝牙设备");
            mBluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * BT 连接A2dp
     */
    public void connectA2dp(BluetoothDevice bluetoothDevice) {
        // Returns silently without a proxy or device. An unbonded device is only bonded here; the
        // later BOND_BONDED broadcast calls this method again, and that second call takes the
        // connect branch.
        if (mBluetoothA2dp == null || bluetoothDevice == null) {
            return;
        }
        try {
            // An active scan is cancelled first so it is not left running while bonding or
            // connecting.
            stopScanBluetoothDevice();
            if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                createBond(bluetoothDevice);
            } else {
                // connect is looked up by reflection on BluetoothA2dp. Lookup or invocation
                // failures land in the catch and are only printed, so the caller gets no result
                // either way.
                Method connect = BluetoothA2dp.class.getMethod("connect", BluetoothDevice.class);
                connect.invoke(mBluetoothA2dp, bluetoothDevice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BT 关闭A2dp连接
     */
    public void disconnectA2dp(BluetoothDevice bluetoothDevice) {
        // Like connectA2dp, it needs a non-null proxy and device, and failures of the reflective
        // disconnect call are only printed.
        if (mBluetoothA2dp == null) {
            return;
        }
        if (bluetoothDevice == null) {
            return;
        }
        try {
            Method connect = BluetoothA2dp.class.getMethod("disconnect", BluetoothDevice.class);
            connect.invoke(mBluetoothA2dp, bluetoothDevice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求配对
     */
    public boolean createBond(BluetoothDevice bluetoothDevice) {
        // A device already bonding or bonded returns true without a new request. Otherwise the
        // result is createBond's, which only says whether the request started.
        if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
            L.i("未配对,请求配对" + bluetoothDevice.getAddress());
            return bluetoothDevice.createBond();
        } else {
            L.i("已经配对过了:" + bluetoothDevice.getAddress());
            return true;

        }
    }

    /**
     * Unlike the other reflective calls, lookup and invocation exceptions propagate to the caller;
     * the confirmation is always sent as true.
     */
    public void setPairingConfirmation(BluetoothDevice device) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method setPairingConfirmation = BluetoothDevice.class.getMethod("setPairingConfirmation", boolean.class);
        setPairingConfirmation.invoke(device, true);
    }

    /**
     * 取消配对
     */
    public static synchronized void removeBond(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice == null) {
            return;
        }
        try {
            Method m = BluetoothDevice.class.getMethod("removeBond", (Class[]) null);
            m.invoke(bluetoothDevice, (Object[]) null);
            L.i("解除配对:" + bluetoothDevice.getAddress().toUpperCase());
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册控制状态广播
     */
    private void bleState() {
        try {
            // Single-registration guard: a second initStartScan reuses the existing receiver.
            if (mBtStateReceiver == null) {
                mBtStateReceiver = new BtStateReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(BluetoothDevice.ACTION_FOUND);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                activity.registerReceiver(mBtStateReceiver, filter);
            }
        } catch (Exception e) {
            L.e(TAG, "注册广播失败:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The field is nulled after unregistering, so a later initStartScan registers afresh.
     */
    private void unregisterReceiver() {
        if (mBtStateReceiver != null) {
            activity.unregisterReceiver(mBtStateReceiver);
            mBtStateReceiver = null;
        }
    }

    /**
     * 广播接收器
     */
    private class BtStateReceiver extends BroadcastReceiver {
        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:

                    L.i("已开始发现蓝牙设备");
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    L.i("已完成发现蓝牙设备");
                    break;
                case BluetoothDevice.ACTION_FOUND:
                    BluetoothDevice devicefound = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Devices reported as BLE-only are ignored; classic and dual-mode results go
                    // on to the address match.
                    if (devicefound != null && devicefound.getType() != BluetoothDevice.DEVICE_TYPE_LE

                    ) {
                        // The match and connect run on the main thread, where mScanBtMac is also
                        // read and written.
                        runOnMainThread(() -> {
                            String address = devicefound.getAddress();

                            // Example: after a successful discovery start mScanBtMac is empty, so
                            // the first found device sets it to deviceMac and only that address is
                            // connected; the stored value then persists for later results.
                            if (TextUtils.isEmpty(mScanBtMac)) {
                                mScanBtMac = deviceMac;
                            }
                            if (mScanBtMac.equalsIgnoreCase(address)) {
                                L.i("发现经典蓝牙的设备:" + devicefound.getName() + " 地址:" + devicefound.getAddress().toUpperCase());
                                stopScanBluetoothDevice();
                                connectA2dp(devicefound);
                            }
                        });

                    }

                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    //绑定状态改变
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device == null) {
                        return;
                    }
                    String address = device.getAddress().toUpperCase();
                    // Bond changes for any other address are ignored.
                    if (deviceMac != null
                            && deviceMac.equalsIgnoreCase(address)
                    ) {
                        // An absent bond-state extra counts as BOND_NONE.
                        int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                        if (bondState == BluetoothDevice.BOND_BONDED) {
                            L.i("已配对:" + address);

                            if (address.equalsIgnoreCase(deviceMac)) {
                                // A completed bond leads straight to the A2DP connect, finishing
                                // what connectA2dp started when it bonded an unbonded device.
                                connectA2dp(device);
                                if (!TextUtils.isEmpty(address)
                                ) {
                                }
                            }

                        } else if (bondState == BluetoothDevice.BOND_NONE) {
                            L.i("未配对:" + address);

                        } else if (bondState == BluetoothDevice.BOND_BONDING) {
                            L.i("配对中:" + address);

                        }
                    }
                    break;
                default:
                    L.i("未匹配的指令:" + action);
                    break;
            }
        }
    }

    /**
     * Releases the A2DP proxy through the adapter, then unregisters the receiver if one is
     * registered.
     */
    public void destroy() {
        closeProfileProxy();
        unregisterReceiver();
    }

    private void runOnMainThread(Runnable runnable) {
        // Runs inline when already on the main looper, so a main-thread caller sees the work done
        // before this returns; otherwise the work is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            threadHandler.post(runnable);
        }
    }

}
