/*
 * The MTU the device agreed to after BleDevice.setMtu.
 */
package com.normevik.bluetoothlib.listener;

public interface OnBleMtuListener {

    void OnMtu(int mtu);
}
