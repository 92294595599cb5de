/*
 * A command for the device's MCU: the device type (cid) and the plain payload. The BleDevice that
 * sends it encrypts the payload (unless A7 encryption is off) and puts it in an A7 frame.
 */
package com.normevik.bluetoothlib.device;

public class SendMcuBean {

    private int cid;
    private byte[] payload = new byte[0];

    public void setHex(int cid, byte[] payload) {
        this.cid = cid;
        this.payload = payload;
    }

    int getCid() {
        return cid;
    }

    byte[] getPayload() {
        return payload;
    }
}
