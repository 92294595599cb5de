/*
 * Holds the sensor screen's state as LiveData: sensors found by a scan, sensors bound to the user,
 * and the chosen sensor setting. initData fills the bound list from the local sub-device database
 * through getSubDevice. onGetSensor adds scan results but skips any MAC that is already bound, and
 * addOrUpdateBoundSensor moves sensors from the scan list to the bound list. saveSensor and
 * checkSensorOrSaved send a sensor's firmware details to the server on the IO dispatcher and write
 * the server's reply to the database. initConfig loads one device's settings-support flag and
 * chosen setting from SPCodeTable.
 */
package com.solretro.module0077codetable.ui.sensor

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.callatro.businesslib.codeTable.ble.ELinkSensorSettingType
import com.callatro.businesslib.codeTable.ble.ElinkSensor
import com.callatro.businesslib.codeTable.ble.ElinkSensorFirmwareInfo
import com.callatro.businesslib.codeTable.ble.ElinkSensorScanState
import com.callatro.businesslib.codeTable.ble.formatMac
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.solretro.module0077codetable.R
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DbSubDeviceHelper
import com.normevik.httplib.strava.ApiResponse
import com.normevik.httplib.subDevice.SubDeviceHttpUtils
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.SP
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SensorViewModel : BaseViewModel() {
    val scanSensors = MutableLiveData<List<ElinkSensor>>(emptyList())
    val boundSensor = MutableLiveData<List<ElinkSensor>>(emptyList())
    val scanState = MutableLiveData(ElinkSensorScanState.STOP)
    val scanCount = MutableLiveData(0)

    /**
     * 传感器的设置-是否支持
     */
    val supportedSensorSettings = MutableLiveData(false)
    /**
     * True only when settings are supported and the bound sensors cover more than one distinct
     * type; it is recomputed by the two sources added in init.
     */
    val sensorSettingsVisible = MediatorLiveData<Boolean>()
    val selectedType = MutableLiveData(ELinkSensorSettingType.HEART_RATE)
    /**
     * Each item pairs normal and selected icons with labels for one setting type.
     */
    val heartRateItem = SensorSettingsItem(
        listOf(R.mipmap.morego_cid_0x0077_119_code_sensor_heart_rate),
        listOf(R.mipmap.morego_cid_0x0077_119_code_sensor_heart_rate_selected),
        ELinkSensorSettingType.HEART_RATE,
        R.string.module_0077_tips_sensor_device_settings,
        listOf(R.string.module_0077_heart_rate_simple)
    )
    val cadenceItem = SensorSettingsItem(
        listOf(R.mipmap.morego_cid_0x0077_119_code_sensor_cadence),
        listOf(R.mipmap.morego_cid_0x0077_119_code_sensor_cadence_selected),
        ELinkSensorSettingType.CADENCE,
        R.string.module_0077_tips_sensor_device_settings,
        listOf(R.string.module_0077_cadence_simple)
    )
    /**
     * AUTO lists both heart rate and cadence, so both icons and both labels show for it.
     */
    val autoItem = SensorSettingsItem(
        listOf(
            R.mipmap.morego_cid_0x0077_119_code_sensor_heart_rate,
            R.mipmap.morego_cid_0x0077_119_code_sensor_cadence
        ),
        listOf(
            R.mipmap.morego_cid_0x0077_119_code_sensor_heart_rate_selected,
            R.mipmap.morego_cid_0x0077_119_code_sensor_cadence_selected
        ),
        ELinkSensorSettingType.AUTO,
        R.string.module_0077_tips_sensor_device_settings,
        listOf(
            R.string.module_0077_heart_rate_simple,
            R.string.module_0077_cadence_simple
        )
    )

    init {
        // Both sources call the same recompute, so a change to either one re-evaluates the whole
        // condition.
        sensorSettingsVisible.addSource(supportedSensorSettings) { updateSensorSettingsVisible() }
        sensorSettingsVisible.addSource(boundSensor) { updateSensorSettingsVisible() }
    }

    private fun updateSensorSettingsVisible() {
        // Example: two heart rate sensors and one cadence sensor give 2 distinct types, so this is
        // visible when supported. Two heart rate sensors alone give 1 and hide it. A null list
        // counts as 0.
        sensorSettingsVisible.value =
            supportedSensorSettings.value == true && (boundSensor.value?.distinctBy { it.type }?.size
                ?: 0) > 1
    }

    /**
     * Read once on first use and kept for the ViewModel's lifetime.
     */
    private val appUserId: Long by lazy { SP.getInstance().appUserId }
    private val token: String by lazy { SP.getInstance().token }
    private val dbSubDeviceHelper: DbSubDeviceHelper by lazy { DBHelper.getDbSubDeviceHelper() }

    override fun initData() {
        getSubDevice()
    }

    fun initConfig(context: Context, deviceId: Long) {
        val config = SPCodeTable.getInstance(context)
        supportedSensorSettings.value = config.getSensorSettingsSupported(deviceId)
        selectedType.value = config.getSensorSetting(deviceId)
    }

    fun getSubDevice() {
        viewModelScope.launch {
            val dbList = withContext(Dispatchers.IO) { dbSubDeviceHelper.getSubDeviceListByAppUserId(appUserId) }
            // 用数据库更新界面数据
            if (boundSensor.value == null) {
                boundSensor.value = dbList.map { it.toElinkSensor() }
            } else {
                // Example: the shown MACs are A and B and the database holds A and C. A is kept, B
                // is dropped because it has no row, and C is appended, giving A then C. Database
                // MAC strings are compared directly with formatMac output.
                val macs = dbList.map { it.mac }.toSet()
                val originMacs = boundSensor.value?.map { formatMac(it.mac) }?.toSet() ?: emptySet()
                val oldList = boundSensor.value?.filter { macs.contains(formatMac(it.mac)) } ?: emptyList()
                val newList = dbList.filter { !originMacs.contains(it.mac) }.map { it.toElinkSensor() }
                boundSensor.value = oldList + newList
            }
        }
    }

    /**
     * 增加或者更新绑定的传感器
     */
    fun addOrUpdateBoundSensor(addSensors: List<ElinkSensor>) {
        // Matches by byte content through contentEquals, because ByteArray equality is identity. A
        // match is replaced in place so its position in the list stays the same.
        val boundList = boundSensor.value?.toMutableList() ?: mutableListOf()
        addSensors.forEach {
            val index = boundList.indexOfFirst { sensor -> sensor.mac.contentEquals(it.mac) }
            if (index == -1) {
                boundList.add(it)
            } else {
                boundList[index] = it
            }
        }
        boundSensor.value = boundList

        // The same MACs are then taken out of the scan list, so the sensors added here leave it.
        val scanList = scanSensors.value?.toMutableList() ?: mutableListOf()
        addSensors.forEach {
            val index = scanList.indexOfFirst { sensor -> sensor.mac.contentEquals(it.mac) }
            if (index != -1) {
                scanList.removeAt(index)
            }
        }
        scanSensors.value = scanList
    }

    fun getBoundSensorByMac(mac: ByteArray): ElinkSensor? {
        return boundSensor.value?.firstOrNull { it.mac.contentEquals(mac) }
    }

    fun getScanSensorByMac(mac: ByteArray): ElinkSensor? {
        return scanSensors.value?.firstOrNull { it.mac.contentEquals(mac) }
    }

    /**
     * 扫描到的传感器
     */
    fun onGetSensor(sensor: ElinkSensor) {
        // Bound sensors are ignored so the scan list does not repeat them.
        if (getBoundSensorByMac(sensor.mac) != null) return

        val list = scanSensors.value?.toMutableList() ?: mutableListOf()
        // A repeated advertisement replaces its earlier entry, which keeps the order and avoids
        // duplicates.
        val index = list.indexOfFirst { it.mac.contentEquals(sensor.mac) }
        if (index == -1) {
            list.add(sensor)
        } else {
            list[index] = sensor
        }
        scanSensors.value = list
    }

    /**
     * 保存传感器
     */
    fun saveSensor(sensor: ElinkSensorFirmwareInfo) {
        // The scan entry is preferred and the bound entry is the fallback; if neither holds the
        // MAC, nothing is saved. newSensor supplies the name and macType, and sensor supplies the
        // model, version and manufacturer.
        val newSensor = getScanSensorByMac(sensor.mac) ?: getBoundSensorByMac(sensor.mac) ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val subDevice = dbSubDeviceHelper.getSubDeviceByMac(appUserId, formatMac(sensor.mac))
            // When the stored row already matches on macType, model, version and manufacturer, the
            // coroutine ends without a network call.
            if (newSensor.macType.toInt() == (subDevice?.macType
                    ?: 1) && sensor.model == subDevice?.deviceModel
                && sensor.version == subDevice.version && sensor.manufacturer == subDevice.companyName
            ) {
                BleLog.d("SensorViewModel", "传感器信息没有变化不需要更新")
                return@launch
            }
            // The stored row's id goes into the request, or null when no row exists.
            val req = sensor.toReqSubDevice(
                subDevice?.id, appUserId, token, newSensor.name, macType = newSensor.macType
            )
            // Failures go to httpReqFailure. On an ok reply, only the database is written;
            // boundSensor changes only on a later getSubDevice call.
            when (val response = SubDeviceHttpUtils.saveOrUpdateSubDevice(req)) {
                is ApiResponse.Error -> httpReqFailure(response.errorCode, response.message)
                is ApiResponse.NetworkError -> httpReqFailure(response.code, response.message)
                is ApiResponse.Success -> {
                    if (response.data.isOk) {
                        dbSubDeviceHelper.addOrUpdateSubDeviceList(listOf(response.data.data!!.toDbSubDevice()))
                    } else {
                        httpReqFailure(response.data.code, response.data.msg)
                    }
                }
            }
        }
    }

    /**
     * 检查传感器是否保存到服务器了
     */
    fun checkSensorOrSaved(sensor: ElinkSensor) {
        viewModelScope.launch(Dispatchers.IO) {
            val subDevice = dbSubDeviceHelper.getSubDeviceByMac(appUserId, formatMac(sensor.mac))
            if (subDevice == null) {
                // When no row exists, empty model, version and manufacturer strings are sent.
                // saveSensor still needs this MAC in the scan or bound list.
                saveSensor(ElinkSensorFirmwareInfo(sensor.type, sensor.mac, "", "", ""))
            }
        }
    }

    fun setSelectedType(type: ELinkSensorSettingType) {
        selectedType.value = type
    }
}
