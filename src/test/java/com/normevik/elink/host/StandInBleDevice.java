/*
 * Stand-in for a BLE device (no device exists on this host): a plain AILink device on Robolectric's
 * Bluetooth shadows. switchOn() turns the phone's Bluetooth on, advertises the device (service
 * UUIDs of BleConfig, manufacturer data cid/vid/pid + 13 device bytes, name) to every LE scan, and
 * answers a GATT connection with the AILink service (write and notify characteristics). It then
 * plays the BLE module: handshake (0x01, the challenge through AiLinkPwdUtil.mcuEncrypt), time
 * sync (0x02, answered 0x02 0x00) and version (0x46, answered with version()). What the device's
 * MCU answers to an A7 payload, and to any other write, is its Protocol: none by default; a device
 * type registers its protocol in PROTOCOLS by cid (see BleHost for -Ddevices).
 */
package com.normevik.elink.host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.normevik.bluetoothlib.config.BleConfig;
import com.pinwang.ailinkble.AiLinkPwdUtil;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

public class StandInBleDevice {

    /** What the device answers; each answer goes back as one notification. */
    public interface Protocol {
        /** Answers of the MCU to one A7 payload (decrypted); each is sent back in an A7 frame. */
        List<byte[]> answerMcu(StandInBleDevice device, byte[] payload);

        /** Answers to a write that is neither A6 nor A7 (such as an A5 file frame), sent back as they are. */
        default List<byte[]> answerOther(StandInBleDevice device, UUID characteristic, byte[] data) {
            return Collections.emptyList();
        }
    }

    /** The protocol of each device type (cid) the start command can switch on. */
    public static final Map<Integer, Supplier<Protocol>> PROTOCOLS = new HashMap<>();

    /**
     * The firmware a bike computer (cid 119) reports unless version() sets another: an old one, whose
     * ride details the app asks for page by page, as BikeComputerStandIn answers them.
     */
    public static final String BIKE_COMPUTER_FIRMWARE = "BX02H1S1.0.0_14250101";

    public final String mac;
    public final int cid;
    public final int vid;
    public final int pid;
    private final byte[] manufacturerData = new byte[19];
    private String name;
    private String version;
    private boolean a7Encryption = true;
    private boolean wrongHandshake;
    private Protocol protocol = (device, payload) -> Collections.emptyList();
    private final List<byte[]> written = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic notifyCharacteristic;

    public StandInBleDevice(String mac, int cid, int vid, int pid) {
        this.mac = mac;
        this.cid = cid;
        this.vid = vid;
        this.pid = pid;
        this.name = "StandIn-" + cid;
        this.version = cid == 119 ? BIKE_COMPUTER_FIRMWARE : "STANDIN1.0";
        byte[] ids = {(byte) (cid >> 8), (byte) cid, (byte) (vid >> 8), (byte) vid, (byte) (pid >> 8), (byte) pid};
        System.arraycopy(ids, 0, manufacturerData, 0, ids.length);
    }

    public StandInBleDevice name(String name) {
        this.name = name;
        return this;
    }

    /** Sets manufacturer data bytes from index (6 or more; [14] status, [15..18] bound user id). */
    public StandInBleDevice manufacturerData(int index, byte... bytes) {
        System.arraycopy(bytes, 0, manufacturerData, index, bytes.length);
        return this;
    }

    public StandInBleDevice version(String version) {
        this.version = version;
        return this;
    }

    /** Whether the MCU encrypts A7 content (the app's BleDevice must agree). */
    public StandInBleDevice a7Encryption(boolean a7Encryption) {
        this.a7Encryption = a7Encryption;
        return this;
    }

    /** Makes the module answer the handshake with the wrong bytes. */
    public StandInBleDevice wrongHandshake() {
        this.wrongHandshake = true;
        return this;
    }

    public StandInBleDevice protocol(Protocol protocol) {
        this.protocol = protocol;
        return this;
    }

    /** Every frame the app has written to the device, in order. */
    public List<byte[]> written() {
        return written;
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** Turns Bluetooth on, advertises this device and takes GATT connections to it. */
    public StandInBleDevice switchOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGattConnection);
        advertise(device, advertisement());
        return this;
    }

    /** Shows these raw advertisement bytes to the scanner under this device's MAC (for malformed ones). */
    public void advertise(byte[] advertisement) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        advertise(adapter.getRemoteDevice(mac), advertisement);
    }

    private void advertise(BluetoothDevice device, byte[] advertisement) {
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement), -60, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        scanner.addScanResult(result);
        for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(scanner.getActiveScans())) {
            List<ScanFilter> filters = scan.scanFilters();
            if (scan.scanCallback() != null && (filters == null || filters.stream().anyMatch(f -> f.matches(result)))) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    /** Flags, the two AILink service UUIDs, the manufacturer data and the name. */
    public byte[] advertisement() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        out.write(new byte[]{5, 0x03, uuid16(BleConfig.UUID_SERVER_AILINK)[0], uuid16(BleConfig.UUID_SERVER_AILINK)[1],
                uuid16(BleConfig.UUID_BROADCAST_AILINK)[0], uuid16(BleConfig.UUID_BROADCAST_AILINK)[1]}, 0, 6);
        out.write(manufacturerData.length + 1);
        out.write(0xFF);
        out.write(manufacturerData, 0, manufacturerData.length);
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.write(nameBytes, 0, nameBytes.length);
        return out.toByteArray();
    }

    private static byte[] uuid16(UUID uuid) {
        int short16 = (int) (uuid.getMostSignificantBits() >>> 32) & 0xFFFF;
        return new byte[]{(byte) short16, (byte) (short16 >> 8)};
    }

    private void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        appCallback = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(BleConfig.UUID_SERVER_AILINK, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(BleConfig.UUID_WRITE_AILINK,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        notifyCharacteristic = new BluetoothGattCharacteristic(BleConfig.UUID_NOTIFY_AILINK,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(BleConfig.UUID_NOTIFY_DESCRIPTOR, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifyCharacteristic);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notifyCharacteristic);
        shadow.setGattCallback(new DeviceSide());
        handler.post(() -> shadow.notifyConnection(mac));
    }

    /** The device ends the link (out of range, switched off). */
    public void dropConnection() {
        shadowOf(gatt).notifyDisconnection(mac);
    }

    /** The MCU sends this payload on its own. */
    public void notifyMcu(byte[] payload) {
        notify(frameA7(payload));
    }

    /** The device sends these bytes as they are on the AILink notify characteristic. */
    public void notify(byte[] value) {
        handler.post(() -> appCallback.onCharacteristicChanged(gatt, notifyCharacteristic, value));
    }

    // ---- the device's side of the protocol ----

    private void onWrite(UUID characteristic, byte[] data) {
        written.add(data);
        int head = data.length > 0 ? data[0] & 0xFF : -1;
        if (head == 0xA6 && data.length >= 3) {
            byte[] payload = Arrays.copyOfRange(data, 2, data.length - 1);
            answerModule(payload[0] & 0xFF, Arrays.copyOfRange(payload, 1, payload.length));
        } else if (head == 0xA7 && data.length >= 5) {
            byte[] content = Arrays.copyOfRange(data, 4, data.length - 1);
            byte[] payload = a7Encryption ? encrypt(content) : content;
            for (byte[] answer : protocol.answerMcu(this, payload)) {
                notifyMcu(answer);
            }
        } else {
            for (byte[] answer : protocol.answerOther(this, characteristic, data)) {
                notify(answer);
            }
        }
    }

    private void answerModule(int cmd, byte[] data) {
        byte[] answer;
        if (cmd == 0x01) {
            answer = wrongHandshake ? data : encrypt(data);
        } else if (cmd == 0x46) {
            answer = version.getBytes(StandardCharsets.US_ASCII);
        } else {
            answer = new byte[]{0};
        }
        byte[] payload = new byte[answer.length + 1];
        payload[0] = (byte) cmd;
        System.arraycopy(answer, 0, payload, 1, answer.length);
        notify(frame(0xA6, new byte[]{(byte) payload.length}, payload));
    }

    private byte[] frameA7(byte[] payload) {
        byte[] content = a7Encryption ? encrypt(payload) : payload;
        return frame(0xA7, new byte[]{(byte) (cid >> 8), (byte) cid, (byte) content.length}, content);
    }

    /** head, header bytes, body, then the low byte of the sum of header and body. */
    private static byte[] frame(int head, byte[] header, byte[] body) {
        byte[] frame = new byte[header.length + body.length + 2];
        frame[0] = (byte) head;
        System.arraycopy(header, 0, frame, 1, header.length);
        System.arraycopy(body, 0, frame, 1 + header.length, body.length);
        int sum = 0;
        for (int i = 1; i < frame.length - 1; i++) {
            sum += frame[i] & 0xFF;
        }
        frame[frame.length - 1] = (byte) sum;
        return frame;
    }

    private byte[] encrypt(byte[] data) {
        byte[] macBytes = new byte[6];
        String[] parts = mac.split(":");
        for (int i = 0; i < 6; i++) {
            macBytes[5 - i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return AiLinkPwdUtil.mcuEncrypt(new byte[]{(byte) (cid >> 8), (byte) cid}, macBytes, data);
    }

    /** Passes every GATT event on to the app and reads what the app writes. */
    private class DeviceSide extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            appCallback.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            appCallback.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            appCallback.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            appCallback.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] data = characteristic.getValue().clone();
            appCallback.onCharacteristicWrite(g, characteristic, status);
            onWrite(characteristic.getUuid(), data);
        }
    }
}
