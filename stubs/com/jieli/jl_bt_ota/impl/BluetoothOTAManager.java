/*
 * Plain stand-in for the JieLi BLE OTA library (com.jieli.jl_bt_ota, not served), whose manager
 * drives a JieLi chip through its firmware transfer protocol. No such device exists on this host:
 * the manager keeps its settings and the connection it is told of, and a started transfer does
 * nothing. Subclasses supply the link to the device.
 */
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;

public abstract class BluetoothOTAManager {
    private BluetoothOTAConfigure configure = new BluetoothOTAConfigure();

    public BluetoothOTAManager(Context context) {
    }

    public void configure(BluetoothOTAConfigure configure) {
        this.configure = configure;
    }

    public BluetoothOTAConfigure getBluetoothOption() {
        return configure;
    }

    public void onBtDeviceConnection(BluetoothDevice device, int status) {
    }

    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
    }

    public void startOTA(IUpgradeCallback callback) {
    }

    public void release() {
    }

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract BluetoothDevice getConnectedDevice();

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] bytes);
}
