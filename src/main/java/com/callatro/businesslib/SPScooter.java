/*
 * Keeps scooter settings and device facts in a private SharedPreferences file, through a
 * process-wide singleton that init builds once from a Context and getInstance hands out. Nearly
 * every key is the in-memory mDeviceId followed by a fixed suffix, so setDeviceId must run before
 * the per-device savers and getters, or they read and write under the -1 prefix. Each saver opens
 * an editor, puts one value and passes it to apply, which writes asynchronously and falls back to
 * a synchronous commit if that throws. The support-config pair instead takes the device id as a
 * parameter, and the notification pair stores a list as Gson JSON.
 */
package com.callatro.businesslib;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SPScooter {
    public static final String SUPPORT_NAVI = "SUPPORT_NAVI";
    public static final String NOTIFICATION_ALL_SWITCH ="NOTIFICATION_ALL_SWITCH";
    public static final String NOTIFICATION_DATA_SUB ="NOTIFICATION_DATA_SUB";
    /**
     * Storage key for the selected device id; unlike the other keys it has no device prefix, so
     * one value is shared across all devices.
     */
    private static final String DeviceId = "DeviceId";
    private SharedPreferences sp;
    /**
     * Prefix for per-device keys. It starts at -1 and changes only in setDeviceId; the constructor
     * does not load it from storage, so in a new process it stays -1 until setDeviceId is called,
     * even while getDeviceId returns the stored id.
     */
    private long mDeviceId = -1;

    private static SPScooter instance;

    public static final String SPLIT_FLAG = ",";

    private SPScooter(Context context) {
        sp = context.getSharedPreferences("Scooter", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test stops two racing threads from both building one. Later calls ignore their
     * Context, and getInstance returns null until this has run.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (SPScooter.class) {
                if (instance == null) {
                    instance = new SPScooter(context);
                }
            }
        }
    }

    public static SPScooter getInstance() {
        return instance;
    }

    /**
     * The in-memory prefix changes at once, so the next per-device call already uses the new id,
     * even before the queued write reaches disk.
     */
    public void setDeviceId(long deviceId) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(DeviceId, deviceId);
        mDeviceId = deviceId;
        apply(edit);
    }

    /**
     * Reads the stored id rather than mDeviceId, and gives -1 when none was ever saved.
     */
    public long getDeviceId() {
        return sp.getLong(DeviceId, -1);
    }

    /**
     * apply queues the write and returns at once; if it throws, commit writes synchronously
     * instead so the value is still saved, and the trace is printed.
     */
    private void apply(SharedPreferences.Editor edit) {
        try {
            edit.apply();
        } catch (Exception e) {
            edit.commit();
            e.printStackTrace();
        }
    }

    /**
     * 开机默认速度模式0/1
     *
     * @param state
     */
    public void saveStartUpMode(int state) {
        SharedPreferences.Editor edit = sp.edit();
        // The key is the prefix plus a suffix, e.g. id 42 gives "42StartUpMode"; the getter must
        // build exactly the same string or it reads the default.
        edit.putInt(mDeviceId + "StartUpMode", state);
        apply(edit);
    }

    public int getStartUpMode() {
        // With no stored value for this device, the start-up mode falls back to
        // ScooterUtils.ZEARSPEED.
        return sp.getInt(mDeviceId + "StartUpMode", ScooterUtils.ZEARSPEED);
    }

    /**
     * 保存单位公英制0/1
     *
     * @param state
     */
    public void saveUnitMode(int state) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(mDeviceId + "UnitMode", state);
        apply(edit);
    }

    public int getUnitMode() {
        return sp.getInt(mDeviceId + "UnitMode", ScooterUtils.UNITMETRIC);
    }

    /**
     * 巡航控制0/1
     *
     * @param state
     */
    public void saveCruise(int state) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(mDeviceId + "Cruise", state);
        apply(edit);
    }

    public int getCruise() {
        return sp.getInt(mDeviceId + "Cruise", ScooterUtils.CRUISE_OFF);
    }

    /**
     * 保存密码
     *
     * @param password
     */
    public void savePassword(String password) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(mDeviceId + "password", password);
        apply(edit);
    }

    public String getPassword() {
        // Both password getters return an empty string when nothing was saved for the current
        // device.
        return sp.getString(mDeviceId + "password", "");
    }

    /**
     * 保存后台密码
     *
     * @param password
     */
    public void saveAfterPassword(String password) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(mDeviceId + "Afterpassword", password);
        apply(edit);
    }

    public String getAfterPassword() {
        return sp.getString(mDeviceId + "Afterpassword", "");
    }

    /**
     * 保存电量
     *
     * @param battery
     */
    public void saveBattery(int battery) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(mDeviceId + "battery", battery);
        apply(edit);
    }

    public int getBattery() {
        // -1 means no battery value has been stored for this device.
        return sp.getInt(mDeviceId + "battery", -1);
    }

    /**
     * 保存总里程
     *
     * @param distance
     */
    public void saveAllDistance(String distance) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(mDeviceId + "AllDistance", distance);
        apply(edit);
    }

    public String getAllDistance() {
        // The default is a display placeholder, so the result is not always numeric text.
        return sp.getString(mDeviceId + "AllDistance", "- -");
    }

    /**
     * 保存第一次使用状态
     *
     * @param state
     */
    public void saveFirstUseStatus(boolean state) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(mDeviceId + "FirstUse", state);
        apply(edit);
    }

    public boolean isFirstUse() {
        return sp.getBoolean(mDeviceId + "FirstUse", true);
    }

    /**
     * 保存仪表版本
     *
     * @param updateVersion
     */
    public void saveCurrentMeterVersion(String updateVersion) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(mDeviceId + "MeterVersion", updateVersion);
        apply(edit);
    }

    public String getCurrentMeterVersion() {
        return sp.getString(mDeviceId + "MeterVersion", "--");
    }

    /**
     * 保存更新状态
     *
     * @param state
     */
    public void saveUpdateStatus(String flag, boolean state) {
        SharedPreferences.Editor edit = sp.edit();
        // The flag goes after the suffix, so each flag keeps its own entry per device: id 42 with
        // flag "A" gives "42UpdateStatusA". Unsaved entries read false.
        edit.putBoolean(mDeviceId + "UpdateStatus" + flag, state);
        apply(edit);
    }

    public boolean getUpdateStatus(String flag) {
        return sp.getBoolean(mDeviceId + "UpdateStatus" + flag, false);
    }


    /**
     * 保存控制器版本
     *
     * @param updateVersion
     */
    public void saveControllerVersion(String updateVersion) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(mDeviceId + "Controller", updateVersion);
        apply(edit);
    }

    public String getControllerVersion() {
        return sp.getString(mDeviceId + "Controller", "--");
    }

    /**
     * 保存该设备升级版本
     *
     * @param updateVersion
     */
    public void saveNewUpdateVersion(String flag, String updateVersion) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(mDeviceId + "UpdateVersion" + flag, updateVersion);
        apply(edit);
    }

    public String getNewUpdateVersion(String flag) {
        // An unknown flag or an unsaved device gives the empty string.
        return sp.getString(mDeviceId + "UpdateVersion" + flag, "");
    }

    /**
     * 保存仪表新版本
     *
     * @param updateVersion
     */
    public void saveNewUpDataMeterVersionCode(String updateVersion) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(mDeviceId + "NewMeterCodeVersion", updateVersion);
        apply(edit);
    }

    public String getNewUpDataMeterVersionCode() {
        // Unlike the other version getters this default is null, so callers must check for null
        // before using the result.
        return sp.getString(mDeviceId + "NewMeterCodeVersion", null);
    }

    /**
     * 保存是否在OTA状态
     *
     * @param state
     */
    public void saveIsOta(boolean state) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(mDeviceId + "isOta", state);
        apply(edit);
    }

    public boolean isOta() {
        return sp.getBoolean(mDeviceId + "isOta", false);
    }


    /**
     * 保存该设备升级地址
     *
     * @param updateUrl
     */
    public void saveUpdateUrl(String flag, String updateUrl) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(mDeviceId + "UpdateUrl" + flag, updateUrl);
        apply(edit);
    }

    public String getUpdateUrl(String flag) {
        return sp.getString(mDeviceId + "UpdateUrl" + flag, "");
    }


    /**
     * 保存当前字库版本号
     *
     * @param updateVersion
     */
    public void saveCurrentFontVersion(int updateVersion) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(mDeviceId + "CurrentfontVersion", updateVersion);
        apply(edit);
    }

    public int getCurrentFontVersion() {
        // Font and picture version numbers read 0 until one is saved for the device.
        return sp.getInt(mDeviceId + "CurrentfontVersion", 0);
    }

    /**
     * 保存当前图片版本号
     *
     * @param updateVersion
     */
    public void saveCurrentPictureVersion(int updateVersion) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(mDeviceId + "CurrentpictureVersion", updateVersion);
        apply(edit);
    }

    public int getCurrentPictureVersion() {
        return sp.getInt(mDeviceId + "CurrentpictureVersion", 0);
    }

    /**
     * 保存控制器版本号
     *
     * @param updateVersion
     */
    public void saveCurrentControllerVersion(String updateVersion) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(mDeviceId + "Currentcontroller", updateVersion);
        apply(edit);
    }

    public String getCurrentControllerVersion() {
        return sp.getString(mDeviceId + "Currentcontroller", "--");
    }

    /**
     * 保存当前Software版本号
     *
     * @param updateVersion
     */
    public void saveCurrentSoftWareVersion(String updateVersion) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(mDeviceId + "CurrentSoftWare", updateVersion);
        apply(edit);
    }

    public String getCurrentSoftWareVersion() {
        return sp.getString(mDeviceId + "CurrentSoftWare", "--");
    }

    /**
     * 保存字库新版本
     *
     * @param updateVersion
     */
    public void saveNewFontVersion(int updateVersion) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(mDeviceId + "UpdateFontVersion", updateVersion);
        apply(edit);
    }

    public int getNewFontVersion() {
        return sp.getInt(mDeviceId + "UpdateFontVersion", 0);
    }

    /**
     * 保存图片新版本
     *
     * @param updateVersion
     */
    public void saveNewPicVersion(int updateVersion) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(mDeviceId + "UpdatePicVersion", updateVersion);
        apply(edit);
    }

    public int getNewPicVersion() {
        return sp.getInt(mDeviceId + "UpdatePicVersion", 0);
    }


    /**
     * 设置HID状态
     *
     * @param bindStatus
     * @param switchPermission 0：开关验证失败-关 1：开关验证成功-关 2：开关验证失败-开 3：开关验证成功-开
     * @param sensitivity
     */
    public void saveHIDStatus(int bindStatus, int switchPermission, int sensitivity, int footSensorOpen, int seatCushionSensorOpen) {
        SharedPreferences.Editor edit = sp.edit();
        // Packs the five values into one comma-joined string in a fixed order: bind status, switch
        // permission, sensitivity, foot sensor, seat cushion sensor. For example 1, 3, 2, 0, 1 is
        // stored as "1,3,2,0,1", so readers must split on SPLIT_FLAG and keep this order.
        edit.putString(mDeviceId + "HIDStatus", bindStatus + SPLIT_FLAG + switchPermission + SPLIT_FLAG + sensitivity
                + SPLIT_FLAG + footSensorOpen + SPLIT_FLAG + seatCushionSensorOpen);
        apply(edit);
    }

    public String getHIDStatus() {
        // The default also has five fields, all 0, so splitting always yields five parts, even for
        // a device never saved.
        return sp.getString(mDeviceId + "HIDStatus", "0,0,0,0,0");
    }

    /**
     * 保存当前车支持的功能集合
     *
     * @param deviceId
     * @param content
     */
    public void saveSupportConfig(long deviceId, String content) {
        // Keyed by the passed id, not mDeviceId, so any device can be written regardless of the
        // current selection; an empty content string reads back the same as nothing stored.
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(deviceId + "Support", content);
        apply(edit);
    }

    public String getSupportConfig(long deviceId) {
        return sp.getString(deviceId + "Support", "");
    }


    /**
     * 保存是否支持导航
     *
     * @param support
     */
    public void saveSupportNavi(boolean support) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(mDeviceId + SUPPORT_NAVI, support);
        apply(edit);
    }

    public boolean getSupportNavi() {
        // Navigation support reads false until saved for the current device.
        return sp.getBoolean(mDeviceId + SUPPORT_NAVI, false);
    }

    public int getNotificationAllSwitch(){
        // The notification master switch reads 0 until set for the current device.
        return sp.getInt(mDeviceId + NOTIFICATION_ALL_SWITCH,0);
    }
    public void setNotificationAllSwitch(int isOpen){
         SharedPreferences.Editor edit = sp.edit();
         edit.putInt(mDeviceId + NOTIFICATION_ALL_SWITCH,isOpen);
         apply(edit);
    }

    /**
     * A null list, or a Gson failure, stores the empty string, which getNotificationDataSub reads
     * back as an empty list; passing null therefore clears the stored selection.
     */
    public void setNotificationDataSub(List<AppInfoBean> list){
        String temp="";
        if (list!=null){
            try {
                Gson gson = new Gson();
                temp = gson.toJson(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(mDeviceId + NOTIFICATION_DATA_SUB,temp);
        apply(edit);
    }
    public List<AppInfoBean> getNotificationDataSub (){
        String temp;
        List<AppInfoBean> list = new ArrayList<>();
        // An empty stored string skips parsing and returns the empty list.
        temp = sp.getString(mDeviceId + NOTIFICATION_DATA_SUB,"");
        if (!TextUtils.isEmpty(temp)){
            try {
                Gson gson = new Gson();
                // The TypeToken keeps the element type at run time, so Gson builds AppInfoBean
                // objects instead of generic maps.
                List<AppInfoBean> mList = gson.fromJson(temp, new TypeToken<List<AppInfoBean>>() {}.getType());
                // Guards against Gson returning null, which leaves the list empty.
                if (mList != null){
                    list.addAll(mList);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Malformed JSON yields a fresh empty list instead of an exception; other runtime
                // exceptions still propagate.
                return new ArrayList<>();
            }
        }
        // Always a new mutable ArrayList, so callers may change it without affecting what is
        // stored.
        return list;
    }

}
