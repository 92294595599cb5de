/*
 * Test-side host wiring for the BLE library. Robolectric does not create a service that the app
 * binds; serve() creates it (onCreate) and hands its onBind binder to every bindService of it, as
 * Android would. install() serves the library's ELinkBleServer and switches on the stand-in devices
 * of -Ddevices: a comma-separated list of cid[:vid:pid][@MAC], e.g. -Ddevices=119,81:1:2@C0:00:00:00:00:51
 * (vid and pid default to 1, the MAC to C0:00:00:00:HH:LL of the cid); a device speaks the
 * protocol StandInBleDevice.PROTOCOLS holds for its cid, else its MCU stays silent.
 */
package com.normevik.elink.host;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.normevik.bluetoothlib.server.ELinkBleServer;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

public class BleHost {

    public static <T extends Service> T serve(Application app, Class<T> type) {
        Intent intent = new Intent(app, type);
        T service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
        return service;
    }

    public static List<StandInBleDevice> install(Application app, String devices) {
        serve(app, ELinkBleServer.class);
        List<StandInBleDevice> list = new ArrayList<>();
        for (String spec : devices.split(",")) {
            if (spec.isBlank()) {
                continue;
            }
            String[] macSplit = spec.trim().split("@");
            String[] ids = macSplit[0].split(":");
            int cid = Integer.parseInt(ids[0]);
            int vid = ids.length > 2 ? Integer.parseInt(ids[1]) : 1;
            int pid = ids.length > 2 ? Integer.parseInt(ids[2]) : 1;
            String mac = macSplit.length > 1 ? macSplit[1].toUpperCase(Locale.ROOT)
                    : String.format("C0:00:00:00:%02X:%02X", (cid >> 8) & 0xFF, cid & 0xFF);
            StandInBleDevice device = new StandInBleDevice(mac, cid, vid, pid);
            if (StandInBleDevice.PROTOCOLS.containsKey(cid)) {
                device.protocol(StandInBleDevice.PROTOCOLS.get(cid).get());
            }
            list.add(device.switchOn());
            System.out.println("Stand-in BLE device " + mac + " cid " + cid + " vid " + vid + " pid " + pid);
        }
        return list;
    }
}
