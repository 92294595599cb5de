/*
 * Holds the state of a cycling device's home screen as LiveData: the device's version and SN, the
 * unit choice, ephemeris expiry, tip-card flags, the latest stored ride record and the grid of
 * function entries. initConfig is the entry point. It reads per-device and per-user values from
 * SPCodeTable, builds the function list, then starts the help-link lookup, which may later add or
 * remove a help entry. The OTA red dot and the help entry are changed by replacing the list, so
 * observers always get a new list instance. Ride records are read and deleted through the local
 * code-table database helpers, with server deletion through CodeTableHttpUtils when a record has a
 * server id.
 */
package com.solretro.module0077codetable.ui.home

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.net.zalvotia.modulecustomize.CustomizeInfoUtils

import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRealtimeDataEvent
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.callatro.businesslib.codeTable.utils.isSetBirthday
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.bean.DeviceFunctionBean
import com.solretro.module0077codetable.bean.DeviceFunctionType
import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.greendaolib.bean.CustomizeInfo
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.codeTable.CodeTableHttpUtils
import com.normevik.httplib.codeTable.req.ReqDeleteCyclingRecord
import com.normevik.httplib.strava.ApiResponse
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.TimeUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Code on the main thread updates LiveData with value. Work launched on Dispatchers.IO either
 * publishes with postValue or switches back to Dispatchers.Main before setting value.
 */
class CodeTableHomeViewModel : BaseViewModel() {
    companion object {
        private const val TAG = "CodeTableHomeViewModel"
    }

    //主用户的子用户id
    private var subUserId: Long? = null

    //功能列表的LiveData
    val functionList = MutableLiveData<List<DeviceFunctionBean>>(emptyList())
    //最新的实时数据
    val realtimeData = MutableLiveData<ElinkCodeTableRealtimeDataEvent>()

    //主用户信息
    private val currentUser = DBHelper.getInstance().findUserMain()

    //deviceId
    val deviceId = MutableLiveData<Long>()

    //最新记录
    val latestRecord = MutableLiveData<CodeTableRecordData>()

    /**
     * true=英制，false=公制
     */
    val unitIsImperial = MutableLiveData<Boolean>()

    //同步记录数据
    val syncRecordData = MutableLiveData(ElinkCodeTableRecordSyncDataEvent())

    //星历同步进度，null表示没有星历同步，0-100表示进度
    val ephemerisSyncProgress = MutableLiveData<Int?>(null)

    //连接状态
    val isConnected = MutableLiveData<Boolean>(false)

    //星历过期时间（UTC时间），null表示没有星历/已删除
    val ephemerisExpiredTime = MutableLiveData<Long?>(null)

    //设备是否有新版本（用于OTA红点提示）
    val hasNewVersion = MutableLiveData<Boolean>(false)

    //数据库
    internal val codeTableDBHelper by lazy { DBHelper.getDbCodeTableHelper() }
    /**
     * Both database helpers are resolved lazily on first use, so creating the view model does not
     * touch them. deleteData uses this one to clear per-timestamp detail and overview rows.
     */
    internal val dbDeviceHelper by lazy { DBHelper.getDbCodeTableDeviceHelper() }

    //appUserId
    internal val appUserId by lazy { SP.getInstance().appUserId }

    //token
    private val token by lazy { SP.getInstance().token }

    val chargingDotCount = MutableLiveData(0)

    // ========== 辅助相关 ==========
    val usageHelpUrl = MutableLiveData<String>()

    //通知权限提示是否显示（默认显示）
    val showNotificationPermissionTips = MutableLiveData(true)
    //定位权限提示是否显示
    val showLocationPermissionTips = MutableLiveData(false)
    //是否显示海拔设置提示（默认不显示）
    val showAltitudeSetTips = MutableLiveData(false)
    //是否显示头部提示
    val showHomeTipsBanner = MutableLiveData(true)

    //设备版本号
    val deviceVersion = MutableLiveData<String>()
    //设备SN号
    val deviceSNNumber = MutableLiveData<String>()

    override fun initData() {
        // Reads the main user again rather than reusing currentUser; if no main user is found,
        // subUserId stays null.
        val mainUser = DBHelper.getInstance().findUserMain()
        subUserId = mainUser?.subUserId
    }

    fun queryLatestRecord(deviceId: Long) {
        // The database query runs on Dispatchers.IO, which is why the result is published with
        // postValue instead of value.
        viewModelScope.launch(Dispatchers.IO) {
            //加载设备最新数据
            val latest = codeTableDBHelper.getLatestRecordWithDeviceId(appUserId, deviceId)
            latestRecord.postValue(latest)
        }
    }

    /**
     * 初始化配置
     */
    fun initConfig(context: Context, device: Device) {
        // Because initConfig sets LiveData with value, it must run on the main thread. The SN and
        // ephemeris expiry are read per deviceId, while the unit flag and max heart rate are read
        // per appUserId.
        deviceVersion.value = device.version
        val deviceId = device.deviceId
        val spCodeTable = SPCodeTable.getInstance(context)
        deviceSNNumber.value = spCodeTable.getSNNumber(deviceId)
        this.deviceId.value = deviceId
        //初始化单位
        unitIsImperial.value = spCodeTable.getUnitEnglish(appUserId)
        //初始化功能列表
        setFunctionList(
            context, device
        )


        //初始化默认最大心率
        if (spCodeTable.getMaxHeartRate(appUserId) == -1) {
            // A stored -1 means no max heart rate has been set yet. The default is 220 minus age,
            // using age 18 when the birthday is missing: no birthday gives 202, and a 30-year-old
            // gives 190.
            val computeMaxHeartRate = run {
                val age = if (!currentUser.isSetBirthday) {
                    18
                } else
                    TimeUtils.getAge(currentUser.birthday)
                220 - age
            }
            // Once the computed value is persisted, later calls skip this block because the stored
            // value is no longer -1.
            spCodeTable.setMaxHeartRate(appUserId, computeMaxHeartRate)
        }

        //初始化星历过期时间
        val ephemerisExpiredTimestamp = spCodeTable.getEphemerisExpiredTimestamp(deviceId)
        // Zero or negative timestamps become null, so observers see no ephemeris rather than an
        // expiry time.
        ephemerisExpiredTime.value =
            if (ephemerisExpiredTimestamp > 0) ephemerisExpiredTimestamp else null
        // 初始化海拔设置提示卡片状态，收起超过 6 小时后重新显示
        val altitudeHomeTipsCollapsedAt = spCodeTable.getAltitudeHomeTipsCollapsedAt(deviceId)
        val now = System.currentTimeMillis()
        // The card shows when it was never collapsed (stored 0) or when more than 21600000 ms, six
        // hours, have passed. Collapsed 7 hours ago gives 25200000 > 21600000, so it is shown;
        // collapsed 5 hours ago gives 18000000, so it is hidden.
        showAltitudeSetTips.value = (altitudeHomeTipsCollapsedAt == 0L) ||
                ((now - altitudeHomeTipsCollapsedAt) > 21600000L)
    }

    /**
     * 从SP重新加载海拔设置提示卡片显示状态
     *
     * 重新从 SP 读取 collapsedAt，再按 6 小时规则重新计算是否显示。
     */
    fun refreshAltitudeSetTipsFromSp(context: Context, deviceId: Long) {
        // Applies the same six-hour rule as initConfig, reading SP again so that a collapse
        // recorded since initConfig takes effect.
        val spCodeTable = SPCodeTable.getInstance(context)
        val altitudeHomeTipsCollapsedAt = spCodeTable.getAltitudeHomeTipsCollapsedAt(deviceId)
        val now = System.currentTimeMillis()
        showAltitudeSetTips.value = (altitudeHomeTipsCollapsedAt == 0L) ||
                ((now - altitudeHomeTipsCollapsedAt) > 21600000L)
    }

    /**
     * 设置功能列表（根据设备能力动态调整）
     */
    private fun setFunctionList(context: Context, mDevice: Device) {
        // Entries are added in a fixed order, and only the sensor entry depends on a capability
        // flag read from SPCodeTable for this device.
        val deviceId = mDevice.deviceId
        // The OTA entry copies the current hasNewVersion, so a version check that finished before
        // this list was built keeps its red dot. The list is published before getAppHelpUrl runs,
        // and that call may add or drop the help entry afterwards.
        val functionList = mutableListOf<DeviceFunctionBean>()

        // 导航
        functionList.add(
            DeviceFunctionBean(
                type = DeviceFunctionType.NAVIGATOR,
                title = R.string.module_0077_navigator,
                icon = R.mipmap.morego_cid_0x0077_119_code_table_home_function_nav_ic
            )
        )
        // 传感器（仅当设备支持传感器功能时显示）
        if (SPCodeTable.getInstance(context).getSensorSupported(deviceId)) {
            functionList.add(
                DeviceFunctionBean(
                    type = DeviceFunctionType.SENSOR,
                    title = R.string.module_0077_sensor,
                    icon = R.mipmap.morego_cid_0x0077_119_code_table_home_function_sensor_ic
                )
            )
        }
        // 骑行记录
        functionList.add(
            DeviceFunctionBean(
                type = DeviceFunctionType.RECORDS,
                title = R.string.module_0077_ride_record,
                icon = R.mipmap.morego_cid_0x0077_119_code_table_home_function_record_ic
            )
        )
        // 固件升级
        functionList.add(
            DeviceFunctionBean(
                type = DeviceFunctionType.OTA,
                title = R.string.module_0077_firmwae_update,
                icon = R.mipmap.morego_cid_0x0077_119_code_table_home_function_firmware_ic,
                showRedPoint = hasNewVersion.value == true
            )
        )
        // 设置
        functionList.add(
            DeviceFunctionBean(
                type = DeviceFunctionType.SETTINGS,
                title = com.normevik.modulebase.R.string.setting_txt,
                icon = R.mipmap.morego_cid_0x0077_119_code_table_home_function_set
            )
        )
        // 数据管理
        functionList.add(
            DeviceFunctionBean(
                type = DeviceFunctionType.DATA_MANAGE,
                title = R.string.module_0077_data_manage,
                icon = R.mipmap.morego_cid_0x0077_119_code_table_home_function_data_ic
            )
        )
        // 已有应用帮助地址时追加帮助入口
        appendCachedAppHelpFunction(functionList)
        // 更新功能列表
        this.functionList.value = functionList
        // 请求应用帮助链接
        getAppHelpUrl()
    }

    /**
     * Adds the help entry at build time when a URL is already known, preferring the URL cached by
     * CodeTableHttpUtils over usageHelpUrl's current value. Null or blank candidates are ignored,
     * and the method returns without adding anything if neither is usable.
     */
    private fun appendCachedAppHelpFunction(functionList: MutableList<DeviceFunctionBean>) {
        // 优先使用缓存的帮助地址，其次使用当前已有的帮助地址
        val cachedUrl = CodeTableHttpUtils.getCachedCommonAppHelpUrl().takeIf { it.isNullOrBlank().not() }
            ?: usageHelpUrl.value?.takeIf { it.isNullOrBlank().not() }
            ?: return
        // The chosen URL is written back even when a help entry already exists, so usageHelpUrl
        // holds the URL behind the shown entry.
        usageHelpUrl.value = cachedUrl
        // A second HELPS entry is never added; the entry stays unique.
        if (functionList.any { it.type == DeviceFunctionType.HELPS }) return
        functionList.add(createAppHelpFunction())
        if (functionList.size > 1) {
            // Sorting by enum ordinal puts the help entry at its position in DeviceFunctionType
            // rather than at the end, and all other entries also end up in enum order.
            functionList.sortBy { it.type.ordinal }
        }
    }

    /**
     * Shared by the build-time path and updateAppHelpUrl, so both create identical help entries.
     */
    private fun createAppHelpFunction(): DeviceFunctionBean {
        return DeviceFunctionBean(
            type = DeviceFunctionType.HELPS,
            title = com.normevik.modulebase.R.string.online_help,
            icon = R.mipmap.morego_cid_0x0077_119_code_table_home_function_help_ic
        )
    }

    /**
     * 更新OTA红点状态（新版本检测回来后调用）
     *
     * @param hasNewVersion 是否有新版本
     */
    fun updateOtaFunction(hasNewVersion: Boolean) {
        // The flag is stored first so that a list built later by setFunctionList starts with the
        // same red-dot state.
        this.hasNewVersion.value = hasNewVersion
        // Each OTA bean is replaced by a copy rather than mutated, so observers receive a new
        // list; if functionList holds null, it stays null.
        functionList.value = functionList.value?.map {
            if (it.type == DeviceFunctionType.OTA) it.copy(showRedPoint = hasNewVersion) else it
        }
    }

    /**
     * Requests customization info for the device's type, vid and pid. When buyFaq is present and
     * is not "-1", it is turned into a help URL through getDeviceBuyFapByClient, and a help entry
     * is added to the list.
     */
    private fun getCustomizeInfo(context: Context, mDevice: Device) {
        val instance = CustomizeInfoUtils.getInstance(context)

        instance.getCustomizeInfo(
            appUserId,
            token,
            mDevice.type,
            mDevice.vid,
            mDevice.pid,
            true,
            object : CustomizeInfoUtils.onCustomizeInfoListener {
                // Both updates below use postValue, which LiveData accepts from any thread and
                // applies on the main thread later.
                override fun onSuccess(customizeInfo: CustomizeInfo?) {
                    customizeInfo?.let { info ->
                        if (!info.buyFaq.isNullOrEmpty() && info.buyFaq != "-1") {
                            // The customer's FAQ address is the usage-help page (CustomizeInfoUtils
                            // has no getDeviceBuyFapByClient; like getDeviceBindNameByClient it would
                            // hand back the customer's own value).
                            val usageHelpUrl: String? = info.buyFaq

                            if (!usageHelpUrl.isNullOrEmpty()) {
                                this@CodeTableHomeViewModel.usageHelpUrl.postValue(usageHelpUrl)
                                // The new list starts from a copy of the current value, or an
                                // empty list when unset, and is sorted by enum ordinal so the help
                                // entry takes its enum position.
                                val functionList =
                                    this@CodeTableHomeViewModel.functionList.value
                                        ?.toMutableList() ?: mutableListOf()
                                functionList.add(
                                    DeviceFunctionBean(
                                        type = DeviceFunctionType.HELPS,
                                        title = com.normevik.modulebase.R.string.online_help,
                                        icon = R.mipmap.morego_cid_0x0077_119_code_table_home_function_help_ic
                                    )
                                )
                                if (functionList.size > 1) {
                                    functionList.sortBy { it.type.ordinal }
                                }

                                this@CodeTableHomeViewModel.functionList.postValue(functionList)
                            }
                        }
                    }
                }

                override fun onFailure() {
                    // 定制信息获取失败，忽略
                }
            })
    }

    /**
     * 删除骑行记录
     *
     * @param deviceId
     * @param futureTimeList 骑行时间 (即：uploadTime)
     */
    fun deleteData(deviceId: Long, futureTimeList: LongArray, callback: () -> Unit) {
        launchOnIo {
            // The callback fires once count reaches the array length. count rises for each
            // timestamp with no record, each local-only deletion and each server request that
            // returns, whatever its result.
            val callbackCount = futureTimeList.size
            var count = 0
            for (timestamp in futureTimeList) {
                // Each uploadTime is looked up for this user and device; timestamps with no
                // matching record are counted and skipped.
                val data = codeTableDBHelper.getRecordByUploadTime(timestamp, appUserId, deviceId)
                if (data == null) {
                    count++
                    if (count == callbackCount) {
                        callback.invoke()
                    }
                    continue
                }
                // 无 id 的记录仅存在本地，直接删除本地数据，不触发云端删除。
                val serverRecordId = data.id
                if (serverRecordId == null) {
                    // Three stores are cleared: the record itself by uploadTime and user, then the
                    // device's detail and overview data for the same timestamp.
                    codeTableDBHelper.deleteRecordByUploadTime(data.uploadTime, appUserId)
                    dbDeviceHelper.deleteDetailDataByTimestamp(data.deviceId, data.uploadTime)
                    dbDeviceHelper.deleteOverviewDataByTimestamp(data.deviceId, data.uploadTime)
                    count++
                    if (count == callbackCount) {
                        callback.invoke()
                    }
                    continue
                }
                // The token is read from SP at request time rather than through the lazy token
                // field.
                val req = ReqDeleteCyclingRecord(serverRecordId, appUserId, SP.getInstance().token)
                val response = CodeTableHttpUtils.deleteCyclingRecord(req)
                // Local rows are removed only when the request succeeded and the server reports
                // isOk. A server error code and message go to httpReqFailure, and any other
                // response leaves the local record in place.
                if (response is ApiResponse.Success) {
                    val resultData = response.data
                    if (resultData.isOk) {
                        codeTableDBHelper.deleteRecordByUploadTime(data.uploadTime, appUserId)
                        dbDeviceHelper.deleteDetailDataByTimestamp(data.deviceId, data.uploadTime)
                        dbDeviceHelper.deleteOverviewDataByTimestamp(data.deviceId, data.uploadTime)
                    } else {
                        httpReqFailure(resultData.code, resultData.msg)
                    }
                }
                count++
                if (count == callbackCount) {
                    callback.invoke()
                }
            }
        }
    }

    /**
     * 获取帮助应用链接
     */
    fun getAppHelpUrl() {
        // A cached URL skips the network call. The update is still dispatched through a Main
        // coroutine instead of being applied inline.
        val cachedUrl = CodeTableHttpUtils.getCachedCommonAppHelpUrl()
        if (!cachedUrl.isNullOrBlank()) {
            // 已有缓存地址，直接在主线程更新帮助入口
            viewModelScope.launch(Dispatchers.Main) {
                updateAppHelpUrl(cachedUrl)
            }
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The request runs on Dispatchers.IO. updateAppHelpUrl and hideAppHelpUrl set LiveData
            // with value, so both are called inside withContext(Dispatchers.Main).
            val result = CodeTableHttpUtils.getCommonAppHelpUrl()
            // 接口返回有效链接时追加帮助入口；返回空时隐藏。
            if (!result.isNullOrBlank()) {
                withContext(Dispatchers.Main) {
                    updateAppHelpUrl(result)
                }
            } else {
                // 接口返回空时隐藏入口
                withContext(Dispatchers.Main) {
                    hideAppHelpUrl()
                }
            }
        }
    }

    /**
     * Always stores the URL, then adds a HELPS entry only when none exists. It works on a copy of
     * the current list, or an empty one when unset, and publishes a new list so observers are
     * notified.
     */
    internal fun updateAppHelpUrl(url: String) {
        usageHelpUrl.value = url
        // 保持帮助入口唯一
        val functionList = functionList.value?.toMutableList() ?: mutableListOf()
        if (functionList.any { it.type == DeviceFunctionType.HELPS }) return
        functionList.add(createAppHelpFunction())
        if (functionList.size > 1) {
            functionList.sortBy { it.type.ordinal }
        }
        this@CodeTableHomeViewModel.functionList.value = functionList
    }

    internal fun hideAppHelpUrl() {
        // 清空帮助地址并移除帮助入口
        usageHelpUrl.value = null
        val functionList = functionList.value?.toMutableList() ?: mutableListOf()
        // removeAll returns true only when something was removed, so the list is republished only
        // if a help entry actually disappears.
        if (functionList.removeAll { it.type == DeviceFunctionType.HELPS }) {
            this@CodeTableHomeViewModel.functionList.value = functionList
        }
    }
}
