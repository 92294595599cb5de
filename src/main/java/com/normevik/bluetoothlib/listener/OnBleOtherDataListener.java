/*
 * Notifications that are not AILink A6/A7 frames: A5 file-transfer frames on the AILink notify
 * characteristic, and anything on other characteristics switched on with BleDevice.setNotify.
 */
package com.normevik.bluetoothlib.listener;

public interface OnBleOtherDataListener {

    default void onNotifyOtherData(byte[] data) {
    }
}
