/*
 * Test-side host wiring for the BLE library. Robolectric does not create a service that the app
 * binds; serve() creates it (onCreate) and hands its onBind binder to every bindService of it, as
 * Android would; for the start command and the add-device test, Services does so for each service of
 * the app that is started or bound (ELinkBleServer, ElinkCodeTableService, ...). install() switches
 * on the stand-in devices of -Ddevices: a comma-separated list of cid[:vid:pid][@MAC], e.g.
 * -Ddevices=119,81:1:2@C0:00:00:00:00:51
 * (vid and pid default to 1, the MAC to C0:00:00:00:HH:LL of the cid); a device speaks the
 * protocol StandInBleDevice.PROTOCOLS holds for its cid, else its MCU stays silent.
 */
package com.normevik.elink.host;

import android.app.Application;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import static org.robolectric.Shadows.shadowOf;

public class BleHost {

    public static <T extends Service> T serve(Application app, Class<T> type) {
        Intent intent = new Intent(app, type);
        T service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
        return service;
    }

    /**
     * The start command's service host (a shadow of AppLauncher): a service of the app is created
     * once, when it is first started or bound; each startService hands it onStartCommand on the main
     * looper, and the first bindService of an intent takes its onBind binder to every bind of it.
     */
    @Implements(Instrumentation.class)
    public static class Services extends ShadowInstrumentation {
        private final Map<ComponentName, Service> running = new HashMap<>();
        private final Set<Intent.FilterComparison> bound = new HashSet<>();
        private int startId;

        @Override
        protected ComponentName startService(Intent intent) {
            Service service = service(intent);
            if (service != null) {
                int id = ++startId;
                new Handler(Looper.getMainLooper()).post(() -> service.onStartCommand(intent, 0, id));
            }
            return super.startService(intent);
        }

        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            bind(intent);
            return super.bindService(intent, connection, flags);
        }

        @Override
        protected boolean bindService(Intent intent, int flags, Executor executor, ServiceConnection connection) {
            bind(intent);
            return super.bindService(intent, flags, executor, connection);
        }

        private void bind(Intent intent) {
            Service service = service(intent);
            if (service != null && bound.add(new Intent.FilterComparison(intent))) {
                ComponentName name = new ComponentName(service, service.getClass());
                shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
            }
        }

        /** The running service the intent names, created if it is not yet; null for another app's. */
        private Service service(Intent intent) {
            Application app = RuntimeEnvironment.getApplication();
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null || !app.getPackageName().equals(info.serviceInfo.packageName)) {
                return null;
            }
            ComponentName name = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            if (!running.containsKey(name)) {
                try {
                    Class<? extends Service> type = Class.forName(name.getClassName()).asSubclass(Service.class);
                    running.put(name, Robolectric.buildService(type, intent).create().get());
                    System.out.println("Created service " + name.getClassName());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            return running.get(name);
        }
    }

    public static List<StandInBleDevice> install(Application app, String devices) {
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
