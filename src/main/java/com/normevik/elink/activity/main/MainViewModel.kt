/*
 * Holds the main screen's state as LiveData: the main user, the selected scooter, a garage list of
 * scooter devices, BLE state, BLE devices found in scans and unread messages. initData starts the
 * user lookup, licence setup, sub-device sync and message step. getDevice reads the saved
 * selection and the device table on the IO dispatcher and then rebuilds the garage on the main
 * thread; changeDevice and onBleStateChanged rewrite those same garage entries in place. The
 * selected device id is kept in SP, SPScooter and currentDevice, and every selection path writes
 * them together. Network helpers download licences, ride data, shared devices and sub-devices into
 * the local database.
 */
package com.normevik.elink.activity.main

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.callatro.businesslib.DeviceBindUtils
import com.callatro.businesslib.SPScooter
import com.callatro.businesslib.ScooterSingleHelper
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRealtimeDataEvent
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.solretro.module0077codetable.ui.sensor.toDbSubDevice
import com.solretro.smartscooter.Utils.ShareDeviceUtil
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.normevik.bluetoothlib.AILinkSDK
import com.normevik.bluetoothlib.bean.AilinkLicenseBean
import com.normevik.bluetoothlib.bean.BleValueBean
import com.normevik.elink.activity.main.bean.GarageBean
import com.normevik.elink.activity.user.http.LoginDataUtils
import com.normevik.elink.utils.equalTo
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.bean.ElectricScooterData
import com.normevik.greendaolib.bean.User
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.OnHttpListener
import com.normevik.httplib.OnHttpNewListener
import com.normevik.httplib.device.Scooter.DeviceShareListBean
import com.normevik.httplib.device.Scooter.HttpDeviceShareBean
import com.normevik.httplib.device.Scooter.ScooterAllDataBean
import com.normevik.httplib.device.Scooter.ScooterHttpUtils
import com.normevik.httplib.license.LicenseHttpBean
import com.normevik.httplib.license.LicenseHttpUtils
import com.normevik.httplib.message.MessageData
import com.normevik.httplib.message.MessageHttpUtils
import com.normevik.httplib.message.ReqMessageList
import com.normevik.httplib.strava.ApiResponse
import com.normevik.httplib.strava.StravaUtils
import com.normevik.httplib.subDevice.SubDeviceHttpUtils
import com.normevik.httplib.subDevice.req.ReqSubDeviceList
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.listener.BleState
import com.normevik.modulebase.listener.OnHttpListenerIm
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.TimeUtils
import com.normevik.modulebase.utils.VerificationDeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel : BaseViewModel() {
    /**
     * Carries what getDevice computes on the IO dispatcher, so the main thread can apply it in one
     * step. selectedDeviceId is -1 when no device could be picked, and selectedDevice is then
     * null.
     */
    private data class MainDeviceQueryResult(
        val selectedDeviceId: Long,
        val selectedDevice: Device?,
        val deviceList: List<Device>
    )

    companion object {
        const val TAG = "MainViewModel"
    }

    /**
     * Each query keeps its job so that a new call can cancel an older one still running. Otherwise
     * a stale database read could overwrite LiveData that a newer call has already set.
     */
    private var userQueryJob: Job? = null
    private var deviceQueryJob: Job? = null

    val currentUser = MutableLiveData<User?>()
    val currentDevice = MutableLiveData<Device?>()
    val garageList = MutableLiveData<List<GarageBean>>(emptyList())
    val isBgShow = MutableLiveData(false)
    val bleState = MutableLiveData(BleState.CONNECTING)
    val battery = MutableLiveData<ElinkCodeTableRealtimeDataEvent?>(null)
    private val cyclingRecordSyncCoordinator = CyclingRecordSyncCoordinator()

    /**
     * With by lazy, the value is read from SP once, on first use, and cached for the life of this
     * ViewModel. A later change in SP is not seen here.
     */
    private val appUserId: Long by lazy { SP.getInstance().appUserId }
    private val token: String by lazy { SP.getInstance().token }

    val foundDeviceList = MutableLiveData<List<BleValueBean>>(emptyList())
    val chargingDotCount = MutableLiveData(0)
    val unreadMessageCount = MutableLiveData(0)//未读消息数量
    /** 未读消息 */
    val unreadMessageList = MutableLiveData<List<MessageData>?>()
    val isDataSummaryBottomSheetOpen = MutableLiveData(false)
    var codeTableHomeTipsBannerCollapsed: Boolean = false

    /**
     * getAllDataAndOta relies on this check before it reads currentDevice.value with !!.
     */
    val hasBoundDevice: Boolean
        get() = currentDevice.value != null

    val isConnected: Boolean
        get() = bleState.value == BleState.CONNECTED

    override fun initData() {
        getUserInfo()
        initLicense()
        getSubDeviceList()
        getUnreadMessage()
    }

    /**
     * The previous job is cancelled first, so only the latest database read sets currentUser. The
     * read runs on IO, and the assignment runs back on the main dispatcher.
     */
    fun getUserInfo() {
        userQueryJob?.cancel()
        userQueryJob = viewModelScope.launch {
            val user = withContext(Dispatchers.IO) {
                DBHelper.getInstance().findUserMain()
            }
            currentUser.value = user
        }
    }

    /**
     * A repeated state returns early, so the garage list is not rebuilt for nothing. Only the
     * selected entry can show as connected. For example, CONNECTED sets connected true on the
     * selected bean and false on all others, while any other state sets it false on every bean.
     */
    fun onBleStateChanged(bleState: BleState) {
        if (this.bleState.value == bleState) return
        this.bleState.value = bleState
        garageList.value = garageList.value?.map {
            if (it.selected) {
                it.copy(connected = bleState == BleState.CONNECTED)
            } else {
                it.copy(connected = false)
            }
        }
    }

    /**
     * Licences are reloaded from the cached JSON only when the SDK reports it is initialised and
     * the cache is non-empty. Malformed JSON is logged and skipped, which leaves the SDK's
     * licences as they were.
     */
    fun initLicense() {
        if (AILinkSDK.getInstance().isInitOk) {
            val licenseStr = SP.getInstance().licenseStr
            if (!TextUtils.isEmpty(licenseStr)) {
                try {
                    val temp: List<AilinkLicenseBean> = Gson().fromJson(licenseStr, object : TypeToken<List<AilinkLicenseBean>>() {}.type)
                    AILinkSDK.getInstance().initLicense(temp)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Once the licence refresh finishes, the callback always receives (true, true), whether the
     * request succeeded or failed.
     */
    fun getData(callback: (managerOk: Boolean, roleOk: Boolean) -> Unit) {
        var ref = false
        refreshLicenseData {
            ref = true
            callback(true, true)
        }
    }

    /**
     * Cached licences are applied first, so the SDK has them while the request is in flight. On
     * success the raw list is cached as JSON, even when it is empty. Only cid, vid and pid are
     * copied into SDK beans, and null entries are skipped. The SDK is updated only when at least
     * one bean results. On failure the cache is applied again. The callback runs on every path,
     * including a success that delivers null.
     */
    private fun refreshLicenseData(callback: () -> Unit) {
        initLicense()
        val httpLicense = LicenseHttpUtils()
        httpLicense.getLicenseList(object : OnHttpListener<List<LicenseHttpBean>> {
            override fun onSuccess(list: List<LicenseHttpBean>?) {
                if (list != null) {
                    val licenseStr = Gson().toJson(list)
                    SP.getInstance().saveLicense(licenseStr)
                    val listLicense: MutableList<AilinkLicenseBean> = ArrayList()
                    for (httpLicenseList in list) {
                        if (httpLicenseList != null) {
                            val license = AilinkLicenseBean()
                            license.cid = httpLicenseList.cid
                            license.vid = httpLicenseList.vid
                            license.pid = httpLicenseList.pid
                            listLicense.add(license)
                        }
                    }
                    if (AILinkSDK.getInstance().isInitOk) {
                        if (listLicense.size > 0) AILinkSDK.getInstance().initLicense(listLicense)
                    }
                }
                callback()
            }

            override fun onFailed(list: List<LicenseHttpBean>?) {
                initLicense()
                callback()
            }
        })
    }

    /**
     * Stored shared devices are deleted only when the response has code 200 and non-null data, and
     * are then refilled. A 200 with an empty list therefore clears them, while a failure or a
     * non-200 code keeps the old rows. The callback runs in every case.
     */
    fun getShareDeviceList(callback: () -> Unit) {
        ScooterHttpUtils.getInstance().getDeviceShareMeAgreeList(appUserId, token, object : OnHttpListenerIm<DeviceShareListBean>() {
            override fun onSuccess(resp: DeviceShareListBean?) {
                super.onSuccess(resp)
                if (resp != null) {
                    if (resp.code == 200) {
                        if (resp.data != null) {
                            val list = resp.data!!.list
                            DBHelper.getInstance().deleteShareDeviceList()
                            if (list != null) {
                                if (list.isNotEmpty()) {
                                    val deviceList = formatDevice(list)
                                    DBHelper.getInstance().addDevice(deviceList)
                                    //获取到服务器 自定义的分类信息
                                    LoginDataUtils().getCustom(deviceList)
                                }
                            }
                        }
                    }
                }
                callback()
            }

            override fun onFailed(resp: DeviceShareListBean?) {
                super.onFailed(resp)
                callback()
            }
        })
    }

    /**
     * Null entries and entries whose deviceId is 0 or below are dropped. Each remaining entry is
     * converted by ShareDeviceUtil.
     */
    private fun formatDevice(deviceList: List<HttpDeviceShareBean?>): MutableList<Device> {
        val deviceDBListTemp: MutableList<Device> = ArrayList()
        for (deviceRespBean in deviceList) {
            if (deviceRespBean != null) {
                if (deviceRespBean.deviceId > 0) {
                    //好友共享过来的设备
                    val device = ShareDeviceUtil.formatDevice(deviceRespBean)!!
                    deviceDBListTemp.add(device)
                }
            }
        }
        return deviceDBListTemp
    }

    /**
     * When the saved id finds no device, the first scooter-type device that is not a bike tail
     * light is chosen. Only scooter types ever enter the list. For example, with saved id 5
     * missing and the list [tail light 7, scooter 9], device 9 is chosen and its id becomes the
     * selected id. If nothing fits, the id is -1 and the device is null.
     */
    fun getDevice() {
        deviceQueryJob?.cancel()
        deviceQueryJob = viewModelScope.launch {
            val queryResult = withContext(Dispatchers.IO) {
                var savedDeviceId = SP.getInstance().currentDeviceId
                var selectedDevice = DBHelper.getInstance().findDevice(savedDeviceId)
                val deviceList = DBHelper.getInstance().findAllDevice()
                    .filter { VerificationDeviceUtils.isScooterDevice(it.type) }
                if (selectedDevice == null) {
                    selectedDevice = deviceList.firstOrNull { !DeviceBindUtils.isBikeTailLight(it.type) }
                    savedDeviceId = selectedDevice?.deviceId ?: -1L
                }
                MainDeviceQueryResult(savedDeviceId, selectedDevice, deviceList)
            }
            applyDeviceQueryResult(queryResult)
        }
    }

    /**
     * The id is persisted and currentDevice is set only when equalTo reports that the selection
     * changed. The garage list, however, is rebuilt on every call.
     */
    private fun applyDeviceQueryResult(queryResult: MainDeviceQueryResult) {
        val savedDeviceId = queryResult.selectedDeviceId
        val selectedDevice = queryResult.selectedDevice
        if (!currentDevice.value.equalTo(selectedDevice)) {
            SP.getInstance().saveCurrentDeviceId(savedDeviceId)
            SPScooter.getInstance().deviceId = savedDeviceId
            currentDevice.value = selectedDevice
        }

        garageList.value = queryResult.deviceList.map { savedDevice ->
            val selected = savedDevice.deviceId == savedDeviceId
            val connected = selected && bleState.value == BleState.CONNECTED
            // A battery reading is attached only to the selected entry, and only when the event's
            // deviceId matches it. A reading left over from another device is therefore never
            // shown against this one.
            val batteryData = battery.value?.takeIf {
                selected && savedDevice.deviceId == it.deviceId
            }
            GarageBean(
                device = savedDevice,
                selected = selected,
                connected = connected,
                battery = batteryData
            )
        }
    }

    /**
     * A pending getDevice query is cancelled so it cannot override this manual choice.
     * ScooterSingleHelper data is cleared for the new id before the id is saved.
     */
    fun changeDevice(device: Device?) {
        deviceQueryJob?.cancel()
        val deviceId = device?.deviceId ?: -1L
        ScooterSingleHelper.getInstance().clearData(deviceId)
        SP.getInstance().saveCurrentDeviceId(deviceId)
        SPScooter.getInstance().deviceId = deviceId

        currentDevice.value = device

        // A null device is stored as -1 and clears selected on every garage entry. A non-null
        // device selects only the entry with the same deviceId.
        garageList.value = garageList.value?.map { bean ->
            val selected = device != null && bean.device.deviceId == device.deviceId
            bean.copy(selected = selected, connected = selected && bleState.value == BleState.CONNECTED)
        }
    }

    fun getData() {
        getAllDataAndOta()
    }

    /**
     * The local database is read on the calling thread before the request is made. A result is
     * passed on only when the view has a bound device.
     */
    private fun getAllDataAndOta() {
        if (!hasBoundDevice) return
        val currentDevice = currentDevice.value!!
        val listData = DBHelper.getDbElectricScooterHelper().getElectricScooterNewData(currentDevice.deviceId)
        val lastId: Long
        // lastId comes from the newest local row. Exactly one row with an id other than -1 gives
        // that id; an empty or null result, more than one row, or id -1 gives 0.
        if (null != listData && listData.size == 1) {
            val id = listData[0].id
            if (id == -1L) {
                lastId = 0
            } else {
                lastId = listData[0].id
            }
        } else {
            lastId = 0
        }
        val dataList: MutableList<ElectricScooterData> = ArrayList()
        ScooterHttpUtils.getInstance().getScooterData(
            appUserId, token, currentDevice.deviceId,
            lastId, object : OnHttpNewListener {
                // The response bean is cast to ScooterAllDataBean. Each content row becomes an
                // ElectricScooterData, with timeAllDate derived from createTime and appUserId
                // taken from this ViewModel. All rows are saved in one add call.
                override fun <T> onSuccess(bean: T) {
                    val allData = bean as ScooterAllDataBean
                    if (allData.data != null) {
                        if (allData.data!!.content != null) {
                            for (dataBean in allData.data!!.content!!) {
                                val dbBean = ElectricScooterData()
                                dbBean.createTime = dataBean.createTime
                                dbBean.deviceId = dataBean.deviceId
                                dbBean.id = dataBean.id
                                dbBean.ridingTime = dataBean.ridingTime
                                dbBean.maxSpeed = dataBean.maxSpeed
                                dbBean.avgSpeed = dataBean.avgSpeed
                                dbBean.timeAllDate = TimeUtils.getTimeDayAll(dataBean.createTime)
                                dbBean.trackPointsName = dataBean.trackPointsName
                                dbBean.distanceUnit = dataBean.distanceUnit
                                dbBean.distance = dataBean.distance
                                dbBean.trackPoint = dataBean.trackPoint
                                dbBean.trackType = dataBean.trackType
                                dbBean.appUserId = appUserId
                                dataList.add(dbBean)
                            }
                            DBHelper.getDbElectricScooterHelper().add(dataList)
                        }
                    }
                }

                override fun <T> onFailed(bean: T) {

                }

            })
    }

    /**
     * The sync runs through launchOnIo. Success needs no further work here. A failure passes its
     * code and message to httpReqFailure.
     */
    fun getCyclingRecords(context: Context){
        launchOnIo {
            when (val result = cyclingRecordSyncCoordinator.syncSummaries(context, appUserId, token)) {
                is CyclingRecordSyncResult.Success -> {
                }

                is CyclingRecordSyncResult.Failure -> {
                    httpReqFailure(result.code, result.message)
                }
            }
        }
    }

    /**
     * If no token is stored, the method returns at once. expiresAt is compared in seconds, so the
     * current millis are divided by 1000. For example, now = 1,000,100 s and expiresAt = 1,000,000
     * s triggers a refresh. Only a successful refresh overwrites the stored token; error and
     * network results are just logged.
     */
    fun refreshToken(context: Context) {
        // 检查 token 是否过期，并根据需要进行刷新
        val sp = SPCodeTable.getInstance(context)
        val stravaToken = sp.getStravaToken() ?: return
        if (System.currentTimeMillis() / 1000 > stravaToken.expiresAt) {
            // Token 过期，刷新
            viewModelScope.launch {
                val result = StravaUtils.refreshToken(stravaToken.refreshToken)
                when (result) {
                    is ApiResponse.Success -> {
                        Log.d(TAG, "refreshToken: token refreshed")
                        // 更新 token 存储
                        sp.setStravaToken(result.data)
                    }

                    is ApiResponse.Error -> {
                        Log.e(TAG, "Error: ${result.message}, ${result.errorDetails}")
                    }

                    is ApiResponse.NetworkError -> {
                        Log.e(TAG, "Network error: Please check your internet connection.")
                    }
                }
            }
        } else {
            // Token 未过期
            Log.d(TAG, "refreshToken 不需要刷新")
        }
    }

    /**
     * The entry is appended only when no entry with the same MAC is already present, so each MAC
     * appears once. If the LiveData held null, the list stays null and null is set back.
     */
    fun addFoundDevice(data: BleValueBean) {
        var list = foundDeviceList.value?.toMutableList()
        if (!isAddFoundDeviceList(data)) {
            list?.add(data)
        }
        foundDeviceList.value = list
    }

    /**
     * Returns true when an entry with the same MAC already exists, meaning the device must not be
     * added again.
     */
    fun isAddFoundDeviceList(data: BleValueBean): Boolean {
        return foundDeviceList.value?.firstOrNull { it.mac == data.mac } != null
    }

    /**
     * The largest stored sub-device id for this user is read on the calling thread before
     * launching. The request sends it as lastId, or 0 when there are no rows.
     */
    private fun getSubDeviceList(){
        val dbSubDeviceHelper = DBHelper.getDbSubDeviceHelper()
        val subDeviceMaxId = dbSubDeviceHelper.getSubDeviceMaxId(appUserId)
        launchOnIo {
            val req = ReqSubDeviceList(appUserId,token, lastId = subDeviceMaxId?.id?:0)
            val response = SubDeviceHttpUtils.getSubDeviceList(req)
            when (response) {
                is ApiResponse.Success -> {
                    if (response.data.isOk()){
                        val list = response.data.data?.list
                        if (list.isNullOrEmpty()) return@launchOnIo
                        val rawDbSubDeviceList = list.map { it.toDbSubDevice() }
                        // Entries are deduplicated by mac + "-" + appUserId. The filter keeps the
                        // first occurrence, because Set.add returns false for a repeated key. For
                        // example, two rows keyed AA-1 leave only the first to be saved.
                        val seenKeys = mutableSetOf<String>()
                        val dbSubDeviceList = rawDbSubDeviceList.filter { subDevice ->
                            val key = subDevice.mac + "-" + subDevice.appUserId
                            seenKeys.add(key) // 添加成功就返回 true，重复则返回 false
                        }
                        dbSubDeviceHelper.addOrUpdateSubDeviceList(dbSubDeviceList)
                    }
                }
                is ApiResponse.Error, is ApiResponse.NetworkError -> {
                }
            }
        }
    }

    private fun getUnreadMessage() {
        viewModelScope.launch { fetchUnreadMessages() }
    }

    /**
     * postValue is used because this suspend function may run off the main thread. The list and
     * its size are both taken from the same response, and a non-OK body changes neither.
     */
    private suspend fun fetchUnreadMessages(){
        val req = ReqMessageList(appUserId, token, start = 0, pageSize = 1000)
        when (val resp = MessageHttpUtils.getMessageList(req)) {
            is ApiResponse.Success -> {
                if (!resp.data.isOk()) return
                unreadMessageList.postValue(resp.data.data?.list)
                unreadMessageCount.postValue(resp.data.data?.list?.size)
            }

            is ApiResponse.Error, is ApiResponse.NetworkError -> {

            }
        }
    }

    fun readMessages() {
        viewModelScope.launch { syncUnreadMessages(this) }
    }

    /**
     * Each unread message is sent with readNum 1 as a separate async child of the given scope,
     * and all of them are awaited before going on. Individual results are not checked. When the
     * list is null, nothing is sent. getUnreadMessage is called afterwards.
     */
    private suspend fun syncUnreadMessages(scope: CoroutineScope) {
        unreadMessageList.value?.map { messageData ->
            scope.async {
                // 标记为已读
                val resp = MessageHttpUtils.addOrUpdateMessage(messageData.copy(readNum = 1))
                when (resp) {
                    is ApiResponse.Error, is ApiResponse.NetworkError -> {

                    }
                    is ApiResponse.Success -> {

                    }
                }
            }
        }.orEmpty().awaitAll()
        getUnreadMessage()
    }
}
