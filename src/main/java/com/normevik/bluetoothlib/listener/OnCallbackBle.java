/*
 * Scan, connection and adapter events of the BLE library, delivered on the main thread. Every
 * method has an empty default, so a listener overrides only what it needs.
 */
package com.normevik.bluetoothlib.listener;

import com.normevik.bluetoothlib.bean.BleValueBean;

public interface OnCallbackBle {

    /** A disconnect code for a link the library ended itself (asked by the app, or refused): not worth a retry. */
    int DISCONNECT_BY_APP = -1;

    default void onStartScan() {
    }

    /** A licensed device the scan filter kept. */
    default void onScanning(BleValueBean data) {
    }

    default void onScanTimeOut() {
    }

    /**
     * The scan could not start: type is the ScanCallback error code, time the milliseconds to
     * wait before scanning again. The default hands time to onScanErr(long).
     */
    default void onScanErr(int type, long time) {
        onScanErr(time);
    }

    default void onScanErr(long time) {
    }

    default void onConnecting(String mac) {
    }

    default void onConnectionSuccess(String mac) {
    }

    /** Services found and notifications on: the device can be written to (getBleDevice(mac) holds it). */
    default void onServicesDiscovered(String mac) {
    }

    /** code: the GATT status of the drop, or DISCONNECT_BY_APP. */
    default void onDisConnected(String mac, int code) {
    }

    default void bleOpen() {
    }

    default void bleClose() {
    }
}
