/*
 * Runs the firmware update screen for a Bluetooth scooter. Update type 1 sends the meter image
 * through RtkOtaManager, and type 3 sends the controller file's bytes through SkateboardDevice. A
 * Handler first plays a timed check animation, then shows either a new-version state or a
 * no-version state, based on flags that onCreate reads from SPScooter. Tapping the button checks
 * the connection and battery, then asks for a password; an onLock reply of 0 starts the chosen
 * update. Progress, success and failure callbacks update STATUS, the step list in the RecyclerView
 * and a pending TIMEOUT message, and onClick reads STATUS to decide what the back and main buttons
 * do.
 */
package com.solretro.smartscooter.Setting.Ota;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callatro.businesslib.SPScooter;
import com.callatro.businesslib.ScooterUtils;
import com.callatro.businesslib.SkateboardDevice;
import com.solretro.bleotalibrary.listener.OnBleOTAListener;
import com.solretro.bleotalibrary.rtk.RtkOtaManager;
import com.solretro.smartscooter.Dialong.FailDialog;
import com.solretro.smartscooter.Dialong.PawDialog;
import com.solretro.smartscooter.Ota.OtaAdapter;
import com.solretro.smartscooter.Ota.OtaBean;
import com.solretro.smartscooter.R;
import com.solretro.smartscooter.ScooterConfig;
import com.solretro.smartscooter.view.CirProgressBar;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.BaseLanguageActivity;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.widget.ArcProgressBar;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 *  OTA
 */
public class UpdateCM01Activity extends BaseLanguageActivity implements View.OnClickListener, OnBleOTAListener, SkateboardDevice.onNotifyLock,SkateboardDevice.onNotifyDataOTA {

    private ArcProgressBar arc_progress_bar;
    private ImageView iv_icon;
    private TextView tv_ok;
    private TextView tv_tip;
    private ImageView iv_back;
    private TextView tv_title;
    private ConstraintLayout cl_check;
    private ConstraintLayout cl_updata;
    private ImageView iv_icon_updata;
    private ImageView iv_icon_updata_success;
    private CirProgressBar pb_cir;
    //1正在检查更新，2有新版本，3无新版本，4正在更新，5更新成功，6更新失败
    private int STATUS = 1;
    /**
     * Every timed step goes through this handler: check ticks, result states and the update
     * timeout. Calling removeMessages on it cancels any pending step of that kind.
     */
    private MyHandler myHandler;
    private RtkOtaManager rtkOtaManager;
    private Device mDevice;
    private Animation rotate;
    /**
     * Read once in onCreate and never refreshed, so a low battery blocks the update for the whole
     * life of the screen.
     */
    private int battery;
    private HintDataDialogFragment hintDataDialogFragment;
    private PawDialog pawDialog;
    private FailDialog failDialog;
    private RecyclerView rv_version;
    private OtaAdapter otaAdapter;

    private String version;

    /**
     * These codes serve both as Handler message codes and as STATUS values; TIMEOUT is only ever
     * used as a message code.
     */
    private final int CHECKING = 1;
    private final int NEWUPDATA = 2;
    private final int NOUPDATA = 3;
    private final int UPDATAING = 4;
    private final int UPDATASUCCESS = 5;
    private final int UPDATAFAIL = 6;
    private final int TIMEOUT = 7;

    /**
     * Percentage of the simulated check, raised by 5 on each CHECKING tick and reset to 0 when the
     * user checks again.
     */
    private int myProgress = 0;
    /**
     * These two flags are set only in onCreate from stored update flags, and they decide between
     * NEWUPDATA and NOUPDATA when the check ends.
     */
    private boolean isHeaderUpdate = false;
    private boolean isControlUpdate = false;

    /**
     * Ota升级数据
     */
    private List<OtaBean> otaBeanList = new ArrayList<>();

    /**
     * 升级类型统一管理
     */
    private int upDataType = 1;
    /**
     * ota总步数
     */
    private int step = 0;
    /**
     * 当前升级步
     */
    private int currentStep = 1;
    /**
     * 最新版本信息
     */
    private String newVersionStr = "--";
    /**
     * ota是否升级成功
     */
    private boolean isSuccess = false;
    /**
     * Loads the device record by its stored id and reads the update type and current version from
     * the intent. It then builds the offered version string and seeds the list with the
     * current-version row. Because the handler is created before the first tick is scheduled, that
     * tick can be posted safely.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scooter_updated_ota);
        mDevice = DBHelper.getInstance().findDevice(SPScooter.getInstance().getDeviceId());
        // The default is 1 when the extra is absent. Any type other than 1 or 3 ends the check
        // with no follow-up message, so STATUS stays CHECKING.
        upDataType = getIntent().getIntExtra("updateType", 1);
        version = getIntent().getStringExtra("currentversion");
        initView();
        myHandler = new WeakReference<UpdateCM01Activity.MyHandler>(new UpdateCM01Activity.MyHandler()).get();
        battery = SPScooter.getInstance().getBattery();
        if (SkateboardDevice.getInstance() != null) {
            // Registering here lets the password reply reach onLock, which is what starts either
            // kind of update.
            SkateboardDevice.getInstance().setOnNotifyLock(this);
        }
        if (upDataType == 1) {
            boolean updateStatus = SPScooter.getInstance().getUpdateStatus("meter");
            if (updateStatus) {
                isHeaderUpdate = true;
                // For example, meter version 2, font version 3 and picture version 4 give
                // "V2.3.4".
                newVersionStr = "V" + SPScooter.getInstance().getNewUpdateVersion("meter") + "." + SPScooter.getInstance().getNewFontVersion() + "." + SPScooter.getInstance().getNewPicVersion();
            }
        } else if (upDataType == 3) {
            boolean control = SPScooter.getInstance().getUpdateStatus("controller");
            if (control) {
                isControlUpdate = true;
                // The controller string uses only the controller version, such as "V5".
                newVersionStr = "V" + SPScooter.getInstance().getNewUpdateVersion("controller");
            }
        }
        // Row type 0 with a right colour of 0 and no arrow resource; it stays at the bottom once a
        // new-version row is inserted at index 0.
        otaBeanList.add(getOtaBean(0, getString(R.string.electric_scooter_ota_current_version), version, "", getResources().getColor(com.normevik.modulebase.R.color.blue), 0, 0));
        otaAdapter = new OtaAdapter(this, otaBeanList);
        rv_version.setAdapter(otaAdapter);
        // The first tick arrives after 200 ms; later ticks come every 300 ms from handleMessage.
        myHandler.sendEmptyMessageDelayed(CHECKING, 200);

    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        arc_progress_bar = findViewById(R.id.arc_progress_bar);
        iv_icon = findViewById(R.id.iv_icon);
        tv_ok = findViewById(R.id.tv_ok);
        tv_tip = findViewById(R.id.tv_tip);
        rv_version = findViewById(R.id.rv_version);
        iv_back = findViewById(R.id.iv_back);
        cl_check = findViewById(R.id.cl_check);
        cl_updata = findViewById(R.id.cl_updata);
        iv_icon_updata = findViewById(R.id.iv_icon_updata);
        iv_icon_updata_success = findViewById(R.id.iv_icon_updata_success);
        pb_cir = findViewById(R.id.pb_cir);

        iv_back.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        rv_version.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Sets the arc's two dotted colours, presumably for the filled and empty parts, before the
        // check fills it.
        arc_progress_bar.setmDottedDefaultColor(getResources().getColor(com.normevik.modulebase.R.color.blue), getResources().getColor(com.normevik.modulebase.R.color.public_bg));
    }

    /**
     * Switches to the update layout and removes the button background so it reads as a status
     * label. It then starts the spinner and arms a 30-minute safety timeout, which the first
     * progress callback replaces with a shorter one.
     */
    private void updateIngView() {
        STATUS = UPDATAING;
        cl_check.setVisibility(View.INVISIBLE);
        cl_updata.setVisibility(View.VISIBLE);
        tv_ok.setBackgroundResource(0);
        tv_ok.setTextColor(getResources().getColor(com.normevik.modulebase.R.color.blue));
        tv_ok.setText(R.string.electric_scooter_ota_updata_ing);
        tv_tip.setTextColor(getResources().getColor(com.normevik.modulebase.R.color.grayTextColor));
        tv_tip.setText(R.string.electric_scooter_ota_updata_ing_tip);
        anim();
        myHandler.sendEmptyMessageDelayed(TIMEOUT, 30 * 60 * 1000);
    }

    /**
     * 动画
     */
    private void anim() {
        // The animation is built once and reused on retries. It turns 10 × 360000 = 3,600,000
        // degrees over 10,000,000 ms, which is 360 degrees per second, or one turn a second.
        if (rotate == null) {
            rotate = new RotateAnimation(0.0f, 10 * 360000, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(10000000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setRepeatMode(Animation.RESTART);
            iv_icon_updata.setAnimation(rotate);
        }
        // Started again on every call because showFail clears it before a retry.
        iv_icon_updata.startAnimation(rotate);
    }


    /**
     * Clears the global OTA flag and detaches this activity from SkateboardDevice callbacks. After
     * a successful meter update it also broadcasts a local rescan action; isSuccess is never set
     * for controller updates.
     */
    @Override
    public void finish() {
        super.finish();
        ScooterConfig.IsOTA = false;
        if (isSuccess) {
            Intent intent = new Intent();
            intent.setAction("zalvotia.net.modulescooter.rescan");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setOnNotifyDataOTA(null);
            SkateboardDevice.getInstance().setOnNotifyLock(null);
        }
    }

    /**
     * The system back key is ignored, so the screen can only be left through iv_back, which is
     * blocked while updating.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Repeats the finish cleanup for the case where the activity is destroyed without finish. It
     * also closes the RTK manager if a meter update created one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScooterConfig.IsOTA = false;
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setOnNotifyDataOTA(null);
            SkateboardDevice.getInstance().setOnNotifyLock(null);
        }

        if (rtkOtaManager != null) {
            rtkOtaManager.close();
        }
    }


    /**
     * Created on the main thread in onCreate, so every message it handles can touch views
     * directly.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHECKING://检查更新
                    STATUS = CHECKING;
                    // Starting from 0, the 20th tick reaches 100. That happens after 200 + 19 ×
                    // 300 = 5,900 ms.
                    myProgress = myProgress + 5;
                    arc_progress_bar.setProgress(myProgress);
                    if (myProgress < 100)
                        myHandler.sendEmptyMessageDelayed(CHECKING, 300);
                    else {
                        // Drops any duplicate tick, for example one queued by a quick recheck tap,
                        // so the result messages are sent only once.
                        myHandler.removeMessages(CHECKING);
                        if (upDataType == 1) {
                            if (isHeaderUpdate) {
                                // The new-version row goes to index 0, above the current-version
                                // row, and shows newVersionStr in red.
                                otaBeanList.add(0, getOtaBean(0, getString(R.string.electric_scooter_ota_new_version),
                                        getString(R.string.electric_scooter_ota_app_update_content_cm01),
                                        newVersionStr,
                                        getResources().getColor(com.normevik.modulebase.R.color.grayTextColor),
                                        getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed),
                                        0));
                                otaAdapter.notifyDataSetChanged();
                                myHandler.sendEmptyMessageDelayed(NEWUPDATA, 100);
                            } else {
                                myHandler.sendEmptyMessageDelayed(NOUPDATA, 100);
                            }
                        } else if (upDataType == 3) {
                            if (isControlUpdate) {
                                // The controller row shows the stored version without the "V"
                                // prefix that newVersionStr carries.
                                otaBeanList.add(0, getOtaBean(0, getString(R.string.electric_scooter_ota_new_version),
                                        getString(R.string.electric_scooter_ota_app_update_content),
                                        SPScooter.getInstance().getNewUpdateVersion("controller"),
                                        getResources().getColor(com.normevik.modulebase.R.color.grayTextColor),
                                        getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed),
                                        0));
                                otaAdapter.notifyDataSetChanged();
                                myHandler.sendEmptyMessageDelayed(NEWUPDATA, 100);
                            } else {
                                myHandler.sendEmptyMessageDelayed(NOUPDATA, 100);
                            }
                        }
                    }
                    break;
                case NEWUPDATA:
                    // From this state the main button leads to the connection, battery and
                    // password checks in onClick.
                    STATUS = NEWUPDATA;
                    tv_ok.setText(R.string.electric_scooter_ota_updata_now);
                    tv_ok.setBackgroundResource(R.drawable.scooter_bg_btn_rectangle_blue);
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setTextColor(getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed));
                    tv_tip.setText(R.string.electric_scooter_ota_find_new_version);
                    break;
                case NOUPDATA:
                    // From this state the main button restarts the simulated check.
                    STATUS = NOUPDATA;
                    tv_ok.setText(R.string.electric_scooter_ota_check_updata);
                    tv_ok.setBackgroundResource(R.drawable.scooter_bg_btn_rectangle_blue);
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setTextColor(getResources().getColor(com.normevik.modulebase.R.color.lightGrayTextColor));
                    tv_tip.setText(R.string.electric_scooter_ota_no_new_version);
                    break;
                case TIMEOUT:
                    // A timeout ends the same way as a reported failure: the fail dialog offers a
                    // retry.
                    showFail();
                    break;
            }
        }
    }

    /**
     * Stops the spinner and builds the fail dialog only once. The dialog's dismiss callback resets
     * the circular progress and step index, then restarts the same kind of update without asking
     * for the password again. A failure to show the dialog is only logged.
     */
    private void showFail() {
        if (iv_icon_updata != null) {
            iv_icon_updata.clearAnimation();
        }
        if (failDialog == null) {
            failDialog = new FailDialog();
            failDialog.setOkStr(getString(R.string.electric_scooter_ota_app_update_retry));
            failDialog.setOnDialogListener(new FailDialog.OnDialogListener() {
                @Override
                public void onDismiss() {
                    pb_cir.setProgress(0);
                    currentStep = 1;
                    if (upDataType == 1) {
                        try {
                            initRTKOta();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (upDataType == 3) {
                        initControlOta();
                    }
                }
            });
        }
        try {
            failDialog.show(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLowDialog() {

        // Built once and reused. Only cancel has a handler here, and it closes the whole screen.
        if (hintDataDialogFragment == null) {
            hintDataDialogFragment = HintDataDialogFragment.newInstance()
                    .setTitle(getString(R.string.electric_scooter_ota_tip), getResources().getColor(com.normevik.modulebase.R.color.grayTextColor))
                    .setContent(getString(R.string.electric_scooter_power_low), true, getResources().getColor(com.normevik.modulebase.R.color.blackTextColor))
                    .setOk(getString(com.normevik.modulebase.R.string.ok_bt), getResources().getColor(com.normevik.modulebase.R.color.public_white))
                    .setCancel(getString(com.normevik.modulebase.R.string.cancel_bt), getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed))
                    .setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                        @Override
                        public void tvCancelListener(View v) {
                            finish();
                        }

                    });
        }
        hintDataDialogFragment.show(getSupportFragmentManager());
    }

    @Override
    public void onClick(View v) {
        // Leaving is allowed in every state except UPDATAING. The caller receives RESULT_OK only
        // after a success, and 0 (RESULT_CANCELED) otherwise.
        if (v.getId() == R.id.iv_back) {
            if (STATUS != UPDATAING) {
                // Stops a check that is still running, so no tick fires after finish.
                myHandler.removeMessages(CHECKING);
                if (STATUS == UPDATASUCCESS) {
                    setResult(RESULT_OK);
                } else {
                    setResult(0);
                }
                finish();
            } else {
                MyToast.makeText(UpdateCM01Activity.this, R.string.electric_scooter_ota_updata_ing_tip, Toast.LENGTH_SHORT);
            }
        } else if (v.getId() == R.id.tv_ok) {
            if (STATUS == NEWUPDATA) {//判断蓝牙是否连接
                // The update path needs a live SkateboardDevice connection; otherwise it shows a
                // toast and stays in NEWUPDATA.
                if (SkateboardDevice.getInstance() != null && SkateboardDevice.getInstance().isConnect()) {
                    //电量小于20，显示低电量
                    if (battery < 20) {
                        showLowDialog();
                        return;
                    }
                    if (pawDialog == null) {
                        pawDialog = new PawDialog();
                        pawDialog.setTipContent(getString(R.string.electric_scooter_upgrade_verify_pwd), getResources().getColor(com.normevik.modulebase.R.color.blackTextColor));
                        pawDialog.setOnDialogListener(new PawDialog.OnDialogListener() {
                            @Override
                            public void onOk(String paw) {
                                if (SkateboardDevice.getInstance() != null) {
                                    // Sends the entered password, converted to hex by
                                    // ScooterUtils.getPawHex, with the lock flag false. The
                                    // device's answer arrives in onLock.
                                    SkateboardDevice.getInstance().setLockCar(false, ScooterUtils.getPawHex(paw));
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                    try {
                        pawDialog.show(getSupportFragmentManager());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    MyToast.makeText(this, getString(R.string.electric_scooter_ota_device_disconnect), Toast.LENGTH_SHORT);
                }
            } else if (STATUS == NOUPDATA) {
                // Restarts the check from 0 with a 50 ms delay. In every other state (checking,
                // updating, success, failure) tapping the button does nothing.
                tv_ok.setText(R.string.electric_scooter_ota_checking);
                tv_ok.setBackgroundResource(R.drawable.scooter_bg_btn_rectangle_gray_1);
                myProgress = 0;
                myHandler.sendEmptyMessageDelayed(CHECKING, 50);
                tv_tip.setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * Only a value of 0 starts an update. Any other reply leaves the screen in NEWUPDATA, so the
     * user can enter the password again.
     */
    @Override
    public void onLock(int lock) {
        if (lock == 0) {
            if (upDataType == 1) {
                // Exceptions from building the RTK manager are only logged; since updateIngView
                // has not run yet, the screen stays as it was.
                try {
                    initRTKOta();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (upDataType == 3) {
                initControlOta();
            }
        }
    }

    /**
     * Reply to queryOtaStatus for controller updates. Status 0 marks OTA as active and sends the
     * controller file's bytes. Any other status replaces the timeout with a 5-second one, which
     * then shows the fail dialog.
     */
    @Override
    public void onOtaQuery(int status) {
        if (status == 0) {
            ScooterConfig.IsOTA = true;
            if (SkateboardDevice.getInstance() != null) {
                // getFileData returns null when the file cannot be read, and that case is
                // reported as a failure.
                byte[] data = getFileData(SPScooter.getInstance().getUpdateUrl("controller"));
                if (data == null) {
                    myHandler.removeMessages(TIMEOUT);
                    STATUS = UPDATAFAIL;
                    showFail();
                    return;
                }
                SkateboardDevice.getInstance().setUpdateData(data, 1, 33);
            }
            return;
        }
        myHandler.removeMessages(TIMEOUT);
        myHandler.sendEmptyMessageDelayed(TIMEOUT, 5000);
    }

    /**
     * Runs in a fixed order. It builds the manager with the device MAC and the stored meter file
     * path, reads the step count, tells the device that count and starts the transfer. Only then
     * does it switch to the update view and rebuild the list as a header row followed by one row
     * per step.
     */
    private void initRTKOta() throws Exception {
        ScooterConfig.IsOTA = true;
        if (rtkOtaManager != null) {
            rtkOtaManager.close();
        }
        rtkOtaManager = RtkOtaManager.newInstance(this)
                .setOnBleOTAListener(this)
                .setOtaPathSdcard(mDevice.getMac(), SPScooter.getInstance().getUpdateUrl("meter"))
                .build();
        // The step count must be known before the list is built, because the list gets one row per
        // step.
        step = rtkOtaManager.getStepSize();
        //把OTA总步数告诉设备
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setOtaStep(step);
        }
        rtkOtaManager.startOta(16, -1);
        updateIngView();
        otaBeanList.clear();
        otaBeanList.add(0, getOtaBean(0, getString(R.string.electric_scooter_ota_updataing),
                "",
                newVersionStr,
                getResources().getColor(com.normevik.modulebase.R.color.grayTextColor),
                getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed),
                R.mipmap.electric_scoote_about_device_ota_arrow));
        // With 3 steps the list holds 4 rows: the header at index 0 and steps at indexes 1 to 3.
        // So step n sits at index n, which is what onOtaProgress relies on. The first step starts
        // with status 1 and the others with 0.
        for (int i = 0; i < step; i++) {
            if (i == 0) {
                otaBeanList.add(getOtaBeanStep(1));
            } else {
                otaBeanList.add(getOtaBeanStep(0));
            }

        }
        otaAdapter.notifyDataSetChanged();
    }

    /**
     * Registers this activity for controller OTA data and progress callbacks, then asks the device
     * for its OTA status; the transfer itself begins in onOtaQuery. The controller path builds no
     * step rows.
     */
    private void initControlOta() {
        SkateboardDevice.getInstance().setOnNotifyDataOTA(this);
        SkateboardDevice.getInstance().setOnBleOTAListener(this);
        SkateboardDevice.getInstance().queryOtaStatus();

        updateIngView();
        otaBeanList.clear();
        otaBeanList.add(0, getOtaBean(0, getString(R.string.electric_scooter_ota_updataing),
                "",
                newVersionStr,
                getResources().getColor(com.normevik.modulebase.R.color.grayTextColor),
                getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed),
                R.mipmap.electric_scoote_about_device_ota_arrow));
        otaAdapter.notifyDataSetChanged();

    }

    @Override
    public void onOtaSuccess() {
        Log.e("ota", "onOtaSuccess");
        // 5 equals UPDATASUCCESS, which makes the back button return RESULT_OK.
        STATUS = 5;
        myHandler.removeMessages(TIMEOUT);
        // The success view and stored versions are updated only when iv_icon_updata exists.
        if (iv_icon_updata != null) {
            iv_icon_updata.clearAnimation();
            tv_ok.setText(R.string.electric_scooter_ota_updata_success);
            tv_tip.setVisibility(View.INVISIBLE);
            pb_cir.setVisibility(View.GONE);
            iv_icon_updata.setVisibility(View.GONE);
            iv_icon_updata_success.setVisibility(View.VISIBLE);
            // The list shrinks to one row that shows the offered version as the current one.
            otaBeanList.clear();
            otaBeanList.add(0, getOtaBean(0, getString(R.string.electric_scooter_ota_current_version),
                    "",
                    newVersionStr,
                    getResources().getColor(com.normevik.modulebase.R.color.grayTextColor),
                    getResources().getColor(com.normevik.modulebase.R.color.blue),
                    0));
            otaAdapter.notifyDataSetChanged();
            // A meter update stores the new software, font and picture versions as current and
            // clears the meter update flag, so the next check finds nothing. A controller update
            // stores only the controller version.
            if (upDataType == 1) {
                SPScooter.getInstance().saveUpdateStatus("meter", false);
                SPScooter.getInstance().saveCurrentFontVersion(SPScooter.getInstance().getNewFontVersion());
                SPScooter.getInstance().saveCurrentPictureVersion(SPScooter.getInstance().getNewPicVersion());
                SPScooter.getInstance().saveCurrentSoftWareVersion(SPScooter.getInstance().getNewUpdateVersion("meter"));
                isSuccess = true;
            } else if (upDataType == 3) {
                SPScooter.getInstance().saveUpdateStatus("controller", false);
                SPScooter.getInstance().saveCurrentControllerVersion(SPScooter.getInstance().getNewUpdateVersion("controller"));
            }

        }

    }

    /**
     * Each call re-arms a 5-minute timeout, so the fail dialog appears only after 5 minutes
     * without progress. The step parameter hides the field of the same name.
     */
    @Override
    public void onOtaProgress(float pro, int step, int stepSize) {
        STATUS = 4;
        pb_cir.setProgress((int) pro);
        myHandler.removeMessages(TIMEOUT);
        myHandler.sendEmptyMessageDelayed(TIMEOUT, 5 * 60 * 1000);
        if (upDataType == 1) {
            // For a meter update, a change of step marks the previous row done (2) and the next
            // row current (1). For example, with currentStep 1, a report of step 2 sets row 1 to 2
            // and row 2 to 1, and currentStep becomes 2. The size checks skip rows that do not
            // exist at the last step.
            if (currentStep != step) {
                if (otaBeanList.size() > currentStep) {
                    otaBeanList.get(currentStep).setStepStatus(2);
                }
                if (otaBeanList.size() > currentStep + 1) {
                    otaBeanList.get(currentStep + 1).setStepStatus(1);
                }
                tv_tip.setText(R.string.electric_scooter_ota_app_update_content_step);
                otaAdapter.notifyDataSetChanged();
                currentStep = step;
            }
        }

    }

    /**
     * Clears the timeout first so the fail dialog is not shown a second time. Retrying from the
     * dialog restarts the same update type.
     */
    @Override
    public void onOtaFailure(int code, String msg) {
        Log.e("ota", "onOtaFailure" + code + "   " + msg);
        myHandler.removeMessages(TIMEOUT);
        STATUS = UPDATAFAIL;
        showFail();
    }

    /**
     * Reads the whole file into an array sized by available(). Any exception is logged and the
     * method returns null.
     */
    private byte[] getFileData(String path) {
        try (InputStream ins = new FileInputStream(path)) {
            byte[] data = new byte[ins.available()];
            ins.read(data);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取OtaBean
     */
    private OtaBean getOtaBean(int type, String title, String tip, String right, int tipColor, int rightColor, int resId) {
        // Builds an information row of the given type. For the rows built here, the title is on
        // the left, the tip text and its colour are beside it, the version is on the right in its
        // own colour, and resId is an arrow image.
        OtaBean otaBean = new OtaBean();
        otaBean.setType(type);
        otaBean.setTitle(title);
        otaBean.setTip(tip);
        otaBean.setRight(right);
        otaBean.setTipColor(tipColor);
        otaBean.setArrow(resId);
        otaBean.setRightColor(rightColor);
        return otaBean;
    }

    /**
     * Always builds a step row of type 1. Its parameter is the step status used in the list: 0 for
     * waiting, 1 for current and 2 for done.
     */
    private OtaBean getOtaBeanStep(int type) {
        OtaBean otaBean = new OtaBean();
        otaBean.setType(1);
        otaBean.setStepStatus(type);
        return otaBean;
    }

    /**
     * State changes from the OTA listener are ignored; the screen reacts only to the progress,
     * success and failure callbacks.
     */
    @Override
    public void onOtaStatus(int state) {

    }
}
