/*
 * The app screens' door to the BLE library: init binds the library's service (ELinkBleServer)
 * once for the whole app and reports onInitSuccess when it is bound (at once if it is already),
 * onInitFailure when binding fails. Scans, connections and devices are the service's; its events
 * go to every registered OnCallbackBle, scanned devices only when the OnScanFilterListener (if
 * any) keeps them. Before the service is bound the calls do nothing and getBleDevice is null.
 */
package com.normevik.bluetoothlib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.normevik.bluetoothlib.bean.BleValueBean;
import com.normevik.bluetoothlib.device.BleDevice;
import com.normevik.bluetoothlib.listener.OnCallbackBle;
import com.normevik.bluetoothlib.listener.OnScanFilterListener;
import com.normevik.bluetoothlib.server.ELinkBleServer;
import com.normevik.bluetoothlib.utils.BleLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AILinkBleManager {

    private static final String TAG = "AILinkBleManager";
    private static AILinkBleManager sInstance;

    public interface onInitListener {
        void onInitSuccess();

        void onInitFailure();
    }

    private Context mContext;
    private ELinkBleServer mServer;
    private boolean mBinding;
    private final List<onInitListener> mInitListeners = new ArrayList<>();
    private final List<OnCallbackBle> mCallbacks = new CopyOnWriteArrayList<>();
    private OnScanFilterListener mOnScanFilterListener;

    public static synchronized AILinkBleManager getInstance() {
        if (sInstance == null) {
            sInstance = new AILinkBleManager();
        }
        return sInstance;
    }

    public void init(Context context, onInitListener listener) {
        mContext = context.getApplicationContext();
        if (mServer != null) {
            listener.onInitSuccess();
            return;
        }
        mInitListeners.add(listener);
        if (!mBinding) {
            mBinding = mContext.bindService(new Intent(mContext, ELinkBleServer.class), mConnection, Context.BIND_AUTO_CREATE);
            if (!mBinding) {
                initFailed();
            }
        }
    }

    private void initFailed() {
        BleLog.e(TAG, "BLE service not bound");
        List<onInitListener> listeners = new ArrayList<>(mInitListeners);
        mInitListeners.clear();
        for (onInitListener listener : listeners) {
            listener.onInitFailure();
        }
    }

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBinding = false;
            if (!(service instanceof ELinkBleServer.BluetoothBinder)) {
                mContext.unbindService(this);
                initFailed();
                return;
            }
            mServer = ((ELinkBleServer.BluetoothBinder) service).getServer();
            mServer.setOnCallback(mDispatcher);
            List<onInitListener> listeners = new ArrayList<>(mInitListeners);
            mInitListeners.clear();
            for (onInitListener listener : listeners) {
                listener.onInitSuccess();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mServer = null;
            initFailed();
        }
    };

    public void setOnCallbackBle(OnCallbackBle onCallbackBle) {
        if (onCallbackBle != null && !mCallbacks.contains(onCallbackBle)) {
            mCallbacks.add(onCallbackBle);
        }
    }

    public void removeOnCallbackBle(OnCallbackBle onCallbackBle) {
        mCallbacks.remove(onCallbackBle);
    }

    public void setOnScanFilterListener(OnScanFilterListener onScanFilterListener) {
        mOnScanFilterListener = onScanFilterListener;
    }

    /** Scans in low-latency mode for devices advertising any of the UUIDs. */
    public void startScan(long timeOut, UUID... uuids) {
        if (mServer != null) {
            mServer.scanLeDevice(timeOut, ScanSettings.SCAN_MODE_LOW_LATENCY, uuids);
        }
    }

    public void stopScan() {
        if (mServer != null) {
            mServer.stopScan();
        }
    }

    public void connectDevice(BleValueBean bleValueBean) {
        if (mServer != null) {
            mServer.connectDevice(bleValueBean);
        }
    }

    public void disconnect(String mac) {
        if (mServer != null) {
            mServer.disconnect(mac);
        }
    }

    public void disconnectAll() {
        if (mServer != null) {
            mServer.disconnectAll();
        }
    }

    public BleDevice getBleDevice(String mac) {
        return mServer == null ? null : mServer.getBleDevice(mac);
    }

    public BluetoothAdapter getBluetoothAdapter() {
        if (mServer != null) {
            return mServer.getBluetoothAdapter();
        }
        BluetoothManager manager = mContext == null ? null : (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    /** Hands the service's events to every registered callback. */
    private final OnCallbackBle mDispatcher = new OnCallbackBle() {
        @Override
        public void onStartScan() {
            for (OnCallbackBle callback : mCallbacks) {
                callback.onStartScan();
            }
        }

        @Override
        public void onScanning(BleValueBean data) {
            if (mOnScanFilterListener != null && !mOnScanFilterListener.onFilter(data)) {
                return;
            }
            for (OnCallbackBle callback : mCallbacks) {
                callback.onScanning(data);
            }
        }

        @Override
        public void onScanTimeOut() {
            for (OnCallbackBle callback : mCallbacks) {
                callback.onScanTimeOut();
            }
        }

        @Override
        public void onScanErr(int type, long time) {
            for (OnCallbackBle callback : mCallbacks) {
                callback.onScanErr(type, time);
            }
        }

        @Override
        public void onConnecting(String mac) {
            for (OnCallbackBle callback : mCallbacks) {
                callback.onConnecting(mac);
            }
        }

        @Override
        public void onConnectionSuccess(String mac) {
            for (OnCallbackBle callback : mCallbacks) {
                callback.onConnectionSuccess(mac);
            }
        }

        @Override
        public void onServicesDiscovered(String mac) {
            for (OnCallbackBle callback : mCallbacks) {
                callback.onServicesDiscovered(mac);
            }
        }

        @Override
        public void onDisConnected(String mac, int code) {
            for (OnCallbackBle callback : mCallbacks) {
                callback.onDisConnected(mac, code);
            }
        }

        @Override
        public void bleOpen() {
            for (OnCallbackBle callback : mCallbacks) {
                callback.bleOpen();
            }
        }

        @Override
        public void bleClose() {
            for (OnCallbackBle callback : mCallbacks) {
                callback.bleClose();
            }
        }
    };
}
