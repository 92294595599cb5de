/*
 * Shows the devices the caller passes in and lets the user switch the current device or go add a
 * new one. start packs the list as a parcelable extra, which onCreate reads back into a
 * SelectDeviceAdapter. A tap compares the item with the current device id, read once at creation.
 * Choosing a different device that is not a bike tail light stops BLE scanning, disconnects
 * everything, stores that device as current and clears its cached scooter data before routing to
 * the main screen. Every tap closes this screen.
 */
package com.normevik.elink.activity.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callatro.businesslib.DeviceBindUtils;
import com.callatro.businesslib.ScooterSingleHelper;
import com.solretro.smartscooter.BaseActivity;
import com.solretro.smartscooter.R;
import com.normevik.bluetoothlib.AILinkBleManager;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;

import java.util.ArrayList;

public class SelectDeviceActivity extends BaseActivity {
    private static final String EXTRA_DEVICE_LIST = "EXTRA_DEVICE_LIST";

    private ImageView iv_back;
    private TextView tv_add_device;
    private RecyclerView rv_device;
    private SelectDeviceAdapter selectDeviceAdapter;

    public static void start(Context context, ArrayList<SelectDeviceItem> deviceList) {
        Intent intent = new Intent(context, SelectDeviceActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_DEVICE_LIST, deviceList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scooter_select_device);
        iv_back = findViewById(R.id.iv_back);
        tv_add_device = findViewById(R.id.tv_add_device);
        rv_device = findViewById(R.id.rv_device);
        rv_device.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(iv_back);

        // Read once here and captured by the click listener, so a change made elsewhere while this
        // screen is open is not seen.
        long currentDeviceId = SP.getInstance().getCurrentDeviceId();
        ArrayList<SelectDeviceItem> deviceList = getIntent().getParcelableArrayListExtra(EXTRA_DEVICE_LIST);
        // A missing extra becomes an empty list, so the adapter never receives null.
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }
        selectDeviceAdapter = new SelectDeviceAdapter(this, deviceList, new SelectDeviceAdapter.OnItemClickListener() {
            @Override
            public void onItem(SelectDeviceItem deviceItem) {
                // Tapping the device that is already current only closes the screen.
                if (deviceItem.getDeviceId() != currentDeviceId) {
                    //如果是车尾灯不操作
                    if(!DeviceBindUtils.isBikeTailLight(deviceItem.getType())){
                        // Scanning and all connections stop before the new id is saved, and any
                        // cached scooter data for that id is cleared.
                        AILinkBleManager.getInstance().stopScan();
                        AILinkBleManager.getInstance().disconnectAll();
                        SP.getInstance().saveCurrentDeviceId(deviceItem.getDeviceId());
                        ScooterSingleHelper.getInstance().clearData(deviceItem.getDeviceId());
                    }
                    // Tail lights still navigate, but the stored current device stays unchanged.
                    toMainActivity(deviceItem);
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
                // The picker closes after the add-device screen is requested, so returning from it
                // does not land here.
                ARouter.getInstance().build("/app/AddDeviceActivity").navigation();
                finish();
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ScreenUtil.applyBottomSafeArea(findViewById(R.id.root_select_device));
    }

    private void toMainActivity(SelectDeviceItem deviceItem) {
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the routed activity to the
        // front with this intent instead of stacking a new one. device_id and deviceType travel as
        // extras.
        ARouter.getInstance().build("/app/MainActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withLong("device_id", deviceItem.getDeviceId())
                .withInt("deviceType", deviceItem.getType())
                .navigation();
    }
}
