/*
 * Base of a device's protocol class (one per connected BleDevice): it sends the device's commands
 * through the link's write queue and receives what the link decodes. sendData queues at the tail;
 * sendDataNow and sendDataOta put their bytes at the head, so they go out right after the write
 * in progress.
 */
package com.normevik.bluetoothlib.device;

public abstract class BaseBleDeviceData {

    private final BleDevice mBleDevice;

    public BaseBleDeviceData(BleDevice bleDevice) {
        mBleDevice = bleDevice;
        bleDevice.setBaseBleDeviceData(this);
    }

    /** An A6 command for the BLE module. */
    public void sendData(SendBleBean sendBleBean) {
        mBleDevice.writeAiLink(sendBleBean.getHex(), false);
    }

    /** An A7 command for the device's MCU. */
    public void sendData(SendMcuBean sendMcuBean) {
        mBleDevice.writeAiLink(mBleDevice.frameA7(sendMcuBean.getCid(), sendMcuBean.getPayload()), false);
    }

    /** Raw bytes for the bean's characteristic. */
    public void sendData(SendDataBean sendDataBean) {
        write(sendDataBean, false);
    }

    public void sendDataNow(SendMcuBean sendMcuBean) {
        mBleDevice.writeAiLink(mBleDevice.frameA7(sendMcuBean.getCid(), sendMcuBean.getPayload()), true);
    }

    public void sendDataOta(SendDataBean sendDataBean) {
        write(sendDataBean, true);
    }

    /** Queries the BLE module's version; the answer goes to the link's OnBleVersionListener. */
    public void getVersion() {
        SendBleBean bean = new SendBleBean();
        bean.setHex(BleSendCmdUtil.getInstance().getBmVersion());
        sendData(bean);
    }

    private void write(SendDataBean bean, boolean now) {
        mBleDevice.write(bean.getHex(), bean.getUuidService(), bean.getUuid(), bean.getType(), now);
    }

    /** The result of the handshake the link makes with the BLE module after connecting. */
    public void onHandshake(boolean success) {
    }

    public void onDisConnected() {
    }

    /**
     * The decrypted payload of an A7 frame from the device's MCU.
     *
     * @param maxByte the most bytes one write can carry on this link (MTU - 3)
     */
    public abstract void onNotifyData(byte[] value, int maxByte);

    /** One write of this link has finished: result false when it failed; data as written (framed). */
    public void onWriteData(boolean result, byte[] data) {
    }
}
