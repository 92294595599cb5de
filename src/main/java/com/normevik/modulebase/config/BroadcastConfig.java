package com.normevik.modulebase.config;

/**
 * Names the action strings for app-wide broadcasts and the extra keys sent with them, plus three
 * int refresh modes.
 */
public class BroadcastConfig {

    public static String APP_LOGIN ="APP_LOGIN";
    public static String APP_LOGIN_OUT ="APP_LOGIN_OUT";
    public static String APP_FRONT_DESK ="APP_FRONT_DESK";
    public static String APP_FRONT_DESK_DATA ="APP_FRONT_DESK_DATA";
    public static String REFRESH_DEVICE_LIST ="REFRESH_DEVICE_LIST";
    public static String REFRESH_DEVICE_DATA ="REFRESH_DEVICE_DATA";
    public static String REFRESH_WATCH_DATA ="REFRESH_WATCH_DATA";
    public static String REFRESH_FAMILY_LIST ="REFRESH_FAMILY_LIST";
    public static String APP_LANGUAGE_SWITCH ="APP_LANGUAGE_SWITCH";

    public static String HANDLE_FUTURE_DATA ="HANDLE_FUTURE_DATA";
    public static String REFRESH_DEVICE_KEY ="REFRESH_DEVICE_KEY";
    public static String REFRESH_DEVICE_VERSION ="REFRESH_DEVICE_VERSION";
    public static String EXTRA_DEVICE_VERSION ="EXTRA_DEVICE_VERSION";
    /**
     * Pairs with EXTRA_RECYCLING_RECORD_TIMESTAMP. Unlike the other actions, its string is in
     * dotted form.
     */
    public static String BROAD_RECYCLING_RECORD_CHANGED="com.solretro.recycling.record.changed";
    public static String EXTRA_RECYCLING_RECORD_TIMESTAMP="recycling_record_timestamp";

    public static final String ADD_DEVICE_BROADCAST = "add_device_broadcast";
    public static final String ADD_DEVICE_BROADCAST_STATUS= "add_device_broadcast_status";
    /**
     * Holds different text from ActivityConfig.DEVICE_CONNECT_STATUS.
     */
    public static  String DEVICE_CONNECT_STATUS = "zalvotia.net.modulescooter.connect_status";
    public static  String TURN_UP_PHONE = "TURN_UP_PHONE";

    public static  String FRIEND_REFRESH = "FRIEND_REFRESH";

    /**
     * 不刷新列表数据--防止列表错位
     */
    public static int DO_NOT_REFRESH = -1;
    /**
     * 懒加载刷新
     */
    public static int LAZY_LOADING_REFRESH ;
    /**
     * 选中后立马刷新
     */
    public static int REFRESH_NOW = 1;


}
