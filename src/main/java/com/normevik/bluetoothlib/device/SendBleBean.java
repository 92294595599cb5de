/*
 * A command for the BLE module: setHex takes the A6 payload (command byte first) and keeps the
 * framed bytes to write.
 */
package com.normevik.bluetoothlib.device;

public class SendBleBean {

    private byte[] hex;

    public void setHex(byte[] payload) {
        hex = AiLinkFrame.a6(payload);
    }

    byte[] getHex() {
        return hex;
    }
}
