/*
 * Runs the home screen for one bound scooter. It wires the views, shows or hides each control from
 * the device's support flags, and turns taps on light, gear, lock, cockpit and anti-theft controls
 * into commands on the SkateboardDevice singleton. Device state comes back through the public
 * setters. Each setter updates a cached field and redraws only when the value changes. The tap
 * handlers read those same cached fields to choose the next command, so a tap's effect shows only
 * after the device reports back. findView must run before the setters touch views, and a
 * disconnect resets the cache to its defaults.
 */
package com.solretro.smartscooter.Fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callatro.businesslib.DeviceBindUtils;
import com.callatro.businesslib.SPScooter;
import com.callatro.businesslib.ScooterSingleHelper;
import com.callatro.businesslib.ScooterUtils;
import com.callatro.businesslib.SkateboardDevice;
import com.callatro.businesslib.SupportConfigBean;
import com.solretro.modulepermission.permission.CheckLocationPermissionUtils;
import com.solretro.smartscooter.CyclingActivity;
import com.solretro.smartscooter.R;
import com.solretro.smartscooter.Setting.PwdSetting.FindPwdActivity;
import com.solretro.smartscooter.Utils.DeviceRoleHelp;
import com.solretro.smartscooter.view.LockSliderButton;
import com.solretro.smartscooter.viewmodel.MapViewModel;
import com.solretro.smartscooter.viewmodel.MessageViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.normevik.elink.activity.select.SelectDeviceActivity;
import com.normevik.elink.activity.select.SelectDeviceItem;
import com.normevik.greendaolib.bean.Device;
import com.normevik.modulebase.config.DeviceConfig;
import com.normevik.modulebase.utils.SP;
import com.normevik.greendaolib.bean.User;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.normevik.modulebase.dialog.MoveDataDialogFragment;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.utils.GlideShowImgUtil;
import com.normevik.modulebase.utils.ScreenUtil;

import java.util.ArrayList;

/**
 * Implements OnCheckedChangeListener only for the anti-theft switch. The other views register this
 * fragment as their click listener, and OnclickEvent sorts those taps by view id.
 */
public class DeviceFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * 无数据
     */
    public static final String NO_DATA = "- -";

    /**
     * Created lazily by setErrorView and reused for later errors. Tapping the error icon reopens
     * it only after it has been created once.
     */
    private HintDataDialogFragment hintDataDialogFragment;
    /**
     * 拨动锁状态设置
     */
    private boolean slideLockStatus = true;

    /**
     * 速度档位
     */
    private int speedGears = 1;
    /**
     * Highest gear the mode button cycles to before wrapping. setSupportGear replaces it and falls
     * back to 3 when the device reports 0.
     */
    private int mMaxGear = 3;
    /**
     * Gear used after wrapping: a value of 1 wraps to gear 1, and any other value wraps to gear 0.
     */
    private int mGearStart = 1;
    /**
     * 型号是否为智能电动车
     */
    private boolean isSmartElectric = false;


    /**
     * 连接状态文字
     */
    private TextView tv_connect_status;
    /**
     * Second line shown under the status text. setConnectStatus hides it when the hint is null.
     */
    private TextView tv_connect_status1;
    /**
     * 连接状态显示
     */
    private ImageView tv_connect;
    /**
     * 用户昵称
     */
    private TextView tv_nick_name;
    /**
     * 未连接的页面
     */
    private View v_disconnect;

    /**
     * 滑动锁按钮
     */
    private LockSliderButton lockSliderButton;

    /**
     * 防盗开关不可点击时的遮罩
     */
    private View viewFortifyUnable;
    /**
     * 错误提示
     */
    private ImageView iv_error;
    /**
     * 图标
     */
    private ImageView iv_icon;
    /**
     * 更多设备
     */
    private ImageView iv_more_device;
    /**
     * 中间连接页面
     */
    private ConstraintLayout v_connect;
    /**
     * 超时提示布局
     */
    private ConstraintLayout cons_time_out, clCockpit, clFortify;
    /**
     * 电池显示
     */
    private TextView tv_battery, tv_time_out;
    /**
     * 使用时间
     */
    private TextView tv_day, tv_day_value;
    /**
     * 电池电量
     */
    private TextView tv_battery_value;
    /**
     * 里程数
     */
    private TextView tv_distance, tvMessageCount;
    /**
     * Shows mTotalDistance converted into distanceUnit. setTotalDistance and setDistanceUnit both
     * rewrite it.
     */
    private TextView tv_distance_value;
    /**
     * 总里程数
     */
    private TextView tv_travel;

    /**
     * 灯光
     */
    private ImageView iv_light, ivScan, ivNotification, imgSwitchCockpit;

    /**
     * 档位模式
     */
    private ImageView iv_mode;
    /**
     * 锁车
     */
    private ImageView iv_lock;
    /**
     * 骑行图标
     */
    private View v_map;

    /**
     * Anti-theft switch. Its listener is this fragment, and updateFortifyStatus detaches that
     * listener while it sets the state from code.
     */
    private SwitchMaterial switchFortify;

    //当前控制状态
    /**
     * 使用时间
     */
    private String day = NO_DATA;
    /**
     * 当前电池电大小量
     */
    private String battery = NO_DATA;
    /**
     * 里程数
     */
    private String distance = NO_DATA;
    /**
     * 里程单位
     */
    private String distanceUnit = "Km";
    /**
     * 大灯状态 0 关 1 开
     */
    private int lightStatus = 0;
    /**
     * 锁车状态 0 解锁 1 锁车
     */
    private int lockStatus = -1;

    /**
     * Built once in anim and reused on every later call.
     */
    private Animation rotate;//旋转动画
    /**
     * Loaded in findView and applied in initData, so initData must come after findView.
     */
    private Typeface typeface;
    /**
     * Shared by initData, resetBattery and setBattery. Whichever runs last decides the battery
     * text colour.
     */
    private int textColor;

    /**
     * Main user, reloaded in findView and on every resume to build the greeting.
     */
    private User mUser;
    /**
     * Null until setDevice. While it is null, refreshDevice, initData and setSupportFunction skip
     * all device-specific visibility work.
     */
    private Device mDevice;
    /**
     * Counts wrong-password reports in a row. It returns to 0 when the retrieve-password dialog
     * opens or either of its buttons is pressed.
     */
    private int passwordErrorNum = 0;

    /**
     * findView copies this listener into tv_connect, v_connect and tv_time_out at the moment it
     * runs. setActivityOnClickListener must therefore be called before the view is created, or
     * those views keep whatever value was there then.
     */
    private View.OnClickListener activityOnClickListener;
    /**
     * Both view models are scoped to the host activity, so other screens in the same activity see
     * the same instances.
     */
    private MessageViewModel messageViewModel;
    private MapViewModel mapViewModel;
    /**
     * Handler message that redraws the slide lock from slideLockStatus. success() sends it delayed
     * and setSlideLock sends it at once.
     */
    public static final int MSG_UPDATE_LOCK_STATUS = 101;

    public void setActivityOnClickListener(View.OnClickListener onClickListener) {
        activityOnClickListener = onClickListener;
    }

    /**
     * LayoutId is read by BaseFragment and names the layout for this screen.
     */
    public DeviceFragment() {
        LayoutId = R.layout.fragment_scooter_device;
    }

    /**
     * 记录当前电量
     */
    private int mBattery = -1;
    /**
     * 记录当前总里程
     */
    private float mTotalDistance = -1;
    /**
     * Last error text that opened the dialog. A repeat of the same text keeps the icon visible but
     * does not pop the dialog again.
     */
    private String textError = "";


    @Override
    protected void findView(View view) {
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

        // These three views forward taps to the host activity's listener, while the controls below
        // route to this fragment.
        tv_connect.setOnClickListener(activityOnClickListener);
        v_connect.setOnClickListener(activityOnClickListener);
        v_disconnect.setOnClickListener(this);
        v_map.setOnClickListener(this);
        iv_light.setOnClickListener(this);
        iv_mode.setOnClickListener(this);
        iv_lock.setOnClickListener(this);
        iv_error.setOnClickListener(this);
        iv_more_device.setOnClickListener(this);

        // The typeface is created again each time findView runs.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "Oswald-Regular.ttf");
        cons_time_out = view.findViewById(R.id.cons_time_out);
        tv_time_out = view.findViewById(R.id.tv_time_out);
        tv_time_out.setOnClickListener(activityOnClickListener);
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

        // Adjusts the host window's status bar and moves the nickname down with ScreenUtil.
        ScreenUtil.hideStateBar(getActivity().getWindow());
        ScreenUtil.setBlackStateBar(getActivity().getWindow());
        ScreenUtil.setMarginTop(tv_nick_name);

        //数据初始化
        lockSliderButton = view.findViewById(R.id.btn_lock_slider);
        // The slider must already be found here, because refreshDevice sets its visibility and
        // callback. refreshDevice does nothing if setDevice has not yet been called.
        refreshUser();
        refreshDevice();
    }


    /**
     * Shows or hides the timeout banner. Taps on its text go to the activity's listener.
     */
    public void showTimeOutTip(boolean showTimeOutTip) {
        if (showTimeOutTip) {
            cons_time_out.setVisibility(View.VISIBLE);
        } else {
            cons_time_out.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user so a nickname changed on another screen appears on return.
        refreshUser();
    }

    /**
     * If no main user is stored, the greeting keeps its previous text.
     */
    private void refreshUser() {
        mUser = DBHelper.getInstance().findUserMain();
        if (mUser != null) {
            tv_nick_name.setText("Hi," + mUser.getNickname());
        }
    }

    private void refreshDevice() {
        // Requires a device and an attached context, because both the image load and the support
        // checks need them.
        if (mDevice != null && getContext() != null && getContext().getApplicationContext() != null) {
            // The device type decides between the slide lock and the lock icon. setViewEnabled,
            // setSupportFunction and isConnectView make the same choice.
            isSmartElectric = DeviceBindUtils.isSmartElectric(mDevice.getType());
            GlideShowImgUtil.showDefaultImg(getContext(), DeviceTypeUtils.getDeviceMainImage(mDevice.getType()), mDevice.getBindUrl(), iv_icon);

            //共享设备不展示座舱和防盗开关
            checkHideShareSwitch();

            if (isSmartElectric) {
                //智能版本使用拨动锁
                showViewOrGone(lockSliderButton, ScooterSingleHelper.getInstance().isSupportLock(mDevice.getDeviceId()));
                iv_lock.setVisibility(View.GONE);
                // A completed slide sends the opposite of slideLockStatus, so every slide asks for
                // the other state. The redraw 2000 ms later sets the slider back to whatever
                // slideLockStatus holds by then.
                lockSliderButton.setCallback(new LockSliderButton.Callback() {
                    @Override
                    public void success() {
                        if (SkateboardDevice.getInstance() != null) {
                            SkateboardDevice.getInstance().setLockCar(!slideLockStatus, "000000");
                            //延时刷新滑动锁状态
                            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_LOCK_STATUS, 2000);
                        }
                    }

                    @Override
                    public void onUnable() {
                        // onUnable shows the same toast as tapping the disabled anti-theft mask.
                        toastUnClickInRiding();
                    }

                });
            } else {
                lockSliderButton.setVisibility(View.GONE);
                //普通版本使用锁
                showViewOrGone(iv_lock, ScooterSingleHelper.getInstance().isSupportLock(mDevice.getDeviceId()));

            }
            // Gear and light buttons follow the per-device support flags. setSupportFunction can
            // later override them from a config bean.
            showViewOrGone(iv_mode, ScooterSingleHelper.getInstance().isSupportGearMode(mDevice.getDeviceId()));
            showViewOrGone(iv_light, ScooterSingleHelper.getInstance().isSupportLight(mDevice.getDeviceId()));
        }
    }

    private void showViewOrGone(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the device and reapplies the image and control visibility for it at once.
     */
    public void setDevice(Device device) {
        mDevice = device;
        refreshDevice();
    }


    @Override
    protected void initData() {
        // Runs only once views are bound. It restores the saved password, battery level and
        // distance unit before drawing.
        if (tv_day_value != null) {
            // 恢复密码
            password = SPScooter.getInstance().getPassword();
            // 恢复电量
            int batteryLevel = SPScooter.getInstance().getBattery();
            // 恢复里程单位
            distanceUnit = ScooterUtils.getUnitStr(SPScooter.getInstance().getUnitMode());

            tv_day_value.setTypeface(typeface);
            tv_distance_value.setTypeface(typeface);
            tv_battery_value.setTypeface(typeface);

            //防止在初始化前读取值失败继续使用默认值
            tv_day_value.setText(day);
            tv_distance_value.setText(mTotalDistance == -1 ? distance : ScooterUtils.UnitConversion(distanceUnit, mTotalDistance) + "");
            tv_distance.setText(getString(R.string.electric_scooter_home_distance, distanceUnit));

            textColor = getResources().getColor(com.normevik.modulebase.R.color.blackTextColor);
            // Red only when battery holds a real reading and the stored level is below 20. For
            // example, a stored 15 gives red and a stored 20 stays black.
            if (!battery.equals(NO_DATA)) {
                //电量低显示红色
                if (batteryLevel < 20) {
                    try {
                        textColor = getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            tv_battery_value.setTextColor(textColor);
            tv_battery_value.setText(battery);

            // Without a device, or for a shared device key, the cockpit and anti-theft rows stay
            // hidden. Otherwise the device's support flags decide.
            if (mDevice == null || DeviceRoleHelp.isShareDeviceKey(mDevice)) {
                clCockpit.setVisibility(View.GONE);
                clFortify.setVisibility(View.GONE);
            } else {
                clCockpit.setVisibility(ScooterSingleHelper.getInstance().isSupportCockpit(mDevice.getDeviceId()) ? View.VISIBLE : View.GONE);
                clFortify.setVisibility(ScooterSingleHelper.getInstance().isSupportFortify(mDevice.getDeviceId()) ? View.VISIBLE : View.GONE);
            }
            if (messageViewModel == null) {
                messageViewModel = new ViewModelProvider(getActivity()).get(MessageViewModel.class);
            }
            // The message badge follows the activity-scoped red-dot flag.
            messageViewModel.getShowRedDot().observe(this, showRedDot -> {
                tvMessageCount.setVisibility(showRedDot ? View.VISIBLE : View.GONE);
            });
            if (mDevice != null) {
                if (mapViewModel == null) {
                    mapViewModel = new ViewModelProvider(getActivity()).get(MapViewModel.class);
                }
                // Seeds the navigation flag from the stored value, then asks the model to re-check
                // it for this device's vid. A later tap on v_map reads this value.
                mapViewModel.getSupportNaviData().setValue(SPScooter.getInstance().getSupportNavi());
                mapViewModel.checkSupportNavi(mDevice.getVid());
            }
        }

    }

    /**
     * Only ever hides the two rows. Showing them is left to initData and setSupportFunction.
     */
    private void checkHideShareSwitch() {
        if (DeviceRoleHelp.isShareDeviceKey(mDevice)) {
            clFortify.setVisibility(View.GONE);
            clCockpit.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the cached control state, including lockStatus to -1, which matches no real status,
     * so the next setLock always redraws. Battery and distance are left alone; resetBattery
     * handles the battery.
     */
    public void resetData() {
        lightStatus = 0;
        speedGears = 1;
        lockStatus = -1;
        slideLockStatus = true;
        if (iv_light != null) {
            iv_light.setImageResource(R.mipmap.electric_scooter_light_on);
            iv_mode.setImageResource(R.mipmap.electric_scooter_mode_1);
        }

    }

    /**
     * Clears the cached control state, then redraws from the saved values.
     */
    public void refreshData() {
        resetData();
        initData();
    }

    @Override
    protected void OnclickEvent(int id) {
        if (id == R.id.iv_light) {//灯光
            // Asks for the opposite of the cached light state. The icon changes only when the
            // device reports back through setBigLightImage.
            if (lightStatus == 1) {
                SkateboardDevice.getInstance().setBigLight(0);
            } else {
                SkateboardDevice.getInstance().setBigLight(1);
            }
        } else if (id == R.id.iv_mode) {//速度模式
            // Next gear with wrap-around. With mMaxGear 3, gear 1 becomes 2. Gear 3 becomes 4,
            // which exceeds 3, so it wraps to 1 when mGearStart is 1 and to 0 otherwise.
            int gearSpeed = speedGears + 1;
            if (gearSpeed > mMaxGear) {
                if (mGearStart == 1) {
                    gearSpeed = 1;
                } else {
                    gearSpeed = 0;
                }
            }
            // Only sends the command. speedGears changes when the device reports through
            // setSpeedGears.
            SkateboardDevice.getInstance().setGearSpeed(gearSpeed);
        } else if (id == R.id.iv_lock) {//锁车
            // Any state other than 1, including the unknown -1, sends a lock. A locked scooter
            // goes to the password unlock path instead.
            if (lockStatus != 1) {
                // Locking always passes the fixed "000000" argument, not the saved password.
                SkateboardDevice.getInstance().setLockCar(true, "000000");
            } else {
                inputPaw();
            }
        } else if (id == R.id.v_disconnect) {//未连接提示
            MyToast.makeText(getContext(), R.string.electric_scooter_pls_connect_dev, Toast.LENGTH_SHORT);
        } else if (id == R.id.iv_error) {//错误提示
            // Reopens the last error dialog. Before any error has arrived, the tap does nothing.
            if (hintDataDialogFragment != null) {
                hintDataDialogFragment.show(getChildFragmentManager());
            }
        } else if (id == R.id.v_map) {
            //跳转到骑行地图页面
            if (SkateboardDevice.getInstance() != null) {
                // Clears the device's current trip distance and time before a ride screen opens.
                SkateboardDevice.getInstance().clearCurrentDistanceAndTime();
                boolean gotoNavi = false;
                if (mapViewModel != null) {
                    // A null LiveData value counts as false. The stored flag is used only when the
                    // view model was never created.
                    gotoNavi = Boolean.TRUE.equals(mapViewModel.getSupportNaviData().getValue());
                } else {
                    gotoNavi = SPScooter.getInstance().getSupportNavi();
                }
                if (gotoNavi) {
                    // Route planning opens through ARouter only after the location permission
                    // check passes.
                    new CheckLocationPermissionUtils((AppCompatActivity) getActivity()).checkPermissions(permissions ->
                            ARouter.getInstance().build("/navigation/RoutePlanningActivity").navigation());
                } else {
                    Intent intent = new Intent(getContext(), CyclingActivity.class);
                    // The ride screen gets the current gear and request code 20, which
                    // onActivityResult handles.
                    intent.putExtra("CURRENT_GEARS", speedGears);
                    startActivityForResult(intent, 20);
                }
            }
        } else if (id == R.id.iv_more_device) {
            toSelectDevice();
        } else if (id == R.id.tv_time_out) {
        } else if (id == R.id.iv_scan) {
            toScanActivity();
        } else if (id == R.id.iv_notification) {
            toNotificationActivity();
        } else if (id == R.id.cl_cockpit) {
            changeCockPitSwitch();
        } else if (id == R.id.view_fortify_unable) {
            toastUnClickInRiding();
        }
    }

    /**
     * Shown when a control is tapped while it is blocked during riding.
     */
    private void toastUnClickInRiding() {
        MyToast.makeText(requireContext(), R.string.electric_scooter_unable_click_in_ride, Toast.LENGTH_SHORT);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed filters out changes made from code, such as setChecked, so only user taps send
        // an anti-theft command.
        if (buttonView.isPressed()) {
            int viewId = buttonView.getId();
            if (viewId == R.id.sw_fortify) {
                changeFortifySwitch(isChecked);
            }
        }
    }

    private void toScanActivity() {
        // Opens the scan screen with request code 201. This fragment's onActivityResult handles
        // only code 20.
        ARouter.getInstance()
                .build("/deviceShare/scanCode")
                .navigation(getActivity(), 201);
    }

    private void toNotificationActivity() {
        ARouter.getInstance()
                .build("/deviceShare/messageCenter")
                .navigation();
    }

    /**
     * Plays the cockpit animation once and always sends an open command. Nothing here sends a
     * close.
     */
    private void changeCockPitSwitch() {
        GlideShowImgUtil.showGifImgOnce(getContext(), R.drawable.morego_home_cockpit,
                R.drawable.morego_home_open_cask_ic, imgSwitchCockpit);

        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setCockpitStatus(true);
        }
    }

    /**
     * No command is sent when there is no device instance.
     */
    private void changeFortifySwitch(boolean open) {
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setFortifyStatus(open);
        }

    }

    /**
     * 更新防盗开关状态
     * 避免一直调用代码
     *
     * @param fortifyStatus
     */
    public void updateFortifyStatus(boolean fortifyStatus) {
        // Detaching the listener means a state reported by the device does not echo back as a new
        // command.
        switchFortify.setOnCheckedChangeListener(null);
        switchFortify.setChecked(fortifyStatus);
        switchFortify.setOnCheckedChangeListener(this);
    }

    /**
     * 查看是否已存在密码
     */
    private String password;

    private void inputPaw() {
        // Unlocks with the hex form of the saved password. An empty one opens the input dialog
        // instead.
        if (!password.isEmpty()) {
            SkateboardDevice.getInstance().setLockCar(false, ScooterUtils.getPawHex(password));
        } else {
            showInputPassword();
        }
    }

    /**
     * Kept and reused, so repeated prompts reconfigure one dialog.
     */
    private MoveDataDialogFragment moveDataDialogFragment;

    private void showInputPassword() {
        if (moveDataDialogFragment == null) {
            moveDataDialogFragment = MoveDataDialogFragment.newInstance();
        }
        // Uses phone-style numeric input. Auto-dismiss is off so the dialog stays open when input
        // is rejected.
        moveDataDialogFragment
                .setTitle(getString(R.string.electric_scooter_verify_pwd), "")
                .setOk("", 0)
                .setContent("", getString(R.string.electric_scooter_place_enter_pwd), InputType.TYPE_CLASS_PHONE)
                .setAutoDismiss(false)
                .setOnDialogListener(new MoveDataDialogFragment.OnDialogListener() {
                    @Override
                    public void tvCancelListener(View view) {

                    }

                    @Override
                    public void tvSucceedListener(View view, String content) {
                        // Fewer than 6 characters shows a toast and keeps the dialog open. For
                        // example, "12345" is rejected and "123456" is accepted.
                        if (content.length() < 6) {
                            MyToast.makeText(getContext(), getString(R.string.electric_scooter_six_pwd), Toast.LENGTH_SHORT);
                            return;
                        }
                        // Saved before the device confirms it. If the device rejects it,
                        // passwordError clears it again.
                        password = content;
                        SPScooter.getInstance().savePassword(password);
                        SkateboardDevice.getInstance().setLockCar(false, ScooterUtils.getPawHex(content));
                        moveDataDialogFragment.dismiss();
                    }
                })
                .show(getChildFragmentManager());
    }

    @Override
    protected void uiHandlerMessage(Message msg) {
        // Mode 0 when slideLockStatus is true and 1 otherwise. The anti-theft mask is hidden when
        // it is true and shown when it is false.
        if (MSG_UPDATE_LOCK_STATUS == msg.what) {
            lockSliderButton.setMode(slideLockStatus ? 0 : 1);
            viewFortifyUnable.setVisibility(slideLockStatus ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 设置连接状态显示
     *
     * @param status 显示状态
     * @param click  是否可以点击
     * @param anim   是否需要加载动画
     */
    public void setConnectStatus(String status, String hintText,
                                 boolean click, String nick_name, int img, boolean anim) {
        // Skips all work while detached. The view check below covers calls made before findView.
        if (getContext() == null) {
            return;
        }
        if (tv_connect_status != null) {
            tv_connect_status.setText(status);
            // With no hint, the status is centred vertically on one line. With a hint, the status
            // sits at the bottom and the hint shows beneath it.
            if (hintText == null) {
                tv_connect_status.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                tv_connect_status1.setVisibility(View.GONE);
            } else {
                tv_connect_status.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                tv_connect_status1.setText(hintText);
                tv_connect_status1.setVisibility(View.VISIBLE);

            }
            tv_connect.setImageResource(img);
            tv_connect.setClickable(click);
            if (anim) {
                anim();
            } else {
                tv_connect.clearAnimation();
            }
        }
    }

    //动画
    private void anim() {
        if (rotate == null) {
            // Turns 3600000 degrees over 10000000 ms, which is 0.36 degrees per ms, so one full
            // turn per second. This makes it effectively endless, and the infinite repeat covers
            // the rest.
            rotate = new RotateAnimation(0f, 3600000, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(10000000);
            rotate.setRepeatCount(Animation.INFINITE);
            LinearInterpolator interpolator = new LinearInterpolator();
            rotate.setInterpolator(interpolator);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setRepeatMode(Animation.RESTART);
            tv_connect.setAnimation(rotate);
        }
        // Called on every anim call, so the spin restarts from 0 each time.
        tv_connect.startAnimation(rotate);
    }

    /**
     * 设置中间区域的蓝牙连接显示
     *
     * @param isConnect true 已连接
     */
    public void isConnectView(boolean isConnect) {
        // When connected, the smart model reapplies the anti-theft mask from slideLockStatus,
        // because the disconnect branch below removes it.
        if (isConnect) {
            v_disconnect.setVisibility(View.GONE);
            if (isSmartElectric) {
                //智能版本使用拨动锁
                viewFortifyUnable.setVisibility(slideLockStatus ? View.GONE : View.VISIBLE);
            }
        } else {
            // When disconnected, it shows the overlay, drops the mask, resets the cached state and
            // battery, and returns a visible slider to mode 0.
            v_disconnect.setVisibility(View.VISIBLE);
            viewFortifyUnable.setVisibility(View.GONE);
            resetData();
            resetBattery();
            if (lockSliderButton != null && lockSliderButton.getVisibility() == View.VISIBLE) {
                lockSliderButton.setMode(0);
            }
        }
    }

    public void resetBattery() {
        // Needs a context to resolve the colour. While detached, nothing is reset, including
        // mBattery.
        if (getContext() != null) {
            battery = NO_DATA;
            mBattery = -1;
            textColor = ContextCompat.getColor(getContext(), com.normevik.modulebase.R.color.blackTextColor);
            tv_battery_value.setTextColor(textColor);
            tv_battery_value.setText(battery);
        }
    }

    /**
     * 灯光
     */
    public void setBigLightImage(int status) {
        if (getContext() != null && iv_light != null) {
            // Redraws only on a change. A status of 1 selects electric_scooter_light_o, and any
            // other value selects electric_scooter_light_on.
            if (lightStatus != status) {
                lightStatus = status;
                if (lightStatus == 1) {
                    iv_light.setImageResource(R.mipmap.electric_scooter_light_o);
                } else {
                    iv_light.setImageResource(R.mipmap.electric_scooter_light_on);
                }
            }
        }
    }


    /**
     * 档位
     */
    public void setSpeedGears(int gear) {
        // Gears 0 to 7 have icons. Any other value is stored in speedGears but keeps the old icon.
        if (speedGears != gear) {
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
    }

    /**
     * 设置档位可用
     *
     * @param speed 当前速度
     */
    public void setSpeed50(float speed) {
        boolean enabled;
        // Any positive speed disables the gear and lock controls; 0 or below enables them. For
        // example, 12.5 dims them to alpha 0.6.
        if (speed > 0) {
            enabled = false;
        } else {
            enabled = true;
        }
        setViewEnabled(enabled);

    }

    private void setViewEnabled(boolean enable) {
        // The enabled state of iv_mode marks the current state, so repeated calls with the same
        // value do nothing.
        if (iv_mode.isEnabled() == enable) {
            return;
        }

        float alpha;
        if (enable) {
            alpha = 1.0f;
        } else {
            alpha = 0.6f;
        }

        // Applies the state to the lock control in use, chosen the same way as in refreshDevice.
        if (isSmartElectric) {
            lockSliderButton.setAlpha(alpha);
            lockSliderButton.setEnabled(enable);
        } else {
            iv_lock.setAlpha(alpha);
            iv_lock.setEnabled(enable);
        }
        iv_mode.setAlpha(alpha);
        iv_mode.setEnabled(enable);

    }

    public void setLock(int status) {
        // The status is cached even while the icon is hidden. The icon shows
        // electric_scooter_lock_ture_on for 0 and electric_scooter_lock_ture_off for any other
        // value.
        if (status != lockStatus) {
            lockStatus = status;
            if (iv_lock.getVisibility() == View.VISIBLE) {
                if (lockStatus == 0) {
                    iv_lock.setImageResource(R.mipmap.electric_scooter_lock_ture_on);
                } else {
                    iv_lock.setImageResource(R.mipmap.electric_scooter_lock_ture_off);
                }
            }
        }
    }

    /**
     * 滑动锁车
     *
     * @param slideLock 滑动锁状态
     */
    public void setSlideLock(boolean slideLock) {
        slideLockStatus = slideLock;
        // Drops the delayed redraw queued by the slider callback so the reported state shows at
        // once.
        mHandler.removeMessages(MSG_UPDATE_LOCK_STATUS);
        mHandler.sendEmptyMessage(MSG_UPDATE_LOCK_STATUS);
    }

    /**
     * 密码错误
     */
    public void passwordError() {
        // Clears the password in memory and in storage. A third error in a row on a device type
        // that supports password recovery offers to retrieve it; otherwise inputPaw prompts again.
        // For example, errors one and two reopen the input dialog, and the third shows the
        // retrieve dialog and resets the count to 0.
        password = "";
        SPScooter.getInstance().savePassword("");
        passwordErrorNum++;
        if (passwordErrorNum >= 3
                && DeviceBindUtils.checkForgetPassword(mDevice.getType())) {
            passwordErrorNum = 0;
            HintDataDialogFragment.newInstance()
                    .setContent(getString(R.string.electric_scooter_pwd_error_tips), true)
                    .setTitle(null)
                    .setOk(getString(com.normevik.modulebase.R.string.retrieve_password_bt), ContextCompat.getColor(requireContext(), com.normevik.modulebase.R.color.public_white))
                    .setCancel(getString(com.normevik.modulebase.R.string.cancel_bt), 0)
                    .setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                        @Override
                        public void tvCancelListener(View view) {
                            passwordErrorNum = 0;
                            SPScooter.getInstance().savePassword("");
                        }

                        @Override
                        public void tvSucceedListener(View view) {
                            passwordErrorNum = 0;
                            SPScooter.getInstance().savePassword("");
                            // Both buttons clear the counter and the saved password; only this one
                            // opens FindPwdActivity.
                            startActivity(new Intent(getContext(), FindPwdActivity.class));
                        }
                    }).show(getChildFragmentManager());
        } else {
            inputPaw();
        }
    }

    /**
     * 电池电量
     */
    public void setBattery(int level) {
        // Acts only while attached and on a change, and saves each new level. Below 20 is red, so
        // 19 is red and 20 is black. The tv_battery check guards the write to tv_battery_value.
        if (isAdded() && mBattery != level) {
            mBattery = level;
            battery = level + "";
            SPScooter.getInstance().saveBattery(mBattery);
            if (mBattery < 20) {
                textColor = getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed);
            } else {
                textColor = getResources().getColor(com.normevik.modulebase.R.color.blackTextColor);
            }
            if (tv_battery != null) {
                tv_battery_value.setTextColor(textColor);
                tv_battery_value.setText(level + "");
            }
        }
    }

    public void setSupportGear(int gear, int gearStart) {
        // For example, a reported gear of 0 keeps a maximum of 3, and a gear of 5 allows gears up
        // to 5 before wrapping.
        mMaxGear = gear;
        if (gear == 0) {
            mMaxGear = 3;
        }
        mGearStart = gearStart;
    }

    /**
     * 使用时间
     */
    public void setUseTime(String day) {
        // Stores the value even when views are not bound yet, so initData can show it later.
        if (!day.equals(this.day)) {
            this.day = day;
            if (tv_day != null) {
                tv_day_value.setText(day);
            }
        }
    }

    /**
     * 骑行里程
     */
    public void setTotalDistance(float mTotalDistance) {
        // The -1 starting value lets the first real total redraw. The total is converted into the
        // current unit before display.
        if (this.mTotalDistance != mTotalDistance) {
            this.mTotalDistance = mTotalDistance;
            tv_distance_value.setText(ScooterUtils.UnitConversion(distanceUnit, this.mTotalDistance) + "");
            tv_distance.setText(getString(R.string.electric_scooter_home_distance, distanceUnit));
        }
    }

    /**
     * 单位更改
     */
    public void setDistanceUnit(String distanceUnit) {
        // Converts the stored total into the new unit instead of waiting for a new reading.
        if (!this.distanceUnit.equals(distanceUnit)) {
            this.distanceUnit = distanceUnit;
            tv_distance_value.setText(mTotalDistance == -1 ? distance : ScooterUtils.UnitConversion(distanceUnit, mTotalDistance) + "");
            tv_distance.setText(getString(R.string.electric_scooter_home_distance, distanceUnit));
        }
    }

    /**
     * error 报警
     *
     * @param error
     */
    public void setErrorView(String error) {
        // An empty error is ignored and the icon keeps its state. The dialog's content is rebuilt
        // on every call, but it pops up only for new text.
        if (!error.isEmpty() && getContext() != null && iv_error != null) {
            if (hintDataDialogFragment == null) {
                hintDataDialogFragment = HintDataDialogFragment.newInstance();
            }
            hintDataDialogFragment
                    .setTitle(getString(R.string.electric_scooter_error), getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed))
                    .setContent(error + getString(R.string.electric_scooter_repair_fault), false)
                    .setOk(getString(R.string.electric_scooter_understood), 0)
                    .setCancel(null, 0);
            //不相同才显示
            if (!textError.equals(error)) {
                hintDataDialogFragment.show(getChildFragmentManager());
                textError = error;
            }
            iv_error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies a config bean over the per-device flags. For a shared key, the cockpit and
     * anti-theft rows keep the hidden state from checkHideShareSwitch.
     */
    public void setSupportFunction(SupportConfigBean bean) {
        if (mDevice != null) {
            iv_light.setVisibility(bean.isSupportHeadLight() ? View.VISIBLE : View.GONE);
            iv_mode.setVisibility(bean.isSupportGear() ? View.VISIBLE : View.GONE);
            boolean supportLock = bean.isSupportLock();
            if (isSmartElectric) {
                lockSliderButton.setVisibility(supportLock ? View.VISIBLE : View.GONE);
            } else {
                iv_lock.setVisibility(supportLock ? View.VISIBLE : View.GONE);
            }
            if (!DeviceRoleHelp.isShareDeviceKey(mDevice)) {
                clCockpit.setVisibility(bean.isSupportCockpit() ? View.VISIBLE : View.GONE);
                clFortify.setVisibility(bean.isSupportFortify() ? View.VISIBLE : View.GONE);
            }
        }
    }


    @Override
    public void onStop() {
        // Saves the last real battery reading; -1 means none arrived since the last reset.
        if (mBattery != -1) {
            SPScooter.getInstance().saveBattery(mBattery);
        }
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result code 20 come from the ride screen opened in OnclickEvent. The event
        // is passed to toRefreshActivity when one is set.
        if (requestCode == 20 && resultCode == 20) {
            if (toRefreshActivity != null) {
                toRefreshActivity.onEvent(20);
            }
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
