/*
 * The library's BLE service: it scans (filtered by service UUID, with a timeout), connects and
 * keeps devices by MAC, follows the adapter switching on and off, and reports all of it to one
 * OnCallbackBle on the main thread. AILinkBleManager binds it for the app's screens; a service of
 * the app (the code-table service) extends it.
 * Scanning: Android ignores an app's sixth scan start within 30 s, so a start that would be one
 * too many is not made and onScanErr(SCAN_FAILED_SCANNING_TOO_FREQUENTLY, wait) tells how long to
 * wait; a scan the system fails is reported as onScanErr(errorCode, 3000). A scanned device is
 * reported when its advertisement has manufacturer data with cid/vid/pid (BleValueBean) and that
 * model is licensed (AILinkSDK).
 */
package com.normevik.bluetoothlib.server;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.SystemClock;

import com.normevik.bluetoothlib.AILinkSDK;
import com.normevik.bluetoothlib.bean.BleValueBean;
import com.normevik.bluetoothlib.device.BleDevice;
import com.normevik.bluetoothlib.listener.OnCallbackBle;
import com.normevik.bluetoothlib.utils.BleLog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ELinkBleServer extends Service {

    private static final String TAG = "ELinkBleServer";
    private static final int SCAN_STARTS_PER_WINDOW = 5;
    private static final long SCAN_WINDOW_MILLIS = 30_000;
    private static final long SCAN_FAILED_RETRY_MILLIS = 3_000;
    private static final OnCallbackBle NO_CALLBACK = new OnCallbackBle() {
    };

    /** The context the service works in; subclasses may swap it for a localised one. */
    protected Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    private OnCallbackBle mOnCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Every link, keyed by upper-case MAC. */
    private final Map<String, BleDevice> mDevices = new LinkedHashMap<>();
    /** The links whose services are found. */
    private final Set<String> mReady = new HashSet<>();
    private final ArrayDeque<Long> mScanStarts = new ArrayDeque<>();
    private boolean mScanning;

    public class BluetoothBinder extends Binder {
        public ELinkBleServer getServer() {
            return ELinkBleServer.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = manager == null ? null : manager.getAdapter();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mStateReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mStateReceiver, filter);
        }
        AILinkSDK.getInstance().setInitOk(mBluetoothAdapter != null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new BluetoothBinder();
    }

    @Override
    public void onDestroy() {
        stopScan();
        disconnectAll();
        unregisterReceiver(mStateReceiver);
        super.onDestroy();
    }

    public void setOnCallback(OnCallbackBle onCallback) {
        mOnCallback = onCallback;
    }

    private OnCallbackBle callback() {
        return mOnCallback != null ? mOnCallback : NO_CALLBACK;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    public void stopForeground() {
        stopForeground(STOP_FOREGROUND_REMOVE);
    }

    // ---- scanning ----

    /**
     * @param timeOut  milliseconds until onScanTimeOut; 0 or less scans until stopScan
     * @param scanMode ScanSettings.SCAN_MODE_*
     * @param uuids    service UUIDs; a device advertising any of them is seen (none: every device)
     */
    public void scanLeDevice(long timeOut, int scanMode, UUID... uuids) {
        stopScan();
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        while (!mScanStarts.isEmpty() && now - mScanStarts.peekFirst() >= SCAN_WINDOW_MILLIS) {
            mScanStarts.pollFirst();
        }
        if (mScanStarts.size() >= SCAN_STARTS_PER_WINDOW) {
            callback().onScanErr(ScanCallback.SCAN_FAILED_SCANNING_TOO_FREQUENTLY, SCAN_WINDOW_MILLIS - (now - mScanStarts.peekFirst()));
            return;
        }
        BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }
        List<ScanFilter> filters = new ArrayList<>();
        for (UUID uuid : uuids) {
            filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
        }
        mScanStarts.addLast(now);
        mScanning = true;
        scanner.startScan(filters.isEmpty() ? null : filters, new ScanSettings.Builder().setScanMode(scanMode).build(), mScanCallback);
        callback().onStartScan();
        if (timeOut > 0) {
            mHandler.postDelayed(mScanTimeout, timeOut);
        }
    }

    public void stopScan() {
        mHandler.removeCallbacks(mScanTimeout);
        if (!mScanning) {
            return;
        }
        mScanning = false;
        BluetoothLeScanner scanner = mBluetoothAdapter.isEnabled() ? mBluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanner != null) {
            scanner.stopScan(mScanCallback);
        }
    }

    private final Runnable mScanTimeout = () -> {
        stopScan();
        callback().onScanTimeOut();
    };

    private void onScanResult(ScanResult result) {
        if (!mScanning) {
            return;
        }
        ScanRecord record = result.getScanRecord();
        byte[] data = record == null ? null : getManufacturerData(record.getBytes());
        if (data == null || data.length < BleValueBean.MIN_MANUFACTURER_DATA) {
            return;
        }
        BleValueBean bean = new BleValueBean(result.getDevice().getAddress(), record.getDeviceName(), result.getRssi(), data);
        if (AILinkSDK.getInstance().isLicensed(bean.getCid(), bean.getVid(), bean.getPid())) {
            callback().onScanning(bean);
        }
    }

    /**
     * The data of the first manufacturer-specific structure (type 0xFF) of a raw advertisement,
     * company bytes included; null when there is none. A structure is a length byte (0 ends the
     * advertisement), a type byte and length - 1 data bytes; a structure running past the end is
     * not read.
     */
    static byte[] getManufacturerData(byte[] advertisement) {
        int i = 0;
        while (advertisement != null && i < advertisement.length) {
            int length = advertisement[i] & 0xFF;
            if (length == 0 || i + length >= advertisement.length) {
                return null;
            }
            if ((advertisement[i + 1] & 0xFF) == 0xFF) {
                return Arrays.copyOfRange(advertisement, i + 2, i + 1 + length);
            }
            i += length + 1;
        }
        return null;
    }

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            mHandler.post(() -> ELinkBleServer.this.onScanResult(result));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            mHandler.post(() -> {
                BleLog.e(TAG, "scan failed: " + errorCode);
                mScanning = false;
                mHandler.removeCallbacks(mScanTimeout);
                callback().onScanErr(errorCode, SCAN_FAILED_RETRY_MILLIS);
            });
        }
    };

    // ---- connections ----

    /** Connects a licensed device; anything else is reported at once as disconnected with DISCONNECT_BY_APP. */
    public void connectDevice(BleValueBean bleValueBean) {
        String key = key(bleValueBean.getMac());
        if (mDevices.containsKey(key)) {
            return;
        }
        if (!AILinkSDK.getInstance().isLicensed(bleValueBean.getCid(), bleValueBean.getVid(), bleValueBean.getPid())
                || mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            BleLog.w(TAG, "not connecting " + bleValueBean.getMac() + ": unlicensed model or Bluetooth off");
            callback().onDisConnected(bleValueBean.getMac(), OnCallbackBle.DISCONNECT_BY_APP);
            return;
        }
        BleDevice device = new BleDevice(bleValueBean, mLinkListener);
        mDevices.put(key, device);
        callback().onConnecting(bleValueBean.getMac());
        device.connect(this, mBluetoothAdapter.getRemoteDevice(key));
    }

    /** The device with this MAC (any letter case) once its services are found, else null. */
    public BleDevice getBleDevice(String mac) {
        String key = key(mac);
        return mReady.contains(key) ? mDevices.get(key) : null;
    }

    public void disconnect(String mac) {
        BleDevice device = mDevices.get(key(mac));
        if (device != null) {
            device.disconnect();
        }
    }

    public void disconnectAll() {
        for (BleDevice device : new ArrayList<>(mDevices.values())) {
            device.disconnect();
        }
    }

    private static String key(String mac) {
        return mac == null ? "" : mac.toUpperCase(Locale.ROOT);
    }

    private final BleDevice.OnLinkListener mLinkListener = new BleDevice.OnLinkListener() {
        @Override
        public void onConnectionSuccess(BleDevice device) {
            callback().onConnectionSuccess(device.getBleValueBean().getMac());
        }

        @Override
        public void onServicesReady(BleDevice device) {
            mReady.add(key(device.getBleValueBean().getMac()));
            callback().onServicesDiscovered(device.getBleValueBean().getMac());
        }

        @Override
        public void onDisconnected(BleDevice device, int code) {
            String key = key(device.getBleValueBean().getMac());
            if (mDevices.get(key) == device) {
                mDevices.remove(key);
                mReady.remove(key);
                callback().onDisConnected(device.getBleValueBean().getMac(), code);
            }
        }
    };

    private final BroadcastReceiver mStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_ON) {
                callback().bleOpen();
            } else if (state == BluetoothAdapter.STATE_OFF) {
                mScanning = false;
                mHandler.removeCallbacks(mScanTimeout);
                callback().bleClose();
                disconnectAll();
            }
        }
    };
}
