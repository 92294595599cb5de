/*
 * Finds nearby scooter devices over Bluetooth, lists the ones not yet added, and opens the connect
 * screen for the one the user taps. Once the BLE service is ready, the listeners are registered
 * and a delayed SCAN message asks for permissions. The permission callback then starts a 30-second
 * scan, and each timeout schedules another scan 5 seconds later. Scan results pass onFilter first,
 * then onScanning. onScanning records each new MAC in bleValueBeanMap and fetches its display info
 * asynchronously, which fills the list shown by the adapter. Tapping an item stops scanning and
 * clears pending handler messages before ConnectDeviceActivity starts; its return restarts the
 * scan.
 */
package com.solretro.smartscooter.scanDevice;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.net.zalvotia.modulecustomize.CustomizeInfoUtils;

import com.callatro.businesslib.DeviceBindUtils;
import com.callatro.businesslib.ScanDevicesBean;
import com.solretro.smartscooter.BaseBleActivity;
import com.solretro.smartscooter.R;
import com.solretro.smartscooter.ScooterMainActivity;
import com.solretro.smartscooter.scanDevice.adapter.ScanDeviceAdapter;
import com.normevik.bluetoothlib.AILinkBleManager;
import com.normevik.bluetoothlib.bean.BleValueBean;
import com.normevik.bluetoothlib.config.BleConfig;
import com.normevik.bluetoothlib.listener.OnCallbackBle;
import com.normevik.bluetoothlib.listener.OnScanFilterListener;
import com.normevik.greendaolib.bean.CustomizeInfo;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.config.DeviceConfig;
import com.normevik.modulebase.dialog.HintDataDialog;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.utils.GlideShowImgUtil;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;
import com.normevik.modulebase.widget.WaterWaveView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:
 * 搜索蓝牙
 *
 */
@Deprecated
public class ScanDeviceActivity extends BaseBleActivity implements OnCallbackBle, OnScanFilterListener {

    /**
     * 连接返回
     */
    private final static int REQUEST_CONNECT = 100;

    /**
     * 扫描
     */
    private final int SCAN = 1;
    private WaterWaveView waterWaveView;
    private RecyclerView rv_scan;
    private ImageView iv_back,iv_scan_anim;
    private ScanDeviceAdapter scanDeviceAdapter;
    /**
     * Backs the adapter. An item is appended only when its customize-info request finishes, so the
     * list follows callback order rather than scan order.
     */
    private List<ScanDevicesBean> scanDevicesBeanList;
    /**
     * 已添加的设备
     */
    private List<Device> addedList;
    /**
     * Keyed by MAC. It stops the same device from being listed twice, and isNeedToast reads it for
     * the latest advertisement of a listed device. It is created in onServiceSuccess before the
     * scan listeners are registered.
     */
    private Map<String, BleValueBean> bleValueBeanMap;// 扫描记录
    private long appUserId;
    private String token;

    /**
     * Built on the first Bluetooth-off event and reused for later ones.
     */
    private HintDataDialog bleOpenDialog;


    @Override
    protected int getLayout() {
        return R.layout.activity_scooter_scan_device;
    }

    @Override
    protected void findView() {
        iv_scan_anim = findViewById(R.id.iv_scan_anim);

        rv_scan = findViewById(R.id.rv_scan);
        iv_back = findViewById(R.id.iv_back);
        waterWaveView = findViewById(R.id.waterWaveView);
        rv_scan.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // When the layout has no wave view, the frame animation on iv_scan_anim is used instead.
        // This assumes its drawable is an AnimationDrawable.
        if(waterWaveView == null){
            AnimationDrawable dra = (AnimationDrawable) iv_scan_anim.getDrawable();
            dra.start();
        }

        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(iv_back);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from ConnectDeviceActivity restarts scanning with the base class timeout,
        // whatever the result code. Scanning was stopped before that screen was launched.
        switch (requestCode) {
            case REQUEST_CONNECT:
                startScanBle(mTimeOut);
                break;
        }
    }

    @Override
    protected void viewAddListen() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iv_scan_anim != null){
                    iv_scan_anim.clearAnimation();
                }

                // Clearing the task makes the main screen the only activity left. The system back
                // key, by contrast, only finishes this screen.
                Intent intent = new Intent(ScanDeviceActivity.this, ScooterMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                if(waterWaveView!=null){
                    waterWaveView.stop();
                }
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {

        if(iv_scan_anim != null){
            iv_scan_anim.clearAnimation();
        }
        if(waterWaveView!=null){
            waterWaveView.stop();
        }
        finish();
    }

    @Override
    protected void data() {
        appUserId = SP.getInstance().getAppUserId();
        token = SP.getInstance().getToken();
        // Devices already saved for the known device types. onFilter uses them to hide devices the
        // user has already added.
        addedList = DBHelper.getInstance().findDeviceNew(DeviceConfig.getDeviceMap());
        scanDevicesBeanList = new ArrayList<>();
        scanDeviceAdapter = new ScanDeviceAdapter(this, scanDevicesBeanList, new ScanDeviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                ScanDevicesBean scanDevicesBean = scanDevicesBeanList.get(pos);
                // A device that fails the advertisement status check is not opened, and scanning
                // keeps running.
                if (isNeedToast(scanDevicesBean)) {
                    Toast.makeText(ScanDeviceActivity.this, R.string.electric_scooter_need_device_confirm, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Scanning stops, links are dropped, and queued SCAN messages are removed, so no
                // delayed rescan starts while the connect screen is open.
                stopScanBle();
                AILinkBleManager.getInstance().disconnectAll();
                mHandler.removeCallbacksAndMessages(null);
                Intent intent = new Intent();
                intent.setClass(ScanDeviceActivity.this, ConnectDeviceActivity.class);
                intent.putExtra("Info", scanDevicesBean);
                startActivityForResult(intent, REQUEST_CONNECT);

            }
        });
        rv_scan.setAdapter(scanDeviceAdapter);

        if(waterWaveView != null){
            waterWaveView.setStyle(Paint.Style.FILL_AND_STROKE);
            waterWaveView.setDuration(3000L);
            waterWaveView.setSpeed(800);
            waterWaveView.setMaxRadius(180);
            waterWaveView.setColor(getResources().getColor(com.normevik.modulebase.R.color.lightGrayTextColor));
            waterWaveView.start();
        }

    }

    @Override
    protected void uiHandlerMessage(Message msg) {

        // SCAN does not scan directly. It goes through the permission check, which calls
        // onPermissionsOk when permissions are granted.
        switch (msg.what) {
            case SCAN:
                initPermissions();
                break;
            default:
                break;

        }
    }

    @Override
    public void onServiceSuccess() {
        bleValueBeanMap = new HashMap<>();
        AILinkBleManager.getInstance().setOnCallbackBle(this);
        AILinkBleManager.getInstance().setOnScanFilterListener(this);
        // The 300 ms delay sends the first scan through the handler. The scan timeout path uses
        // the same message.
        mHandler.sendEmptyMessageDelayed(SCAN, 300);
    }

    @Override
    protected void onPermissionsOk() {
        if(AILinkBleManager.getInstance() != null){
            // Scans for 30 seconds, limited to the AILink service UUID. When it times out,
            // onScanTimeOut queues the next round.
            startScanBle(30000L, BleConfig.UUID_SERVER_AILINK);
        }

    }

    @Override
    public void bleClose() {
        requestOpenBle();

    }

    @Override
    public void bleOpen() {
        // When Bluetooth comes back on, the permission check runs again so that scanning restarts.
        initPermissions();
    }

    @Override
    public void onServiceErr() {

    }

    @Override
    public void unbindServices() {
        if (AILinkBleManager.getInstance() != null) {
            stopScanBle();
        }
    }

    @Override
    public boolean onFilter(BleValueBean mBleValueBean) {
        // Only CIDs accepted by isAllToAdd pass, and a MAC already in addedList is rejected. The
        // match ignores case, so "aa:bb" and "AA:BB" count as the same device.
        if (DeviceConfig.isAllToAdd(mBleValueBean.getCid())) {
            for (int i = 0; i < addedList.size(); i++) {
                if (mBleValueBean.getMac().equalsIgnoreCase(addedList.get(i).getMac())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    @Override
    public void onScanning(BleValueBean mBleValueBean) {
        // A MAC is recorded only when it is first accepted. A device rejected by isIgnoreDevice is
        // left out of the map, so its later advertisements are checked again and can still be
        // listed.
        if (!bleValueBeanMap.containsKey(mBleValueBean.getMac())) {
            if (!isIgnoreDevice(mBleValueBean)) {
                bleValueBeanMap.put(mBleValueBean.getMac(), mBleValueBean);
                ScanDevicesBean itemEntity = new ScanDevicesBean();
                String deviceName = DeviceTypeUtils.getDeviceBindName(this, mBleValueBean.getCid());
                itemEntity.setDeviceName(deviceName);
                itemEntity.setMac(mBleValueBean.getMac());
                itemEntity.setType(mBleValueBean.getCid());
                itemEntity.setPid(mBleValueBean.getPid());
                itemEntity.setVid(mBleValueBean.getVid());
                itemEntity.setBledb(mBleValueBean.getRssi());
                itemEntity.setBleName(mBleValueBean.getName());
                // The item reaches the list only inside the callback. Until then the MAC is
                // already in the map, so repeated advertisements do not start a second request.
                getCustomizeInfo(itemEntity);
            }
        } else if(DeviceBindUtils.isSmartElectric(mBleValueBean.getCid())){
            //为了获得最新bleValueBean的厂商数据
            bleValueBeanMap.put(mBleValueBean.getMac(), mBleValueBean);
        }

    }

    @Override
    public void onScanTimeOut() {
        // Waits 5 seconds after each timeout and then runs the permission and scan path again, so
        // scanning repeats for as long as the screen stays open.
        mHandler.sendEmptyMessageDelayed(SCAN, 5000);
    }

    /**
     * Applies only to smart-electric CIDs. A status byte at index 14 equal to 1 hides the device.
     * When the data is shorter than 15 bytes, status stays 0 and the device is shown.
     */
    private boolean isIgnoreDevice(BleValueBean mBleValueBean) {
        if (DeviceBindUtils.isSmartElectric(mBleValueBean.getCid())) {
            int status = 0;
            if (mBleValueBean.getManufacturerData().length >= 15) {
                status = mBleValueBean.getManufacturerData()[14];
            }
            if (status == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for a smart-electric device with a recorded advertisement whose index-14
     * byte is not 2. Data shorter than 15 bytes gives status 0, which returns true. A device with
     * no recorded bean returns false.
     */
    private boolean isNeedToast(ScanDevicesBean scanDevicesBean) {
        if (DeviceBindUtils.isSmartElectric(scanDevicesBean.getType())) {
            BleValueBean bleValueBean = bleValueBeanMap.get(scanDevicesBean.getMac());
            if (bleValueBean != null) {
                int status = 0;
                if (bleValueBean.getManufacturerData().length >= 15) {
                    status = bleValueBean.getManufacturerData()[14];
                }
                if (status != 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The request is keyed by CID, VID and PID together with the saved user id and token. The item
     * keeps the default name set in onScanning until a result replaces it.
     */
    private void getCustomizeInfo(ScanDevicesBean scanDevicesBean) {
        CustomizeInfoUtils.getInstance(this).getCustomizeInfo(appUserId, token, scanDevicesBean.getType(), scanDevicesBean.getVid(), scanDevicesBean.getPid(), true, new CustomizeInfoUtils.onCustomizeInfoListener() {
            @Override
            public void onSuccess(CustomizeInfo info) {
                scanDevicesBean.setIconurl(info.getIcon());
                scanDevicesBean.setBigIconUrl(info.getBindIcon());
                scanDevicesBean.setDeviceName(CustomizeInfoUtils.getInstance(ScanDeviceActivity.this).getDeviceBindNameByClient(info.getCid(), info.getName()));
                // On success the icon URLs and client-specific name are filled in before the item
                // is added. Both images are preloaded so the list and later screens can show them.
                scanDevicesBeanList.add(scanDevicesBean);
                GlideShowImgUtil.prestrain(ScanDeviceActivity.this, info.getIcon());
                GlideShowImgUtil.prestrain(ScanDeviceActivity.this, info.getBindIcon());
                if(scanDeviceAdapter != null) {
                    scanDeviceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure() {
                // When the request fails, the item is still listed, with the default name and no
                // icons.
                scanDevicesBeanList.add(scanDevicesBean);
                scanDeviceAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 请求打开蓝牙
     */
    private void requestOpenBle() {
        if ( bleOpenDialog == null) {
            bleOpenDialog = new HintDataDialog(this,
                    null,
                    getResources().getString(com.normevik.modulebase.R.string.bluetooth_off_tips_txt),
                    true,
                    getResources().getString(com.normevik.modulebase.R.string.cancel_bt),
                    getResources().getString(com.normevik.modulebase.R.string.turn_on_bt_txt),
                    new HintDataDialog.DialogListener() {
                        @Override
                        public void tvSucceedListener(View v) {
                            // Only starts the system enable request. Scanning resumes through
                            // bleOpen once the adapter turns on.
                            Intent enable = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivity(enable);
                        }

                        @Override
                        public void tvCancelListener(View v) {

                        }
                    }, getResources().getColor(com.normevik.modulebase.R.color.lightGrayTextColor), getResources().getColor(com.normevik.modulebase.R.color.public_white));
            bleOpenDialog.setBottom(true);
            bleOpenDialog.show();
        }
        bleOpenDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the manager's BLE callbacks so the singleton does not
        // keep calling a destroyed screen.
        if (AILinkBleManager.getInstance() != null) {
            AILinkBleManager.getInstance().removeOnCallbackBle(this);
        }
    }

}
