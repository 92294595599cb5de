/*
 * Base class for activities that use BLE. onCreate asks the AILinkBleManager singleton to
 * initialise and passes its success or failure callback to the abstract onServiceSuccess or
 * onServiceErr hooks that subclasses supply. The scan and connect helpers forward to the same
 * singleton and do nothing when getInstance() returns null. On SDK 35 and later, after creation,
 * system bar insets are applied to the first child of the content view.
 */
package com.normevik.mbluetoothlib;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.solretro.view.BackNavigation;
import com.solretro.view.SystemBarInsets;
import com.normevik.bluetoothlib.AILinkBleManager;
import com.normevik.bluetoothlib.bean.BleValueBean;
import com.normevik.bluetoothlib.config.BleConfig;
import com.normevik.bluetoothlib.utils.BleLog;

import java.util.UUID;

public abstract class BleBaseActivity extends AppCompatActivity {

    private static String TAG = BleBaseActivity.class.getCanonicalName();

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The content root has no child if the subclass never called setContentView, and
        // getChildAt(0) would then return null, so the count is checked before calling
        // applyToPage.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewGroup content = findViewById(android.R.id.content);
            if (content.getChildCount() > 0) {
                SystemBarInsets.applyToPage(content.getChildAt(0), false);
            }
        }
    }

    /**
     * Registers the given Runnable with BackNavigation for this activity; it is final, so
     * subclasses cannot change how the back action is wired.
     */
    protected final void setBackAction(Runnable actoin) {
        BackNavigation.setAction(this, actoin);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // 绑定后台服务
        bindService();
    }

    /**
     * 开始扫描
     */
    protected void startScanBle(long time) {
        // Passes BleConfig.UUID_SERVER_AILINK as the UUID argument; the overload below takes UUIDs
        // chosen by the caller instead.
        if (AILinkBleManager.getInstance() != null) {
            AILinkBleManager.getInstance().startScan(time, BleConfig.UUID_SERVER_AILINK);
        }
    }

    protected void startScanBle(long time, UUID... uuids) {
        if (AILinkBleManager.getInstance() != null) {
            AILinkBleManager.getInstance().startScan(time, uuids);
        }
    }

    /**
     * 停止扫描
     */
    protected void stopScanBle() {
        if (AILinkBleManager.getInstance() != null) {
            AILinkBleManager.getInstance().stopScan();
        }
    }

    /**
     * 连接蓝牙
     *
     * @param bleBean 蓝牙设备
     */
    protected void connectBle(BleValueBean bleBean) {
        if (AILinkBleManager.getInstance() != null) {
            AILinkBleManager.getInstance().stopScan();//连接设备前把扫描停止掉
            AILinkBleManager.getInstance().connectDevice(bleBean);
        }
    }


    /**
     * 绑定服务
     */
    private void bindService() {
        //连接后台服务
        BleLog.i(TAG, "绑定服务");
        // Unlike the scan helpers, this calls getInstance() with no null check; results reach
        // subclasses only through the abstract hooks.
        AILinkBleManager.getInstance().init(this, new AILinkBleManager.onInitListener() {
            @Override
            public void onInitSuccess() {
                onServiceSuccess();
            }

            @Override
            public void onInitFailure() {
                BleLog.e(TAG, "服务与界面连接断开");
                onServiceErr();
            }
        });
    }

    /**
     * 解绑服务
     */
    private void unbindService() {
        // Subclass cleanup in unbindServices runs before disconnectAll drops the manager's
        // connections.
        unbindServices();
        AILinkBleManager.getInstance().disconnectAll();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    //服务初始化成功
    public abstract void onServiceSuccess();

    public abstract void unbindServices();

    //服务初始化异常
    public abstract void onServiceErr();

}
