/*
 * Shows details of the current scooter: meter and controller firmware versions with update
 * markers, the MAC address, and a battery table. Cached values from SPScooter fill the screen in
 * onResume. Live battery detail arrives through onDeviceDetail after readControllerVoltage is
 * requested, and only for devices whose support config allows it. A local broadcast toggles the
 * not-connected overlay and asks for battery data again on reconnect. Tapping a version row opens
 * OtaHeaderActivity for that part, and a successful result closes this screen as well.
 */
package com.solretro.smartscooter.Setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callatro.businesslib.SPScooter;
import com.callatro.businesslib.ScooterSingleHelper;
import com.callatro.businesslib.SkateboardDevice;
import com.solretro.smartscooter.Ota.OtaHeaderActivity;
import com.solretro.smartscooter.R;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.BaseLanguageActivity;
import com.normevik.modulebase.config.BroadcastConfig;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;

import java.util.Locale;

public class AboutDeviceActivity extends BaseLanguageActivity implements SkateboardDevice.onNotifyDataDevice,View.OnClickListener {
    private TextView tv_body_temp_value,tv_device_version_value,tv_controller_version_value,tv_mac_value
            ,tv_device_version_tip,tv_device_version,tv_controller_version,tv_controller_version_tip,tv_body_temp
            ,tv_mac;
    private ImageView iv_back;
    /**
     * These are the defaults until onResume reads the stored versions. A stored controller version
     * equal to NULL_DATA hides the whole controller row.
     */
    String versionS="--";
    String controllerVersion="--";
    public static final String NULL_DATA="--";
    private RecyclerView rvBatteryInfo;
    private BatteryInfoAdapter batteryInfoAdapter;
    private int battery;
    /**
     * Keys into batteryInfoArray. The adapter shows rows in ascending key order, so these numbers
     * fix the order of the rows rather than their exact positions.
     */
    private static final int BATTERY_REMAINING_PERCENTAGE = 0;
    private static final int BATTERY_REMAINING_BATTERY = 1;
    private static final int BATTERY_VOLTAGE = 2;
    private static final int BATTERY_ELECTRIC_CURRENT = 3;
    private static final int BATTERY_POWER = 4;
    private static final int BATTERY_TEMPERATURE = 5;
    private static final int BATTERY_SERIAL_NO = 6;
    private static final int BATTERY_DESIGN_CAPACITY = 7;
    private static final int BATTERY_RATED_VOLTAGE = 8;

    /**
     * The same instance is handed to BatteryInfoAdapter. Rows are added here, and the adapter
     * reads from this array.
     */
    private SparseArray<BatteryItemInfo> batteryInfoArray = new SparseArray<>();
    private View v_no_connect;
    private Device mDevice;
    /**
     * Counts taps on the MAC label. The fifth tap shows vid, cid and pid and resets the count to
     * zero.
     */
    private int clickNum=0;
    private ActivityResultLauncher<Intent> otaResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scooter_about_device);
        tv_device_version_value=findViewById(R.id.tv_device_version_value);
        tv_device_version=findViewById(R.id.tv_device_version);
        tv_mac_value=findViewById(R.id.tv_mac_value);
        tv_mac=findViewById(R.id.tv_mac);
        tv_body_temp_value=findViewById(R.id.tv_body_temp_value);
        iv_back=findViewById(R.id.iv_back);
        tv_device_version_tip=findViewById(R.id.tv_device_version_tip);
        tv_controller_version_value=findViewById(R.id.tv_controller_version_value);
        tv_controller_version=findViewById(R.id.tv_controller_version);
        tv_controller_version_tip=findViewById(R.id.tv_controller_version_tip);
        tv_body_temp=findViewById(R.id.tv_body_temp);
        rvBatteryInfo = findViewById(R.id.rv_battery_info);

        ScreenUtil.hideStateBar(getWindow());
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(iv_back);
        v_no_connect=findViewById(R.id.v_no_connect);
        v_no_connect.setOnClickListener(this);

        iv_back.setOnClickListener(this);
        tv_device_version_value.setOnClickListener(this);
        tv_device_version.setOnClickListener(this);
        tv_controller_version_value.setOnClickListener(this);
        tv_controller_version.setOnClickListener(this);
        tv_mac.setOnClickListener(this);

        initData();
        // Registered during onCreate, as the Activity Result API requires before the activity
        // starts. A RESULT_OK from the OTA screen finishes this activity too.
        otaResultLauncher= registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), scanResult -> {
            if (scanResult == null) return;
            if (RESULT_OK == scanResult.getResultCode()) {
                finish();
            }
        });
        // Registered here and unregistered in onDestroy, so connection changes are heard for the
        // activity's whole life, including while it is paused.
        IntentFilter filter =  new IntentFilter(BroadcastConfig.DEVICE_CONNECT_STATUS);
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);


    }

    private void initData() {

        // mDevice is loaded once here, and onResume, the receiver and onClick all read it
        // afterwards.
        mDevice = DBHelper.getInstance().findDevice(SP.getInstance().getCurrentDeviceId());
        battery= SPScooter.getInstance().getBattery();
        // Only the percentage row exists at first. The other rows appear once onDeviceDetail
        // receives values.
        batteryInfoArray.append(BATTERY_REMAINING_PERCENTAGE,
                new BatteryItemInfo(getString(R.string.electric_scooter_remaining_percentage), battery + "%"));
        batteryInfoAdapter = new BatteryInfoAdapter(this, batteryInfoArray);
        rvBatteryInfo.setAdapter(batteryInfoAdapter);
        rvBatteryInfo.setLayoutManager(new LinearLayoutManager(this));
        getBatteryInfo();

    }

    /**
     * Registers this activity as the data listener before asking, so the reply reaches
     * onDeviceDetail. It runs at start and again after each reconnect.
     */
    private void getBatteryInfo() {
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setOnNotifyDataDevice(this);
            // Whether battery detail is requested depends on the per-device support config.
            // Without it, only the percentage row is shown.
            boolean supportBatteryInfo = ScooterSingleHelper.getInstance().getSupportConfig(mDevice.getDeviceId()).isSupportBatteryInfo();
            if(supportBatteryInfo){//获取控制器电压详细信息
                SkateboardDevice.getInstance().readControllerVoltage();
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (SPScooter.getInstance() == null)finish();
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setOnNotifyDataDevice(this);
        }

        versionS= SPScooter.getInstance().getCurrentMeterVersion();
        battery= SPScooter.getInstance().getBattery();
        controllerVersion= SPScooter.getInstance().getControllerVersion();

        // A stored meter update flag puts a red dot at the end of the tip label; otherwise the
        // drawable is cleared.
        if (SPScooter.getInstance().getUpdateStatus("meter")){
            tv_device_version_tip.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.scooter_bg_cir_red,0);
        }else {
            tv_device_version_tip.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        tv_device_version_value.setText(versionS);
        if (SPScooter.getInstance().getUpdateStatus("controller")){
            tv_controller_version_tip.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.scooter_bg_cir_red,0);
        }else {
            tv_controller_version_tip.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        if (NULL_DATA.equals(controllerVersion)){
            tv_controller_version_tip.setVisibility(View.GONE);
            tv_controller_version_value.setVisibility(View.GONE);
            tv_controller_version.setVisibility(View.GONE);
        }else {
            tv_controller_version_value.setText(controllerVersion);
        }

        tv_mac_value.setText(mDevice.getMac());
        // Notifying position 0 works because key 0 is the smallest key and so is always the first
        // row.
        batteryInfoArray.get(BATTERY_REMAINING_PERCENTAGE)
                .setValue(battery + "%");
        batteryInfoAdapter.notifyItemChanged(BATTERY_REMAINING_PERCENTAGE);
        // The body temperature row is always hidden on this screen.
        tv_body_temp.setVisibility(View.GONE);
        tv_body_temp_value.setVisibility(View.GONE);


    }
    //0：温度 1：电流 2：电压 3：电池容量 5：额定电压
    @Override
    public void onDeviceDetail(int temperature, int current, int voltages, int batteryCapacity, int single_voltages, int ratingVoltages) {
        // Nothing is added while the stored battery percentage is negative.
        if (battery < 0) {
            return;
        }
        // A value equal to its all-ones marker (0xFFFF, or 0xFF for temperature) is skipped, so
        // that row is never added. Remaining power is percentage times capacity divided by 100.0,
        // with the product computed in int first: battery 80 and capacity 5000 give 4000.0 mAh.
        if (batteryCapacity != 0xFFFF) {
            batteryInfoArray.append(BATTERY_REMAINING_BATTERY,
                    new BatteryItemInfo(getString(R.string.electric_scooter_remaining_power),
                            String.format(Locale.US, "%.1f%s", battery * batteryCapacity / 100.0f, "mAh")));
            batteryInfoArray.append(BATTERY_DESIGN_CAPACITY,
                    new BatteryItemInfo(getString(R.string.electric_scooter_total_capacity), String.format("%s"+"mAh", batteryCapacity)));
        }
        // Voltage and current are divided by 10, so 360 shows as 36.0V and 25 as 2.5A.
        if (voltages != 0xFFFF) {
            batteryInfoArray.append(BATTERY_VOLTAGE,
                    new BatteryItemInfo(getString(R.string.electric_scooter_voltage), voltages/10.0f + "V"));
        }
        if (current != 0xFFFF) {
            batteryInfoArray.append(BATTERY_ELECTRIC_CURRENT,
                    new BatteryItemInfo(getString(R.string.electric_scooter_current), current/10.0f+"A"));
        }
        if (temperature != 0xFF) {
            batteryInfoArray.append(BATTERY_TEMPERATURE,
                    new BatteryItemInfo(getString(R.string.electric_scooter_temperature), temperature + "℃"));
        }
        // Power needs both values. Since each is in tenths, their product is divided by 100: 25 *
        // 360 / 100.0 = 90.0w, which is 2.5A times 36.0V.
        if (current != 0xFFFF&&voltages != 0xFFFF) {
            batteryInfoArray.append(BATTERY_POWER,
                    new BatteryItemInfo(getString(R.string.electric_scooter_wattage),
                            String.format(Locale.US, "%.1f%s", current * voltages / 100.0f, "w")));
        }
        if (ratingVoltages != 0xFFFF) {
            batteryInfoArray.append(BATTERY_RATED_VOLTAGE,
                    new BatteryItemInfo(getString(R.string.electric_scooter_battery_rated_voltage), String.format("%sV", ratingVoltages)));

        }
        // Rows follow key order, so a skipped key moves later rows up, and the whole range is
        // refreshed. append with a key that already exists replaces its row, so repeated replies
        // update rows in place.
        batteryInfoAdapter.notifyDataSetChanged();

    }


    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Events for other devices, or with no device_id extra (which defaults to -1), are
            // ignored.
            boolean status = intent.getBooleanExtra(BroadcastConfig.DEVICE_CONNECT_STATUS, false);
            long deviceId=intent.getLongExtra("device_id",-1);
            if (deviceId==-1 || deviceId!=mDevice.getDeviceId()){
                return;
            }
            isConnectView(status);
        }
    };

    @Override
    public void onClick(View v) {
        if (R.id.iv_back==v.getId()){
            finish();
        }else if (R.id.tv_device_version_value==v.getId()||R.id.tv_device_version==v.getId()){
            Intent intent = new Intent(this, OtaHeaderActivity.class);
            intent.putExtra("OTA_KEY", "meter");
            otaResultLauncher.launch(intent);
        }else if (R.id.tv_controller_version_value==v.getId()||R.id.tv_controller_version==v.getId()){
            Intent intent = new Intent(this, OtaHeaderActivity.class);
            intent.putExtra("OTA_KEY","controller");
            otaResultLauncher.launch(intent);
        }else if (R.id.tv_mac==v.getId()){
            if (++clickNum>=5){
                MyToast.makeText(this,"vid="+mDevice.getVid()+" cid="+mDevice.getType()+" pid="+mDevice.getPid(),Toast.LENGTH_SHORT);
                clickNum=0;
            }
        }else if (R.id.v_no_connect==v.getId()){
            MyToast.makeText(AboutDeviceActivity.this,getString(R.string.electric_scooter_pls_connect_dev), Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * On reconnect, battery data is requested again and the overlay is removed. On disconnect, the
     * overlay covers the screen, and clicking it only shows a please-connect toast.
     */
    private void isConnectView(boolean status) {
        if (status){
            getBatteryInfo();
            v_no_connect.setVisibility(View.GONE);
        }else {
            v_no_connect.setVisibility(View.VISIBLE);
        }
    }
}
