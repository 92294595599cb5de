/*
 * Shared set-up of the BLE library tests: fresh library singletons, the library's service served
 * as Android would bind it, a licence for the stand-in models, connected stand-in devices, and
 * recorders for the library's callbacks.
 */
package com.normevik.bluetoothlib;

import android.app.Application;
import android.os.Looper;

import com.normevik.bluetoothlib.bean.AilinkLicenseBean;
import com.normevik.bluetoothlib.bean.BleValueBean;
import com.normevik.bluetoothlib.device.BaseBleDeviceData;
import com.normevik.bluetoothlib.device.BleDevice;
import com.normevik.bluetoothlib.listener.OnCallbackBle;
import com.normevik.bluetoothlib.server.ELinkBleServer;
import com.normevik.bluetoothlib.utils.BleStrUtils;
import com.normevik.elink.host.BleHost;
import com.normevik.elink.host.StandInBleDevice;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public abstract class BleTestSupport {

    protected Application app;
    protected final Events events = new Events();
    /** The device data made for each MAC when its services are found, as an app screen would. */
    protected final Map<String, Data> data = new HashMap<>();
    protected AILinkBleManager manager;

    @Before
    public void resetLibrary() throws Exception {
        for (Class<?> type : new Class<?>[]{AILinkBleManager.class, AILinkSDK.class}) {
            Field instance = type.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
    }

    /** Serves the library's service and initialises the manager the way the app's BLE screens do. */
    protected AILinkBleManager startManager() {
        BleHost.serve(app, ELinkBleServer.class);
        boolean[] ok = {false};
        AILinkBleManager.getInstance().init(app, new AILinkBleManager.onInitListener() {
            @Override
            public void onInitSuccess() {
                ok[0] = true;
            }

            @Override
            public void onInitFailure() {
            }
        });
        idle();
        assertTrue(ok[0]);
        manager = AILinkBleManager.getInstance();
        manager.setOnCallbackBle(events);
        return manager;
    }

    protected static void license(int cid, int vid, int pid) {
        AilinkLicenseBean licence = new AilinkLicenseBean();
        licence.setCid(cid);
        licence.setVid(vid);
        licence.setPid(pid);
        List<AilinkLicenseBean> list = new ArrayList<>(List.of(licence));
        AILinkSDK.getInstance().initLicense(list);
    }

    protected static StandInBleDevice device(String mac) {
        return new StandInBleDevice(mac, 119, 1, 1);
    }

    /** Connects a switched-on stand-in through the manager; returns its device data. */
    protected Data connect(StandInBleDevice device) {
        manager.connectDevice(new BleValueBean(device.mac, device.cid, device.vid, device.pid));
        idle();
        Data deviceData = data.get(device.mac);
        assertNotNull(deviceData);
        return deviceData;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records the callbacks as short strings and makes a Data for each device found ready. */
    protected class Events implements OnCallbackBle {
        public final List<String> list = new ArrayList<>();
        public final List<BleValueBean> found = new ArrayList<>();

        @Override
        public void onStartScan() {
            list.add("start");
        }

        @Override
        public void onScanning(BleValueBean bean) {
            list.add("found " + bean.getMac());
            found.add(bean);
        }

        @Override
        public void onScanTimeOut() {
            list.add("timeout");
        }

        @Override
        public void onScanErr(long time) {
            list.add("err " + time);
        }

        @Override
        public void onConnecting(String mac) {
            list.add("connecting " + mac);
        }

        @Override
        public void onConnectionSuccess(String mac) {
            list.add("connected " + mac);
        }

        @Override
        public void onServicesDiscovered(String mac) {
            list.add("discovered " + mac);
            data.put(mac, new Data(manager.getBleDevice(mac)));
        }

        @Override
        public void onDisConnected(String mac, int code) {
            list.add("disconnected " + mac + " " + code);
        }

        @Override
        public void bleOpen() {
            list.add("open");
        }

        @Override
        public void bleClose() {
            list.add("close");
        }
    }

    /** A device's protocol class that records what the link hands it. */
    protected static class Data extends BaseBleDeviceData {
        public final BleDevice bleDevice;
        public final List<String> list = new ArrayList<>();

        Data(BleDevice bleDevice) {
            super(bleDevice);
            this.bleDevice = bleDevice;
        }

        @Override
        public void onHandshake(boolean success) {
            list.add("handshake " + success);
        }

        @Override
        public void onDisConnected() {
            list.add("disconnected");
        }

        @Override
        public void onNotifyData(byte[] value, int maxByte) {
            list.add("notify " + BleStrUtils.byte2HexStr(value) + " max " + maxByte);
        }
    }
}
