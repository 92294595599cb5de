/*
 * Drives the home screen for the current scooter: it binds the views, shows device details from
 * the local database and shared preferences, and turns Bluetooth state changes and device
 * notifications into UI changes. When onBleStateChanged reports CONNECTED for the current device's
 * MAC, onDeviceConnected initialises SkateboardDevice and registers this fragment as its data and
 * support listener. It then queues a staggered series of handler messages, and uiHandlerMessage
 * turns those into device reads and writes. Callbacks such as deviceStatus, onError and
 * onSmartElectricLock update cached fields (light, gear, lock, battery, distance), and the click
 * handlers read those fields to pick the next command. setDevice or onDeviceChanged must supply
 * mDevice before most paths do any work.
 */
package com.solretro.smartscooter.Fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callatro.businesslib.DeviceBindUtils;
import com.callatro.businesslib.SPScooter;
import com.callatro.businesslib.ScooterSingleHelper;
import com.callatro.businesslib.ScooterUtils;
import com.callatro.businesslib.SkateboardDevice;
import com.callatro.businesslib.SupportConfigBean;
import com.solretro.deviceshare.util.ShareDeviceHelper;
import com.solretro.modulepermission.permission.CheckLocationPermissionUtils;
import com.solretro.smartscooter.CyclingActivity;
import com.solretro.smartscooter.Dialong.TipDialog;
import com.solretro.smartscooter.R;
import com.solretro.smartscooter.RideRecordActivity;
import com.solretro.smartscooter.Setting.PwdSetting.FindPwdActivity;
import com.solretro.smartscooter.Setting.PwdSetting.ScooterPwdSettingActivity;
import com.solretro.smartscooter.Setting.notification.NotificationConfigHelper;
import com.solretro.smartscooter.Utils.CM01OtaUtil;
import com.solretro.smartscooter.Utils.DeviceRoleHelp;
import com.solretro.smartscooter.Utils.OtaUtil;
import com.solretro.smartscooter.service.MyNotificationListenerService;
import com.solretro.smartscooter.view.LockSliderButton;
import com.solretro.smartscooter.viewmodel.MapViewModel;
import com.solretro.smartscooter.viewmodel.MessageViewModel;
import com.solretro.smartscooter.viewmodel.ScooterDeviceViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.normevik.bluetoothlib.AILinkBleManager;
import com.normevik.elink.activity.select.SelectDeviceActivity;
import com.normevik.elink.activity.select.SelectDeviceItem;
import com.normevik.greendaolib.bean.Device;
import com.normevik.modulebase.config.DeviceConfig;
import com.normevik.modulebase.utils.SP;
import com.normevik.greendaolib.bean.ElectricScooterData;
import com.normevik.greendaolib.bean.User;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.normevik.modulebase.dialog.MoveDataDialogFragment;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.listener.BleState;
import com.normevik.modulebase.listener.IMainActivity;
import com.normevik.modulebase.listener.IScooterDevice;
import com.normevik.modulebase.utils.AppStart;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.utils.GlideShowImgUtil;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.ScreenUtil;
import com.normevik.modulebase.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the device's notify-data and notify-support listener, as the host's IScooterDevice, and
 * as the checked-change listener of the fortify switch, so device replies, host calls and user
 * input all end up in the same cached fields.
 */
public class ScooterDeviceFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, IScooterDevice, SkateboardDevice.onNotifyData, SkateboardDevice.OnNotifySupport {
    //滑动锁车
    public static final int MSG_UPDATE_LOCK_STATUS = 101;
    /**
     * Posted 2 s after a slide-lock command is sent. setSlideLock removes it when the device
     * reports its lock state, so it fires only when no reply arrives in time.
     */
    public static final int MSG_UPDATE_LOCK_STATUS_FAIL = 102;
    /**
     * Placeholder text shown until a real value arrives. initData compares the battery text
     * against it so a missing reading is never drawn in the warning colour.
     */
    public static final String NO_DATA = "- -";

    /**
     * day and battery hold the last shown text so initData can redraw it after the view is
     * rebuilt.
     */
    private String day = NO_DATA;
    private String battery = NO_DATA;
    private TextView tv_childDay, tv_connect_status, tv_connect_status1, tv_battery, tv_distance, tv_travel;
    private ImageView tv_connect;
    private ConstraintLayout v_connect;
    private View viewFortifyUnable;

    private ConstraintLayout cons_time_out;
    private TextView tv_time_out;

    private ImageView iv_light, iv_mode, iv_lock, iv_error, iv_icon;
    private ImageView ivScan;
    private ImageView ivNotification;
    private TextView tvMessageCount;
    private ConstraintLayout clCockpit;
    private ImageView imgSwitchCockpit;
    private ConstraintLayout clFortify;
    private SwitchMaterial switchFortify;

    private TextView tv_day_value, tv_battery_value, tv_distance_value;

    private LockSliderButton lockSliderButton;
    private ConstraintLayout clLastRide;
    private ConstraintLayout clRideRecord;
    private Group groupLastRide;
    private TextView tvLastRideDistance;
    private TextView tvLastRideUnit;
    private TextView tvLastRideTime;
    private TextView tvLastRideNoData;

    private View v_map;
    private View v_disconnect;
    private ImageView iv_more_device;
    private TextView tv_nick_name;

    /**
     * Total-distance text and unit label. The unit is replaced by the user's saved unit mode in
     * initData and by device reports in setDistanceUnit.
     */
    private String distance = NO_DATA;
    private String distanceUnit = "Km";
    private Animation rotate;

    /**
     * Cached light state: 0 is off and 1 is on. The light click sends the opposite of this value.
     */
    private int lightStatus = 0;
    /**
     * -1 means no lock report yet. Because setLock ignores repeated values, starting at -1
     * guarantees that the first report of 0 or 1 is applied. While the value is -1, a lock click
     * takes the "send lock" branch.
     */
    private int lockStatus = -1;
    /**
     * true means the slide lock is locked. The slider sends the opposite of this value, and the
     * fortify-unable overlay is hidden only while it is true.
     */
    private boolean slideLockStatus = true;
    /**
     * Gear state used by the mode button's cycle. mMaxGear and mGearStart default to a 1..3 cycle
     * until setSupportGear reports the real range.
     */
    private int speedGears = 1;
    private int mMaxGear = 3;
    private int mGearStart = 1;

    private User mUser;
    private Device mDevice;
    private boolean isSmartElectric = false;
    private Typeface typeface;
    private int textColor;
    /**
     * Set on every connection and cleared by the first deviceStatus, so the connect-time light
     * flash in deviceConnectFirst happens only once per connection.
     */
    private boolean showConnectAction = false;

    private MessageViewModel messageViewModel;
    private ScooterDeviceViewModel deviceViewModel;
    private MapViewModel mapViewModel;

    /**
     * Assigns the layout resource to the inherited LayoutId field, from which the view is built.
     */
    public ScooterDeviceFragment() {
        LayoutId = R.layout.fragment_scooter_device;
    }

    /**
     * Binds every view and registers the fragment as the click listener for the tappable ones, so
     * OnclickEvent branches on their ids. It also registers the fortify switch's checked listener.
     */
    @Override
    protected void findView(View view) {
        groupLastRide = view.findViewById(R.id.group_last_ride);
        tvLastRideDistance = view.findViewById(R.id.tv_last_ride_distance);
        tvLastRideUnit = view.findViewById(R.id.tv_last_ride_unit);
        tvLastRideTime = view.findViewById(R.id.tv_last_ride_time);
        tvLastRideNoData = view.findViewById(R.id.tv_last_ride_no_data);

        tv_connect_status = view.findViewById(R.id.tv_connect_status);
        tv_connect_status1 = view.findViewById(R.id.tv_connect_status1);
        tv_connect = view.findViewById(R.id.tv_connect);
        tv_childDay = view.findViewById(R.id.tv_day);
        v_connect = view.findViewById(R.id.v_connect);

        tv_battery = view.findViewById(R.id.tv_battery);
        tv_distance = view.findViewById(R.id.tv_distance);
        tv_travel = view.findViewById(R.id.tv_travel);


        iv_light = view.findViewById(R.id.iv_light);
        iv_mode = view.findViewById(R.id.iv_mode);
        iv_lock = view.findViewById(R.id.iv_lock);
        v_map = view.findViewById(R.id.v_map);
        iv_error = view.findViewById(R.id.iv_error);
        iv_icon = view.findViewById(R.id.iv_icon);
        iv_more_device = view.findViewById(R.id.iv_more_device);
        tv_nick_name = view.findViewById(R.id.tv_nick_name);
        v_disconnect = view.findViewById(R.id.v_disconnect);

        tv_day_value = view.findViewById(R.id.tv_day_value);
        tv_battery_value = view.findViewById(R.id.tv_battery_value);
        tv_distance_value = view.findViewById(R.id.tv_distance_value);

        tv_connect.setOnClickListener(this);
        v_connect.setOnClickListener(this);
        v_disconnect.setOnClickListener(this);
        v_map.setOnClickListener(this);
        iv_light.setOnClickListener(this);
        iv_mode.setOnClickListener(this);
        iv_lock.setOnClickListener(this);
        iv_error.setOnClickListener(this);
        iv_more_device.setOnClickListener(this);

        // The same typeface is applied in initData to the day, battery and distance values.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "Oswald-Regular.ttf");

        cons_time_out = view.findViewById(R.id.cons_time_out);
        tv_time_out = view.findViewById(R.id.tv_time_out);
        tv_time_out.setOnClickListener(this);

        ivScan = view.findViewById(R.id.iv_scan);
        ivNotification = view.findViewById(R.id.iv_notification);
        tvMessageCount = view.findViewById(R.id.tv_message_count);
        clCockpit = view.findViewById(R.id.cl_cockpit);
        imgSwitchCockpit = view.findViewById(R.id.img_sw_cockpit);
        clFortify = view.findViewById(R.id.cl_fortify);
        switchFortify = view.findViewById(R.id.sw_fortify);
        viewFortifyUnable = view.findViewById(R.id.view_fortify_unable);

        ivScan.setOnClickListener(this);
        ivNotification.setOnClickListener(this);
        clCockpit.setOnClickListener(this);
        switchFortify.setOnCheckedChangeListener(this);
        viewFortifyUnable.setOnClickListener(this);

        // Hides the status bar, makes it black, and pushes the nickname label down by a top
        // margin.
        ScreenUtil.hideStateBar(getActivity().getWindow());
        ScreenUtil.setBlackStateBar(getActivity().getWindow());
        ScreenUtil.setMarginTop(tv_nick_name);

        //滑动锁车
        lockSliderButton = view.findViewById(R.id.btn_lock_slider);
        clLastRide = view.findViewById(R.id.cl_last_ride);
        clRideRecord = view.findViewById(R.id.cl_ride_record);
        clLastRide.setOnClickListener(this);
        clRideRecord.setOnClickListener(this);

        // refreshDevice and refreshLastRide return early while mDevice is null, so they only draw
        // here if setDevice or onDeviceChanged already ran.
        refreshUser();

        refreshDevice();

        refreshLastRide();

        //隐藏以下控件
        tv_nick_name.setVisibility(View.GONE);
        iv_more_device.setVisibility(View.GONE);
        ivScan.setVisibility(View.GONE);
        ivNotification.setVisibility(View.GONE);
        tvMessageCount.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the connection-timeout banner. Its tv_time_out button asks the host to
     * rescan.
     */
    public void showTimeOutTip(boolean isShow) {
        if (isShow) {
            cons_time_out.setVisibility(View.VISIBLE);
        } else {
            cons_time_out.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUser();
    }

    /**
     * Loads the main user and the cached lock password. The log line masks the password with
     * asterisks and never prints it.
     */
    private void refreshUser() {
        mUser = DBHelper.getInstance().findUserMain();
        if (mUser != null) {
            tv_nick_name.setText("Hi," + mUser.getNickname());
        }

        password = SPScooter.getInstance().getPassword();
        L.i("获取缓存的密码:" + (TextUtils.isEmpty(password) ? "" : "******"));
    }

    /**
     * Does nothing until a device is set and the fragment has a context. It computes the days of
     * use from the device's creation time in milliseconds (for example, created 3 days ago gives
     * about 259,200,000 ms into long2Day). It loads the device image and chooses which controls to
     * show from the per-device support flags in ScooterSingleHelper.
     */
    private void refreshDevice() {
        if (mDevice != null && getContext() != null && getContext().getApplicationContext() != null) {
            long useTime = System.currentTimeMillis() - Long.parseLong(mDevice.getCreateTime());
            setUseTime(TimeUtils.long2Day(useTime));
            isSmartElectric = DeviceBindUtils.isSmartElectric(mDevice.getType());
            GlideShowImgUtil.showDefaultImg(getContext(), DeviceTypeUtils.getDeviceMainImage(mDevice.getType()), mDevice.getBindUrl(), iv_icon);

            // 检查是否隐藏更多功能区
            checkHideShareSwitch();

            // Smart-electric devices use the slide lock and hide the lock icon. Other devices hide
            // the slider and use the tap-to-toggle lock icon.
            if (isSmartElectric) {
                showViewOrGone(lockSliderButton, ScooterSingleHelper.getInstance().isSupportLock(mDevice.getDeviceId()));
                iv_lock.setVisibility(View.GONE);
                lockSliderButton.setCallback(new LockSliderButton.Callback() {
                    @Override
                    public void success() {
                        if (SkateboardDevice.getInstance() != null) {
                            SkateboardDevice.getInstance().setLockCar(!slideLockStatus, "000000");
                            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_LOCK_STATUS_FAIL, 2000);
                        }
                    }

                    @Override
                    public void onUnable() {
                        toastUnClickInRiding();
                    }
                });
            } else {
                lockSliderButton.setVisibility(View.GONE);
                showViewOrGone(iv_lock, ScooterSingleHelper.getInstance().isSupportLock(mDevice.getDeviceId()));
            }

            showViewOrGone(iv_mode, ScooterSingleHelper.getInstance().isSupportGearMode(mDevice.getDeviceId()));
            showViewOrGone(iv_light, ScooterSingleHelper.getInstance().isSupportLight(mDevice.getDeviceId()));
        }
    }

    /**
     * Treats the first entry of the newest-data query as the latest ride. With no rides it hides
     * the group but keeps its space (INVISIBLE) and shows the no-data label. Distance is converted
     * to the user's unit mode and printed with Locale.US, so 12.345 becomes "12.3" with a dot in
     * every locale.
     */
    private void refreshLastRide() {
        if (mDevice == null) {
            return;
        }
        List<ElectricScooterData> dataList = DBHelper.getDbElectricScooterHelper().getElectricScooterNewData(mDevice.getDeviceId());
        if (dataList.isEmpty()) {
            groupLastRide.setVisibility(View.INVISIBLE);
            tvLastRideNoData.setVisibility(View.VISIBLE);
            return;
        }
        ElectricScooterData data = dataList.get(0);
        int unitMode = SPScooter.getInstance().getUnitMode();
        float distance = ScooterUtils.UnitChange(unitMode, data.getDistanceUnit(), data.getDistance());
        groupLastRide.setVisibility(View.VISIBLE);
        tvLastRideNoData.setVisibility(View.INVISIBLE);
        tvLastRideDistance.setText(String.format(Locale.US, "%.1f", distance));
        tvLastRideTime.setText(TimeUtils.getTimeMinuteAll(data.getCreateTime(), "/"));
        tvLastRideUnit.setText(ScooterUtils.getUnitStr(unitMode));
    }

    private void showViewOrGone(View view, boolean isShow) {
        int visible = isShow ? View.VISIBLE : View.GONE;
        view.setVisibility(visible);
    }

    /**
     * Refreshes only the device-derived views. Unlike onDeviceChanged, it neither resets cached
     * statuses nor reloads the last ride.
     */
    public void setDevice(Device device) {
        mDevice = device;
        refreshDevice();
    }

    /**
     * One-shot flag consumed by checkNewBind on the next connection.
     */
    private boolean isNewBind = false;

    @Override
    public void onDeviceChanged(Device device, boolean isNewBind, boolean init) {
        mDevice = device;
        this.isNewBind = isNewBind;
        if (iv_error != null) {
            iv_error.setVisibility(View.GONE);
        }
        refreshData();
        refreshDevice();
        refreshLastRide();
    }

    @Override
    protected void initData() {
        if (tv_day_value == null) {
            return;
        }

        //首页的widget 天数，电量，骑行总数
        int batteryValue = SPScooter.getInstance().getBattery();
        distanceUnit = ScooterUtils.getUnitStr(SPScooter.getInstance().getUnitMode());
        tv_day_value.setTypeface(typeface);
        tv_distance_value.setTypeface(typeface);
        tv_battery_value.setTypeface(typeface);
        tv_day_value.setText(day);
        tv_distance_value.setText(distance);

        tv_distance.setText(getString(R.string.electric_scooter_home_distance, distanceUnit));

        textColor = getResources().getColor(com.normevik.modulebase.R.color.blackTextColor);
        if (!battery.equals(NO_DATA) && batteryValue < 20) {
            try {
                textColor = getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tv_battery_value.setTextColor(textColor);
        tv_battery_value.setText(battery);

        // Devices held through a share key never show cockpit or fortify. Otherwise the cached
        // per-device support flags decide.
        if (mDevice != null && !DeviceRoleHelp.isShareDeviceKey(mDevice)) {
            clCockpit.setVisibility(ScooterSingleHelper.getInstance().isSupportCockpit(mDevice.getDeviceId()) ? View.VISIBLE : View.GONE);
            clFortify.setVisibility(ScooterSingleHelper.getInstance().isSupportFortify(mDevice.getDeviceId()) ? View.VISIBLE : View.GONE);
        } else {
            clCockpit.setVisibility(View.GONE);
            clFortify.setVisibility(View.GONE);
        }

        // The ViewModels are created lazily with the activity as scope, so the same instances are
        // shared with anything else in that activity.
        if (messageViewModel == null) {
            messageViewModel = new ViewModelProvider(getActivity()).get(MessageViewModel.class);
        }
        if (deviceViewModel == null) {
            deviceViewModel = new ViewModelProvider(this.requireActivity()).get(ScooterDeviceViewModel.class);
        }
        if (mDevice != null) {
            if (mapViewModel == null) {
                mapViewModel = new ViewModelProvider(getActivity()).get(MapViewModel.class);
            }
            //Map是否支持导航
            Boolean isSupportNavi = SPScooter.getInstance().getSupportNavi();
            mapViewModel.getSupportNaviData().setValue(isSupportNavi);
            mapViewModel.checkSupportNavi(mDevice.getVid());
        }
    }

    //判断是否需要隐藏屏蔽区(共享设备)
    private void checkHideShareSwitch() {
        if (DeviceRoleHelp.isShareDeviceKey(mDevice)) {
            clFortify.setVisibility(View.GONE);
            clCockpit.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the cached control states to their defaults. lockStatus goes back to -1 so the next
     * lock report always applies.
     */
    public void resetData() {
        lightStatus = 0;
        speedGears = 1;
        if (iv_mode != null) {
            iv_mode.setImageResource(R.mipmap.electric_scooter_mode_1);
        }
        lockStatus = -1;
        slideLockStatus = true;
    }

    public void refreshData() {
        resetData();
        initData();
    }

    /**
     * requireActivity throws when the fragment is detached. A host that is not an IMainActivity
     * yields null, which the click branches check.
     */
    private IMainActivity getIMainActivity() {
        FragmentActivity activity = requireActivity();
        if (activity instanceof IMainActivity) {
            return (IMainActivity) activity;
        }
        return null;
    }

    @Override
    protected void OnclickEvent(int checkedId) {
        IMainActivity iMainActivity = getIMainActivity();
        if (checkedId == R.id.tv_connect) {
            if (iMainActivity != null) {
                iMainActivity.onConnectViewClick();
            }
        } else if (checkedId == R.id.tv_time_out) {
            if (iMainActivity != null) {
                iMainActivity.doScanDevice();
            }
        } else if (checkedId == R.id.iv_light) {
            if (lightStatus == 1) {
                SkateboardDevice.getInstance().setBigLight(0);
            } else {
                SkateboardDevice.getInstance().setBigLight(1);
            }
        } else if (checkedId == R.id.iv_mode) {
            // Cycles to the next gear and wraps after mMaxGear to 1 when gears start at 1,
            // otherwise to 0. For example, with max 3 and start 1, gear 3 goes to 4 and wraps to
            // 1; with max 5 and start 0, gear 5 wraps to 0.
            int gear = speedGears + 1;
            if (gear > mMaxGear) {
                gear = mGearStart == 1 ? 1 : 0;
            }
            SkateboardDevice.getInstance().setGearSpeed(gear);
        } else if (checkedId == R.id.iv_lock) {
            // When the lock is not in state 1, sends lock with the default password. In state 1,
            // inputPaw supplies the saved password or asks for one.
            if (lockStatus != 1) {
                SkateboardDevice.getInstance().setLockCar(true, "000000");
            } else {
                inputPaw();
            }
        } else if (checkedId == R.id.v_disconnect) {

            MyToast.makeText(getContext(), R.string.electric_scooter_pls_connect_dev, Toast.LENGTH_SHORT);
        } else if (checkedId == R.id.iv_error) {
            if (hintDataDialogFragment != null) {
                hintDataDialogFragment.show(getChildFragmentManager());
            }
        } else if (checkedId == R.id.v_map) {
            // Clears the current trip counters first. Navigation support comes from the ViewModel
            // when it exists, where a null value counts as false, and otherwise from the cached
            // preference.
            if (SkateboardDevice.getInstance() != null) {
                SkateboardDevice.getInstance().clearCurrentDistanceAndTime();
                boolean isSupportNavi = false;
                if (mapViewModel != null) {
                    // ViewModel数据准备好了, 直接使用
                    isSupportNavi = Boolean.TRUE.equals(mapViewModel.getSupportNaviData().getValue());
                } else {
                    // ViewModel数据未准备好, 从缓存中获取
                    isSupportNavi = SPScooter.getInstance().getSupportNavi();
                }
                if (!isSupportNavi) {
                    // Request code 20 is matched in onActivityResult when the cycling screen
                    // returns.
                    startActivityForResult(new Intent(getContext(), CyclingActivity.class), 20);
                } else { //进入导航界面
                    // The route-planning screen opens only from the location-permission callback.
                    new CheckLocationPermissionUtils(getActivity()).checkPermissions(success -> {
                        ARouter.getInstance().build("/navigation/RoutePlanningActivity").navigation();
                    });
                }
            }
        } else if (checkedId == R.id.iv_more_device) {
            toSelectDevice();

        } else if (checkedId == R.id.iv_scan) {
            toScanActivity();
        } else if (checkedId == R.id.iv_notification) {
            toNotificationActivity();
        } else if (checkedId == R.id.cl_cockpit) {
            changeCockPitSwitch();
        } else if (checkedId == R.id.view_fortify_unable) {
            toastUnClickInRiding();
        } else if (checkedId == R.id.cl_last_ride || checkedId == R.id.cl_ride_record) {
            toRecord();
        }
    }

    /**
     * Opens the ride history only when the database holds at least one ride for this device.
     * Otherwise it shows a no-history toast.
     */
    private void toRecord() {
        if (mDevice == null) {
            return;
        }
        List<ElectricScooterData> dataList = DBHelper.getDbElectricScooterHelper().getElectricScooterNewData(mDevice.getDeviceId());
        if (dataList.isEmpty()) {
            MyToast.makeText(requireContext(), R.string.electric_scooter_no_history, Toast.LENGTH_SHORT);
            return;
        }
        RideRecordActivity.Companion.start(requireActivity(), mDevice.getDeviceId());
    }

    private void toastUnClickInRiding() {
        MyToast.makeText(requireContext(), R.string.electric_scooter_unable_click_in_ride, Toast.LENGTH_SHORT);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            int viewId = buttonView.getId();
            if (viewId == R.id.sw_fortify) {
                changeFortifySwitch(isChecked);
            }
        }
    }

    // 跳转至扫码界面
    private void toScanActivity() {
        // Request code 201 goes to the hosting activity, not to this fragment's onActivityResult.
        ARouter.getInstance().build("/deviceShare/scanCode").navigation(getActivity(), 201);
    }

    // 跳转至通知界面
    private void toNotificationActivity() {
        ARouter.getInstance().build("/deviceShare/messageCenter").navigation();
    }

    // 改变座舱开关
    private void changeCockPitSwitch() {
        // Plays the cockpit GIF once and then rests on the open icon. The command always passes
        // true, so this control only ever opens.
        GlideShowImgUtil.showGifImgOnce(getContext(), R.drawable.morego_home_cockpit, R.drawable.morego_home_open_cask_ic, imgSwitchCockpit);
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setCockpitStatus(true);
        }
    }

    // 改变防盗开关
    private void changeFortifySwitch(boolean isChecked) {
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setFortifyStatus(isChecked);
        }
    }

    /**
     * Detaches the listener while applying the device's reported state, so mirroring the device
     * does not echo a command back to it.
     */
    public void updateFortifyStatus(boolean isChecked) {
        switchFortify.setOnCheckedChangeListener(null);
        switchFortify.setChecked(isChecked);
        switchFortify.setOnCheckedChangeListener(this);
    }

    private MoveDataDialogFragment moveDataDialogFragment;
    private HintDataDialogFragment hintDataDialogFragment;
    private String password;

    /**
     * A cached password is hex-encoded and sent with an unlock (false) request. A wrong one comes
     * back through onLock and passwordError. An empty cache opens the password dialog instead.
     */
    private void inputPaw() {
        if (!password.isEmpty()) {
            SkateboardDevice.getInstance().setLockCar(false, ScooterUtils.getPawHex(password));
        } else {
            showInputPassword();
        }
    }

    /**
     * Reuses one dialog instance. Auto-dismiss is off, so an entry shorter than 6 characters only
     * shows a toast and leaves the dialog open. A valid entry is cached, saved, sent as an unlock
     * request, and then the dialog is dismissed.
     */
    private void showInputPassword() {
        if (moveDataDialogFragment == null) {
            moveDataDialogFragment = MoveDataDialogFragment.newInstance();
        }
        moveDataDialogFragment.setTitle(getString(R.string.electric_scooter_verify_pwd), "").setOk("", 0).setContent("", getString(R.string.electric_scooter_place_enter_pwd), 3).setAutoDismiss(false).setOnDialogListener(new MoveDataDialogFragment.OnDialogListener() {
            @Override
            public void tvCancelListener(View view) {

            }

            @Override
            public void tvSucceedListener(View view, String data) {
                if (data.length() < 6) {
                    MyToast.makeText(getContext(), getString(R.string.electric_scooter_six_pwd), Toast.LENGTH_SHORT);
                } else {
                    password = data;
                    SPScooter.getInstance().savePassword(password);
                    SkateboardDevice.getInstance().setLockCar(false, ScooterUtils.getPawHex(data));
                    moveDataDialogFragment.dismiss();
                }
            }
        }).show(getChildFragmentManager());
    }

    @Override
    protected void uiHandlerMessage(@NonNull Message msg) {
        if (msg.what == MSG_UPDATE_LOCK_STATUS) {
            // Slider mode 0 shows locked and 1 shows unlocked. The fortify-unable overlay covers
            // the switch while unlocked, so fortify cannot be toggled then.
            lockSliderButton.setMode(slideLockStatus ? 0 : 1);
            viewFortifyUnable.setVisibility(slideLockStatus ? View.GONE : View.VISIBLE);
        } else if (msg.what == MSG_UPDATE_LOCK_STATUS_FAIL) {
            // No lock report arrived, so the slider snaps back to the last known state. Because
            // the state is unchanged, a locked scooter means the unlock failed, and an unlocked
            // one means the lock failed.
            lockSliderButton.setMode(slideLockStatus ? 0 : 1);
            viewFortifyUnable.setVisibility(slideLockStatus ? View.GONE : View.VISIBLE);
            if (slideLockStatus) {
                MyToast.makeText(requireContext(), getString(R.string.electric_scooter_unlock_fail), Toast.LENGTH_SHORT);
            } else {
                MyToast.makeText(requireContext(), getString(R.string.electric_scooter_lock_fail), Toast.LENGTH_SHORT);
            }
        } else if (msg.what == 5) {
            // 每秒获取一次定位
            deviceViewModel.getLocation(requireActivity(), () -> {
                // Removes any pending 5 before re-posting, so exactly one location poll stays
                // queued, about one per second, after each result.
                mHandler.removeMessages(5);
                mHandler.sendEmptyMessageDelayed(5, 1000);
                return null;
            });
        } else {
            // The remaining codes all talk to the device and are dropped silently when no device
            // instance exists.
            if (SkateboardDevice.getInstance() != null) {
                if (msg.what == 4) {
                    SkateboardDevice.getInstance().getTotalMileage();
                } else if (msg.what == 17) {
                    // Checks the default password. The device answers through onCheckPaw.
                    SkateboardDevice.getInstance().checkPaw(ScooterUtils.getPawHex("000000"));
                } else if (msg.what == 8) {
                    // 读取仪表板版本号
                    SkateboardDevice.getInstance().readMeterVersion();
                } else if (msg.what == 9) {
                    SkateboardDevice.getInstance().readServicePassword();
                } else if (msg.what == 10) {
                    SkateboardDevice.getInstance().setBigLight(1);
                } else if (msg.what == 11) {
                    SkateboardDevice.getInstance().setBigLight(0);
                } else if (msg.what == 19) {
                    SkateboardDevice.getInstance().readControllerCodeNo();
                } else if (msg.what == 22) {
                    // Share info is pushed only for devices not held through a share key that
                    // support HID.
                    Device device = mDevice;
                    if (device != null && !DeviceRoleHelp.isShareDeviceKey(device) && ScooterSingleHelper.getInstance().isSupportHID(mDevice.getDeviceId())) {
                        updateDeviceShareInfo();
                    }
                } else if (msg.what == 23) {
                    SkateboardDevice.getInstance().getFortifyStatus();
                } else if (msg.what == 24) {
                    // With notification-listener access, pushes the master switch (on only when
                    // the saved value is 1) and the per-app sub-switch bytes. Without access,
                    // pushes off with four zero bytes.
                    if (AppStart.isNotificationStatus(requireActivity().getApplicationContext(), MyNotificationListenerService.class)) {
                        boolean isOpen = SPScooter.getInstance().getNotificationAllSwitch() == 1;
                        byte[] controlSwitch = NotificationConfigHelper.getAppSubSwitch();
                        SkateboardDevice.getInstance().appSetMessagePush(isOpen, controlSwitch);
                    } else {
                        SkateboardDevice.getInstance().appSetMessagePush(false, new byte[]{0, 0, 0, 0});
                    }
                }
            }
        }
    }

    /**
     * Ignored before the view exists. A null second line hides tv_connect_status1 and centres the
     * main text vertically; otherwise the main text sits at the bottom above the second line.
     * isAnimation starts or stops the spinner on tv_connect.
     */
    public void setConnectStatus(String textConnectStatus, String text1ConnectStatus, boolean isClickable, String btnConnectStatus, int mipmap, boolean isAnimation) {
        if (getContext() == null || tv_connect_status == null) {
            return;
        }
        tv_connect_status.setText(textConnectStatus);
        if (text1ConnectStatus == null) {
            tv_connect_status.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            tv_connect_status1.setVisibility(View.GONE);
        } else {
            tv_connect_status.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            tv_connect_status1.setText(text1ConnectStatus);
            tv_connect_status1.setVisibility(View.VISIBLE);
        }
        tv_connect.setImageResource(mipmap);
        tv_connect.setClickable(isClickable);
        if (isAnimation) {
            anim();
        } else {
            tv_connect.clearAnimation();
        }
    }

    private void anim() {
        if (rotate == null) {
            // Built once. 3,600,000 degrees over 10,000,000 ms with a linear interpolator is 0.36
            // degrees per ms, which is one full turn per second.
            rotate = new RotateAnimation(0, 3600000, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(10000000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setRepeatMode(Animation.RESTART);
            tv_connect.setAnimation(rotate);
        }
        tv_connect.startAnimation(rotate);
    }


    //是否连接
    public void isConnectView(boolean isConnect) {
        if (isConnect) {
            v_disconnect.setVisibility(View.GONE);
            if (isSmartElectric) {
                viewFortifyUnable.setVisibility(slideLockStatus ? View.GONE : View.VISIBLE);
            }
        } else {
            v_disconnect.setVisibility(View.VISIBLE);
            viewFortifyUnable.setVisibility(View.GONE);
            resetData();
            resetBattery();
            if (lockSliderButton != null && lockSliderButton.getVisibility() == View.VISIBLE) {
                lockSliderButton.setMode(0);
            }
        }
    }

    /**
     * Setting mBattery back to -1 makes the next setBattery redraw for any value and stops onStop
     * from saving a stale level.
     */
    public void resetBattery() {
        if (getContext() != null) {
            battery = NO_DATA;
            mBattery = -1;
            textColor = ContextCompat.getColor(getContext(), com.normevik.modulebase.R.color.blackTextColor);
            tv_battery_value.setTextColor(textColor);
            tv_battery_value.setText(battery);
        }
    }


    //大白灯 0关 1开
    public void setBigLightImage(int status) {
        if (getContext() == null || iv_light == null) {
            return;
        }
        if (lightStatus == status) {
            return;
        }
        lightStatus = status;
        if (lightStatus == 1) {
            iv_light.setImageResource(R.mipmap.electric_scooter_light_o);
        } else {
            iv_light.setImageResource(R.mipmap.electric_scooter_light_on);
        }
    }

    //模式
    public void setSpeedGears(int gear) {
        if (speedGears == gear) {
            return;
        }
        speedGears = gear;
        switch (gear) {
            case 0:
                iv_mode.setImageResource(R.mipmap.electric_scooter_mode_0);
                break;
            case 1:
                iv_mode.setImageResource(R.mipmap.electric_scooter_mode_1);
                break;
            case 2:
                iv_mode.setImageResource(R.mipmap.electric_scooter_mode_2);
                break;
            case 3:
                iv_mode.setImageResource(R.mipmap.electric_scooter_mode_3);
                break;
            case 4:
                iv_mode.setImageResource(R.mipmap.electric_scooter_mode_4);
                break;
            case 5:
                iv_mode.setImageResource(R.mipmap.electric_scooter_mode_5);
                break;
            case 6:
                iv_mode.setImageResource(R.mipmap.electric_scooter_mode_6);
                break;
            case 7:
                iv_mode.setImageResource(R.mipmap.electric_scooter_mode_7);
                break;
        }
    }

    /**
     * Any positive speed disables the lock and mode controls; a speed of 0 or less enables them
     * again.
     */
    public void setSpeed50(float speed) {
        if (speed > 0) {
            setViewEnabled(false);
        } else {
            setViewEnabled(true);
        }
    }

    /**
     * Uses iv_mode's enabled state as the record of the current state and returns when nothing
     * changes. Disabled controls are drawn at 0.6 alpha, enabled ones at 1.
     */
    private void setViewEnabled(boolean status) {
        if (iv_mode.isEnabled() == status) {
            return;
        }
        float alpha = 0.6f;
        if (status) {
            alpha = 1;
        }
        if (isSmartElectric) {
            lockSliderButton.setAlpha(alpha);
            lockSliderButton.setEnabled(status);
        } else {
            iv_lock.setAlpha(alpha);
            iv_lock.setEnabled(status);
        }
        iv_mode.setAlpha(alpha);
        iv_mode.setEnabled(status);
    }

    //车门锁,是否需要密码 0关 1开
    public void setLock(int status) {
        if (status == lockStatus) {
            return;
        }
        lockStatus = status;
        //车门锁可见时更新图标
        if (iv_lock.getVisibility() == View.VISIBLE) {
            int unlockResId = lockStatus == 0 ? R.mipmap.electric_scooter_lock_ture_on : R.mipmap.electric_scooter_lock_ture_off;
            iv_lock.setImageResource(unlockResId);
        }
    }

    // 滑动锁车
    public void setSlideLock(boolean slideLockStatus) {
        this.slideLockStatus = slideLockStatus;
        mHandler.removeMessages(MSG_UPDATE_LOCK_STATUS);
        mHandler.removeMessages(MSG_UPDATE_LOCK_STATUS_FAIL);
        mHandler.sendEmptyMessage(MSG_UPDATE_LOCK_STATUS);
    }

    /**
     * Counts consecutive wrong-password replies. It is reset only when the retrieve dialog appears
     * or is answered.
     */
    private int passwordErrorNum = 0;

    /**
     * Clears the cached password both in memory and in preferences. On the first and second
     * failures it reopens input (inputPaw now finds it empty). On the third, for device types that
     * allow recovery, it resets the count and offers a retrieve-password dialog that leads to
     * FindPwdActivity.
     */
    public void passwordError() {
        password = "";
        SPScooter.getInstance().savePassword("");
        passwordErrorNum++;
        if (passwordErrorNum >= 3 && DeviceBindUtils.checkForgetPassword(mDevice.getType())) {
            passwordErrorNum = 0;
            HintDataDialogFragment.newInstance().setContent(getString(R.string.electric_scooter_pwd_error_tips), true).setTitle(null).setOk(getString(com.normevik.modulebase.R.string.retrieve_password_bt), ContextCompat.getColor(requireContext(), com.normevik.modulebase.R.color.public_white)).setCancel(getString(com.normevik.modulebase.R.string.cancel_bt), 0).setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                @Override
                public void tvCancelListener(View view) {
                    passwordErrorNum = 0;
                    SPScooter.getInstance().savePassword("");
                }

                @Override
                public void tvSucceedListener(View view) {
                    passwordErrorNum = 0;
                    SPScooter.getInstance().savePassword("");
                    startActivity(new Intent(getContext(), FindPwdActivity.class));
                }
            }).show(getChildFragmentManager());
        } else {
            inputPaw();
        }
    }

    /**
     * -1 until the first report. It lets duplicate readings be skipped.
     */
    private int mBattery = -1;

    //电量显示
    public void setBattery(int value) {
        if (!isAdded() || mBattery == value) {
            return;
        }
        mBattery = value;
        battery = "" + value;
        SPScooter.getInstance().saveBattery(mBattery);

        if (mBattery < 20) {
            textColor = getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed);
        } else {
            textColor = getResources().getColor(com.normevik.modulebase.R.color.blackTextColor);
        }
        if (tv_battery != null) {
            tv_battery_value.setTextColor(textColor);
            tv_battery_value.setText(battery);
        }
    }

    //挡键数
    public void setSupportGear(int gear, int model) {
        mMaxGear = gear == 0 ? 3 : gear;
        mGearStart = model;
    }

    // 使用时长
    public void setUseTime(String time) {
        if (time.equals(day)) return;
        day = time;
        if (tv_childDay != null) {
            tv_day_value.setText(day);
        }
    }

    /**
     * -1 until the device reports a total mileage.
     */
    private float mTotalDistance = -1;

    // 总里程
    public void setTotalDistance(float distance) {
        if (mTotalDistance == distance) {
            return;
        }
        mTotalDistance = distance;
        this.distance = "" + ScooterUtils.UnitConversion(distanceUnit, mTotalDistance);
        tv_distance_value.setText(this.distance);
        tv_distance.setText(getString(R.string.electric_scooter_home_distance, distanceUnit));
    }

    /**
     * When the unit changes, the stored raw total is reconverted and the label is redrawn.
     */
    public void setDistanceUnit(String unit) {
        if (distanceUnit.equals(unit)) return;
        distanceUnit = unit;
        if (mTotalDistance != -1) {
            this.distance = "" + ScooterUtils.UnitConversion(distanceUnit, mTotalDistance);
            tv_distance_value.setText(this.distance);
        }
        tv_distance.setText(getString(R.string.electric_scooter_home_distance, distanceUnit));
    }

    /**
     * Last error text shown automatically, so the dialog pops up only when the error text changes.
     */
    private String textError = "";

    /**
     * An empty text means no faults were flagged and leaves everything unchanged. The dialog
     * content is rebuilt on every call so the error icon always reopens the latest text. The
     * dialog opens by itself only for new text, while the icon is always made visible.
     */
    public void setErrorView(String error) {
        if (error.isEmpty() || getContext() == null || iv_error == null) {
            return;
        }
        if (hintDataDialogFragment == null) {
            hintDataDialogFragment = HintDataDialogFragment.newInstance();
        }
        hintDataDialogFragment.setTitle(getString(R.string.electric_scooter_error), getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed)).setContent(error + getString(R.string.electric_scooter_repair_fault), false).setOk(getString(R.string.electric_scooter_understood), 0).setCancel(null, 0);
        if (!textError.equals(error)) {
            hintDataDialogFragment.show(getChildFragmentManager());
            textError = error;
        }
        iv_error.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the live support configuration from the device, overriding the cached flags used by
     * refreshDevice. Devices held through a share key keep cockpit and fortify hidden.
     */
    public void setSupportFunction(SupportConfigBean data) {
        if (mDevice != null) {
            iv_light.setVisibility(data.isSupportHeadLight() ? View.VISIBLE : View.GONE);
            iv_mode.setVisibility(data.isSupportGear() ? View.VISIBLE : View.GONE);
            boolean isSupportLock = data.isSupportLock();
            if (isSmartElectric) {
                lockSliderButton.setVisibility(isSupportLock ? View.VISIBLE : View.GONE);
            } else {
                iv_lock.setVisibility(isSupportLock ? View.VISIBLE : View.GONE);
            }
            if (!DeviceRoleHelp.isShareDeviceKey(mDevice)) {
                clCockpit.setVisibility((data.isSupportCockpit()) ? View.VISIBLE : View.GONE);
                clFortify.setVisibility((data.isSupportFortify()) ? View.VISIBLE : View.GONE);
            }
        }
    }


    @Override
    public void onStop() {
        if (mBattery != -1) {
            SPScooter.getInstance().saveBattery(mBattery);
        }
        super.onStop();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20 && resultCode == 20) {
            if (toRefreshActivity != null) {
                toRefreshActivity.onEvent(20);
            }
        }
    }

    @Override
    public void onBleStateChanged(@NonNull BleState state, String uuid) {
        if (TextUtils.equals(mDevice.getMac(), uuid)) {
            switch (state) {
                case CONNECTED:
                    onDeviceConnected(uuid);
                    setConnectStatus(getString(R.string.electric_scooter_connected), getString(R.string.electric_scooter_click_disconnect), true, getString(R.string.electric_scooter_disconnect), R.mipmap.electric_scooter_connected, false);
                    isConnectView(true);
                    showTimeOutTip(false);
                    break;
                case DISCONNECTED:
                    setConnectStatus(getString(R.string.electric_scooter_unconnect), getString(R.string.electric_scooter_click_reconnect), true, getString(R.string.electric_scooter_reconnect), R.mipmap.electric_scooter_disconnect, false);
                    isConnectView(false);
                    break;
                case CONNECTING:
                    setConnectStatus(getString(R.string.electric_scooter_connecting), getString(R.string.electric_scooter_open_power), false, null, R.mipmap.electric_scooter_connecting, true);
                    isConnectView(false);
                    showTimeOutTip(false);
                    break;
                case CONNECT_TIMEOUT:
                    setConnectStatus(getString(R.string.electric_scooter_connect_timeout), getString(R.string.electric_scooter_click_retry), true, getString(R.string.electric_scooter_reconnect), R.mipmap.electric_scooter_disconnect, false);
                    isConnectView(false);
                    showTimeOutTip(true);
                    break;
                case CLOSE:
                    setConnectStatus(getString(R.string.electric_scooter_connect_fail), getString(R.string.electric_scooter_no_blue_click), true, getString(com.normevik.modulebase.R.string.click_to_open_bluetooth_bt), R.mipmap.electric_scooter_ble_off, false);
                    isConnectView(false);
                    break;
            }
        }
    }

    /**
     * Gives up if no device instance could be made for the MAC. Otherwise it sends the
     * default-password check at once (non-smart devices only) and then queues reads across 2.5 s:
     * meter version at 200 ms, mileage at 300, controller code at 800, service password at 1000,
     * fortify at 1100, notification sync at 1500 (smart-electric devices not held as shared), and
     * share info at 2500.
     */
    private void onDeviceConnected(String uuid) {
        SkateboardDevice.init(AILinkBleManager.getInstance().getBleDevice(uuid));
        if (SkateboardDevice.getInstance() == null) {
            return;
        }

        SkateboardDevice.getInstance().setConnect(true);
        SkateboardDevice.getInstance().setOnNotifyData(this);
        SkateboardDevice.getInstance().setOnNotifySupport(this);
        checkNewBind();

        showConnectAction = true;

        SkateboardDevice.getInstance().checkDeviceSupport();
        // This local value comes from the connected device and shadows the field, which is derived
        // from the stored device type.
        boolean isSmartElectric = SkateboardDevice.getInstance().isSmartElectric();
        if (!isSmartElectric) {
            //使用默认密码验证
            mHandler.sendEmptyMessage(17);
        }
        SkateboardDevice.getInstance().setPhoneIsAndroid();
        //读取仪表板版本号
        mHandler.sendEmptyMessageDelayed(8, 200);
        //读取总里程
        mHandler.sendEmptyMessageDelayed(4, 300);
        //读取控制器编号
        mHandler.sendEmptyMessageDelayed(19, 800);
        //读取服务密码
        mHandler.sendEmptyMessageDelayed(9, 1000);
        //读取车防盗状态
        mHandler.sendEmptyMessageDelayed(23, 1100);
        if (mDevice != null && isSmartElectric && !DeviceRoleHelp.isShareDevice(mDevice)) {
            //同步消息通知输入
            mHandler.sendEmptyMessageDelayed(24, 1500);
        }
        //同步分享信息
        mHandler.removeMessages(22);
        mHandler.sendEmptyMessageDelayed(22, 2500);

        // When the saved OTA flag is set, a local broadcast tells the OTA component that the
        // device was found.
        if (SPScooter.getInstance().isOta()) {
            //OTA 模块启动发现
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent("OTA_DISCOVERED"));
        }
    }

    //是否是新绑定的设备
    private void checkNewBind() {
        // Marks the device as bound only once per new binding, and only for smart-electric device
        // types.
        if (this.isNewBind && mDevice != null && DeviceBindUtils.isSmartElectric(mDevice.getType())) {
            SkateboardDevice.getInstance().setHasBindDevice();
            isNewBind = false;
        }
    }

    @Override
    public void onDeviceSupportInfo(SupportConfigBean data) {
        ScooterSingleHelper.getInstance().setSupportConfig(mDevice.getDeviceId(), data);
        if (isAdded()) {
            setSupportFunction(data);
        }
    }

    private OtaUtil otaUtil;

    /**
     * Saves the version and, while attached, asks the OTA helper, created once and reused, to
     * check the meter version for the current device.
     */
    @Override
    public void onMeterVersion(String version) {
        SPScooter.getInstance().saveCurrentMeterVersion(version);
        if (isAdded()) {
            if (otaUtil == null) {
                otaUtil = new OtaUtil(requireContext(), mDevice);
            }
            otaUtil.requestMeterVersion(mDevice);
        }
    }

    @Override
    public void onControllerVersion(String version) {
        SPScooter.getInstance().saveControllerVersion(version);
        if (isAdded()) {
            if (otaUtil == null) {
                otaUtil = new OtaUtil(requireContext(), mDevice);
            }
            otaUtil.requestControlVersion(mDevice);
        }
    }

    /**
     * 连接时切换一次大灯，500ms后恢复原状态
     *
     * @param lightStatus 大灯开关状态
     */
    private void deviceConnectFirst(int lightStatus) {
        if (showConnectAction) {
            showConnectAction = false;
            if (lightStatus == 0) {
                mHandler.sendEmptyMessage(10);
                mHandler.sendEmptyMessageDelayed(11, 500);
            } else {
                mHandler.sendEmptyMessage(11);
                mHandler.sendEmptyMessageDelayed(10, 500);
            }
        }
    }

    @Override
    public void deviceStatus(float speed, int battery, int units, int gear, int brakeMode, int lockState, int bigLight, int maxGear, int gearStart) {
        // The connect flash runs even while detached. Each field updates the UI only when the
        // device supports that feature, and every setter skips unchanged values.
        deviceConnectFirst(bigLight);
        if (isAdded()) {
            if (ScooterSingleHelper.getInstance().isSupportLight(mDevice.getDeviceId())) {
                setBigLightImage(bigLight);
            }
            if (ScooterSingleHelper.getInstance().isSupportGearMode(mDevice.getDeviceId())) {
                setSpeedGears(gear);
            }
            setSpeed50(speed);
            if (ScooterSingleHelper.getInstance().isSupportLock(mDevice.getDeviceId())) {
                setLock(lockState);
            }
            setBattery(battery);//电量 百
            setDistanceUnit(ScooterUtils.getUnitStr(units));//单位
            setSupportGear(maxGear, gearStart);//档位数量
        }
    }

    @Override
    public void onLock(int status) {
        // Status 1 is treated as a wrong password: a toast is shown and passwordError clears the
        // cache and asks again.
        if (status == 1 && isAdded()) {
            MyToast.makeText(requireContext(), R.string.electric_scooter_wrong_pwd, Toast.LENGTH_SHORT);
            passwordError();
        }
    }

    @Override
    public void onSmartElectricLock(boolean lock) {
        if (isAdded()) {
            setSlideLock(lock);
        }
    }

    @Override
    public void onTotalDistance(float distance) {
        if (isAdded()) {
            setTotalDistance(distance);
        }
    }

    @Override
    public void onAfterPassword(String password) {
        SPScooter.getInstance().saveAfterPassword(password);
    }

    private TipDialog tipDialog;

    @Override
    public void onError(int signalErr, int gasErr, int brakeErr, int dcErr, int mosErr, int driverErr, int drainErr) {
        if (!isAdded()) {
            return;
        }
        StringBuilder error = new StringBuilder();
        if (signalErr == 1) {
            error.append("  ").append(getString(R.string.electric_scooter_communication_fault)).append("\n");
        }
        if (gasErr == 1) {
            error.append("  ").append(getString(R.string.electric_scooter_accelerator_fault)).append("\n");
        }
        if (brakeErr == 1) {
            error.append("  ").append(getString(R.string.electric_scooter_brake_fault)).append("\n");
        }
        if (dcErr == 1) {
            error.append("  ").append(getString(R.string.electric_scooter_motor_fault)).append("\n");
        }
        if (mosErr == 1) {
            error.append("  ").append(getString(R.string.electric_scooter_mos_fault)).append("\n");
        }
        if (driverErr == 1) {
            error.append("  ").append(getString(R.string.electric_scooter_controller_fault)).append("\n");
        }
        if (drainErr == 1) {
            error.append("  ").append(getString(R.string.electric_scooter_battery_fault)).append("\n\n");
        }
        if (isAdded()) {
            setErrorView(error.toString());
        }
    }

    @Override
    public void onHandshake(boolean isShake) {
        if (isShake) {
            //同步时区
            SkateboardDevice.getInstance().syncTimeArea();
            //时间同步
            SkateboardDevice.getInstance().syncTime();

            mHandler.removeMessages(5);
            mHandler.sendEmptyMessageDelayed(5, 1100);
        } else {
            if (getActivity() instanceof IMainActivity) {
                ((IMainActivity) getActivity()).onHandShakeFail();
            }
        }
    }

    /**
     * The dialog is created once. Its action opens the password setting screen with showfindpaw
     * set to false under request code 21. Exceptions from show are caught and printed.
     */
    private void showSixZeroDialog() {
        if (tipDialog == null) {
            tipDialog = new TipDialog();
            tipDialog.setOnDialogListener(() -> {
                Intent intent = new Intent(requireContext(), ScooterPwdSettingActivity.class);
                intent.putExtra("showfindpaw", false);
                startActivityForResult(intent, 21);
            });
        }
        try {
            tipDialog.show(getChildFragmentManager(), "ScooterDeviceFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //使用默认密码（000000）验证密码
    @Override
    public void onCheckPaw(int status) {
        // Only status 0 opens the tip dialog, and only while attached. Other statuses do nothing.
        if (status == 0 && isAdded()) {
            showSixZeroDialog();
        }
    }

    @Override
    public void onFontAndPicVersion(long fontVersion, long picVersion) {
        SPScooter.getInstance().saveCurrentFontVersion((int) fontVersion);
        SPScooter.getInstance().saveCurrentPictureVersion((int) picVersion);
        if (isAdded()) {
            if (cm01OtaUtil == null) {
                cm01OtaUtil = new CM01OtaUtil(requireActivity().getExternalFilesDir(null) + "/" + "MoreGo");
            }
            cm01OtaUtil.requestHeaderVersion();
        }
    }

    @Override
    public void onFortifySwitch(boolean fortify) {
        if (isAdded()) {
            updateFortifyStatus(fortify);
        }
    }

    private CM01OtaUtil cm01OtaUtil;

    @Override
    public void updateDeviceShareInfo() {
        if (!isAdded()) {
            return;
        }
        if (mDevice == null) {
            return;
        }
        if (SkateboardDevice.getInstance() == null) {
            return;
        }
        List<Long> userList = new ArrayList<>();
        long appUserId = mDevice.getAppUserId();
        userList.add(appUserId);
        if (!DeviceRoleHelp.isShareDevice(mDevice)) {
            List<Long> shareUserList = ShareDeviceHelper.INSTANCE.getShareRoleDeviceList(appUserId, mDevice.getDeviceId());
            if (shareUserList != null) {
                userList.addAll(shareUserList);
            }
            SkateboardDevice.getInstance().updateMainDeviceShareInfo(userList);
        } else {
            SkateboardDevice.getInstance().updateSubDeviceShareInfo(userList);
        }
    }

    /**
     * Opens the device picker with the current device first and the app's other devices after it.
     */
    private void toSelectDevice() {
        long currentDeviceId = SP.getInstance().getCurrentDeviceId();
        ArrayList<SelectDeviceItem> deviceList = new ArrayList<>();
        deviceList.add(SelectDeviceItem.fromDevice(DBHelper.getInstance().findDevice(currentDeviceId)));
        for (Device device : DBHelper.getInstance().findDeviceNoEqualDeviceId(currentDeviceId, DeviceConfig.getDeviceMap())) {
            deviceList.add(SelectDeviceItem.fromDevice(device));
        }
        SelectDeviceActivity.start(getContext(), deviceList);
    }
}
