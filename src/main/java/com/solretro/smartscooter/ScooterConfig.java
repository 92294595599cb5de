/*
 * Shared constants for the scooter module: action strings, integer codes, version values and
 * string keys, plus one mutable flag.
 */
package com.solretro.smartscooter;

public class ScooterConfig {
    /**
     * All the action strings share one prefix except SHOW_FIND_PAW.
     */
    public static final String REMOVE_CALLBACK = "zalvotia.net.modulescooter.remove_callback";
    public static final String RESCAN = "zalvotia.net.modulescooter.rescan";
    public static final String RESETFFACTORY = "zalvotia.net.modulescooter.RESETFFACTORY";
    public static final String SHOWHISTORY = "zalvotia.net.modulescooter.showhistory";
    public static final String SHOW_FIND_PAW = "showfindpaw";
    public static final String UPDATAHISTORY = "zalvotia.net.modulescooter.updatahistory";
    /**
     * This flag is mutable and static, so every class that reads IsOTA sees the last value any
     * class wrote.
     */
    public static boolean IsOTA = false;
    /**
     * Codes are not unique across groups: SCAN and BlueUpdate are both 2.
     */
    public static final int SCAN = 2;
    public static final int VERSION = 8;
    public static final int SoftwareUpdate = 1;
    public static final int BlueUpdate = 2;
    public static final int ControllerUpdate = 3;
    public static final int CheckTotalDistance = 4;
    public static final int WEATHER = 5;
    public static final int OPEN_LIGHT = 10;
    public static final int CLOSE_LIGHT = 11;
    public static final int CHECK_PAW = 17;
    public static final int RESTORE_FACTORY = 18;
    public static final int CONTROL_VERSION = 19;
    public static final int AFTER_THE_PASSWORD = 9;
    public static final int UP_HISTORY_RECORD = 20;
    public static final int FIRST_CHANGE_PAW = 21;
    public static final int UPDATE_DEVICE_SHARE_INFO = 22;
    public static final int CHECK_FORTIFY = 23;
    public static final int UPDATE_NOTIFICATION_SWITCH = 24;
    public static final int ActivityResult_Constraint_Update = 111;
    /**
     * This version is kept as a float, unlike bleVersionNew, which is a string.
     */
    public static final float SoftwareVersionNewCM00 = 1.18f;
    public static final String bleVersionNew = "1.0.0_0011";
    public static final String UPDATETYPE = "updateType";
    public static final String CURRENTVERSION = "currentversion";
    public static final String CURRENTVERSIONFloat = "currentversionFloat";
    public static final String CURRENT_GEARS = "CURRENT_GEARS";
}
