/*
 * Main scooter screen: it drives the Bluetooth connection to the current scooter, hosts the
 * device, history and settings tabs, and relays device data into them. Connection attempts run
 * through handler message 2. A successful connection in onServicesDiscovered schedules a timed
 * series of device reads through other handler codes, and SkateboardDevice calls back into the
 * notify methods below to update DeviceFragment. After a handshake, location and weather are
 * fetched and pushed to the scooter. Share invitations come in through ShareViewModel observers,
 * and local broadcasts from other screens can refresh history, force a rescan or detach this
 * activity's BLE callback.
 */
package com.solretro.smartscooter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callatro.businesslib.DeviceBindUtils;
import com.callatro.businesslib.SPScooter;
import com.callatro.businesslib.ScooterSingleHelper;
import com.callatro.businesslib.ScooterUtils;
import com.callatro.businesslib.SkateboardDevice;
import com.callatro.businesslib.SupportConfigBean;
import com.solretro.deviceshare.dialog.BeInvitedDialogFragment;
import com.solretro.deviceshare.service.IDeviceShareService;
import com.solretro.deviceshare.ui.share.ShareViewModel;
import com.solretro.deviceshare.util.ShareDeviceHelper;
import com.solretro.locationlib.AMapLocationUtils;
import com.solretro.modulepermission.permission.CheckLocationPermissionUtils;
import com.solretro.smartscooter.Dialong.TipDialog;
import com.solretro.smartscooter.Fragment.AddDeviceFragment;
import com.solretro.smartscooter.Fragment.BaseFragment;
import com.solretro.smartscooter.Fragment.DeviceFragment;
import com.solretro.smartscooter.Fragment.HistoryFragment;
import com.solretro.smartscooter.Fragment.SettingFragment;
import com.solretro.smartscooter.Fragment.ToRefreshActivity;
import com.solretro.smartscooter.Setting.PwdSetting.ScooterPwdSettingActivity;
import com.solretro.smartscooter.Setting.notification.NotificationConfigHelper;
import com.solretro.smartscooter.Utils.CM01OtaUtil;
import com.solretro.smartscooter.Utils.DeviceRoleHelp;
import com.solretro.smartscooter.Utils.LanguageSingleHelper;
import com.solretro.smartscooter.Utils.OtaUtil;
import com.solretro.smartscooter.Utils.WeatherSingleHelper;
import com.solretro.smartscooter.service.MyNotificationListenerService;
import com.solretro.smartscooter.viewmodel.MessageViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.normevik.bluetoothlib.AILinkBleManager;
import com.normevik.bluetoothlib.bean.BleValueBean;
import com.normevik.bluetoothlib.device.BleDevice;
import com.normevik.bluetoothlib.listener.OnCallbackBle;
import com.normevik.bluetoothlib.utils.BleLog;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.bean.ElectricScooterData;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.httplib.OnHttpListener;
import com.normevik.httplib.OnHttpNewListener;
import com.normevik.httplib.device.Scooter.HttpDeviceShareBean;
import com.normevik.httplib.device.Scooter.ScooterAllDataBean;
import com.normevik.httplib.device.Scooter.ScooterDataBean;
import com.normevik.httplib.device.Scooter.ScooterHttpUtils;
import com.normevik.httplib.weather.WeatherHttpUtils;
import com.normevik.httplib.weather.bean.WeatherForecastNewBean;
import com.normevik.httplib.weather.bean.WeatherNowNewBean;
import com.normevik.modulebase.config.BroadcastConfig;
import com.normevik.modulebase.dialog.HintDataDialog;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.utils.AppStart;
import com.normevik.modulebase.utils.ExitActivityManageUtil;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.LanguageUtils;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;
import com.normevik.modulebase.utils.TimeUtils;
import com.normevik.modulebase.utils.VerificationDeviceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScooterMainActivity extends BaseBleActivity implements ToRefreshActivity, View.OnClickListener, OnCallbackBle, SkateboardDevice.onNotifyData, SkateboardDevice.OnNotifySupport {
    /**
     * True once the device fragment shows the connected state; it decides whether a connect tap
     * disconnects and whether onResume re-reads mileage.
     */
    private boolean isConnect = false;//是否已连接
    /**
     * Set just before a user-requested disconnectAll so onDisConnected shows the "unconnected"
     * state instead of scheduling an automatic reconnect; it is cleared there and at every new
     * scan or connect.
     */
    private boolean isAutoDisConnect = false;//是否主动断开连接
    /**
     * Read from the IS_NEW_ADD extra in onNewIntent; it stays true until checkNewBind marks a
     * smart-electric device as bound.
     */
    private boolean isNewBind;

    /**
     * Armed on each successful connection so the first deviceStatus after it blinks the headlight
     * once (see deviceConnectFirst).
     */
    private boolean showConnectAction = false;
    private boolean bleIsOpen = true;
    /**
     * Counts failed location fixes in a row; reset to zero on any fix with non-zero coordinates.
     */
    int locationCount = 0;
    /**
     * When false, onServicesDiscovered ignores new connections; other screens can toggle it
     * through reFreshConnectOption, and onResume always sets it back to true.
     */
    private boolean isConnectOption = true;

    private BottomNavigationView mBottomNavigationView;
    private DeviceFragment deviceFragment;
    private HistoryFragment historyFragment;
    private AddDeviceFragment addDeviceFragment;
    private SettingFragment settingFragment;
    /**
     * Fragment that is currently shown; showSelectFragment hides it before showing or adding the
     * next one.
     */
    private BaseFragment baseFragment;

    private HintDataDialog bleOpenDialog;
    private String useTime;
    /**
     * This field and forecastDataBean hold whichever weather half (current or forecast) arrived
     * first, until setWeather has both and pushes them.
     */
    private WeatherNowNewBean.DataBean nowDataBean;
    private WeatherForecastNewBean.DataEntity forecastDataBean;
    private WeatherHttpUtils weatherHttpUtils;
    private TipDialog tipDialog;
    private OtaUtil otaUtil;
    private CM01OtaUtil cm01OtaUtil;
    private MessageViewModel messageViewModel;
    private ShareViewModel shareViewModel;

    private static String TAG = ScooterMainActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The super call must stay first. Disabling and then re-enabling the notification listener
        // component is a common way to make the system rebind that listener service; DONT_KILL_APP
        // keeps the process alive while the state changes.
        super.onCreate(savedInstanceState);//必须在最上行
        getIntent();
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, MyNotificationListenerService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this, MyNotificationListenerService.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onServiceSuccess() {
        AILinkBleManager.getInstance().setOnCallbackBle(ScooterMainActivity.this);
        mHandler.removeMessages(2);
        mHandler.sendEmptyMessageDelayed(2, 1000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //先获取值
        isNewBind = intent.getBooleanExtra("IS_NEW_ADD", false);
        if (isNewBind) {
            isConnect = false;
        }
        //移除历史和设置的界面
        if (historyFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(historyFragment)
                    .commitAllowingStateLoss();
            historyFragment = null;
        }
        if (settingFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(settingFragment)
                    .commitAllowingStateLoss();
            settingFragment = null;
        }

        //开始连接
        AILinkBleManager.getInstance().setOnCallbackBle(ScooterMainActivity.this);
        mHandler.removeMessages(2);
        mHandler.sendEmptyMessageDelayed(2, 500);
        getAllDataAndOta();
        //选中默认界面
        mBottomNavigationView.setSelectedItemId(R.id.scooter_menu_device);
        if (deviceFragment != null) {
            deviceFragment.refreshData();
        }
    }

    private void checkNewBind() {
        // Only smart-electric types are marked bound on the device and clear the flag; for other
        // types isNewBind stays true and is checked again on each connection.
        if (isNewBind && mDevice != null) {
            //只有智能滑板车才设置已绑定
            if (DeviceBindUtils.isSmartElectric(mDevice.getType())) {
                SkateboardDevice.getInstance().setHasBindDevice();
                isNewBind = false;
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scooter_main;
    }

    @Override
    protected void findView() {
        // The activity is registered by weak reference, so the exit manager does not keep it alive
        // after it is destroyed.
        ExitActivityManageUtil.getInstance().addActivity(new WeakReference<>(this));
        mBottomNavigationView = findViewById(R.id.bottomNavigationView);
        ScreenUtil.setBlackStateBar(getWindow());
    }

    @Override
    protected void viewAddListen() {
        // Every tap switches fragments and returns true, so the bottom bar always moves its
        // highlight to the tapped item.
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                showSelectFragment(itemId);
                return true;
            }
        });
    }

    @Override
    protected void data() {
        // Order: broadcasts are registered before anything can send them, records are fetched, the
        // device tab is shown, and then share data is requested.
        registerBroadcast();
        getAllDataAndOta();
        showSelectFragment(R.id.scooter_menu_device);
        registerViewModel();
    }

    private void registerViewModel() {
        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // When the share list finishes loading, the first unread invitation (if any) is marked
        // read with read count 1 and offered in a dialog. The red dot is refreshed, and message 22
        // re-syncs share users to the device 500 ms later.
        shareViewModel.deviceListLoadFinish().observe(this, (v) -> {
            HttpDeviceShareBean shareBean = ShareDeviceHelper.INSTANCE.hasNotReadInvitedLink();
            if (shareBean != null) {
                shareBean.setReadNum(1);
                shareViewModel.changeReadStatus(shareBean);
                showBeInvitedDialog(shareBean, false);
            }
            messageViewModel.getShowRedDot().setValue(ShareDeviceHelper.INSTANCE.hasNotReadMessage());
            mHandler.removeMessages(22);
            mHandler.sendEmptyMessageDelayed(22, 500);
        });
        // Accepting an invitation adds the shared device to the local table; checkRefreshUI then
        // adopts it if this screen had no device yet.
        shareViewModel.agreeInvitedData().observe(this, (shareBean) -> {
            ShareDeviceHelper.INSTANCE.addShareDeviceToDeviceTable(this, shareBean);
            checkRefreshUI();
        });
        shareViewModel.scanCodeDeviceData().observe(this, (shareBean) -> {
            if (shareBean != null) {
                showBeInvitedDialog(shareBean, true);
            }

        });
        shareViewModel.getToastMsg().observe(this, (msg) -> MyToast.makeText(this, msg, Toast.LENGTH_SHORT));
        // Starting the request comes last, after all observers are attached, so no result is
        // missed.
        shareViewModel.requestShareDeviceList();
    }

    private void showBeInvitedDialog(HttpDeviceShareBean shareBean, boolean isScan) {
        // The share service is looked up by route; if none is returned, no dialog appears. A true
        // isScan marks a scanned code, so OK accepts by code instead of sending an agree request
        // for a received invitation.
        IDeviceShareService service = (IDeviceShareService) ARouter.getInstance().build("/deviceShare/service").navigation();
        if (service != null) {
            service.init(this);
            service.showBeInvitedDialog(getSupportFragmentManager(), shareBean, new BeInvitedDialogFragment.OnBtnClickListener() {
                @Override
                public void onOk() {
                    if (isScan) {
                        shareViewModel.agreeInvitedByCode(shareBean);
                    } else {
                        shareViewModel.sendAgreeInvited(shareBean);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    private void checkRefreshUI() {
        // This only acts when no device is current. It adopts the first scooter-type device from
        // the database, saves its id in both preference stores, reloads records, shows the device
        // tab and queues a connect after one second. If no scooter is found, nothing changes.
        if (!isExistDevice || mDevice == null) {
            List<Device> devices = DBHelper.getInstance().findAllDevice();
            if (devices != null && devices.size() > 0) {
                for (Device device : devices) {
                    if (VerificationDeviceUtils.isScooterDevice(device.getType())) {
                        mDevice = device;
                        break;
                    }
                }
            }
            if (mDevice != null) {
                isExistDevice = true;
                deviceId = mDevice.getDeviceId();
                mMac = mDevice.getMac();
                SP.getInstance().saveCurrentDeviceId(mDevice.getDeviceId());
                SPScooter.getInstance().setDeviceId(deviceId);
                getAllDataAndOta();
                showSelectFragment(R.id.scooter_menu_device);
                mHandler.removeMessages(2);
                mHandler.sendEmptyMessageDelayed(2, 1000);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the foreground re-allows connections. If already connected, total mileage
        // is re-read after 200 ms and the callback is re-registered, because the remove_callback
        // broadcast can detach it while another screen is on top.
        isConnectOption = true;
        if (isConnect) {
            mHandler.removeMessages(4);
            mHandler.sendEmptyMessageDelayed(4, 200);
            if (AILinkBleManager.getInstance() != null) {
                AILinkBleManager.getInstance().setOnCallbackBle(this);
            }
        }
        messageViewModel.getShowRedDot().setValue(ShareDeviceHelper.INSTANCE.hasNotReadMessage());

    }

    @Override
    protected void onDestroy() {
        if (AILinkBleManager.getInstance() != null) {
            AILinkBleManager.getInstance().removeOnCallbackBle(this);
            // A language switch recreates the activity, so the link is kept and the flag is
            // consumed; any other destroy drops all BLE connections.
            if (LanguageSingleHelper.getInstance().isChangeLanguage()) {
                LanguageSingleHelper.getInstance().setChangeLanguage(false);
            } else {
                AILinkBleManager.getInstance().disconnectAll();
            }
        }
        if (SkateboardDevice.getInstance() != null) {
            // Clears the data listener so the device singleton stops calling into this destroyed
            // activity, then drops the cached per-device data.
            SkateboardDevice.getInstance().setOnNotifyData(null);
            ScooterSingleHelper.getInstance().clearData(mDevice.getDeviceId());
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(scooterBroad);
        unbindServices();
        super.onDestroy();
        System.gc();
    }

    @Override
    protected void uiHandlerMessage(Message msg) {
        // Message codes: 2 starts a connect attempt through initPermissions, 5 fetches location,
        // and the rest send one device command each. Device commands are skipped while
        // SkateboardDevice has no instance.
        if (msg.what == 2) {
            if (isExistDevice) {
                initPermissions();
                if (deviceFragment != null && deviceFragment.isAdded()) {
                    deviceFragment.showTimeOutTip(false);
                }
            }

        } else if (msg.what == 5) {
            getLocation();
        } else if (SkateboardDevice.getInstance() != null) {
            switch (msg.what) {
                case 4:
                    SkateboardDevice.getInstance().getTotalMileage();
                    break;
                case 8:
                    SkateboardDevice.getInstance().readMeterVersion();
                    break;
                case 9:
                    SkateboardDevice.getInstance().readServicePassword();
                    break;
                case 10:
                    // Codes 10 and 11 switch the headlight on and off; deviceConnectFirst pairs
                    // them 500 ms apart.
                    SkateboardDevice.getInstance().setBigLight(1);
                    break;
                case 11:
                    SkateboardDevice.getInstance().setBigLight(0);
                    break;
                case 17:
                    // Asks the device to check the "000000" password; the answer arrives in
                    // onCheckPaw, where code 0 opens the change-password prompt.
                    String bytes = ScooterUtils.getPawHex("000000");
                    SkateboardDevice.getInstance().checkPaw(bytes);
                    break;
                case 19:
                    SkateboardDevice.getInstance().readControllerCodeNo();
                    break;
                case 23:
                    SkateboardDevice.getInstance().getFortifyStatus();
                    break;
                case 22:
                    // Share sync skips devices held by share key and devices without HID support.
                    // The user list always starts with the owner's app user id. An owner also adds
                    // every share user found for this device and sends them as main-device info; a
                    // shared device sends only the owner id as sub-device info.
                    if (!DeviceRoleHelp.isShareDeviceKey(mDevice)) {
                        if (ScooterSingleHelper.getInstance().isSupportHID(mDevice.getDeviceId())) {
                            List<Long> userIds = new ArrayList<>();
                            long mainAdmin = mDevice.getAppUserId();
                            userIds.add(mainAdmin);
                            if (!DeviceRoleHelp.isShareDevice(mDevice)) {

                                List<Long> shareUserOwner = ShareDeviceHelper.INSTANCE.getShareRoleDeviceList(mainAdmin, deviceId);
                                if (shareUserOwner != null) {
                                    userIds.addAll(shareUserOwner);
                                }
                                SkateboardDevice.getInstance().updateMainDeviceShareInfo(userIds);
                            } else {
                                SkateboardDevice.getInstance().updateSubDeviceShareInfo(userIds);
                            }
                        }
                    }
                    break;
                case 24:
                    // Message push is synced only when the notification listener is enabled: the
                    // all-switch preference (1 means on) and the per-app switch bytes are sent.
                    // Otherwise push is sent as off with a zeroed four-byte switch array.
                    if (AppStart.isNotificationStatus(getApplicationContext(), MyNotificationListenerService.class)) {
                        boolean isAllOpen = SPScooter.getInstance().getNotificationAllSwitch() == 1;
                        byte[] appPushByte = NotificationConfigHelper.getAppSubSwitch();
                        SkateboardDevice.getInstance().appSetMessagePush(isAllOpen, appPushByte);
                    } else {
                        SkateboardDevice.getInstance().appSetMessagePush(false, new byte[]{0x00, 0x00, 0x00, 0x00});
                    }
                    break;

            }
        }
    }

    public void getLocation() {
        // Without location permission, it asks for permission and calls itself again from the
        // callback, which checks permission again before locating.
        if (!CheckLocationPermissionUtils.checkPermissionIsOk(this)) {
            new CheckLocationPermissionUtils(this).checkPermissions(isAllOk -> getLocation());
            return;
        }
        AMapLocationUtils.getInstance().getLocation(false, (country, city, district, street, cityCode, address,
                                                            latitude, longitude, accuracy, isFromCache) -> {
            // A fix where latitude or longitude is 0 counts as a failure. On success the city is
            // saved, and cached weather for that city is reused if still valid; otherwise it is
            // fetched.
            if (latitude != 0 && longitude != 0) {
                locationCount = 0;
                SP.getInstance().saveCity(city);
                if (WeatherSingleHelper.getInstance().isUsedCacheData(city)) {
                    L.i(TAG, "使用天气缓存...");
                    setWeather(city,
                            WeatherSingleHelper.getInstance().getNowDataBean(),
                            WeatherSingleHelper.getInstance().getForecastDataBean(),
                            true);

                } else {
                    getWeather(city, latitude, longitude);
                }
                return;
            }

            //定位失败,重试
            locationCount++;
            if (locationCount < 3) {
                mHandler.removeMessages(5);
                mHandler.sendEmptyMessageDelayed(5, 1000);
            }

        });

    }

    private void getWeather(String city, double latitude, double longitude) {
        if (weatherHttpUtils == null) {
            weatherHttpUtils = new WeatherHttpUtils();
        }
        String lang;
        String webLanguage = LanguageUtils.getWebLanguage(SP.getInstance().getLanguageId());
        // Any web language starting with "zh" requests Chinese text; all others request English.
        if (webLanguage.startsWith("zh")) {
            lang = "zh";
        } else {
            lang = "en";
        }
        String location;
        // Locale.US keeps the decimal separator a dot whatever the phone's locale, and coordinates
        // are rounded to two places, e.g. 31.23456 and 121.4737 give "31.23,121.47".
        String lat = String.format(Locale.US, "%.2f", latitude);
        String lon = String.format(Locale.US, "%.2f", longitude);
        location = lat + "," + lon;

        String dateTime = TimeUtils.getTimeDayAll(System.currentTimeMillis(), "-");
        nowDataBean = null;
        forecastDataBean = null;
        // Forecast and current weather are requested in parallel, and each reply calls setWeather
        // with the other half taken from the fields, so the push happens on whichever reply comes
        // second. Only the first forecast day is used.
        weatherHttpUtils.postGetForecastWeatherNew(dateTime, location, lang, new OnHttpListener<WeatherForecastNewBean>() {
            @Override
            public void onSuccess(final WeatherForecastNewBean data) {
                if (data.getData() == null) {
                    BleLog.e("获取天气数据异常");
                    return;
                }
                BleLog.i("postGetForecastWeatherNew data" + data.getData());
                setWeather(city, nowDataBean, data.getData().get(0), false);

            }

            @Override
            public void onFailed(WeatherForecastNewBean data) {
                BleLog.e("获取天气失败");

            }
        });

        weatherHttpUtils.postGetNowWeatherNew(dateTime, location, lang, new OnHttpListener<WeatherNowNewBean>() {
            @Override
            public void onSuccess(WeatherNowNewBean data) {
                if (data.getData() == null) {
                    BleLog.e("获取天气数据异常");
                    return;
                }
                BleLog.i("postGetNowWeatherNew data" + data.getData());
                setWeather(city, data.getData(), forecastDataBean, false);
            }

            @Override
            public void onFailed(WeatherNowNewBean data) {
                BleLog.e("获取天气失败");
            }
        });
    }

    private void setWeather(String city, WeatherNowNewBean.DataBean now, WeatherForecastNewBean.DataEntity forecast, boolean isFromCache) {
        //返回的内容，确保都有值
        if (nowDataBean == null) {
            nowDataBean = now;
        }
        if (forecastDataBean == null) {
            forecastDataBean = forecast;
        }
        if (nowDataBean != null && forecastDataBean != null) {
            // Creation time is converted from milliseconds to whole seconds. Precipitation is
            // parsed as a decimal and truncated, so "1.8" becomes 1. Any non-numeric field throws
            // NumberFormatException out of this callback.
            int updateTime = (int) (now.getCreateTime() / 1000);
            int temp = Integer.parseInt(now.getTemp());
            int tempMax = Integer.parseInt(forecast.getTempMax());
            int tempMin = Integer.parseInt(forecast.getTempMin());
            int weather = WeatherSingleHelper.getWristbandWeatherCode(Integer.parseInt(now.getIcon()));
            int windSpeed = Integer.parseInt(now.getWindSpeed());
            int hum = Integer.parseInt(now.getHumidity());
            int vis = Integer.parseInt(now.getVis());
            int uv = Integer.parseInt(forecast.getUvIndex());
            int precip = (int) Double.parseDouble(now.getPrecip());
            if (SkateboardDevice.getInstance() != null) {
                SkateboardDevice.getInstance().setWeather(city, updateTime, 120,
                        temp, tempMax, tempMin, weather, windSpeed, hum, vis, uv, precip);
            }
            // Only freshly fetched data is cached with the current time and city; cache hits are
            // not re-stored, so cache age keeps counting from the original fetch.
            if (!isFromCache) {
                WeatherSingleHelper.getInstance().seDataBean(now, forecast, System.currentTimeMillis(), city);
            }
            nowDataBean = null;
            forecastDataBean = null;
        }
    }

    @Override
    public void onEvent(int id) {
        // Event 20 reloads history, if that tab has been created.
        if (id == 20) {
            if (historyFragment != null) {
                historyFragment.getData();
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The connect button handles three states: Bluetooth off shows the enable dialog every
        // time; connected disconnects and marks the disconnect as user-initiated; otherwise a
        // connect is queued after 300 ms.
        if (v.getId() == R.id.tv_connect) {
            if (!bleIsOpen) {
                requestOpenBle(false);
            } else {
                if (isConnect) {
                    AILinkBleManager.getInstance().disconnectAll();
                    isAutoDisConnect = true;
                } else {
                    mHandler.removeMessages(2);
                    mHandler.sendEmptyMessageDelayed(2, 300);
                }
            }

        } else if (v.getId() == R.id.tv_time_out) {
            mHandler.removeMessages(2);
            mHandler.sendEmptyMessageDelayed(2, 300);
        }
    }


    @Override
    public void onStartScan() {
        Log.e(TAG, "开始扫描" + mMac);
        // A new scan resets both connection flags and shows the "connecting" state with the
        // power-on hint, so listeners see disconnected while scanning.
        isConnect = false;
        isAutoDisConnect = false;
        if (deviceFragment != null) {
            deviceFragment.setConnectStatus(getString(R.string.electric_scooter_connecting),
                    getString(R.string.electric_scooter_open_power),
                    false,
                    null,
                    R.mipmap.electric_scooter_connecting, true);
            deviceFragment.isConnectView(false);
            deviceFragment.showTimeOutTip(false);
        }
        sendBroadConnectStatus();
    }

    @Override
    public void onServicesDiscovered(String mac) {
        L.i(TAG, "连接成功:" + mac);
        // Only the current device's MAC counts, and only while connections are allowed.
        // SkateboardDevice is bound to the new BLE device before any command is sent, and the
        // support check runs before the staggered reads.
        if (mac.equals(mMac) && AILinkBleManager.getInstance() != null && isConnectOption) {
            SkateboardDevice.init(AILinkBleManager.getInstance().getBleDevice(mac));
            SkateboardDevice.getInstance().setConnect(true);
            SkateboardDevice.getInstance().setOnNotifyData(this);
            SkateboardDevice.getInstance().setOnNotifySupport(this);
            checkNewBind();
            showConnectAction = true;
            SkateboardDevice.getInstance().checkDeviceSupport();
            boolean isSmartElectric = SkateboardDevice.getInstance().isSmartElectric();
            // The password check is sent at once only for devices that are not smart-electric.
            if (!isSmartElectric) {
                mHandler.sendEmptyMessage(17);
            }
            SkateboardDevice.getInstance().setPhoneIsAndroid();
            // Reads are spread out in time: meter version at 200 ms, mileage at 300, controller
            // code at 800, service password at 1000, fortify status at 1100, push settings at 1500
            // (owners of smart-electric devices only), and share info at 2500 ms.
            mHandler.sendEmptyMessageDelayed(8, 200);
            mHandler.sendEmptyMessageDelayed(4, 300);
            mHandler.sendEmptyMessageDelayed(19, 800);
            mHandler.sendEmptyMessageDelayed(9, 1000);
            mHandler.sendEmptyMessageDelayed(23, 1100);
            if (isSmartElectric && !DeviceRoleHelp.isShareDevice(mDevice)) {
                //同步新消息提醒开关
                mHandler.sendEmptyMessageDelayed(24, 1500);
            }
            mHandler.removeMessages(22);
            mHandler.sendEmptyMessageDelayed(22, 2500);
            if (deviceFragment != null && deviceFragment.isAdded()) {
                deviceFragment.setConnectStatus(getString(R.string.electric_scooter_connected),
                        getString(R.string.electric_scooter_click_disconnect),
                        true,
                        getString(R.string.electric_scooter_disconnect),
                        R.mipmap.electric_scooter_connected,
                        false);
                // isConnect is only set while the device fragment is attached; otherwise it stays
                // false and the broadcast reports disconnected.
                isConnect = true;
                deviceFragment.isConnectView(true);
                deviceFragment.showTimeOutTip(false);
            }
            sendBroadConnectStatus();
            // If the OTA flag is set in preferences, an OTA screen is told by local broadcast that
            // services are ready.
            if (SPScooter.getInstance().isOta()) {
                //进入ota初始化
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("OTA_DISCOVERED"));
            }
        }
    }

    @Override
    public void onScanning(BleValueBean bleValueBean) {
        // Every scan result is checked against the current MAC. A match with no existing link
        // starts a connection; if a link already exists, any scan result just refreshes the
        // connected UI and broadcast.
        BleDevice bleDevice = AILinkBleManager.getInstance().getBleDevice(mMac);
        //判断当前是否有连接,如果没连接则执行连接
        if (bleValueBean.getMac().equals(mMac) && bleDevice == null) {
            connectBle(bleValueBean);
        } else if (bleDevice != null) {
            if (deviceFragment != null) {
                deviceFragment.setConnectStatus(getString(R.string.electric_scooter_connected),
                        getString(R.string.electric_scooter_click_disconnect),
                        true,
                        getString(R.string.electric_scooter_disconnect),
                        R.mipmap.electric_scooter_connected,
                        false);
                isConnect = true;
                deviceFragment.isConnectView(true);
                deviceFragment.showTimeOutTip(false);
            }
            sendBroadConnectStatus();
        }
    }

    @Override
    public void onScanErr(long i) {

    }

    @Override
    public void onServiceErr() {

    }

    @Override
    public void unbindServices() {

    }

    @Override
    public void onDisConnected(String mac, int code) {
        L.iw(TAG, "连接断开:" + mac + "  code:" + code);
        // Disconnects of other devices are ignored. Code -1 marks a scan-and-reconnect timeout:
        // the retry UI and timeout tip are shown and no reconnect is queued.
        if (mac.equals(mMac)) {
            if (SkateboardDevice.getInstance() != null) {
                SkateboardDevice.getInstance().setConnect(false);
            }
            if (code == -1) {
                //扫描重连超时,告诉UI
                if (deviceFragment != null) {
                    deviceFragment.setConnectStatus(getString(R.string.electric_scooter_connect_timeout),
                            getString(R.string.electric_scooter_click_retry),
                            true,
                            getString(R.string.electric_scooter_reconnect),
                            R.mipmap.electric_scooter_disconnect,
                            false);
                    deviceFragment.isConnectView(false);
                    deviceFragment.showTimeOutTip(true);
                }

            } else {
                // For any other code, all links are dropped. An unexpected drop shows "connecting"
                // and queues a reconnect after one second; a user-requested drop shows the
                // reconnect button and consumes the isAutoDisConnect flag.
                AILinkBleManager.getInstance().disconnectAll();
                //断开连接,更新UI
                if (!isAutoDisConnect) {
                    isConnect = false;
                    mHandler.removeMessages(2);
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                    if (deviceFragment != null) {
                        deviceFragment.setConnectStatus(getString(R.string.electric_scooter_connecting),
                                getString(R.string.electric_scooter_open_power),
                                false,
                                null,
                                R.mipmap.electric_scooter_connecting,
                                true);
                        deviceFragment.isConnectView(false);
                    }
                } else {
                    isAutoDisConnect = false;
                    isConnect = false;
                    if (deviceFragment != null) {
                        deviceFragment.setConnectStatus(getString(R.string.electric_scooter_unconnect),
                                getString(R.string.electric_scooter_click_reconnect),
                                true,
                                getString(R.string.electric_scooter_reconnect),
                                R.mipmap.electric_scooter_disconnect,
                                false);
                        deviceFragment.isConnectView(false);
                    }
                }
                sendBroadConnectStatus();
            }
        }
    }

    @Override
    public void onScanTimeOut() {
        // When scanning times out for a known device, it connects directly using the stored MAC,
        // type, vid and pid, and shows the timeout tip.
        if (isExistDevice) {
            //扫描超时,尝试直接连接
            L.iw(TAG, "扫描超时,尝试直接连接:" + mMac);
            isConnect = false;
            connectBle(new BleValueBean(mDevice.getMac(), mDevice.getType(), mDevice.getVid(), mDevice.getPid()));
            sendBroadConnectStatus();

            if (deviceFragment != null) {
                deviceFragment.showTimeOutTip(true);
            }
        }

    }

    @Override
    public void bleClose() {
        L.iw(TAG, "蓝牙未开启");
        // The callback may arrive off the main thread, so flag and UI changes are posted to it.
        // requestOpenBle(true) shows the enable dialog only the first time it is created.
        ScooterMainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bleIsOpen = false;
                isConnect = false;
                if (deviceFragment != null) {
                    deviceFragment.setConnectStatus(getString(R.string.electric_scooter_connect_fail),
                            getString(R.string.electric_scooter_no_blue_click),
                            true, getString(com.normevik.modulebase.R.string.click_to_open_bluetooth_bt),
                            R.mipmap.electric_scooter_ble_off,
                            false);
                    deviceFragment.isConnectView(isConnect);
                }
                requestOpenBle(true);
            }
        });

    }

    @Override
    public void bleOpen() {
        // When Bluetooth turns on, the prompt is closed and the permission-gated connect path
        // starts again.
        if (bleOpenDialog != null) {
            bleOpenDialog.dismiss();
        }
        bleIsOpen = true;
        initPermissions();
    }

    @Override
    protected void onPermissionsOk() {
        // This needs both a MAC and a device; it does nothing when already connected.
        if (TextUtils.isEmpty(mMac) || mDevice == null) {
            return;
        }
        L.i(TAG, "权限正常,开始连接设备:" + mMac);
        if (!isConnect) {
            if (bleIsOpen()) {
                bleIsOpen = true;
                isConnect = false;
                isAutoDisConnect = false;
                if (mDevice != null) {
                    // If the BLE manager already holds a link to this MAC, it is reused by running
                    // the services-discovered setup directly instead of reconnecting.
                    BleDevice bleDevice = AILinkBleManager.getInstance().getBleDevice(mDevice.getMac());
                    if (bleDevice != null) {
                        L.i(TAG, "设备已连接， 不重连:" + mMac);
                        onServicesDiscovered(mDevice.getMac());
                        return;
                    }
                    connectBle(new BleValueBean(mDevice.getMac(), mDevice.getType(), mDevice.getVid(), mDevice.getPid()));
                    if (deviceFragment != null && deviceFragment.isAdded()) {
                        deviceFragment.setConnectStatus(getString(R.string.electric_scooter_connecting),
                                getString(R.string.electric_scooter_open_power),
                                false,
                                null,
                                R.mipmap.electric_scooter_connecting,
                                true);
                        deviceFragment.isConnectView(false);
                    }
                }

                sendBroadConnectStatus();
            } else {
                // With Bluetooth off, only the failure state is shown here; the enable dialog
                // waits for a tap or for bleClose.
                bleIsOpen = false;
                if (deviceFragment != null) {
                    deviceFragment.setConnectStatus(getString(R.string.electric_scooter_connect_fail),
                            getString(R.string.electric_scooter_no_blue_click),
                            true, getString(com.normevik.modulebase.R.string.click_to_open_bluetooth_bt),
                            R.mipmap.electric_scooter_ble_off,
                            false);
                }
                sendBroadConnectStatus();
            }
        }

    }

    @Override
    public void onHandshake(boolean isFinish) {
        // A failed handshake stops scanning, drops all links and retries after one second. Success
        // syncs time zone and time, then starts location at 1100 ms, which leads to the weather
        // push.
        if (!isFinish) {
            L.iw(TAG, "握手失败");
            stopScanBle();
            AILinkBleManager.getInstance().disconnectAll();
            mHandler.removeMessages(2);
            mHandler.sendEmptyMessageDelayed(2, 1000);
        } else {
            SkateboardDevice.getInstance().syncTimeArea();
            SkateboardDevice.getInstance().syncTime();
            mHandler.removeMessages(5);
            mHandler.sendEmptyMessageDelayed(5, 1100);
        }
    }

    @Override
    public void deviceStatus(float speed, int battery, int unitType, int gear, int mileage, int ridingState, int lightStatus,
                             int startSpeedMode1, int startSpeedMode2) {
        // The first status report after a connection blinks the headlight.
        deviceConnectFirst(lightStatus);

        if (deviceFragment != null && deviceFragment.isAdded()) {
            // Light, gear and lock views update only when the saved support config for this device
            // lists them; speed, battery, unit and start-speed modes always update.
            if (ScooterSingleHelper.getInstance().isSupportLight(mDevice.getDeviceId())) {
                deviceFragment.setBigLightImage(lightStatus);
            }
            if (ScooterSingleHelper.getInstance().isSupportGearMode(mDevice.getDeviceId())) {
                deviceFragment.setSpeedGears(gear);
            }
            deviceFragment.setSpeed50(speed);
            if (ScooterSingleHelper.getInstance().isSupportLock(mDevice.getDeviceId())) {
                deviceFragment.setLock(ridingState);
            }
            deviceFragment.setBattery(battery);
            deviceFragment.setDistanceUnit(ScooterUtils.getUnitStr(unitType));
            deviceFragment.setSupportGear(startSpeedMode1, startSpeedMode2);
        }
    }

    @Override
    public void onMeterVersion(String meterVersion) {
        L.i("查询仪表固件版本:" + meterVersion);
        // The version is saved before the check, because OtaUtil is created once with the device
        // current at that time and then only asked to request versions.
        SPScooter.getInstance().saveCurrentMeterVersion(meterVersion);
        if (otaUtil == null) {
            otaUtil = new OtaUtil(this, mDevice);
        }
        otaUtil.requestMeterVersion(mDevice);
    }

    @Override
    public void onControllerVersion(String controllerVersion) {
        SPScooter.getInstance().saveControllerVersion(controllerVersion);
        if (otaUtil == null) {
            otaUtil = new OtaUtil(this, mDevice);
        }
        otaUtil.requestControlVersion(mDevice);
    }

    @Override
    public void onError(int bleError, int speedError, int brakeError, int motorError, int mosError, int controllerError, int batteryError) {
        // Each flag equal to 1 adds one indented, localized line; the battery line ends with an
        // extra blank line. With no faults set, an empty string is passed, e.g. only brake and
        // motor set gives two lines.
        StringBuffer stringBuffer = new StringBuffer();
        //根据传值进行赋值
        if (bleError == 1) {
            stringBuffer.append("  " + getString(R.string.electric_scooter_communication_fault) + "\n");
        }
        if (speedError == 1) {
            stringBuffer.append("  " + getString(R.string.electric_scooter_accelerator_fault) + "\n");
        }
        if (brakeError == 1) {
            stringBuffer.append("  " + getString(R.string.electric_scooter_brake_fault) + "\n");
        }
        if (motorError == 1) {
            stringBuffer.append("  " + getString(R.string.electric_scooter_motor_fault) + "\n");
        }
        if (mosError == 1) {
            stringBuffer.append("  " + getString(R.string.electric_scooter_mos_fault) + "\n");
        }
        if (controllerError == 1) {
            stringBuffer.append("  " + getString(R.string.electric_scooter_controller_fault) + "\n");
        }
        if (batteryError == 1) {
            stringBuffer.append("  " + getString(R.string.electric_scooter_battery_fault) + "\n\n");
        }
        if (deviceFragment != null) {
            deviceFragment.setErrorView(stringBuffer.toString());
        }
    }

    @Override
    public void onAfterPassword(String password) {
        L.i(TAG, "售后密码已更新");
        SPScooter.getInstance().saveAfterPassword(password);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 closes this screen when cancelled. Request 201 passes a non-empty scan
        // result to the share check, whose result reaches the scanCodeDeviceData observer. Request
        // 202 with OK re-checks for a newly added device.
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }

        } else if (requestCode == 201) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String code = data.getStringExtra("SCAN_RESULT");
                if (!TextUtils.isEmpty(code)) {
                    shareViewModel.checkScanCode(code);
                }
            }

        } else if (requestCode == 202) {
            if (resultCode == Activity.RESULT_OK) {
                checkRefreshUI();
            }

        }
    }


    @Override
    public void onTotalDistance(float totalDistance) {
        if (deviceFragment != null) {
            deviceFragment.setTotalDistance(totalDistance);
        }
    }

    @Override
    public void onLock(int status) {
        // Only status 1 is treated as a wrong password; other values are ignored.
        if (status == 1) {
            //密码错误
            MyToast.makeText(this, R.string.electric_scooter_wrong_pwd, Toast.LENGTH_SHORT);
            if (deviceFragment != null) {
                deviceFragment.passwordError();
            }

        }

    }

    @Override
    public void onSmartElectricLock(boolean lock) {
        if (deviceFragment != null) {
            deviceFragment.setSlideLock(lock);
        }
    }

    @Override
    public void onCheckPaw(int code) {
        if (code == 0) {
            //6个0, 需要提示
            showSixZeroDialog();
        }
    }

    @Override
    public void onFontAndPicVersion(long font, long pic) {
        // Both versions are narrowed from long to int before saving. The OTA helper is created
        // once, rooted in the MoreGo folder under app external files; getExternalFilesDir can
        // return null, in which case the path text starts with "null".
        SPScooter.getInstance().saveCurrentFontVersion((int) font);
        SPScooter.getInstance().saveCurrentPictureVersion((int) pic);
        if (cm01OtaUtil == null) {
            cm01OtaUtil = new CM01OtaUtil(this.getExternalFilesDir(null) + "/MoreGo");
        }
        cm01OtaUtil.requestHeaderVersion();
    }

    @Override
    public void onDeviceSupportInfo(SupportConfigBean supportConfigBean) {
        //将指令支持情况保存到内存
        ScooterSingleHelper.getInstance().setSupportConfig(mDevice.getDeviceId(), supportConfigBean);
        if (deviceFragment != null) {
            deviceFragment.setSupportFunction(supportConfigBean);
        }

    }

    @Override
    public void onFortifySwitch(boolean isOpen) {
        if (deviceFragment != null) {
            deviceFragment.updateFortifyStatus(isOpen);
        }
    }

    /**
     * 首次连接时切换一次车灯再恢复
     *
     * @param lightStatus //车灯状态1：开车灯0：关车灯
     */
    private void deviceConnectFirst(int lightStatus) {
        // The flag is consumed on first use. A light that is off is switched on and back off 500
        // ms later; a light that is on is switched off and back on, so it ends as it started.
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

    /**
     * 弹出6个0的提示框
     */
    private void showSixZeroDialog() {
        // The dialog and its listener are built once and reused. OK opens password settings with
        // showfindpaw false. show is wrapped because adding a fragment after state was saved
        // throws.
        if (tipDialog == null) {
            tipDialog = new TipDialog();
            tipDialog.setOnDialogListener(new TipDialog.OnDialogListener() {
                @Override
                public void onOk() {
                    //跳转修改密码界面
                    Intent intent = new Intent(ScooterMainActivity.this, ScooterPwdSettingActivity.class);
                    intent.putExtra("showfindpaw", false);
                    startActivityForResult(intent, 21);
                }

            });
        }

        try {
            tipDialog.show(getSupportFragmentManager(), "ScooterMainActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showSelectFragment(int itemId) {
        if (baseFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(baseFragment)
                    .commitAllowingStateLoss();
        }
        // The device tab reuses a single DeviceFragment but refreshes its device and use time each
        // time. Use time is now minus the device's creation time, parsed as a long and converted
        // to days by long2Day. Without a device, a new AddDeviceFragment is created on every
        // selection.
        if (itemId == R.id.scooter_menu_device) {
            if (isExistDevice) {
                if (deviceFragment == null) {
                    deviceFragment = new DeviceFragment();
                    deviceFragment.setActivityOnClickListener(this);
                    deviceFragment.setToRefreshActivity(this);
                }
                deviceFragment.setDevice(mDevice);
                //使用天数
                useTime = TimeUtils.long2Day(System.currentTimeMillis() - Long.parseLong(mDevice.getCreateTime()));
                deviceFragment.setUseTime(useTime);
                baseFragment = deviceFragment;
            } else {
                addDeviceFragment = new AddDeviceFragment();
                baseFragment = addDeviceFragment;
            }
        } else if (itemId == R.id.scooter_menu_history) {
            if (historyFragment == null) {
                historyFragment = HistoryFragment.newInstance(deviceId);
                historyFragment.setToRefreshActivity(this);
            }
            baseFragment = historyFragment;
        } else if (itemId == R.id.scooter_menu_setting) {
            if (settingFragment == null) {
                settingFragment = new SettingFragment();
            }
            // Settings gets the connection state only at the moment its tab is selected.
            settingFragment.setConnect(isConnect);
            baseFragment = settingFragment;
        }
        // An unknown item id leaves baseFragment as it was, so the previously hidden fragment is
        // shown again; with nothing selected yet it would be null.
        if (baseFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .show(baseFragment)
                    .commitAllowingStateLoss();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl, baseFragment)
                    .commitAllowingStateLoss();
        }
    }

    private BroadcastReceiver scooterBroad = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions: reload history, jump to the history tab, close this screen after a factory
            // reset, drop links and rescan after 500 ms, or detach this activity as BLE callback.
            if (intent.getAction().equals("zalvotia.net.modulescooter.updatahistory")) {
                if (historyFragment != null) {
                    historyFragment.getData();
                }
            } else if (intent.getAction().equals("zalvotia.net.modulescooter.showhistory")) {
                if (mBottomNavigationView != null) {
                    mBottomNavigationView.setSelectedItemId(R.id.scooter_menu_history);
                }
            } else if (intent.getAction().equals("zalvotia.net.modulescooter.RESETFFACTORY")) {
                finish();
            } else if (intent.getAction().equals("zalvotia.net.modulescooter.rescan")) {
                AILinkBleManager.getInstance().disconnectAll();
                stopScanBle();
                mHandler.removeMessages(2);
                mHandler.sendEmptyMessageDelayed(2, 500);
            } else if (intent.getAction().equals("zalvotia.net.modulescooter.remove_callback")) {
                Log.i(TAG, "remove callback");
                AILinkBleManager.getInstance().removeOnCallbackBle(ScooterMainActivity.this);
            }

        }
    };

    private void registerBroadcast() {
        // The receiver is registered locally here and removed in onDestroy.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("zalvotia.net.modulescooter.updatahistory");
        intentFilter.addAction("zalvotia.net.modulescooter.showhistory");
        intentFilter.addAction("zalvotia.net.modulescooter.RESETFFACTORY");
        intentFilter.addAction("zalvotia.net.modulescooter.rescan");
        intentFilter.addAction("zalvotia.net.modulescooter.remove_callback");
        LocalBroadcastManager.getInstance(this).registerReceiver(scooterBroad, intentFilter);
    }

    /**
     * 显示对话框
     *
     * @param isClose 是否是关闭蓝牙
     */
    private void requestOpenBle(boolean isClose) {
        // The dialog is created and shown only on the first call. Later calls re-show it only when
        // isClose is false, so a user tap always brings it back but repeated Bluetooth-off events
        // do not.
        if (bleOpenDialog == null) {
            bleOpenDialog = new HintDataDialog(ScooterMainActivity.this, null, getResources().getString(com.normevik.modulebase.R.string.bluetooth_off_tips_txt), true,
                    getResources().getString(com.normevik.modulebase.R.string.cancel_bt), getResources().getString(com.normevik.modulebase.R.string.turn_on_bt_txt),
                    new HintDataDialog.DialogListener() {

                        @Override
                        public void tvSucceedListener(View v) {
                            //点击确定按钮触发
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivity(intent);
                        }

                        @Override
                        public void tvCancelListener(View v) {
                            //点击取消按钮触发

                        }
                    }, getResources().getColor(com.normevik.modulebase.R.color.lightGrayTextColor), getResources().getColor(com.normevik.modulebase.R.color.public_white));
            bleOpenDialog.setBottom(true);
            bleOpenDialog.show();
        }
        if (!isClose) {
            bleOpenDialog.show();
        }
    }

    private void getAllDataAndOta() {
        // Only riding records are fetched here. The server gets the id of the single newest local
        // record as the starting point, or 0 when there is not exactly one record or its id is -1.
        if (!isExistDevice) {
            return;
        }
        final List<ElectricScooterData> electricScooterDatas = DBHelper.getDbElectricScooterHelper().getElectricScooterNewData(mDevice.getDeviceId());
        long id = 0;
        if (electricScooterDatas != null && electricScooterDatas.size() == 1 && electricScooterDatas.get(0).getId() != -1) {
            id = electricScooterDatas.get(0).getId();
        }

        final long user_id = SP.getInstance().getAppUserId();
        ScooterHttpUtils.getInstance().getScooterData(user_id, SP.getInstance().getToken(), mDevice.getDeviceId(), id,
                new OnHttpNewListener() {
                    @Override
                    public <T> void onSuccess(T response) {
                        ScooterAllDataBean data = (ScooterAllDataBean) response;
                        if (data == null) {
                            return;
                        }
                        // Each returned record is copied into a local entity, tagged with the
                        // current app user id and added to the database one by one.
                        if (data.getData() != null && data.getData().getContent() != null) {
                            electricScooterDatas.clear();
                            for (ScooterDataBean scooteData : data.getData().getContent()) {
                                ElectricScooterData electricScooterData = new ElectricScooterData();
                                electricScooterData.setCreateTime(scooteData.getCreateTime());
                                electricScooterData.setDeviceId(scooteData.getDeviceId());
                                electricScooterData.setId(scooteData.getId());
                                electricScooterData.setRidingTime(scooteData.getRidingTime());
                                electricScooterData.setMaxSpeed(scooteData.getMaxSpeed());
                                electricScooterData.setAvgSpeed(scooteData.getAvgSpeed());
                                electricScooterData.setTimeAllDate(TimeUtils.getTimeDayAll(scooteData.getCreateTime()));
                                electricScooterData.setTrackPointsName(scooteData.getTrackPointsName());
                                electricScooterData.setDistanceUnit(scooteData.getDistanceUnit());
                                electricScooterData.setDistance(scooteData.getDistance());
                                electricScooterData.setTrackPoint(scooteData.getTrackPoint());
                                electricScooterData.setTrackType(scooteData.getTrackType());
                                electricScooterData.setAppUserId(user_id);
                                DBHelper.getDbElectricScooterHelper().add(electricScooterData);
                            }
                            DBHelper.getDbElectricScooterHelper().add(electricScooterDatas);
                        }
                    }

                    @Override
                    public <T> void onFailed(T data) {
                    }
                });
    }

    /**
     * False makes onServicesDiscovered ignore connections until onResume sets it back to true.
     */
    public void reFreshConnectOption(boolean connectOption) {
        isConnectOption = connectOption;
    }

    private void sendBroadConnectStatus() {
        // Broadcasts the current isConnect value under the same key as the action name, with the
        // id of the device it is about.
        Intent intent = new Intent(BroadcastConfig.DEVICE_CONNECT_STATUS);
        intent.putExtra(BroadcastConfig.DEVICE_CONNECT_STATUS, isConnect);
        intent.putExtra("device_id", deviceId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private boolean bleIsOpen() {
        // Reports whether the default adapter is enabled at this moment.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter.isEnabled();
    }
}
