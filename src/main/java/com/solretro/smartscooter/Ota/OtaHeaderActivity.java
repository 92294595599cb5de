/*
 * Runs an over-the-air firmware update for the connected scooter's meter or controller, chosen by
 * the OTA_KEY intent extra. A version check plays a timed progress animation through MyHandler
 * while OtaUtil fetches the download URL. Confirming the update goes through a battery check and
 * an optional password check, then downloads the package to a local path. Sending the package is a
 * handshake driven by device callbacks: startOta announces size and checksum, each mcuSendOta
 * reply triggers the next sendOtaData packet, and mcuDoneOta finishes. STATUS is shared by all of
 * these steps and controls what the back and OK buttons do.
 */
package com.solretro.smartscooter.Ota;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callatro.businesslib.SPScooter;
import com.callatro.businesslib.ScooterSingleHelper;
import com.callatro.businesslib.ScooterUtils;
import com.callatro.businesslib.SkateboardDevice;
import com.solretro.smartscooter.BaseActivity;
import com.solretro.smartscooter.Dialong.FailDialog;
import com.solretro.smartscooter.Dialong.NotSupportDialog;
import com.solretro.smartscooter.Dialong.PawDialog;
import com.solretro.smartscooter.R;
import com.solretro.smartscooter.Utils.OtaUtil;
import com.solretro.smartscooter.view.CirProgressBar;
import com.normevik.bluetoothlib.utils.BleStrUtils;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.utils.GlideShowImgUtil;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.ScreenUtil;
import com.normevik.modulebase.widget.ArcProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OtaHeaderActivity extends BaseActivity implements View.OnClickListener, SkateboardDevice.onNotifyDataOTA, SkateboardDevice.OnAiLinkOtaListener {
    private ArcProgressBar arc_progress_bar;
    private TextView tv_ok;

    /**
     * Current screen state. onClick and onBackPressed read it; MyHandler, startOta and mcuDoneOta
     * set it.
     */
    private int STATUS = 1;//   1检测版本  2 需要更新  3 无需更新  4 更新中  5 更新完成


    /**
     * These state values are also MyHandler message codes, so handling message CHECKING both sets
     * STATUS and advances the check animation. TIMEOUT and START_OTA are used only as message
     * codes.
     */
    private final int CHECKING = 1;//   1检测版本  2 需要更新  3 无需更新  4 更新中  5 更新完成
    private final int NEED_UP_DATA = 2;//   1检测版本  2 需要更新  3 无需更新  4 更新中  5 更新完成
    private final int NO_NEED_UP_DATA = 3;//   1检测版本  2 需要更新  3 无需更新  4 更新中  5 更新完成
    private final int UP_DATA_ING = 4;//   1检测版本  2 需要更新  3 无需更新  4 更新中  5 更新完成
    private final int UP_DATA_SUCCESS = 5;//   1检测版本  2 需要更新  3 无需更新  4 更新中  5 更新完成
    private final int TIMEOUT = 7;//   1检测版本  2 需要更新  3 无需更新  4 更新中  5 更新完成

    private TextView tv_tip;
    private ImageView iv_back;


    private ConstraintLayout cl_check;
    private ConstraintLayout cl_updata;
    private ImageView iv_icon_updata;
    private ImageView iv_icon;

    private RecyclerView rv_version;
    private Animation rotate;
    private MyHandler myHandler;
    /**
     * Check-animation progress from 0 to 100. It grows by 5 per CHECKING tick, so 20 ticks reach
     * 100.
     */
    private int myProgress = 0;
    private Device device;
    private OtaAdapter otaAdapter;
    private List<OtaBean> otaBeanList;
    /**
     * Decides which path the check animation takes when it reaches 100. initVersion reloads it
     * from SPScooter.
     */
    private boolean isNeedUpData = false;
    private CirProgressBar pb_cir;
    private long mDeviceId;
    private String newVersionStr;
    private ImageView iv_icon_updata_success;
    private NotSupportDialog mNotSupportDialog;
    private FailDialog failDialog;
    private OtaUtil otaUtil;
    private MyReceiver mReceiver;
    private String version;
    /**
     * Read once in onCreate. onClick compares it with 10 to decide whether to show the low-battery
     * prompt first.
     */
    private int battery;
    private HintDataDialogFragment hintDataDialogFragment;
    private final int START_OTA = 8;
    public static final String OTA_KEY = "OTA_KEY";
    /**
     * 当前OTA ID
     */
    private String otaKey = "";
    /**
     * Stays empty until the requestVersion callback fills it in. downOtaFile refuses to run while
     * it is empty.
     */
    private String downloadUrl = "";
    /**
     * The package is downloaded to this path, startOta reads it back from here, and mcuDoneOta
     * deletes it after a successful update.
     */
    private String path;
    private PawDialog pawDialog;
    private String mPassword;
    private TextView tv_title;
    private boolean isOtaSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scooter_updated_ota);
        // No device instance means nothing to update, so the activity cancels before any view or
        // listener is set up.
        if (null == SkateboardDevice.getInstance()) {
            MyToast.makeText(OtaHeaderActivity.this, getString(R.string.electric_scooter_unconnect), Toast.LENGTH_SHORT);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        initView();
        ScreenUtil.hideStateBar(getWindow());
        ScreenUtil.setMarginTop(iv_back);
        ScreenUtil.setBlackStateBar(getWindow());
        otaKey = getIntent().getStringExtra(OTA_KEY);
        // Notifications on the OTA service are enabled before this activity registers as the OTA
        // notify callback, so device replies can reach it.
        SkateboardDevice.getInstance().setNotify(OtaManager.BLE_UUID_SERVICE, OtaManager.BLE_UUID_NOTIFICATION);
        device = DBHelper.getInstance().findDevice(SPScooter.getInstance().getDeviceId());
        // The device row is needed for the image, the download path and OtaUtil. Returning early
        // also skips registering the receiver, and onDestroy's null check on mReceiver depends on
        // that.
        if (device == null) {
            L.e("没有找到设备");
            finish();
            return;
        }
        mDeviceId = device.getDeviceId();
        SkateboardDevice.getInstance().setOnNotifyDataOTA(this);
        path = OtaUtil.createPath(this, device, otaKey);
        GlideShowImgUtil.showDefaultImg(this, DeviceTypeUtils.getDeviceMainImage(device.getType()), device.getBindUrl() == null ? "" : device.getBindUrl(), iv_icon);
        initVersion();
        myHandler = new WeakReference<>(new MyHandler()).get();
        battery = SPScooter.getInstance().getBattery();

        otaBeanList = new ArrayList<>();
        // The list starts with a single current-version row. When an update exists, MyHandler
        // inserts a new-version row above it.
        otaBeanList.add(getOtaBean(getString(R.string.electric_scooter_ota_current_version), version, "", getResources().getColor(com.normevik.modulebase.R.color.blue), 0));
        otaAdapter = new OtaAdapter(this, otaBeanList);
        rv_version.setAdapter(otaAdapter);
        // Starts the check-animation ticks. requestVersion replaces this tick with its own straight away.
        myHandler.sendEmptyMessageDelayed(1, 200);
        requestVersion();
        mReceiver = new MyReceiver();
        // An "OTA_DISCOVERED" broadcast makes MyReceiver resume the packet transfer after the
        // device reconnects.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("OTA_DISCOVERED"));
    }

    /**
     * The OTA key picks the controller or meter keys in SPScooter. Any key that is not a
     * controller key falls through to the meter values.
     */
    private void initVersion() {
        if (OtaUtil.isController(otaKey)) {
            tv_title.setText(R.string.electric_scooter_controller_version);
            newVersionStr = SPScooter.getInstance().getNewUpdateVersion("controller");
            version = SPScooter.getInstance().getControllerVersion();
            isNeedUpData = SPScooter.getInstance().getUpdateStatus("controller");
        } else {
            tv_title.setText(R.string.electric_scooter_firmware_update);
            newVersionStr = SPScooter.getInstance().getNewUpdateVersion("meter");
            version = SPScooter.getInstance().getCurrentMeterVersion();
            isNeedUpData = SPScooter.getInstance().getUpdateStatus("meter");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // Leaving is blocked while packets are being sent. RESULT_OK is returned only after
            // the update has succeeded.
            if (STATUS == UP_DATA_ING) {
                MyToast.makeText(this, R.string.electric_scooter_ota_updata_ing_tip, Toast.LENGTH_SHORT);
            } else {
                myHandler.removeMessages(1);
                if (STATUS == UP_DATA_SUCCESS) {
                    setResult(RESULT_OK);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        } else if (v.getId() == R.id.tv_ok) {
            if (STATUS == NEED_UP_DATA) {//进行升级
                if (null == SkateboardDevice.getInstance() || !SkateboardDevice.getInstance().isConnect()) {
                    MyToast.makeText(this, getString(R.string.electric_scooter_ota_device_disconnect), Toast.LENGTH_SHORT);
                } else {
                    // Below 10 the low-battery dialog is shown. Its confirm button still calls
                    // checkStartOTA, and its cancel button closes the activity.
                    if (battery < 10) {
                        showLowDialog();
                    } else {
                        checkStartOTA();
                    }
                }
            } else if (STATUS == NO_NEED_UP_DATA) {
                // In the no-update state the same button runs the whole version check again.
                requestVersion();
            }
        }
    }

    private void checkStartOTA() {
        //如果是电动车和滑板车 OTA 不需要密码
        if (SkateboardDevice.getInstance().isSmartElectric()) {
            downOtaFile();
            return;
        }
        // When the device supports it, the download waits for the password dialog. onCheckPaw then
        // continues with downOtaFile on success.
        if (ScooterSingleHelper.getInstance().isSupportCheckPassword(mDeviceId)) {
            showInputPaw();
        } else {
            downOtaFile();
        }
    }

    /**
     * Resets the button to its gray "checking" look and restarts the progress from 0. It clears
     * downloadUrl so an old URL cannot be used, and creates OtaUtil on first use.
     */
    private void requestVersion() {

        tv_ok.setText(R.string.electric_scooter_ota_checking);
        tv_ok.setBackgroundResource(R.drawable.scooter_bg_btn_rectangle_gray_1);
        myProgress = 0;
        myHandler.removeMessages(CHECKING);
        myHandler.sendEmptyMessageDelayed(1, 50);
        tv_tip.setVisibility(View.INVISIBLE);
        downloadUrl = "";
        if (otaUtil == null && device != null) {
            otaUtil = new OtaUtil(this, device);
        }
        // The callback stores the new URL and reloads versions and isNeedUpData. The result shown
        // when the ticks reach 100 therefore depends on whether this callback arrived first.
        otaUtil.requestVersion(device, otaKey, downloadUrl -> {
            this.downloadUrl = downloadUrl;
            L.i("downloadUrl : " + this.downloadUrl);
            initVersion();
        });
    }

    private void downOtaFile() {
        if (TextUtils.isEmpty(downloadUrl)) {
            MyToast.makeText(this, getString(R.string.electric_scooter_ota_file_downlaod_fail), Toast.LENGTH_SHORT);
            return;
        }
        showLoading();
        otaUtil.downPack(downloadUrl, path, aBoolean -> {
            dismissLoading();
            if (aBoolean) {
                // The transfer starts through a START_OTA message, so startOta runs on the handler
                // after a 100 ms delay.
                myHandler.sendEmptyMessageDelayed(START_OTA, 100);
            } else {
                MyToast.makeText(OtaHeaderActivity.this, getString(R.string.electric_scooter_ota_file_downlaod_fail), Toast.LENGTH_SHORT);
            }

        });
    }

    @Override
    public void onBackPressed() {
        // The system back key is ignored during the transfer, the same as the back button in
        // onClick.
        if (STATUS == UP_DATA_ING) {
            return;
        }
        if (STATUS == UP_DATA_SUCCESS) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    /**
     * After success, clears the update-pending flag and stores the new version under the meter or
     * controller keys, matching the key used in initVersion.
     */
    private void updateOtaStatus() {
        if (OtaUtil.isMeter(otaKey)) {
            SPScooter.getInstance().saveUpdateStatus("meter", false);
            SPScooter.getInstance().saveCurrentMeterVersion(newVersionStr);
        } else if (OtaUtil.isController(otaKey)) {
            //控制器
            SPScooter.getInstance().saveUpdateStatus("controller", false);
            SPScooter.getInstance().saveControllerVersion(newVersionStr);
        }
    }

    private void initView() {
        arc_progress_bar = findViewById(R.id.arc_progress_bar);
        tv_ok = findViewById(R.id.tv_ok);
        tv_tip = findViewById(R.id.tv_tip);
        rv_version = findViewById(R.id.rv_version);
        iv_back = findViewById(R.id.iv_back);
        cl_check = findViewById(R.id.cl_check);
        cl_updata = findViewById(R.id.cl_updata);
        iv_icon_updata = findViewById(R.id.iv_icon_updata);
        iv_icon_updata_success = findViewById(R.id.iv_icon_updata_success);

        pb_cir = findViewById(R.id.pb_cir);
        iv_icon = findViewById(R.id.iv_icon);

        iv_back.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        rv_version.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        arc_progress_bar.setmDottedDefaultColor(getResources().getColor(com.normevik.modulebase.R.color.blue), getResources().getColor(com.normevik.modulebase.R.color.public_bg));
        tv_title = findViewById(R.id.tv_title);
    }

    private void showLowDialog() {
        if (null == hintDataDialogFragment) {
            hintDataDialogFragment = HintDataDialogFragment.newInstance().setTitle(getString(R.string.electric_scooter_ota_tip), getResources().getColor(com.normevik.modulebase.R.color.grayTextColor)).
                    setContent(getString(R.string.electric_scooter_power_low), true, getResources().getColor(com.normevik.modulebase.R.color.blackTextColor)).
                    setOk(getString(R.string.electric_scooter_ota_updata_now), getResources().getColor(com.normevik.modulebase.R.color.public_white)).
                    setCancel(getString(com.normevik.modulebase.R.string.cancel_bt), getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed)).setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                        @Override
                        public void tvCancelListener(View v) {
                            finish();
                        }

                        @Override
                        public void tvSucceedListener(View v) {
                            checkStartOTA();
                        }
                    });

        }
        hintDataDialogFragment.show(getSupportFragmentManager());
    }

    private void showInputPaw() {
        if (pawDialog == null) {
            pawDialog = new PawDialog();
            pawDialog.setTipContent(getString(R.string.electric_scooter_upgrade_verify_pwd), getResources().getColor(com.normevik.modulebase.R.color.blackTextColor));
            pawDialog.setOnDialogListener(new PawDialog.OnDialogListener() {
                @Override
                public void onOk(String paw) {
                    mPassword = paw;
                    // The typed password is sent to the device in the hex form from ScooterUtils.
                    // The answer arrives in onCheckPaw.
                    SkateboardDevice.getInstance().checkPaw(ScooterUtils.getPawHex(mPassword));
                }

                @Override
                public void onCancel() {

                }
            });
        }
        pawDialog.show(getSupportFragmentManager());
    }

    /**
     * Receives the messages this activity sends to itself. The check animation, the two result
     * screens, the transfer timeout and the delayed transfer start all run here on the main
     * thread.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHECKING:
                    STATUS = CHECKING;
                    myProgress = myProgress + 5;
                    arc_progress_bar.setProgress(myProgress);
                    // At 100, removeMessages clears any other pending CHECKING tick so the
                    // animation stops. The result screen follows 100 ms later. Below 100 another
                    // tick comes after 300 ms, so one chain takes about 6 seconds.
                    if (myProgress >= 100) {
                        myHandler.removeMessages(CHECKING);
                        if (isNeedUpData) {
                            otaBeanList.add(0, getOtaBean(getString(R.string.electric_scooter_ota_new_version), getString(R.string.electric_scooter_ota_app_update_content), newVersionStr, getResources().getColor(com.normevik.modulebase.R.color.grayTextColor), getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed)));
                            otaAdapter.notifyDataSetChanged();
                            //有更新
                            myHandler.sendEmptyMessageDelayed(NEED_UP_DATA, 100);
                        } else {
                            //无需更新
                            myHandler.sendEmptyMessageDelayed(NO_NEED_UP_DATA, 100);

                        }
                    } else {
                        myHandler.sendEmptyMessageDelayed(CHECKING, 300);
                    }
                    break;
                case NEED_UP_DATA://检测完毕,需更新
                    STATUS = NEED_UP_DATA;
                    tv_ok.setText(R.string.electric_scooter_ota_updata_now);
                    tv_ok.setBackgroundResource(R.drawable.scooter_bg_btn_rectangle_blue);
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setTextColor(getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed));
                    tv_tip.setText(R.string.electric_scooter_ota_find_new_version);
                    break;
                case NO_NEED_UP_DATA://检测完毕,无需更新
                    STATUS = NO_NEED_UP_DATA;
                    tv_ok.setText(R.string.electric_scooter_ota_check_updata);
                    tv_ok.setBackgroundResource(R.drawable.scooter_bg_btn_rectangle_blue);
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setTextColor(getResources().getColor(com.normevik.modulebase.R.color.lightGrayTextColor));
                    tv_tip.setText(R.string.electric_scooter_ota_no_new_version);
                    break;
                // Sent by startOta with a 3-minute delay, and pushed back to 5 minutes by each
                // packet reply. It fires only if the device goes quiet for that long.
                case TIMEOUT:
                    showFail();
                    break;
                case START_OTA:
                    startOta();
                    break;
            }
        }
    }

    /**
     * Switches from the check layout to the update layout, starts the spinner and replaces the
     * version list with a single "updating" row.
     */
    private void upDateIngView() {
        cl_check.setVisibility(View.INVISIBLE);
        cl_updata.setVisibility(View.VISIBLE);
        tv_ok.setBackgroundResource(0);
        tv_ok.setTextColor(getResources().getColor(com.normevik.modulebase.R.color.blue));
        tv_ok.setText(R.string.electric_scooter_ota_updata_ing);
        tv_tip.setTextColor(getResources().getColor(com.normevik.modulebase.R.color.grayTextColor));
        tv_tip.setText(R.string.electric_scooter_ota_updata_ing_tip);
        anim();
        otaBeanList.clear();
        otaBeanList.add(0, getOtaBean(0, getString(R.string.electric_scooter_ota_updataing), "", newVersionStr, getResources().getColor(com.normevik.modulebase.R.color.grayTextColor), getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed), R.mipmap.electric_scoote_about_device_ota_arrow));
        otaAdapter.notifyDataSetChanged();
    }

    /**
     * The null check on iv_icon_updata guards the whole success screen. When it passes, the
     * spinner is replaced by the success icon and the list shows newVersionStr as the current
     * version.
     */
    private void upDataSuccessView() {
        if (null != iv_icon_updata) {
            iv_icon_updata.clearAnimation();
            tv_ok.setText(R.string.electric_scooter_ota_updata_success);
            tv_tip.setVisibility(View.INVISIBLE);
            pb_cir.setVisibility(View.GONE);
            iv_icon_updata.setVisibility(View.GONE);
            iv_icon_updata_success.setVisibility(View.VISIBLE);
            otaBeanList.clear();
            otaBeanList.add(0, getOtaBean(0, getString(R.string.electric_scooter_ota_current_version), "", newVersionStr, getResources().getColor(com.normevik.modulebase.R.color.grayTextColor), getResources().getColor(com.normevik.modulebase.R.color.blue), 0));
            otaAdapter.notifyDataSetChanged();
        }
    }

    private void anim() {
        if (rotate == null) {
            // 3,600,000 degrees over 10,000,000 ms with a linear interpolator is 0.36 degrees per
            // ms, so the icon turns about once per second. A repeat count of INFINITE keeps it
            // turning.
            rotate = new RotateAnimation(0f, 3600000, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(10000000);
            rotate.setRepeatCount(-1);
            rotate.setInterpolator(new LinearInterpolator());
            //让动画保持旋转状态
            rotate.setRepeatCount(Animation.INFINITE);
            //设置动画重复模式
            rotate.setRepeatMode(Animation.RESTART);
            iv_icon_updata.setAnimation(rotate);
        }
        iv_icon_updata.startAnimation(rotate);

    }


    /**
     * The list row without a type or arrow. It is used for the version rows on the check screen.
     */
    private OtaBean getOtaBean(String title, String tip, String value, int tipColor, int valueColor) {
        OtaBean otaBean = new OtaBean();
        otaBean.setTitle(title);
        otaBean.setTip(tip);
        otaBean.setRight(value);
        otaBean.setTipColor(tipColor);
        otaBean.setRightColor(valueColor);
        return otaBean;
    }

    /**
     * The list row with a type and an arrow icon. The updating row passes an arrow drawable and
     * the success row passes 0.
     */
    private OtaBean getOtaBean(int type, String title, String tip, String value, int tipColor, int valueColor, int arrow) {
        OtaBean otaBean = new OtaBean();
        otaBean.setType(type);
        otaBean.setTitle(title);
        otaBean.setTip(tip);
        otaBean.setRight(value);
        otaBean.setTipColor(tipColor);
        otaBean.setArrow(arrow);
        otaBean.setRightColor(valueColor);
        return otaBean;
    }


    /**
     * Stops the spinner and shows the failure dialog, created once and reused. Dismissing it
     * cancels and closes the activity.
     */
    private void showFail() {
        if (null != iv_icon_updata) {
            iv_icon_updata.clearAnimation();
        }
        if (null == failDialog) {
            failDialog = new FailDialog();
            failDialog.setOnDialogListener(new FailDialog.OnDialogListener() {
                @Override
                public void onDismiss() {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
        }
        failDialog.show(getSupportFragmentManager(), "failDialog");
    }

    /**
     * Shown when the device rejects the start command. Like the failure dialog, dismissing it
     * cancels and closes the activity.
     */
    private void showNotSupport() {
        if (null != iv_icon_updata) {
            iv_icon_updata.clearAnimation();
        }
        if (null == mNotSupportDialog) {
            mNotSupportDialog = new NotSupportDialog();
            mNotSupportDialog.setOnDialogListener(new NotSupportDialog.OnDialogListener() {
                @Override
                public void onDismiss() {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
        }
        mNotSupportDialog.show(getSupportFragmentManager(), "notSupportDialog");
    }


    /**
     * 0 success
     * other fail
     */
    @Override
    public void onCheckPaw(int state) {
        // On a wrong password STATUS stays NEED_UP_DATA, so the OK button can start the check
        // again.
        if (state == 0) {
            downOtaFile();
        } else {
            MyToast.makeText(OtaHeaderActivity.this, getString(R.string.electric_scooter_wrong_pwd), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onNotifyOtherData(byte[] data) {

    }

    @Override
    public void finish() {

        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity as the OTA listeners so later device callbacks do not reach a
        // destroyed screen.
        if (null != SkateboardDevice.getInstance()) {
            SkateboardDevice.getInstance().setOnAiLinkOtaListener(null);
            SkateboardDevice.getInstance().setOnNotifyDataOTA(null);
        }
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Transfer state. startOta fills the image buffer, size and checksum; mcuStartOta sets the
     * packet size; each device reply moves the packet index forward.
     */
    private InputStream mOtaInputStream;
    private byte[] mOtaBytes;
    /**
     * Index of the next packet to send. The same number is sent to the device with the packet and
     * comes back in mcuSendOta.
     */
    private int mOtaCount;
    private int mOtaFileSize;
    private int mOtaSupportSize;
    private byte mOtaCrc;

    /**
     * Reads the whole file into memory, sized by available(). It then shows the update screen and
     * arms the 3-minute timeout, and sends size, checksum and 240 (logged as wantLength) in the
     * meter or controller start command. Any exception is only logged.
     */
    private void startOta() {
        try {
            SkateboardDevice.getInstance().setOnAiLinkOtaListener(this);
            mOtaInputStream = new FileInputStream(path);
            mOtaFileSize = mOtaInputStream.available();
            mOtaBytes = new byte[mOtaFileSize];
            mOtaInputStream.read(mOtaBytes);
            mOtaCrc = getOtaCrc();
            STATUS = UP_DATA_ING;
            upDateIngView();
            myHandler.sendEmptyMessageDelayed(TIMEOUT, 3 * 60 * 1000);
            Log.i("Tag1", "startOta：fileSize：" + mOtaFileSize + "，crc：" + mOtaCrc + "，wantLength：" + 240);
            if (OtaUtil.isMeter(otaKey)) {
                SkateboardDevice.getInstance().appStartOta(mOtaFileSize, mOtaCrc, 240);
            } else if (OtaUtil.isController(otaKey)) {
                SkateboardDevice.getInstance().appStartControllerOta(mOtaFileSize, mOtaCrc, 240);
            }
        } catch (Exception e) {
            Log.i("Tag1", "startOta：err：" + e.toString());
        } finally {
            if (mOtaInputStream != null) {
                try {
                    mOtaInputStream.close();
                } catch (Exception e) {
                    Log.i("Tag1", "startOta：close err：" + e.toString());
                }
            }
        }
    }

    /**
     * Sends packet mOtaCount, or the done command once every byte has been covered. For example,
     * with 500 bytes and packets of 240: packet 0 is bytes 0–239 at 0%, packet 1 is bytes 240–479
     * at 48%, and packet 2 is the last 20 bytes at 96%. At count 3, 720 ≥ 500 and the done command
     * is sent.
     */
    private void sendOtaData() {
        if (mOtaCount * mOtaSupportSize >= mOtaBytes.length) {
            Log.i("Tag1", "doneOta");
            if (OtaUtil.isMeter(otaKey)) {
                SkateboardDevice.getInstance().appDoneOta();
            } else if (OtaUtil.isController(otaKey)) {
                SkateboardDevice.getInstance().appDoneControllerOta();
            }
        } else {
            byte[] sendBytes;
            // 平齐的情况
            if (mOtaBytes.length % mOtaSupportSize == 0) {
                sendBytes = new byte[mOtaSupportSize];
                System.arraycopy(mOtaBytes, mOtaCount * mOtaSupportSize, sendBytes, 0, mOtaSupportSize);
            }
            // 不平齐,非最后一包
            else if ((mOtaCount + 1) * mOtaSupportSize < mOtaBytes.length) {
                sendBytes = new byte[mOtaSupportSize];
                System.arraycopy(mOtaBytes, mOtaCount * mOtaSupportSize, sendBytes, 0, mOtaSupportSize);
            }
            // 不平齐,最后一包
            else {
                // The last short packet starts where the full packets end: 500 − 500 % 240 = 480.
                int currentLength = mOtaBytes.length - mOtaBytes.length % mOtaSupportSize;
                sendBytes = new byte[mOtaBytes.length % mOtaSupportSize];
                System.arraycopy(mOtaBytes, currentLength, sendBytes, 0, sendBytes.length);
            }
            // Progress counts bytes already sent before this packet, so it never shows 100 here;
            // the success view replaces the bar instead.
            int progress = (int) ((float) (mOtaCount * mOtaSupportSize) / (float) (mOtaBytes.length) * 100);
            pb_cir.setProgress(progress);
            Log.i("Tag1", "sendOtaData：progress：" + progress + "，no：" + mOtaCount + "，data：" + BleStrUtils.byte2HexStr(sendBytes));
            if (OtaUtil.isMeter(otaKey)) {
                SkateboardDevice.getInstance().appSendOta(mOtaCount, sendBytes);
            } else if (OtaUtil.isController(otaKey)) {
                SkateboardDevice.getInstance().appSendControllerOta(mOtaCount, sendBytes);
            }
        }
    }

    @Override
    public void mcuStartOta(boolean success, int supportSize) {
        Log.i("Tag1", "mcuStartOta：isSuccess：" + success + "，supportSize：" + supportSize);
        if (success) {
            // The persisted OTA flag stays true while the transfer is running and is cleared only
            // in mcuDoneOta on success.
            SPScooter.getInstance().saveIsOta(true);
            // The device chooses the packet size, and every sendOtaData offset is based on it.
            mOtaSupportSize = supportSize;
            mOtaCount = 0;
            sendOtaData();
        } else {
            showNotSupport();
        }
    }

    @Override
    public void mcuSendOta(boolean success, int no) {
        Log.i("Tag1", "mcuSendOta：" + success + "，no：" + no);
        if (success) {
            // An acknowledged packet moves the index to no + 1. A failed packet is sent again at
            // its own index, or at the current index when no is -1.
            mOtaCount = no + 1;
            sendOtaData();
        } else {
            if (no != -1) {
                mOtaCount = no;
            }
            sendOtaData();
        }
        // Any reply proves the device is still responding, so the timeout is pushed back to 5
        // minutes from now.
        myHandler.removeMessages(TIMEOUT);
        myHandler.sendEmptyMessageDelayed(TIMEOUT, 5 * 60 * 1000);

    }

    @Override
    public void mcuDoneOta(boolean success) {
        Log.i("Tag1", "mcuDoneOta：" + success);
        if (success) {
            SPScooter.getInstance().saveIsOta(false);
            isOtaSuccess = true;
            STATUS = UP_DATA_SUCCESS;
            myHandler.removeMessages(TIMEOUT);
            updateOtaStatus();
            // The device is disconnected right after a successful update. The downloaded package
            // is then deleted because it is no longer needed.
            SkateboardDevice.getInstance().onDisConnected();
            upDataSuccessView();
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } else {
            showFail();
        }
    }

    /**
     * The checksum is the XOR of every byte. Casting back to byte keeps the low 8 bits, so sign
     * extension in the int makes no difference; for example 0x01 ^ 0x03 gives 0x02.
     */
    private byte getOtaCrc() {
        int crc = 0;
        for (int i = 0; i < mOtaFileSize; i++) {
            crc ^= Byte.valueOf(mOtaBytes[i]);
        }
        return (byte) crc;
    }

    /**
     * Resumes an interrupted transfer. It re-enables notifications, re-registers both listeners
     * and sends packet mOtaCount again, continuing from where the transfer stopped.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("Tag1", "收到连上广播，断点续传 OTA");
            SkateboardDevice.getInstance().setNotify(OtaManager.BLE_UUID_SERVICE, OtaManager.BLE_UUID_NOTIFICATION);
            SkateboardDevice.getInstance().setOnNotifyDataOTA(OtaHeaderActivity.this);
            SkateboardDevice.getInstance().setOnAiLinkOtaListener(OtaHeaderActivity.this);
            sendOtaData();
        }
    }

}
