/*
 * Raw bytes for one characteristic, written as they are (file-transfer and OTA packets).
 */
package com.normevik.bluetoothlib.device;

import java.util.UUID;

public class SendDataBean {

    private final byte[] hex;
    private final UUID uuid;
    private final int type;
    private final UUID uuidService;

    /**
     * @param hex         the bytes
     * @param uuid        the characteristic to write
     * @param type        BluetoothGattCharacteristic.WRITE_TYPE_*
     * @param uuidService the service that holds the characteristic
     */
    public SendDataBean(byte[] hex, UUID uuid, int type, UUID uuidService) {
        this.hex = hex;
        this.uuid = uuid;
        this.type = type;
        this.uuidService = uuidService;
    }

    byte[] getHex() {
        return hex;
    }

    UUID getUuid() {
        return uuid;
    }

    int getType() {
        return type;
    }

    UUID getUuidService() {
        return uuidService;
    }
}
