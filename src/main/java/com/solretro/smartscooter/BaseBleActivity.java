/*
 * Base for screens that talk to the scooter over Bluetooth. It resolves the current device from
 * the stored device id and the database into deviceId, mDevice, mMac and isExistDevice, then hands
 * control to subclass hooks in a fixed order. onCreate calls getLayout and findView, then does the
 * device lookup and super.onCreate, then calls data and viewAddListen, so those two hooks can read
 * the device fields. onNewIntent repeats the lookup. Messages posted to mHandler reach
 * uiHandlerMessage, and initPermissions leads to onPermissionsOk, which starts a scan.
 */
package com.solretro.smartscooter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.callatro.businesslib.SPScooter;
import com.solretro.modulepermission.permission.CheckBluetoothPermissionUtils;
import com.solretro.modulepermission.permission.OnPermissionListener;
import com.normevik.bluetoothlib.AILinkBleManager;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.mbluetoothlib.BleBaseActivity;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.LanguageUtils;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;

import java.lang.ref.WeakReference;

public abstract class BaseBleActivity extends BleBaseActivity {
    protected int Theme_color;
    protected long deviceId;
    public int languageId;
    protected Device mDevice;
    /**
     * onCreate keeps this placeholder when it finds no device, while onNewIntent sets it to an
     * empty string instead.
     */
    protected String mMac = "00:00:00:00:00:00";
    /**
     * Passed to startScanBle in onPermissionsOk; it stays 0 unless a subclass assigns it.
     */
    protected long mTimeOut = 0;
    protected Handler mHandler = new MyHandler(this);
    protected boolean isExistDevice = false;

    protected abstract void data();

    protected abstract void findView();

    protected abstract int getLayout();

    protected abstract void uiHandlerMessage(Message message);

    protected abstract void viewAddListen();

    /**
     * Holds the activity only weakly, so queued messages do not keep a finished activity in
     * memory; a message that arrives after the activity is collected is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<BaseBleActivity> mActivity;

        MyHandler(BaseBleActivity baseBleActivity) {
            this.mActivity = new WeakReference<>(baseBleActivity);
        }

        @Override
        public void handleMessage(Message message) {
            if (this.mActivity.get() == null) {
                return;
            }
            this.mActivity.get().uiHandlerMessage(message);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A value of -1 means there is no current device, and then all device fields are cleared.
        long currentDeviceId = SP.getInstance().getCurrentDeviceId();
        this.deviceId = currentDeviceId;
        if (currentDeviceId != -1) {
            Device findDevice = DBHelper.getInstance().findDevice(this.deviceId);
            this.mDevice = findDevice;
            // When the record is gone, mMac keeps whatever value it had before.
            if (findDevice == null) {
                // Stored device id no longer exists in the database
                this.isExistDevice = false;
                return;
            }
            this.isExistDevice = true;
            SPScooter.getInstance().setDeviceId(this.deviceId);
            this.mMac = findDevice.getMac();
            return;
        }
        this.isExistDevice = false;
        this.mDevice = null;
        this.mMac = "";
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Runs before onCreate, so languageId is already set when subclasses build their views.
        this.languageId = SP.getInstance().getLanguageId();
        super.attachBaseContext(LanguageUtils.setDefaultLanguage(context, this.languageId));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        setRequestedOrientation(1);
        this.Theme_color = getResources().getColor(com.normevik.modulebase.R.color.public_white);
        // The layout must be set before findView so the subclass can look up its views.
        setContentView(getLayout());
        ScreenUtil.hideStateBar(getWindow());
        findView();
        this.deviceId = SP.getInstance().getCurrentDeviceId();
        if (this.deviceId != -1) {
            // isExistDevice is set true first and reset below if the database has no record for
            // the id.
            this.isExistDevice = true;
            Device findDevice = DBHelper.getInstance().findDevice(this.deviceId);
            this.mDevice = findDevice;
            if (findDevice != null) {
                SPScooter.getInstance().setDeviceId(this.deviceId);
                this.mMac = this.mDevice.getMac();
            } else {
                this.isExistDevice = false;
            }
        } else {
            this.isExistDevice = false;
        }
        super.onCreate(bundle);
        // Runs after the device fields are resolved, so data and viewAddListen can rely on mDevice
        // and mMac.
        data();
        viewAddListen();
    }

    public void changstatusBar(int i) {
        Window window = getWindow();
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(i + Color.argb(221, 0, 0, 0));
    }

    protected void initPermissions() {
        // Only the success callback is handled, so if permissions are refused no scan starts.
        new CheckBluetoothPermissionUtils(this).checkPermissions(new OnPermissionListener() {
            @Override
            public void onPermissionsSuccess(String[] strArr) {
                BaseBleActivity.this.onPermissionsOk();
            }
        });
    }

    protected void onPermissionsOk() {
        L.i("权限正常,开始连接设备");
        // The scan is skipped when the Bluetooth manager has no instance.
        if (AILinkBleManager.getInstance() != null) {
            startScanBle(this.mTimeOut);
        }
    }
}
