/*
 * Backs a device settings screen. initConfig loads one device's stored settings, support flags and
 * unit preference from SPCodeTable into LiveData fields the view observes, and reads the device's
 * database record to decide firmware-dependent features. The update methods change a LiveData
 * value and save it back to SPCodeTable together. modifyDeviceName sends a rename request over
 * HTTP and reports back through callbacks. initConfig must run first, because spCodeTable and
 * deviceId are only assigned there.
 */
package com.solretro.module0077codetable.ui.deviceSettings

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.callatro.businesslib.codeTable.ble.ElinkAutoStartRide
import com.callatro.businesslib.codeTable.ble.ElinkGpsMode
import com.callatro.businesslib.codeTable.ble.ElinkPositioningType
import com.callatro.businesslib.codeTable.utils.CodeTableFirmwareVersionUtils
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.device.DeviceHttpUtils
import com.normevik.httplib.device.bean.UpdateDeviceBean
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.CodeTableUnitUtils
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.isBetaVersion

import kotlin.properties.Delegates

class DeviceSettingsViewModel : BaseViewModel() {

    /**
     * The stored auto-pause speed is always looked up in this km/h list, even in imperial mode.
     * The mph list below runs parallel by index, so index 4 shows "10" km/h or "6.5" mph.
     */
    val autoPauseSpeedKmh = arrayListOf("3", "4", "5", "6", "10", "15", "20", "25")
    private val autoPauseSpeedMph = arrayListOf("2", "2.5", "3", "3.5", "6.5", "9.5", "12.5", "15.5")

    /**
     * Assigned only in initConfig. The update methods read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var spCodeTable: SPCodeTable
    /**
     * Delegates.notNull throws IllegalStateException if this is read before initConfig sets it.
     */
    private var deviceId by Delegates.notNull<Long>()
    private val appUserId by lazy { SP.getInstance().appUserId }
    private val deviceHttpUtils by lazy { DeviceHttpUtils() }

    val isConnected = MutableLiveData(false)

    //消息通知，关键音/提示音开关是否支持
    val msgNotificationSupported = MutableLiveData(true)
    val gpsInfoSupported = MutableLiveData(false)
    val keySoundSupported = MutableLiveData(true)
    val alertSoundSupported = MutableLiveData(true)
    /**
     * initConfig always sets this to false and never reads a stored support flag for it.
     */
    val fallAlertSupported = MutableLiveData(false) //TODO 摔倒报警
    val autoPauseSupported = MutableLiveData(true)

    val keepScreenOnSupported = MutableLiveData(true)
    val autoStartRideSupported = MutableLiveData(false)
    val autoPageTurningSupported = MutableLiveData(false)
    val autoAltitudeCalibrationSwitchSupported = MutableLiveData(false)
    val findDeviceSupported = MutableLiveData(false)
    val volumeControlSupported = MutableLiveData(false)

    /**
     * gps模式
     */
    val supportModes = arrayListOf<GpsSupportMode>()
    /**
     * Starts with no value until onCurrentModeChanged runs.
     */
    val currentMode = MutableLiveData<GpsSupportMode>()

    /**
     * 消息通知开关
     */
    val messageSwitch = MutableLiveData(false)

    /**
     * 关键音开关
     */
    val keySoundSwitch = MutableLiveData(false)

    /**
     * 提示音开关
     */
    val soundAlertSwitch = MutableLiveData(false)


    /**
     * 摔倒报警开关
     */
    val fallAlertSwitch = MutableLiveData(false)


    /**
     * 自动同步开关
     */
    val autoSyncRecordSwitch = MutableLiveData(false)

    /**
     * 自动移除开关
     */
    val autoDeleteRecordSwitch = MutableLiveData(false)

    /**
     * 自动暂停开关
     */
    val autoPauseSwitch = MutableLiveData(false)

    /**
     * 屏幕常亮开关
     */
    val keepScreenOnSwitch = MutableLiveData(false)

    /**
     * 白天背光值
     */
    val daytimeBacklightValue = MutableLiveData(50)

    /**
     * 夜晚背光值
     */
    val nightBacklightValue = MutableLiveData(50)

    /**
     * 自动暂停速度设置项
     */
    val autoPauseSpeedIndex = MutableLiveData(0)

    /**
     * 自动暂停速度列表
     */
    val autoPauseSpeedList = MutableLiveData(autoPauseSpeedKmh)

    /**
     * 自动暂停速度单位
     */
    val autoPauseSpeedUnit = MutableLiveData("km/h")

    /**
     * 自动暂停速度
     */
    val autoPauseSpeed = MutableLiveData("3")

    /**
     * 开机定位
     */
    val startupPositioning = MutableLiveData(false)

    val autoShutdownList = MutableLiveData(listOf(3, 5, 10, 15))
    /**
     * Shown until initConfig loads the stored value. The default of 5 is one of the entries in
     * autoShutdownList.
     */
    val autoShutdownTime = MutableLiveData(5)

    val hasNewVersion = MutableLiveData(false)

    val isBetaVersion = MutableLiveData(false)

    /**
     * 自动开骑功能
     */
    val autoStartRide = MutableLiveData(ElinkAutoStartRide())

    /**
     * 单位是 英制
     */
    val isImperial = MutableLiveData(false)

    /**
     * SN 码
     */
    val deviceSnNumber = MutableLiveData<String?>(null)

    /**
     * 是否支持海拔校准
     */
    val supportAltitudeCalibration = MutableLiveData(false)

    /**
     * 是否支持GPS lib OTA升级
     */
    val supportGpsOTA = MutableLiveData(false)


    /**
     * The unit flag is read first because it decides which speed list is shown. The list must be
     * swapped before setAutoPauseSpeed runs, so the label comes from the list the user will see.
     */
    fun initConfig(context: Context, deviceId: Long) {
        this.deviceId = deviceId

        isBetaVersion.value = context.isBetaVersion()

        spCodeTable = SPCodeTable.getInstance(context)

        val isEnglish = spCodeTable.getUnitEnglish(appUserId)
        if (isEnglish)
            autoPauseSpeedList.value = autoPauseSpeedMph
        isImperial.value = isEnglish

        // If the stored speed is not in the km/h list, indexOf returns -1, which setAutoPauseSpeed
        // turns into "3". For example, a stored 15 gives index 5, shown as "15" in metric or "9.5"
        // in imperial.
        autoPauseSpeedIndex.value =
            autoPauseSpeedKmh.indexOf(spCodeTable.getAutoPauseSpeed(deviceId).toString())
        autoPauseSpeedUnit.value = CodeTableUnitUtils.getSpeedUnit(isEnglish)
        setAutoPauseSpeed()

        onCurrentModeChanged(
            spCodeTable.getCurrentGPSMode(deviceId),
            spCodeTable.getSupportGpsModes(deviceId)
        )
        messageSwitch.value = spCodeTable.getSwitchMsgNotification(deviceId)
        keySoundSwitch.value = spCodeTable.getKeySoundState(deviceId)
        soundAlertSwitch.value = spCodeTable.getAlertSoundState(deviceId)
        fallAlertSwitch.value = spCodeTable.getFallAlertState(deviceId)
        autoSyncRecordSwitch.value = spCodeTable.getAutoSyncRecordState(deviceId)
        autoDeleteRecordSwitch.value = spCodeTable.getAutoDeleteRecordState(deviceId)
        autoPauseSwitch.value = spCodeTable.getAutoPauseState(deviceId)
        keepScreenOnSwitch.value = spCodeTable.getKeepScreenOn(deviceId)

        msgNotificationSupported.value = spCodeTable.getMsgNotificationSupported(deviceId)
        gpsInfoSupported.value = spCodeTable.getGpsInfoSupported(deviceId)
        keySoundSupported.value = spCodeTable.getKeySoundSupported(deviceId)
        alertSoundSupported.value = spCodeTable.getAlertSoundSupported(deviceId)
        // Forced to false here, overriding the true/false defaults used by the other support
        // flags.
        fallAlertSupported.value = false
        autoPauseSupported.value = spCodeTable.getAutoPauseSupported(deviceId)
        keepScreenOnSupported.value = spCodeTable.getKeepScreenOnSupported(deviceId)

        daytimeBacklightValue.value = spCodeTable.getDaytimeBacklight(deviceId)
        nightBacklightValue.value = spCodeTable.getNightBacklight(deviceId)
        // True only for the STARTUP positioning type. Any other type leaves startup positioning
        // off.
        startupPositioning.value =
            spCodeTable.getPositioningType(deviceId) == ElinkPositioningType.STARTUP
        autoShutdownTime.value = spCodeTable.getAutoShutdownTime(deviceId)

        autoStartRide.value = spCodeTable.getAutoStartRide(deviceId)
        autoStartRideSupported.value = spCodeTable.getAutoStartRideSupported(deviceId)
        autoPageTurningSupported.value = spCodeTable.getAutoPageTurningSupported(deviceId)
        autoAltitudeCalibrationSwitchSupported.value =
            spCodeTable.getAutoAltitudeCalibrationSwitchSupported(deviceId)
        findDeviceSupported.value = spCodeTable.getFindDeviceSupported(deviceId)
        volumeControlSupported.value = spCodeTable.getVolumeControlSupported(deviceId)
        deviceSnNumber.value = spCodeTable.getSNNumber(deviceId)
        // If no device record exists, both firmware-version flags keep their false defaults.
        DBHelper.getInstance().findDevice(deviceId)?.let {
            supportAltitudeCalibration.value =
                CodeTableFirmwareVersionUtils.isSupportAltitudeCalibration(it.version)
            supportGpsOTA.value = CodeTableFirmwareVersionUtils.isSupportGpsOta(it.version)
        }
    }

    /**
     * Builds the displayed speed from autoPauseSpeedIndex and the current list, so set the index
     * before calling this. An index of -1 or a null list gives "3", and a null index is treated as
     * 0.
     */
    fun setAutoPauseSpeed() {
        autoPauseSpeed.value = if (autoPauseSpeedIndex.value == -1) {
            "3"
        } else {
            autoPauseSpeedList.value?.get(autoPauseSpeedIndex.value ?: 0) ?: "3"
        }
    }

    /**
     * 当前GPS模式发生变化
     */
    fun onCurrentModeChanged(gpsMode: ElinkGpsMode, supportGpsModes: List<ElinkGpsMode>) {
        // supportModes is a plain list, not LiveData, so observers are not notified when it
        // changes. It is cleared and refilled in place, so anyone holding the list sees the new
        // contents.
        currentMode.value = gpsMode.toGpsSupportMode
        supportModes.clear()
        supportModes.addAll(supportGpsModes.map {
            it.toGpsSupportMode
        })
    }

    /**
     * Sends the device's current fields with only the name replaced. On success it only calls
     * success(name) and writes nothing locally. Storing the new name is left to the caller.
     */
    fun modifyDeviceName(
        device: Device,
        name: String,
        success: (String) -> Unit,
        failed: () -> Unit
    ) {
        // appUserId and token are read from SP at call time instead of using the cached appUserId.
        deviceHttpUtils.postUpdateDevice(
            SP.getInstance().appUserId,
            SP.getInstance().token,
            device.deviceId,
            device.roomId,
            name,
            device.mac,
            device.type,
            device.vid,
            device.pid,
            device.version,
            object : DeviceHttpUtils.OnUpdateDeviceListener {
                override fun onSuccess(data: UpdateDeviceBean) {
                    success(name)
                }

                // failed() runs first, then the passed-in Device object is written to the database
                // as it is.
                override fun onFailed(data: UpdateDeviceBean?) {
                    failed()
                    DBHelper.getInstance().updateDevice(device)
                }
            })
    }

    fun updateAutoStartRideSwitch(open: Boolean) {
        // copy changes only the open flag and keeps the other auto-start settings. The LiveData
        // value and the stored preference are updated together so they stay in step. autoStartRide
        // starts non-null, so the !! holds unless a null is posted.
        val ride = autoStartRide.value!!.copy(open = open)
        autoStartRide.value = ride
        spCodeTable.setAutoStartRide(deviceId, ride)
    }

    fun updateAutoStartRideSpeed(speed: Int) {
        // Same pattern as the switch update, but copy changes only the speed field.
        val ride = autoStartRide.value!!.copy(speed = speed)
        autoStartRide.value = ride
        spCodeTable.setAutoStartRide(deviceId, ride)
    }

    /**
     * Empty; all setup happens in initConfig, which needs a Context and a device id.
     */
    override fun initData() {

    }
}
