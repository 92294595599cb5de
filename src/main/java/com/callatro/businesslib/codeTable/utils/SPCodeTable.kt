/*
 * Persists per-device settings, per-user settings, device capability flags and a few cached
 * objects in one private SharedPreferences file, behind a process-wide singleton. Most values are
 * stored under a key made by appending a numeric device or user id to a fixed prefix, so every
 * device or user gets its own entry in the same file. Simple values use the typed put/get calls.
 * Structured values are serialized to JSON with Gson and parsed back on read, with a fixed default
 * when nothing is stored. All writes go through one shared editor and are committed with apply, so
 * a setter's change is visible to the getters at once while the disk write happens in the
 * background.
 */
package com.callatro.businesslib.codeTable.utils

import android.content.Context
import android.content.SharedPreferences

import com.callatro.businesslib.codeTable.bean.AlertSoundItem
import com.callatro.businesslib.codeTable.bean.ElinkP0AutoData
import com.callatro.businesslib.codeTable.bean.ElinkP0ManualData
import com.callatro.businesslib.codeTable.ble.ELinkSensorSettingType
import com.callatro.businesslib.codeTable.ble.ElinkAutoPageTurningType
import com.callatro.businesslib.codeTable.ble.ElinkAutoStartRide
import com.callatro.businesslib.codeTable.ble.ElinkGpsMode
import com.callatro.businesslib.codeTable.ble.ElinkPositioningType
import com.callatro.businesslib.codeTable.ble.ElinkSoundType
import com.callatro.businesslib.codeTable.ble.toElinkSensorSettingType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.normevik.httplib.strava.resp.RespStravaToken

import java.lang.reflect.Type

// Default auto-lap settings: type 0, time 1800, distance 5.
internal const val DEFAULT_AUTO_LAP_TYPE = 0
internal const val DEFAULT_AUTO_LAP_TIME = 1800
internal const val DEFAULT_AUTO_LAP_DISTANCE = 5

class SPCodeTable private constructor(context: Context) {
    /**
     * Name of the preferences file. Every key in this class lives in this one file, which is why
     * clear wipes device, user and token data together.
     */
    private val SP_NAME = "SPCodeTable"
    /**
     * Opened once in the constructor in private mode. The safe calls and elvis fallbacks in every
     * getter take effect only if this reference is null.
     */
    private var sp: SharedPreferences? = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    /**
     * A single editor is created once and reused by every setter, so edits from different setters
     * collect on the same object until apply commits them. Each setter calls apply itself, so
     * nothing stays pending after it returns.
     */
    private var editor: SharedPreferences.Editor? = sp?.edit()

    /**
     * Each prefix is joined to a Long id, e.g. MAX_HEART_RATE + 42 gives the key
     * "MAX_HEART_RATE_42". STRAVA_TOKEN and DELETE_RECORD_AND_DEVICE are used as complete keys
     * with no id appended.
     */
    companion object {
        private const val SWITCH_MSG_NOTIFICATION = "SWITCH_MSG_NOTIFICATION_"
        private const val SWITCH_PHONE_NOTIFICATION = "SWITCH_PHONE_NOTIFICATION_"
        private const val SWITCH_SMS_NOTIFICATION = "SWITCH_SMS_NOTIFICATION_"
        private const val AUTO_SYNC_RECORD = "AUTO_SYNC_RECORD_"
        private const val AUTO_DELETE_RECORD = "AUTO_DELETE_RECORD_"
        private const val KEY_SOUND_STATE = "KEY_SOUND_STATE_"
        private const val FALL_ALERT_STATE = "FALL_ALERT_STATE_"
        private const val FALL_ALERT_SMS_STATE = "FALL_ALERT_SMS_STATE_"
        private const val FALL_ALERT_PHONE_STATE = "FALL_ALERT_PHONE_STATE_"
        private const val AUTO_PAUSE_STATE = "AUTO_PAUSE_STATE_"
        private const val AUTO_PAUSE_SPEED = "AUTO_PAUSE_SPEED_"
        private const val KEEP_SCREEN_ON = "KEEP_SCREEN_ON_"
        private const val ALERT_SOUND_STATE = "ALERT_SOUND_STATE_"
        private const val ALERT_SOUND = "ALERT_SOUND_"
        private const val CURRENT_GPS_MODE = "CURRENT_GPS_MODE_"
        private const val SUPPORT_GPS_MODES = "SUPPORT_GPS_MODES_"
        private const val MAX_HEART_RATE = "MAX_HEART_RATE_"
        private const val LTHR = "LTHR_"
        private const val FTP = "FTP_"
        private const val HEART_RATE_ALERT = "HEART_RATE_ALERT_"
        private const val HEART_RATE_UPPER_LIMIT = "HEART_RATE_UPPER_LIMIT_"
        private const val HEART_RATE_EXTREME = "HEART_RATE_EXTREME_"
        private const val HEART_RATE_ANAEROBIC = "HEART_RATE_ANAEROBIC_"
        private const val HEART_RATE_AEROBIC = "HEART_RATE_AEROBIC_"
        private const val HEART_RATE_BURNING = "HEART_RATE_BURNING_"
        private const val HEART_RATE_WARM = "HEART_RATE_WARM_"
        private const val HEART_RATE_NORMAL = "HEART_RATE_NORMAL_"
        private const val SPEED_ALERT = "SPEED_ALERT_"
        private const val SPEED_UPPER_LIMIT = "SPEED_UPPER_LIMIT_"
        private const val STRAVA_TOKEN = "STRAVA_TOKEN_"
        // Keyed by app user id, so the acknowledgement is remembered separately for each user in
        // the same file.
        private const val STRAVA_DISABLED_NOTICE_ACKNOWLEDGED = "STRAVA_DISABLED_NOTICE_ACKNOWLEDGED_V1_"

        // Capability flags, each keyed by device id. Each matching getter has its own default:
        // some flags read true until stored and others read false.
        private const val HR_ALERT_SUPPORTED = "HR_ALERT_SUPPORTED_"
        private const val SPEED_ALERT_SUPPORTED = "SPEED_ALERT_SUPPORTED_"
        private const val MSG_NOTIFICATION_SUPPORTED = "MSG_NOTIFICATION_SUPPORTED_"
        private const val GPS_INFO_SUPPORTED = "GPS_INFO_SUPPORTED_"
        private const val KEY_SOUND_SUPPORTED = "KEY_SOUND_SUPPORTED_"
        private const val ALERT_SOUND_SUPPORTED = "ALERT_SOUND_SUPPORTED_"
        private const val FALL_ALERT_SUPPORTED = "FALL_ALERT_SUPPORTED_"
        private const val AUTO_PAUSE_SUPPORTED = "AUTO_PAUSE_SUPPORTED_"
        private const val KEEP_SCREEN_ON_SUPPORTED = "KEEP_SCREEN_ON_SUPPORTED_"
        private const val NAVIGATE_DATA_PUSH_SUPPORTED = "NAVIGATE_DATA_PUSH_SUPPORTED_"
        private const val SWITCH_UNIT_SUPPORTED = "SWITCH_UNIT_SUPPORTED_"
        private const val SENSOR_SUPPORTED = "SENSOR_SUPPORTED_"
        private const val AUTO_SHUTDOWN_TIME_SUPPORTED = "AUTO_SHUTDOWN_TIME_SUPPORTED_"
        private const val ALTITUDE_CALIBRATION_SUPPORTED = "ALTITUDE_CALIBRATION_SUPPORTED_"
        private const val AUTO_PAUSE_SPEED_SUPPORTED = "AUTO_PAUSE_SPEED_SUPPORTED_"
        private const val BACKLIGHT_BRIGHTNESS_SUPPORTED = "BACKLIGHT_BRIGHTNESS_SUPPORTED_"
        private const val POSITIONING_TYPE_SUPPORTED = "POSITIONING_TYPE_SUPPORTED_"
        private const val AUTO_PAGE_TURNING_SUPPORTED = "AUTO_PAGE_TURNING_SUPPORTED_"
        private const val FIND_DEVICE_SUPPORTED = "FIND_DEVICE_SUPPORTED_"
        private const val AUTO_START_RIDE_SUPPORTED = "AUTO_START_RIDE_SUPPORTED_"
        private const val VOLUME_CONTROL_SUPPORTED = "VOLUME_CONTROL_SUPPORTED_"
        private const val AUTO_ALTITUDE_CALIBRATION_SWITCH_SUPPORTED =
            "AUTO_ALTITUDE_CALIBRATION_SWITCH_SUPPORTED_"
        private const val SENSOR_SETTINGS_SUPPORTED = "SENSOR_SETTINGS_SUPPORTED_"

        // These are plain settings values, not capability flags. UNIT_ENGLISH is keyed by user id,
        // and the rest by device id.
        private const val UNIT_ENGLISH = "UNIT_ENGLISH_"
        private const val SENSOR_SHOW_GUIDE = "SENSOR_SHOW_GUIDE_"
        private const val DAYTIME_BACKLIGHT = "DAYTIME_BACKLIGHT_"
        private const val NIGHT_BACKLIGHT = "NIGHT_BACKLIGHT_"
        private const val POSITIONING_TYPE = "POSITIONING_TYPE_"

        private const val AUTO_SHUTDOWN_TIME = "AUTO_SHUTDOWN_TIME_"

        private const val AUTO_PAGE_TURNING_TYPE = "AUTO_PAGE_TURNING_"
        private const val AUTO_LAP_STATE = "AUTO_LAP_STATE_"
        private const val AUTO_LAP_DISTANCE = "AUTO_LAP_DISTANCE_"
        private const val AUTO_LAP_TIME = "AUTO_LAP_TIME_"
        private const val AUTO_LAP_TYPE = "AUTO_LAP_TYPE_"
        private const val AUTO_START_RIDE = "AUTO_START_RIDE_"

        private const val REALTIME_EPHEMERIS_EXPIRED_TIMESTAMP = "REALTIME_EPHEMERIS_EXPIRED_TIMESTAMP_"
        private const val EPHEMERIS_EXPIRED_TIMESTAMP = "EPHEMERIS_EXPIRED_TIMESTAMP_"
        private const val DELETE_RECORD_TIMESTAMP = "DELETE_RECORD_TIMESTAMP_"
        private const val VOLUME_CONTROL_STATE = "VOLUME_CONTROL_STATE_"
        private const val SN_NUMBER = "SN_NUMBER_"
        private const val ALTITUDE_CALIBRATION_TYPE = "ALTITUDE_CALIBRATION_TYPE_"
        private const val SENSOR_SETTINGS = "SENSOR_SETTINGS_"
        private const val PO_AUTO_DATA = "PO_AUTO_DATA_"
        private const val PO_MANUAL_DATA = "PO_MANUAL_DATA_"

        private const val DEVICE_ID = "DEVICE_ID"
        // Used as a whole key rather than a prefix, so this flag is global and not tied to any
        // device.
        private const val DELETE_RECORD_AND_DEVICE = "DELETE_RECORD_AND_DEVICE_RECORD"
        private const val ALTITUDE_HOME_TIPS_COLLAPSED_AT = "ALTITUDE_HOME_TIPS_COLLAPSED_AT_"
        private const val ALTITUDE_CALIBRATION_SHOW_GUIDE = "ALTITUDE_CALIBRATION_SHOW_GUIDE_"


        // Holds the single instance. getInstance creates it lazily, and nothing in this class
        // resets it afterwards.
        private var spCodeTable: SPCodeTable? = null

        // Creates the instance on the first call from that call's context and returns the same
        // object on every later call. Contexts passed later are ignored. The context is used only
        // to open the preferences and is not kept as a field.
        fun getInstance(context: Context): SPCodeTable {
            if (spCodeTable == null) {
                spCodeTable = SPCodeTable(context)
            }
            return spCodeTable!!
        }
    }

    /**
     * Each notification switch is stored per device, and its getter reads false until something is
     * written for that device id.
     */
    fun setSwitchMsgNotification(deviceId: Long, isOpen: Boolean) {
        editor?.putBoolean(SWITCH_MSG_NOTIFICATION + deviceId, isOpen)?.apply()
    }

    fun getSwitchMsgNotification(deviceId: Long): Boolean {
        return sp?.getBoolean(SWITCH_MSG_NOTIFICATION + deviceId, false) ?: false
    }

    fun setSwitchPhoneNotification(deviceId: Long, isOpen: Boolean) {
        editor?.putBoolean(SWITCH_PHONE_NOTIFICATION + deviceId, isOpen)?.apply()
    }

    fun getSwitchPhoneNotification(deviceId: Long): Boolean {
        return sp?.getBoolean(SWITCH_PHONE_NOTIFICATION + deviceId, false) ?: false
    }

    fun setSwitchSmsNotification(deviceId: Long, isOpen: Boolean) {
        editor?.putBoolean(SWITCH_SMS_NOTIFICATION + deviceId, isOpen)?.apply()
    }

    fun getSwitchSMSNotification(deviceId: Long): Boolean {
        return sp?.getBoolean(SWITCH_SMS_NOTIFICATION + deviceId, false) ?: false
    }

    /**
     * Writing false here is the only way to turn auto-sync off, because the getter treats a
     * missing value as on.
     */
    fun setAutoSyncRecordState(deviceId: Long, state: Boolean) {
        editor?.putBoolean(AUTO_SYNC_RECORD + deviceId, state)?.apply()
    }

    /**
     * Auto-sync defaults to true when never set for this device, while auto-delete below defaults
     * to false.
     */
    fun getAutoSyncRecordState(deviceId: Long): Boolean {
        return sp?.getBoolean(AUTO_SYNC_RECORD + deviceId, true) ?: true
    }

    fun setAutoDeleteRecordState(deviceId: Long, state: Boolean) {
        editor?.putBoolean(AUTO_DELETE_RECORD + deviceId, state)?.apply()
    }

    fun getAutoDeleteRecordState(deviceId: Long): Boolean {
        return sp?.getBoolean(AUTO_DELETE_RECORD + deviceId, false) ?: false
    }

    /**
     * Key sound is stored per device and, like auto-pause and alert sound, reads true until a
     * value is saved.
     */
    fun setKeySoundState(deviceId: Long, state: Boolean) {
        editor?.putBoolean(KEY_SOUND_STATE + deviceId, state)?.apply()
    }

    fun getKeySoundState(deviceId: Long): Boolean {
        return sp?.getBoolean(KEY_SOUND_STATE + deviceId, true) ?: true
    }

    /**
     * The fall-alert switch and its SMS and phone sub-switches are three independent keys. Setting
     * one does not change the others, and all three read false until stored.
     */
    fun setFallAlertState(deviceId: Long, state: Boolean) {
        editor?.putBoolean(FALL_ALERT_STATE + deviceId, state)?.apply()
    }

    fun getFallAlertState(deviceId: Long): Boolean {
        return sp?.getBoolean(FALL_ALERT_STATE + deviceId, false) ?: false
    }

    fun setFallAlertSmsState(deviceId: Long, state: Boolean) {
        editor?.putBoolean(FALL_ALERT_SMS_STATE + deviceId, state)?.apply()
    }

    fun getFallAlertSmsState(deviceId: Long): Boolean {
        return sp?.getBoolean(FALL_ALERT_SMS_STATE + deviceId, false) ?: false
    }

    fun setFallAlertPhoneState(deviceId: Long, state: Boolean) {
        editor?.putBoolean(FALL_ALERT_PHONE_STATE + deviceId, state)?.apply()
    }

    fun getFallAlertPhoneState(deviceId: Long): Boolean {
        return sp?.getBoolean(FALL_ALERT_PHONE_STATE + deviceId, false) ?: false
    }

    /**
     * Auto-pause reads true when nothing has been stored for this device.
     */
    fun setAutoPauseState(deviceId: Long, state: Boolean) {
        editor?.putBoolean(AUTO_PAUSE_STATE + deviceId, state)?.apply()
    }

    fun getAutoPauseState(deviceId: Long): Boolean {
        return sp?.getBoolean(AUTO_PAUSE_STATE + deviceId, true) ?: true
    }

    /**
     * 设置自动暂停速度
     */
    fun setAutoPauseSpeed(deviceId: Long, speed: Int) {
        // Stores the speed as given, with no range check. The getter falls back to 3 when no value
        // exists for this device.
        editor?.putInt(AUTO_PAUSE_SPEED + deviceId, speed)?.apply()
    }

    fun getAutoPauseSpeed(deviceId: Long): Int {
        return sp?.getInt(AUTO_PAUSE_SPEED + deviceId, 3) ?: 3
    }

    /**
     * Keep-screen-on reads false until set, and is separate from the KEEP_SCREEN_ON_SUPPORTED
     * capability flag.
     */
    fun setKeepScreenOn(deviceId: Long, state: Boolean) {
        editor?.putBoolean(KEEP_SCREEN_ON + deviceId, state)?.apply()
    }

    fun getKeepScreenOn(deviceId: Long): Boolean {
        return sp?.getBoolean(KEEP_SCREEN_ON + deviceId, false) ?: false
    }

    /**
     * 设置报警音开关
     */
    fun setAlertSoundState(deviceId: Long, state: Boolean) {
        // The on/off switch is kept apart from the chosen sound, so turning alerts off leaves the
        // stored AlertSoundItem unchanged.
        editor?.putBoolean(ALERT_SOUND_STATE + deviceId, state)?.apply()
    }

    /**
     * 获取报警音开关
     */
    fun getAlertSoundState(deviceId: Long): Boolean {
        return sp?.getBoolean(ALERT_SOUND_STATE + deviceId, true) ?: true
    }

    /**
     * 自定义报警音
     */
    fun setAlertSound(deviceId: Long, sound: AlertSoundItem) {
        // Serializes the whole AlertSoundItem to JSON, replacing any item previously stored for
        // this device.
        editor?.putString(ALERT_SOUND + deviceId, Gson().toJson(sound))?.apply()
    }

    fun getAlertSound(deviceId: Long): AlertSoundItem {
        val json = sp?.getString(ALERT_SOUND + deviceId, "")
        // A missing or empty string gives a default item of type SYSTEM_1. Otherwise the
        // JSON is parsed, and the non-null assertion throws if Gson returns null.
        return if (json.isNullOrEmpty())
            AlertSoundItem(type = ElinkSoundType.SYSTEM_1)
        else
            Gson().fromJson(json, AlertSoundItem::class.java)!!
    }

    /**
     * 设置当前GPS模式
     */
    fun setCurrentGPSMode(deviceId: Long, gpsMode: ElinkGpsMode) {
        // Stored as a Gson JSON string rather than an int, so reading it back depends on Gson
        // mapping the type the same way on both sides.
        editor?.putString(CURRENT_GPS_MODE + deviceId, Gson().toJson(gpsMode))?.apply()
    }

    fun getCurrentGPSMode(deviceId: Long): ElinkGpsMode {
        val json = sp?.getString(CURRENT_GPS_MODE + deviceId, "")
        // Falls back to AUTO when nothing is stored for this device.
        return if (json.isNullOrEmpty())
            ElinkGpsMode.AUTO
        else
            Gson().fromJson(json, ElinkGpsMode::class.java)!!
    }

    /**
     * 设置支持的GPS模式
     */
    fun setSupportGpsModes(deviceId: Long, supportModes: List<ElinkGpsMode>) {
        // The whole list replaces the previous one. An empty list is written as "[]" and reads
        // back as an empty list.
        editor?.putString(SUPPORT_GPS_MODES + deviceId, Gson().toJson(supportModes))?.apply()
    }

    fun getSupportGpsModes(deviceId: Long): List<ElinkGpsMode> {
        val json = sp?.getString(SUPPORT_GPS_MODES + deviceId, "")
        // No stored list means no supported modes, so callers get an empty list rather than null.
        return if (json.isNullOrEmpty())
            emptyList()
        else {
            // A TypeToken is needed because List<ElinkGpsMode> loses its element type at runtime.
            // Without it, Gson would not know to build ElinkGpsMode elements.
            val type: Type = object : TypeToken<List<ElinkGpsMode>>() {}.type
            Gson().fromJson<List<ElinkGpsMode>>(json, type)!!
        }
    }

    /**
     * 设置最大心率
     */
    fun setMaxHeartRate(appUserId: Long, maxHeartRate: Int) {
        // Heart-rate and training values from here on are keyed by app user id instead of device
        // id, so they follow the user rather than a particular device.
        editor?.putInt(MAX_HEART_RATE + appUserId, maxHeartRate)?.apply()
    }

    fun getMaxHeartRate(appUserId: Long): Int {
        // -1 marks a value that was never stored, so callers can tell "unset" apart from any real
        // number.
        return sp?.getInt(MAX_HEART_RATE + appUserId, -1) ?: -1
    }

    /**
     * 设置LTHR
     */
    fun setLTHR(appUserId: Long, lthr: Int) {
        // LTHR uses the same per-user key scheme and the same -1 sentinel as the maximum heart
        // rate.
        editor?.putInt(LTHR + appUserId, lthr)?.apply()
    }

    fun getLTHR(appUserId: Long): Int {
        return sp?.getInt(LTHR + appUserId, -1) ?: -1
    }

    /**
     * 设置FTP
     */
    fun setFTP(appUserId: Long, ftp: Int) {
        // FTP is stored as an int per user, reads -1 when absent, and is not validated here.
        editor?.putInt(FTP + appUserId, ftp)?.apply()
    }

    fun getFTP(appUserId: Long): Int {
        return sp?.getInt(FTP + appUserId, -1) ?: -1
    }

    /**
     * 获取心率预警开关
     */
    fun getHeartRateAlert(appUserId: Long): Boolean {
        // Reads false when the switch was never stored for this user. The true after the elvis is
        // reached only if sp is null.
        return sp?.getBoolean(HEART_RATE_ALERT + appUserId, false) ?: true
    }

    /**
     * 设置心率预警开关
     */
    fun setHeartRateAlert(appUserId: Long, heartRateAlert: Boolean) {
        // The alert switch and the upper limit are separate keys, so switching the alert off keeps
        // the stored limit.
        editor?.putBoolean(HEART_RATE_ALERT + appUserId, heartRateAlert)?.apply()
    }

    /**
     * 设置心率预警上限
     */
    fun setHeartRateUpperLimit(appUserId: Long, heartRateUpper: Int) {
        // Stores the limit as given. The matching getter appears further down and reads -1 when
        // nothing is stored.
        editor?.putInt(HEART_RATE_UPPER_LIMIT + appUserId, heartRateUpper)?.apply()
    }


    /**
     * 设置速度预警开关
     */
    fun setSpeedAlert(appUserId: Long, speedAlert: Boolean) {
        // The speed alert switch is per user and reads false until stored.
        editor?.putBoolean(SPEED_ALERT + appUserId, speedAlert)?.apply()
    }

    /**
     * 获取速度预警开关
     */
    fun getSpeedAlert(appUserId: Long): Boolean {
        return sp?.getBoolean(SPEED_ALERT + appUserId, false) ?: false
    }


    fun getHeartRateUpperLimit(appUserId: Long): Int {
        // -1 means no upper limit has been stored for this user.
        return sp?.getInt(HEART_RATE_UPPER_LIMIT + appUserId, -1) ?: -1
    }

    /**
     * 设置速度预警上限
     */
    fun setSpeedUpperLimit(appUserId: Long, speedUpper: Int) {
        // Speed limit values are stored unchecked and read back as -1 when absent.
        editor?.putInt(SPEED_UPPER_LIMIT + appUserId, speedUpper)?.apply()
    }

    fun getSpeedUpperLimit(appUserId: Long): Int {
        return sp?.getInt(SPEED_UPPER_LIMIT + appUserId, -1) ?: -1
    }

    /**
     * 设置心率极限
     */
    fun setHeartRateExtreme(appUserId: Long, heartRateExtreme: Int) {
        // The zone values (extreme, anaerobic, aerobic, burning, warm, normal) are independent
        // keys. Nothing here checks that they are ordered, and each reads -1 until set.
        editor?.putInt(HEART_RATE_EXTREME + appUserId, heartRateExtreme)?.apply()
    }

    fun getHeartRateExtreme(appUserId: Long): Int {
        // Like every zone getter below, this returns -1 when the user has no stored value.
        return sp?.getInt(HEART_RATE_EXTREME + appUserId, -1) ?: -1
    }

    /**
     * 设置无氧心率
     */
    fun setHeartRateAnaerobic(appUserId: Long, heartRateAnaerobic: Int) {
        editor?.putInt(HEART_RATE_ANAEROBIC + appUserId, heartRateAnaerobic)?.apply()
    }

    fun getHeartRateAnaerobic(appUserId: Long): Int {
        return sp?.getInt(HEART_RATE_ANAEROBIC + appUserId, -1) ?: -1
    }

    /**
     * 设置有氧心率
     */
    fun setHeartRateAerobic(appUserId: Long, heartRateAerobic: Int) {
        editor?.putInt(HEART_RATE_AEROBIC + appUserId, heartRateAerobic)?.apply()
    }

    fun getHeartRateAerobic(appUserId: Long): Int {
        return sp?.getInt(HEART_RATE_AEROBIC + appUserId, -1) ?: -1
    }

    /**
     * 设置燃脂心率
     */
    fun setHeartRateBurning(appUserId: Long, heartRateBurning: Int) {
        editor?.putInt(HEART_RATE_BURNING + appUserId, heartRateBurning)?.apply()
    }

    fun getHeartRateBurning(appUserId: Long): Int {
        return sp?.getInt(HEART_RATE_BURNING + appUserId, -1) ?: -1
    }

    /**
     * 设置热身心率
     */
    fun setHeartRateWarm(appUserId: Long, heartRateWarm: Int) {
        editor?.putInt(HEART_RATE_WARM + appUserId, heartRateWarm)?.apply()
    }

    fun getHeartRateWarm(appUserId: Long): Int {
        return sp?.getInt(HEART_RATE_WARM + appUserId, -1) ?: -1
    }

    /**
     * 设置正常心率
     */
    fun setHeartRateNormal(appUserId: Long, heartRateNormal: Int) {
        editor?.putInt(HEART_RATE_NORMAL + appUserId, heartRateNormal)?.apply()
    }

    fun getHeartRateNormal(appUserId: Long): Int {
        return sp?.getInt(HEART_RATE_NORMAL + appUserId, -1) ?: -1
    }


    /**
     * 设置Strava令牌，为null时移除
     */
    fun setStravaToken(stravaToken: RespStravaToken? = null) {
        // A null token removes the key instead of writing "null", so getStravaToken returns null
        // afterwards. The remove or put is queued on the shared editor and committed by the single
        // apply below.
        if (stravaToken == null) {
            editor?.remove(STRAVA_TOKEN)
        } else {
            // The token is stored under the bare prefix with no id, so the file holds only one
            // token at a time, whichever was saved last.
            editor?.putString(STRAVA_TOKEN, Gson().toJson(stravaToken))
        }
        editor?.apply()
    }

    fun setStravaDisabledNoticeAcknowledged(appUserId: Long) {
        // Always writes true. Within this class, only clear removes the flag again.
        editor?.putBoolean(STRAVA_DISABLED_NOTICE_ACKNOWLEDGED + appUserId, true)
        editor?.apply()
    }

    fun isStravaDisabledNoticeAcknowledged(appUserId: Long): Boolean {
        return sp?.getBoolean(STRAVA_DISABLED_NOTICE_ACKNOWLEDGED + appUserId, false) ?: false
    }

    fun getStravaToken(): RespStravaToken? {
        val json = sp?.getString(STRAVA_TOKEN, "")
        // Returns null when no token is stored. Unlike the other parsers there is no non-null
        // assertion, so a null result from Gson reaches the caller as null.
        return if (json.isNullOrEmpty())
            null
        else
            Gson().fromJson(json, RespStravaToken::class.java)
    }


    /**
     * 设置HR预警能力
     */
    fun setHrAlertSupported(deviceId: Long, supported: Boolean) {
        // Capability setters take the flag as given and overwrite any earlier value for the same
        // device.
        editor?.putBoolean(HR_ALERT_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getHrAlertSupported(deviceId: Long): Boolean {
        // Reads false until a capability value has been stored for this device.
        return sp?.getBoolean(HR_ALERT_SUPPORTED + deviceId, false) ?: false
    }

    /**
     * 设置Speed预警能力
     */
    fun setSpeedAlertSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(SPEED_ALERT_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getSpeedAlertSupported(deviceId: Long): Boolean {
        return sp?.getBoolean(SPEED_ALERT_SUPPORTED + deviceId, false) ?: false
    }

    /**
     * 设置消息通知能力
     */
    fun setMsgNotificationSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(MSG_NOTIFICATION_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getMsgNotificationSupported(deviceId: Long): Boolean {
        // Defaults to true when the flag was never stored for this device. false is returned
        // without a stored value only when sp is null.
        return sp?.getBoolean(MSG_NOTIFICATION_SUPPORTED + deviceId, true) ?: false
    }

    /**
     * 设置GPS信息能力
     */
    fun setGpsInfoSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(GPS_INFO_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getGpsInfoSupported(deviceId: Long): Boolean {
        return sp?.getBoolean(GPS_INFO_SUPPORTED + deviceId, false) ?: false
    }

    /**
     * 设置按键音能力
     */
    fun setKeySoundSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(KEY_SOUND_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getKeySoundSupported(deviceId: Long): Boolean {
        // Same pattern as the message capability: missing means supported (true), and the false
        // fallback applies only when sp is null.
        return sp?.getBoolean(KEY_SOUND_SUPPORTED + deviceId, true) ?: false
    }

    /**
     * 设置报警音能力
     */
    fun setAlertSoundSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(ALERT_SOUND_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getAlertSoundSupported(deviceId: Long): Boolean {
        return sp?.getBoolean(ALERT_SOUND_SUPPORTED + deviceId, true) ?: false
    }

    /**
     * 设置跌倒报警能力
     */
    fun setFallAlertSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(FALL_ALERT_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getFallAlertSupported(deviceId: Long): Boolean {
        // Fall-alert capability also defaults to true when unset, independent of the fall-alert
        // on/off state stored above.
        return sp?.getBoolean(FALL_ALERT_SUPPORTED + deviceId, true) ?: false
    }

    /**
     * 设置自动暂停能力
     */
    fun setAutoPauseSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(AUTO_PAUSE_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getAutoPauseSupported(deviceId: Long): Boolean {
        return sp?.getBoolean(AUTO_PAUSE_SUPPORTED + deviceId, true) ?: false
    }

    /**
     * 设置保持屏幕常亮能力
     */
    fun setKeepScreenOnSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(KEEP_SCREEN_ON_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getKeepScreenOnSupported(deviceId: Long): Boolean {
        return sp?.getBoolean(KEEP_SCREEN_ON_SUPPORTED + deviceId, true) ?: false
    }

    /**
     * 设置导航数据推送能力
     */
    fun setNavigationDataPushSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(NAVIGATE_DATA_PUSH_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getNavigationDataPushSupported(deviceId: Long): Boolean {
        // Defaults to false, so navigation push counts as unsupported until a value has been saved
        // for this device.
        return sp?.getBoolean(NAVIGATE_DATA_PUSH_SUPPORTED + deviceId, false) ?: false
    }

    /**
     * 设置是否支持设置公英制单位
     */
    fun setSwitchUnitSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(SWITCH_UNIT_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getSwitchUnitSupported(deviceId: Long): Boolean {
        return sp?.getBoolean(SWITCH_UNIT_SUPPORTED + deviceId, false) ?: false
    }

    /**
     * 设置是否支持传感器相关设置
     */
    fun setSensorSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(SENSOR_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getSensorSupported(deviceId: Long): Boolean {
        // Sensor capability reads true when unset, while the separate sensor-settings capability
        // further down reads false.
        return sp?.getBoolean(SENSOR_SUPPORTED + deviceId, true) ?: false
    }

    /**
     * 设置是否支持自动关机时间
     */
    fun setAutoShutdownTimeSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(AUTO_SHUTDOWN_TIME_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getAutoShutdownTimeSupported(deviceId: Long): Boolean {
        // The shutdown-time capability defaults to true when absent. The shutdown time itself is
        // stored separately under AUTO_SHUTDOWN_TIME.
        return sp?.getBoolean(AUTO_SHUTDOWN_TIME_SUPPORTED + deviceId, true) ?: false
    }

    /**
     * 设置是否支持高度计校准能力
     */
    fun setAltitudeCalibrationSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(ALTITUDE_CALIBRATION_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getAltitudeCalibrationSupported(deviceId: Long): Boolean {
        return sp?.getBoolean(ALTITUDE_CALIBRATION_SUPPORTED + deviceId, true) ?: false
    }

    /**
     * 设置是否支持自动暂停速度设置
     */
    fun setAutoPauseSpeedSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(AUTO_PAUSE_SPEED_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getAutoPauseSpeedSupported(deviceId: Long): Boolean {
        // Reads true when unset, like the auto-pause capability it sits next to.
        return sp?.getBoolean(AUTO_PAUSE_SPEED_SUPPORTED + deviceId, true) ?: false
    }

    /**
     * 设置是否支持背光亮度设置
     */
    fun setBacklightBrightnessSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(BACKLIGHT_BRIGHTNESS_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getBacklightBrightnessSupported(deviceId: Long): Boolean {
        return sp?.getBoolean(BACKLIGHT_BRIGHTNESS_SUPPORTED + deviceId, true) ?: false
    }

    /**
     * 设置是否支持定位方式设置
     */
    fun setPositioningTypeSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(POSITIONING_TYPE_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getPositioningTypeSupported(deviceId: Long): Boolean {
        // Positioning type, page turning, find device, auto start ride and volume control
        // capabilities all read false until stored.
        return sp?.getBoolean(POSITIONING_TYPE_SUPPORTED + deviceId, false) ?: false
    }

    /**
     * 设置是否支持自动翻页设置
     */
    fun setAutoPageTurningSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(AUTO_PAGE_TURNING_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getAutoPageTurningSupported(deviceId: Long): Boolean {
        return sp?.getBoolean(AUTO_PAGE_TURNING_SUPPORTED + deviceId, false) ?: false
    }

    /**
     * 设置是否支持查找设备设置
     */
    fun setFindDeviceSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(FIND_DEVICE_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getFindDeviceSupported(deviceId: Long): Boolean {
        return sp?.getBoolean(FIND_DEVICE_SUPPORTED + deviceId, false) ?: false
    }

    /**
     * 设置是否支持自动开始/结束记录设置
     */
    fun setAutoStartRideSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(AUTO_START_RIDE_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getAutoStartRideSupported(deviceId: Long): Boolean {
        return sp?.getBoolean(AUTO_START_RIDE_SUPPORTED + deviceId, false) ?: false
    }

    /**
     * 设置是否支持音量控制设置
     */
    fun setVolumeControlSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(VOLUME_CONTROL_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getVolumeControlSupported(deviceId: Long): Boolean {
        return sp?.getBoolean(VOLUME_CONTROL_SUPPORTED + deviceId, false) ?: false
    }


    /**
     * 设置是否支持自动高度校准开关设置
     */
    fun setAutoAltitudeCalibrationSwitchSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(AUTO_ALTITUDE_CALIBRATION_SWITCH_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getAutoAltitudeCalibrationSwitchSupported(deviceId: Long): Boolean {
        // Reads false until stored. It is kept apart from ALTITUDE_CALIBRATION_SUPPORTED, which
        // defaults to true.
        return sp?.getBoolean(AUTO_ALTITUDE_CALIBRATION_SWITCH_SUPPORTED + deviceId, false) ?: false
    }

    /**
     * 设置是否支持传感器设置设置
     */
    fun setSensorSettingsSupported(deviceId: Long, supported: Boolean) {
        editor?.putBoolean(SENSOR_SETTINGS_SUPPORTED + deviceId, supported)?.apply()
    }

    fun getSensorSettingsSupported(deviceId: Long): Boolean {
        // Reads false when absent, unlike the general sensor capability, which reads true.
        return sp?.getBoolean(SENSOR_SETTINGS_SUPPORTED + deviceId, false) ?: false
    }

    /**
     * 设置是否是英制
     */
    fun setUnitEnglish(appUserId: Long, flag: Boolean) {
        // The unit preference is per user, while the matching SWITCH_UNIT_SUPPORTED capability is
        // per device.
        editor?.putBoolean(UNIT_ENGLISH + appUserId, flag)?.apply()
    }

    fun getUnitEnglish(appUserId: Long): Boolean {
        return sp?.getBoolean(UNIT_ENGLISH + appUserId, false) ?: false
    }

    /**
     * 设置是否显示传感器指南
     */
    fun setSensorShowGuide(deviceId: Long, flag: Boolean) {
        editor?.putBoolean(SENSOR_SHOW_GUIDE + deviceId, flag)?.apply()
    }

    fun getSensorShowGuide(deviceId: Long): Boolean {
        // Defaults to true, so the sensor guide counts as pending until false is stored for this
        // device.
        return sp?.getBoolean(SENSOR_SHOW_GUIDE + deviceId, true) ?: true
    }

    /**
     * 设置日光背光
     */
    fun setDaytimeBacklight(deviceId: Long, brightness: Int) {
        // Brightness is stored as given with no range check.
        editor?.putInt(DAYTIME_BACKLIGHT + deviceId, brightness)?.apply()
    }

    fun getDaytimeBacklight(deviceId: Long): Int {
        // Both day and night backlight read 50 when nothing is stored for this device.
        return sp?.getInt(DAYTIME_BACKLIGHT + deviceId, 50) ?: 50
    }

    /**
     * 设置夜间背光
     */
    fun setNightBacklight(deviceId: Long, brightness: Int) {
        editor?.putInt(NIGHT_BACKLIGHT + deviceId, brightness)?.apply()
    }

    fun getNightBacklight(deviceId: Long): Int {
        return sp?.getInt(NIGHT_BACKLIGHT + deviceId, 50) ?: 50
    }


    /**
     * 获取定位方式
     */
    fun getPositioningType(deviceId: Long): ElinkPositioningType {
        val json = sp?.getString(POSITIONING_TYPE + deviceId, "")
        // A missing or empty value gives STARTUP. Otherwise the Gson JSON is parsed, and the
        // assertion throws if the result is null.
        return if (json.isNullOrEmpty())
            ElinkPositioningType.STARTUP
        else
            Gson().fromJson(json, ElinkPositioningType::class.java)!!
    }

    fun setPositioningType(deviceId: Long, type: ElinkPositioningType) {
        editor?.putString(POSITIONING_TYPE + deviceId, Gson().toJson(type))?.apply()
    }

    /**
     * 获取自动关机时间
     */
    fun getAutoShutdownTime(deviceId: Long): Int {
        // Returns 0 when no shutdown time has been stored for this device.
        return sp?.getInt(AUTO_SHUTDOWN_TIME + deviceId, 0) ?: 0
    }

    fun setAutoShutdownTime(deviceId: Long, time: Int) {
        editor?.putInt(AUTO_SHUTDOWN_TIME + deviceId, time)?.apply()
    }

    /**
     * 获取自动翻页类型
     */
    fun getAutoPageTurningType(deviceId: Long): ElinkAutoPageTurningType {
        val json = sp?.getString(AUTO_PAGE_TURNING_TYPE + deviceId, "")
        // Falls back to CLOSE when nothing is stored for this device.
        return if (json.isNullOrEmpty())
            ElinkAutoPageTurningType.CLOSE
        else
            Gson().fromJson(json, ElinkAutoPageTurningType::class.java)!!
    }

    fun setAutoPageTurningType(deviceId: Long, type: ElinkAutoPageTurningType) {
        editor?.putString(AUTO_PAGE_TURNING_TYPE + deviceId, Gson().toJson(type))?.apply()
    }

    /**
     *  是否开启自动分段测量
     */
    fun setAutoLapState(deviceId: Long, state: Boolean) {
        // Lap state, distance, time and type are four independent keys, so switching laps off
        // keeps the last distance and time.
        editor?.putBoolean(AUTO_LAP_STATE + deviceId, state)?.apply()
    }

    fun getAutoLapState(deviceId: Long): Boolean {
        return sp?.getBoolean(AUTO_LAP_STATE + deviceId, false) ?: false
    }

    fun setAutoLapDistance(deviceId: Long, distance: Int) {
        editor?.putInt(AUTO_LAP_DISTANCE + deviceId, distance)?.apply()
    }

    fun getAutoLapDistance(deviceId: Long): Int {
        // Defaults to 5 when no distance has been stored. Values are plain ints with no
        // validation.
        return sp?.getInt(AUTO_LAP_DISTANCE + deviceId, DEFAULT_AUTO_LAP_DISTANCE) ?: DEFAULT_AUTO_LAP_DISTANCE
    }

    fun setAutoLapTime(deviceId: Long, time: Int) {
        editor?.putInt(AUTO_LAP_TIME + deviceId, time)?.apply()
    }

    fun getAutoLapTime(deviceId: Long): Int {
        // Defaults to 1800 when no time has been stored for this device.
        return sp?.getInt(AUTO_LAP_TIME + deviceId, DEFAULT_AUTO_LAP_TIME) ?: DEFAULT_AUTO_LAP_TIME
    }


    fun setAutoLapType(deviceId: Long, lapType: Int) {
        editor?.putInt(AUTO_LAP_TYPE + deviceId, lapType)?.apply()
    }

    fun getAutoLapType(deviceId: Long): Int? {
        // The return type is nullable only because of the safe call on sp. With sp present, this
        // returns the stored int, or 0 when absent.
        return sp?.getInt(AUTO_LAP_TYPE + deviceId, DEFAULT_AUTO_LAP_TYPE)
    }

    /**
     * 自动开始/结束记录
     */

    fun setAutoStartRide(deviceId: Long, data: ElinkAutoStartRide) {
        // Serializes the whole ElinkAutoStartRide object. clearAutoStartRide removes it, after
        // which the getter builds a default again.
        editor?.putString(AUTO_START_RIDE + deviceId, Gson().toJson(data))?.apply()
    }

    fun getAutoStartRide(deviceId: Long): ElinkAutoStartRide {
        val json = sp?.getString(AUTO_START_RIDE + deviceId, "")
        return if (json.isNullOrEmpty())
            // A newly constructed default object is returned each time nothing is stored. Changes
            // made to it are not saved unless they are passed back to setAutoStartRide.
            ElinkAutoStartRide()
        else
            Gson().fromJson(json, ElinkAutoStartRide::class.java)!!
    }

    /**
     * 设置实时星历过期时间戳
     */
    fun setRealtimeEphemerisExpiredTimestamp(deviceId: Long, timestamp: Long) {
        editor?.putLong(REALTIME_EPHEMERIS_EXPIRED_TIMESTAMP + deviceId, timestamp)?.apply()
    }

    fun getRealtimeEphemerisExpiredTimestamp(deviceId: Long): Long {
        // -1 when never stored. This method returns the stored timestamp unchanged and does no
        // expiry check itself.
        return sp?.getLong(REALTIME_EPHEMERIS_EXPIRED_TIMESTAMP + deviceId, -1) ?: -1
    }

    /**
     * 设置星历过期时间戳
     */
    fun setEphemerisExpiredTimestamp(deviceId: Long, timestamp: Long) {
        editor?.putLong(EPHEMERIS_EXPIRED_TIMESTAMP + deviceId, timestamp)?.apply()
    }

    fun getEphemerisExpiredTimestamp(deviceId: Long): Long {
        // Same -1 sentinel as the realtime variant, under its own key, so the two timestamps never
        // overwrite each other.
        return sp?.getLong(EPHEMERIS_EXPIRED_TIMESTAMP + deviceId, -1) ?: -1
    }

    /**
     * Read-modify-write: loads the current list, appends the new timestamps and writes the whole
     * list back as JSON. Duplicates are kept, e.g. stored [10, 20] plus [20, 30] becomes [10, 20,
     * 20, 30].
     */
    fun addDeleteRecordTimestamp(deviceId: Long, timestamp: List<Long>) {
        // toMutableList always builds a new list, so the list returned by the getter is not
        // changed in place.
        val tempList = getDeleteRecordTimestamp(deviceId).toMutableList()
        tempList.addAll(timestamp)
        editor?.putString(DELETE_RECORD_TIMESTAMP + deviceId, Gson().toJson(tempList))?.apply()
    }

    /**
     * removeAll drops every occurrence of each given timestamp, e.g. [10, 20, 20, 30] minus [20]
     * becomes [10, 30]. Timestamps that are not in the list are ignored.
     */
    fun removeDeleteRecordTimestamp(deviceId: Long, timestamps: List<Long>) {
        val tempList = getDeleteRecordTimestamp(deviceId).toMutableList()
        tempList.removeAll(timestamps)
        editor?.putString(DELETE_RECORD_TIMESTAMP + deviceId, Gson().toJson(tempList))?.apply()
    }

    /**
     * Returns an empty list when the key is missing, the string is empty, or the JSON parses to
     * null (for example a stored literal null). Otherwise returns the parsed list.
     */
    fun getDeleteRecordTimestamp(deviceId: Long): List<Long> {
        val json = sp?.getString(DELETE_RECORD_TIMESTAMP + deviceId, "")
        json?.let {
            val list =
                if (json.isNotEmpty()) Gson().fromJson<List<Long>>(json, object : TypeToken<List<Long>>() {}.type) else arrayListOf<Long>()
            list?.let {
                return list
            }
        }
        return arrayListOf()
    }

    /**
     * 设置音量控制状态
     */
    fun setVolumeControlState(deviceId: Long, state: Boolean) {
        editor?.putBoolean(VOLUME_CONTROL_STATE + deviceId, state)?.apply()
    }

    fun getVolumeControlState(deviceId: Long): Boolean {
        // The volume state reads false until stored and is separate from the volume control
        // capability flag.
        return sp?.getBoolean(VOLUME_CONTROL_STATE + deviceId, false) ?: false
    }

    /**
     * SN码
     */
    fun setSNNumber(deviceId: Long, sn: String) {
        editor?.putString(SN_NUMBER + deviceId, sn)?.apply()
    }

    fun getSNNumber(deviceId: Long): String {
        // Returns an empty string when no serial number is stored for this device.
        return sp?.getString(SN_NUMBER + deviceId, "") ?: ""
    }

    /**
     * 设置高程校准类型
     */
    fun setAltitudeCalibrationType(deviceId: Long, type: Int) {
        editor?.putInt(ALTITUDE_CALIBRATION_TYPE + deviceId, type)?.apply()
    }

    fun getAltitudeCalibrationType(deviceId: Long): Int {
        // Returns 0 when never set. The integer is stored exactly as given.
        return sp?.getInt(ALTITUDE_CALIBRATION_TYPE + deviceId, 0) ?: 0
    }


    fun setSensorSetting(deviceId: Long, type: ELinkSensorSettingType) {
        // Stores the type's value widened to Int. getSensorSetting narrows it back with toByte,
        // which returns the original value whenever it fits in a byte, e.g. 5 is stored as 5 and
        // read back as 5.
        editor?.putInt(SENSOR_SETTINGS + deviceId, type.value.toInt())?.apply()
    }

    fun getSensorSetting(deviceId: Long): ELinkSensorSettingType {
        val value =
            sp?.getInt(SENSOR_SETTINGS + deviceId, ELinkSensorSettingType.HEART_RATE.value.toInt())
        // Falls back to HEART_RATE for a missing key, through the getInt default, and for any null
        // in the conversion chain, through the elvis.
        return value?.toByte()?.toElinkSensorSettingType() ?: ELinkSensorSettingType.HEART_RATE
    }

    fun setP0AutoData(deviceId: Long, data: ElinkP0AutoData) {
        editor?.putString(PO_AUTO_DATA + deviceId, Gson().toJson(data))?.apply()
    }

    fun getP0AutoData(deviceId: Long): ElinkP0AutoData? {
        val json = sp?.getString(PO_AUTO_DATA + deviceId, "")
        // Returns null rather than a default object when nothing is stored, so callers must handle
        // the absent case themselves.
        return if (json.isNullOrEmpty())
            null
        else
            Gson().fromJson(json, ElinkP0AutoData::class.java)
    }

    fun setP0ManualData(deviceId: Long, data: ElinkP0ManualData) {
        editor?.putString(PO_MANUAL_DATA + deviceId, Gson().toJson(data))?.apply()
    }

    fun getP0ManualData(deviceId: Long): ElinkP0ManualData? {
        val json = sp?.getString(PO_MANUAL_DATA + deviceId, "")
        // Manual data follows the same rule as the auto data: null when absent, and no non-null
        // assertion on the parsed result.
        return if (json.isNullOrEmpty())
            null
        else
            Gson().fromJson(json, ElinkP0ManualData::class.java)
    }

    var deleteRecordAndDevice: Boolean
        // Global flag, not per device. It reads true when never stored.
        get() = sp?.getBoolean(DELETE_RECORD_AND_DEVICE, true) ?: false
        set(flag) {
            editor?.putBoolean(DELETE_RECORD_AND_DEVICE, flag)?.apply()
        }

    fun clear() {
        // Removes every key in the file, including all devices' settings and capabilities, all
        // users' values and the Strava token, not only one device's entries.
        editor?.clear()?.apply()
    }

    fun clearAutoStartRide(deviceId: Long) {
        // Removes only this device's auto start/stop entry, so getAutoStartRide returns a default
        // object again.
        editor?.remove(AUTO_START_RIDE + deviceId)?.apply()
    }

    /**
     * 记录高程首页提示收起的时间
     * @param deviceId 设备 id
     * @param timestamp 收起时的时间戳
     */
    fun setAltitudeHomeTipsCollapsedAt(deviceId: Long, timestamp: Long) {
        // The timestamp is stored as given, and the getter performs no comparison with the current
        // time.
        editor?.putLong(ALTITUDE_HOME_TIPS_COLLAPSED_AT + deviceId, timestamp)?.apply()
    }

    fun getAltitudeHomeTipsCollapsedAt(deviceId: Long): Long {
        // Returns 0L when the tips were never collapsed for this device.
        return sp?.getLong(ALTITUDE_HOME_TIPS_COLLAPSED_AT + deviceId, 0L) ?: 0L
    }

    /**
     * 高程校准引导弹窗是否展示
     */
    fun setAltitudeCalibrationShowGuide(deviceId: Long, show: Boolean) {
        editor?.putBoolean(ALTITUDE_CALIBRATION_SHOW_GUIDE + deviceId, show)?.apply()
    }

    fun getAltitudeCalibrationShowGuide(deviceId: Long): Boolean {
        // Defaults to true, so the calibration guide shows until false is stored for this device.
        // The false fallback applies only when sp is null.
        return sp?.getBoolean(ALTITUDE_CALIBRATION_SHOW_GUIDE + deviceId, true) ?: false
    }
}
