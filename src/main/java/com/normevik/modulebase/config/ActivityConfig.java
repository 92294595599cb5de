/*
 * Holds shared string constants: path strings in "/group/Name" form that name screens across
 * modules, and key names for values passed between them, such as device, family, sub-user, Wi-Fi,
 * room and time fields. Only constants live here, and the class is final.
 */
package com.normevik.modulebase.config;

public final class ActivityConfig {

    /**
     * Entries in this block use the /app prefix, while HintExitUserActivity uses /modulebase. A
     * path must be written exactly as given here to match.
     */
    public static final String SelectLoginRegisteredActivity = "/app/SelectLoginRegisteredActivity";
    public static final String WebViewActivity = "/app/WebViewActivity";
    public static final String ConnectDeviceActivity = "/app/ConnectDeviceActivity";
    public static final String MainActivity = "/app/MainActivity";
    public static final String BabyUserDataActivity = "/app/BabyUserDataActivity";
    public static final String ProblemAndSuggestActivity = "/app/ProblemAndSuggestActivity";
    public static final String AddFamilyPeopleActivity = "/app/AddFamilyPeopleActivity";
    public static final String PATH_ADD_DEVICE = "/app/AddDeviceActivity";
    public static final String BindDeviceOkActivity = "/app/BindDeviceOkActivity";
    public static final String BodyFatUserDataActivity = "/app/BodyFatUserDataActivity";
    public static final String HintExitUserActivity = "/modulebase/HintExitUserActivity";

    /**
     * 推送
     */
    public static final String AiliPush = "alipush";

    public static final String CodeTableTrackDetailActivity = "/codeTable/CodeTableTrackDetailActivity";
    /**
     * 运动
     */
    public static final String routePlanningActivity = "/navigation/RoutePlanningActivity";
    public static final String rideRecordDetailActivity = "/navigation/RideRecordDetailActivity";
    /**
     * Unlike the other paths, the last segment here starts in lower case. Strings compare
     * case-sensitively, so it must be used exactly as written.
     */
    public static final String codeTableRoutePlanningActivity="/navigation/codeTableRoutePlanningActivity";

    public static final String WhoseSphyListActivity = "/sphygmometer/WhoseSphyListActivity";
    public static final String SphyMainActivity = "/sphygmometer/SphyMainActivity";

    public static final String UnitSetActivity = "/modulebabyscale/UnitSetActivity";
    public static final String BabyRecordDataActivity = "/modulebabyscale/BabyRecordDataActivity";

    /**
     * 电动滑板车
     */
    public static final String scooterDetailDataActivity = "/smartscooter/ScooterDetailDataActivity";


    public static final String SHOW_MAIN_FRAGMENT = "show_main_fragment";
    /**
     * 跳转启动连接界面
     */
    public static final int TOCONFIGWIFI = 0x01;
    /**
     * Device information
     */
    public static final String DEVICE_INFO = "device_info";

    /**
     * Key styles are mixed (deviceMac, device_name, DEVICE_CONNECT_STATUS). Sender and receiver
     * must share the exact string, not a style.
     */
    public static final String DEVICE_MAC = "deviceMac";
    public static final String DEVICE_NAME = "device_name";
    public static final String DEVICE_TYPE = "deviceType";
    public static final String DEVICE_VERSION = "device_version";
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_SN = "device_sn";
    
    /**
     * Family information
     */
    public static final String HOME_NAME = "homeName";
    public static final String HOME_ID = "homeId";
    public static final String APP_USER_ID = "appUserId";

    /**
     * The string repeats the constant name. BroadcastConfig.DEVICE_CONNECT_STATUS holds different
     * text, so the two are not interchangeable.
     */
    public static final String DEVICE_CONNECT_STATUS = "DEVICE_CONNECT_STATUS";

    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String JS_CODE = "jsCode";

    public static final String SHARE_ID = "shareId";
    public static final String SUB_USER_ID = "subUserId";
    public static final String SUB_USER_NAME = "subUserName";
    public static final String SUB_USER_URL = "subUserUrl";

    public static final String WIFI_NAME = "wifiname";
    /**
     * Only the key name is defined here. The value carried under it comes from the caller.
     */
    public static final String WIFI_PAW = "wifipassword";

    public static final String DEVICESTR = "devicestr";
    public static final String DEVICE_PID = "devicePid";
    public static final String DEVICE_VID = "deviceVid";
    public static final String RECORDID = "recordid";
    public static final String KEY_STR = "keyStr";
    public static final String RANDOM_STR = "randomStr";
    public static final String TOOTHBRUSHID = "TOOTHBRUSHID";

    public static final String START_TIME = "startTime";
    public static final String STOP_TIME = "stopTime";

    /**
     * 根据所有设备的单位设置跳转
     */
    public static final String DEVICE_UNIT_ALL = "deviceUnitAll";

    public static final String ROOM_ID = "roomId";
    public static final String ROOM_NAME = "roomName";

    public static final String IS_NEW_ADD = "IS_NEW_ADD";

    /**
     * The names and strings differ here: DEVICE_IconUrl holds "IconUrl" and DEVICE_URL holds
     * "BingIconUrl".
     */
    public static final String DEVICE_IconUrl = "IconUrl";
    public static final String DEVICE_URL = "BingIconUrl";
    public static final String MAX_HEART_RATE = "MAX_HEART_RATE";
    /**
     * 设备分享
     */
    public static final String DEVICE_SHARE_MAIN_ACTIVITY = "/deviceShare/main";
    public static final String DEVICE_SHARE_SCAN = "/deviceShare/scan";
    public static final String DEVICE_SHARE_ACCOUNT = "/deviceShare/account";
    public static final String DEVICE_SHARE_SERVICE = "/deviceShare/service";
    public static final String DEVICE_SHARE_DEVICE_MANAGEMENT = "/deviceShare/deviceManagement";
    public static final String DEVICE_SHARE_SCAN_CODE = "/deviceShare/scanCode";

    public static final String DEVICE_SHARE_MESSAGE_CENTER = "/deviceShare/messageCenter";

    /**
     * 电子车锁
     */
    public static final String DEVICE_SETTING_ADD_KEY = "/deviceShare/addKey";
    public static final String DEVICE_SETTING_LOCK_CAR = "/deviceShare/autoLockCar";
    public static final String DEVICE_SETTING_BLE_DISTANCE_CALIBRATION = "/deviceShare/distanceCalibration";
    public static final String DEVICE_SETTING_SECURITY = "/deviceShare/securitySetting";

    //铃声-试听音效
    public static final String EXTRA_SOUND_ID = "EXTRA_SOUND_ID";
    public static final String EXTRA_IS_BIND_TO_SET = "EXTRA_IS_BIND_TO_SET";
    public static final String EXTRA_RECORD_FUTURE_TIME_LIST="EXTRA_RECORD_FUTURE_TIME_LIST";
    public static final String EXTRA_RECORD_TIMESTAMP="EXTRA_RECORD_TIMESTAMP";


}
