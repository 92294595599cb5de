/*
 * Settings screen for one bound scooter or smart electric vehicle, identified by the "device_id"
 * extra and loaded from the local database. It reads cached modes from SPScooter, renders them,
 * and shows or hides rows according to the device's SupportConfigBean and the user's role (owner,
 * shared device or shared key). Commands go out through the SkateboardDevice singleton, and
 * replies come back through the notify interfaces this activity registers with it. A local
 * connection broadcast toggles the not-connected overlay and, on connect, queries live settings.
 * Rename and delete go through HTTP or the share view model, and then update the database and
 * local broadcasts.
 */
package com.solretro.smartscooter;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.net.zalvotia.modulecustomize.CustomizeLayoutUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callatro.businesslib.BleExtensionsKt;
import com.callatro.businesslib.DeviceBindUtils;
import com.callatro.businesslib.SPScooter;
import com.callatro.businesslib.ScooterSingleHelper;
import com.callatro.businesslib.ScooterUtils;
import com.callatro.businesslib.SkateboardDevice;
import com.callatro.businesslib.SupportConfigBean;
import com.solretro.deviceshare.service.IDeviceShareService;
import com.solretro.deviceshare.ui.share.ShareViewModel;
import com.solretro.deviceshare.util.ShareDeviceHelper;
import com.solretro.modulepermission.permission.CheckBluetoothPermissionUtils;
import com.solretro.smartscooter.Dialong.SelectDialog;
import com.solretro.smartscooter.Setting.AboutDeviceActivity;
import com.solretro.smartscooter.Setting.PwdSetting.ScooterPwdSettingActivity;
import com.solretro.smartscooter.Setting.ResetFactoryActivity;
import com.solretro.smartscooter.Setting.notification.NotificationSetActivity;
import com.solretro.smartscooter.Utils.DeviceRoleHelp;
import com.solretro.smartscooter.hid.ClassicBluetoothServer;
import com.solretro.smartscooter.hid.HIDSensorUnlockActivity;
import com.solretro.view.NormalTipsDialog;
import com.solretro.view.RoundSeekBar;
import com.normevik.bluetoothlib.AILinkBleManager;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.httplib.device.DeviceHttpUtils;
import com.normevik.httplib.device.bean.DeleteDeviceBean;
import com.normevik.httplib.device.bean.UpdateDeviceBean;
import com.normevik.modulebase.config.BroadcastConfig;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.normevik.modulebase.dialog.LoadingIosDialogFragment;
import com.normevik.modulebase.dialog.MoveDataDialogFragment;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;
import com.normevik.modulebase.utils.TextUtils;
import com.normevik.modulebase.widget.MyTextHintImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Acts as click listener, selection-dialog callback and the three SkateboardDevice notify
 * listeners, so all device replies for this screen land on the methods below.
 */
public class MyDeviceActivity extends BaseActivity implements View.OnClickListener, SelectDialog.OnClickListener, SkateboardDevice.onNotifyDataSetting, SkateboardDevice.onNotifyDataDevice, SkateboardDevice.onNotifyChangePaw {
    private final static String TAG="MyDeviceActivity";
    private ImageView iv_scooter;
    private TextView tv_mac;
    private TextView tv_detail;
    private TextView startup_setting;//启动设置
    private TextView unit;//单位切换
    private TextView recover_default;//恢复出厂设置

    private TextView tv_startup;//启动 显示
    private TextView tv_password;//站密码
    private TextView tv_unit;//单位 显示
    private TextView tv_remove_device;//移除设备

    private View v_no_connect;//未连接

    private ImageView iv_back;//返回
    private TextView tv_title;//标题

    /**
     * Index chosen in the startup dialog; position 0 is sent as zero start, so 0 means zero-speed
     * start.
     */
    private int startUpMode;//启动模式
    /**
     * Index chosen in the unit dialog; position 0 is sent as metric, so 0 means metric.
     */
    private int unitMode;//单位模式
    private boolean mConnect;//连接状态

    private ConstraintLayout cons_cruise;//联动功能
    private Switch sw_cruise;// 联动功能

    private TextView tv_contact_us;

    // 背光设置
    private ConstraintLayout clBackLight; // 背光设置view
    private CheckBox cbAutoBackLight; // 背光-自动检测checkbox
    private RoundSeekBar seekBarBackLight;
    private CheckChangeListener checkChangeListener; // 背光-自动检测 事件监听

    private SelectDialog selectDialog;
    private LoadingIosDialogFragment mDialogFragment;

    private DeviceHttpUtils deviceHttpUtils;
    /**
     * Cruise link state as stored in SPScooter; 1 shows the switch as checked, any other value as
     * unchecked.
     */
    private int mCruiseSwitchState;//联动状态

    private MyTextHintImage hidView; //hid手势解锁车界面

    private ConstraintLayout clPasswordSwitch;
    private Switch swPassword; // 密码开关 switch
    /**
     * Set just before a password-switch read is sent, so that the next onGetDevicePasswordSwitch
     * reply is taken as a read result and not as the result of a set.
     */
    private boolean getPasswordSwitch=false; //获取开关状态，防止接收错误
    private View divider1;

    private TextView tvDeviceSharing;
    private TextView tvKeySharing;
    private TextView tvAddKey;
    private TextView tvSecuritySettings;
    private TextView tvAutoLockCar;
    private TextView tvMessagePush;
    private View divider2;
    private TextView tvPasswordSwitchTips;

    /**
     * Filled in dealDeviceSupport from DeviceRoleHelp; a shared key hides the unit, backlight and
     * HID rows as well.
     */
    private boolean isShareRoleKey =false;//是否是授权钥匙
    /**
     * Picks between the car password protocol and the check-password protocol in the password
     * rows.
     */
    private boolean isSmartElectric=false;//是否为智能电动车
    /**
     * Set from DeviceRoleHelp; changes deletion to the share API and makes onCarPasswordSwitch
     * ignore replies.
     */
    private boolean isShareDevice=false;//是否是共享设备


    private ShareViewModel shareViewModel;
    private Device mDevice;
    /**
     * -1 until initData reads the extra; it falls back to SP's current device id when the extra is
     * missing.
     */
    private long deviceId = -1;
    /**
     * Opens the password setting page; on RESULT_OK it re-reads the car password switch so the
     * switch row matches the device.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * Passes the connection state under the same key that the broadcast receiver reads, so the
     * screen starts with the right overlay.
     */
    public static void start(Context context, boolean connect, long deviceId) {
        context.startActivity(new Intent(context, MyDeviceActivity.class)
                .putExtra(BroadcastConfig.DEVICE_CONNECT_STATUS, connect)
                .putExtra("device_id", deviceId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_scooter_setting);
        // Must be read before initData, because initData calls isConnectView with this value.
        mConnect = getIntent().getBooleanExtra(BroadcastConfig.DEVICE_CONNECT_STATUS, false);
        findView();
        // Loads cached modes before initData renders startUpMode and unitMode as text; otherwise
        // both would show the default index 0.
        initSPData();
        initData();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastConfig.DEVICE_CONNECT_STATUS);
        // Unregistered in onDestroy; local broadcasts only reach receivers in this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(tv_title);
        // The singleton may not exist yet, so every use of it here is null-checked.
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setOnNotifyDataDevice(this);
            SkateboardDevice.getInstance().setOnNotifyChangePaw(this);
        }
        // Needs mDevice from initData, so it must run after it.
        dealDeviceSupport();
        // Must be registered during onCreate; the activity result API rejects registration after
        // the activity has started.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result != null && RESULT_OK == result.getResultCode()) {
                if (isSmartElectric && SkateboardDevice.getInstance()!=null)
                SkateboardDevice.getInstance().getCarPasswordSwitch();
            }
        });
    }

    /**
     * Reacts to connection changes sent for any device.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // mConnect is updated even when the broadcast is for another device; the view only
            // changes when the id matches this screen's device.
            mConnect = intent.getBooleanExtra(BroadcastConfig.DEVICE_CONNECT_STATUS, false);
            long connectDeviceId = intent.getLongExtra("device_id", -1);
            // The -1 check skips broadcasts without an id; mDevice is dereferenced here, so it
            // must have been loaded by then.
            if (connectDeviceId != -1 && connectDeviceId == mDevice.getDeviceId()) {
                isConnectView(mConnect);
            }
        }
    };

    /**
     * Binds views and routes every clickable row to onClick, which dispatches on view id.
     */
    private void findView() {
        iv_scooter = (ImageView) findViewById(R.id.iv_scooter);
        tv_mac = (TextView) findViewById(R.id.tv_mac);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        startup_setting = (TextView) findViewById(R.id.startup_setting);
        unit = (TextView) findViewById(R.id.unit);
        recover_default = (TextView) findViewById(R.id.recover_default);

        tv_startup = (TextView) findViewById(R.id.tv_startup);
        tv_password = (TextView) findViewById(R.id.tv_password);
        tv_unit = (TextView) findViewById(R.id.tv_unit);
        tv_remove_device = (TextView) findViewById(R.id.tv_remove_device);
        v_no_connect = (View) findViewById(R.id.v_no_connect);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);

        cons_cruise = (ConstraintLayout) findViewById(R.id.cons_cruise);
        sw_cruise = (Switch) findViewById(R.id.sw_cruise);
        tv_contact_us = (TextView) findViewById(R.id.tv_contact_us);

        clBackLight = (ConstraintLayout) findViewById(R.id.cl_back_light);
        cbAutoBackLight = (CheckBox) findViewById(R.id.cb_auto);
        seekBarBackLight = (RoundSeekBar) findViewById(R.id.seekbar_backlight);

        tv_mac.setOnClickListener(this);
        startup_setting.setOnClickListener(this);
        unit.setOnClickListener(this);
        recover_default.setOnClickListener(this);
        tv_remove_device.setOnClickListener(this);
        v_no_connect.setOnClickListener(this);
        tv_password.setOnClickListener(this);
        tv_detail.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        cons_cruise.setOnClickListener(this);

        clPasswordSwitch = (ConstraintLayout) findViewById(R.id.cons_password_switch);
        swPassword = findViewById(R.id.sw_password_switch);
        tvPasswordSwitchTips = (TextView) findViewById(R.id.tv_password_switch_tips);
        clPasswordSwitch.setOnClickListener(this);

        divider1 = (View) findViewById(R.id.divider1);

        tvDeviceSharing = (TextView) findViewById(R.id.tv_device_sharing);
        tvKeySharing = (TextView) findViewById(R.id.tv_key_sharing);
        hidView = findViewById(R.id.tv_hid);
        // Hidden by default; dealDeviceSupport shows it only when HID is supported and the user is
        // not a shared key.
        hidView.setVisibility(View.GONE);
        tvDeviceSharing.setOnClickListener(this);
        tvKeySharing.setOnClickListener(this);
        hidView.setOnClickListener(this);

        tvAddKey = findViewById(R.id.tv_add_key);
        tvSecuritySettings = findViewById(R.id.tv_security_settings);
        tvAutoLockCar = findViewById(R.id.tv_auto_lock_car);
        tvMessagePush = findViewById(R.id.tv_message_push);
        divider2 = findViewById(R.id.divider2);
        tvAddKey.setOnClickListener(this);
        tvSecuritySettings.setOnClickListener(this);
        tvAutoLockCar.setOnClickListener(this);
        tvMessagePush.setOnClickListener(this);
    }

    /**
     * Loads the device and fills the header, the share rows and the view-model observers; it exits
     * early when the device row is not found.
     */
    private void initData() {
        deviceId = getIntent().getLongExtra("device_id",SP.getInstance().getCurrentDeviceId());
        mDevice = DBHelper.getInstance().findDevice(deviceId);
        // On a missing row the rest of the setup, including the observers, is skipped.
        if (mDevice == null)
            return;
        isSmartElectric = DeviceBindUtils.isSmartElectric(mDevice.getType());
        iv_scooter.setImageResource(DeviceTypeUtils.getDeviceBindImage(mDevice.getType()));
        //如有自定义界面需求自行实现
        CustomizeLayoutUtils customizeLayoutUtils=new CustomizeLayoutUtils();
        // Lets a customization module change the device image using the user credentials and the
        // type, vid and pid.
        customizeLayoutUtils.init(this,iv_scooter, SP.getInstance().getAppUserId(), SP.getInstance().getToken(), mDevice.getType(), mDevice.getVid(), mDevice.getPid());
        // The contact row is shown only when customization info exists for this type, vid and pid
        // combination.
        if (DBHelper.getCustomize().getCustomizeInfo(mDevice.getType(), mDevice.getVid(), mDevice.getPid()) != null) {
            if (tv_contact_us != null) {
                tv_contact_us.setVisibility(View.VISIBLE);
            }
        }
        // The header shows the device name and the MAC; tapping it opens the rename dialog.
        tv_mac.setText(TextUtils.setTitleText(this, mDevice.getDeviceName(), getResources().getColor(com.normevik.modulebase.R.color.blackTextColor), 14, "Mac: " + mDevice.getMac(), true, true));
        tv_startup.setText(getString(ScooterUtils.getStartUpModeStr(startUpMode)));
        tv_unit.setText(getString(ScooterUtils.getUnitModeStr(unitMode)));
        isConnectView(mConnect);

        // The share service is looked up by route and may be null, in which case the share rows
        // keep their layout text.
        IDeviceShareService shareService= (IDeviceShareService) ARouter.getInstance().build("/deviceShare/service").navigation();
        if (shareService!=null){
            tvDeviceSharing.setText(shareService.getDeviceSharingText(this));
            tvKeySharing.setText(shareService.getKeySharingText(this));
            tvAddKey.setText(shareService.getAddKeyText(this));
            tvSecuritySettings.setText(shareService.getSecuritySettingText(this));
            tvAutoLockCar.setText(shareService.getAutoLockCarText(this));
            tvMessagePush.setText(shareService.getMessagePushText(this));
        }
        // The share rows' visibility depends only on device type here; dealDeviceSupport later
        // hides them again for shared devices.
        if(ShareDeviceHelper.INSTANCE.isSupportShowShareItem(mDevice.getType())){
            tvDeviceSharing.setVisibility(View.VISIBLE);
            tvKeySharing.setVisibility(View.VISIBLE);
        }else{
            tvDeviceSharing.setVisibility(View.GONE);
            tvKeySharing.setVisibility(View.GONE);
        }

        shareViewModel=new ViewModelProvider(this).get(ShareViewModel.class);
        //删除分享设备结果监听
        shareViewModel.deleteShareDeviceData().observe(this, success -> {
            if (success) {
                deleteDeviceSuccess();
            } else {
                deleteDeviceFail();
            }
        });
        // An empty name is treated as a failed shared rename, so only the loading dialog is
        // closed.
        shareViewModel.deviceNameData().observe(this,name->{
            if (!android.text.TextUtils.isEmpty(name)){
                updateDeviceName(name);
            }else{
                dismissLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setOnNotifyDataDevice(this);
            SkateboardDevice.getInstance().setOnNotifyOtherSetting(null);
            SkateboardDevice.getInstance().setOnNotifyChangePaw(this);
        }
        // Refreshes the HID row text from the cached switch state, so changes made on the HID
        // screen show on return.
        if (ScooterSingleHelper.getInstance().isSupportHID(mDevice.getDeviceId())) {
            refreshHIDView();
        }
    }

    /*
    * 隐藏设置按键
    * */
    private void hideSettingView() {
        // Used for shared devices: it hides every owner-only setting; for a shared key it also
        // hides unit, backlight, HID and divider1.
        tvKeySharing.setVisibility(View.GONE);//隐藏共享按键
        tvDeviceSharing.setVisibility(View.GONE);
        recover_default.setVisibility(View.GONE);
        clPasswordSwitch.setVisibility(View.GONE);
        tv_password.setVisibility(View.GONE);
        tvAddKey.setVisibility(View.GONE);
        tvSecuritySettings.setVisibility(View.GONE);
        tvAutoLockCar.setVisibility(View.GONE);
        tvMessagePush.setVisibility(View.GONE);
        divider2.setVisibility(View.GONE);
        startup_setting.setVisibility(View.GONE);
        tv_startup.setVisibility(View.GONE);
        cons_cruise.setVisibility(View.GONE);
        tv_detail.setVisibility(View.GONE);
        // Relies on isShareRoleKey having been set earlier in dealDeviceSupport.
        if (isShareRoleKey){//隐藏设置
            divider1.setVisibility(View.GONE);
            unit.setVisibility(View.GONE);
            tv_unit.setVisibility(View.GONE);
            clBackLight.setVisibility(View.GONE);
            hidView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A successful reset closes this screen, since the settings shown here are no longer
            // current.
            case 18:
                //恢复默认值 返回
                if (RESULT_OK == resultCode) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void OnItemClick(int which, int position) { //监听选择的模式
        if (SkateboardDevice.getInstance() == null)
            return;
        // Sends the command and then stores the chosen position through updateStatus; for example,
        // picking position 1 in the unit dialog sends setUnit(false) and saves unitMode as 1.
        if (1 == which) {
            // Only the mode argument changes; the other two values are passed as they are, so
            // updateStatus sees no change for them.
            SkateboardDevice.getInstance().setZeroStart(position == 0);
            updateStatus(unitMode, position, mCruiseSwitchState);
        } else if (2 == which) {
            SkateboardDevice.getInstance().setUnit(position == 0);
            updateStatus(position, startUpMode, mCruiseSwitchState);
        }
    }

    /**
     * The rename dialog is prefilled with the current name; an empty entry shows a toast and keeps
     * the dialog's result unused.
     */
    private void showMoveName(){
        //修改名称
        MoveDataDialogFragment.newInstance()
                .setTitle(getString(com.normevik.modulebase.R.string.rename_input), "")
                .setOk("", 0)
                .setContent(mDevice.getDeviceName(), "", 1)
                .setOnDialogListener(new MoveDataDialogFragment.OnDialogListener() {
                    @Override
                    public void tvSucceedListener(View view, String hintData) {
                        if (hintData.isEmpty()) {
                            MyToast.makeText(MyDeviceActivity.this,
                                    MyDeviceActivity.this.getResources().getString(com.normevik.modulebase.R.string.input_device_name_txt)
                                    , Toast.LENGTH_SHORT);
                            return;
                        }
                        updateDevices(hintData);
                    }

                    @Override
                    public void tvCancelListener(View view) {
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * The dialog's cancel slot carries the OK text, so the button labelled OK calls onCancelClick,
     * which starts deletion.
     */
    private void showDeleteDialog() {
        NormalTipsDialog.Companion.newInstance()
                .setContent(getString(com.normevik.modulebase.R.string.delete_device_tips_title),true)
                .setOk(getString(com.normevik.modulebase.R.string.cancel_bt), 0)
                .setCancel(getString(com.normevik.modulebase.R.string.ok_bt), 0)
                .setOnDialogListener(new NormalTipsDialog.OnDialogListener() {
                    @Override
                    public void onCancelClick() {
                        // Loading stays up until deleteDeviceSuccess or deleteDeviceFail closes
                        // it.
                        showLoading();
                        deleteDevice();
                    }

                    @Override
                    public void onOkClick() {
                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * Chooses the deletion path by role: shared devices leave the share through the view model,
     * and owned devices are deleted by HTTP id; both report to the same success and failure
     * handlers.
     */
    private void deleteDevice() {
        if (isShareDevice){
            shareViewModel.deleteShareDevice(mDevice.getShareId());
            return;
        }
        if (deviceHttpUtils == null) {
            deviceHttpUtils = new DeviceHttpUtils();
        }
        deviceHttpUtils.postDeleteDevice(mDevice.getDeviceId(), new DeviceHttpUtils.OnDeleteDeviceListener() {
            @Override
            public void onSuccess(DeleteDeviceBean deleteDeviceBean) {
                deleteDeviceSuccess();
            }

            @Override
            public void onFailed(DeleteDeviceBean deleteDeviceBean) {
                deleteDeviceFail();
            }
        });
    }

    /**
     * Keeps the device and this screen; it only closes loading and shows a toast.
     */
    private void deleteDeviceFail(){
        dismissLoading();
        MyToast.makeText(MyDeviceActivity.this, R.string.electric_scooter_del_device_fail, Toast.LENGTH_SHORT);
    }

    /**
     * Resets the stored password and the first-use flag, removes keys from the device, then leaves
     * the local cleanup to del.
     */
    private void deleteDeviceSuccess(){
        SPScooter.getInstance().savePassword("");
        SPScooter.getInstance().saveFirstUseStatus(true);
        if (SkateboardDevice.getInstance() != null) {
            long userId=mDevice.getAppUserId();
            // Re-reads the role at this point because mDevice is still present.
            isShareDevice= DeviceRoleHelp.isShareDevice(mDevice);
            //非授权钥匙&支持hid
            if (!isShareRoleKey&&ScooterSingleHelper.getInstance().isSupportHID(mDevice.getDeviceId())){
                //删除手势解锁中添加的钥匙
                ArrayList<Long> userIds=new ArrayList<>();
                // The current user's id is always removed; for an owned device the ids of users it
                // was shared with are added, so their gesture-unlock keys go too.
                userIds.add(userId);
                if(!isShareDevice){
                    //非共享设备，删除当前设备下的其他共享用户
                    List<Long> shareRoleDeviceList=ShareDeviceHelper.INSTANCE.getShareRoleDeviceList(userId,mDevice.getDeviceId());
                    if (shareRoleDeviceList!=null){
                        userIds.addAll(shareRoleDeviceList);
                    }
                }
                // Runs only for HID devices and users who are not shared keys.
                SkateboardDevice.getInstance().deleteDeviceShareInfo(userIds);
            }
            //共享设备无需设置为解绑状态
            if (!isShareDevice){
                // A shared user leaves the vehicle bound to its owner.
                SkateboardDevice.getInstance().setUnBindDevice();
            }
        }
        // del runs one second later, so the commands above are issued before del disconnects and
        // clears the singleton.
        tv_remove_device.postDelayed(MyDeviceActivity.this::del, 1000);
    }

    /**
     * Local teardown after a server-side deletion, which ends by returning to the main screen.
     */
    private void del(){
        // Clears the current-device pointer only when it pointed at this device; -1 means no
        // device is selected.
        if (SP.getInstance().getCurrentDeviceId() == mDevice.getDeviceId()) {
            SP.getInstance().saveCurrentDeviceId(-1);
        }
        // Disconnects before the database row is deleted while the MAC is still available from
        // mDevice.
        AILinkBleManager.getInstance().disconnect(mDevice.getMac());
        DBHelper.getInstance().deleteDevice(mDevice);
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().clear();
        }
        dismissLoading();
        // Drops the cached support and status data for this id, both in memory and in preferences.
        ScooterSingleHelper.getInstance().clearData(mDevice.getDeviceId());
        ScooterSingleHelper.getInstance().cleanSpData(mDevice.getDeviceId());
        // Smart electric vehicles may also be paired over classic Bluetooth, so the matching
        // system bond is removed when permission is granted and Bluetooth is on.
        if (isSmartElectric) {
            if (AILinkBleManager.getInstance() != null &&
                    CheckBluetoothPermissionUtils.checkPermissionIsOk(this) && BleExtensionsKt.isBleEnable(this)) {
                Set<BluetoothDevice> bondedDevices = AILinkBleManager.getInstance().getBluetoothAdapter().getBondedDevices();
                for (BluetoothDevice bd : bondedDevices) {
                    // The MAC comparison ignores case, so stored and adapter addresses match in
                    // either letter case.
                    if (mDevice.getMac().equalsIgnoreCase(bd.getAddress())) {
                        ClassicBluetoothServer.removeBond(bd);
                    }
                }
            }
        }
        // Lets the device list reload without the removed device before this screen finishes.
        LocalBroadcastManager.getInstance(MyDeviceActivity.this).sendBroadcast(new Intent(BroadcastConfig.REFRESH_DEVICE_LIST));
        ARouter.getInstance().build("/app/MainActivity").navigation();
        finish();
}

    @Override
    public void showLoading() {
        // The dialog is created once and reused for every operation.
        if (mDialogFragment == null) {
            mDialogFragment = new LoadingIosDialogFragment();
        }
        mDialogFragment.show(getSupportFragmentManager());
    }

    @Override
    public void dismissLoading() {
        // Closes only a dialog that is showing, so repeated calls are harmless.
        if (mDialogFragment != null && mDialogFragment.isShow()) {
            mDialogFragment.dismiss();
        }
    }

    /**
     * Shows loading, then renames by one of two paths; every path ends in updateDeviceName or
     * dismissLoading.
     */
    private void updateDevices(final String deviceName) {//修改设备名称
        showLoading();
        // A positive shareId marks a shared device; its name change goes through the share API,
        // and the result arrives in the deviceNameData observer.
        if (mDevice.getShareId()!=null&&mDevice.getShareId()>0){
            shareViewModel.changShareDeviceName(mDevice.getShareId(),deviceName);
            return;
        }
        if (deviceHttpUtils == null) {
            deviceHttpUtils = new DeviceHttpUtils();
        }
        // The update call sends the full device record with only the name replaced by deviceName.
        deviceHttpUtils.postUpdateDevice(SP.getInstance().getAppUserId(), SP.getInstance().getToken(),
                mDevice.getDeviceId(), mDevice.getRoomId(), deviceName, mDevice.getMac(), mDevice.getType(),
                mDevice.getVid(), mDevice.getPid(), mDevice.getVersion(),
                new DeviceHttpUtils.OnUpdateDeviceListener() {
                    @Override
                    public void onSuccess(UpdateDeviceBean updateDeviceBean) {
                        updateDeviceName(deviceName);
                    }

                    @Override
                    public void onFailed(UpdateDeviceBean updateDeviceBean) {
                        dismissLoading();
                        // Writes back mDevice, which still has the old name, since it is changed
                        // only in updateDeviceName.
                        DBHelper.getInstance().updateDevice(mDevice);
                    }
                });
    }

    /**
     * Shared by both rename paths: it updates the header, the database and then any screens
     * listening for device data.
     */
    private void updateDeviceName(String deviceName){
        dismissLoading();
        mDevice.setDeviceName(deviceName);
        tv_mac.setText(TextUtils.setTitleText(this, mDevice.getDeviceName(), getResources().getColor(com.normevik.modulebase.R.color.blackTextColor), 14, "Mac: " + mDevice.getMac(), true, true));
        DBHelper.getInstance().updateDevice(mDevice);
        LocalBroadcastManager.getInstance(MyDeviceActivity.this).sendBroadcast(new Intent(BroadcastConfig.REFRESH_DEVICE_DATA));
    }

    /**
     * Reads the cached startup, unit and cruise values; the startup and unit labels are set from
     * them later in initData.
     */
    public void initSPData() {
        startUpMode = SPScooter.getInstance().getStartUpMode();
        unitMode = SPScooter.getInstance().getUnitMode();
        mCruiseSwitchState = SPScooter.getInstance().getCruise();
        sw_cruise.setChecked(mCruiseSwitchState == 1);
    }

    /**
     * Also stores connect in mConnect, because onCreate's broadcast and initData both call it.
     */
    private void isConnectView(boolean connect) {
        mConnect = connect;
        if (connect) {
            if (SkateboardDevice.getInstance() != null) {
                // The setting listener is attached only while connected and detached on
                // disconnect, so deviceStatus replies arrive only while the overlay is hidden.
                SkateboardDevice.getInstance().setmOnNotifyDataSetting(MyDeviceActivity.this);
                getDeviceSettings(); // 获取设备状态
            }
            v_no_connect.setVisibility(View.GONE);
        } else {
            // The overlay covers the settings; its click only shows a "please connect" toast.
            v_no_connect.setVisibility(View.VISIBLE);
            if (SkateboardDevice.getInstance() != null) {
                SkateboardDevice.getInstance().setmOnNotifyDataSetting(null);
            }
        }
    }

    /**
     * Sends at most one password query, picking the protocol by device kind.
     */
    private void getDeviceSettings() {
        // Only non-smart-electric devices that support password checking use the check-password
        // protocol; the flag marks the reply as a read.
        if (!isSmartElectric&& ScooterSingleHelper.getInstance().isSupportCheckPassword(mDevice.getDeviceId())){
            getPasswordSwitch=true;
            SkateboardDevice.getInstance().getPasswordSwitch();
        } else if (isSupportSetCarPassword()){
            SkateboardDevice.getInstance().getCarPasswordSwitch();
        }
    }

    @Override
    public void deviceStatus(int startupSettings, int unit, int cruiseSettings) {
        updateStatus(unit,startupSettings, cruiseSettings);
    }

    @Override
    public void onGetDevicePasswordSwitch(boolean passwordSwitch,boolean isOk) {
        // A read reply always updates the switch; a reply to a set updates it only when isOk is
        // true and otherwise reports a wrong password.
        if (getPasswordSwitch) {
            getPasswordSwitch=false;
            swPassword.setChecked(passwordSwitch);
        } else {
            if (isOk){
                swPassword.setChecked(passwordSwitch);
            }else {
                MyToast.makeText(this, R.string.electric_scooter_wrong_pwd, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onCarPasswordSwitch(boolean passwordSwitch) {
        // Ignored for shared devices and for devices without car password support.
        if (isSupportSetCarPassword()&& !isShareDevice) {
            swPassword.setChecked(passwordSwitch);
            // The change-password row is shown only while the car password switch is on.
            tv_password.setVisibility(passwordSwitch?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Shows or hides each settings row from the device's support config and the user role, and
     * seeds backlight and HID state. Rows are processed in order, and shared devices stop after
     * hideSettingView.
     */
    private void dealDeviceSupport(){
        SupportConfigBean supportConfigBean=ScooterSingleHelper.getInstance().getSupportConfig(mDevice.getDeviceId());
        // isShareRoleKey is assigned on the following line, so this check reads the value it held
        // before this method ran.
        if (supportConfigBean.isSupportCruise()&& supportConfigBean.isSupportSwitchCruise()&& !isShareRoleKey){
            cons_cruise.setVisibility(View.VISIBLE);
        }else{
            cons_cruise.setVisibility(View.GONE);
        }
        // Set before the backlight, HID and hideSettingView checks, which all read it.
        isShareRoleKey=DeviceRoleHelp.isShareDeviceKey(mDevice);
        if(supportConfigBean.isSupportBacklightManual()&&!isShareRoleKey){
            clBackLight.setVisibility(View.VISIBLE);
            // The auto checkbox appears only when auto backlight is supported; the manual slider
            // is shown whenever manual is supported.
            cbAutoBackLight.setVisibility(supportConfigBean.isSupportBacklightAuto()?View.VISIBLE:View.GONE);
            int[] status=ScooterSingleHelper.getInstance().getBacklightStatus();
            // Cached status holds the mode at index 0 and the level at index 1; mode 0 means auto.
            boolean isAutoMode=status[0]==0;
            setBackLightMax(isAutoMode,supportConfigBean);
            cbAutoBackLight.setChecked(isAutoMode);
            // The cached level is shown first, and getBackLightStatus below asks the device for
            // fresh values, which arrive in onBackLightStatus.
            seekBarBackLight.setProgress(status[1]);
            this.seekBarBackLight.setCallBack(new RoundSeekBar.CallBack() {
                @Override
                public void onProgressChanged(int progress) {

                }

                @Override
                public void onStartTrackingTouch(RoundSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(RoundSeekBar seekBar) {

                    Log.i(TAG,"progress : "+seekBar.getProgress());
                    // A slider release always sends manual mode with the new level, whatever the
                    // checkbox shows.
                    if (SkateboardDevice.getInstance() != null)
                        SkateboardDevice.getInstance().setBackLightStatus(false, seekBar.getProgress());
                }
            });
            // Kept in a field so that onBackLightStatus can detach and then reattach the same
            // listener.
            checkChangeListener = new CheckChangeListener();
            cbAutoBackLight.setOnCheckedChangeListener(checkChangeListener);
            if (SkateboardDevice.getInstance() != null)
                SkateboardDevice.getInstance().getBackLightStatus();
        }else {
            clBackLight.setVisibility(View.GONE);
        }
        // HID status is requested from the device; the reply updates the cache and the row text in
        // onHIDStatus.
        if (supportConfigBean.isSupportHid()&&!isShareRoleKey){
            hidView.setVisibility(View.VISIBLE);
            if (SkateboardDevice.getInstance() != null)
                SkateboardDevice.getInstance().getHIDStatus();
        }else {
            hidView.setVisibility(View.GONE);
        }

        // Shared devices end here, with owner settings hidden, the delete text changed and the
        // rename header disabled, with its arrow removed.
        isShareDevice= DeviceRoleHelp.isShareDevice(mDevice);
        if (isShareDevice){
            hideSettingView();
            tv_remove_device.setText(R.string.electric_scooter_delete_share_device);
            tv_mac.setEnabled(false);
            tv_mac.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }
        // Each remaining row follows its support flag, through showView.
        tvAddKey.setVisibility(showView(supportConfigBean.isSupportAddKey()));
        tvSecuritySettings.setVisibility(showView(supportConfigBean.isSupportSecuritySettings()));
        tvAutoLockCar.setVisibility(showView(supportConfigBean.isSupportAutoLockCar()));
        tvMessagePush.setVisibility(showView(supportConfigBean.isSupportMessagePush()));
        tv_startup.setVisibility(showView(supportConfigBean.isSupportStartupSettings()));
        startup_setting.setVisibility(showView(supportConfigBean.isSupportStartupSettings()));
        // Smart electric vehicles use the car password switch only; the password row is then shown
        // by onCarPasswordSwitch when the switch is on.
        if (isSmartElectric){
            if (supportConfigBean.isSupportCarPassword()){
                clPasswordSwitch.setVisibility(View.VISIBLE);
            }else {
                clPasswordSwitch.setVisibility(View.GONE);
            }
            tv_password.setVisibility(View.GONE);
            tvPasswordSwitchTips.setVisibility(View.GONE);
        }else {
            // For other devices the check-password support flag shows or hides the change-password
            // row, the switch and its tip together.
            if (ScooterSingleHelper.getInstance().isSupportCheckPassword(deviceId)){
                tv_password.setVisibility(View.VISIBLE);
                clPasswordSwitch.setVisibility(View.VISIBLE);
                tvPasswordSwitchTips.setVisibility(View.VISIBLE);
            }else {
                tv_password.setVisibility(View.GONE);
                clPasswordSwitch.setVisibility(View.GONE);
                tvPasswordSwitchTips.setVisibility(View.GONE);
            }

        }
        tv_unit.setVisibility(showView(supportConfigBean.isSupportUnitChange()));
        unit.setVisibility(showView(supportConfigBean.isSupportUnitChange()));
        recover_default.setVisibility(showView(supportConfigBean.isSupportReset()));
    }

    private void setBackLightMax(boolean isAutoMode,SupportConfigBean supportConfigBean){
        // The slider maximum depends on the mode; for example, if the config gives auto level 3
        // and manual level 8, auto mode limits the slider to 0..3.
        int max=isAutoMode ?supportConfigBean.getBacklightAutoLevel():supportConfigBean.getBacklightManualLevel();
        this.seekBarBackLight.setMax(max);
    }

    @Override
    public void onBackLightStatus(int mode, int status) {
        // Detached first, so that setting the checkbox from a device reply does not send a
        // backlight command back to the device.
        cbAutoBackLight.setOnCheckedChangeListener(null);
        boolean isAutoMode = mode == 0;
        cbAutoBackLight.setChecked(isAutoMode);
        setBackLightMax(isAutoMode,ScooterSingleHelper.getInstance().getSupportConfig(mDevice.getDeviceId()));
        seekBarBackLight.setProgress(status);
        // Caches the reported mode and level, so the next dealDeviceSupport starts from them.
        ScooterSingleHelper.getInstance().setBacklightStatus(mode,status);
        cbAutoBackLight.setOnCheckedChangeListener(checkChangeListener);
    }

    @Override
    public void onHIDStatus(int bindStatus, int switchPermission, int sensitivity, int footSensorOpen, int seatCushionSensorOpen) {
        // Caches the HID values before refreshing, because refreshHIDView reads only the cache.
        ScooterSingleHelper.getInstance().setHIDStatus(bindStatus,switchPermission,sensitivity,footSensorOpen,seatCushionSensorOpen);
        refreshHIDView();
    }

    private void refreshHIDView(){
        // The row hint shows the on text or the off text from the cached HID switch.
        if (ScooterSingleHelper.getInstance().isOpenHIDSwitch()){
            hidView.setTextHint(getString(R.string.electric_scooter_turn_on));
        }else{
            hidView.setTextHint(getString(R.string.electric_scooter_close));
        }
    }

    /**
     * Takes values from the device or from the selection dialog, and saves and renders only the
     * ones that changed.
     */
    private void updateStatus(int unit, int startupSettings, int cruiseSettings) {
        // Replies can arrive after the screen has closed; this returns before any view is touched.
        if (isDestroyed() || isFinishing() || tv_detail == null) {
            return;
        }
        if (unitMode != unit) {
            unitMode = unit;
            SPScooter.getInstance().saveUnitMode(unitMode);
            tv_unit.setText(getString(ScooterUtils.getUnitModeStr(unitMode)));
            //更新app中数据
            Intent intent = new Intent();
            intent.setAction("zalvotia.net.modulescooter.updatahistory");
            LocalBroadcastManager.getInstance(MyDeviceActivity.this).sendBroadcast(intent);
        }
        if (startUpMode != startupSettings) {
            startUpMode = startupSettings;
            SPScooter.getInstance().saveStartUpMode(startUpMode);
            tv_startup.setText(getString(ScooterUtils.getStartUpModeStr(startUpMode)));
        }
        // State 1 checks the switch; the value is saved as it is received.
        if (mCruiseSwitchState != cruiseSettings) {
            mCruiseSwitchState = cruiseSettings;
            SPScooter.getInstance().saveCruise(mCruiseSwitchState);
            sw_cruise.setChecked(mCruiseSwitchState == 1);
        }
    }

    @Override
    public void onClick(View v) {
        // Two separate if chains: detail, rename and remove are matched in the first, and all
        // other rows in the second.
        int id = v.getId();
        if (id == R.id.tv_detail) {
            startActivity(new Intent(MyDeviceActivity.this, AboutDeviceActivity.class));
        } else if (id == R.id.tv_mac) {
            showMoveName();
        } else if (id == R.id.tv_remove_device) {
            showDeleteDialog();
        }
        if (id == R.id.tv_password) {//设置密码
            startActivity(new Intent(MyDeviceActivity.this, ScooterPwdSettingActivity.class));
        } else if (id == R.id.startup_setting) {
            if (selectDialog == null)
                selectDialog = new SelectDialog(MyDeviceActivity.this);
            // The current mode preselects an option; the final 1 comes back to OnItemClick as
            // which.
            selectDialog.showContent(getString(R.string.electric_scooter_startup_settings),
                    getString(R.string.electric_scooter_zero_speed), getString(R.string.electric_scooter_nonzero_speed),
                    startUpMode, new int[]{ScooterUtils.ZEARSPEED, ScooterUtils.UNZEARSPEED}, 1);
            selectDialog.show(getSupportFragmentManager());
        } else if (id == R.id.unit) {
            if (selectDialog == null)
                selectDialog = new SelectDialog(MyDeviceActivity.this);
            selectDialog.showContent(getString(R.string.electric_scooter_unit_switch),
                    getString(R.string.electric_scooter_unit_metric), getString(R.string.electric_scooter_unit_british),
                    unitMode, new int[]{ScooterUtils.UNITMETRIC, ScooterUtils.UNITBRITISH}, 2);
            selectDialog.show(getSupportFragmentManager());
        } else if (id == R.id.recover_default) {
            // Request code 18 is the case onActivityResult handles to close this screen after a
            // reset.
            startActivityForResult(new Intent(MyDeviceActivity.this, ResetFactoryActivity.class), 18);
        } else if (id == R.id.v_no_connect) {
            MyToast.makeText(this, getString(R.string.electric_scooter_pls_connect_dev), Toast.LENGTH_SHORT);
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.cons_cruise) {//联动功能
            // Turning cruise on needs confirmation in a dialog; turning it off is immediate.
            if (!sw_cruise.isChecked()) {
                HintDataDialogFragment.newInstance()
                        .setTitle(null).setContent(getString(R.string.electric_scooter_cruise_tip), true).setOk(getString(R.string.electric_scooter_turn_on), 0).setCancel(getString(R.string.electric_scooter_cancel), 0)
                        .setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                            @Override
                            public void tvSucceedListener(View view) {
                                // The switch and the cache change only if the command could be
                                // sent.
                                if (SkateboardDevice.getInstance() != null) {
                                    SkateboardDevice.getInstance().setCruise(true);
                                    sw_cruise.setChecked(true);
                                    SPScooter.getInstance().saveCruise(ScooterUtils.CRUISE_ON);
                                }
                            }
                        }).show(getSupportFragmentManager());
            } else {
                if (SkateboardDevice.getInstance() != null) {
                    SkateboardDevice.getInstance().setCruise(false);
                    sw_cruise.setChecked(false);
                    SPScooter.getInstance().saveCruise(ScooterUtils.CRUISE_OFF);
                }
            }
        } else if (id == R.id.cons_password_switch) {
            if (SkateboardDevice.getInstance() != null) {
                if (isSupportSetCarPassword()){
                    // While the car password is off, turning it on first opens the password page;
                    // the launcher re-reads the switch when that page returns OK.
                    if (!swPassword.isChecked()){
                        activityResultLauncher.launch(new Intent(MyDeviceActivity.this, ScooterPwdSettingActivity.class));
                        return;
                    }
                    // When the switch is on, this sends off; the switch updates when
                    // onCarPasswordSwitch arrives.
                    SkateboardDevice.getInstance().setCarPasswordSwitch(!swPassword.isChecked());
                }else {
                    // Non-car-password devices need the current password before the switch can
                    // change.
                    showVerifyPasswordDialog();
                }
            }
        } else if (id == R.id.tv_hid) {//手势解锁车--HID
            toHidSetting();
        } else if (id == R.id.tv_device_sharing) {//设备共享
            // shareType 1 opens device sharing and 2 opens key sharing in the same route.
            ARouter.getInstance().build("/deviceShare/main").withLong("device_id", deviceId).withInt("shareType", 1).navigation();
        } else if (id == R.id.tv_key_sharing) {//钥匙共享
            ARouter.getInstance().build("/deviceShare/main").withLong("device_id", deviceId).withInt("shareType", 2).navigation();
        } else if (id == R.id.tv_security_settings) {//安全设置
            ARouter.getInstance().build("/deviceShare/securitySetting").withLong("device_id", deviceId).navigation();
        } else if (id == R.id.tv_auto_lock_car) {//自动上锁
            ARouter.getInstance().build("/deviceShare/autoLockCar").withLong("device_id", deviceId).navigation();
        } else if (id == R.id.tv_add_key) {//添加钥匙
            ARouter.getInstance().build("/deviceShare/addKey").withLong("device_id", deviceId).navigation();
        } else if (id == R.id.tv_message_push) {
            //消息推送
            startActivity(new Intent(MyDeviceActivity.this, NotificationSetActivity.class));
        }
    }


    /**
     * Passes this device id so the HID screen works on the same device.
     */
    private void toHidSetting(){
        Intent intent=new Intent(MyDeviceActivity.this, HIDSensorUnlockActivity.class);
        intent.putExtra("device_id",deviceId);
        startActivity(intent);
    }

    private void showVerifyPasswordDialog() {
        //验证密码
        MoveDataDialogFragment.newInstance()
                .setTitle(getString(R.string.electric_scooter_verify_pwd), "")
                .setOk("", 0)
                .setContent("", getString(R.string.electric_scooter_place_enter_pwd), 3)
                .setTips(getString(com.normevik.modulebase.R.string.electric_scooter_set_password_switch_tips))
                .setOnDialogListener(new MoveDataDialogFragment.OnDialogListener() {
                    @Override
                    public void tvSucceedListener(View view, String hintData) {
                        // Entries shorter than six characters are rejected with a toast and
                        // nothing is sent.
                        if (hintData.length() < 6) {
                            MyToast.makeText(MyDeviceActivity.this, getString(R.string.electric_scooter_six_pwd), Toast.LENGTH_SHORT);
                            return;
                        }
                        setPasswordSwitch(hintData);
                    }

                    @Override
                    public void tvCancelListener(View view) {
                    }
                })
                .show(getSupportFragmentManager());
    }

    private void setPasswordSwitch(String password) {
        if (SkateboardDevice.getInstance() != null) {
            // Requests the opposite of the shown state; the result comes back in
            // onGetDevicePasswordSwitch with the read flag cleared, so isOk decides what is shown.
            SkateboardDevice.getInstance().setPasswordSwitch(!swPassword.isChecked(), password);
        }
    }

    /**
     * Sends the checkbox's mode together with the slider's current level, so switching mode keeps
     * the level.
     */
    private class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Only the auto-backlight checkbox is handled; checked sends auto mode, unchecked
            // sends manual mode.
            if (button.getId() == R.id.cb_auto) {
                if (SkateboardDevice.getInstance() != null)
                    if (isChecked)
                        SkateboardDevice.getInstance().setBackLightStatus(true, seekBarBackLight.getProgress());
                    else
                        SkateboardDevice.getInstance().setBackLightStatus(false, seekBarBackLight.getProgress());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
        // Clears every listener this screen registered, so the singleton stops calling back into a
        // destroyed activity.
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setmOnNotifyDataSetting(null);
            SkateboardDevice.getInstance().setOnNotifyDataDevice(null);
            SkateboardDevice.getInstance().setOnNotifyChangePaw(null);
        }
    }

    /**
     * Requires both a smart electric device and car password support in this device's config.
     */
    private boolean isSupportSetCarPassword(){
        return isSmartElectric&& ScooterSingleHelper.getInstance().isSupportCarPassword(mDevice.getDeviceId());
    }

    /**
     * Maps a support flag to VISIBLE or GONE; GONE also removes the row's space from the layout.
     */
    private int showView(boolean isShow){
        return isShow?View.VISIBLE:View.GONE;
    }
}
