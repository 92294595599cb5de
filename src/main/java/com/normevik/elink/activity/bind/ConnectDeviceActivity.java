/*
 * Binds a scanned device over BLE and sends the user on to registration or to a failure screen.
 * After the BLE service connects and permissions pass, a code table already bound to another user
 * is refused. Otherwise a connection to the device's MAC starts. When services are discovered, the
 * flow depends on the type: code tables get a bind command, tail lights succeed at once, and other
 * devices may need a password check. Every outcome goes through handler messages. A MSG_FAIL
 * watchdog is removed and re-armed at each step, so at most one is pending. MSG_SUCCESS tears down
 * BLE and, after 2 s, opens AddDeviceActivity, while MSG_FAIL opens AddDeviceFailActivity.
 */
package com.normevik.elink.activity.bind;

import android.app.Activity;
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
import com.callatro.businesslib.codeTable.ble.ElinkBindState;
import com.callatro.businesslib.codeTable.ble.ElinkCmdExtensionKt;
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback;
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableDevice;
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableParseUtils;
import com.solretro.smartscooter.BaseBleActivity;
import com.solretro.smartscooter.Dialong.PawTwoDialog;
import com.solretro.smartscooter.R;
import com.solretro.smartscooter.scanDevice.AddDeviceFailActivity;
import com.normevik.bluetoothlib.AILinkBleManager;
import com.normevik.bluetoothlib.bean.BleValueBean;
import com.normevik.bluetoothlib.listener.OnCallbackBle;
import com.normevik.modulebase.dialog.CodeTableBoundWaningDialog;
import com.normevik.modulebase.dialog.LoadingIosDialogFragment;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.utils.GlideShowImgUtil;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;

import java.util.Arrays;

public class ConnectDeviceActivity extends BaseBleActivity implements OnCallbackBle, SkateboardDevice.onNotifyCheckPaw, View.OnClickListener {

    private TextView tv_title;
    private ImageView iv_scan_anim;
    private ImageView iv_cid_bind_icon;
    private ScanDevicesBean scanDevicesBean;
    private PawTwoDialog pawDialog;
    private LoadingIosDialogFragment mDialogFragment;
    private ImageView iv_back;
    /**
     * Message codes handled in uiHandlerMessage; all delays are in milliseconds.
     */
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_TO_ADD = 2;
    private static final int MSG_FAIL = 3;
    private static final int MSG_CONNECTING = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackAction(this::back);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scooter_connect_device;
    }

    @Override
    protected void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_scan_anim = (ImageView) findViewById(R.id.iv_scan_anim);
        iv_cid_bind_icon = (ImageView) findViewById(R.id.iv_cid_bind_icon);

        AnimationDrawable animationDrawable = (AnimationDrawable) iv_scan_anim.getDrawable();
        animationDrawable.start();
        // Starts the 15 s overall watchdog as soon as the views exist, so any step that makes
        // progress must remove or re-arm MSG_FAIL.
        mHandler.sendEmptyMessageDelayed(MSG_FAIL, 15 * 1000);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(iv_back);
    }

    @Override
    public void onCheckPaw(int paw) {
        dismissLoading();
        // A paw of 0 is treated as accepted and leads to success after 1 s. Any other value shows
        // a wrong-password toast and reopens the dialog. The watchdog is removed in both cases, so
        // there is no timeout while the dialog waits; onOk re-arms it.
        if (paw == 0) {
            mHandler.removeMessages(MSG_FAIL);
            mHandler.sendEmptyMessageDelayed(MSG_SUCCESS, 1000);
        } else {
            mHandler.removeMessages(MSG_FAIL);
            MyToast.makeText(ConnectDeviceActivity.this, R.string.electric_scooter_wrong_pwd, Toast.LENGTH_SHORT);
            toCheckPaw();
        }
    }

    @Override
    protected void data() {

        // Returns before loading the image if the extra is missing; onPermissionsOk reads the
        // extra again itself.
        scanDevicesBean = getIntent().getParcelableExtra("Info");
        if (scanDevicesBean == null) {
            return;
        }
        GlideShowImgUtil.showDefaultImg(this, DeviceTypeUtils.getDeviceMainImage(scanDevicesBean.getType()), scanDevicesBean.getBigIconUrl() == null ? "" : scanDevicesBean.getBigIconUrl(), iv_cid_bind_icon);
    }

    @Override
    protected void viewAddListen() {

    }

    @Override
    protected void onDestroy() {
        // Clears every pending message so a delayed MSG_TO_ADD or MSG_FAIL cannot start another
        // screen after this one is gone. It also unregisters both callbacks and drops all BLE
        // connections.
        super.onDestroy();
        removeBleCallback();
        ElinkCodeTableParseUtils.INSTANCE.removeCodeTableBleCallback(mCodeTableBleCallback);
        mHandler.removeCallbacksAndMessages(null);
        if (AILinkBleManager.getInstance() != null) {
            AILinkBleManager.getInstance().disconnectAll();
        }
    }

    /**
     * Detaches this activity from the BLE manager and from the password notifier; each singleton
     * is null-checked because it may not have been created.
     */
    private void removeBleCallback() {
        if (AILinkBleManager.getInstance() != null) {
            AILinkBleManager.getInstance().removeOnCallbackBle(this);
        }
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setmOnNotifyCheckPaw(null);
        }
    }

    @Override
    public void onServiceErr() {
    }

    /**
     * 服务连接
     */
    @Override
    public void onServiceSuccess() {
        // Registers for BLE callbacks and stops any running scan before permissions are requested;
        // onPermissionsOk continues the flow.
        AILinkBleManager.getInstance().setOnCallbackBle(this);
        stopScanBle();
        initPermissions();
    }

    @Override
    protected void onPermissionsOk() {
        // Runs again on each reconnect attempt, so the bean is re-read here in case data() has not
        // set it.
        if (scanDevicesBean == null) {
            scanDevicesBean = getIntent().getParcelableExtra("Info");
        }
        if (scanDevicesBean == null) {
            return;
        }
        //码表已被其他用户绑定
        if (isCodeTableBound(scanDevicesBean)) {
            mHandler.removeMessages(MSG_FAIL);
            CodeTableBoundWaningDialog dialog = CodeTableBoundWaningDialog.Companion.newInstance();
            // Confirming the dialog detaches callbacks and closes with RESULT_OK without
            // connecting; the lambda returns null because the listener has a Kotlin function type.
            dialog.setOnConfirmListener(() -> {
                removeBleCallback();
                setResult(Activity.RESULT_OK);
                finish();
                return null;
            });
            dialog.show(getSupportFragmentManager(), "CodeTableBoundWaningDialog");
            return;
        }
        // Connecting is posted through the handler rather than called directly.
        mHandler.sendEmptyMessage(MSG_CONNECTING);
    }

    /**
     * 广播数据第15~18字节为已绑定的用户id，非0且不是当前用户即已被绑定
     */
    private boolean isCodeTableBound(ScanDevicesBean bean) {
        // Needs at least 19 bytes so indices 15 to 18 exist. copyOfRange(…, 15, 19) yields those 4
        // bytes for toLong. A value of 0 or the current app user id allows binding; any other
        // value blocks it.
        if (DeviceBindUtils.isCodeTable(bean.getType()) && bean.getManufacturerData().length >= 19) {
            long boundUserId = ElinkCmdExtensionKt.toLong(Arrays.copyOfRange(bean.getManufacturerData(), 15, 19));
            long appUserId = SP.getInstance().getAppUserId();
            if (boundUserId != 0L && boundUserId != appUserId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 断开后的重连次数
     */
    int count = 0;

    @Override
    public void onDisConnected(String mac, int status) {
        // Disconnects of other MACs are ignored.
        if (mac.equalsIgnoreCase(scanDevicesBean.getMac())) {
            // A status of -1 is not retried; instead the watchdog is shortened so the failure
            // screen opens after 3 s.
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
     * Registered only for code tables when services are discovered, and removed in onDestroy.
     */
    private final ElinkCodeTableBleCallback mCodeTableBleCallback = new ElinkCodeTableBleCallback() {

        @Override
        public void onBindDevice(long userId, ElinkBindState elinkBindState, boolean isAppBind) {
            // Any bind reply cancels the watchdog. An app-side bind shows success after 1 s; any
            // other reply fails immediately.
            mHandler.removeMessages(MSG_FAIL);
            if (isAppBind) {
                //绑定成功
                mHandler.sendEmptyMessageDelayed(MSG_SUCCESS, 1000);
            } else {
                //绑定失败
                mHandler.sendEmptyMessage(MSG_FAIL);
            }
        }
    };

    @Override
    public void onServicesDiscovered(String mac) {
        if (mac.equalsIgnoreCase(scanDevicesBean.getMac())) {
            // Stops scanning once the target's services are found, so onScanning cannot start a
            // second connection.
            stopScanBle();
            if (DeviceBindUtils.isCodeTable(scanDevicesBean.getType())) {//码表的连接和指令
                ElinkCodeTableParseUtils.INSTANCE.addCodeTableBleCallback(mCodeTableBleCallback);
                // Wraps the connected device, sends a BIND command carrying the current app user
                // id, and gives the reply 15 s to arrive.
                ElinkCodeTableDevice.Companion.init(AILinkBleManager.getInstance().getBleDevice(mac));
                if (ElinkCodeTableDevice.Companion.getInstance() != null) {
                    ElinkCodeTableDevice.Companion.getInstance().bindDevice(SP.getInstance().getAppUserId(), ElinkBindState.BIND);
                }
                mHandler.removeMessages(MSG_FAIL);
                mHandler.sendEmptyMessageDelayed(MSG_FAIL, 15 * 1000);
            } else if (DeviceBindUtils.isBikeTailLight(scanDevicesBean.getType())) {
                // Tail lights need no handshake, so success is posted right after discovery.
                mHandler.removeMessages(MSG_FAIL);
                mHandler.sendEmptyMessageDelayed(MSG_SUCCESS, 1000);
            } else {
                // Registers this activity to receive the password result through onCheckPaw.
                SkateboardDevice.init(AILinkBleManager.getInstance().getBleDevice(mac));
                SkateboardDevice.getInstance().setmOnNotifyCheckPaw(this);
                // Runs before either branch, so on the password path no timeout is pending until
                // the user submits in the dialog.
                mHandler.removeMessages(MSG_FAIL);
                //校验pwd
                if (DeviceBindUtils.checkBindPwd(scanDevicesBean.getType())) {
                    toCheckPaw();
                } else {
                    mHandler.sendEmptyMessageDelayed(MSG_SUCCESS, 1000);
                }
            }
        }
    }

    @Override
    protected void uiHandlerMessage(Message message) {
        switch (message.what) {
            // Shows the success title and releases all BLE resources before the 2 s pause that
            // leads to MSG_TO_ADD.
            case MSG_SUCCESS:
                tv_title.setText(R.string.electric_scooter_bind_success);
                mHandler.removeMessages(MSG_FAIL);
                AILinkBleManager.getInstance().removeOnCallbackBle(this);
                stopScanBle();
                AILinkBleManager.getInstance().disconnectAll();
                unbindServices();
                mHandler.sendEmptyMessageDelayed(MSG_TO_ADD, 2 * 1000);
                break;
            case MSG_TO_ADD:
                Intent intent = new Intent();
                intent.setClass(ConnectDeviceActivity.this, AddDeviceActivity.class);
                // Passes the same bean under the "Info" key that AddDeviceActivity reads.
                intent.putExtra("Info", scanDevicesBean);
                startActivity(intent);
                AILinkBleManager.getInstance().removeOnCallbackBle(this);
                finish();
                break;
            case MSG_FAIL:
                // Opens the failure screen with the same bean and closes with RESULT_OK, the
                // result every exit path here sets.
                Intent intent1 = new Intent();
                intent1.setClass(ConnectDeviceActivity.this, AddDeviceFailActivity.class);
                intent1.putExtra("Info", scanDevicesBean);
                startActivity(intent1);
                AILinkBleManager.getInstance().removeOnCallbackBle(this);
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case MSG_CONNECTING:
                startConnectBle();
                break;
        }
    }

    private void startConnectBle() {
        // Connects directly by MAC, type, vid and pid from the scan data, without scanning first.
        connectBle(new BleValueBean(scanDevicesBean.getMac(), scanDevicesBean.getType(), scanDevicesBean.getVid(), scanDevicesBean.getPid()));
    }

    @Override
    public void onScanning(BleValueBean device) {
        // If a scan does run and finds the target MAC, the scan is stopped and the connection uses
        // the freshly scanned bean.
        if (device.getMac().equalsIgnoreCase(scanDevicesBean.getMac())) {
            stopScanBle();
            connectBle(device);
        }
    }

    @Override
    public void onScanTimeOut() {
    }

    @Override
    public void unbindServices() {
    }

    /**
     * 校验密码
     */
    private void toCheckPaw() {
        // The dialog and its listener are built once and reused each time the password is
        // re-asked.
        if (pawDialog == null) {
            pawDialog = new PawTwoDialog();
            pawDialog.setTipContent(getString(R.string.electric_scooter_verify_pwd_tips), ContextCompat.getColor(this, com.normevik.modulebase.R.color.publicWarningRed));
            pawDialog.setOnDialogListener(new PawTwoDialog.OnDialogListener() {
                @Override
                public void onOk(String paw) {
                    // Sends the password as hex, saves the plain password, and gives the device 15
                    // s to answer through onCheckPaw.
                    showLoading();
                    SkateboardDevice.getInstance().checkPaw(ScooterUtils.getPawHex(paw));
                    SPScooter.getInstance().savePassword(paw);
                    mHandler.removeMessages(MSG_FAIL);
                    mHandler.sendEmptyMessageDelayed(MSG_FAIL, 15 * 1000);
                }

                @Override
                public void onBack() {
                    // Leaving the dialog counts as failure and opens the failure screen at once.
                    mHandler.removeMessages(MSG_FAIL);
                    mHandler.sendEmptyMessage(MSG_FAIL);
                }
            });
        }
        // An exception from show is printed and the failure screen is opened instead.
        try {
            pawDialog.show(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_FAIL);
        }
    }

    private void showLoading() {
        try {
            // The loading fragment is created once and reused for later password checks.
            if (mDialogFragment == null) {
                mDialogFragment = new LoadingIosDialogFragment();
            }
            mDialogFragment.show(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissLoading() {
        try {
            // Dismisses only when the fragment exists and reports itself showing, so onCheckPaw
            // can call this unconditionally.
            if (mDialogFragment != null && mDialogFragment.isShow()) {
                mDialogFragment.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            back();
        }
    }

    private void back() {
        // Clears every pending message first so the watchdog cannot open the failure screen after
        // the user has left.
        mHandler.removeCallbacksAndMessages(null);
        setResult(Activity.RESULT_OK);
        finish();
    }

}
