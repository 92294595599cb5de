/*
 * UUIDs of the AILink BLE module. A device advertises UUID_BROADCAST_AILINK and
 * UUID_SERVER_AILINK; the server service holds the write characteristic (app to device, A6/A7/A5
 * frames) and the notify characteristic (device to app).
 */
package com.normevik.bluetoothlib.config;

import java.util.UUID;

public class BleConfig {

    public static final UUID UUID_SERVER_AILINK = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_WRITE_AILINK = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_NOTIFY_AILINK = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_BROADCAST_AILINK = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    /** Client characteristic configuration descriptor, written to switch notifications on. */
    public static final UUID UUID_NOTIFY_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
