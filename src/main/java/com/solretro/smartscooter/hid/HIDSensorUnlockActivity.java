/*
 * Lets the user switch the scooter's HID sensor unlock on or off and adjust its foot sensor, seat
 * cushion sensor and step distance. Current values live in ScooterSingleHelper, which caches the
 * last status the device reported through onHIDStatus. Every switch or seek bar change sends a
 * full setHIDStatus command built from that cache plus the one changed value, and the device's
 * reply redraws the screen. Turning HID on first shows a confirm dialog, then either opens
 * directly or starts a pairing flow. A 30-second HIDE_LOADING message resets the switch if no
 * reply comes, and a local broadcast keeps the not-connected overlay in step.
 */
package com.solretro.smartscooter.hid;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callatro.businesslib.ScooterSingleHelper;
import com.callatro.businesslib.SkateboardDevice;
import com.solretro.deviceshare.service.IDeviceShareService;
import com.solretro.smartscooter.BaseActivity;
import com.solretro.smartscooter.R;
import com.solretro.view.NormalTipsDialog;
import com.solretro.view.RoundSeekBar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.normevik.bluetoothlib.AILinkBleManager;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.config.BroadcastConfig;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.utils.LoadingDialogUtil;
import com.normevik.modulebase.utils.ScreenUtil;

import java.util.Set;

/**
 * Serves as listener for the three switches, the device notifications and the round seek bar.
 * Detaching and re-attaching "this" as listener is how code-driven updates keep from echoing
 * commands back to the device.
 */
public class HIDSensorUnlockActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, SkateboardDevice.onNotifyDataDevice, RoundSeekBar.CallBack {
    /**
     * Message code for the loading timeout. It is posted with a 30 000 ms delay when the user
     * confirms opening HID, and removed whenever a status or bind result arrives.
     */
    public static final int HIDE_LOADING = 0x12d;
    private SwitchMaterial switchHid, switchFootSensor, switchSeatCushionSensor;
    private View viewNotConnected;
    private RoundSeekBar seekbarDistance;
    private TextView tvBleDistanceCalibration;
    private ImageView imgBack;
    private CardView cardFootSensor, cardSeatCushionSensor;
    private ConstraintLayout clSubParamSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hid_sensor_unlock);
        // initView must run before initData, because initData's initBottomViewStatus writes to the
        // switches and cards found here.
        initView();
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(imgBack);
        initData();
        registerConnectBroadcast();
        loadingDialogUtil = new LoadingDialogUtil(getSupportFragmentManager());
    }


    private void initView() {
        imgBack = findViewById(R.id.iv_back);
        imgBack.setOnClickListener(view -> finish());

        viewNotConnected = findViewById(R.id.view_no_connect);
        // Taps on the not-connected overlay only show a connect prompt. isConnectView hides the
        // overlay once this device reports connected.
        viewNotConnected.setOnClickListener(view -> MyToast.makeText(this, getString(R.string.electric_scooter_pls_connect_dev), Toast.LENGTH_SHORT));

        clSubParamSetting = findViewById(R.id.cl_sub_param_setting);
        cardFootSensor = findViewById(R.id.card_foot_sensor);
        cardSeatCushionSensor = findViewById(R.id.card_seat_cushion_sensor);
        switchHid = findViewById(R.id.sw_hid);
        switchFootSensor = findViewById(R.id.sw_foot_sensor);
        switchSeatCushionSensor = findViewById(R.id.sw_seat_cushion_sensor);
        seekbarDistance = findViewById(R.id.seekbar_distance);
        // Range 0–100. onHIDStatus writes the device's sensitivity straight into this bar, and
        // onStopTrackingTouch sends the progress back unchanged.
        seekbarDistance.setMax(100);
        tvBleDistanceCalibration = findViewById(R.id.tv_ble_distance_calibration);
        // The service is looked up by ARouter path. When it is null, the calibration text keeps
        // its layout default, but the click below still navigates.
        IDeviceShareService deviceShareService = ((IDeviceShareService)  ARouter.getInstance().build("/deviceShare/service").navigation());
        if (deviceShareService != null) {
            tvBleDistanceCalibration.setText(deviceShareService.getBleDistanceCalibrationText(this));
        }
        // deviceId is read at click time, so it carries the value set by initData, not the -1 it
        // holds while initView runs.
        tvBleDistanceCalibration.setOnClickListener(view ->
                ARouter.getInstance().build("/deviceShare/distanceCalibration").withLong("device_id", deviceId).navigation());
    }

    private LoadingDialogUtil loadingDialogUtil;
    /**
     * Bound to the main looper so that handleMessage can touch views.
     */
    private MyHandler myHandler = new MyHandler(Looper.getMainLooper());

    private void initData() {
        // Falls back to -1 when the extra is missing. If no device is found, the method stops
        // here, so the switches never get listeners and no status query is sent.
        deviceId = getIntent().getLongExtra("device_id", -1);
        mDevice = DBHelper.getInstance().findDevice(deviceId);
        if (mDevice == null) return;
        mMac = mDevice.getMac();
        appUserId = mDevice.getAppUserId();
        // Draws the screen from the cached switch state first, then asks the device for fresh
        // values. The reply lands in onHIDStatus, which draws again.
        initBottomViewStatus(ScooterSingleHelper.getInstance().isOpenHIDSwitch());
        getHIDStatus();
    }

    /**
     * Registers this activity for notifications before sending the query, so the reply reaches
     * onHIDStatus or onClassicBluetoothStatus. Does nothing while there is no SkateboardDevice
     * instance.
     */
    private void getHIDStatus() {
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setOnNotifyDataDevice(this);
            SkateboardDevice.getInstance().getHIDStatus();
        }
    }

    /**
     * Listeners are detached while setChecked runs so that syncing the UI does not fire
     * onCheckedChanged. A fired listener would send commands or open the confirm dialog. With
     * status true, each sensor card shows only if this device supports it. With false, all
     * sub-settings are hidden. All listeners, including the seek bar callback, are attached again
     * at the end.
     */
    private void initBottomViewStatus(boolean status) {
        switchHid.setOnCheckedChangeListener(null);
        switchFootSensor.setOnCheckedChangeListener(null);
        switchSeatCushionSensor.setOnCheckedChangeListener(null);
        if (status) {
            boolean isSupportFootSensor = ScooterSingleHelper.getInstance().isSupportFootSensor(mDevice.getDeviceId());
            boolean isSupportSeatCushionSensor = ScooterSingleHelper.getInstance().isSupportSeatCushionSensor(mDevice.getDeviceId());

            clSubParamSetting.setVisibility(View.VISIBLE);

            cardFootSensor.setVisibility(isSupportFootSensor ? View.VISIBLE : View.GONE);
            cardSeatCushionSensor.setVisibility(isSupportSeatCushionSensor ? View.VISIBLE : View.GONE);

            switchHid.setChecked(true);
            switchFootSensor.setChecked(ScooterSingleHelper.getInstance().isOpenFootSensorSwitch());
            switchSeatCushionSensor.setChecked(ScooterSingleHelper.getInstance().isOpenSeatCushionSensorSwitch());
            boolean isSupportDistanceCalibration = ScooterSingleHelper.getInstance().getSupportConfig(mDevice.getDeviceId()).isSupportBleDistanceCalibration();
            tvBleDistanceCalibration.setVisibility(isSupportDistanceCalibration ? View.VISIBLE : View.GONE);
        } else {
            switchHid.setChecked(false);

            clSubParamSetting.setVisibility(View.GONE);
            cardFootSensor.setVisibility(View.GONE);
            cardSeatCushionSensor.setVisibility(View.GONE);

            tvBleDistanceCalibration.setVisibility(View.GONE);
        }
        switchHid.setOnCheckedChangeListener(this);
        switchFootSensor.setOnCheckedChangeListener(this);
        switchSeatCushionSensor.setOnCheckedChangeListener(this);
        seekbarDistance.setCallBack(this);
    }

    private long deviceId = -1L;
    private long appUserId;
    private Device mDevice;
    private String mMac;
    private boolean mConnect;
    /**
     * Created lazily in requestPairing for the first MAC it is given, reused after that, and
     * released in onDestroy.
     */
    private BleBondHelper bleBondHelper;


    private void registerConnectBroadcast() {
        IntentFilter connectFilter = new IntentFilter();
        connectFilter.addAction(BroadcastConfig.DEVICE_CONNECT_STATUS);
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, connectFilter);
    }

    @Override
    public void onHIDStatus(int status, int switchPermission, int sensitivity, int footStatus, int seatStatus) {
        // Caches the five reported values before redrawing, so initBottomViewStatus and later
        // commands use the device's state. For example, footStatus reported off leaves the foot
        // switch unchecked after the redraw.
        ScooterSingleHelper.getInstance().setHIDStatus(status, switchPermission, sensitivity, footStatus, seatStatus);
        initBottomViewStatus(ScooterSingleHelper.getInstance().isOpenHIDSwitch());
        seekbarDistance.setProgress(sensitivity);
        // Any status reply ends the loading state and cancels the 30 s timeout.
        loadingDialogUtil.dismissLoading();
        myHandler.removeMessages(HIDE_LOADING);
    }

    @Override
    public void onClassicBluetoothStatus(int result, int status) {
        // result 0 with status 1 moves on to binding for appUserId. It returns without dismissing,
        // so loading and the timeout keep running until the next result.
        if (result == 0x00 && status == 0x01) {
            SkateboardDevice.getInstance().setBinging(appUserId);
            return;
        } else if (result == 0x01) {
            // Unchecking here happens with the listener attached, so onCheckedChanged runs
            // closeHID and an off command is sent too.
            if (status == 0x00) { // 绑定失败
                MyToast.makeText(this, "绑定失败", Toast.LENGTH_SHORT);
                switchHid.setChecked(false);
            } else if (status == 0x01) {
                // Bind succeeded, so the device is queried again. The reply goes to onHIDStatus,
                // which redraws the screen.
                SkateboardDevice.getInstance().getHIDStatus();
            }
            // Reached only when result is 1. Any other result value leaves loading and the timeout
            // untouched.
            loadingDialogUtil.dismissLoading();
            myHandler.removeMessages(HIDE_LOADING);
        }
    }

    /**
     * 连接监听广播
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // mConnect is updated for every broadcast, but the overlay changes only when device_id
            // matches this screen's device.
            mConnect = intent.getBooleanExtra(BroadcastConfig.DEVICE_CONNECT_STATUS, false);
            long dId = intent.getLongExtra("device_id", -1);
            if (dId != -1 && mDevice != null && dId == mDevice.getDeviceId()) {
                isConnectView(mConnect);
            }
        }
    };

    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public void onStartTrackingTouch(RoundSeekBar seekBar) {

    }

    /**
     * Only releasing the bar sends a command, so one drag sends one command. The progress goes
     * into the argument that other calls fill with getHIDSensitivity, and HID stays on with both
     * cached sensor flags.
     */
    @Override
    public void onStopTrackingTouch(RoundSeekBar seekBar) {
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setHIDStatus(true, seekBar.getProgress(), ScooterSingleHelper.getInstance().isOpenFootSensorSwitch(), ScooterSingleHelper.getInstance().isOpenSeatCushionSensorSwitch());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // Switches are told apart by view id. Any other button is ignored.
        if (id == R.id.sw_hid) {
            openHIDSensor(isChecked);
        } else if (id == R.id.sw_foot_sensor) {
            openFootSensor(isChecked);
        } else if (id == R.id.sw_seat_cushion_sensor) {
            openCushionSensor(isChecked);
        }
    }

    /**
     * Turning on needs user confirmation. Turning off applies at once.
     */
    private void openHIDSensor(boolean open) {
        if (open) {
            showOpenHidDialog();
        } else {
            closeHID();
        }
    }

    private void openFootSensor(boolean status) {
        switchFootSensor.setOnCheckedChangeListener(null);
        if (SkateboardDevice.getInstance() != null) {
            // Only the foot flag comes from the switch. Sensitivity and the seat flag come from
            // the cache. The switch shows the user's choice until the next onHIDStatus redraw.
            SkateboardDevice.getInstance().setHIDStatus(true, ScooterSingleHelper.getInstance().getHIDSensitivity(),
                    status, ScooterSingleHelper.getInstance().isOpenSeatCushionSensorSwitch());
        }
        switchFootSensor.setOnCheckedChangeListener(this);
    }

    private void openCushionSensor(boolean status) {
        switchSeatCushionSensor.setOnCheckedChangeListener(null);
        if (SkateboardDevice.getInstance() != null) {
            // Mirror of openFootSensor: only the seat flag changes and the rest is taken from the
            // cache.
            SkateboardDevice.getInstance().setHIDStatus(true, ScooterSingleHelper.getInstance().getHIDSensitivity(),
                    ScooterSingleHelper.getInstance().isOpenFootSensorSwitch(), status);
        }
        switchSeatCushionSensor.setOnCheckedChangeListener(this);
    }

    private void showOpenHidDialog() {
        if (SkateboardDevice.getInstance() == null) {
            // With no device instance, the switch is reverted with its listener detached, so no
            // close command is sent.
            setHidSwitchFalse(false);
            MyToast.makeText(this, R.string.electric_scooter_unconnect, Toast.LENGTH_SHORT);
            return;
        }
        HintDataDialogFragment.newInstance()
                .setTitle(" ")
                .setContent(getString(R.string.electric_scooter_hid_open_tips) + "\n", true, ContextCompat.getColor(this, com.normevik.modulebase.R.color.blackTextColor))
                .setOk(getResources().getString(com.normevik.modulebase.R.string.ok_bt), 0)
                .setCancel(getResources().getString(com.normevik.modulebase.R.string.cancel_bt), ContextCompat.getColor(this, com.normevik.modulebase.R.color.publicWarningRed))
                .setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                    @Override
                    public void tvSucceedListener(View view) {
                        // showLoading gets 30, matching the 30 s timeout. If no reply arrives by
                        // then, MyHandler reverts the switch.
                        loadingDialogUtil.showLoading(30);
                        myHandler.sendEmptyMessageDelayed(HIDE_LOADING, 30 * 1000);
                        // openHID runs only when already bound with permission. Every other branch
                        // leaves loading up until a reply or the timeout.
                        if (hasHIDPermission()) {
                            openHID();
                        }
                    }

                    @Override
                    public void tvCancelListener(View view) {
                        // The listener is still attached, so cancelling also runs closeHID and
                        // sends an off command.
                        switchHid.setChecked(false);
                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * Returns true only when bound and permission is OK. Bound without permission shows a toast.
     * Unbound: if the phone already has a bonded device with this MAC (case-insensitive), it
     * offers to delete that pairing. Otherwise it sends the pairing command and starts bonding two
     * seconds later. With no manager or adapter, nothing happens and the timeout takes over.
     */
    private boolean hasHIDPermission() {
        if (ScooterSingleHelper.getInstance().isHIDBind()) {
            if (ScooterSingleHelper.getInstance().isHIDPermissionOK()) {
                return true;
            }
            showUnbindDialog();
        } else {
            if (AILinkBleManager.getInstance() != null && AILinkBleManager.getInstance().getBluetoothAdapter() != null) {
                Set<BluetoothDevice> bondedDeviceSet = AILinkBleManager.getInstance().getBluetoothAdapter().getBondedDevices();
                for (BluetoothDevice device : bondedDeviceSet) {
                    if (mMac.equalsIgnoreCase(device.getAddress())) {
                        showDeletePairDialog(device);
                        return false;
                    }
                }
                // 发送配对指令
                SkateboardDevice.getInstance().setPairing(appUserId);
                // Posted on myHandler so that removeCallbacksAndMessages(null) in onDestroy
                // cancels a pending bond start.
                myHandler.postDelayed(() -> {
                    requestPairing(mMac);
                }, 2 * 1000);
            }
        }
        return false;
    }

    private void showUnbindDialog() {
        MyToast.makeText(this, "请先在设备上清除HID感应配置", Toast.LENGTH_SHORT);
    }

    private void showDeletePairDialog(BluetoothDevice bondedDevice) {
        NormalTipsDialog.Companion.newInstance()
                .setContent(getString(R.string.electric_scooter_hid_pair_invalid), true)
                .setOk(getString(com.normevik.modulebase.R.string.ok_bt), 0)
                .setCancel(getString(com.normevik.modulebase.R.string.cancel_bt), 0)
                // 设置监听
                .setOnDialogListener(new NormalTipsDialog.OnDialogListener() {
                    @Override
                    public void onOkClick() {
                        // After the old bond is removed, the switch is reverted, so the user must
                        // turn it on again to start fresh pairing.
                        ClassicBluetoothServer.removeBond(bondedDevice);
                        setHidSwitchFalse(false);
                    }

                    @Override
                    public void onCancelClick() {
                        setHidSwitchFalse(false);
                        dismissLoading();
                    }
                }).show(getSupportFragmentManager());
    }


    /**
     * Despite the name, the argument sets the checked state. Every caller here passes false. The
     * listener is detached so that reverting sends no command.
     */
    private void setHidSwitchFalse(boolean status) {
        switchHid.setOnCheckedChangeListener(null);
        switchHid.setChecked(status);
        switchHid.setOnCheckedChangeListener(this);
    }

    /**
     * The helper is initialised with the first MAC only. Later calls reuse it and just start
     * bonding again.
     */
    private void requestPairing(String mac) {
        if (bleBondHelper == null) {
            bleBondHelper = new BleBondHelper();
            bleBondHelper.init(this, mac);
        }
        bleBondHelper.startBond();
    }

    private void openHID() {
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setHIDStatus(true, ScooterSingleHelper.getInstance().getHIDSensitivity(),
                    ScooterSingleHelper.getInstance().isOpenFootSensorSwitch(), ScooterSingleHelper.getInstance().isOpenSeatCushionSensorSwitch());
        }
        // Shows the enabled layout at once, without waiting for the device to confirm.
        initBottomViewStatus(true);
    }

    private void closeHID() {
        // The sub-settings are hidden before the off command is sent. The cached sensitivity and
        // sensor flags go along unchanged.
        initBottomViewStatus(false);
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setHIDStatus(false, ScooterSingleHelper.getInstance().getHIDSensitivity(),
                    ScooterSingleHelper.getInstance().isOpenFootSensorSwitch(), ScooterSingleHelper.getInstance().isOpenSeatCushionSensorSwitch());
        }
    }

    private void isConnectView(boolean connect) {
        mConnect = connect;
        if (mConnect) {
            viewNotConnected.setVisibility(View.GONE);
            // Reconnecting triggers a fresh status query so the switches match the device.
            getHIDStatus();
            dismissLoading();
        } else {
            viewNotConnected.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared before the screen beneath resumes and registers itself again, so the singleton no
        // longer points at this activity.
        if (SkateboardDevice.getInstance() != null)
            SkateboardDevice.getInstance().setOnNotifyDataDevice(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears both a pending timeout and a pending pairing start, so neither runs after the
        // activity is gone.
        myHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        if (bleBondHelper != null)
            bleBondHelper.onDestroy();
    }

    /**
     * A non-static inner class, so it can reach the activity's fields and views.
     */
    public class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // On timeout, the HID switch is reverted silently, then the device is queried again so
            // the screen reflects its actual state.
            if (msg.what == HIDE_LOADING) {
                if (loadingDialogUtil != null) {
                    setHidSwitchFalse(false);
                    getHIDStatus();
                }
            }
        }
    }
}
