/*
 * Requests bonding with the device held by SkateboardDevice and logs the Bluetooth broadcasts that
 * follow. init stores the activity and target MAC. startBond registers a single BtStateReceiver on
 * that activity before calling createBond, so bond-state changes caused by the request reach it,
 * and onDestroy unregisters it. The receiver only writes logs: discovery start and finish, found
 * devices, and bond progress for the stored MAC.
 */
package com.solretro.smartscooter.hid;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

import com.callatro.businesslib.SkateboardDevice;
import com.normevik.modulebase.utils.L;

public class BleBondHelper {
    private static final String TAG = "BleBondHelper";
    private FragmentActivity activity;
    /**
     * Compared case-insensitively with each bond-change address; a null value makes the receiver
     * ignore all bond events.
     */
    private String deviceMac = "";
    private BtStateReceiver mBtStateReceiver = null;

    public void init(FragmentActivity activity, String deviceMac) {
        this.activity = activity;
        this.deviceMac = deviceMac;
    }

    /**
     * The receiver is registered first so bond-state broadcasts from createBond are not missed. A
     * bond is requested only when SkateboardDevice has a current instance and BLE device;
     * otherwise only the receiver is registered. The device bonded is the one behind the current
     * GATT, not a lookup of deviceMac.
     */
    public void startBond() {
        registerBleBondReceiver();
        if (SkateboardDevice.getInstance() != null && SkateboardDevice.getInstance().getBleDevice() != null) {
            SkateboardDevice.getInstance().getBleDevice().getBluetoothGatt().getDevice().createBond();
        }
    }


    public void onDestroy() {
        unregisterReceiver();
    }

    /**
     * 注册广播接收器
     */
    private void registerBleBondReceiver() {

        try {
            // The null check keeps repeated startBond calls from registering a second receiver;
            // unregisterReceiver nulls the field so a later call registers again.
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

    private void unregisterReceiver() {
        if (mBtStateReceiver != null) {
            activity.unregisterReceiver(mBtStateReceiver);
            mBtStateReceiver = null;
        }
    }

    private class BtStateReceiver extends BroadcastReceiver {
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
                    if (devicefound != null

                    ) {
                        L.i("发现经典蓝牙的设备:" + devicefound.getName() + " 地址:" + devicefound.getAddress().toUpperCase());
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    //绑定状态改变
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Returning here ends onReceive just as break would, since nothing follows the
                    // switch.
                    if (device == null) {
                        return;
                    }
                    String address = device.getAddress().toUpperCase();
                    // Events for other addresses fall through to break with no log.
                    if (deviceMac != null && deviceMac.equalsIgnoreCase(address)) {
                        // A missing EXTRA_BOND_STATE reads as BOND_NONE, so such an event logs as
                        // not paired.
                        int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                        if (bondState == BluetoothDevice.BOND_BONDED) {
                            L.i("已配对:" + address);

                        } else if (bondState == BluetoothDevice.BOND_NONE) {
                            L.i("未配对:" + address);

                        } else if (bondState == BluetoothDevice.BOND_BONDING) {
                            L.i("配对中:" + address);

                        }
                    }
                    break;
                // Any action not listed above is logged here; ACL connect and disconnect are
                // registered but handled as no-ops.
                default:
                    L.i("未匹配的指令:" + action);
                    break;
            }
        }
    }
}
