/*
 * UUIDs of the scooters whose BLE module is not an AiLink one: the service that carries their
 * command channel (UUID_BROADCAST) and its write characteristic (UUID_WRITE).
 */
package com.callatro.businesslib;

import java.util.UUID;

public class SkateboardBleConfig {
    public static final UUID UUID_BROADCAST = UUID.fromString("0000ffd0-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_WRITE = UUID.fromString("0000ffd1-0000-1000-8000-00805f9b34fb");
}
