/*
 * ViewModel state for an engineering screen of a code-table device, held as LiveData for
 * connection, device info, ephemeris, GPS snapshots, sensors, ride records and collapsible
 * sections. initConfig seeds ephemeris expiry times, P0 data and the delete setting from
 * per-device SPCodeTable storage, and loads the Device row from the database. Ride record,
 * location and GPS-load queries run in launchOnIo and publish with postValue. addRideRecordList
 * and updateRideRecord share one rule: an overview is marked saved when a stored record's
 * uploadTime equals its timestamp, and hasUnsavedRecord reflects whether any remain unmarked.
 */
package com.solretro.module0077codetable.ui.engineeringMode

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent
import com.callatro.businesslib.codeTable.bean.ElinkP0AutoData
import com.callatro.businesslib.codeTable.bean.ElinkP0ManualData
import com.callatro.businesslib.codeTable.ble.ElinkAirPressure
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview
import com.callatro.businesslib.codeTable.ble.ElinkGpsGalaxy
import com.callatro.businesslib.codeTable.ble.ElinkLocationRecord
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.callatro.businesslib.codeTable.utils.toDbRecordOverview
import com.solretro.module0077codetable.utils.toElinkLocationRecord
import com.normevik.greendaolib.bean.CodeTableGpsLoadData
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.SP

class EngineeringModeViewModel : BaseViewModel() {

    /**
     * The lazy delegates resolve the user id and database helpers on first use, which for the
     * helpers is inside IO coroutines.
     */
    private val appUserId by lazy { SP.getInstance().appUserId }
    private val codeTableDBHelper by lazy { DBHelper.getDbCodeTableHelper() }
    private val codeTableDeviceDBHelper by lazy { DBHelper.getDbCodeTableDeviceHelper() }
    private val codeTableLocationRecordHelper by lazy { DBHelper.getDbCodeTableLocationRecordHelper() }
    private val gpsLoadHelper by lazy { DBHelper.getDbCodeTableGpsLoadHelper() }

    // 连接成功
    val connected = MutableLiveData<Boolean>()
    val device = MutableLiveData<Device>()

    // 设备信息
    val snNumber: MutableLiveData<String> = MutableLiveData()
    val gpsVersion: MutableLiveData<String> = MutableLiveData()

    // 本地GPS定位记录
    val locationRecordList: MutableLiveData<List<ElinkLocationRecord>> = MutableLiveData()

    // GPS数据
    val gpsGalaxyList = MutableLiveData<List<EngineeringModeGpsGalaxy>>()

    // 骑行记录
    val rideRecordList: MutableLiveData<List<ElinkCodeTableRecordOverview>> = MutableLiveData()

    // 本地 GPS 星历数据
    val gpsLoadDataList: MutableLiveData<List<CodeTableGpsLoadData>> = MutableLiveData()

    // 同步记录进度
    val syncRecordData = MutableLiveData(ElinkCodeTableRecordSyncDataEvent())
    /**
     * Starts false and is only recomputed after ride records are checked against the database.
     */
    val hasUnsavedRecord = MutableLiveData(false)

    // 星历
    val realtimeEphemerisExpiredTime = MutableLiveData<Long>()
    val realtimeProgress = MutableLiveData(0)
    val predictEphemerisExpiredTime = MutableLiveData<Long>()
    val predictProgress = MutableLiveData(0)

    // 星历同步状态
    val syncStatus = MutableLiveData(0)

    // 气压
    val airPressure = MutableLiveData<ElinkAirPressure?>()

    val p0AutoData = MutableLiveData<ElinkP0AutoData?>()
    val p0ManualData = MutableLiveData<ElinkP0ManualData?>()

    // 是否是 beta 固件版本
    val isBetaVersion = MutableLiveData<Boolean>()

    // 删除骑行记录和设备设置
    val deleteRecordAndDevice = MutableLiveData(true)

    override fun initData() {}

    /**
     * Assigns with .value, so it must run on the main thread, unlike the IO-based loaders below.
     */
    fun initConfig(context: Context, deviceId: Long) {
        val spConfig = SPCodeTable.getInstance(context)
        predictEphemerisExpiredTime.value = spConfig.getEphemerisExpiredTimestamp(deviceId)
        realtimeEphemerisExpiredTime.value =
            spConfig.getRealtimeEphemerisExpiredTimestamp(deviceId)
        // 初始化设备数据
        device.value = DBHelper.getInstance().findDevice(deviceId)
        p0AutoData.value = spConfig.getP0AutoData(deviceId)
        p0ManualData.value = spConfig.getP0ManualData(deviceId)
        deleteRecordAndDevice.value = spConfig.deleteRecordAndDevice
    }

    // 折叠组
    val deviceInfoExpanded = MutableLiveData(true)   // 设备信息
    val ephemerisExpanded = MutableLiveData(false)   // 星历
    val locationExpanded = MutableLiveData(false)    // 定位
    val sensorExpanded = MutableLiveData(false)      // 传感器
    val recordExpanded = MutableLiveData(false)      // 骑行记录
    val gpsExpanded = MutableLiveData(false)         // GPS
    val productionExpanded = MutableLiveData(false)  // 生产信息

    /**
     * Each call prepends one snapshot, so index 0 is always the newest. Satellites with rssi of
     * zero or less are dropped. For example, three satellites with rssi 20, 0 and 35 give an entry
     * of two, placed before all earlier entries. Assigns .value, so it must be called on the main
     * thread.
     */
    fun addGpsGalaxyList(list: List<ElinkGpsGalaxy>) {
        val resultList = gpsGalaxyList.value?.toMutableList() ?: mutableListOf()

        val mfilter = list.filter { it.rssi > 0 }
        val dataItem = EngineeringModeGpsGalaxy(list = mfilter)
        resultList.add(0, dataItem)
        gpsGalaxyList.value = resultList
    }

    /**
     * 添加 ElinkCodeTableRecordOverview 列表,标记已保存的骑行记录
     */
    fun addRideRecordList(list: List<ElinkCodeTableRecordOverview>, deviceId: Long) {
        // The passed overview objects are changed in place, and saved is only ever set to true,
        // never cleared.
        launchOnIo {
            val recordDataList =
                codeTableDBHelper.getRecordByUploadTimeList(
                    list.map { it.timestamp },
                    appUserId,
                    deviceId
                )

            list.forEach { overview ->
                if (recordDataList.any { record -> record.uploadTime == overview.timestamp }) {
                    overview.saved = true
                }
            }
            // An empty list yields false.
            hasUnsavedRecord.postValue(list.any { !it.saved })
            rideRecordList.postValue(list)
        }
    }

    /**
     * Each overview is converted with the given deviceId before being added or updated in one
     * batch.
     */
    fun saveOverviewList(list: List<ElinkCodeTableRecordOverview>, deviceId: Long) {
        launchOnIo {
            codeTableDeviceDBHelper.addOrUpdateOverviewData(list.map { it.toDbRecordOverview(deviceId) })
        }
    }

    fun updateRideRecord(deviceId: Long) {
        launchOnIo {
            // Reads the current list from the IO thread and stops early when there is nothing to
            // check, so no query runs for an empty list.
            val recordList = rideRecordList.value ?: emptyList()
            if (recordList.isEmpty()) return@launchOnIo
            val recordDataList =
                codeTableDBHelper.getRecordByUploadTimeList(
                    recordList.map { it.timestamp },
                    appUserId,
                    deviceId
                )

            recordList.forEach { overview ->
                if (recordDataList.any { record -> record.uploadTime == overview.timestamp }) {
                    overview.saved = true
                }
            }
            hasUnsavedRecord.postValue(recordList.any { !it.saved })
            // Posts the same list instance after marking, so observers receive the updated saved
            // flags.
            rideRecordList.postValue(recordList)
        }
    }

    fun getSyncRecordProgress(): Int {
        // Percentage of detailCurrent over detailTotal, truncated. For example, 3 of 8 gives 37. A
        // detailTotal of zero makes the double division give NaN, which becomes 0, or Infinity,
        // which becomes Int.MAX_VALUE.
        return ((syncRecordData.value?.detailCurrent!! * 1.0 / syncRecordData.value!!.detailTotal) * 100).toInt()
    }

    /**
     * 获取 GPS 定位记录
     */
    fun getLocationRecords(deviceId: Long) {
        launchOnIo {
            val locationRecords =
                codeTableLocationRecordHelper.getLocationRecordsByDeviceId(deviceId)
            // Database rows are mapped to ElinkLocationRecord before posting.
            locationRecordList.postValue(locationRecords.map { it.toElinkLocationRecord() })
        }
    }

    fun getGpsLoadDataList(deviceId: Long) {
        launchOnIo {
            // Posts the stored rows for this device unchanged.
            gpsLoadDataList.postValue(gpsLoadHelper.getDataListByDeviceId(deviceId))
        }
    }
}
