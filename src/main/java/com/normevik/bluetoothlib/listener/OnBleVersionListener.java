/*
 * The BLE module's answer to the version query (A6 command 0x46), as text.
 */
package com.normevik.bluetoothlib.listener;

public interface OnBleVersionListener {

    default void onBmVersion46(String version) {
    }
}
