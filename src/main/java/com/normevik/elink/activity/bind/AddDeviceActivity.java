/*
 * Takes a scanned device passed in the "Info" extra, shows its image and name, and registers it
 * with the server when the user confirms. The user can rename it first through a dialog, and the
 * new name is written back into the same ScanDevicesBean that the confirm button sends. On a 200
 * reply, the returned device is saved to the local database and a device-list refresh is
 * broadcast. The screen then opens either the athlete info screen or the main screen and closes
 * itself. mRoomId comes from the main room of the currently selected home.
 */
package com.normevik.elink.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callatro.businesslib.DeviceBindUtils;
import com.callatro.businesslib.ScanDevicesBean;
import com.callatro.businesslib.codeTable.utils.ExtensionsKtKt;
import com.solretro.smartscooter.BaseActivity;
import com.solretro.smartscooter.R;
import com.normevik.elink.activity.athlete.AthleteInfoActivity;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.bean.Room;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.httplib.app.bean.HttpDevice;
import com.normevik.httplib.device.DeviceHttpUtils;
import com.normevik.httplib.device.bean.AddDeviceBean;
import com.normevik.modulebase.config.BroadcastConfig;
import com.normevik.modulebase.db.DeviceTableUtils;
import com.normevik.modulebase.dialog.MoveDataDialogFragment;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.utils.GlideShowImgUtil;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;
import com.normevik.modulebase.widget.MyTextHintImage;

public class AddDeviceActivity extends BaseActivity {

    /**
     * Holds the device data that every later step reads; onCreate returns early and attaches no
     * click listeners if the extra is missing.
     */
    private ScanDevicesBean scanDevicesBean;
    private MyTextHintImage tv_rename;
    /**
     * Stays 0 when the selected home has no main room, and 0 is then the room id sent with the add
     * request.
     */
    private long mRoomId;
    private TextView tv_ok;
    private ImageView img_bind_device_ok;
    private long appUserId;
    private String token;
    private ImageView iv_back;
    private DeviceHttpUtils deviceHttpUtils;
    private MoveDataDialogFragment moveRelationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackAction(() -> {

        });
        setContentView(R.layout.activity_scooter_add_device);
        tv_rename = (MyTextHintImage) findViewById(R.id.tv_rename);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        img_bind_device_ok = (ImageView) findViewById(R.id.img_bind_device_ok);
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(iv_back);
        appUserId = SP.getInstance().getAppUserId();
        token = SP.getInstance().getToken();
        scanDevicesBean = getIntent().getParcelableExtra("Info");
        if (scanDevicesBean == null) {
            return;
        }
        int length = scanDevicesBean.getMac().length();
        String deviceName = "";
        if (length > 5) {
            deviceName = scanDevicesBean.getMac().substring(length - 5, length);
        } else {
            deviceName = scanDevicesBean.getMac();
        }

        long selectHomeId = SP.getInstance().getSelectedHomeId();
        Room room = DBHelper.getInstance().findRoomMain(selectHomeId);
        if (room != null) {
            mRoomId = room.getRoomId();
        }

        // Shows the scanned name as a hint; it changes only through the rename dialog.
        tv_rename.setTextHint(scanDevicesBean.getDeviceName());

        // Uses the big icon URL when present and an empty string otherwise, with the type's
        // built-in main image as the default.
        GlideShowImgUtil.showDefaultImg(this, DeviceTypeUtils.getDeviceMainImage(scanDevicesBean.getType()), scanDevicesBean.getBigIconUrl() == null ? "" : scanDevicesBean.getBigIconUrl(), img_bind_device_ok);

        tv_rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoveDeviceName();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("devbind", "mRoomId" + mRoomId);
                // Reads the name at click time, so a rename accepted earlier is what gets sent;
                // serial number and MCU version are sent as empty strings.
                addDevice(mRoomId, scanDevicesBean.getMac(), scanDevicesBean.getDeviceName(), scanDevicesBean.getType(), scanDevicesBean.getVid(), scanDevicesBean.getPid(), "", "");
            }
        });
        iv_back.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * 添加设备
     */
    private void addDevice(long roomId, String mac, String deviceName, int type, int vid, int pid, String serialNumber, String mcuVersion) {
        // The HTTP helper is created on first use and reused by later confirm taps.
        if (deviceHttpUtils == null) {
            deviceHttpUtils = new DeviceHttpUtils();
        }
        showLoading();
        deviceHttpUtils.postAddDevice(appUserId, token, roomId, deviceName, mac, type, vid, pid, serialNumber, mcuVersion, new DeviceHttpUtils.OnAddDeviceListener() {
            @Override
            public void onSuccess(AddDeviceBean addDeviceBean) {
                // Loading is dismissed before the code is checked, so the spinner closes on both
                // the success and the error branch.
                int code = addDeviceBean.getCode();
                dismissLoading();
                if (code == 200) {

                    HttpDevice httpDevice = addDeviceBean.getData();
                    // Icon URLs from the scan and the chosen room id overwrite the server data
                    // before it is converted into a local Device row.
                    httpDevice.setBingIconUrl(scanDevicesBean.getBigIconUrl());
                    httpDevice.setIconUrl(scanDevicesBean.getIconurl());

                    httpDevice.setRoomId(roomId);

                    Device device = DeviceTableUtils.getDevice(httpDevice);
                    DBHelper.getInstance().addDevice(device);
                    // Bike tail lights are stored but never become the current device; every other
                    // type does.
                    if (!DeviceBindUtils.isBikeTailLight(type)) {
                        SP.getInstance().saveCurrentDeviceId(device.getDeviceId());
                    }
                    LocalBroadcastManager.getInstance(AddDeviceActivity.this).sendBroadcast(new Intent(BroadcastConfig.REFRESH_DEVICE_LIST));

                    // A code table device goes to the athlete info screen only when the main
                    // user's info is incomplete; all other cases go straight to the main screen.
                    if (DeviceBindUtils.isCodeTable(type)) {
                        if (ExtensionsKtKt.isInfoIncomplete(DBHelper.getInstance().findUserMain())){
                            AthleteInfoActivity.start(AddDeviceActivity.this, device.getDeviceId(), true);
                        }else {
                            toMainActivity(device);
                        }
                    } else {
                        toMainActivity(device);
                    }
                    // Runs after either navigation, so this screen never stays on the back stack
                    // after a successful add.
                    finish();
                } else {
                    // Any non-200 code is passed to the shared code handler, and the screen stays
                    // open so the user can retry.
                    HttpCodeIm.getInstance().onCode(code);
                }
            }

            @Override
            public void onFailed(AddDeviceBean addDeviceBean) {
                dismissLoading();
                // A request failure is reported as code 400 through the same handler.
                HttpCodeIm.getInstance().onCode(400);
            }
        });
    }

    private void toMainActivity(Device device) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and drops the activities above
        // it. The new device id and type are passed along with IS_NEW_ADD set to true.
        ARouter.getInstance().build("/app/MainActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withLong("device_id", device.getDeviceId())
                .withInt("deviceType", device.getType())
                .withBoolean("IS_NEW_ADD", true)
                .navigation();
    }

    /**
     * 重命名弹窗
     */
    private void showMoveDeviceName() {
        //重命名弹窗
        moveRelationDialog = MoveDataDialogFragment.newInstance()
                .setTitle(getString(com.normevik.modulebase.R.string.rename_input), null)
                .setContent(scanDevicesBean.getDeviceName(), "", 1)
                .setCancel("", 0)
                .setOk("", 0)
                .setOnDialogListener(new MoveDataDialogFragment.OnDialogListener() {
                    @Override
                    public void tvSucceedListener(View view, String value) {
                        // Writes the accepted name into the shared bean, so the hint and the next
                        // add request both use it.
                        scanDevicesBean.setDeviceName(value);
                        tv_rename.setTextHint(scanDevicesBean.getDeviceName());
                    }
                });
        moveRelationDialog.show(getSupportFragmentManager());
    }
}
