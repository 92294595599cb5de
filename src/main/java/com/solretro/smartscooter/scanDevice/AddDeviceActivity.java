/*
 * Lets the user confirm, and optionally rename, a scanned device, then registers it with the
 * server and stores it locally. onCreate reads the ScanDevicesBean passed under the "Info" extra,
 * finds the main room of the currently selected home, and wires up the rename, confirm and back
 * buttons. Renaming writes the new name into the bean itself, so the confirm click always sends
 * the last name entered. On a 200 response the returned device is saved to the database and marked
 * as current, the device list is told to refresh, and the main screen opens with the new device.
 */
package com.solretro.smartscooter.scanDevice;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callatro.businesslib.ScanDevicesBean;
import com.solretro.smartscooter.BaseActivity;
import com.solretro.smartscooter.R;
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

/**
 * @Description : 发起绑定设备（自定义名称）
 */
@Deprecated
public class AddDeviceActivity extends BaseActivity {
    private TextView tv_ok;
    private ImageView iv_back;
    private MyTextHintImage tv_rename;
    private ImageView img_bind_device_ok;
    private DeviceHttpUtils deviceHttpUtils;
    /**
     * Stays 0 when the selected home has no main room, and that 0 is then sent as the room id.
     */
    private long mRoomId;
    /**
     * Read once in onCreate from SP, together with appUserId, and reused for every add request.
     */
    private String token;
    private long appUserId;
    private ScanDevicesBean scanDevicesBean;
    private MoveDataDialogFragment moveRelationDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scooter_add_device);

        tv_rename = findViewById(R.id.tv_rename);
        tv_ok = findViewById(R.id.tv_ok);
        iv_back = findViewById(R.id.iv_back);
        img_bind_device_ok = findViewById(R.id.img_bind_device_ok);

        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(iv_back);
        appUserId = SP.getInstance().getAppUserId();
        token = SP.getInstance().getToken();

        // If the extra is missing, onCreate returns before any listener is attached, so the
        // rename, confirm and back views do nothing on this screen.
        scanDevicesBean = getIntent().getParcelableExtra("Info");

        if (scanDevicesBean == null) {
            return;
        }
        long selectedHomeId = SP.getInstance().getSelectedHomeId();
        Room roomMain = DBHelper.getInstance().findRoomMain(selectedHomeId);
        if (roomMain != null) {
            mRoomId = roomMain.getRoomId();
        }
        // The name is shown as a hint, not as text, and showMoveDeviceName refreshes it the same
        // way.
        tv_rename.setTextHint(scanDevicesBean.getDeviceName());

        // The type-based default image is used as a fallback, and a null big-icon URL is passed as
        // "".
        GlideShowImgUtil.showDefaultImg(this, DeviceTypeUtils.getDeviceMainImage(scanDevicesBean.getType()), scanDevicesBean.getBigIconUrl() == null ? "" : scanDevicesBean.getBigIconUrl(), img_bind_device_ok);

        tv_rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoveDeviceName();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("AddDeviceTag", "mRoomId" + mRoomId);
                // The name comes from the bean, so a rename made in the dialog is included; device
                // model and version are always sent as empty strings.
                addDevice(mRoomId, scanDevicesBean.getMac(), scanDevicesBean.getDeviceName(), scanDevicesBean.getType(), scanDevicesBean.getVid(), scanDevicesBean.getPid(), "", "");
            }
        });
        iv_back.setOnClickListener(v -> finish());
    }

    /**
     * 设备绑定
     * <p>
     * roomId      房间id
     * name        名字
     * mac         蓝牙mac地址
     */
    private void addDevice(long roomId, String mac, String name, int type, int vid, int pid, String deviceModel, String version) {
        // Created on first use and reused if the user taps confirm again.
        if (deviceHttpUtils == null) {
            deviceHttpUtils = new DeviceHttpUtils();
        }
        // Every outcome dismisses the loading dialog first, whether the result is success, another
        // server code or a request failure.
        showLoading();
        deviceHttpUtils.postAddDevice(appUserId, token, roomId, name, mac, type, vid, pid, deviceModel, version, new DeviceHttpUtils.OnAddDeviceListener() {
            @Override
            public void onSuccess(AddDeviceBean addDeviceBean) {
                int code = addDeviceBean.getCode();
                dismissLoading();
                // Only code 200 counts as success; other codes go to HttpCodeIm, and onFailed
                // reports a fixed 400 instead.
                if (code == 200) {
                    HttpDevice bean = addDeviceBean.getData();
                    // The icon URLs from the scan result and the room id from the request are
                    // copied onto the returned bean before DeviceTableUtils converts it, so the
                    // stored Device row carries them.
                    bean.setBingIconUrl(scanDevicesBean.getBigIconUrl());
                    bean.setIconUrl(scanDevicesBean.getIconurl());
                    bean.setRoomId(roomId);
                    Device fun = DeviceTableUtils.getDevice(bean);
                    DBHelper.getInstance().addDevice(fun);
                    // The new device becomes the current device before the refresh broadcast and
                    // the navigation, and this screen finishes only after the main screen has been
                    // requested.
                    SP.getInstance().saveCurrentDeviceId(fun.getDeviceId());
                    LocalBroadcastManager.getInstance(AddDeviceActivity.this).sendBroadcast(new Intent(BroadcastConfig.REFRESH_DEVICE_LIST));
                    toMainActivity(fun);
                    finish();
                } else {
                    HttpCodeIm.getInstance().onCode(code);
                }
            }

            @Override
            public void onFailed(AddDeviceBean addDeviceBean) {
                dismissLoading();
                HttpCodeIm.getInstance().onCode(400);
            }
        });
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing main activity and removes the activities above
     * it; device_id and IS_NEW_ADD=true tell it which device was just added.
     */
    private void toMainActivity(Device fun) {
        ARouter.getInstance().build("/app/MainActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withLong("device_id", fun.getDeviceId())
                .withBoolean("IS_NEW_ADD",true)
                .navigation();
    }

    /**
     * The dialog opens with the bean's current name; the confirmed text replaces that name in the
     * bean and in the hint, and is used at the next confirm.
     */
    private void showMoveDeviceName() {
        moveRelationDialog =
                MoveDataDialogFragment.newInstance()
                        .setTitle(getString(com.normevik.modulebase.R.string.rename_input), null)
                        .setContent(scanDevicesBean.getDeviceName(), "", 1)
                        .setCancel("", 0)
                        .setOk("", 0)
                        .setOnDialogListener(new MoveDataDialogFragment.OnDialogListener() {
                            @Override
                            public void tvSucceedListener(View view, String content) {
                                scanDevicesBean.setDeviceName(content);
                                tv_rename.setTextHint(scanDevicesBean.getDeviceName());

                            }
                        });
        moveRelationDialog.show(getSupportFragmentManager());
    }

}
