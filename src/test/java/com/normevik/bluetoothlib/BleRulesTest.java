/*
 * The rules the BLE library's jobs rest on: which advertisements carry a device, which
 * notifications are well-formed frames, what a wrong handshake gives, and the system's limit on
 * scan starts.
 */
package com.normevik.bluetoothlib;

import android.bluetooth.le.ScanCallback;
import android.os.Looper;

import com.normevik.bluetoothlib.config.BleConfig;
import com.normevik.bluetoothlib.listener.OnBleOtherDataListener;
import com.normevik.bluetoothlib.listener.OnBleVersionListener;
import com.normevik.bluetoothlib.listener.OnCallbackBle;
import com.normevik.bluetoothlib.utils.BleStrUtils;
import com.normevik.elink.host.StandInBleDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BleRulesTest extends BleTestSupport {

    private static final String MAC = "C0:00:00:00:00:77";

    /** Flags, the AILink service UUID, the given manufacturer data, then zeros as Android pads a record. */
    private static byte[] advert(byte... manufacturerData) {
        byte[] head = {2, 0x01, 0x06, 3, 0x03, (byte) 0xE0, (byte) 0xFF, (byte) (manufacturerData.length + 1), (byte) 0xFF};
        byte[] out = new byte[head.length + manufacturerData.length + 8];
        System.arraycopy(head, 0, out, 0, head.length);
        System.arraycopy(manufacturerData, 0, out, head.length, manufacturerData.length);
        return out;
    }

    @Test
    public void onlyManufacturerDataWithCidVidPidMakesADevice() {
        license(119, 1, 1);
        startManager();
        new StandInBleDevice("C0:00:00:00:00:01", 119, 1, 1).advertise(advert((byte) 0, (byte) 119, (byte) 0, (byte) 1, (byte) 0));
        new StandInBleDevice("C0:00:00:00:00:02", 119, 1, 1).advertise(advert((byte) 0, (byte) 119, (byte) 0, (byte) 1, (byte) 0, (byte) 1));

        manager.startScan(10_000, BleConfig.UUID_SERVER_AILINK);
        idle();

        assertEquals(List.of("start", "found C0:00:00:00:00:02"), events.list);
        assertEquals(6, events.found.get(0).getManufacturerData().length);
    }

    @Test
    public void malformedFramesAreDroppedAndOtherDataPassesThrough() {
        StandInBleDevice device = device(MAC).switchOn();
        license(119, 1, 1);
        startManager();
        Data deviceData = connect(device);
        List<String> other = new ArrayList<>();
        deviceData.bleDevice.setOnBleOtherDataListener(new OnBleOtherDataListener() {
            @Override
            public void onNotifyOtherData(byte[] value) {
                other.add(BleStrUtils.byte2HexStr(value));
            }
        });
        String[] version = {null};
        deviceData.bleDevice.setOnBleVersionListener(new OnBleVersionListener() {
            @Override
            public void onBmVersion46(String v) {
                version[0] = v;
            }
        });
        int seen = deviceData.list.size();

        device.notify(new byte[]{(byte) 0xA7, 0, 0x77, 1, 0x10, 0x00});
        device.notify(new byte[]{(byte) 0xA7, 0, 0x77, 2, 0x10, (byte) 0x89});
        device.notify(new byte[]{(byte) 0xA6, 3, 0x46, 0x41, (byte) 0x8A});
        device.notify(new byte[]{(byte) 0xA5, 0, 1, 0x02, 0x12, 0x34});
        idle();

        assertEquals(seen, deviceData.list.size());
        assertNull(version[0]);
        assertEquals(List.of("A5 00 01 02 12 34"), other);

        device.a7Encryption(false).notifyMcu(new byte[]{0x10});
        deviceData.bleDevice.setA7Encryption(false);
        idle();
        assertEquals("notify 10 max 20", deviceData.list.get(deviceData.list.size() - 1));
    }

    @Test
    public void aWrongHandshakeAnswerFailsTheHandshake() {
        license(119, 1, 1);
        StandInBleDevice device = device(MAC).wrongHandshake().switchOn();
        startManager();

        assertEquals(List.of("handshake false"), connect(device).list);
    }

    @Test
    public void aSixthScanStartWithin30SecondsWaitsInstead() {
        device(MAC).switchOn();
        startManager();
        List<String> errors = new ArrayList<>();
        manager.setOnCallbackBle(new OnCallbackBle() {
            @Override
            public void onScanErr(int type, long time) {
                errors.add(type + " " + time);
            }
        });

        for (int i = 0; i < 5; i++) {
            manager.startScan(0, BleConfig.UUID_SERVER_AILINK);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        manager.startScan(0, BleConfig.UUID_SERVER_AILINK);
        idle();

        assertEquals(List.of(ScanCallback.SCAN_FAILED_SCANNING_TOO_FREQUENTLY + " 25000"), errors);
        assertEquals("err 25000", events.list.get(events.list.size() - 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        manager.startScan(0, BleConfig.UUID_SERVER_AILINK);
        assertEquals("start", events.list.get(events.list.size() - 1));
        assertEquals(1, errors.size());
    }
}
