/*
 * One block of a scooter controller firmware image: its number and its bytes. getDataAll is what
 * goes out in one OTA command: the block number (2 bytes, big-endian) followed by the bytes.
 */
package com.callatro.businesslib;

public class BleScooterOtaBean {

    private final int id;
    private final byte[] data;

    public BleScooterOtaBean(int id, byte[] data) {
        this.id = id;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public byte[] getDataAll() {
        byte[] all = new byte[data.length + 2];
        all[0] = (byte) ((id >> 8) & 0xFF);
        all[1] = (byte) (id & 0xFF);
        System.arraycopy(data, 0, all, 2, data.length);
        return all;
    }
}
