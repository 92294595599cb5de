/*
 * One GATT link to a device, kept by ELinkBleServer under its MAC. It connects, finds the
 * services, switches on the AILink notify characteristic, shakes hands with the BLE module and
 * then writes and reads AILink frames:
 *  - writes, MTU requests and notify switches run one at a time from a queue (sendData appends,
 *    sendDataNow and sendDataOta go to its head), each started when the one before has finished;
 *  - A6 answers of the module are handled here (handshake, version), A7 frames from the MCU are
 *    decrypted and handed to the BaseBleDeviceData's onNotifyData, anything else goes to the
 *    OnBleOtherDataListener.
 * Handshake: the app sends A6 command 0x01 with four random bytes; the module answers 0x01 with
 * the same bytes run through AiLinkPwdUtil.mcuEncrypt (cid, reversed MAC). A matching answer
 * gives onHandshake(true), any other answer onHandshake(false).
 * GATT callbacks arrive on binder threads; everything is moved to the main thread.
 */
package com.normevik.bluetoothlib.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.normevik.bluetoothlib.bean.BleValueBean;
import com.normevik.bluetoothlib.config.BleConfig;
import com.normevik.bluetoothlib.listener.OnBleMtuListener;
import com.normevik.bluetoothlib.listener.OnBleOtherDataListener;
import com.normevik.bluetoothlib.listener.OnBleVersionListener;
import com.normevik.bluetoothlib.listener.OnCallbackBle;
import com.normevik.bluetoothlib.utils.BleLog;
import com.normevik.bluetoothlib.utils.BleStrUtils;
import com.pinwang.ailinkble.AiLinkPwdUtil;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.UUID;

public class BleDevice {

    /** What a link reports to the service that keeps it. */
    public interface OnLinkListener {
        void onConnectionSuccess(BleDevice device);

        /** Services found, AILink notifications on: the link can be used. */
        void onServicesReady(BleDevice device);

        void onDisconnected(BleDevice device, int code);
    }

    private static final String TAG = "BleDevice";
    private static final int DEFAULT_MTU = 23;

    private final BleValueBean mBleValueBean;
    private final OnLinkListener mLinkListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Operation> mQueue = new ArrayDeque<>();
    private Operation mCurrent;
    private BluetoothGatt mBluetoothGatt;
    private boolean mClosed;
    private boolean mA7Encryption = true;
    private int mMtu = DEFAULT_MTU;
    private byte[] mHandshakeChallenge;
    private BaseBleDeviceData mDeviceData;
    private OnBleMtuListener mOnBleMtuListener;
    private OnBleOtherDataListener mOnBleOtherDataListener;
    private OnBleVersionListener mOnBleVersionListener;

    public BleDevice(BleValueBean bleValueBean, OnLinkListener linkListener) {
        mBleValueBean = bleValueBean;
        mLinkListener = linkListener;
    }

    /** Opens the GATT link; a link Android refuses to open is reported as lost with GATT_FAILURE. */
    public void connect(Context context, BluetoothDevice device) {
        mBluetoothGatt = device.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        if (mBluetoothGatt == null) {
            close(BluetoothGatt.GATT_FAILURE);
        }
    }

    public BleValueBean getBleValueBean() {
        return mBleValueBean;
    }

    public BluetoothGatt getBluetoothGatt() {
        return mBluetoothGatt;
    }

    public boolean containsServiceUuid(UUID uuid) {
        return mBluetoothGatt != null && mBluetoothGatt.getService(uuid) != null;
    }

    /** A7 content is encrypted unless this is set false (for devices whose MCU speaks plain A7). */
    public void setA7Encryption(boolean a7Encryption) {
        mA7Encryption = a7Encryption;
    }

    /** Asks the device for this MTU; the agreed value goes to the OnBleMtuListener. */
    public void setMtu(int mtu) {
        Operation op = new Operation(Operation.MTU);
        op.mtu = mtu;
        enqueue(op, false);
    }

    /** Switches notifications on for these characteristics of the service. */
    public void setNotify(UUID serviceUuid, UUID... characteristicUuids) {
        for (UUID uuid : characteristicUuids) {
            enqueue(Operation.notify(serviceUuid, uuid, null), false);
        }
    }

    public void setOnBleMtuListener(OnBleMtuListener onBleMtuListener) {
        mOnBleMtuListener = onBleMtuListener;
    }

    public void setOnBleOtherDataListener(OnBleOtherDataListener onBleOtherDataListener) {
        mOnBleOtherDataListener = onBleOtherDataListener;
    }

    public void setOnBleVersionListener(OnBleVersionListener onBleVersionListener) {
        mOnBleVersionListener = onBleVersionListener;
    }

    /** Ends the link; it is reported with code OnCallbackBle.DISCONNECT_BY_APP. */
    public void disconnect() {
        close(OnCallbackBle.DISCONNECT_BY_APP);
    }

    void setBaseBleDeviceData(BaseBleDeviceData deviceData) {
        mDeviceData = deviceData;
    }

    int getMtu() {
        return mMtu;
    }

    /** An A7 frame for the payload, encrypted when A7 encryption is on. */
    byte[] frameA7(int cid, byte[] payload) {
        return AiLinkFrame.a7(cid, mA7Encryption ? encrypt(cid, payload) : payload);
    }

    void write(byte[] data, UUID serviceUuid, UUID characteristicUuid, int writeType, boolean now) {
        Operation op = new Operation(Operation.WRITE);
        op.service = serviceUuid;
        op.characteristic = characteristicUuid;
        op.writeType = writeType;
        op.data = data;
        enqueue(op, now);
    }

    void writeAiLink(byte[] frame, boolean now) {
        write(frame, BleConfig.UUID_SERVER_AILINK, BleConfig.UUID_WRITE_AILINK,
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, now);
    }

    private byte[] encrypt(int cid, byte[] data) {
        return AiLinkPwdUtil.mcuEncrypt(AiLinkFrame.cidBytes(cid), reversedMac(), data);
    }

    private byte[] reversedMac() {
        String[] parts = mBleValueBean.getMac().split(":");
        byte[] mac = new byte[6];
        for (int i = 0; i < parts.length && i < 6; i++) {
            mac[5 - i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return mac;
    }

    // ---- the queue ----

    private void enqueue(Operation op, boolean head) {
        if (mClosed) {
            return;
        }
        if (head) {
            mQueue.addFirst(op);
        } else {
            mQueue.addLast(op);
        }
        runNext();
    }

    private void runNext() {
        while (mCurrent == null && !mClosed && !mQueue.isEmpty()) {
            Operation op = mQueue.pollFirst();
            mCurrent = op;
            if (!start(op)) {
                BleLog.w(TAG, "could not start " + op.type + " on " + op.characteristic);
                mCurrent = null;
                finished(op, false);
            }
        }
    }

    /** Completes the running operation of this kind, then starts the next. */
    private void complete(int type, boolean success) {
        Operation op = mCurrent;
        if (op == null || op.type != type) {
            return;
        }
        mCurrent = null;
        finished(op, success);
        runNext();
    }

    private void finished(Operation op, boolean success) {
        if (op.type == Operation.WRITE && mDeviceData != null) {
            mDeviceData.onWriteData(success, op.data);
        } else if (op.type == Operation.NOTIFY && op.then != null) {
            if (success) {
                op.then.run();
            } else {
                close(BluetoothGatt.GATT_FAILURE);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private boolean start(Operation op) {
        BluetoothGatt gatt = mBluetoothGatt;
        if (gatt == null) {
            return false;
        }
        if (op.type == Operation.MTU) {
            return gatt.requestMtu(op.mtu);
        }
        BluetoothGattService service = gatt.getService(op.service);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(op.characteristic);
        if (characteristic == null) {
            return false;
        }
        if (op.type == Operation.NOTIFY) {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleConfig.UUID_NOTIFY_DESCRIPTOR);
            if (descriptor == null || !gatt.setCharacteristicNotification(characteristic, true)) {
                return false;
            }
            byte[] value = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                    ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
            if (Build.VERSION.SDK_INT >= 33) {
                return gatt.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS;
            }
            descriptor.setValue(value);
            return gatt.writeDescriptor(descriptor);
        }
        BleLog.d(TAG, "write " + mBleValueBean.getMac() + ": " + BleStrUtils.byte2HexStr(op.data));
        if (Build.VERSION.SDK_INT >= 33) {
            return gatt.writeCharacteristic(characteristic, op.data, op.writeType) == BluetoothStatusCodes.SUCCESS;
        }
        characteristic.setWriteType(op.writeType);
        characteristic.setValue(op.data);
        return gatt.writeCharacteristic(characteristic);
    }

    // ---- link events, on the main thread ----

    private void onConnectionState(int status, int newState) {
        if (mClosed) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            mLinkListener.onConnectionSuccess(this);
            mBluetoothGatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
            close(status);
        }
    }

    private void onServicesFound(int status) {
        if (mClosed) {
            return;
        }
        if (status != BluetoothGatt.GATT_SUCCESS) {
            close(status);
            return;
        }
        BluetoothGattService aiLink = mBluetoothGatt.getService(BleConfig.UUID_SERVER_AILINK);
        if (aiLink != null && aiLink.getCharacteristic(BleConfig.UUID_NOTIFY_AILINK) != null) {
            enqueue(Operation.notify(BleConfig.UUID_SERVER_AILINK, BleConfig.UUID_NOTIFY_AILINK, () -> ready(true)), false);
        } else {
            ready(false);
        }
    }

    /** The handshake is queued before the link is reported, so it goes out before the app's first write. */
    private void ready(boolean aiLink) {
        if (aiLink) {
            mHandshakeChallenge = new byte[4];
            new SecureRandom().nextBytes(mHandshakeChallenge);
            writeAiLink(AiLinkFrame.a6(BleSendCmdUtil.getInstance().handshake(mHandshakeChallenge)), false);
        }
        mLinkListener.onServicesReady(this);
    }

    private void onMtu(int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            mMtu = mtu;
            if (mOnBleMtuListener != null) {
                mOnBleMtuListener.OnMtu(mtu);
            }
        }
        complete(Operation.MTU, status == BluetoothGatt.GATT_SUCCESS);
    }

    private void onNotify(UUID characteristic, byte[] value) {
        if (mClosed || value == null || value.length == 0) {
            return;
        }
        BleLog.d(TAG, "notify " + mBleValueBean.getMac() + ": " + BleStrUtils.byte2HexStr(value));
        int head = value[0] & 0xFF;
        if (BleConfig.UUID_NOTIFY_AILINK.equals(characteristic) && (head == AiLinkFrame.A6 || head == AiLinkFrame.A7)) {
            if (head == AiLinkFrame.A6) {
                byte[] payload = AiLinkFrame.parseA6(value);
                if (payload != null && payload.length > 0) {
                    onModuleAnswer(payload[0] & 0xFF, Arrays.copyOfRange(payload, 1, payload.length));
                    return;
                }
            } else {
                byte[] content = AiLinkFrame.parseA7(value);
                if (content != null) {
                    int cid = ((value[1] & 0xFF) << 8) | (value[2] & 0xFF);
                    byte[] payload = mA7Encryption ? encrypt(cid, content) : content;
                    if (mDeviceData != null) {
                        mDeviceData.onNotifyData(payload, mMtu - 3);
                    }
                    return;
                }
            }
            BleLog.w(TAG, "malformed frame dropped: " + BleStrUtils.byte2HexStr(value));
            return;
        }
        if (mOnBleOtherDataListener != null) {
            mOnBleOtherDataListener.onNotifyOtherData(value);
        }
    }

    private void onModuleAnswer(int cmd, byte[] data) {
        if (cmd == BleSendCmdUtil.CMD_HANDSHAKE && mHandshakeChallenge != null) {
            boolean success = Arrays.equals(encrypt(mBleValueBean.getCid(), mHandshakeChallenge), data);
            mHandshakeChallenge = null;
            BleLog.i(TAG, "handshake " + mBleValueBean.getMac() + ": " + success);
            if (mDeviceData != null) {
                mDeviceData.onHandshake(success);
            }
        } else if (cmd == BleSendCmdUtil.CMD_BM_VERSION) {
            if (mOnBleVersionListener != null) {
                mOnBleVersionListener.onBmVersion46(new String(data, StandardCharsets.US_ASCII).trim());
            }
        } else {
            BleLog.d(TAG, "module answer " + Integer.toHexString(cmd) + ": " + BleStrUtils.byte2HexStr(data));
        }
    }

    private void close(int code) {
        if (mClosed) {
            return;
        }
        mClosed = true;
        mQueue.clear();
        mCurrent = null;
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
        }
        if (mDeviceData != null) {
            mDeviceData.onDisConnected();
        }
        mLinkListener.onDisconnected(this, code);
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            mHandler.post(() -> onConnectionState(status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mHandler.post(() -> onServicesFound(status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            mHandler.post(() -> onMtu(mtu, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            mHandler.post(() -> complete(Operation.WRITE, status == BluetoothGatt.GATT_SUCCESS));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            mHandler.post(() -> complete(Operation.NOTIFY, status == BluetoothGatt.GATT_SUCCESS));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            UUID uuid = characteristic.getUuid();
            byte[] copy = value.clone();
            mHandler.post(() -> onNotify(uuid, copy));
        }

        /** Called instead of the form above before Android 13. */
        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (Build.VERSION.SDK_INT < 33) {
                onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
            }
        }
    };

    private static final class Operation {
        static final int WRITE = 0;
        static final int NOTIFY = 1;
        static final int MTU = 2;

        final int type;
        UUID service;
        UUID characteristic;
        int writeType;
        byte[] data;
        int mtu;
        Runnable then;

        Operation(int type) {
            this.type = type;
        }

        static Operation notify(UUID service, UUID characteristic, Runnable then) {
            Operation op = new Operation(NOTIFY);
            op.service = service;
            op.characteristic = characteristic;
            op.then = then;
            return op;
        }
    }
}
