/*
 * Runs the live riding screen for a connected scooter. Status pushes from the SkateboardDevice
 * singleton arrive through deviceStatus and onLock and are mirrored into the speedometer, battery,
 * gear, light, cruise, distance and time views, while taps send light, gear and unlock commands
 * back. Tapping go (after a password when locked) plays a slide-out animation that resets the ride
 * counters. Sliding the end bar stops the ride, races a location lookup against a 4-second timer,
 * uploads the summary, stores the server's copy locally and closes. A shared isRefreshNow flag,
 * restored by MyHandler after 400 ms, stops pushes from overwriting a light or gear change the
 * user just made.
 */
package com.solretro.smartscooter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callatro.businesslib.SPScooter;
import com.callatro.businesslib.ScooterSingleHelper;
import com.callatro.businesslib.ScooterUtils;
import com.callatro.businesslib.SkateboardDevice;
import com.solretro.locationlib.AMapLocationUtils;
import com.solretro.locationlib.OnLocationListener;
import com.solretro.modulepermission.permission.CheckLocationPermissionUtils;
import com.solretro.smartscooter.Dialong.PawTwoDialog;
import com.solretro.smartscooter.Dialong.SelectMapDialog;
import com.solretro.smartscooter.view.EndSeekBarView;
import com.solretro.smartscooter.view.SpeedometerBgView;
import com.solretro.smartscooter.view.SpeedometerView;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.bean.ElectricScooterData;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.OnHttpNewListener;
import com.normevik.httplib.app.bean.ServicesLicenseStatusBean;
import com.normevik.httplib.app.user.ServicesLicenseHttpUtils;
import com.normevik.httplib.device.Scooter.AddScooterBean;
import com.normevik.httplib.device.Scooter.ScooterDataBean;
import com.normevik.httplib.device.Scooter.ScooterHttpUtils;
import com.normevik.modulebase.config.BroadcastConfig;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;
import com.normevik.modulebase.utils.TimeUtils;

import java.lang.ref.WeakReference;

/**
 * 描述	      骑行界面
 */
public class CyclingActivity extends BaseActivity implements View.OnClickListener, EndSeekBarView.SlideListener, SkateboardDevice.onNotifyDataMap {
    /**
     * Created on the first GPS tap when in-app navigation is not supported, then reused for later
     * taps.
     */
    private SelectMapDialog selectMapDialog;

    /**
     * Built in onCreate with no looper argument, so it runs on the main thread; it ends the short
     * refresh pause after a tap and fires the upload when the location lookup is too slow.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DELAY_REFRESH) {
                // Lets deviceStatus apply light and gear values again, 400 ms after a tap turned
                // that off.
                isRefreshNow = true;
            } else if (msg.what == LOCAL_TIMEOUT) {
                // No usable location arrived within 4 seconds, so the ride is uploaded with
                // whatever location currently holds, which is null unless a lookup already set it.
                uploadData(endTheTime, currentRunTime, currentUnit, currentDistance, maxSpeed, location);
            }
        }
    }

    private SpeedometerView spV;
    /**
     * Speed shown before the first push; startAnim sets it back to 0.
     */
    private float value = 0f;
    private PawTwoDialog pawDialog;
    private ImageView iv_go;
    /**
     * True when the last push reported isLock 0; when false the go button asks for a password,
     * except on smart-electric models.
     */
    private boolean isUnLock = false;
    private TextView tv_speed;//实时速度
    private LinearLayout ll_riding_time;
    private LinearLayout ll_riding_distance;
    private TextView tv_riding_distance;
    private TextView tv_riding_time;
    /**
     * Headlight state last drawn, 0 meaning off; a tap on the light sends the opposite value.
     */
    private int bigLightStatus = 0;
    private ImageView iv_light;
    private TextView tv_battery;
    private ImageView iv_gear;
    private TextView tv_distance;
    private ImageView iv_pointer;
    private EndSeekBarView ev_end;
    private ImageView iv_back;
    private TextView tv_speed_unit;
    private Device device;
    private SpeedometerBgView speedometerBgView;
    private Typeface typeface;
    /**
     * Upper bound of the gear cycle; the gear button wraps from above this value back to
     * mGearStart. Both are overwritten by every push.
     */
    private int mMaxGear = 3;
    private int mGearStart = 1;
    /**
     * Gear shown on screen, first from the CURRENT_GEARS extra and then from pushes.
     */
    private int currentGears;
    private ImageView iv_cruise_control;
    private ImageView iv_gps;
    private ImageView iv_bg;
    /**
     * Starts at -1 so the first push, whatever its level, differs and draws the battery icon.
     */
    private int currentBattery = -1;
    /**
     * Ride time as reported by the device; uploadData divides it by 3600 to get hours, so it is
     * treated as seconds.
     */
    private int currentRunTime = 0;//当前运行时间
    private float currentDistance = 0;//当前骑行里程
    private int currentUnit;
    /**
     * Highest speed seen since startAnim reset it; uploaded as the ride's maximum.
     */
    private float maxSpeed;//最大速度
    private float currentSpeed;//当前速度
    private AnimationSet animationSet;
    private boolean animFinish = false;//动画是否完成
    private String token;
    private long appId;
    private long deviceId;
    private boolean isAllowNavigation;
    /**
     * Wall-clock milliseconds taken when the ride is ended by the slide; the timeout path and the
     * location path both upload this same value.
     */
    private long endTheTime;
    private ServicesLicenseHttpUtils servicesLicenseHttpUtils;
    private String location;
    private MyHandler myHandler;
    private static final int LOCAL_TIMEOUT = 3;
    private static final int DELAY_REFRESH = 4;
    /**
     * False only during the 400 ms after a light or gear tap.
     */
    private boolean isRefreshNow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Session values are read once; if no device record matches the id, device stays null and
        // initData skips gear and license setup.
        token = SP.getInstance().getToken();
        appId = SP.getInstance().getAppUserId();
        deviceId = SP.getInstance().getCurrentDeviceId();
        device = DBHelper.getInstance().findDevice(deviceId);
        setContentView(R.layout.activity_scooter_riding_interface);
        typeface =  Typeface.createFromAsset(getAssets(),"Oswald-Light-TTF.sfd.ttf");
        WeakReference<MyHandler> myHandlerWeakReference = new WeakReference<>(new MyHandler());
        myHandler = myHandlerWeakReference.get();
        // Registers for device pushes; onResume and the connect broadcast register again, and
        // finish clears the listener.
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setOnNotifyDataMap(this);
        }
        // initView has to run first because initData draws into iv_gear through refreshGearInfo.
        initView();
        initData();
        registerEvent();
    }

    /**
     * 注册事件
     */
    private void registerEvent() {
        // Only connect-status broadcasts are handled; finish unregisters the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastConfig.DEVICE_CONNECT_STATUS);
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }

    private void initData() {
        if (device == null) {
            return;
        }
        // Defaults to gear 1 when the caller passes no extra.
        currentGears = getIntent().getIntExtra("CURRENT_GEARS", 1);
        refreshGearInfo(currentGears);

        //判断是否有导航权限
        if (servicesLicenseHttpUtils == null) {
            servicesLicenseHttpUtils = new ServicesLicenseHttpUtils();
        }
        // Asks the server whether navigation is licensed for this device's vid; on failure
        // isAllowNavigation keeps its false default.
        servicesLicenseHttpUtils.postServicesLicenseStatus(appId, token, HttpConfig.appId, device.getVid(), 1,
                new ServicesLicenseHttpUtils.OnServicesLicenseListener() {
                    @Override
                    public void onSuccess(ServicesLicenseStatusBean servicesLicenseStatusBean) {
                        int status = servicesLicenseStatusBean.getData().getStatus();
                        // Only status 1 counts as allowed; any other value clears the flag.
                        isAllowNavigation = (status == 1);
                    }

                    @Override
                    public void onFailed() {

                    }
                });

    }

    /**
     * 刷新档位信息
     *
     * @param currentGears
     */
    private void refreshGearInfo(int currentGears) {
        // Gears 0 to 7 each have an icon; any other value leaves the previous image in place.
        switch (currentGears) {
            case 0:
                iv_gear.setImageResource(R.mipmap.ailink_electric_scooter_mode_0);
                break;
            case 1:
                iv_gear.setImageResource(R.mipmap.ailink_electric_scooter_mode_1);
                break;
            case 2:
                iv_gear.setImageResource(R.mipmap.ailink_electric_scooter_mode_2);
                break;
            case 3:
                iv_gear.setImageResource(R.mipmap.ailink_electric_scooter_mode_3);
                break;
            case 4:
                iv_gear.setImageResource(R.mipmap.ailink_electric_scooter_mode_4);
                break;
            case 5:
                iv_gear.setImageResource(R.mipmap.ailink_electric_scooter_mode_5);
                break;
            case 6:
                iv_gear.setImageResource(R.mipmap.ailink_electric_scooter_mode_6);
                break;
            case 7:
                iv_gear.setImageResource(R.mipmap.ailink_electric_scooter_mode_7);
                break;
        }

    }

    @Override
    public void deviceStatus(int isLock, int battery, float speed, int unit, int gear, int maxGear, int gearStart, int currentUserLight, float endTheDistance, int endTheTime, int cruiseStart, int cruiseStatus) {
        // isLock 0 means unlocked; every other value counts as locked.
        isUnLock = isLock == 0;
        // A maxGear of 0 falls back to 3 so the gear button still cycles; with gearStart 1 and
        // maxGear 0 the taps go 1, 2, 3, 1.
        mMaxGear = maxGear == 0 ? 3 : maxGear;
        mGearStart = gearStart;
        //头灯状态
        if (ScooterSingleHelper.getInstance().isSupportLight(deviceId)) {
            // Redraws only on change, and never while isRefreshNow is false, so a push sent before
            // the device applied a tap cannot flip the icon back.
            if (currentUserLight != bigLightStatus && isRefreshNow) {
                bigLightStatus = currentUserLight;
                iv_light.setImageResource(bigLightStatus == 0 ? R.mipmap.ailink_electric_scooter_light_off : R.mipmap.ailink_electric_scooter_light_on);
            }
        }

        //更新档位信息
        if (ScooterSingleHelper.getInstance().isSupportGearMode(deviceId) && gear != currentGears && isRefreshNow) {
            currentGears = gear;
            refreshGearInfo(currentGears);
        }

        //电池电量
        if (battery != currentBattery) {
            currentBattery = battery;
            refreshBattery(currentBattery);
        }

        //单位
        if (unit != currentUnit) {
            currentUnit = unit;
            tv_distance.setText(getString(R.string.android_electric_scooter_riding_mileage, ScooterUtils.getUnitStr(currentUnit)));
            tv_speed_unit.setText(ScooterUtils.getUnitSpeedStr(currentUnit));
        }

        //实时速度
        if (speed != currentSpeed) {
            currentSpeed = speed;
            if(currentSpeed > maxSpeed){
                maxSpeed = currentSpeed;
            }
            spV.setValueAnimator(speed);
            //实时骑行速度
            tv_speed.setText(formatSpeedStr(speed));
        }

        // Runs on every push, not only on change, so the text color and background always match
        // whether the scooter is moving.
        if(speed > 0){
            tv_speed.setTextColor(ContextCompat.getColor(this,R.color.colorSpeed));
            iv_bg.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.ailink_electric_scooter_riding_go_bg));
        }else {
            tv_speed.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            iv_bg.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.ailink_electric_scooter_riding_bg));
        }

        //骑行里程
        if(currentDistance != endTheDistance){
            currentDistance = endTheDistance;
            tv_riding_distance.setText(""+ Math.round(currentDistance*10)/10f);
        }

        //骑行时长
        if(currentRunTime != endTheTime){
            currentRunTime = endTheTime;
            tv_riding_time.setText(TimeUtils.getTimeHMS(endTheTime));
        }

        //巡航
        if(cruiseStart == 1){
            iv_cruise_control.setVisibility(View.VISIBLE);
            //巡航状态
            if(cruiseStatus == 1){
                iv_cruise_control.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.electric_scooter_cruise_control_on));
            }else {
                iv_cruise_control.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.electric_scooter_cruise_control_off));
            }
        }else {
            iv_cruise_control.setVisibility(View.GONE);
        }

        // Runs last so the gear button's enabled state follows this push's speed.
        setSpeed50(speed);
    }

    @Override
    public void onLock(int msg) {

        // 1 means the password was wrong and 0 means the unlock worked and the ride starts; other
        // values are ignored.
        if(msg == 1){
            MyToast.makeText(this, R.string.electric_scooter_wrong_pwd,0);
        }else if(msg == 0){
            startAnim();
        }
    }

    /**
     * Binds the views, wires the click and slide listeners, applies the custom font and draws the
     * initial speed and unit labels.
     */
    private void initView() {
        spV =  findViewById(R.id.spV);
        tv_speed = (TextView) findViewById(R.id.tv_speed);
        iv_go = findViewById(R.id.iv_go);
        ll_riding_time =  findViewById(R.id.ll_riding_time);
        ll_riding_distance =  findViewById(R.id.ll_riding_distance);
        tv_riding_distance =  findViewById(R.id.tv_riding_distance);
        tv_riding_time =  findViewById(R.id.tv_riding_time);
        iv_light = findViewById(R.id.iv_light);
        tv_battery =  findViewById(R.id.tv_battery);
        iv_gear =  findViewById(R.id.iv_gear);
        tv_distance =  findViewById(R.id.tv_distance);
        iv_pointer = findViewById(R.id.iv_pointer);
        ev_end = findViewById(R.id.ev_end);
        iv_back = findViewById(R.id.iv_back);
        tv_speed_unit = findViewById(R.id.tv_speed_unit);
        speedometerBgView = findViewById(R.id.speedometerBgView);
        iv_cruise_control = findViewById(R.id.iv_cruise_control);
        iv_gps = findViewById(R.id.iv_gps);
        iv_bg = findViewById(R.id.iv_bg);

        iv_go.setOnClickListener(this);
        ev_end.setSlideListener(this);
        iv_back.setOnClickListener(this);
        iv_light.setOnClickListener(this);
        iv_gear.setOnClickListener(this);
        iv_gps.setOnClickListener(this);
        ScreenUtil.hideStateBar(getWindow());
        ScreenUtil.setWhiteStateBar(getWindow());
        ScreenUtil.setMarginTop(iv_back);

        tv_riding_time.setTypeface(typeface);
        tv_speed.setTypeface(typeface);
        tv_riding_distance.setTypeface(typeface);

        tv_speed.setText(formatSpeedStr(value));
        // Stored unit preference labels the screen until the first push brings the device's unit.
        currentUnit = SPScooter.getInstance().getUnitMode();
        tv_distance.setText(getString(R.string.android_electric_scooter_riding_mileage, ScooterUtils.getUnitStr(currentUnit)));
        tv_speed_unit.setText(ScooterUtils.getUnitSpeedStr(currentUnit));
        // Gives the speedometer the pointer image and the speed text it drives.
        spV.setImageView(iv_pointer, tv_speed);

    }

    /**
     * 格式化速度显示时速显示  0-9 前面补0   如  01   09
     * @param speed
     * @return
     */
    private String formatSpeedStr(float speed){
        // Truncates and pads to two digits: 9.8 gives "09", 12.7 gives "12".
        if(speed < 10){
            return "0"+(int)speed;
        }else {
            return String.valueOf((int)speed);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_go) {
            //锁车状态  需要输入密码
            if (!isUnLock && !SkateboardDevice.getInstance().isSmartElectric()) {
                toInputPaw();
            } else {
                startAnim();
            }
        } else if (view.getId() == R.id.iv_gps) {
            // With a connected device and the navigation flag set, route planning opens after the
            // location permission check; otherwise the map picker dialog is shown.
            boolean supportNavi = SPScooter.getInstance().getSupportNavi();
            if (SkateboardDevice.getInstance() != null && supportNavi) {
                new CheckLocationPermissionUtils(this).checkPermissions(aBoolean -> ARouter.getInstance().build("/navigation/RoutePlanningActivity").navigation());
            } else {
                if (selectMapDialog == null) {
                    selectMapDialog = new SelectMapDialog();
                }
                selectMapDialog.show(getSupportFragmentManager());
            }
        } else if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.iv_light) {
            //对大灯控制
            if (bigLightStatus == 0) {
                SkateboardDevice.getInstance().setBigLight(1);
            } else {
                SkateboardDevice.getInstance().setBigLight(0);
            }
            // Pauses push-driven light and gear updates for 400 ms; removing the pending message
            // first restarts the window on rapid taps.
            isRefreshNow = false;
            myHandler.removeMessages(DELAY_REFRESH);
            myHandler.sendEmptyMessageDelayed(DELAY_REFRESH,400);
        } else if (view.getId() == R.id.iv_gear) {
            //档位模式切换
            int gear = currentGears + 1;
            if (gear > mMaxGear) {
                gear = mGearStart;
            }
            // Only the command is sent here; the icon follows when a push reports the new gear
            // after the pause.
            SkateboardDevice.getInstance().setGearSpeed(gear);
            isRefreshNow = false;
            myHandler.removeMessages(DELAY_REFRESH);
            myHandler.sendEmptyMessageDelayed(DELAY_REFRESH,400);

        }
    }

    @Override
    public void onSlideEnd() {
        // Rides of 0.2 distance units or less are not uploaded; the user is asked whether to end
        // without saving.
        if (currentDistance > 0.2) {
            animFinish = false;
            showLoading();
            // Time stamp, 4-second timeout and location request are set up together; whichever
            // finishes first uploads, and the location callback removes the timeout.
            endTheTime = System.currentTimeMillis();
            myHandler.sendEmptyMessageDelayed(LOCAL_TIMEOUT, 4000);
            getLocaltion();

            // Fades and hides the ride controls, stops the speedometer and shows the back button
            // again while the upload runs.
            refreshAlpha(0, true);
            spV.endAnimator();
            spV.setValue(0);
            setViewVisible(View.GONE);
            clearAnima();
        } else {
            noDistanceTip();
        }
    }



    @Override
    public void onBackPressed() {
        // Back is ignored while a ride is shown, because setViewVisible makes iv_back invisible
        // whenever the ride controls are visible.
        if (iv_back.getVisibility() != View.GONE && iv_back.getVisibility() != View.INVISIBLE) {
            super.onBackPressed();
        }
    }

    @Override
    public void onProgress(int i) {
        // Fades the controls as the end slider moves; a progress of 25 gives alpha 0.75.
        refreshAlpha(1 - (i / 100f), false);
    }

    @Override
    public void onCancel() {
        // Dragging stopped short of the end, so the controls return to full opacity.
        refreshAlpha(1f, false);
    }

    /**
     * The end bar itself is only faded when isEnd is true, so it stays fully visible while it is
     * being dragged.
     */
    private void refreshAlpha(float alphaFloat, boolean isEnd) {
        ll_riding_distance.setAlpha(alphaFloat);
        iv_gear.setAlpha(alphaFloat);
        iv_light.setAlpha(alphaFloat);
        ll_riding_time.setAlpha(alphaFloat);
        iv_cruise_control.setAlpha(alphaFloat);
        if (isEnd) {
            ev_end.setAlpha(alphaFloat);
        }
    }

    /**
     * Gear and light views are only toggled on models that support them, so unsupported ones keep
     * their layout visibility. The back button always takes the opposite state.
     */
    private void setViewVisible(int visible) {

        ll_riding_distance.setVisibility(visible);
        if (ScooterSingleHelper.getInstance().isSupportGearMode(deviceId)) {
            iv_gear.setVisibility(visible);
        }
        if (ScooterSingleHelper.getInstance().isSupportLight(deviceId)) {
            iv_light.setVisibility(visible);
        }
        ll_riding_time.setVisibility(visible);
        ev_end.setVisibility(visible);
        // Puts the slider back at its start each time the ride controls are shown or hidden.
        ev_end.restart();
        iv_back.setVisibility(visible == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 清除动画
     */
    private void clearAnima() {
        // Undoes startAnim: the go button comes back with its animation cleared, and both buttons
        // accept taps again.
        iv_go.clearAnimation();
        iv_gps.setVisibility(View.VISIBLE);
        iv_go.setEnabled(true);
        iv_gps.setEnabled(true);
    }

    /**
     * 开始上滑动画
     */
    private void startAnim() {
        // Resets the local ride counters and the time display before the ride starts, so earlier
        // values do not carry into this ride's maximum or upload.
        animFinish = false;
        value = 0;
        currentRunTime = 0;
        maxSpeed = 0;
        currentSpeed = 0;
        currentDistance = 0f;
        tv_riding_time.setText(TimeUtils.getTimeHMS(currentRunTime));
        // The animation set is built once and reused by later rides.
        initPanningAnim();

        setViewVisible(View.VISIBLE);
        iv_go.startAnimation(animationSet);

        // GPS is hidden during the ride and brought back by clearAnima.
        iv_gps.setVisibility(View.GONE);

        //动画开始后清除一次骑行时间与骑行距离
        SkateboardDevice.getInstance().clearCurrentDistanceAndTime();
    }

    /**
     * 添加上移的动画
     */
    private void initPanningAnim() {
        // Built on the first ride start, after layout, so iv_go has a real height; moving by
        // screen height plus that height takes the button fully off-screen, and fill-after keeps
        // it there.
        if (animationSet == null) {
            int screenHeight = ScreenUtil.getScreenHeight(this);
            TranslateAnimation ta = new TranslateAnimation(0, 0, 0, screenHeight + iv_go.getHeight());
            ta.setDuration(800);  // 设置动画持续时间
            ta.setFillEnabled(true);
            ta.setFillAfter(true);

            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(800);
            alphaAnimation.setFillEnabled(true);
            alphaAnimation.setFillAfter(true);
            //设置速度
            alphaAnimation.setInterpolator(new LinearInterpolator());
            animationSet = new AnimationSet(true);
            //透明转换
            animationSet.addAnimation(alphaAnimation);
            //位移转换
            animationSet.addAnimation(ta);

            animationSet.setFillAfter(true);
            animationSet.setFillEnabled(true);
            // Work at the end of the slide-out runs here, not in startAnim, so the speedometer
            // starts only once the button has left the screen.
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //动画结束后清除一次骑行时间与骑行距离
                    SkateboardDevice.getInstance().clearCurrentDistanceAndTime();

                    // Restores full opacity and disables go and GPS until clearAnima enables them
                    // again.
                    refreshAlpha(1f, true);
                    iv_go.setEnabled(false);
                    iv_gps.setEnabled(false);
                    animFinish = true;
                    spV.startAnimator();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        }
    }

    /**
     * 跳入输入跑密码
     */
    private void toInputPaw() {
        // Created and wired once; later taps show the same dialog.
        if (pawDialog == null) {
            pawDialog = new PawTwoDialog();
            pawDialog.setTipContent(getString(R.string.electric_scooter_start_riding_need_paw), getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed));
            pawDialog.setOnDialogListener(new PawTwoDialog.OnDialogListener() {
                @Override
                public void onOk(String paw) {
                    //执行解锁密码指令
                    SkateboardDevice.getInstance().setLockCar(false, ScooterUtils.getPawHex(paw));
                }

                @Override
                public void onBack() {

                }
            });
        }
        pawDialog.show(getSupportFragmentManager());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SkateboardDevice.getInstance() != null) {
            // Registers for pushes again on every resume and sets result code 20 for the caller.
            SkateboardDevice.getInstance().setOnNotifyDataMap(this);
        }
        setResult(20);
    }

    public void getLocaltion() {
        AMapLocationUtils.getInstance().getLocation(false, new OnLocationListener() {
            @Override
            public void onLocation(String province, String city, String district, String street, String streetNumber, String address, double longitude, double latitude, double altitude, boolean isGpsAccurate) {
                // A latitude or longitude of exactly 0 counts as no fix; the callback then does
                // nothing and the timeout uploads instead.
                if(latitude != 0 && longitude != 0 && myHandler.hasMessages(LOCAL_TIMEOUT)) {
                    //定位成功后直接上传数据
                    location = city + district + street;
                    if(!TextUtils.isEmpty(address)) {
                         location = address;
                    }
                    // Cancels the pending timeout before uploading.
                    myHandler.removeMessages(LOCAL_TIMEOUT);
                    uploadData(endTheTime, currentRunTime,currentUnit, currentDistance, maxSpeed, location);
                }
            }
        });
    }

    /**
     * 上传数据
     *
     *@param endTheTime
     * @param strTime
     * @param unit
     * @param distance
     */
    private void uploadData(long endTheTime,int strTime,int unit,float distance, float maxSpeed, String local) {
        // Average speed is distance divided by hours, rounded to one decimal: 3 units over 800
        // seconds gives 800/3600 = 0.2222 h, so 13.5.
        ScooterHttpUtils.getInstance().addScooterData(appId, token, deviceId, maxSpeed, Math.round(distance / (strTime / 3600f) * 10) / 10f, distance, unit, strTime, endTheTime, local, null, 0, new OnHttpNewListener() {
            @Override
            public <T> void onSuccess(T msg) {
                // Hides the loading view shown in onSlideEnd.
                dismissLoading();
                AddScooterBean scooterBean = (AddScooterBean) msg;
                // Only code 200 with a body counts as success; anything else shows the code in a
                // toast.
                if(scooterBean != null && scooterBean.getCode() == 200) {
                    ScooterDataBean data = scooterBean.getData();
                    ElectricScooterData scooterData = new ElectricScooterData();
                    scooterData.setCreateTime(data.getCreateTime());
                    scooterData.setDeviceId(data.getDeviceId());
                    scooterData.setId(data.getId());
                    scooterData.setRidingTime(data.getRidingTime());
                    scooterData.setMaxSpeed(data.getMaxSpeed());
                    scooterData.setAvgSpeed(data.getAvgSpeed());
                    scooterData.setTimeAllDate(TimeUtils.getTimeDayAll(data.getCreateTime()));
                    scooterData.setTrackPointsName(local);
                    scooterData.setDistanceUnit(data.getDistanceUnit());
                    scooterData.setDistance(data.getDistance());
                    scooterData.setAppUserId(appId);
                    // The local record takes the server's values, apart from the location name and
                    // user id, which come from this screen.
                    DBHelper.getDbElectricScooterHelper().add(scooterData);
                    setResult(20);
                } else {
                    Toast.makeText(CyclingActivity.this, "uploadDataFail..."+(scooterBean == null ? "" : scooterBean.getCode()), Toast.LENGTH_SHORT).show();
                }
                // Closes the screen whether or not the server accepted the ride.
                finish();
            }

            @Override
            public <T> void onFailed(T msg) {
                // Network or parse failure also closes the screen, after the toast is queued.
                finish();
                Toast.makeText(CyclingActivity.this, "uploadDataError...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 接收设备连接广播
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On reconnect the screen registers for pushes again, but only while resumed, so a
            // paused screen does not take the listener.
            boolean isConnect = intent.getBooleanExtra(BroadcastConfig.DEVICE_CONNECT_STATUS, false);
            if (isConnect && SkateboardDevice.getInstance() != null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                SkateboardDevice.getInstance().setOnNotifyDataMap(CyclingActivity.this);
            }
        }
    };

    /**
     * Back, upload and the short-ride dialog all leave through here, so pending timeout and
     * refresh messages are dropped, the push listener is cleared and the receiver is unregistered.
     */
    @Override
    public void finish() {
        super.finish();
        myHandler.removeMessages(LOCAL_TIMEOUT);
        myHandler.removeMessages(DELAY_REFRESH);
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setOnNotifyDataMap(null);
        }
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
    }



    private void refreshBattery(int battery) {
        // Picks an icon by 20-point bands: above 80 full, 61 to 80, 41 to 60, 21 to 40, 1 to 20,
        // and 0 or below empty; 55 shows the 60 icon.
        int battery_ico = R.mipmap.ailink_electric_scooter_riding_power_0;
        if (battery > 80) {
            battery_ico = R.mipmap.ailink_electric_scooter_riding_power_100;
        } else {
            if (battery > 60) {
                battery_ico = R.mipmap.ailink_electric_scooter_riding_power_80;
            } else {
                if (battery > 40) {
                    battery_ico = R.mipmap.ailink_electric_scooter_riding_power_60;
                } else {
                    if (battery > 20) {
                        battery_ico = R.mipmap.ailink_electric_scooter_riding_power_40;
                    } else if (battery > 0) {
                        battery_ico = R.mipmap.ailink_electric_scooter_riding_power_20;
                    } else {
                        battery_ico = R.mipmap.ailink_electric_scooter_riding_power_0;
                    }
                }
            }
        }
        tv_battery.setText(battery + "%");
        tv_battery.setCompoundDrawablesWithIntrinsicBounds(battery_ico, 0, 0, 0);
    }

    /**
     * 行驶中不允许调整档位
     */
    public void setSpeed50(float speed){
        // Alpha marks the state: 1 means usable and 0.6 disabled. Each branch only acts from the
        // other state, so repeated pushes at the same speed change nothing.
        if(ScooterSingleHelper.getInstance().isSupportGearMode(deviceId)) {
            if (speed > 0) {
                if (iv_gear.getAlpha() == 1f) {
                    iv_gear.setAlpha(0.6f);
                    iv_gear.setEnabled(false);
                }
            } else {
                if (iv_gear.getAlpha() == 0.6f) {
                    iv_gear.setEnabled(true);
                    iv_gear.setAlpha(1f);
                }
            }
        }
    }

    /**
     * 距离小于200M 结束提示
     */
    private void noDistanceTip() {
        // OK ends the ride without uploading and closes the screen; cancel restores the controls
        // and resets the slider so the ride continues.
        HintDataDialogFragment.newInstance()
                .setTitle(getString(com.normevik.modulebase.R.string.warm_reminder_title))
                .setContent(getString(R.string.electric_scooter_less_200), true, 0)
                .setOk(getResources().getString(com.normevik.modulebase.R.string.ok_bt), 0)
                .setCancel(getResources().getString(com.normevik.modulebase.R.string.cancel_bt), getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed))
                .setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                    @Override
                    public void tvSucceedListener(View view) {
                        refreshAlpha(0, true);
                        spV.endAnimator();
                        spV.setValue(0);
                        setViewVisible(View.GONE);
                        clearAnima();
                        finish();
                    }

                    @Override
                    public void tvCancelListener(View view) {
                        refreshAlpha(1f, false);
                        ev_end.restart();
                    }
                })
                .show(getSupportFragmentManager());
    }
}
