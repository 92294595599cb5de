/*
 * Lists the user's saved devices with the current one first, and lets the user switch devices or
 * add a new one. The list is built in onCreate: the current device comes from the saved current
 * device id, followed by the other saved devices of the known types. Picking a different device
 * stops BLE activity, stores the new id, clears that device's cached helper data and reopens the
 * main screen. Picking the current device only closes the screen.
 */
package com.solretro.smartscooter.scanDevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callatro.businesslib.ScooterSingleHelper;
import com.solretro.smartscooter.BaseActivity;
import com.solretro.smartscooter.R;
import com.solretro.smartscooter.scanDevice.adapter.SelectDeviceAdapter;
import com.normevik.bluetoothlib.AILinkBleManager;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.config.DeviceConfig;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 选择设备
 *
 */
@Deprecated
public class SelectDeviceActivity extends BaseActivity {

    private RecyclerView rv_device;
    private ImageView iv_back;
    private TextView tv_add_device;
    private List<Device> deviceList;
    private SelectDeviceAdapter selectDeviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scooter_select_device);

        iv_back = findViewById(R.id.iv_back);
        tv_add_device = findViewById(R.id.tv_add_device);
        rv_device = findViewById(R.id.rv_device);
        rv_device.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(iv_back);

        long deviceId = SP.getInstance().getCurrentDeviceId();
        deviceList = new ArrayList<>();
        // The current device always sits at index 0. The query on the next line excludes that id,
        // so it does not appear twice.
        deviceList.add(DBHelper.getInstance().findDevice(deviceId));
        List<Device> deviceList1 = DBHelper.getInstance().findDeviceNoEqualDeviceId(deviceId, DeviceConfig.getDeviceMap());
        deviceList.addAll(deviceList1);
        selectDeviceAdapter = new SelectDeviceAdapter(this, deviceList, new SelectDeviceAdapter.OnItemClickListener() {
            @Override
            public void onItem(Device device) {
                // Compares against the id read when the screen was created. Tapping the device
                // already in use skips the switch and only closes the screen.
                if (device.getDeviceId() != deviceId) {
                    // Scanning stops and every link drops before the id changes, so no connection
                    // to the old device carries over into the reopened main screen.
                    AILinkBleManager.getInstance().stopScan();
                    AILinkBleManager.getInstance().disconnectAll();
                    SP.getInstance().saveCurrentDeviceId(device.getDeviceId());
                    // Clears the helper's cached data for the newly chosen id before the main
                    // screen loads it.
                    ScooterSingleHelper.getInstance().clearData(device.getDeviceId());
                    toMainActivity();
                }
                finish();
            }
        });
        rv_device.setAdapter(selectDeviceAdapter);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_add_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing opens the add-device screen by path. This list closes, so returning from
                // that screen does not show an outdated list.
                ARouter.getInstance().build("/app/AddDeviceActivity").navigation();
                finish();
            }
        });

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs in onPostCreate so that the root view from setContentView already exists when the
        // bottom inset is applied.
        ScreenUtil.applyBottomSafeArea(findViewById(R.id.root_select_device));
    }

    private void toMainActivity() {
        // CLEAR_TOP removes the screens above an existing main activity, so the main screen
        // restarts with the new current device id.
        ARouter.getInstance().build("/app/MainActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

}
