/*
 * Lazily built process-wide helper that caches each device's SupportConfigBean in a map keyed by a
 * long and answers feature questions from it. Configs are written through to SPScooter as Gson
 * JSON and reloaded from there on a cache miss, so SPScooter.init must already have run. Alongside
 * that it keeps HID and backlight state in memory only: setHIDStatus fills the HID fields, and the
 * is-methods combine them into yes-or-no answers. clearData and cleanSpData reset the memory side
 * and the stored side separately.
 */
package com.callatro.businesslib;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ScooterSingleHelper {
    /**
     * Bind-status value; it shares the number 1 with HID_PERMISSION_SUCCESS_AND_CLOSE but is
     * compared only against bindStatus.
     */
    public static final int HID_BIND_SUCCESS = 1;   //蓝牙连接验证成功
    public static final int HID_PERMISSION_FAIL_AND_CLOSE = 0;  //未验证
    /**
     * In the permission codes the odd values 1 and 3 mean verification succeeded, and 2 and 3 mean
     * the switch is on, so 3 is both verified and on.
     */
    public static final int HID_PERMISSION_SUCCESS_AND_CLOSE = 1;   //验证成功
    public static final int HID_PERMISSION_FAIL_AND_OPEN = 2;
    public static final int HID_PERMISSION_SUCCESS_AND_OPEN = 3;
    private int bindStatus;

    public static ScooterSingleHelper getInstance() {
        return SingleHolder.INSTANCE;
    }

    private static class SingleHolder {
        /**
         * The holder class is initialised on the first getInstance call, so the JVM creates the
         * single instance once, lazily and without explicit locking.
         */
        private static ScooterSingleHelper INSTANCE = new ScooterSingleHelper();
    }

    private ScooterSingleHelper() {
    }

    /**
     * Two slots, mode then brightness, starting at 1 and 0.
     */
    private int[] BacklightStatus = new int[]{1, 0};
    private Map<Long, SupportConfigBean> supportConfigMap = new HashMap<>();


    /**
     * Updates the cache first, then persists JSON under the same key, so later lookups in this
     * process are served from memory without reading storage.
     */
    public void setSupportConfig(long macInt, SupportConfigBean supportConfigBean) {
        supportConfigMap.put(macInt, supportConfigBean);
        Gson gson = new Gson();
        String content = gson.toJson(supportConfigBean);
        SPScooter.getInstance().saveSupportConfig(macInt, content);
    }

    public SupportConfigBean getSupportConfig(long macInt) {
        SupportConfigBean supportConfigBean = supportConfigMap.get(macInt);
        // On a cache miss the stored JSON is loaded; an empty string, whether never saved or
        // cleared by cleanSpData, yields a default bean. The result is cached either way, so
        // storage is read at most once per key until clearData removes the entry.
        if (supportConfigBean == null) {
            String content = SPScooter.getInstance().getSupportConfig(macInt);
            if (TextUtils.isEmpty(content)) {
                supportConfigBean = new SupportConfigBean();
            } else {
                Gson gson = new Gson();
                supportConfigBean = gson.fromJson(content, SupportConfigBean.class);
            }
            supportConfigMap.put(macInt, supportConfigBean);
        }
        return supportConfigBean;
    }

    /**
     * Every feature check goes through getSupportConfig, so any of them may trigger the first
     * storage read for that key.
     */
    public boolean isSupportLock(long macInt) {
        SupportConfigBean supportConfig = getSupportConfig(macInt);
        return supportConfig.isSupportLock();
    }


    public boolean isSupportLight(long macInt) {
        SupportConfigBean supportConfig = getSupportConfig(macInt);
        return supportConfig.isSupportHeadLight();
    }

    public boolean isSupportGearMode(long macInt) {
        SupportConfigBean supportConfig = getSupportConfig(macInt);
        return supportConfig.isSupportGear();
    }

    /**
     * 是否支持密码验证功能
     *
     * @param macInt
     * @return
     */
    public boolean isSupportCheckPassword(long macInt) {
        SupportConfigBean supportConfig = getSupportConfig(macInt);
        return supportConfig.isSupportPasswordVerification();
    }

    /**
     * 是否支持进车密码设置
     */
    public boolean isSupportCarPassword(long macInt) {
        SupportConfigBean supportConfig = getSupportConfig(macInt);
        return supportConfig.isSupportCarPassword();
    }

    /**
     * 是否支持背光
     */
    public boolean isSupportCockpit(long macInt) {
        SupportConfigBean supportConfig = getSupportConfig(macInt);
        return supportConfig.isSupportCockpit();
    }

    /**
     * 是否支持外部锁
     */
    public boolean isSupportFortify(long macInt) {
        SupportConfigBean supportConfig = getSupportConfig(macInt);
        return supportConfig.isSupportFortify();
    }

    /**
     * 是否支持HID绑定
     */
    public boolean isSupportHID(long macInt) {
        SupportConfigBean supportConfig = getSupportConfig(macInt);
        return supportConfig.isSupportHid();
    }

    /**
     * 是否支持脚传感器
     */
    public boolean isSupportFootSensor(long macInt) {
        SupportConfigBean supportConfig = getSupportConfig(macInt);
        return supportConfig.isSupportFootSensor();
    }

    /**
     * 是否支持坐垫传感器
     */
    public boolean isSupportSeatCushionSensor(long macInt) {
        SupportConfigBean supportConfig = getSupportConfig(macInt);
        return supportConfig.isSupportSeatCushionSensor();
    }

    public int[] getBacklightStatus() {
        // Returns the live array, so a caller that writes into it changes this shared state
        // directly.
        return BacklightStatus;
    }

    public void setBacklightStatus(int mode, int brightness) {
        BacklightStatus[0] = mode;
        BacklightStatus[1] = brightness;
    }


    private int switchPermission;
    private int sensitivity;
    private int footSensorOpen;
    private int seatCushionSensorOpen;

    /**
     * Zeroing every field makes isHIDBind, isHIDPermissionOK and both sensor checks false and the
     * sensitivity 0.
     */
    private void resetHID(){
        bindStatus = 0;
        switchPermission = 0;
        sensitivity = 0;
        footSensorOpen = 0;
        seatCushionSensorOpen = 0;
    }

    public void setHIDStatus(int bindStatus, int switchPermission, int sensitivity, int footSensorOpen, int seatCushionSensorOpen) {
        this.bindStatus = bindStatus;
        this.switchPermission = switchPermission;
        this.sensitivity = sensitivity;
        this.footSensorOpen = footSensorOpen;
        this.seatCushionSensorOpen = seatCushionSensorOpen;
    }

    public boolean isOpenHIDSwitch() {
        // Needs both bind status 1 and permission 3; bind 1 with permission 1 is bound and
        // verified but switched off, so it gives false.
        return bindStatus == HID_BIND_SUCCESS && switchPermission == HID_PERMISSION_SUCCESS_AND_OPEN;
    }

    public boolean isOpenFootSensorSwitch() {
        return footSensorOpen == 1;
    }

    public boolean isOpenSeatCushionSensorSwitch() {
        return seatCushionSensorOpen == 1;
    }

    public int getHIDSensitivity() {
        return sensitivity;
    }

    public boolean isHIDBind() {
        return bindStatus == HID_BIND_SUCCESS;
    }

    public boolean isHIDPermissionOK() {
        // True for the two verified codes, 1 and 3, whether the switch is on or off.
        return switchPermission == HID_PERMISSION_SUCCESS_AND_CLOSE || switchPermission == HID_PERMISSION_SUCCESS_AND_OPEN;
    }

    public void clearData(long macInt){
        // Drops only the cache entry and the in-memory HID state; the stored JSON stays, so the
        // next getSupportConfig reloads it.
        supportConfigMap.remove(macInt);
        resetHID();
    }

    public void cleanSpData(long macInt){
        // Overwrites the stored JSON with an empty string but leaves the cache alone; the default
        // bean appears only once clearData has also removed the cached entry.
        SPScooter.getInstance().saveSupportConfig(macInt, "");
    }

}
