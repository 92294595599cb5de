/*
 * One test per job of the BLE library, run against stand-in devices on Robolectric's Bluetooth
 * shadows: scan, connect with handshake and version, A6/A7 framing, queued and urgent writes,
 * MTU, several devices, disconnects, Bluetooth off, and the licence gate.
 */
package com.normevik.bluetoothlib;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.normevik.bluetoothlib.bean.BleValueBean;
import com.normevik.bluetoothlib.config.BleConfig;
import com.normevik.bluetoothlib.device.BleDevice;
import com.normevik.bluetoothlib.device.BleSendCmdUtil;
import com.normevik.bluetoothlib.device.SendBleBean;
import com.normevik.bluetoothlib.device.SendMcuBean;
import com.normevik.bluetoothlib.listener.OnBleVersionListener;
import com.normevik.bluetoothlib.utils.BleDataUtils;
import com.normevik.bluetoothlib.utils.BleStrUtils;
import com.normevik.elink.host.StandInBleDevice;
import com.pinwang.ailinkble.AiLinkPwdUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BleLibraryTest extends BleTestSupport {

    private static final String MAC = "C0:00:00:00:00:77";

    private static SendMcuBean mcu(int... payload) {
        byte[] bytes = new byte[payload.length];
        for (int i = 0; i < payload.length; i++) {
            bytes[i] = (byte) payload[i];
        }
        SendMcuBean bean = new SendMcuBean();
        bean.setHex(119, bytes);
        return bean;
    }

    private static String hex(byte[] bytes) {
        return BleStrUtils.byte2HexStr(bytes);
    }

    @Test
    public void scanReportsTheAdvertisedDeviceWithItsIds() {
        new StandInBleDevice(MAC, 119, 2, 3).manufacturerData(14, (byte) 1).manufacturerData(15, (byte) 0, (byte) 0, (byte) 0x30, (byte) 0x39).switchOn();
        license(119, 2, 3);
        startManager().startScan(10_000, BleConfig.UUID_SERVER_AILINK);
        idle();

        assertEquals(List.of("start", "found " + MAC), events.list);
        BleValueBean bean = events.found.get(0);
        assertEquals(119, bean.getCid());
        assertEquals(2, bean.getVid());
        assertEquals(3, bean.getPid());
        assertEquals("StandIn-119", bean.getName());
        assertEquals(-60, bean.getRssi());
        assertEquals(19, bean.getManufacturerData().length);
        assertEquals(1, bean.getManufacturerData()[14]);
        assertEquals("00 00 30 39", hex(Arrays.copyOfRange(bean.getManufacturerData(), 15, 19)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("timeout", events.list.get(events.list.size() - 1));
    }

    @Test
    public void connectingShakesHandsThenAnswersTheVersionQuery() {
        device(MAC).version("BX02H1S1.3.0_21260514").switchOn();
        license(119, 1, 1);
        startManager();
        Data deviceData = connect(device(MAC));

        assertEquals(List.of("connecting " + MAC, "connected " + MAC, "discovered " + MAC), events.list);
        assertEquals(List.of("handshake true"), deviceData.list);
        BleDevice bleDevice = manager.getBleDevice(MAC.toLowerCase());
        assertTrue(bleDevice.containsServiceUuid(BleConfig.UUID_SERVER_AILINK));
        String[] version = {null};
        bleDevice.setOnBleVersionListener(new OnBleVersionListener() {
            @Override
            public void onBmVersion46(String v) {
                version[0] = v;
            }
        });
        deviceData.getVersion();
        idle();
        assertEquals("BX02H1S1.3.0_21260514", version[0]);
    }

    @Test
    public void framesCarryCidLengthChecksumAndEncryptedContentBothWays() {
        StandInBleDevice device = device(MAC).protocol((d, payload) -> List.of(new byte[]{payload[0], 0x55})).switchOn();
        license(119, 1, 1);
        startManager();
        Data deviceData = connect(device);

        deviceData.sendData(mcu(0x10, 0x01, 0x02));
        idle();
        byte[] frame = device.written().get(device.written().size() - 1);
        byte[] macReversed = {0x77, 0, 0, 0, 0, (byte) 0xC0};
        byte[] content = AiLinkPwdUtil.mcuEncrypt(new byte[]{0, 0x77}, macReversed, new byte[]{0x10, 0x01, 0x02});
        int sum = 0x77 + 3 + (content[0] & 0xFF) + (content[1] & 0xFF) + (content[2] & 0xFF);
        assertEquals("A7 00 77 03 " + hex(content) + String.format(" %02X", sum & 0xFF), hex(frame));
        assertFalse(Arrays.equals(new byte[]{0x10, 0x01, 0x02}, content));
        assertEquals("notify 10 55 max 20", deviceData.list.get(deviceData.list.size() - 1));

        byte[] time = BleDataUtils.getInstance().getCurrentTime();
        SendBleBean sync = new SendBleBean();
        sync.setHex(BleSendCmdUtil.getInstance().setSysTime(time, true));
        deviceData.sendData(sync);
        idle();
        byte[] a6 = device.written().get(device.written().size() - 1);
        assertEquals("A6 09 02 " + hex(time) + " 01", hex(Arrays.copyOf(a6, a6.length - 1)));
        int a6Sum = 0;
        for (int i = 1; i < a6.length - 1; i++) {
            a6Sum += a6[i] & 0xFF;
        }
        assertEquals((byte) a6Sum, a6[a6.length - 1]);
    }

    @Test
    public void queuedWritesGoOutOneAtATimeInOrder() {
        StandInBleDevice device = device(MAC).a7Encryption(false).switchOn();
        license(119, 1, 1);
        startManager();
        Data deviceData = connect(device);
        deviceData.bleDevice.setA7Encryption(false);
        int before = device.written().size();

        deviceData.sendData(mcu(1));
        deviceData.sendData(mcu(2));
        deviceData.sendData(mcu(3));
        assertEquals(before + 1, device.written().size());
        idle();

        assertEquals(before + 3, device.written().size());
        for (int i = 0; i < 3; i++) {
            assertEquals(i + 1, device.written().get(before + i)[4]);
        }
    }

    @Test
    public void sendDataNowGoesAheadOfQueuedWrites() {
        StandInBleDevice device = device(MAC).a7Encryption(false).switchOn();
        license(119, 1, 1);
        startManager();
        Data deviceData = connect(device);
        deviceData.bleDevice.setA7Encryption(false);
        int before = device.written().size();

        deviceData.sendData(mcu(1));
        deviceData.sendData(mcu(2));
        deviceData.sendDataNow(mcu(3));
        idle();

        assertEquals(1, device.written().get(before)[4]);
        assertEquals(3, device.written().get(before + 1)[4]);
        assertEquals(2, device.written().get(before + 2)[4]);
    }

    @Test
    public void mtuRequestIsReportedAndSizesNotifications() {
        StandInBleDevice device = device(MAC).switchOn();
        license(119, 1, 1);
        startManager();
        Data deviceData = connect(device);
        int[] agreed = {0};
        deviceData.bleDevice.setOnBleMtuListener(mtu -> agreed[0] = mtu);

        deviceData.bleDevice.setMtu(185);
        idle();
        device.notifyMcu(new byte[]{0x21});
        idle();

        assertEquals(185, agreed[0]);
        assertEquals("notify 21 max 182", deviceData.list.get(deviceData.list.size() - 1));
    }

    @Test
    public void twoDevicesAreKeptApartByMac() {
        String otherMac = "C0:00:00:00:01:77";
        StandInBleDevice first = device(MAC).switchOn();
        StandInBleDevice second = device(otherMac).switchOn();
        license(119, 1, 1);
        startManager();
        Data firstData = connect(first);
        Data secondData = connect(second);

        assertNotSame(manager.getBleDevice(MAC), manager.getBleDevice(otherMac));
        second.notifyMcu(new byte[]{0x42});
        idle();
        assertEquals("notify 42 max 20", secondData.list.get(secondData.list.size() - 1));
        assertEquals(List.of("handshake true"), firstData.list);

        manager.disconnect(MAC);
        idle();
        assertNull(manager.getBleDevice(MAC));
        assertNotNull(manager.getBleDevice(otherMac));
    }

    @Test
    public void disconnectsAreReportedWithTheirCause() {
        String otherMac = "C0:00:00:00:01:77";
        StandInBleDevice first = device(MAC).switchOn();
        StandInBleDevice second = device(otherMac).switchOn();
        license(119, 1, 1);
        startManager();
        Data firstData = connect(first);
        connect(second);

        firstData.bleDevice.disconnect();
        second.dropConnection();
        idle();

        assertTrue(events.list.contains("disconnected " + MAC + " -1"));
        assertTrue(events.list.contains("disconnected " + otherMac + " 0"));
        assertEquals("disconnected", firstData.list.get(firstData.list.size() - 1));
        assertFalse(first.isConnected());
        assertNull(manager.getBleDevice(otherMac));
    }

    @Test
    public void bluetoothOffDropsEveryLinkAndOnIsReported() {
        StandInBleDevice device = device(MAC).switchOn();
        license(119, 1, 1);
        startManager();
        connect(device);

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        idle();
        assertTrue(events.list.containsAll(List.of("close", "disconnected " + MAC + " -1")));
        assertNull(manager.getBleDevice(MAC));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle();
        assertEquals("open", events.list.get(events.list.size() - 1));
    }

    @Test
    public void unlicensedModelsAreNeitherReportedNorConnected() {
        StandInBleDevice device = device(MAC).switchOn();
        assertFalse(AILinkSDK.getInstance().isInitOk());
        startManager();
        assertTrue(AILinkSDK.getInstance().isInitOk());
        license(119, 1, 2);

        manager.startScan(10_000, BleConfig.UUID_SERVER_AILINK);
        idle();
        manager.connectDevice(new BleValueBean(MAC, 119, 1, 1));
        idle();

        assertEquals(List.of("start", "disconnected " + MAC + " -1"), events.list);
        assertFalse(device.isConnected());
        assertNull(manager.getBleDevice(MAC));
    }
}
