/*
 * Stand-in for the JieLi BLE OTA library (com.jieli.jl_bt_ota, not served): the GATT service and
 * characteristics its firmware transfer uses. These are this host's own values, which the
 * stand-in scooter offers as well.
 */
package com.jieli.jl_bt_ota.constant;

import java.util.UUID;

public final class BluetoothConstant {
    public static final UUID UUID_SERVICE = UUID.fromString("5c6f7a00-0000-4000-8000-0000000000a1");
    public static final UUID UUID_WRITE = UUID.fromString("5c6f7a01-0000-4000-8000-0000000000a1");
    public static final UUID UUID_NOTIFICATION = UUID.fromString("5c6f7a02-0000-4000-8000-0000000000a1");

    private BluetoothConstant() {
    }
}
