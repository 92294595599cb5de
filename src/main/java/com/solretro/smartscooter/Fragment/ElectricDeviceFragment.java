/*
 * Drives the scooter home screen: connection state, battery, total distance, days since binding,
 * the last ride, and the light, gear, lock, cockpit and fortify controls. When onBleStateChanged
 * reports CONNECTED, onDeviceConnected sets up the SkateboardDevice singleton, registers this
 * fragment for its notifications and queues delayed handler messages that each issue one device
 * read. Device callbacks such as deviceStatus, onTotalDistance and onError feed setters that
 * compare against cached fields and redraw only on change. Clicks go through OnclickEvent to
 * SkateboardDevice commands, and lock replies return through onSmartElectricLock or onLock.
 * findView must bind the views before any setter or refresh runs, and mDevice must be set before
 * BLE and device callbacks arrive.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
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
import com.solretro.smartscooter.scanDevice.SelectDeviceActivity;
import com.solretro.smartscooter.service.MyNotificationListenerService;
import com.solretro.smartscooter.view.LockSliderButton;
import com.solretro.smartscooter.viewmodel.MapViewModel;
import com.solretro.smartscooter.viewmodel.MessageViewModel;
import com.solretro.smartscooter.viewmodel.ScooterDeviceViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.normevik.bluetoothlib.AILinkBleManager;
import com.normevik.greendaolib.bean.Device;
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
 * Receives host-driven device and BLE changes through IScooterDevice, and decoded device data and
 * feature flags through the two SkateboardDevice listener interfaces, which onDeviceConnected
 * registers.
 */
public class ElectricDeviceFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener,
        IScooterDevice, SkateboardDevice.onNotifyData, SkateboardDevice.OnNotifySupport {
    /**
     * Posted by setSlideLock when the device reports a slide-lock state, so the slider and fortify
     * overlay are redrawn on the handler.
     */
    public static final int MSG_UPDATE_LOCK_STATUS = 101;
    /**
     * Posted 2000 ms after a slide-lock command. setSlideLock removes it when a reply arrives in
     * time; otherwise the handler reverts the slider and shows a failure toast.
     */
    public static final int MSG_UPDATE_LOCK_STATUS_FAIL = 102;
    /**
     * 没有数据标识符号
     */
    public static final String NO_DATA = "- -";
    /**
     * The days-in-use text. setUseTime compares against it and writes the view only when the text
     * changes.
     */
    private String day = NO_DATA;
    /**
     * Battery text. resetBattery sets it to NO_DATA, and initData only turns the value red when it
     * is not NO_DATA.
     */
    private String battery = NO_DATA;
    private String distance = NO_DATA;
    /**
     * Unit string that setTotalDistance and setDistanceUnit pass to ScooterUtils.UnitConversion.
     * initData reloads it from the saved unit mode.
     */
    private String distanceUnit = "Km";
    private MoveDataDialogFragment moveDataDialogFragment;
    /**
     * Last reported headlight state. When it is 1 the light button sends 0, otherwise it sends 1.
     */
    private int lightStatus = 0;
    /**
     * Last reported gear. The mode button sends the next gear, wrapping at mMaxGear.
     */
    private int speedGears = 1;
    /**
     * Highest gear and first gear as reported by deviceStatus through setSupportGear. A reported
     * maximum of 0 falls back to 3.
     */
    private int mMaxGear = 3;
    private int mGearStart = 1;
    /**
     * -1 means no lock state has been received yet, so the first real report always differs and
     * redraws iv_lock.
     */
    private int lockStatus = -1;
    /**
     * true means locked for the slider: a slide sends the opposite state, and in the failure
     * message true selects the unlock-failed toast.
     */
    private boolean slideLockStatus = true;
    private View v_map;
    private ConstraintLayout v_connect;
    private TextView tv_time_out;
    private View v_disconnect;
    private TextView tv_connect_status;
    private TextView tv_connect_status1;
    private ImageView tv_connect;
    private TextView tv_travel;
    private TextView tv_battery;
    private TextView tv_distance;
    private TextView tv_distance_value;
    private TextView tv_battery_value;
    private ImageView iv_light;
    private ImageView iv_mode;
    private ImageView iv_lock;
    private ImageView iv_error;
    private ImageView iv_icon;
    private TextView tv_day;
    private TextView tv_day_value;
    private TextView tv_nick_name;
    private ImageView iv_more_device;
    /**
     * Fault text shown most recently. It stops setErrorView from popping the dialog again for an
     * unchanged fault list.
     */
    private String textError = "";
    private int textColor;
    private HintDataDialogFragment hintDataDialogFragment;
    private User mUser;
    private Animation rotate;
    private Device mDevice;
    private ConstraintLayout cons_time_out;
    /**
     * Set from the device type in refreshDevice. It chooses between the lock slider (true) and the
     * iv_lock button (false).
     */
    private boolean isSmartElectric = false;
    private LockSliderButton lockSliderButton;

    /**
     * Armed in onDeviceConnected and used up by the first deviceStatus after the connection, which
     * blinks the headlight once.
     */
    private boolean showConnectAction = false;

    private Typeface typeface;
    /**
     * Cached unlock password. It is cleared by passwordError and replaced by a password entered in
     * the dialog.
     */
    private String password;
    /**
     * Consecutive wrong-password replies. It is reset when the retrieve-password dialog is shown
     * or closed.
     */
    private int passwordErrorNum = 0;
    /**
     * Last battery value received. -1 means unknown, which keeps onStop from saving it and makes
     * the next setBattery always redraw.
     */
    private int mBattery = -1;
    private ScooterDeviceViewModel deviceViewModel;
    /**
     * Raw total distance from the device. -1 until the first onTotalDistance, so the first report
     * always redraws.
     */
    private float mTotalDistance = -1;
    private OtaUtil otaUtil;

    private ImageView ivScan;
    private ImageView ivNotification;
    private ConstraintLayout clCockpit;
    private ImageView imgSwitchCockpit;
    private ConstraintLayout clFortify;
    private SwitchMaterial switchFortify;
    private TipDialog tipDialog;
    private CM01OtaUtil cm01OtaUtil;
    /**
     * Set by onDeviceChanged. checkNewBind clears it after telling a smart-electric device once
     * that it has been bound.
     */
    private boolean isNewBind = false;
    private MessageViewModel messageViewModel;
    private TextView tvMessageCount;
    private MapViewModel mapViewModel;
    private Group groupLastRide;
    private TextView tvLastRideDistance;
    private TextView tvLastRideUnit;
    private TextView tvLastRideTime;
    private ConstraintLayout clLastRide;
    private ConstraintLayout clRideRecord;
    private TextView tvLastRideNoData;

    public ElectricDeviceFragment() {
        // Selects this screen's layout through the inherited LayoutId field.
        LayoutId = R.layout.fragment_scooter_device;
    }

    /**
     * Binds every view and points click listeners at this fragment. OnclickEvent handles the
     * clicks by view id.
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
        tv_day = view.findViewById(R.id.tv_day);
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
        // Numeric font applied in initData to the day, distance and battery values.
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
        // Overlay over the fortify control. A click on it only shows the
        // cannot-operate-while-riding toast.
        viewFortifyUnable = view.findViewById(R.id.view_fortify_unable);
        ivScan.setOnClickListener(this);
        ivNotification.setOnClickListener(this);
        clCockpit.setOnClickListener(this);
        switchFortify.setOnCheckedChangeListener(this);

        viewFortifyUnable.setOnClickListener(this);

        // Hides the status bar and uses dark status-bar styling, then adds top margin to the
        // nickname so it clears that area.
        ScreenUtil.hideStateBar(getActivity().getWindow());
        ScreenUtil.setBlackStateBar(getActivity().getWindow());
        ScreenUtil.setMarginTop(tv_nick_name);
        lockSliderButton = view.findViewById(R.id.btn_lock_slider);
        clLastRide = view.findViewById(R.id.cl_last_ride);
        clRideRecord = view.findViewById(R.id.cl_ride_record);
        clLastRide.setOnClickListener(this);
        clRideRecord.setOnClickListener(this);


        // Fills the screen right after binding. refreshDevice and refreshLastRide do nothing while
        // mDevice is still null.
        refreshUser();
        refreshDevice();
        refreshLastRide();

        // These header views are hidden no matter what was just filled into them.
        tv_nick_name.setVisibility(View.GONE);
        iv_more_device.setVisibility(View.GONE);

        ivScan.setVisibility(View.GONE);
        ivNotification.setVisibility(View.GONE);
        tvMessageCount.setVisibility(View.GONE);
    }

    /**
     * Shown only on CONNECT_TIMEOUT. Hidden again on CONNECTING and CONNECTED, and its text starts
     * a new scan through the host.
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

    private void refreshUser() {
        mUser = DBHelper.getInstance().findUserMain();
        if (mUser != null) {
            tv_nick_name.setText("Hi," + mUser.getNickname());
        }
        password = SPScooter.getInstance().getPassword();
        // 不在日志中输出密码明文
        L.i("获取缓存的密码:" + (TextUtils.isEmpty(password) ? "" : "******"));
    }

    /**
     * Applies device-type specific UI. Skipped when there is no device or the fragment has no
     * context.
     */
    private void refreshDevice() {
        if (mDevice != null && getContext() != null && getContext().getApplicationContext() != null) {
            // Days in use are now minus createTime in milliseconds. Long.parseLong throws if
            // createTime is not numeric.
            setUseTime(TimeUtils.long2Day(System.currentTimeMillis() - Long.parseLong(mDevice.getCreateTime())));
            isSmartElectric = DeviceBindUtils.isSmartElectric(mDevice.getType());
            GlideShowImgUtil.showDefaultImg(getContext(), DeviceTypeUtils.getDeviceMainImage(mDevice.getType()), mDevice.getBindUrl(), iv_icon);
            // Share-key devices never show the cockpit and fortify switches.
            checkHideShareSwitch();
            if (isSmartElectric) {
                // Lock support comes from ScooterSingleHelper, which onDeviceSupportInfo fills per
                // device id.
                showViewOrGone(lockSliderButton, ScooterSingleHelper.getInstance().isSupportLock(mDevice.getDeviceId()));
                iv_lock.setVisibility(View.GONE);
                lockSliderButton.setCallback(new LockSliderButton.Callback() {
                    @Override
                    public void success() {
                        // Sends the state opposite to slideLockStatus with the six-zero password,
                        // then arms the 2000 ms failure timer. For example, from locked (true) it
                        // sends false; if no onSmartElectricLock reply arrives within 2 s, the
                        // handler restores the slider and shows the unlock-failed toast.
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
                // Non-smart devices use the tap-to-toggle lock icon instead of the slider.
                lockSliderButton.setVisibility(View.GONE);
                showViewOrGone(iv_lock, ScooterSingleHelper.getInstance().isSupportLock(mDevice.getDeviceId()));
            }
            showViewOrGone(iv_mode, ScooterSingleHelper.getInstance().isSupportGearMode(mDevice.getDeviceId()));
            showViewOrGone(iv_light, ScooterSingleHelper.getInstance().isSupportLight(mDevice.getDeviceId()));
        }
    }

    /**
     * Shows the first record of the newest-data query for the current device, or the no-data label
     * when there is none.
     */
    private void refreshLastRide() {
        if (mDevice == null) {
            return;
        }
        final List<ElectricScooterData> scooterData = DBHelper.getDbElectricScooterHelper().getElectricScooterNewData(mDevice.getDeviceId());
        if (scooterData.isEmpty()) {
            // INVISIBLE rather than GONE keeps the card's layout space while the no-data label
            // shows.
            groupLastRide.setVisibility(View.INVISIBLE);
            tvLastRideNoData.setVisibility(View.VISIBLE);
            return;
        }
        final ElectricScooterData rideData = scooterData.get(0);
        final int savedUnit = SPScooter.getInstance().getUnitMode();
        // Converts from the unit the ride was stored in to the user's saved unit mode before
        // display.
        float showDistance = ScooterUtils.UnitChange(savedUnit, rideData.getDistanceUnit(), rideData.getDistance());
        groupLastRide.setVisibility(View.VISIBLE);
        tvLastRideNoData.setVisibility(View.INVISIBLE);
        // Locale.US forces a '.' decimal point whatever the device locale, so 3.46 is shown as
        // "3.5".
        tvLastRideDistance.setText(String.format(Locale.US, "%.1f", showDistance));
        tvLastRideTime.setText(TimeUtils.getTimeMinuteAll(rideData.getCreateTime(), "/"));
        tvLastRideUnit.setText(ScooterUtils.getUnitStr(savedUnit));
    }

    private void showViewOrGone(View view, boolean isShow) {
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the device and reapplies type-specific UI, but does not reset status fields or reload
     * the last ride as onDeviceChanged does.
     */
    public void setDevice(Device device) {
        mDevice = device;
        refreshDevice();
    }

    @Override
    public void onDeviceChanged(Device device, boolean isNewBind, boolean isRefreshData) {
        this.mDevice = device;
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
        if (tv_day_value != null) {
            password = SPScooter.getInstance().getPassword();
            // This local battery only picks the text colour. The displayed text is the battery
            // field.
            int battery = SPScooter.getInstance().getBattery();
            distanceUnit = ScooterUtils.getUnitStr(SPScooter.getInstance().getUnitMode());
            tv_day_value.setTypeface(typeface);
            tv_distance_value.setTypeface(typeface);
            tv_battery_value.setTypeface(typeface);

            tv_day_value.setText(day);
            tv_distance_value.setText(distance);
            tv_distance.setText(getString(R.string.electric_scooter_home_distance, distanceUnit));

            textColor = getResources().getColor(com.normevik.modulebase.R.color.blackTextColor);
            // The warning colour applies only when a battery value is shown and the stored level
            // is below 20, for example a stored 15.
            if (!this.battery.equals(NO_DATA) && battery < 20) {
                try {
                    textColor = getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tv_battery_value.setTextColor(textColor);
            tv_battery_value.setText(this.battery);

            // Cockpit and fortify are shown only for devices that are not share keys and that
            // support them.
            if (mDevice != null && !DeviceRoleHelp.isShareDeviceKey(mDevice)) {
                clCockpit.setVisibility(ScooterSingleHelper.getInstance().isSupportCockpit(mDevice.getDeviceId()) ? View.VISIBLE : View.GONE);
                clFortify.setVisibility(ScooterSingleHelper.getInstance().isSupportFortify(mDevice.getDeviceId()) ? View.VISIBLE : View.GONE);
            } else {
                clCockpit.setVisibility(View.GONE);
                clFortify.setVisibility(View.GONE);
            }
            // The view models are scoped to the host activity, so other fragments of that activity
            // share the same instances.
            if (messageViewModel == null) {
                messageViewModel = new ViewModelProvider(getActivity()).get(MessageViewModel.class);
            }
            if (deviceViewModel == null) {
                deviceViewModel = new ViewModelProvider(requireActivity()).get(ScooterDeviceViewModel.class);
            }
            if (mDevice != null) {
                if (mapViewModel == null) {
                    mapViewModel = new ViewModelProvider(getActivity()).get(MapViewModel.class);
                }
                // Seeds navigation support from the saved preference, then asks the view model to
                // recheck it for this vid. The map click reads the result.
                mapViewModel.getSupportNaviData().setValue(SPScooter.getInstance().getSupportNavi());
                mapViewModel.checkSupportNavi(mDevice.getVid());
            }
        }
    }

    /**
     * Used by refreshDevice. It only hides these switches; it never shows them.
     */
    private void checkHideShareSwitch() {
        if (DeviceRoleHelp.isShareDeviceKey(mDevice)) {
            clFortify.setVisibility(View.GONE);
            clCockpit.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the defaults that the status setters compare against, so the next device report can
     * redraw these controls.
     */
    public void resetData() {
        lightStatus = 0;
        speedGears = 1;
        lockStatus = -1;
        slideLockStatus = true;
    }

    /**
     * Clears cached status and rebuilds the base views from stored preferences.
     */
    public void refreshData() {
        resetData();
        initData();
    }

    /**
     * Returns null when the host does not implement IMainActivity. requireActivity throws if the
     * fragment is detached.
     */
    private IMainActivity getIMainActivity() {
        if (requireActivity() instanceof IMainActivity) {
            return (IMainActivity) requireActivity();
        }
        return null;
    }

    @Override
    protected void OnclickEvent(int v) {
        // Gear sent when the mode button wraps and mGearStart is not 1.
        int speed = 0;
        IMainActivity iMainActivity = getIMainActivity();
        if (v == R.id.tv_connect) {
            if (iMainActivity != null) {
                iMainActivity.onConnectViewClick();
            }
        } else if (v == R.id.tv_time_out) {
            if (iMainActivity != null) {
                iMainActivity.doScanDevice();
            }
        } else if (v == R.id.iv_light) {
            // Only sends the command. The icon changes when the next deviceStatus reports the new
            // light state.
            if (lightStatus == 1) {
                SkateboardDevice.getInstance().setBigLight(0);
            } else {
                SkateboardDevice.getInstance().setBigLight(1);
            }
        } else if (v == R.id.iv_mode) {
            // Advances one gear and wraps past the maximum. With mMaxGear 3 and speedGears 3 the
            // next value is 4, which exceeds 3, so gear 1 is sent when mGearStart is 1 and gear 0
            // otherwise. From gear 1 it sends 2.
            int speedTemp = speedGears + 1;
            if (speedTemp > mMaxGear) {
                if (mGearStart == 1) {
                    speed = 1;
                }
            } else {
                speed = speedTemp;
            }
            SkateboardDevice.getInstance().setGearSpeed(speed);
        } else if (v == R.id.iv_lock) {
            // Any status other than 1 sends a lock with the six-zero password. Status 1 goes
            // through the password flow in inputPaw.
            if (lockStatus != 1) {
                SkateboardDevice.getInstance().setLockCar(true, "000000");
            } else {
                inputPaw();
            }
        } else if (v == R.id.v_disconnect) {
            MyToast.makeText(getContext(), R.string.electric_scooter_pls_connect_dev, Toast.LENGTH_SHORT);
        } else if (v == R.id.iv_error) {
            // The dialog exists only after setErrorView has built it for a fault report.
            if (hintDataDialogFragment != null) {
                hintDataDialogFragment.show(getChildFragmentManager());
            }
        } else if (v == R.id.v_map) {
            // Clears the device's current distance and time before a ride screen opens.
            if (SkateboardDevice.getInstance() != null) {
                SkateboardDevice.getInstance().clearCurrentDistanceAndTime();
                final boolean isSupportMap;
                // Prefers the view model's live navigation flag and falls back to the saved
                // preference when the view model was never created.
                if (mapViewModel != null) {
                    isSupportMap = Boolean.TRUE.equals(mapViewModel.getSupportNaviData().getValue());
                } else {
                    isSupportMap = SPScooter.getInstance().getSupportNavi();
                }
                if (isSupportMap) {
                    // Routes to route planning only after location permission is granted.
                    CheckLocationPermissionUtils checkLocationPermissionUtils = new CheckLocationPermissionUtils(getActivity());
                    checkLocationPermissionUtils.checkPermissions((permissions ->
                            ARouter.getInstance().build("/navigation/RoutePlanningActivity").navigation()
                    ));
                } else {
                    Intent intent = new Intent(getContext(), CyclingActivity.class);
                    // Request code 20 is matched in onActivityResult.
                    startActivityForResult(intent, 20);
                }
            }
        } else if (v == R.id.iv_more_device) {
            Intent intent = new Intent(getContext(), SelectDeviceActivity.class);
            startActivity(intent);
        } else if (v == R.id.iv_scan) {
            toScanActivity();
        } else if (v == R.id.iv_notification) {
            toNotificationActivity();
        } else if (v == R.id.cl_cockpit) {
            changeCockPitSwitch();
        } else if (v == R.id.view_fortify_unable) {
            toastUnClickInRiding();
        } else if (v == R.id.cl_last_ride || v == R.id.cl_ride_record) {
            toRecord();
        }
    }

    /**
     * Queries the records again so that a toast, not an empty screen, appears when there is no
     * history.
     */
    private void toRecord() {
        if (mDevice == null) {
            return;
        }
        final List<ElectricScooterData> scooterData = DBHelper.getDbElectricScooterHelper().getElectricScooterNewData(mDevice.getDeviceId());
        if (scooterData.isEmpty()) {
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
        // Only user presses send commands. updateFortifyStatus changes the switch from device
        // reports without reaching this path.
        if (!buttonView.isPressed()) {
            return;
        }
        final int id = buttonView.getId();
        if (id == R.id.sw_fortify) {
            changeFortifySwitch(isChecked);
        }
    }

    private void toScanActivity() {
        // Opens the code scanner with request code 201 through the host activity.
        ARouter.getInstance().build("/deviceShare/scanCode").navigation(getActivity(), 201);
    }

    private void toNotificationActivity() {
        ARouter.getInstance().build("/deviceShare/messageCenter").navigation();
    }

    private void changeCockPitSwitch() {
        // Plays the cockpit animation once and then sends an open command. This control only sends
        // true and never closes.
        GlideShowImgUtil.showGifImgOnce(getContext(), R.drawable.morego_home_cockpit, R.drawable.morego_home_open_cask_ic, imgSwitchCockpit);

        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setCockpitStatus(true);
        }
    }

    /**
     * Sends the switch's new state straight to the device. The device's answer comes back through
     * onFortifySwitch.
     */
    private void changeFortifySwitch(boolean isChecked) {
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setFortifyStatus(isChecked);
        }
    }

    /**
     * Detaches the listener while setting the state, so a device-reported value is not sent back
     * to the device.
     */
    public void updateFortifyStatus(boolean isChecked) {
        switchFortify.setOnCheckedChangeListener(null);
        switchFortify.setChecked(isChecked);
        switchFortify.setOnCheckedChangeListener(this);
    }

    /**
     * Unlocks with the cached password in hex. An empty cache opens the password dialog instead.
     */
    private void inputPaw() {
        if (!password.isEmpty()) {
            SkateboardDevice.getInstance().setLockCar(false, ScooterUtils.getPawHex(password));
        } else {
            showInputPassword();
        }
    }

    private void showInputPassword() {
        // The dialog instance is created once and reconfigured on every call.
        if (moveDataDialogFragment == null) {
            moveDataDialogFragment = MoveDataDialogFragment.newInstance();
        }
        // Auto-dismiss is off, so the dialog stays open on a too-short entry. Input under 6
        // characters only shows a toast; otherwise the password is saved, sent in hex and the
        // dialog is closed. A wrong password comes back through onLock, and passwordError then
        // clears it again.
        moveDataDialogFragment.setTitle(getString(R.string.electric_scooter_verify_pwd), "").setOk("", 0)
                .setContent("", getString(R.string.electric_scooter_place_enter_pwd), 3)
                .setAutoDismiss(false)
                .setOnDialogListener(new MoveDataDialogFragment.OnDialogListener() {
                    @Override
                    public void tvSucceedListener(View v, String content) {
                        if (content.length() < 6) {
                            MyToast.makeText(getContext(), getString(R.string.electric_scooter_six_pwd), Toast.LENGTH_SHORT);
                        } else {
                            password = content;
                            SPScooter.getInstance().savePassword(password);
                            SkateboardDevice.getInstance().setLockCar(false, ScooterUtils.getPawHex(content));
                            moveDataDialogFragment.dismiss();
                        }
                    }

                    @Override
                    public void tvCancelListener(View v) {

                    }
                }).show(getChildFragmentManager());
    }

    @Override
    protected void uiHandlerMessage(Message msg) {
        boolean isTrue;
        // Redraws from the latest reported state. The slider mode is 1 and the fortify overlay is
        // visible when unlocked.
        if (msg.what == MSG_UPDATE_LOCK_STATUS) {
            lockSliderButton.setMode(!slideLockStatus ? 1 : 0);
            viewFortifyUnable.setVisibility(!slideLockStatus ? View.VISIBLE : View.GONE);
            return;
        } else if (msg.what == MSG_UPDATE_LOCK_STATUS_FAIL) {
            lockSliderButton.setMode(!slideLockStatus ? 1 : 0);
            viewFortifyUnable.setVisibility(!slideLockStatus ? View.VISIBLE : View.GONE);
            if (slideLockStatus) {
                MyToast.makeText(requireContext(), getString(R.string.electric_scooter_unlock_fail), Toast.LENGTH_SHORT);
            } else {
                MyToast.makeText(requireContext(), getString(R.string.electric_scooter_lock_fail), Toast.LENGTH_SHORT);
            }
            return;
        } else if (msg.what == 5) {
            deviceViewModel.getLocation(requireActivity(), () -> {
                mHandler.removeMessages(5);
                mHandler.sendEmptyMessageDelayed(5, 1000);
                return null;
            });
            return;
        }
        if (SkateboardDevice.getInstance() == null) {
            return;
        }
        switch (msg.what) {
            case 8:
                SkateboardDevice.getInstance().readMeterVersion();
                break;
            case 9:
                SkateboardDevice.getInstance().readServicePassword();
                break;
            case 19:
                SkateboardDevice.getInstance().readControllerCodeNo();
                break;
            // Codes 10 and 11 switch the headlight on and off. deviceConnectFirst queues them.
            case 10:
                SkateboardDevice.getInstance().setBigLight(1);
                break;
            case 11:
                SkateboardDevice.getInstance().setBigLight(0);
                break;
            // Checks whether the device still accepts the six-zero password. The answer arrives in
            // onCheckPaw.
            case 17:
                SkateboardDevice.getInstance().checkPaw(ScooterUtils.getPawHex("000000"));
                break;
            case 4:
                SkateboardDevice.getInstance().getTotalMileage();
                break;
            case 24:
                // With notification access granted, sends the master push switch (on only when the
                // saved value is 1) and the saved per-app sub-switches. Without it, sends off with
                // four zero bytes.
                if (AppStart.isNotificationStatus(requireActivity().getApplicationContext(), MyNotificationListenerService.class)) {
                    isTrue = SPScooter.getInstance().getNotificationAllSwitch() == 1;
                    byte[] app_subSwitch = NotificationConfigHelper.getAppSubSwitch();
                    SkateboardDevice.getInstance().appSetMessagePush(isTrue, app_subSwitch);
                } else {
                    byte[] app_subSwitch = new byte[]{0, 0, 0, 0};
                    SkateboardDevice.getInstance().appSetMessagePush(false, app_subSwitch);
                }
                break;
            // Share info is pushed only for devices that are not share keys and that support HID.
            case 22:
                if (mDevice == null) break;
                if (DeviceRoleHelp.isShareDeviceKey(mDevice)) break;
                if (!ScooterSingleHelper.getInstance().isSupportHID(mDevice.getDeviceId())) {
                    break;
                }
                updateDeviceShareInfo();
                break;
            case 23:
                SkateboardDevice.getInstance().getFortifyStatus();
                break;
        }
    }

    /**
     * A null content1 gives one vertically centred line. Otherwise the first line sits at the
     * bottom above a visible second line. Does nothing before findView.
     */
    public void setConnectStatus(String content, String content1, boolean isClickable,
                                 String tv_status, int imageResource, boolean hasAnim) {
        if (getContext() != null && tv_connect_status != null) {
            tv_connect_status.setText(content);
            if (content1 == null) {
                tv_connect_status.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                tv_connect_status1.setVisibility(View.GONE);
            } else {
                tv_connect_status.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                tv_connect_status1.setText(content1);
                tv_connect_status1.setVisibility(View.VISIBLE);
            }
            tv_connect.setImageResource(imageResource);
            tv_connect.setClickable(isClickable);
            if (hasAnim) {
                anim();
            } else {
                tv_connect.clearAnimation();
            }
        }
    }

    /**
     * The rotation is built once and reused. 3,600,000 degrees over 10,000,000 ms is 0.36 degrees
     * per ms, which is one turn per second, repeating without end.
     */
    private void anim() {
        if (rotate == null) {
            rotate = new RotateAnimation(0f, 360 * 10000f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration((long) 10000 * 1000);
            rotate.setRepeatCount(-1);
            LinearInterpolator lin = new LinearInterpolator();
            rotate.setInterpolator(lin);
            rotate.setRepeatCount(-1);
            rotate.setRepeatMode(Animation.RESTART);
            tv_connect.setAnimation(rotate);
        }
        tv_connect.startAnimation(rotate);
    }

    public void isConnectView(boolean isConnect) {
        // Connected: removes the blocking layer and, for smart devices, shows the fortify overlay
        // only when unlocked. Disconnected: shows the layer, clears cached status and battery, and
        // returns a visible slider to mode 0.
        if (isConnect) {
            v_disconnect.setVisibility(View.GONE);
            if (isSmartElectric) {
                viewFortifyUnable.setVisibility(!slideLockStatus ? View.VISIBLE : View.GONE);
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
     * Returns the battery display to NO_DATA in the default colour and marks the level unknown
     * with -1.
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

    public void setBigLightImage(int lightStatus) {
        // Redraws only on a change, so a repeated report with the same state is ignored. State 1
        // selects one icon and every other value selects the other.
        if (getContext() != null && iv_light != null) {
            if (this.lightStatus != lightStatus) {
                this.lightStatus = lightStatus;
                if (lightStatus == 1) {
                    iv_light.setImageResource(R.mipmap.electric_scooter_light_o);
                } else {
                    iv_light.setImageResource(R.mipmap.electric_scooter_light_on);
                }
            }
        }
    }

    public void setSpeedGears(int speedGears) {
        // Gears 0 to 7 each have an icon. Another value is still stored but leaves the icon
        // unchanged.
        if (this.speedGears != speedGears) {
            this.speedGears = speedGears;
            switch (speedGears) {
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
                case 0:
                    iv_mode.setImageResource(R.mipmap.electric_scooter_mode_0);
                    break;
            }
        }
    }

    /**
     * Any speed above zero disables the lock and gear controls. For example 12.5 disables them and
     * 0 enables them again.
     */
    public void setSpeed50(float speed) {
        if (speed > 0) {
            setViewEnabled(false);
        } else {
            setViewEnabled(true);
        }
    }

    private void setViewEnabled(boolean enabled) {
        // iv_mode's enabled state tracks the whole group, so repeated reports with the same state
        // return here without touching the views.
        if (iv_mode.isEnabled() == enabled) return;
        // Disabled controls are dimmed to 60% alpha.
        float alpha = enabled ? 1.0f : 0.6f;
        if (isSmartElectric) {
            lockSliderButton.setAlpha(alpha);
            lockSliderButton.setEnabled(enabled);
        } else {
            iv_lock.setAlpha(alpha);
            iv_lock.setEnabled(enabled);
        }
        iv_mode.setAlpha(alpha);
        iv_mode.setEnabled(enabled);
    }

    /**
     * The icon is redrawn only while iv_lock is visible. Status 0 selects the on icon and any
     * other value the off icon.
     */
    public void setLock(int lockStatus) {
        if (lockStatus != this.lockStatus) {
            this.lockStatus = lockStatus;
            if (iv_lock.getVisibility() == View.VISIBLE) {
                iv_lock.setImageResource(this.lockStatus == 0 ? R.mipmap.electric_scooter_lock_ture_on : R.mipmap.electric_scooter_lock_ture_off);
            }
        }
    }

    /**
     * Cancels any pending failure timer so a reply that arrives in time suppresses the failure
     * toast, then queues the redraw.
     */
    public void setSlideLock(boolean slideLockStatus) {
        this.slideLockStatus = slideLockStatus;
        mHandler.removeMessages(MSG_UPDATE_LOCK_STATUS);
        mHandler.removeMessages(MSG_UPDATE_LOCK_STATUS_FAIL);
        mHandler.sendEmptyMessage(MSG_UPDATE_LOCK_STATUS);
    }

    /**
     * Clears the cached and saved password and counts the failure. On the third failure, for
     * device types that support password recovery, it offers the recovery screen and resets the
     * count. Otherwise it re-prompts: the password is now empty, so inputPaw opens the dialog. For
     * types without recovery the count keeps growing and the prompt always reappears.
     */
    public void passwordError() {
        password = "";
        SPScooter.getInstance().savePassword("");
        passwordErrorNum += 1;
        if (passwordErrorNum >= 3) {
            if (DeviceBindUtils.checkForgetPassword(mDevice.getType())) {
                passwordErrorNum = 0;
                HintDataDialogFragment.newInstance().setContent(getString(R.string.electric_scooter_pwd_error_tips), true).setTitle(null).setOk(getString(com.normevik.modulebase.R.string.retrieve_password_bt), ContextCompat.getColor(requireContext(), com.normevik.modulebase.R.color.public_white)).setCancel(getString(com.normevik.modulebase.R.string.cancel_bt), 0).setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                    @Override
                    public void tvCancelListener(View v) {
                        passwordErrorNum = 0;
                        SPScooter.getInstance().savePassword("");
                    }

                    @Override
                    public void tvSucceedListener(View v) {
                        passwordErrorNum = 0;
                        SPScooter.getInstance().savePassword("");
                        startActivity(new Intent(getContext(), FindPwdActivity.class));
                    }
                }).show(getChildFragmentManager());
                return;
            }
        }
        inputPaw();
    }

    public void setBattery(int battery) {
        // isAdded guards the getResources calls. Every new value is saved, and values under 20,
        // for example 19, use the warning colour.
        if (isAdded() && mBattery != battery) {
            mBattery = battery;
            SPScooter.getInstance().saveBattery(mBattery);
            if (mBattery < 20) {
                textColor = getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed);
            } else {
                textColor = getResources().getColor(com.normevik.modulebase.R.color.blackTextColor);
            }
            if (tv_battery != null) {
                tv_battery_value.setTextColor(textColor);
                tv_battery_value.setText("" + battery);
            }
        }
    }

    public void setSupportGear(int maxGear, int gearStart) {
        // A maximum of 0 falls back to 3 gears.
        if (maxGear == 0) {
            maxGear = 3;
        }
        mMaxGear = maxGear;
        mGearStart = gearStart;
    }

    /**
     * Compared as text, so the view changes only when the formatted day string differs.
     */
    public void setUseTime(String day) {
        if (!day.equals(this.day)) {
            this.day = day;
            if (tv_day != null) {
                tv_day_value.setText(day);
            }
        }
    }

    public void setTotalDistance(float distance) {
        // Converts the raw total for the current unit and refreshes the unit label. Equal repeated
        // totals are skipped.
        if (this.mTotalDistance != distance) {
            this.mTotalDistance = distance;
            tv_distance_value.setText("" + ScooterUtils.UnitConversion(this.distanceUnit, mTotalDistance));
            tv_distance.setText(getString(R.string.electric_scooter_home_distance, distanceUnit));
        }
    }

    public void setDistanceUnit(String unit) {
        // When the unit changes, the stored raw total is converted again so the value and its
        // label stay in the same unit.
        if (!this.distanceUnit.equals(unit)) {
            this.distanceUnit = unit;
            if (mTotalDistance != -1) {
                tv_distance_value.setText("" + ScooterUtils.UnitConversion(unit, mTotalDistance));
            }
            tv_distance.setText(getString(R.string.electric_scooter_home_distance, unit));
        }
    }

    public void setErrorView(String content) {
        // An empty text means no fault bits were set, so nothing is shown.
        if (content.isEmpty() || getContext() == null || iv_error == null) {
            return;
        }
        if (hintDataDialogFragment == null) {
            hintDataDialogFragment = HintDataDialogFragment.newInstance();
        }
        // The dialog content is always replaced, but the dialog pops up only when the text differs
        // from the last one shown. The icon stays visible so the user can reopen it.
        hintDataDialogFragment.setTitle(getString(R.string.electric_scooter_error), getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed))
                .setContent(content + getString(R.string.electric_scooter_repair_fault), false)
                .setOk(getString(R.string.electric_scooter_understood), 0)
                .setCancel(null, 0);
        if (!textError.equals(content)) {
            hintDataDialogFragment.show(getChildFragmentManager());
            textError = content;
        }
        iv_error.setVisibility(View.VISIBLE);
    }

    /**
     * Applies feature flags reported live by the device. Cockpit and fortify stay untouched for
     * share-key devices.
     */
    public void setSupportFunction(SupportConfigBean supportConfig) {
        if (mDevice != null) {
            iv_light.setVisibility(supportConfig.isSupportHeadLight() ? View.VISIBLE : View.GONE);
            iv_mode.setVisibility(supportConfig.isSupportGear() ? View.VISIBLE : View.GONE);
            boolean isSupportLock = supportConfig.isSupportLock();
            if (isSmartElectric) {
                lockSliderButton.setVisibility(isSupportLock ? View.VISIBLE : View.GONE);
            } else {
                iv_lock.setVisibility(isSupportLock ? View.VISIBLE : View.GONE);
            }
            if (!DeviceRoleHelp.isShareDeviceKey(mDevice)) {
                clCockpit.setVisibility(supportConfig.isSupportCockpit() ? View.VISIBLE : View.GONE);
                clFortify.setVisibility(supportConfig.isSupportFortify() ? View.VISIBLE : View.GONE);
            }
        }
    }


    @Override
    public void onStop() {
        // Persists the last known battery level, and only when one has been received.
        if (mBattery != -1) {
            SPScooter.getInstance().saveBattery(mBattery);
        }
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a ride screen that returns result 20 for request 20 triggers the inherited refresh
        // callback.
        if (requestCode == 20 && resultCode == 20) {
            if (toRefreshActivity != null) {
                toRefreshActivity.onEvent(20);
            }
        }
    }

    @Override
    public void onBleStateChanged(BleState state, String mac) {
        // Ignores events for other devices. mDevice must be set, because its MAC is read here.
        if (!TextUtils.equals(mDevice.getMac(), mac)) return;
        switch (state) {
            case CONNECTING:
                setConnectStatus(getString(R.string.electric_scooter_connecting), getString(R.string.electric_scooter_open_power),
                        false, null, R.mipmap.electric_scooter_connecting, true);
                isConnectView(false);
                showTimeOutTip(false);
                break;
            case CONNECTED:
                // Sets up the device wrapper before the UI switches to the connected state.
                onDeviceConnected(mac);
                setConnectStatus(getString(R.string.electric_scooter_connected), getString(R.string.electric_scooter_click_disconnect), true,
                        getString(R.string.electric_scooter_disconnect), R.mipmap.electric_scooter_connected, false);
                isConnectView(true);
                showTimeOutTip(false);
                break;
            case DISCONNECTED:
                // Disconnect, Bluetooth off and timeout all leave the reconnect control clickable.
                // Only a timeout also shows the retry banner.
                setConnectStatus(getString(R.string.electric_scooter_unconnect), getString(R.string.electric_scooter_click_reconnect), true,
                        getString(R.string.electric_scooter_reconnect), R.mipmap.electric_scooter_disconnect, false);
                isConnectView(false);
                break;
            case CLOSE:
                setConnectStatus(getString(R.string.electric_scooter_connect_fail), getString(R.string.electric_scooter_no_blue_click), true,
                        getString(com.normevik.modulebase.R.string.click_to_open_bluetooth_bt), R.mipmap.electric_scooter_ble_off, false);
                isConnectView(false);
                break;
            case CONNECT_TIMEOUT:
                setConnectStatus(getString(R.string.electric_scooter_connect_timeout), getString(R.string.electric_scooter_click_retry), true,
                        getString(R.string.electric_scooter_reconnect), R.mipmap.electric_scooter_disconnect, false);
                isConnectView(false);
                showTimeOutTip(true);
                break;
        }
    }

    /**
     * Wraps the connected BLE device in the SkateboardDevice singleton and registers this fragment
     * for its data and support callbacks. It then spreads reads over 2.5 s: meter version at 200
     * ms, total mileage at 300, controller code at 800, service password at 1000, fortify at 1100,
     * push settings at 1500 for owned smart devices, and share info at 2500.
     */
    private void onDeviceConnected(String mac) {
        SkateboardDevice.init(AILinkBleManager.getInstance().getBleDevice(mac));
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setConnect(true);
            SkateboardDevice.getInstance().setOnNotifyData(this);
            SkateboardDevice.getInstance().setOnNotifySupport(this);
            checkNewBind();
            showConnectAction = true;
            SkateboardDevice.getInstance().checkDeviceSupport();
            // This local flag comes from the connected device itself, not from the stored device
            // type. Non-smart devices get an immediate six-zero password check.
            boolean isSmartElectric = SkateboardDevice.getInstance().isSmartElectric();
            if (!isSmartElectric) {
                mHandler.sendEmptyMessage(17);
            }
            SkateboardDevice.getInstance().setPhoneIsAndroid();
            mHandler.sendEmptyMessageDelayed(8, 200);
            mHandler.sendEmptyMessageDelayed(4, 300);
            mHandler.sendEmptyMessageDelayed(19, 800);
            mHandler.sendEmptyMessageDelayed(9, 1000);
            mHandler.sendEmptyMessageDelayed(23, 1100);
            if (mDevice != null && isSmartElectric && !DeviceRoleHelp.isShareDevice(mDevice)) {
                mHandler.sendEmptyMessageDelayed(24, 1500);
            }
            // Removing first keeps a single pending share-info update across quick reconnects.
            mHandler.removeMessages(22);
            mHandler.sendEmptyMessageDelayed(22, 2500);
            if (SPScooter.getInstance().isOta()) {
                // Announces OTA discovery locally when the saved OTA flag is set.
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent("OTA_DISCOVERED"));
            }
        }
    }

    /**
     * Tells a newly bound smart-electric device once that it has been bound. The flag stays set
     * for other device types.
     */
    private void checkNewBind() {
        if (isNewBind) {
            if (mDevice != null && DeviceBindUtils.isSmartElectric(mDevice.getType())) {
                SkateboardDevice.getInstance().setHasBindDevice();
                isNewBind = false;
            }
        }
    }

    @Override
    public void onDeviceSupportInfo(SupportConfigBean supportConfig) {
        // Caches the flags per device id before updating the UI, so later refreshDevice calls read
        // the same values.
        ScooterSingleHelper.getInstance().setSupportConfig(mDevice.getDeviceId(), supportConfig);
        if (isAdded()) {
            setSupportFunction(supportConfig);
        }
    }

    @Override
    public void onMeterVersion(String version) {
        // The version is saved even when detached. The OtaUtil is created on first use with the
        // device current at that time, but each request passes the current mDevice.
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
     * Runs once per connection. It toggles the headlight to the opposite state and back after 500
     * ms. For example, a reported 0 sends on now and off at 500 ms.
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
    public void deviceStatus(float speed, int voltage, int unit, int gear,
                             int smartSystem, int lockStatus, int lightStatus, int maxGear, int gearStart) {
        // The one-time blink runs even while the fragment is detached. All view updates below
        // require isAdded.
        deviceConnectFirst(lightStatus);
        if (isAdded()) {
            if (ScooterSingleHelper.getInstance().isSupportLight(mDevice.getDeviceId())) {
                setBigLightImage(lightStatus);
            }
            if (ScooterSingleHelper.getInstance().isSupportGearMode(mDevice.getDeviceId())) {
                setSpeedGears(gear);
            }
            setSpeed50(speed);
            if (ScooterSingleHelper.getInstance().isSupportLock(mDevice.getDeviceId())) {
                setLock(lockStatus);
            }
            // The value passed as voltage is what setBattery stores, saves and displays.
            setBattery(voltage);
            setDistanceUnit(ScooterUtils.getUnitStr(unit));
            setSupportGear(maxGear, gearStart);
        }
    }

    @Override
    public void onLock(int isOpen) {
        // Status 1 is treated as a rejected password.
        if (isOpen == 1 && isAdded()) {
            MyToast.makeText(requireContext(), R.string.electric_scooter_wrong_pwd, Toast.LENGTH_SHORT);
            passwordError();
        }
    }

    @Override
    public void onSmartElectricLock(boolean isLock) {
        if (isAdded()) {
            setSlideLock(isLock);
        }
    }

    @Override
    public void onTotalDistance(float distance) {
        if (isAdded()) {
            setTotalDistance(distance);
        }
    }

    @Override
    public void onAfterPassword(String paw) {
        SPScooter.getInstance().saveAfterPassword(paw);
    }

    @Override
    public void onError(int communication, int bar, int brake, int motor, int sw, int controller, int battery) {
        // Builds one indented line per fault flag equal to 1. With brake and motor set the text is
        // two lines; with no flags set it stays empty, and setErrorView then returns early.
        if (!isAdded()) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (communication == 1) {
            stringBuilder.append("  ").append(getString(R.string.electric_scooter_communication_fault)).append("\n");
        }
        if (bar == 1) {
            stringBuilder.append("  ").append(getString(R.string.electric_scooter_accelerator_fault)).append("\n");
        }
        if (brake == 1) {
            stringBuilder.append("  ").append(getString(R.string.electric_scooter_brake_fault)).append("\n");
        }
        if (motor == 1) {
            stringBuilder.append("  ").append(getString(R.string.electric_scooter_motor_fault)).append("\n");
        }
        if (sw == 1) {
            stringBuilder.append("  ").append(getString(R.string.electric_scooter_mos_fault)).append("\n");
        }
        if (controller == 1) {
            stringBuilder.append("  ").append(getString(R.string.electric_scooter_controller_fault)).append("\n");
        }
        if (battery == 1) {
            stringBuilder.append("  ").append(getString(R.string.electric_scooter_battery_fault)).append("\n\n");
        }
        if (isAdded()) {
            setErrorView(stringBuilder.toString());
        }
    }

    @Override
    public void onHandshake(boolean isOk) {
        // On success, syncs the time zone and time and starts the location loop after 1100 ms. On
        // failure, only the host activity is told.
        if (isOk) {
            SkateboardDevice.getInstance().syncTimeArea();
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
     * The dialog is created once. Confirming opens password settings without the find-password
     * option, with request code 21.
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
        // Errors from show are caught and printed, so a failed show does not crash the screen.
        try {
            tipDialog.show(getChildFragmentManager(), "ScooterDeviceFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckPaw(int type) {
        // Type 0 opens the six-zero password dialog.
        if (type == 0 && isAdded()) {
            showSixZeroDialog();
        }
    }

    @Override
    public void onFontAndPicVersion(long fontVersion, long picVersion) {
        // Both versions are narrowed to int before saving. The updater is created once, under a
        // subfolder of the app's external files directory.
        SPScooter.getInstance().saveCurrentFontVersion((int) fontVersion);
        SPScooter.getInstance().saveCurrentPictureVersion((int) picVersion);
        if (isAdded()) {
            if (cm01OtaUtil == null) {
                cm01OtaUtil = new CM01OtaUtil(requireActivity().getExternalFilesDir(null) + "/MoreGo");
            }
            cm01OtaUtil.requestHeaderVersion();
        }
    }

    @Override
    public void onFortifySwitch(boolean isOpen) {
        if (isAdded()) {
            // Updates the switch without triggering onCheckedChanged.
            updateFortifyStatus(isOpen);
        }
    }

    @Override
    public void updateDeviceShareInfo() {
        if (!isAdded()) return;
        if (mDevice == null) return;
        if (SkateboardDevice.getInstance() == null) return;
        final List<Long> ids = new ArrayList<>();
        final long ownerId = mDevice.getAppUserId();
        ids.add(ownerId);
        if (!DeviceRoleHelp.isShareDevice(mDevice)) {
            final List<Long> shareUserIds = ShareDeviceHelper.INSTANCE.getShareRoleDeviceList(ownerId, mDevice.getDeviceId());
            if (shareUserIds != null) {
                ids.addAll(shareUserIds);
            }
            SkateboardDevice.getInstance().updateMainDeviceShareInfo(ids);
            return;
        }
        SkateboardDevice.getInstance().updateSubDeviceShareInfo(ids);
    }


    /**
     * Overlay that blocks the fortify control. It is shown when unlocked and hidden on disconnect.
     */
    private View viewFortifyUnable;
}
