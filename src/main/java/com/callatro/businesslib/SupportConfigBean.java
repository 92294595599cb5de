/*
 * Holds one set of on/off feature flags plus two backlight level numbers, read and written only
 * through plain getters and setters that do no checks and do not link fields to each other. A
 * newly built object starts with the headlight, lock, gear, password verification, reset, startup
 * settings and unit change flags on, every other flag off, and both levels at 0. Callers change
 * these one setter at a time. A level can be set while its matching support flag is false, because
 * nothing ties the two together.
 */
package com.callatro.businesslib;

/**
 * Only the implicit no-argument constructor exists, so the field initializers below are the only
 * source of defaults.
 */
public class SupportConfigBean {
    /**
     * These ten flags have no initializer, so they start false, as Java does for boolean fields.
     */
    private boolean supportBatteryInfo;
    private boolean supportBatteryManufacturerNo;
    private boolean supportControllerManufacturerVersion;
    private boolean supportCruise;
    private boolean supportSwitchCruise;
    private boolean supportFortify;
    private boolean supportCockpit;
    private boolean supportHid;
    private boolean supportFootSensor;
    private boolean supportSeatCushionSensor;
    /**
     * These three start true, so a new instance reports headlight, lock and gear as supported
     * until a setter turns them off.
     */
    private boolean supportHeadLight = true;
    private boolean supportLock = true;
    private boolean supportGear = true;
    // 是否支持密码验证
    private boolean supportPasswordVerification = true;
    // 是否支持背光自动调整
    private boolean supportBacklightAuto;
    // 自动调节级别
    private int backlightAutoLevel;
    // 是否支持背光手动调整
    private boolean supportBacklightManual;
    // 手动调节级别
    private int backlightManualLevel;
    /**
     * From here the false defaults are written out. Reset, startup settings and unit change
     * further down start true.
     */
    private boolean supportAddKey = false;
    // 是否支持安全设置
    private boolean supportSecuritySettings = false;
    // 是否支持自动锁车
    private boolean supportAutoLockCar = false;
    // 是否支持BLE距离校准
    private boolean supportBleDistanceCalibration = false;
    // 是否支持关联骑行机车导航
    private boolean supportMotorVehicleNavigation = false;
    // 是否支持消息推送设置
    private boolean supportMessagePush = false;
    // 是否支持车辆密码功能
    private boolean supportCarPassword = false;
    // 是否支持重置功能
    private boolean supportReset = true;
    // 是否支持启动设置
    private boolean supportStartupSettings = true;
    // 是否支持单位切换
    private boolean supportUnitChange = true;

    /**
     * Returns false on a new instance, as do all flags declared without an initializer.
     */
    public boolean isSupportBatteryInfo() {
        return supportBatteryInfo;
    }

    public void setSupportBatteryInfo(boolean supportBatteryInfo) {
        this.supportBatteryInfo = supportBatteryInfo;
    }

    public boolean isSupportBatteryManufacturerNo() {
        return supportBatteryManufacturerNo;
    }

    public void setSupportBatteryManufacturerNo(boolean supportBatteryManufacturerNo) {
        this.supportBatteryManufacturerNo = supportBatteryManufacturerNo;
    }

    public boolean isSupportControllerManufacturerVersion() {
        return supportControllerManufacturerVersion;
    }

    public void setSupportControllerManufacturerVersion(boolean supportControllerManufacturerVersion) {
        this.supportControllerManufacturerVersion = supportControllerManufacturerVersion;
    }

    public boolean isSupportCruise() {
        return supportCruise;
    }

    public void setSupportCruise(boolean supportCruise) {
        this.supportCruise = supportCruise;
    }

    public boolean isSupportSwitchCruise() {
        return supportSwitchCruise;
    }

    public void setSupportSwitchCruise(boolean supportSwitchCruise) {
        this.supportSwitchCruise = supportSwitchCruise;
    }

    public boolean isSupportFortify() {
        return supportFortify;
    }

    public void setSupportFortify(boolean supportFortify) {
        this.supportFortify = supportFortify;
    }

    public boolean isSupportCockpit() {
        return supportCockpit;
    }

    public void setSupportCockpit(boolean supportCockpit) {
        this.supportCockpit = supportCockpit;
    }

    public boolean isSupportHid() {
        return supportHid;
    }

    public void setSupportHid(boolean supportHid) {
        this.supportHid = supportHid;
    }

    public boolean isSupportFootSensor() {
        return supportFootSensor;
    }

    public void setSupportFootSensor(boolean supportFootSensor) {
        this.supportFootSensor = supportFootSensor;
    }

    public boolean isSupportSeatCushionSensor() {
        return supportSeatCushionSensor;
    }

    public void setSupportSeatCushionSensor(boolean supportSeatCushionSensor) {
        this.supportSeatCushionSensor = supportSeatCushionSensor;
    }

    /**
     * Returns true on a new instance until setSupportHeadLight(false) is called.
     */
    public boolean isSupportHeadLight() {
        return supportHeadLight;
    }

    public void setSupportHeadLight(boolean supportHeadLight) {
        this.supportHeadLight = supportHeadLight;
    }

    public boolean isSupportLock() {
        return supportLock;
    }

    public void setSupportLock(boolean supportLock) {
        this.supportLock = supportLock;
    }

    public boolean isSupportGear() {
        return supportGear;
    }

    public void setSupportGear(boolean supportGear) {
        this.supportGear = supportGear;
    }

    /**
     * Starts true, so password verification is reported as supported unless a caller turns it off.
     */
    public boolean isSupportPasswordVerification() {
        return supportPasswordVerification;
    }

    public void setSupportPasswordVerification(boolean supportPasswordVerification) {
        this.supportPasswordVerification = supportPasswordVerification;
    }

    public boolean isSupportBacklightAuto() {
        return supportBacklightAuto;
    }

    public void setSupportBacklightAuto(boolean supportBacklightAuto) {
        this.supportBacklightAuto = supportBacklightAuto;
    }

    /**
     * Returns 0 until setBacklightAutoLevel runs. The value comes back exactly as stored, with no
     * range applied.
     */
    public int getBacklightAutoLevel() {
        return backlightAutoLevel;
    }

    /**
     * Accepts any int, negative included, and does not change supportBacklightAuto. For example,
     * calling this with 5 on a new instance leaves isSupportBacklightAuto() false while
     * getBacklightAutoLevel() returns 5.
     */
    public void setBacklightAutoLevel(int backlightAutoLevel) {
        this.backlightAutoLevel = backlightAutoLevel;
    }

    public boolean isSupportBacklightManual() {
        return supportBacklightManual;
    }

    public void setSupportBacklightManual(boolean supportBacklightManual) {
        this.supportBacklightManual = supportBacklightManual;
    }

    /**
     * Like the auto level, this is 0 by default and is returned unchanged.
     */
    public int getBacklightManualLevel() {
        return backlightManualLevel;
    }

    /**
     * Accepts any int and leaves supportBacklightManual as it was, so callers must set both the
     * flag and the level themselves.
     */
    public void setBacklightManualLevel(int backlightManualLevel) {
        this.backlightManualLevel = backlightManualLevel;
    }

    public boolean isSupportAddKey() {
        return supportAddKey;
    }

    public void setSupportAddKey(boolean supportAddKey) {
        this.supportAddKey = supportAddKey;
    }

    public boolean isSupportSecuritySettings() {
        return supportSecuritySettings;
    }

    public void setSupportSecuritySettings(boolean supportSecuritySettings) {
        this.supportSecuritySettings = supportSecuritySettings;
    }

    public boolean isSupportAutoLockCar() {
        return supportAutoLockCar;
    }

    public void setSupportAutoLockCar(boolean supportAutoLockCar) {
        this.supportAutoLockCar = supportAutoLockCar;
    }

    public boolean isSupportBleDistanceCalibration() {
        return supportBleDistanceCalibration;
    }

    public void setSupportBleDistanceCalibration(boolean supportBleDistanceCalibration) {
        this.supportBleDistanceCalibration = supportBleDistanceCalibration;
    }

    public boolean isSupportMotorVehicleNavigation() {
        return supportMotorVehicleNavigation;
    }

    public void setSupportMotorVehicleNavigation(boolean supportMotorVehicleNavigation) {
        this.supportMotorVehicleNavigation = supportMotorVehicleNavigation;
    }

    public boolean isSupportMessagePush() {
        return supportMessagePush;
    }

    public void setSupportMessagePush(boolean supportMessagePush) {
        this.supportMessagePush = supportMessagePush;
    }

    public boolean isSupportCarPassword() {
        return supportCarPassword;
    }

    public void setSupportCarPassword(boolean supportCarPassword) {
        this.supportCarPassword = supportCarPassword;
    }

    /**
     * Starts true, unlike the other flags declared after supportAddKey.
     */
    public boolean isSupportReset() {
        return supportReset;
    }

    public void setSupportReset(boolean supportReset) {
        this.supportReset = supportReset;
    }

    /**
     * Starts true, so startup settings are on for a new instance.
     */
    public boolean isSupportStartupSettings() {
        return supportStartupSettings;
    }

    public void setSupportStartupSettings(boolean supportStartupSettings) {
        this.supportStartupSettings = supportStartupSettings;
    }

    /**
     * Last of the flags. Like reset and startup settings it starts true, so a caller must pass
     * false to hide unit change.
     */
    public boolean isSupportUnitChange() {
        return supportUnitChange;
    }

    /**
     * Overwrites the flag with no check against any other field.
     */
    public void setSupportUnitChange(boolean supportUnitChange) {
        this.supportUnitChange = supportUnitChange;
    }
}
