/*
 * Device-data listener type that BLE services declare; the library calls nothing on it (its one
 * implementer, the code-table service, takes device data through its device class instead).
 */
package com.normevik.bluetoothlib.listener;

public interface OnBleDeviceDataListener {
}
