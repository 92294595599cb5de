/*
 * Keeps a sensor's stored firmware record in step with the server and the local sub-device table.
 * Each call runs on the IO dispatcher, looks up the local record by the app user id and a MAC, and
 * then reads, deletes or saves. Delete and save send a request first and change the local table
 * only when the response reports success. Delete reports its outcome through callbacks posted to
 * the main thread; every error is also passed to httpReqFailure.
 */
package com.solretro.module0077codetable.ui.sensor.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.callatro.businesslib.codeTable.ble.ElinkSensor
import com.callatro.businesslib.codeTable.ble.ElinkSensorFirmwareInfo
import com.callatro.businesslib.codeTable.ble.formatMac
import com.solretro.module0077codetable.ui.sensor.toDbSubDevice
import com.solretro.module0077codetable.ui.sensor.toElinkSensorFirmwareInfo
import com.solretro.module0077codetable.ui.sensor.toReqSubDevice
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DbSubDeviceHelper
import com.normevik.httplib.strava.ApiResponse
import com.normevik.httplib.subDevice.SubDeviceHttpUtils
import com.normevik.httplib.subDevice.req.ReqDeleteSubDevice
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.SP
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SensorDetailViewModel : BaseViewModel() {
    val sensor = MutableLiveData<ElinkSensor>()
    val firmwareInfo = MutableLiveData<ElinkSensorFirmwareInfo>(null)

    val sensorData = MutableLiveData<Int>(null)

    /**
     * Read once on first use, so later changes to the stored user id are not seen by this
     * instance.
     */
    private val appUserId by lazy { SP.getInstance().appUserId }

    private val token by lazy { SP.getInstance().token }

    override fun initData() {

    }

    private val dbSubDeviceHelper: DbSubDeviceHelper by lazy { DBHelper.getDbSubDeviceHelper() }

    fun getFirmwareInfo(sensor: ElinkSensor) {
        viewModelScope.launch(Dispatchers.IO) {
            // The MAC is formatted before the lookup so it matches the form the records are stored
            // under; when no record is found, firmwareInfo keeps its earlier value, which starts
            // as null.
            val data = dbSubDeviceHelper.getSubDeviceByMac(appUserId, sensor.mac.formatMac())
            if (data != null) firmwareInfo.postValue(data.toElinkSensorFirmwareInfo())
        }
    }

    fun deleteSensor(mac: String, success: () -> Unit, failure: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = dbSubDeviceHelper.getSubDeviceByMac(appUserId, mac)
            // With no local record there is nothing to remove on the server, so the call counts as
            // a success and sends no request.
            if (data == null) {
                launchOnMain { success() }
                return@launch
            }
            // The token is read from SP at call time here rather than taken from the lazily cached
            // value.
            when (val response = SubDeviceHttpUtils.deleteSubDevice(
                ReqDeleteSubDevice(appUserId, SP.getInstance().token, data.id)
            )) {
                is ApiResponse.Error -> {
                    launchOnMain { failure() }
                    httpReqFailure(response.errorCode, response.message)
                }

                is ApiResponse.NetworkError -> {
                    launchOnMain { failure() }
                    httpReqFailure(response.code, response.message)
                }

                is ApiResponse.Success -> {
                    if (response.data.isOk) {
                        // The local row is removed only after the server confirms, so a failed
                        // request leaves local data untouched.
                        DBHelper.getDbSubDeviceHelper().deleteDeviceByAppUserIdAndId(appUserId, data.id)
                        launchOnMain { success() }
                    } else {
                        launchOnMain { failure() }
                        httpReqFailure(response.data.code, response.data.msg)
                    }
                }
            }
        }
    }

    /**
     * 格式化mac，新增或更新传感器
     */
    fun saveSensor(currentSensor: ElinkSensor, sensor: ElinkSensorFirmwareInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            // If no record exists, the macType falls back to 1 for the comparison below, and the
            // other fields compare against null.
            val data = dbSubDeviceHelper.getSubDeviceByMac(appUserId, sensor.mac.formatMac())
            // 判断数据是不是没有变化
            if (currentSensor.macType.toInt() == (data?.macType ?: 1)
                && sensor.model == data?.deviceModel
                && sensor.version == data.version
                && sensor.manufacturer == data.companyName
            ) {
                //没有变化，不需要更新
                BleLog.d("SensorDetailViewModel", "传感器信息没有变化不需要更新")
                // Skips the request when the macType, model, version and manufacturer all match
                // the stored record.
                return@launch
            }
            // Passes the stored record's id, or null when there is none, along with the current
            // sensor's name and macType.
            val reqSubDevice = sensor.toReqSubDevice(data?.id, appUserId, token, currentSensor.name, macType = currentSensor.macType)
            when (val response = SubDeviceHttpUtils.saveOrUpdateSubDevice(reqSubDevice)) {
                is ApiResponse.Error -> httpReqFailure(response.errorCode, response.message)
                is ApiResponse.NetworkError -> {
                    httpReqFailure(response.code, response.message)
                }

                is ApiResponse.Success -> {
                    if (response.data.isOk) {
                        val dbDevice = response.data.data!!.toDbSubDevice()
                        // Caches the record the server returns, so the next save with unchanged
                        // values stops at the early return.
                        dbSubDeviceHelper.addOrUpdateSubDeviceList(listOf(dbDevice))
                    } else {
                        httpReqFailure(response.data.code, response.data.msg)
                    }
                }
            }
        }
    }
}
