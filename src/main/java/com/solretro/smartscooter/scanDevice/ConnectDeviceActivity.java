/*
 * Connects over Bluetooth to a scanned device, then opens the rename screen on success or the
 * failure screen otherwise. Once the BLE service is ready, the activity registers itself as the
 * callback, stops scanning and requests permissions. onPermissionsOk refuses a code table already
 * bound to another user, otherwise it posts MSG_CONNECTING to connect. When services are
 * discovered, types that need a password go through the password dialog and checkPaw before
 * MSG_SUCCESS, while other types succeed after one second. All timing runs through mHandler, and a
 * pending MSG_FAIL acts as a timeout that each step cancels or re-arms.
 */
package com.solretro.smartscooter.scanDevice;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.callatro.businesslib.DeviceBindUtils;
import com.callatro.businesslib.SPScooter;
import com.callatro.businesslib.ScanDevicesBean;
import com.callatro.businesslib.ScooterUtils;
import com.callatro.businesslib.SkateboardDevice;
import com.callatro.businesslib.codeTable.ble.ElinkCmdExtensionKt;
import com.solretro.smartscooter.BaseBleActivity;
import com.solretro.smartscooter.Dialong.PawTwoDialog;
import com.solretro.smartscooter.R;
import com.normevik.bluetoothlib.AILinkBleManager;
import com.normevik.bluetoothlib.bean.BleValueBean;
import com.normevik.bluetoothlib.listener.OnCallbackBle;
import com.normevik.httplib.device.DeviceHttpUtils;
import com.normevik.httplib.device.bean.DeviceIsBindBean;
import com.normevik.modulebase.dialog.CodeTableBoundWaningDialog;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.normevik.modulebase.dialog.LoadingIosDialogFragment;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.utils.GlideShowImgUtil;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;

import java.util.Arrays;

/**
 * @Description : 连接设备
 */
@Deprecated
public class ConnectDeviceActivity extends BaseBleActivity implements OnCallbackBle, SkateboardDevice.onNotifyCheckPaw, View.OnClickListener {

    /**
     * The message codes below are all handled in uiHandlerMessage: success, the move to the rename
     * screen, failure and the connect start.
     */
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_TO_ADD = 2;
    private static final int MSG_FAIL = 3;
    private static final int MSG_CONNECTING = 4;

    private ScanDevicesBean scanDevicesBean;

    private ImageView iv_scan_anim;
    private TextView tv_title;
    private ImageView iv_cid_bind_icon;
    private ImageView iv_back;
    private DeviceHttpUtils deviceHttpUtils;
    private LoadingIosDialogFragment mDialogFragment;
    private PawTwoDialog pawDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scooter_connect_device;
    }

    @Override
    protected void findView() {
        tv_title = findViewById(R.id.tv_title);
        iv_scan_anim = findViewById(R.id.iv_scan_anim);
        iv_cid_bind_icon = findViewById(R.id.iv_cid_bind_icon);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_scan_anim.getDrawable();
        animationDrawable.start();
        // A 15 second timeout starts as soon as the views are found; if no later step removes
        // MSG_FAIL, the failure screen opens.
        mHandler.sendEmptyMessageDelayed(MSG_FAIL,15 * 1000);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(iv_back);
    }

    @Override
    protected void data() {
        // If the extra is missing, only the image is skipped; onPermissionsOk reads the intent
        // again before it connects.
        scanDevicesBean = getIntent().getParcelableExtra("Info");
        if (scanDevicesBean == null) {
            return;
        }
        GlideShowImgUtil.showDefaultImg(this, DeviceTypeUtils.getDeviceMainImage(scanDevicesBean.getType()), scanDevicesBean.getBigIconUrl() == null ? "" : scanDevicesBean.getBigIconUrl(), iv_cid_bind_icon);
    }

    @Override
    public void onServiceSuccess() {
        // The activity registers as the BLE callback before scanning stops and permissions are
        // requested, so scan and connection events reach this activity.
        AILinkBleManager.getInstance().setOnCallbackBle(this);
        stopScanBle();

        initPermissions();
    }

    @Override
    public void onServiceErr() {

    }

    // 通过isCodeTableBound判断，不连接已绑定到其他用户的码表
    @Override
    protected void onPermissionsOk() {
        // The bean is read again here when still null; this method is also called again by
        // onDisConnected, so each retry repeats the bound check.
        if (scanDevicesBean == null) {
            scanDevicesBean = getIntent().getParcelableExtra("Info");
        }
        if (scanDevicesBean == null) {
            return;
        }

        // 码表已绑定
        if (isCodeTableBound(scanDevicesBean)) {
            mHandler.removeMessages(MSG_FAIL);
            // Confirming the dialog finishes the activity; the lambda returns null to satisfy the
            // listener's Kotlin signature.
            CodeTableBoundWaningDialog dialog = CodeTableBoundWaningDialog.Companion.newInstance();
            dialog.setOnConfirmListener(() -> {
                finish();
                return null;
            });
            dialog.show(getSupportFragmentManager(), "CodeTableBoundWaningDialog");
            return;
        }

        mHandler.sendEmptyMessage(MSG_CONNECTING);

    }

    /**
     * Returns true only for code-table types with at least 19 bytes of manufacturer data, where
     * bytes 15 to 18, converted by toLong, give a nonzero value that differs from the app user id.
     * If they convert to 0 or to the user's own id, or the data is shorter, it returns false.
     */
    private boolean isCodeTableBound(ScanDevicesBean device) {
        if (!DeviceBindUtils.isCodeTable(device.getType())) {
            return false;
        }
        byte[] mfg = device.getManufacturerData();
        if (mfg.length >= 19) {
            byte[] version = Arrays.copyOfRange(mfg, 15, 19);
            long bindUid = ElinkCmdExtensionKt.toLong(version);
            long userId = SP.getInstance().getAppUserId();
            return bindUid != 0 && bindUid != userId;
        }
        return false;
    }

    /**
     * The connection target is built from the bean's mac, type, vid and pid.
     */
    private void startConnectBle() {
        connectBle(new BleValueBean(scanDevicesBean.getMac(), scanDevicesBean.getType(), scanDevicesBean.getVid(), scanDevicesBean.getPid()));
    }

    @Override
    public void onScanning(BleValueBean bean) {
        // The mac is matched case-insensitively, and scanning stops before connecting so that a
        // matching device is connected only once.
        if (bean.getMac().equalsIgnoreCase(scanDevicesBean.getMac())) {
            stopScanBle();
            connectBle(bean);
        }
    }

    @Override
    public void onDisConnected(String mac, int status) {
        if (mac.equalsIgnoreCase(scanDevicesBean.getMac())) {
            // A status of -1 replaces any pending timeout with a 3 second one. Any other status
            // increments count and retries through onPermissionsOk: the 1st to 4th such
            // disconnects retry, and from the 5th on only the pending timeout remains.
            if (status == -1) {
                mHandler.removeMessages(MSG_FAIL);
                mHandler.sendEmptyMessageDelayed(MSG_FAIL, 3 * 1000);
            } else {
                count++;
                if (count < 5) {
                    onPermissionsOk();
                }
            }

        }
    }
    /**
     * Counts disconnects with a status other than -1 over the life of the activity; it is never
     * reset.
     */
    int count = 0;
    @Override
    public void onServicesDiscovered(String mac) {
        if (mac.equalsIgnoreCase(scanDevicesBean.getMac())) {
            stopScanBle();
            // The shared SkateboardDevice is initialised with this connected device, and this
            // activity receives its password results through onCheckPaw.
            SkateboardDevice.init(AILinkBleManager.getInstance().getBleDevice(mac));
            SkateboardDevice.getInstance().setmOnNotifyCheckPaw(this);
            // checkBindPwd decides by device type whether a password must be verified before
            // binding counts as successful.
            if (DeviceBindUtils.checkBindPwd(scanDevicesBean.getType())) {
                toCheckPaw();
            } else {
                mHandler.sendEmptyMessageDelayed(MSG_SUCCESS, 1 * 1000);
            }
            // The timeout is cleared on both paths; the password path starts a new one only when
            // the user submits a password.
            mHandler.removeMessages(MSG_FAIL);
        }
    }

    @Override
    public void onScanTimeOut() {

    }

    @Override
    public void onCheckPaw(int isSuccess) {
        // A result of 0 leads to success one second later. Any other value clears the timeout,
        // shows the wrong-password toast and reopens the dialog, so the user can retry without a
        // timeout running.
        dismissLoading();
        if (isSuccess == 0) {
            mHandler.removeMessages(MSG_FAIL);
            mHandler.sendEmptyMessageDelayed(MSG_SUCCESS, 1 * 1000);
        } else {
            mHandler.removeMessages(MSG_FAIL);
            MyToast.makeText(this, R.string.electric_scooter_wrong_pwd,Toast.LENGTH_SHORT);
            toCheckPaw();
        }
    }

    @Override
    protected void viewAddListen() {

    }

    @Override
    protected void uiHandlerMessage(Message msg) {
        switch (msg.what) {
            // Detaches the callback, stops scanning and disconnects every device before waiting 2
            // seconds, so the success title stays visible before the rename screen opens.
            case MSG_SUCCESS:
                tv_title.setText(R.string.electric_scooter_bind_success);
                mHandler.removeMessages(MSG_FAIL);
                AILinkBleManager.getInstance().removeOnCallbackBle(this);
                stopScanBle();
                AILinkBleManager.getInstance().disconnectAll();
                unbindServices();
                mHandler.sendEmptyMessageDelayed(MSG_TO_ADD, 2 * 1000);
                break;
            // The same bean is passed on under the same "Info" key that AddDeviceActivity reads.
            case MSG_TO_ADD:
                //绑定成功，跳转自定义名字界面
                Intent intent = new Intent();
                intent.setClass(ConnectDeviceActivity.this, AddDeviceActivity.class);
                intent.putExtra("Info", scanDevicesBean);
                startActivity(intent);
                AILinkBleManager.getInstance().removeOnCallbackBle(this);
                finish();
                break;
            // Reached from the timeout, a disconnect with status -1, the dialog's back action or a
            // failed bind query.
            case MSG_FAIL:
                //绑定失败，跳转绑定失败界面
                Intent intent2 = new Intent();
                intent2.setClass(ConnectDeviceActivity.this, AddDeviceFailActivity.class);
                intent2.putExtra("Info", scanDevicesBean);
                startActivity(intent2);
                AILinkBleManager.getInstance().removeOnCallbackBle(this);
                finish();
                break;
            case MSG_CONNECTING:
                startConnectBle();
                break;
        }
    }

    private void toCheckPaw() {
        // The dialog is created once and reused on every retry; exceptions thrown while showing it
        // are printed and ignored.
        if (pawDialog == null) {
            pawDialog = new PawTwoDialog();
            pawDialog.setTipContent(getString(R.string.electric_scooter_verify_pwd_tips), ContextCompat.getColor(this, com.normevik.modulebase.R.color.publicWarningRed));
            pawDialog.setOnDialogListener(new PawTwoDialog.OnDialogListener() {
                @Override
                public void onOk(String password) {
                    // The password is converted by getPawHex, sent to the device and saved to
                    // SPScooter, and a fresh 15 second timeout waits for onCheckPaw.
                    showLoading();
                    SkateboardDevice.getInstance().checkPaw(ScooterUtils.getPawHex(password));
                    SPScooter.getInstance().savePassword(password);
                    mHandler.removeMessages(MSG_FAIL);
                    mHandler.sendEmptyMessageDelayed(MSG_FAIL, 15 * 1000);
                }

                @Override
                public void onBack() {
                    // Leaving the password dialog fails the binding at once instead of waiting for
                    // the timeout.
                    mHandler.removeMessages(MSG_FAIL);
                    mHandler.sendEmptyMessage(MSG_FAIL);
                }
            });
        }
        try {
            pawDialog.show(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One loading fragment is created lazily and reused; exceptions thrown while showing it are
     * printed and ignored.
     */
    private void showLoading() {
        try {
            if (mDialogFragment == null) {
                mDialogFragment = new LoadingIosDialogFragment();
            }
            mDialogFragment.show(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dismisses the fragment only if it exists and isShow reports it as showing; exceptions are
     * printed and ignored.
     */
    private void dismissLoading() {
        try {
            if (mDialogFragment != null) {
                if (mDialogFragment.isShow()) {
                    mDialogFragment.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The device is disconnected and both listeners are cleared, and every pending message is
        // removed, so no delayed navigation fires after destruction.
        super.onDestroy();
        if (AILinkBleManager.getInstance() != null) {
            AILinkBleManager.getInstance().disconnect(scanDevicesBean.getMac());
            AILinkBleManager.getInstance().removeOnCallbackBle(this);
        }
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setmOnNotifyCheckPaw(null);
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void unbindServices() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            back();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        //返回时清除所有定时任务
        mHandler.removeCallbacksAndMessages(null);
        finish();
    }


    /**
     * Asks the server whether the device is already bound and stores its mac in mMac. Any value
     * other than 1 starts the connection after 800 ms. A value of 1 cancels the timeout and shows
     * a dialog whose only button finishes the activity, and a failed request shows the failure
     * screen after one second.
     */
    private void getDeviceIsBind() {
        if (deviceHttpUtils == null) {
            deviceHttpUtils = new DeviceHttpUtils();
        }
        int deviceType = scanDevicesBean.getType();
        int vid = scanDevicesBean.getVid();
        int pid = scanDevicesBean.getPid();
        mMac = scanDevicesBean.getMac();
        deviceHttpUtils.getIsBindCount(SP.getInstance().getAppUserId(), SP.getInstance().getToken(), mMac, deviceType, vid, pid, new DeviceHttpUtils.OnDeviceIsBindListener() {
            @Override
            public void onSuccess(DeviceIsBindBean deviceIsBindBean) {
                if (deviceIsBindBean.getData() != 1) {
                    //0：未绑定；1：已绑定
                    mHandler.sendEmptyMessageDelayed(MSG_CONNECTING,800);
                } else {
                    mHandler.removeMessages(MSG_FAIL);
                    HintDataDialogFragment.newInstance()
                            .setTitle(" ")
                            .setContent(getString(R.string.electric_scooter_is_bind_other) + "\n",true)
                            .setCancelGone(true)
                            .setOk(getString(com.normevik.modulebase.R.string.ok_bt),0)
                            .setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                                @Override
                                public void tvSucceedListener(View view) {
                                    ConnectDeviceActivity.this.finish();
                                }
                            })
                            .show(getSupportFragmentManager());
                }
            }

            @Override
            public void onFailed(DeviceIsBindBean deviceIsBindBean) {
                mHandler.removeCallbacks(null);
                mHandler.sendEmptyMessageDelayed(MSG_FAIL,1 * 1000);
            }
        });
    }
}
