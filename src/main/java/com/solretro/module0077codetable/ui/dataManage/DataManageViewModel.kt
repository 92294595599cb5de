/*
 * Backs a device's ride-record management screen by merging records stored in the local database
 * with record overviews just received from the device. The merged list is sorted newest first and
 * published through dataList, and a waiting-to-sync event is dispatched for records not yet saved.
 * Claiming a record exports its detail rows to a JSON file and uploads it to OSS, then saves a
 * cycling record through the HTTP API and the local database; a route map image is downloaded and
 * uploaded separately with bounded retries. initConfig must run first, because deviceId and
 * spCodeTable are only set there and every other method reads them. Other paths export a stored
 * record as a FIT file for Strava, refreshing the token when it has expired, and import a FIT file
 * into the database.
 */
package com.solretro.module0077codetable.ui.dataManage

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview
import com.callatro.businesslib.codeTable.utils.FitFileUtils
import com.callatro.businesslib.codeTable.utils.MapUtils
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.callatro.businesslib.codeTable.utils.calculateCumulativeDescent
import com.callatro.businesslib.codeTable.utils.dataUnitIsImperial
import com.callatro.businesslib.codeTable.utils.toDbRecordData
import com.google.gson.Gson
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.greendaolib.bean.CodeTableDataManageData
import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.greendaolib.bean.CodeTableUnclaimedOverViewData
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import com.normevik.greendaolib.db.DbCodeTableHelper
import com.normevik.httplib.HttpConfig
import com.normevik.httplib.codeTable.CodeTableHttpUtils
import com.normevik.httplib.codeTable.resp.CyclingRecordLap
import com.normevik.httplib.codeTable.resp.RespCyclingRecord
import com.normevik.httplib.codeTable.resp.StrBak2Data
import com.normevik.httplib.oss.OssUploadFilesUtils
import com.normevik.httplib.strava.ApiResponse
import com.normevik.httplib.strava.StravaUtils
import com.normevik.httplib.strava.resp.RespStravaToken
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.config.BroadcastConfig
import com.normevik.modulebase.utils.CodeTableUnitUtils
import com.normevik.modulebase.utils.FileUtils
import com.normevik.modulebase.utils.GlideDownloadUtils
import com.normevik.modulebase.utils.GsonUtils
import com.normevik.modulebase.utils.SP
import kotlin.properties.Delegates
import kotlin.random.Random
import unnamed.DataEventCenter

class DataManageViewModel : BaseViewModel() {
    val TAG = "DataManageViewModel"

    /**
     * Read once on first access and then kept for the life of the view model, so a user change
     * made later is not seen here.
     */
    val appUserId: Long by lazy { SP.getInstance().appUserId }
    val subUserId: Long? by lazy { DBHelper.getInstance().findUserMain()?.subUserId }

    /**
     * This helper and codeTableDeviceDBHelper below both come from
     * DBHelper.getDbCodeTableDeviceHelper(), and both are used in this class.
     */
    private val dbCodeTableDeviceHelper by lazy { DBHelper.getDbCodeTableDeviceHelper() }
    private val codeTableDBHelper: DbCodeTableHelper by lazy { DBHelper.getDbCodeTableHelper() }

    private val codeTableDeviceDBHelper: DbCodeTableDeviceHelper by lazy { DBHelper.getDbCodeTableDeviceHelper() }
    /**
     * Filled asynchronously by initConfig. claimedData reads its type and falls back to a fixed
     * cid while it is still null.
     */
    var device : Device? = null
    lateinit var spCodeTable : SPCodeTable
    val connected= MutableLiveData<Boolean>(false)

    /**
     * Delegates.notNull throws IllegalStateException if this is read before initConfig assigns it.
     */
    var deviceId: Long by Delegates.notNull()
        private set
    val autoSyncRecordSwitch = MutableLiveData<Boolean>(false)
    val autoDeleteRecordSwitch = MutableLiveData<Boolean>(false)

    /**
     * Posted from IO coroutines, so reading value right after a postValue can still return the
     * previous list.
     */
    val dataList = MutableLiveData<List<CodeTableDataManageData>>()

    /**
     * Starts with a default-constructed event so observers never receive null.
     */
    val syncRecordData = MutableLiveData<ElinkCodeTableRecordSyncDataEvent>(
        ElinkCodeTableRecordSyncDataEvent()
    )

    /**
     * Both counters start at 1, and a failure retries while the count is <= 5. For example,
     * failures at counts 1 through 5 each retry, and a failure at count 6 stops, giving six
     * attempts in all. A success, or the failure that stops the retries, resets the counter to 1.
     */
    private var retryDownloadRecordImageCount = 1

    private var retryUploadRecordImageCount = 1

    /**
     * The switch states are read synchronously so the UI can bind to them at once, while the
     * device and the first list are loaded on IO.
     */
    fun initConfig(context: Context, deviceId: Long){
        this.deviceId = deviceId
        spCodeTable = SPCodeTable.getInstance(context)
        autoSyncRecordSwitch.value = spCodeTable.getAutoSyncRecordState(deviceId)
        autoDeleteRecordSwitch.value = spCodeTable.getAutoDeleteRecordState(deviceId)

        launchOnIo {
            device = DBHelper.getInstance().findDevice(deviceId)
            // This first list comes straight from the database without merging, so no sync event
            // is dispatched here.
            dataList.postValue(dbCodeTableDeviceHelper.getDataManageDataList(deviceId, appUserId))
        }

    }


    /**
     * 刷新设备记录列表
     * 传入未入库的骑行记录列表时，分发待同步事件
     */
    fun refreshDataList(unsavedList: List<ElinkCodeTableRecordOverview>?) {
        launchOnIo {
            val baseList = dbCodeTableDeviceHelper.getDataManageDataList(deviceId, appUserId)
            // A null unsavedList becomes an empty list, so the merge then only sorts the database
            // list.
            val (finalList, missingInDbData) = mergeDataManageList(baseList, unsavedList ?: emptyList())

            // 根据使用场景分发事件
            if (unsavedList != null) {
                // Dispatched even when nothing is missing; in that case a default-constructed
                // event is sent instead of a waiting event.
                dispatchRecordSyncAwaitEvent(missingInDbData)
            }
            // 发布最终的统一列表
            dataList.postValue(finalList)
        }
    }

    /**
     * 仅从视图列表移除，不删除内容
     */
    fun deleteRecord(timestamp: Long) {
        launchOnIo {
            // Works only on the in-memory list and posts an empty list when dataList has no value
            // yet. The database is untouched, so the next refreshDataList brings the entry back.
            val currentList = dataList.value?.toMutableList()?.apply {
                removeIf { it.timestamp == timestamp }
            } ?: emptyList()

            dataList.postValue(currentList)
        }
    }

    /**
     * 收到骑行记录并合并到列表
     * @param list 骑行记录列表
     * @param callback 骑行记录列表完全保存回调
     */
    fun addRideRecordList(list: List<ElinkCodeTableRecordOverview>, callback: () -> Unit) {
        launchOnIo {
            // Merges onto the list currently shown rather than re-reading the database.
            val baseList = dataList.value ?: emptyList()
            val (finalList, missingInDbData) = mergeDataManageList(baseList, list)

            // The callback runs only when every received record is already saved; otherwise
            // completion is left to the sync event flow.
            if (missingInDbData.isNotEmpty()) {
                dispatchRecordSyncAwaitEvent(missingInDbData)
            } else {
                callback()
            }
            dataList.postValue(finalList)
        }
    }

    /**
     * 合并数据管理列表，同步更新已上传标识
     * 返回值：
     * 1. 完整的数据管理列表（包含已上传和未上传）
     * 2. 未保存到数据库中的骑行记录列表
     */
    private fun mergeDataManageList(
        baseList: List<CodeTableDataManageData>,
        overviewList: List<ElinkCodeTableRecordOverview>
    ): Pair<List<CodeTableDataManageData>, List<ElinkCodeTableRecordOverview>> {
        // Works on a copy, so the caller's baseList is not modified.
        val finalList = baseList.toMutableList()
        val missingInDbData = mutableListOf<ElinkCodeTableRecordOverview>()

        // 处理设备未上传记录数据
        overviewList.forEach { uploadData ->
            val exists = codeTableDBHelper.getRecordByUploadTime(uploadData.timestamp, appUserId, deviceId)
                ?.let { true }
                ?: finalList.any { it.timestamp == uploadData.timestamp && it.saved }

            // Duplicates are matched by timestamp alone, and an existing entry keeps its flags.
            // For example, if the base holds 1000 with saved false and overview 1000 has no
            // database row, no entry is added and 1000 goes to the missing list.
            val isDuplicate = finalList.any { it.timestamp == uploadData.timestamp }
            if (!isDuplicate) {
                // New entries get true and the computed exists flag as the third and fourth
                // constructor arguments.
                finalList.add(CodeTableDataManageData(uploadData.timestamp, deviceId, true, exists))
            }

            // 更新 Overview 的保存状态
            uploadData.saved = exists

            // 如果数据库中仍不存在，将其加入待保存列表
            if (!exists) {
                missingInDbData.add(uploadData)
            }
        }
        // Newest first: timestamps 1000, 3000 and 2000 come out as 3000, 2000, 1000.
        val sortedList = finalList.sortedByDescending { it.timestamp }
        return Pair(sortedList, missingInDbData)
    }

    /**
     * 根据差集结果，分发骑行记录同步事件
     * @param missingInDbData 未保存到数据库中的骑行记录列表
     */
    private fun dispatchRecordSyncAwaitEvent(missingInDbData: List<ElinkCodeTableRecordOverview>) {
        // syncState 2 is the waiting-to-sync state. totalSize is the number of missing records and
        // currentSize starts at 0.
        val event = if (missingInDbData.isNotEmpty()) {
            // 2：等待同步
            ElinkCodeTableRecordSyncDataEvent(
                syncRecordStatus = 2,
                total = missingInDbData.size,
                current = 0,
                overviewList = missingInDbData
            )
        } else {
            ElinkCodeTableRecordSyncDataEvent()
        }
        DataEventCenter.dispatch(event)
    }


    /**
     * 认领骑行记录
     */
    fun claimedData(context: Context, data: CodeTableDataManageData, callback: () -> Unit) {
        // Steps: skip if already claimed, load the unclaimed overview, export details to JSON,
        // upload the JSON, then save the record from the upload callback. The map image is handled
        // in parallel.
        launchOnIo {
            val timestamp = data.timestamp
            val deviceId = data.deviceId
            // The deviceId shadowed here is the record's own, taken from data, not the view
            // model's field.
            val localRecord = codeTableDBHelper.getRecordByUploadTime(timestamp, appUserId, deviceId)
            // The record already exists in the records table, so there is nothing to claim.
            if (localRecord != null) {
                callback()
                return@launchOnIo
            }

            // 从数据库中获取未认领的概览数据
            val unclaimedData = codeTableDeviceDBHelper.getUnclaimedDataByTimestamp(
                deviceId,
                timestamp
            ) ?: return@launchOnIo callback()

            // A six-digit random suffix from 100000 to 999999 keeps repeated exports of one
            // timestamp apart. The same name is reused for the PNG.
            val fileName = "${timestamp}_${Random.nextInt(100000, 1000000)}"
            val filePath = "${context.cacheDir}/json/${deviceId}/${fileName}.json"
            // The per-device json folder is made before the writer opens the file.
            val file = FileUtils.getFileByPath(filePath).also { it.parentFile?.mkdirs() }

            // 分批次导出数据到 JSON 文件中
            var detailStats: DbCodeTableDeviceHelper.RecordSyncStats? = null
            // Filled by the export callbacks; both are read only after the writer has finished.
            var mapPoints: List<DbCodeTableDeviceHelper.MapPoint> = emptyList()
            try {
                // use closes the writer before the upload reads the file, and the converter
                // returns the number of exported rows.
                val recordCount = file.bufferedWriter().use { writer ->
                    GsonUtils.codeTableDetailDataProviderToJson(writer) { pageIterator ->
                        codeTableDeviceDBHelper.forEachExportDetailDataByTimestamp(
                            deviceId = deviceId, timestamp = timestamp, pageIterator = pageIterator,
                            onStats = { detailStats = it },
                            onMapPoints = { mapPoints = it }
                        )
                    }
                }
                // No detail rows means no route, so the empty file is removed and the record stays
                // unclaimed.
                if (recordCount == 0) {
                    // 数据库中无明细，清理空文件并直接唤起回调
                    file.delete()
                    return@launchOnIo callback()
                }

                // Rows exported without stats throws IllegalStateException, which the catch below
                // turns into a callback.
                val stats = detailStats ?: error("JSON 导出明细存在但统计为空")

                BleLog.d(TAG, "JSON 文件保存成功: $filePath")
                // OSS object key made of app id, user, device and file name; the PNG uses the same
                // path ending in .png.
                val ossUrl = "${HttpConfig.appId}/$appUserId/${deviceId}/${fileName}.json"
                // 上传文件到 OSS 中
                OssUploadFilesUtils().upAvatarOss(
                    context,
                    ossUrl,
                    filePath,
                    object : OssUploadFilesUtils.OnOssListener {
                        override fun onSuccess(request: PutObjectRequest?) {
                            // Public address built from the object key; it becomes the record's
                            // routeUrl.
                            val url = "http://res.cdn.example/$ossUrl"
                            BleLog.d(TAG, "JSON 文件上传成功: $url")
                            // Falls back to a fixed cid when the device row was not loaded.
                            val cid = device?.type ?: 119
                            saveOrUpdateCyclingRecord(context, unclaimedData, stats, url, cid, callback)
                        }

                        override fun onFailed(request: PutObjectRequest?, errorDetail: String) {
                            BleLog.e(TAG, "JSON 文件上传失败: $errorDetail")
                            // On upload failure nothing is saved, so the data stays unclaimed and
                            // can be claimed again.
                            callback()
                        }

                        override fun onUploading(currentSize: Long, totalSize: Long) {
                        }
                    }
                )

                // 下载路线截图并上传到 OSS
                downloadRecordMapImage(context, appUserId, deviceId, fileName, mapPoints)

            } catch (e: Exception) {
                // Covers file writing, export and the missing-stats error, and always ends by
                // calling callback.
                e.printStackTrace()
                BleLog.d(TAG, "保存 JSON 文件失败: ${e.message}")
                callback()
            }
        }
    }

    /**
     * Started right after the JSON upload request, independent of its outcome. mapPoints are the
     * points captured during export.
     */
    fun downloadRecordMapImage(context: Context, appUserId: Long, deviceId: Long, fileName: String, mapPoints: List<DbCodeTableDeviceHelper.MapPoint>) {
        val ossUrl = "${HttpConfig.appId}/$appUserId/${deviceId}/${fileName}.png"
        val filePath = "${context.cacheDir}/json/${deviceId}/${fileName}.png"
        val url = MapUtils.getMapUrlByPoints(context, mapPoints)
        // On failure this method calls itself with the same arguments, limited by
        // retryDownloadRecordImageCount.
        GlideDownloadUtils.downloadImage(context, url, filePath) { success ->
            if (success) {
                retryDownloadRecordImageCount = 1
                uploadRecordMapImage(context, ossUrl, filePath)
            } else if (retryDownloadRecordImageCount <= 5) {
                // Incremented before the retry, so the limit check sees the new count on the next
                // failure.
                retryDownloadRecordImageCount++
                downloadRecordMapImage(context, appUserId, deviceId, fileName, mapPoints)
            } else {
                retryDownloadRecordImageCount = 1
            }
        }
    }

    /**
     * A failure retries the same key and file, limited by retryUploadRecordImageCount.
     */
    private fun uploadRecordMapImage(context: Context, ossUrl: String, filePath: String) {
        OssUploadFilesUtils().upAvatarOss(context, ossUrl, filePath, object : OssUploadFilesUtils.OnOssListener {
            override fun onSuccess(request: PutObjectRequest?) {
                retryUploadRecordImageCount = 1
                val uploadUrl = "http://res.cdn.example/$ossUrl"
                BleLog.d("ServiceCodeTableBleCallback", "图片 文件上传成功: $uploadUrl")
            }

            override fun onFailed(request: PutObjectRequest?, errorDetail: String) {
                BleLog.e("ServiceCodeTableBleCallback", "图片文件上传失败: $errorDetail")
                // Same limit as the download: retries continue while the count is <= 5.
                if (retryUploadRecordImageCount <= 5) {
                    retryUploadRecordImageCount++
                    uploadRecordMapImage(context, ossUrl, filePath)
                } else {
                    retryUploadRecordImageCount = 1
                }
            }

            override fun onUploading(currentSize: Long, totalSize: Long) {
            }
        })
    }

    /**
     * 新增或编辑骑行记录
     * 若骑行记录无总时长，结束时间取详细数据中最后一条数据的骑行时间
     */
    fun saveOrUpdateCyclingRecord(context: Context, overViewData: CodeTableUnclaimedOverViewData, detailStats: DbCodeTableDeviceHelper.RecordSyncStats, fileUrl: String, cid: Int, callback: () -> Unit) {
        // Builds a RespCyclingRecord from the overview and the detail stats, saves it on the
        // server, then stores it locally.
        launchOnIo {
            // Decides the unit conversion used for every distance, altitude, speed and temperature
            // below.
            val isImperial = overViewData.dataUnitIsImperial
            val averageHeartRate = detailStats.averageHeartRate.toInt()
            val maxHeartRate = detailStats.maxHeartRate
            val distance = CodeTableUnitUtils.getDistanceData(isImperial, false, overViewData.distance ?: 0.0)
            // Descent comes from the first and last altitude together with the overview climb.
            val descent = CodeTableUnitUtils.getAltitudeData(isImperial, false,
                calculateCumulativeDescent(detailStats.firstAltitude, detailStats.lastAltitude, overViewData.climb))
            val maxAltitude = CodeTableUnitUtils.getAltitudeData(isImperial, false, detailStats.maxAltitude)
            val minAltitude = CodeTableUnitUtils.getAltitudeData(isImperial, false, detailStats.minAltitude)
            val climb = CodeTableUnitUtils.getAltitudeData(isImperial, false, overViewData.climb)
            val calories = overViewData.calories.toString()
            val avgSpeed = overViewData.avgSpeed
            // The overview max speed is used unless it is null or 0.0, in which case the detail
            // stats value is used.
            val speedData = CodeTableUnitUtils.getSpeedData(isImperial, false, if ((overViewData.maxSpeed ?: 0.0) == 0.0) detailStats.maxSpeed else overViewData.maxSpeed)
            val avgTemperature = CodeTableUnitUtils.getTemperatureData(isImperial, false, detailStats.averageTemperature.toInt())
            val maxTemperature = CodeTableUnitUtils.getTemperatureData(isImperial, false, detailStats.maxTemperature)

            val isOpenAutoLap = spCodeTable.getAutoLapState(deviceId)
            val autoLapType = spCodeTable.getAutoLapType(deviceId)
            val lapDistance = spCodeTable.getAutoLapDistance(deviceId)
            val lapTime = spCodeTable.getAutoLapTime(deviceId)
            // null when auto-lap is off. Type 0 stores the lap distance and any other type stores
            // the lap time, each serialized to JSON below.
            val autoLap = when {
                isOpenAutoLap.not() -> null
                autoLapType == 0 -> CyclingRecordLap(0, lapDistance)
                else -> CyclingRecordLap(1, lapTime)
            }
            // Holds the total cadence (0 when null) and the current time in seconds.
            val strBak2Data = StrBak2Data(overViewData.totalCadence ?: 0, System.currentTimeMillis() / 1000)

            // With timestamp 1000000 and allTime 3600, the result is 1000000 + 3600 * 1000 =
            // 4600000. Without allTime, the last ride time from the details is used.
            val lastRideTime = if (overViewData.allTime == null) {
                detailStats.lastRodeTime
            } else {
                overViewData.timestamp + overViewData.allTime * 1000
            }

            val outIdLong = overViewData.deviceId

            val outCid = cid

            // distance fills both distanceAll and distanceTravelled, and avgSpeed fills both
            // speedAll and speedTravelled. timeEnd gets lastRideTime, while timeStart and
            // uploadTime get the overview timestamp.
            val cyclingRecord = RespCyclingRecord(
                appUserId = appUserId,
                bpm = averageHeartRate,
                bpmMax = maxHeartRate,
                dataFrom = outCid,
                deviceId = outIdLong,
                distanceAll = distance.toString(),
                distanceTravelled = distance.toString(),
                elevationDownTotal = descent,
                elevationMax = maxAltitude,
                elevationMin = minAltitude,
                elevationUpTotal = climb,
                fileUrl = fileUrl,
                kcal = calories,
                speedAll = avgSpeed.toString(),
                speedMax = speedData.toString(),
                speedTravelled = avgSpeed.toString(),
                strBak1 = autoLap?.let { Gson().toJson(it) },
                strBak2 = Gson().toJson(strBak2Data),
                subUserId = subUserId,
                temp = avgTemperature.toString(),
                tempMax = maxTemperature.toString(),
                timeAll = overViewData.allTime,
                timeEnd = lastRideTime.toString(),
                timeStart = overViewData.timestamp.toString(),
                timeTravelled = overViewData.rideTime,
                uploadTime = overViewData.timestamp.toString(),
            )

            // On Error or NetworkError no local record is saved and callback is not called.
            when (val response = CodeTableHttpUtils.saveOrUpdateCyclingRecord(cyclingRecord)) {
                is ApiResponse.Success -> {
                    val respBaseReq = response.data
                    // When the server reports success, the record it returns is stored; otherwise
                    // the locally built record is stored and the failure code is reported.
                    if (respBaseReq.isOk) {
                        // 保存成功回调
                        val respData = respBaseReq.data!!
                        // The !! throws if a successful response carries no data.
                        saveRecord(context, respData.toDbRecordData())
                        callback()
                    } else {
                        saveRecord(context, cyclingRecord.toDbRecordData())
                        callback()
                        // 保存失败回调
                        httpReqFailure(respBaseReq.code, respBaseReq.msg)
                    }
                    // Sent only from the Success branch, whether or not isOk was true.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(BroadcastConfig.BROAD_RECYCLING_RECORD_CHANGED))
                }
                is ApiResponse.Error -> {
                    // 网络/系统错误回调
                    httpReqFailure(response.errorCode, response.message)
                }
                is ApiResponse.NetworkError -> {
                    // 网络/系统错误回调
                    httpReqFailure(response.code, response.message)
                }
            }
        }
    }

    /**
     * 保存骑行记录
     */
    fun saveRecord(context: Context, data: CodeTableRecordData) {
        // Runs on the caller's thread, an IO coroutine in both calls here. It adds the record,
        // marks the unclaimed data as claimed, then updates the list.
        codeTableDBHelper.addRecord(data)
        codeTableDeviceDBHelper.claimedData(deviceId, data.uploadTime, data.appUserId)
        // 更新已认领状态
        dataList.postValue(dataList.value?.map {
            if (it.timestamp == data.uploadTime) {
                it.claimed = true
            }
            it
        })
    }


    /**
     * Token 过期时刷新
     * 若 Token 未过期，执行上传活动步骤
     */
    fun refreshToken(filePath: String, stravaToken: RespStravaToken) {
        // expiresAt is compared in seconds against the current time in seconds.
        val isValid = (System.currentTimeMillis() / 1000) <= stravaToken.expiresAt
        if (isValid) {
            // A valid token goes straight to the upload without starting a coroutine here.
            uploadActivity(stravaToken.accessToken, filePath)
            return
        }
        launchOnIo {
            when (val response = StravaUtils.refreshToken(stravaToken.refreshToken)) {
                is ApiResponse.Success -> {
                    val data = response.data
                    Log.d(TAG, "refreshToken success")
                    // The refreshed token is saved before uploading, so later calls reuse it.
                    spCodeTable.setStravaToken(data)
                    uploadActivity(data.accessToken, filePath)
                }
                is ApiResponse.Error -> {
                    // A refresh failure is only logged; the upload is not attempted and nothing is
                    // retried.
                    Log.e(TAG, "Error: ${response.message}, ${response.errorDetails}")
                }
                is ApiResponse.NetworkError -> {
                    Log.e(TAG, "Network error: Please check your internet connection.")
                }
            }
        }
    }

    /**
     * Strava 上传活动
     */
    fun uploadActivity(token: String?, filePath: String?) {
        // Only logs the result; nothing is stored or posted.
        launchOnIo {
            when (val response = StravaUtils.uploadActivity(token, filePath)) {
                is ApiResponse.Success -> {
                    val data = response.data
                    Log.d(TAG, "uploadActivity: $data")
                }
                is ApiResponse.Error -> {
                    Log.e(TAG, "Error: ${response.message}, ${response.errorDetails}")
                }
                is ApiResponse.NetworkError -> {
                    Log.e(TAG, "Network error: Please check your internet connection.")
                }
            }
        }
    }

    /**
     * Exports the stored record with this uploadTime to a FIT file in the cache dir, then hands
     * the file to the Strava token and upload step.
     */
    private fun exportAndRefreshRecord(context: Context, data: CodeTableRecordData, stravaToken: RespStravaToken) {
        launchOnIo {
            codeTableDBHelper.getRecordByUploadTime(data.uploadTime, appUserId, deviceId)?.let {
                // 导出 fit 文件到本地
                val fileName = it.deviceId.toString() + "_" + System.currentTimeMillis() + ".fit"
                val filePath = context.cacheDir.toString() + "/" + fileName

                val exportResult = FitFileUtils.encodeExportDetailsToFitFile(
                    filePath = filePath,
                    record = it,
                    forEachDetailsByTimestamp = { pageIterator ->
                        codeTableDeviceDBHelper.forEachExportDetailByTimestamp(it.deviceId, data.uploadTime, pageIterator)
                    }
                )

                // A failed export stops here, so no token refresh or upload happens.
                if (exportResult) {
                    refreshToken(filePath, stravaToken)
                }
            }
        }
    }

    /**
     * Decoding runs on the caller's thread and only the database writes move to IO. A null decode
     * result does nothing.
     */
    fun decodeFitFile(context: Context, filePath: String, deviceId: Long) {
        FitFileUtils.decodeFromFitFile(filePath, deviceId, appUserId, subUserId)?.let { (record, detailDataList) ->
            launchOnIo {
                // The details are written before the record, and the broadcast is sent only after
                // both writes.
                codeTableDeviceDBHelper.addDetailDataList(detailDataList)
                codeTableDBHelper.addRecord(record)
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(BroadcastConfig.BROAD_RECYCLING_RECORD_CHANGED))
            }
        }
    }


    /**
     * Setup is done in initConfig, which takes a Context and a device id; this override is empty.
     */
    override fun initData() {
    }

}
