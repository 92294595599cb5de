/*
 * Handles every Bluetooth callback for one connected bike computer and drives the sync sequence
 * that runs after a connection. doSync sends user settings and alert limits, queries device state
 * in a fixed order, and ends with the realtime ephemeris query. From there each callback starts
 * the next step: predict ephemeris, record overviews, record details, then unclaimed records. The
 * processing flag and processType act as a shared busy marker for the public sync entry points,
 * and every change to them is dispatched to DataEventCenter. Record details go to a write queue
 * tagged with a session id, so writes from a replaced pass are dropped. release must be called to
 * unregister listeners and close the queue.
 */
package com.callatro.businesslib.codeTable.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.callatro.businesslib.codeTable.bean.AlertSoundItem
import com.callatro.businesslib.codeTable.bean.ElinkBleSyncResult
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableAltitudeTipRefreshEvent
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableEphemerisExpiredTime
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRealtimeDataEvent
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent
import com.callatro.businesslib.codeTable.bean.ElinkRecordOverviewDataEvent
import com.callatro.businesslib.codeTable.ble.ELinkSensorSettingType
import com.callatro.businesslib.codeTable.ble.ElinkAutoPageTurningType
import com.callatro.businesslib.codeTable.ble.ElinkAutoStartRide
import com.callatro.businesslib.codeTable.ble.ElinkBatteryState
import com.callatro.businesslib.codeTable.ble.ElinkBindState
import com.callatro.businesslib.codeTable.ble.ElinkChipType
import com.callatro.businesslib.codeTable.ble.ElinkChords
import com.callatro.businesslib.codeTable.ble.toElinkChords
import com.callatro.businesslib.codeTable.ble.ElinkCodeState
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableCmdType
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableDevice
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableParseUtils
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordDetail
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview
import com.callatro.businesslib.codeTable.ble.ElinkEphemerisType
import com.callatro.businesslib.codeTable.ble.ElinkFileType
import com.callatro.businesslib.codeTable.ble.ElinkGpsMode
import com.callatro.businesslib.codeTable.ble.ElinkLocationRecord
import com.callatro.businesslib.codeTable.ble.ElinkPositioningType
import com.callatro.businesslib.codeTable.ble.ElinkRideStatus
import com.callatro.businesslib.codeTable.ble.ElinkSoundType
import com.callatro.businesslib.codeTable.ble.ElinkSupportFunction
import com.callatro.businesslib.codeTable.ble.ElinkSupportFunctionList
import com.callatro.businesslib.codeTable.ble.ElinkUnitType
import com.callatro.businesslib.codeTable.utils.CodeTableConnLogCache
import com.callatro.businesslib.codeTable.utils.CodeTableFirmwareVersionUtils
import com.callatro.businesslib.codeTable.utils.calculateCumulativeDescent
import com.callatro.businesslib.codeTable.utils.age
import com.callatro.businesslib.codeTable.utils.dataUnitIsImperial
import com.callatro.businesslib.codeTable.utils.gender
import com.callatro.businesslib.codeTable.utils.heightCm
import com.callatro.businesslib.codeTable.utils.maxHeartRate
import com.callatro.businesslib.codeTable.utils.weightKg
import com.callatro.businesslib.codeTable.utils.toDbRecordData
import com.callatro.businesslib.codeTable.utils.toDbRecordOverview
import com.callatro.businesslib.codeTable.utils.toDbUnclaimedRecordOverview
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.callatro.businesslib.codeTable.utils.StravaFeatureConfig
import com.solretro.lib.mapprovider.MapAutoEngineResolver
import com.google.gson.Gson
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.greendaolib.bean.CodeTableGpsLoadData
import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.greendaolib.bean.CustomRingingData
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.codeTable.CodeTableHttpUtils
import com.normevik.httplib.codeTable.req.EphemerisTypes
import com.normevik.httplib.codeTable.resp.CyclingRecordLap
import com.normevik.httplib.codeTable.resp.RespCyclingRecord
import com.normevik.httplib.codeTable.resp.StrBak2Data
import com.normevik.httplib.strava.ApiResponse
import com.normevik.httplib.strava.resp.RespStravaToken
import com.normevik.modulebase.config.BroadcastConfig
import com.normevik.modulebase.utils.CodeTableUnitUtils
import com.normevik.modulebase.utils.FileUtils
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.TimeUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.DataEventCenter

/**
 * One instance serves one connection. deviceId and mac identify the device in logs and storage,
 * and bleVersion gates firmware-dependent features. connectionSessionStartTime tags every log
 * line. serviceScope runs all delayed and background work, so cancelling it stops that work. The
 * lambdas report outcomes to the owner: onInitialSyncReady fires at most once per instance, while
 * onRecordSyncComplete can fire from several end points of a sync.
 */
class ServiceCodeTableBleCallback(
    internal val context: Context,
    internal val deviceId: Long,
    private val mac: String,
    private val bleVersion: String,
    private val connectionSessionStartTime: Long,
    private val serviceScope: CoroutineScope,
    private val onRecordSuccess: (Long) -> Unit,
    private val onLoginFailure: () -> Unit,
    private val onLocationFailure: () -> Unit,
    private val onPredictEphemerisSyncProgress: (Int, Int) -> Unit,
    internal val onRecordError: () -> Unit,
    private val onFutureRecord: (List<Long>) -> Unit,
    private val onInitialSyncReady: (() -> Unit)? = null,
    private val onRecordSyncComplete: (() -> Unit)? = null,
) : ElinkCodeTableBleCallback {

    /**
     * This is the busy flag read by tryStartSync and by the public ephemeris methods.
     * setProcessing is its only writer, and many callbacks call setProcessing directly without
     * checking the flag first. As a result, the flag reflects the last reported step rather than
     * an exclusive lock.
     */
    private var processing = false
    /**
     * Holds the last step passed to setProcessing. It is returned inside ElinkBleSyncResult when a
     * request is refused, so the caller learns what is currently running.
     */
    private var processType: ElinkProcessType = ElinkProcessType.NONE

    /**
     * Looked up once, on first use. Its type becomes the cid of every record detail request. A
     * null device gives a null cid, which saveRecordDetail replaces with 119.
     */
    private val device by lazy { DBHelper.getInstance().findDevice(deviceId) }
    internal val spCodeTable by lazy { SPCodeTable.getInstance(context) }
    private val dbCustomRingingHelper by lazy { DBHelper.getDbCustomRingingHelper() }
    internal val codeTableDeviceDBHelper by lazy { DBHelper.getDbCodeTableDeviceHelper() }
    internal val codeTableDBHelper by lazy { DBHelper.getDbCodeTableHelper() }
    private val gpsLoadHelper by lazy { DBHelper.getDbCodeTableGpsLoadHelper() }

    /**
     * These lazy values are read once, on first access, and kept for the life of the instance, so
     * a change of user during the connection is not seen here. subUserId is null when there is no
     * main user.
     */
    internal val appUserId: Long by lazy { SP.getInstance().getAppUserId() }
    internal val token: String by lazy { SP.getInstance().getToken() }
    internal val subUserId: Long? by lazy { DBHelper.getInstance().findUserMain()?.subUserId }

    /**
     * Holds the downloaded ephemeris file contents, keyed by file type. downloadFile fills it, and
     * transferFile reads it one chunk at a time. onEndTransferFile removes entries. If an entry is
     * missing at any transfer step, the flow falls back to getRecord.
     */
    internal val ephemerisDataMap = HashMap<ElinkFileType, ByteArray>()

    private var isSetAltitudeCalibration = false

    /**
     * Holds the expiry last reported or downloaded for each ephemeris kind, compared against
     * System.currentTimeMillis. -1 means unknown; the two save helpers ignore -1, so that value
     * never reaches storage.
     */
    private var realtimeEphemerisExpiredTimestamp = -1L
    internal var predictEphemerisExpiredTimestamp = -1L
    /**
     * Fixed at true. After the predict key is accepted, the GPS ephemeris file is sent first and
     * the BD file follows it from onEndTransferFile.
     */
    internal val isSupportSingleEphemeris = true

    /**
     * True only while syncAllRecordOverview is paging. During that time onRecordOverview stores
     * every page in allRecordOverviewList instead of queueing record details.
     */
    private var isSyncAllRecordOverview = false
    /**
     * Set when the first unclaimed overview page arrives and cleared when that pass ends. While it
     * is true, record detail callbacks walk the unclaimed list and write requests are marked
     * unclaimed.
     */
    private var isSyncUnclaimedRecord = false
    /**
     * Holds the overviews that have no local record yet, in device order. getNextRecordDetail
     * walks this list by timestamp, and its size is the total used in progress and finish events.
     * It is cleared when page 1 arrives, or replaced wholesale by syncRecordByOverview.
     */
    private val recordOverviewList = mutableListOf<ElinkCodeTableRecordOverview>()
    /**
     * Collects every overview page in all-overview mode. It is cleared only by
     * syncAllRecordOverview and dispatched whole after the last page.
     */
    private val allRecordOverviewList = mutableListOf<ElinkCodeTableRecordOverview>()
    /**
     * Lists every unclaimed overview from the current pass, with no local filtering.
     * getNextUnclaimedRecordDetail walks it by timestamp.
     */
    private val unClaimedRecordOverviewList = mutableListOf<ElinkCodeTableRecordOverview>()
    /**
     * Cleared at each getRecord. It is handed whole to onFutureRecord when the last queued record
     * is saved, so it covers one pass only.
     */
    private val futureTimeRecordList = mutableListOf<Long>()  //上传到未来时间的文件
    /**
     * These jobs are kept so that a new doSync or retry cancels the pending one instead of letting
     * both run.
     */
    private var doSyncJob: Job? = null
    private var reGetRecordJob: Job? = null
    internal var syncTime = 0L
    /**
     * These timing fields are only used to compute elapsed times for log lines.
     */
    internal var syncEphemerisTime = 0L
    private var syncRecordTime = 0L
    /**
     * Counts reGetRecord attempts, up to 3. setProcessing only fetches location records after the
     * unclaimed pass while this is still 0.
     */
    private var getRecordTimes = 0
    internal var setAltitudeRetryCount = 0
    /**
     * Set by syncRecordByOverview. When the detail pass it started ends, the unclaimed pass and
     * the initial-ready notice are skipped and the flag is cleared.
     */
    private var isSyncRecordByOverview = false
    /**
     * When false, the finish event of the next detail pass is not sent. getNextRecordDetail sets
     * it back to true after every pass, so one false value affects one pass only.
     */
    private var resetRecordSyncEventAfterFinish = true
    /**
     * Increases by one for each claimed detail pass. It tags log lines and is given, through
     * finishSessionId, to the delayed reset scheduled for that pass.
     */
    internal var recordDetailSyncSessionId = 0L

    /**
     * 记录详情写入会话 ID。
     *
     * writer 看到请求里的 sessionId 与当前值不一致时，直接丢弃该请求。
     */
    @Volatile
    internal var recordDetailWriteSessionId = 0L

    /**
     * 当前会话最近一次已确认写入失败的 sessionId，
     * 同一 session 里后续已经排队的请求不再处理。
     */
    @Volatile
    internal var recordDetailWriteFailedSessionId = -1L
    /**
     * Holds the reset launched after a finish event. A new session or a new finish cancels it
     * before it runs.
     */
    private var delayedRecordSyncResetJob: Job? = null
    /**
     * Ensures one finish event per session; beginRecordDetailSyncSession clears it.
     */
    private var hasSentRecordSyncFinishEvent = false
    /**
     * Holds the last progress event sent, so a repeated page with identical numbers is not
     * dispatched twice. It is cleared at each new session.
     */
    private var lastRecordSyncProgressEvent: ElinkCodeTableRecordSyncDataEvent? = null

    /**
     * doSync raises pending, and notifyInitialSyncReady consumes it. hasNotifiedInitialSyncReady
     * stays true after the first notice, so later doSync calls never raise pending again.
     */
    private val initialSyncReadyPending = AtomicBoolean(false)
    private val hasNotifiedInitialSyncReady = AtomicBoolean(false)

    /**
     * These are start times of the two ephemeris queries, used only to log how long the device
     * took to answer.
     */
    private var queryRealtimeEphemerisTime = 0L
    private var queryPredictEphemerisTime = 0L

    /**
     * Re-evaluated on every read. When true, onRecordDetail and onWriteRecordDetail do not request
     * pages 2 onward themselves.
     */
    private val isSupportDataTransferOptimize: Boolean
        get() = CodeTableFirmwareVersionUtils.isSupportDataTransferOptimize(bleVersion)

    /**
     * Read from the shared instance on every use. Calls made while it is null are skipped through
     * the ?. operator.
     */
    internal val codeTableDevice: ElinkCodeTableDevice?
        get() = ElinkCodeTableDevice.getInstance()

    // 是否为手动触发的星历同步
    internal var manualSyncRealtimeEphemeris = false
    /**
     * While a manual flag is set, the chain stops after that ephemeris step instead of moving on.
     * On failure it ends with an *_ERROR state rather than falling back to getRecord. Each flag is
     * cleared by the first callback that consumes it.
     */
    internal var manualSyncPredictEphemeris = false

    /**
     * 记录详情写入队列。
     */
    private val recordDetailWriteQueue = RecordDetailWriteQueue(
        parentScope = serviceScope,
        dbHelper = codeTableDeviceDBHelper,
        syncStateStore = DBHelper.getRecordDetailSyncStore(),
        onRecordCompleted = { request ->
            // session 不匹配或该 session 已写入失败时直接丢弃。
            if (request.sessionId == recordDetailWriteSessionId &&
                request.sessionId != recordDetailWriteFailedSessionId
            ) {
                // A full ride record is assembled from the stored overview and stats only for
                // claimed records. For unclaimed records, only the detail write below runs.
                if (!request.isUnclaimedRecord) {
                    saveRecordToDb(
                        context = context,
                        deviceId = request.deviceId,
                        recordUploadTime = request.timestamp,
                        cid = request.cid,
                    )
                }
                // The detail write runs in its own coroutine on serviceScope, so the executor
                // returns before that write finishes.
                serviceScope.launch {
                    recordDetailWriteCoroutine(request, this@ServiceCodeTableBleCallback)
                }
            }
        },
        onWriteFailed = { request, throwable ->
            handleRecordDetailWriteFailure(request, throwable)
        },
    )

    /**
     * Each line is prefixed with the connection start time formatted to the second, or with
     * [Conn:--] when no start time was given. The step name gets a fixed prefix so logcat and
     * cached entries group together. A new formatter is created on every call.
     */
    internal fun connLog(step: String, msg: String) {
        val sessionPrefix = if (connectionSessionStartTime > 0L) {
            val time = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date(connectionSessionStartTime))
            "[Conn:$time]"
        } else {
            "[Conn:--]"
        }
        val fullStep = "数据交互-$step"
        BleLog.d(TAG, "$sessionPrefix [$fullStep] $msg")
        CodeTableConnLogCache.append(context, deviceId, mac, sessionPrefix, fullStep, msg)
    }

    /**
     * Listens on the local OTA action. A special-version message of type 0 deletes the device's
     * records, and onDeleteRecord answers with type 1. A can-update query with state 2 requests
     * the ride status, and onRideStatus answers with 1 or 0. Other values are ignored.
     */
    private val otaActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.solretro.android.ota") {
                if (intent.hasExtra("OTA_SPECIAL_VERSION_TYPE")) {
                    val type = intent.getIntExtra("OTA_SPECIAL_VERSION_TYPE", -1)
                    if (type == 0) {
                        BleLog.d(TAG, "特殊版本升级--等待处理")
                        // The pending flag is set before the command, so the reply callback knows
                        // this delete came from the OTA request.
                        pendingOtaSpecialVersionDeleteDone = true
                        codeTableDevice?.deleteRecord()
                    }
                } else if (intent.hasExtra("OTA_WHETHER_CAN_UPDATE")) {
                    val state = intent.getIntExtra("OTA_WHETHER_CAN_UPDATE", -1)
                    if (state == 2) {
                        // 查询设备当前状态——骑行状态——不能升级
                        BleLog.d(TAG, "查询设备当前状态，骑行状态不能升级")
                        pendingOtaRideStatusCheck = true
                        codeTableDevice?.getRideStatus()
                    }
                }
            }
        }
    }

    /**
     * Each pending flag is set just before its matching device command and cleared by the callback
     * that answers it. Deletes or ride status reports from other flows therefore send no
     * broadcast.
     */
    private var pendingOtaSpecialVersionDeleteDone = false
    private var pendingOtaRideStatusCheck = false


    /**
     * Installs raw and sent data log listeners on ElinkCodeTableParseUtils itself rather than on
     * this instance, so a later instance replaces them, and release sets them back to null. The
     * last argument flags data for the A7 command, received or written.
     */
    init {
        ElinkCodeTableParseUtils.rawDataLogListener = { cmdName, data ->
            CodeTableConnLogCache.appendRaw(
                context,
                deviceId,
                mac,
                connectionSessionStartTime,
                "数据交互-原始数据-$cmdName",
                data,
                cmdName == "A7",
            )
        }
        ElinkCodeTableParseUtils.sentDataLogListener = { cmdName, data ->
            CodeTableConnLogCache.appendRaw(
                context,
                deviceId,
                mac,
                connectionSessionStartTime,
                "数据交互-$cmdName",
                data,
                cmdName == "写A7",
            )
        }

        // The receiver stays registered until release unregisters it.
        LocalBroadcastManager.getInstance(context).registerReceiver(
            otaActionReceiver,
            IntentFilter("com.solretro.android.ota")
        )
    }

    /**
     * Every state change, busy or not, is dispatched as is to DataEventCenter. When the unclaimed
     * pass finishes or finds nothing, the location record request is sent 200 ms later on
     * serviceScope.
     */
    internal fun setProcessing(p: Boolean, type: ElinkProcessType) {
        BleLog.d(TAG, "setProcessing: $p $type")
        processing = p
        processType = type

        DataEventCenter.dispatch(type)

        if ((type == ElinkProcessType.NO_UNCLAIMED_RECORD ||
                    type == ElinkProcessType.SYNC_UNCLAIMED_RECORD_OVER) && getRecordTimes == 0) {
            // 获取设备定位记录
            serviceScope.launch {
                delay(200)
                codeTableDevice?.getLocationRecord()
            }
        }
    }

    /**
     * 首次同步就绪时仅通知一次
     */
    internal fun notifyInitialSyncReady() {
        // Both flags must flip for the callback to run. For example, a zero-record overview and a
        // later empty getRecordDetail both call this method, but the callback is invoked once.
        if (initialSyncReadyPending.compareAndSet(true, false) &&
            hasNotifiedInitialSyncReady.compareAndSet(false, true)) {
            connLog("初始化同步", "已到达固件更新安全展示时机")
            onInitialSyncReady?.invoke()
        }
    }

    /**
     * 延时重新获取记录
     */
    private fun reGetRecord() {
        // Allows three retries in total. Calls 1 to 3 each cancel any pending retry and schedule
        // getRecord after 5 seconds; the fourth call returns at once.
        if (getRecordTimes >= 3) {
            //重试3次后终止
            return
        }
        getRecordTimes++
        reGetRecordJob?.cancel()
        reGetRecordJob = serviceScope.launch {
            delay(5000)
            BleLog.d(TAG, "重新获取记录: $getRecordTimes")
            getRecord()
        }
    }

    /**
     * 开启新的记录详情同步会话，重置完成事件与进度状态。
     */
    private fun beginRecordDetailSyncSession() {
        // Raises both session ids, so requests queued by the previous pass are dropped by the
        // write executor. It also clears the finish and duplicate-progress guards for the new
        // pass.
        recordDetailSyncSessionId++
        beginRecordDetailWriteSession()
        hasSentRecordSyncFinishEvent = false
        lastRecordSyncProgressEvent = null
        delayedRecordSyncResetJob?.cancel()
        connLog("同步记录详情", "开始新会话 sessionId=$recordDetailSyncSessionId")
    }

    /**
     * 开启一轮新的记录详情写入会话。
     */
    private fun beginRecordDetailWriteSession() {
        // A fresh write session also forgets any earlier failure. Unclaimed passes call only this
        // method, because they send no progress or finish events.
        recordDetailWriteSessionId++
        recordDetailWriteFailedSessionId = -1L
    }

    /**
     * 记录详情写入失败处理。
     */
    private fun handleRecordDetailWriteFailure(
        request: RecordDetailWriteRequest,
        throwable: Throwable,
    ) {
        // The failure is handled later on serviceScope and receives this instance, so it is not
        // finished when this method returns.
        serviceScope.launch {
            HandleRecordDetailWriteFailureAction(request, this@ServiceCodeTableBleCallback, throwable).execute()
        }
    }

    /**
     * 分发记录同步进度事件，与上一次相同的事件不再分发。
     */
    private fun dispatchRecordSyncProgressIfNeeded(
        totalCount: Int,
        itemIndex: Int,
        detailTotal: Int,
        currentDetail: Int,
    ) {
        // Type 1 marks a progress event. total and current count records, and detailTotal and
        // detailCurrent count pages within the current record.
        val event = ElinkCodeTableRecordSyncDataEvent(
            syncRecordStatus = 1,
            total = totalCount,
            current = itemIndex,
            detailTotal = detailTotal,
            detailCurrent = currentDetail,
        )

        // Compared with the last event through equals. On a duplicate, only a log line is written
        // and nothing is dispatched.
        if (event == lastRecordSyncProgressEvent) {
            connLog(
                "同步记录详情",
                "跳过重复进度事件: total=$totalCount,current=$itemIndex,detail=$currentDetail/$detailTotal,sessionId=$recordDetailSyncSessionId",
            )
            return
        }
        lastRecordSyncProgressEvent = event

        // Only the first and last page of each record are logged, for example detail 1/12 and
        // 12/12. Middle pages are dispatched without a log line.
        if (currentDetail == 1 || currentDetail == detailTotal) {
            connLog(
                "同步记录详情",
                "发送进度事件: total=$totalCount,current=$itemIndex,detail=$currentDetail/$detailTotal,sessionId=$recordDetailSyncSessionId",
            )
        }

        DataEventCenter.dispatch(event)
    }

    /**
     * 完成事件每个会话只发送一次，并延时重置同步状态。
     */
    private fun dispatchRecordSyncFinishAndScheduleReset(totalCount: Int) {
        // A pass that reaches its end more than once still sends a single finish event per
        // session.
        if (hasSentRecordSyncFinishEvent) {
            connLog("同步记录详情", "跳过重复完成事件: total=$totalCount,sessionId=$recordDetailSyncSessionId")
            return
        }

        hasSentRecordSyncFinishEvent = true
        // Captured before launching, so the delayed reset is told which session finished even if a
        // new session starts in the meantime.
        val finishSessionId = recordDetailSyncSessionId
        connLog("同步记录详情", "发送完成事件: total=$totalCount,sessionId=$finishSessionId")
        // Type 3 marks completion, with current equal to total, for example 4 of 4.
        DataEventCenter.dispatch(
            ElinkCodeTableRecordSyncDataEvent(
                syncRecordStatus = 3,
                total = totalCount,
                current = totalCount,
            ),
        )

        // A new finish replaces any reset still waiting from an earlier session.
        delayedRecordSyncResetJob?.cancel()
        delayedRecordSyncResetJob = serviceScope.launch {
            DispatchRecordSyncResetTask(finishSessionId, this@ServiceCodeTableBleCallback).run()
        }
    }

    /**
     * 尝试开始同步
     */
    private fun tryStartSync(type: ElinkProcessType): Boolean {
        // Only this method and the public ephemeris methods check the flag; internal steps set it
        // directly through setProcessing.
        if (processing) {
            BleLog.d(TAG, "tryStartSync 失败，正在执行同步操作($processType)")
            return false
        }
        setProcessing(true, type)
        return true
    }

    /**
     * 结束处理
     */
    private fun endSync(type: ElinkProcessType) {
        setProcessing(false, type)
    }

    /**
     * 保存预测星历有效期到本地并通知
     */
    private fun savePredictEphemerisExpiredTimestamp(expiredTimestamp: Long) {
        // -1 means no known expiry, so it is neither stored nor dispatched.
        if (expiredTimestamp == -1L) return
        spCodeTable.setEphemerisExpiredTimestamp(deviceId, expiredTimestamp)
        DataEventCenter.dispatch(ElinkCodeTableEphemerisExpiredTime(
            deviceId, ElinkEphemerisType.PREDICT, expiredTimestamp
        ))
    }

    /**
     * 保存实时星历有效期到本地并通知
     */
    private fun saveRealtimeEphemerisExpiredTimestamp(expiredTimestamp: Long) {
        // Mirrors the predict saver, but for realtime ephemeris: -1 is skipped, any other value is
        // stored per device and announced.
        if (expiredTimestamp == -1L) return
        spCodeTable.setRealtimeEphemerisExpiredTimestamp(deviceId, expiredTimestamp)
        DataEventCenter.dispatch(ElinkCodeTableEphemerisExpiredTime(
            deviceId, ElinkEphemerisType.REALTIME, expiredTimestamp
        ))
    }

    /**
     * A failed LOGIN on a device that answers with another user's id is a login failure; any other
     * failed LOGIN sends a BIND with the app user id, so a device that rejects the first step of
     * doSync gets bound in the same session.
     */
    override fun onBindDevice(
        id: Long,
        state: ElinkBindState?,
        success: Boolean
    ) {
        BleLog.d(TAG, "onBindDevice: $appUserId, $id $state $success")
        if (id != appUserId && state == ElinkBindState.LOGIN && !success) {
            onLoginFailure()
        } else if (state == ElinkBindState.LOGIN && !success) {
            codeTableDevice?.bindDevice(appUserId, ElinkBindState.BIND)
        }
    }

    /**
     * Reports not requested by the OTA receiver are ignored. RIDING maps to 0 (cannot update) and
     * any other status maps to 1.
     */
    override fun onRideStatus(status: ElinkRideStatus) {
        BleLog.d(TAG, "onRideStatus: $status")
        if (!pendingOtaRideStatusCheck) {
            return;
        }
        pendingOtaRideStatusCheck = false
        val canUpdate = if (status == ElinkRideStatus.RIDING) 0 else 1 // 等于骑行状态不能升级
        //0不能升级 1能升级
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.solretro.android.ota").apply {
            putExtra("OTA_WHETHER_CAN_UPDATE", canUpdate)
        })
    }

    /**
     * Answers only the delete triggered by the OTA receiver. Deletes from auto-delete or other
     * flows return here without a broadcast.
     */
    override fun onDeleteRecord() {
        if (!pendingOtaSpecialVersionDeleteDone) {
            return;
        }
        pendingOtaSpecialVersionDeleteDone = false
        // 特殊版本升级--删除记录回调
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.solretro.android.ota").apply {
            putExtra("OTA_SPECIAL_VERSION_TYPE", 1)
        })
    }

    /**
     * Public start of the post-connection sequence. Without a device it returns before raising the
     * pending flag; without a main user it reports initial-sync ready at once. The step lambdas
     * capture settings read now, so changes made while the job runs are not sent.
     */
    fun doSync() {
        val codeTableDevice = codeTableDevice ?: return

        // The pending flag is raised only until the first notice has been sent. After that, later
        // syncs never trigger onInitialSyncReady again.
        if (!hasNotifiedInitialSyncReady.get()) {
            initialSyncReadyPending.set(true)
        }

        // Cancels any previous run that is still sending steps, so two command sequences do not
        // interleave.
        doSyncJob?.cancel()
        val user = DBHelper.getInstance().findUserMain()
        if (user == null) {
            notifyInitialSyncReady()
            return
        }

        // 心率报警
        val hrAlert = spCodeTable.getHeartRateAlert(appUserId)
        // A stored upper limit of -1 means unset. In that case the limit falls back to
        // getMaxHeartRate for the user.
        val homeHrUpper = spCodeTable.getHeartRateUpperLimit(appUserId).takeIf { it != -1 } ?: user.maxHeartRate

        // 车速报警
        val speedAlert = spCodeTable.getSpeedAlert(appUserId)
        val speedUpper = spCodeTable.getSpeedUpperLimit(appUserId)

        // 消息通知
        val msg = spCodeTable.getSwitchMsgNotification(deviceId)
        val phone = spCodeTable.getSwitchPhoneNotification(deviceId)
        val sms = spCodeTable.getSwitchSMSNotification(deviceId)

        // 同步数据顺序
        val typeList = mutableListOf<() -> Unit>(
            { codeTableDevice.bindDevice(user.appUserId, ElinkBindState.LOGIN) },     // 1.绑定登录
            { codeTableDevice.setDeviceTimestamp() },             // 2.设置时间截
            { codeTableDevice.setUserInfo(user.gender, user.age, user.heightCm, user.weightKg) },      // 3.用户信息同步
            { codeTableDevice.setHeartRateAlert(hrAlert, homeHrUpper) },            // 4.心率报警
            { codeTableDevice.setSpeedAlert(speedAlert, speedUpper) },              // 5.车速报警
            { codeTableDevice.setMessageSwitch(msg, phone, sms) },  // 6.消息通知开关
            { codeTableDevice.queryGpsMode() },                    // 7.GPS模式查询
            { codeTableDevice.queryKeySoundState() },              // 8.按键声开关
            { codeTableDevice.queryAlertSound() },                 // 9.报警音
            { codeTableDevice.queryAutoPause() },                  // 10.自动暂停开关
            { codeTableDevice.queryKeepScreenOn() },               // 11.常亮状态
            { codeTableDevice.queryUnitType() },                   // 12.单位设置
            { codeTableDevice.getDeviceRealtimeData() },           // 13.获取设备实时数据
            { codeTableDevice.getSupportFunctions() },             // 14.获取机型支持功能
            { codeTableDevice.queryAutoPauseSpeed() },             // 15.查询自动暂停速度阈值
            { codeTableDevice.queryBacklightBrightness() },        // 16.查询背光亮度
            { codeTableDevice.queryPositioningType() },            // 17.查询定位模式
            { codeTableDevice.queryAutoShutdownTime() },           // 18.自动关机时间
            { codeTableDevice.queryAutoPageTurning() },            // 19.查询是否开启自动翻页
            { codeTableDevice.querySNNumber() },                   // 20.查询SN号
            { codeTableDevice.queryAutoStartRide() },              // 21.查询自动骑行
            { codeTableDevice.queryVolumeControl() },              // 22.查询音量控制
            { codeTableDevice.queryProtocolVersion() },            // 23.查询协议版本
            { codeTableDevice.querySensorSetting() },              // 24.查询传感器设置
        )

        // 待删除记录的时间戳
        val deleteTimestamps = spCodeTable.getDeleteRecordTimestamp(deviceId)
        // Pending deletes are sent in batches of 30 timestamps, placed after the query steps. For
        // example, 65 stored timestamps become three commands of 30, 30 and 5.
        if (deleteTimestamps.isNotEmpty()) {
            deleteTimestamps.chunked(30).forEach { chunk ->
                typeList.add {
                    codeTableDevice.deleteRecordByTimestamp(chunk)
                }
            }
        }

        // 25.查询实时星历有效期,然后才是查询预测星历有效期，必须按顺序
        typeList.add {
            // Starts the ephemeris chain. Its reply in onSetEphemerisInfo leads to the predict
            // query and then getRecord, which is how record sync begins after doSync.
            queryRealtimeEphemerisExpiredTime()
        }

        // 26.自动校准气压高度
        // 仅当校准类型为自动（0）时同步校准气压高度
        if (spCodeTable.getAltitudeCalibrationType(deviceId) == 0) {
            // Added only when the stored calibration type is 0, and placed after the ephemeris
            // query so it is sent last.
            typeList.add {
                setAltitudeCalibration()
            }
        }

        // Steps are spaced 25 ms apart. Nothing waits for a device reply before the next command
        // is sent.
        doSyncJob = serviceScope.launch {
            typeList.forEach {
                delay(25)
                it()
            }
        }
    }

    /**
     * A clear notice carries no points and is ignored. Otherwise the points are saved, cleared on
     * the device and uploaded by onLocationRecordCoroutine on the IO dispatcher.
     */
    override fun onLocationRecord(clear: Boolean, list: List<ElinkLocationRecord>) {
        if (clear) {
            return;
        }

        // 将批量保存操作放到IO线程
        serviceScope.launch(Dispatchers.IO) {
            BleLog.d(TAG, "onLocationRecord: ${list.size}")
            onLocationRecordCoroutine(list, this@ServiceCodeTableBleCallback)
        }
    }

    /**
     * The reported state is stored whether it came from a query or a set.
     */
    override fun onVolumeControl(isSet: Boolean, open: Boolean) {
        BleLog.d(TAG, "onVolumeControl: isSet=$isSet, open=$open")
        spCodeTable.setVolumeControlState(deviceId, open)
    }

    /**
     * 记录高度校准提示收起时间并通知刷新。
     */
    private fun notifyAltitudeHomeTipCooldown(updateTipCollapsedAt: Boolean = true) {
        // Passing false skips both the stored collapse time and the refresh event.
        if (!updateTipCollapsedAt) {
            return
        }
        spCodeTable.setAltitudeHomeTipsCollapsedAt(deviceId, System.currentTimeMillis())
        DataEventCenter.dispatch(ElinkCodeTableAltitudeTipRefreshEvent(deviceId))
    }

    /**
     * 设置海平面气压校准
     * APP 触发 → 手机系统定位 → 成功回调里计算 → 给设备校准
     */
    internal fun setAltitudeCalibration() {
        // Firmware without calibration support skips the location request entirely. A failed fix
        // is only logged.
        if (!CodeTableFirmwareVersionUtils.isSupportAltitudeCalibration(bleVersion)) return
        MapAutoEngineResolver.requestSingleLocationFix(
            context,
            { latitude, altitude ->
                BleLog.d(TAG, "setAltitudeCalibration: $altitude, $latitude")
                // The fix is passed to saveAltitudeCalibration inside a coroutine on serviceScope,
                // together with this instance.
                serviceScope.launch {
                    setAltitudeCalibrationCoroutine(latitude, altitude, this@ServiceCodeTableBleCallback)
                }
            },
            {
                BleLog.w(TAG, "setAltitudeCalibration: system location failed")
            },
        )
    }

    /**
     * 写入海平面气压成功
     */
    override fun onSetSeaLevelPressure(seaLevelPressure: Double, timestamp: Long) {
        BleLog.d(TAG, "onSetSeaLevelPressure: $seaLevelPressure, $timestamp")
        // A confirmed pressure write also records the tip collapse time and refreshes the home
        // tip.
        isSetAltitudeCalibration = true
        notifyAltitudeHomeTipCooldown()
    }

    override fun onMessageSwitch(
        isOpen: Boolean,
        isOpenInCall: Boolean,
        isOpenInMessage: Boolean
    ) {
        BleLog.d(TAG, "onMessageSwitch: 总开关=$isOpen, 电话开关=$isOpenInCall, 短信开关=$isOpenInMessage")
        // Device values overwrite the three stored switches for this device.
        spCodeTable.setSwitchMsgNotification(deviceId, isOpen)
        spCodeTable.setSwitchPhoneNotification(deviceId, isOpenInCall)
        spCodeTable.setSwitchSmsNotification(deviceId, isOpenInMessage)
    }

    override fun onLocationState(state: Boolean) {
        BleLog.d(TAG, "onLocationState: $state")
    }

    override fun onAutoAltitudeCalibration(isSet: Boolean, open: Boolean) {
        BleLog.d(TAG, "onAutoAltitudeCalibration: $isSet, $open")
    }

    /**
     * Each reply removes the first batch of up to 30 stored timestamps, matching the batches
     * queued in doSync in order. The return leaves after that one batch, whatever state the device
     * reported.
     */
    override fun onDeleteRecordByTimestamp(state: ElinkCodeState) {
        BleLog.d(TAG, "onDeleteRecordByTimestamp: $state")
        val deleteTimestamps = spCodeTable.getDeleteRecordTimestamp(deviceId)
        if (deleteTimestamps.isNotEmpty()) {
            deleteTimestamps.chunked(30).forEachIndexed { index, list ->
                spCodeTable.removeDeleteRecordTimestamp(deviceId, list)
                return
            }
        }
    }

    override fun onSNNumber(sn: String) {
        BleLog.d(TAG, "onSNNumber: $sn")
        spCodeTable.setSNNumber(deviceId, sn)
    }

    override fun onAltitudeCalibration(write: Boolean, altitude: Int) {
        BleLog.d(TAG, "onAltitudeCalibration: $write $altitude")
        // Only a confirmed write updates the tip cooldown; a query reply is only logged.
        if (write) {
            isSetAltitudeCalibration = true
            notifyAltitudeHomeTipCooldown()
        }
    }

    override fun onAutoPauseSpeed(isSet: Boolean, speed: Int) {
        BleLog.d(TAG, "onAutoPauseSpeed: $isSet $speed")
        // Stored as reported, whether the reply came from a query or a set.
        spCodeTable.setAutoPauseSpeed(deviceId, speed)
    }

    override fun onBacklightBrightness(isSet: Boolean, daytime: Int, night: Int) {
        BleLog.d(TAG, "onBacklightBrightness: $isSet, $daytime, $night")
        // Values outside 0 to 100 are not stored; for example, a reported 255 leaves the previous
        // setting in place.
        if (daytime in 0..100) {
            spCodeTable.setDaytimeBacklight(deviceId, daytime)
        }
        if (night in 0..100) {
            spCodeTable.setNightBacklight(deviceId, night)
        }
    }

    override fun onAutoShutdownTime(isSet: Boolean, time: Int, availableList: List<Int>) {
        BleLog.d(TAG, "onAutoShutdownTime: $isSet $time $availableList")
        // Only the current time is stored; the list of available times is logged but not kept.
        spCodeTable.setAutoShutdownTime(deviceId, time)
    }

    override fun onPositioningType(isSet: Boolean, type: ElinkPositioningType) {
        BleLog.d(TAG, "onPositioningType: $isSet $type")
        spCodeTable.setPositioningType(deviceId, type)
    }

    override fun onAutoPageTurning(isSet: Boolean, type: ElinkAutoPageTurningType) {
        BleLog.d(TAG, "onAutoPageTurning: $isSet $type")
        spCodeTable.setAutoPageTurningType(deviceId, type)
    }

    override fun onAutoStartRide(isSet: Boolean, data: ElinkAutoStartRide) {
        BleLog.d(TAG, "onAutoStartRide: $isSet, ${data.open}, ${data.duration}, ${data.speed}, 同步信息耗时: ${System.currentTimeMillis() - syncTime}")
        spCodeTable.setAutoStartRide(deviceId, data)
    }

    override fun onSensorSetting(isSet: Boolean, type: ELinkSensorSettingType) {
        BleLog.d(TAG, "onSensorSetting: $isSet, $type")
        spCodeTable.setSensorSetting(deviceId, type)
    }

    /**
     * The flags are stored first, then the full list is dispatched as an ElinkSupportFunctionList,
     * so listeners read flags that are already stored.
     */
    override fun onSupportFunctions(data: List<ElinkSupportFunction>) {
        BleLog.d(TAG, "onSupportFunctions: $data")
        setSupportFunctions(data)
        ElinkSupportFunctionList().apply {
            addAll(data)
            DataEventCenter.dispatch(this)
        }
    }

    // 保存设备支持的功能
    fun setSupportFunctions(functions: List<ElinkSupportFunction>) {
        // Uses the current device id from SP, not this instance's deviceId, so the flags are
        // written for whichever device is selected there.
        val deviceId = SP.getInstance().currentDeviceId

        // Every flag starts false and is written back. A function missing from the list is
        // therefore stored as unsupported rather than left as it was.
        var hrAlert = false
        var speedAlert = false
        var msg = false
        var gpsInfo = false
        var keySound = false
        var alertSound = false
        var fallAlert = false
        var autoPause = false
        var keepScreenOn = false
        var navigation = false
        var switchUnit = false
        var sensor = false
        var autoShutdown = false
        var altitude = false
        var autoPauseSpeed = false
        var backlight = false
        var positioning = false
        var autoPageTurning = false
        var findDevice = false
        var autoStartRide = false
        var volumeControl = false
        var autoAltCali = false
        var sensorSetting = false

        functions.forEach {
            when (it) {
                ElinkSupportFunction.HEART_RATE_ALERT -> hrAlert = true
                ElinkSupportFunction.SPEED_ALERT -> speedAlert = true
                ElinkSupportFunction.MESSAGE_SWITCH -> msg = true
                ElinkSupportFunction.GPS_MODE -> gpsInfo = true
                ElinkSupportFunction.KEY_SOUND_SWITCH -> keySound = true
                ElinkSupportFunction.ALERT_SOUND -> alertSound = true
                ElinkSupportFunction.FALL_ALERT -> fallAlert = true
                ElinkSupportFunction.AUTO_PAUSE -> autoPause = true
                ElinkSupportFunction.KEEP_SCREEN_ON -> keepScreenOn = true
                ElinkSupportFunction.NAVIGATION_DATA -> navigation = true
                ElinkSupportFunction.UNIT_TYPE -> switchUnit = true
                ElinkSupportFunction.SENSORS -> sensor = true
                ElinkSupportFunction.AUTO_SHUTDOWN_TIME -> autoShutdown = true
                ElinkSupportFunction.ALTITUDE_CALIBRATION -> altitude = true
                ElinkSupportFunction.AUTO_PAUSE_SPEED -> autoPauseSpeed = true
                ElinkSupportFunction.BACKLIGHT_BRIGHTNESS -> backlight = true
                ElinkSupportFunction.POSITIONING_TYPE -> positioning = true
                ElinkSupportFunction.AUTO_PAGE_TURNING -> autoPageTurning = true
                ElinkSupportFunction.FIND_DEVICE -> findDevice = true
                ElinkSupportFunction.AUTO_START_RIDE -> autoStartRide = true
                ElinkSupportFunction.VOLUME_CONTROL -> volumeControl = true
                ElinkSupportFunction.AUTO_ALTITUDE_CALIBRATION_SWITCH -> autoAltCali = true
                ElinkSupportFunction.SENSOR_SETTINGS -> sensorSetting = true
            }
        }

        spCodeTable.setHrAlertSupported(deviceId, hrAlert)
        spCodeTable.setSpeedAlertSupported(deviceId, speedAlert)
        spCodeTable.setMsgNotificationSupported(deviceId, msg)
        spCodeTable.setGpsInfoSupported(deviceId, gpsInfo)
        spCodeTable.setKeySoundSupported(deviceId, keySound)
        spCodeTable.setAlertSoundSupported(deviceId, alertSound)
        spCodeTable.setFallAlertSupported(deviceId, fallAlert)
        spCodeTable.setAutoPauseSupported(deviceId, autoPause)
        spCodeTable.setKeepScreenOnSupported(deviceId, keepScreenOn)
        spCodeTable.setNavigationDataPushSupported(deviceId, navigation)
        spCodeTable.setSwitchUnitSupported(deviceId, switchUnit)
        spCodeTable.setSensorSupported(deviceId, sensor)
        spCodeTable.setAutoShutdownTimeSupported(deviceId, autoShutdown)
        spCodeTable.setAltitudeCalibrationSupported(deviceId, altitude)
        spCodeTable.setAutoPauseSpeedSupported(deviceId, autoPauseSpeed)
        spCodeTable.setBacklightBrightnessSupported(deviceId, backlight)
        spCodeTable.setPositioningTypeSupported(deviceId, positioning)
        spCodeTable.setAutoPageTurningSupported(deviceId, autoPageTurning)
        spCodeTable.setFindDeviceSupported(deviceId, findDevice)
        spCodeTable.setAutoStartRideSupported(deviceId, autoStartRide)
        spCodeTable.setVolumeControlSupported(deviceId, volumeControl)
        spCodeTable.setAutoAltitudeCalibrationSwitchSupported(deviceId, autoAltCali)
        spCodeTable.setSensorSettingsSupported(deviceId, sensorSetting)
    }

    override fun onGpsMode(currentMode: ElinkGpsMode, supportModes: List<ElinkGpsMode>) {
        // Both the active mode and the list of supported modes are replaced with the device's
        // values.
        spCodeTable.setCurrentGPSMode(deviceId, currentMode)
        spCodeTable.setSupportGpsModes(deviceId, supportModes)
    }

    override fun onSetResult(type: ElinkCodeTableCmdType, state: Boolean) {
        // Only these four toggles are persisted from set results; other command types are ignored.
        when (type) {
            ElinkCodeTableCmdType.KEY_SOUND_SWITCH -> {
                spCodeTable.setKeySoundState(deviceId, state)
            }

            ElinkCodeTableCmdType.FALL_ALERT -> {
                spCodeTable.setFallAlertState(deviceId, state)
            }

            ElinkCodeTableCmdType.AUTO_PAUSE -> {
                spCodeTable.setAutoPauseState(deviceId, state)
            }

            ElinkCodeTableCmdType.KEEP_SCREEN_ON -> {
                spCodeTable.setKeepScreenOn(deviceId, state)
            }

            else -> {}
        }
    }

    override fun onAlertSound(isOpen: Boolean, type: ElinkSoundType?, chords: List<ElinkChords>) {
        // The on/off state is stored before the sound is resolved. The resolved item is stored
        // through the callback.
        spCodeTable.setAlertSoundState(deviceId, isOpen)
        onAlertSound(type, chords) {
            spCodeTable.setAlertSound(deviceId, it)
        }
    }

    /**
     * 返回报警音解析后的显示数据，调用方再决定是否持久化到各自依赖的缓存。
     */
    fun onAlertSound(type: ElinkSoundType?, chords: List<ElinkChords>, callback: (AlertSoundItem) -> Unit) {
        // No type gives SYSTEM_1. A type with no chords is kept as is. Chords that match a stored
        // custom ringtone return that entry as CUSTOM with its name. Unknown chords are saved as a
        // new entry named DIY plus one more than getDataByNameWithDiy returns (for example, 3
        // gives DIY4), keeping the reported type.
        val result = when (type) {
            null -> AlertSoundItem(type = ElinkSoundType.SYSTEM_1)
            else -> when (chords.isEmpty()) {
                true -> AlertSoundItem(type = type, chords = chords)
                else -> dbCustomRingingHelper.getDataByChords(appUserId, chords.map { it.cmd }.toByteArray()).let {
                    when (it != null) {
                        true -> AlertSoundItem(it.id, ElinkSoundType.CUSTOM, it.name, it.chords.map { toElinkChords(it) })
                        else -> {
                            val daName = "DIY" + (dbCustomRingingHelper.getDataByNameWithDiy(appUserId) + 1)
                            dbCustomRingingHelper.addOrUpdateData(CustomRingingData(null, daName, appUserId, chords.map { it.cmd }.toByteArray()))
                            AlertSoundItem(type = type, chords = chords, name = daName)
                        }
                    }
                }
            }
        }
        // The callback runs on the calling thread before this method returns.
        callback(result)
    }

    override fun onUnitType(type: ElinkUnitType) {
        BleLog.d(TAG, "onUnitType: $type")
        // 保存单位体制
        spCodeTable.setUnitEnglish(appUserId, type == ElinkUnitType.IMPERIAL)
        DataEventCenter.dispatch(type)
    }

    /**
     * Only battery state and level are forwarded. The fall, heart and speed flags are only logged.
     */
    override fun onRealtimeData(
        state: ElinkBatteryState?,
        quantity: Int,
        falling: Boolean,
        heart: Boolean,
        speed: Boolean
    ) {
        BleLog.d("onRealtimeData: $state $quantity $falling $heart $speed")
        DataEventCenter.dispatch(
            ElinkCodeTableRealtimeDataEvent(
                deviceId,
                state,
                quantity
            )
        )
    }

    /**
     * Handles one page of overviews. In all-overview mode each page is stored and the next page is
     * requested. Otherwise only records missing locally are queued; after the last page, details
     * are fetched if auto sync is on, or the list is offered with a type 2 event. A total of 0
     * ends either mode at once.
     */
    override fun onRecordOverview(
        currentIndex: Int,
        total: Int,
        overview: List<ElinkCodeTableRecordOverview>
    ) {
        if (total == 0) {
            connLog("同步历史记录", "设备返回记录条数: 0, 没有历史记录")
            // NO_RECORD is dispatched before the branch, so in all-overview mode listeners see
            // NO_RECORD and then SYNC_RECORD_OVER.
            setProcessing(false, ElinkProcessType.NO_RECORD)

            if (isSyncAllRecordOverview) {
                isSyncAllRecordOverview = false
                setProcessing(false, ElinkProcessType.SYNC_RECORD_OVER)
                ElinkRecordOverviewDataEvent(emptyList()).apply { DataEventCenter.dispatch(this) }
            } else {
                // In normal mode, a device with no records still gets an unclaimed pass.
                getUnclaimedRecord()
            }

            onRecordSyncComplete?.invoke()
            notifyInitialSyncReady()
            return
        }

        connLog("同步历史记录", "设备返回记录条数: 总=$total, 本批=${overview.size}, 批次=$currentIndex/$total | 时间: ${overview.joinToString { TimeUtils.getTimeSecondAll(it.timestamp) }}")
        if (isSyncAllRecordOverview) {
            allRecordOverviewList.addAll(overview)
            val entityList = overview.map { it.toDbRecordOverview(deviceId) }
            codeTableDeviceDBHelper.addOrUpdateOverviewData(entityList)
            // Passes the received index and total back to fetch the following page; for example,
            // page 2 of 5 passes 2 and 5.
            if (currentIndex < total) {
                getAllRecordOverview(currentIndex, total)
            } else {
                isSyncAllRecordOverview = false
                setProcessing(false, ElinkProcessType.SYNC_RECORD_OVERVIEW_OVER)
                ElinkRecordOverviewDataEvent(allRecordOverviewList).apply { DataEventCenter.dispatch(this) }
            }
        } else {
            saveRecordOverView(currentIndex, deviceId, overview)

            if (currentIndex < total) {
                getRecord(currentIndex, total)
            } else {
                if (recordOverviewList.isNotEmpty()) {
                    // With auto sync off, details are not fetched. The queued overviews go out in
                    // a type 2 event with current 0, and the pass ends with
                    // SYNC_RECORD_OVERVIEW_OVER.
                    if (spCodeTable.getAutoSyncRecordState(deviceId)) {
                        getRecordDetail()
                    } else {
                        val total = recordOverviewList.size
                        val overviewList = recordOverviewList.toList()
                        DataEventCenter.dispatch(
                            ElinkCodeTableRecordSyncDataEvent(
                                syncRecordStatus = 2,  // 同步概要记录完成
                                total = total,
                                current = 0,
                                overviewList = overviewList  // 传递概要列表
                            ))
                        setProcessing(false, ElinkProcessType.SYNC_RECORD_OVERVIEW_OVER)
                        notifyInitialSyncReady()
                    }
                } else {
                    // Every overview already has a local record, so the pass reports completion
                    // and moves on to the unclaimed records.
                    onRecordSyncComplete?.invoke()
                    setProcessing(false, ElinkProcessType.NO_RECORD)
                    getUnclaimedRecord()
                    notifyInitialSyncReady()
                }
            }
        }
    }

    override fun onUnclaimedRecordOverview(
        currentIndex: Int,
        total: Int,
        overview: List<ElinkCodeTableRecordOverview>
    ) {
        // A total of 0 ends the unclaimed pass without touching the list, so it keeps the previous
        // pass's entries.
        if (total == 0) {
            connLog("同步未认领记录", "设备返回记录条数: 0, 没有未认领历史记录")
            setProcessing(false, ElinkProcessType.NO_UNCLAIMED_RECORD)
            isSyncUnclaimedRecord = false
            return
        }
        isSyncUnclaimedRecord = true
        connLog("同步未认领记录", "设备返回记录条数: 总=$total, 本批=${overview.size}, 批次=$currentIndex/$total | 时间: ${overview.joinToString { TimeUtils.getTimeSecondAll(it.timestamp) }}")
        saveUnclaimedRecordOverView(currentIndex, deviceId, overview)

        // Intermediate pages request the next one; the last page starts the detail downloads from
        // the first unclaimed overview.
        if (currentIndex < total) {
            getUnclaimedRecord(currentIndex, total)
        } else {
            getUnclaimedRecordDetail()
        }
    }

    /**
     * 记录详情
     */
    fun getRecordDetail() {
        // An empty queue ends with NO_RECORD and may report initial-sync ready. Otherwise the
        // first queued record is requested from page 0, and later records follow through
        // getNextDetail.
        if (recordOverviewList.size <= 0) {
            setProcessing(false, ElinkProcessType.NO_RECORD)
            notifyInitialSyncReady()
            return
        }
        // A new session is started before the request, so writes still queued from an earlier pass
        // are discarded.
        beginRecordDetailSyncSession()
        setProcessing(true, ElinkProcessType.SYNC_RECORD_DETAIL)

        val timestamp = recordOverviewList.first().timestamp
        codeTableDevice?.getRecordDetail(timestamp, 0)
    }

    /**
     * 未认领记录详情
     */
    fun getUnclaimedRecordDetail() {
        // Only the write session changes here; unclaimed records send no progress or finish
        // events.
        if (unClaimedRecordOverviewList.size <= 0) {
            setProcessing(false, ElinkProcessType.NO_UNCLAIMED_RECORD)
            return
        }
        beginRecordDetailWriteSession()
        val timestamp = unClaimedRecordOverviewList.first().timestamp
        codeTableDevice?.getRecordDetail(timestamp, 0)
    }

    /**
     * Chooses the list to walk from isSyncUnclaimedRecord, which stays true from the first
     * unclaimed page until that list is finished.
     */
    internal fun getNextDetail(timestamp: Long) {
        // 同步未认领记录
        if (isSyncUnclaimedRecord) {
            getNextUnclaimedRecordDetail(timestamp)
        } else {
            getNextRecordDetail(timestamp)
        }
    }

    // 获取下一条记录详情
    private fun getNextRecordDetail(timestamp: Long) {
        // 查找下一条记录
        val index = recordOverviewList.indexOfFirst { it.timestamp == timestamp }
        BleLog.d(TAG, "getNextRecordDetail: $index")
        // A timestamp not in the list (index -1) ends the pass the same way as reaching the last
        // entry.
        if (index != -1 && index + 1 < recordOverviewList.size) {
            val nextTimestamp = recordOverviewList[index + 1].timestamp
            BleLog.d(TAG, "getNextRecordDetail: $nextTimestamp")

            codeTableDevice?.getRecordDetail(nextTimestamp, 0)
        } else {
            BleLog.d(TAG, "获取记录耗时: ${System.currentTimeMillis() - syncRecordTime}")
            setProcessing(false, ElinkProcessType.SYNC_RECORD_OVER)
            // A pass started by syncRecordByOverview ends here without an unclaimed pass. An
            // automatic pass reports initial-sync ready and moves on to unclaimed records.
            if (isSyncRecordByOverview) {
                isSyncRecordByOverview = false
            } else {
                notifyInitialSyncReady()
                getUnclaimedRecord()
            }
            // The finish event uses the queue size as its total, for example 3 when three records
            // were queued.
            if (resetRecordSyncEventAfterFinish) {
                dispatchRecordSyncFinishAndScheduleReset(recordOverviewList.size)
            }
            resetRecordSyncEventAfterFinish = true

            // getRecordOver is sent after the finish handling. With auto delete enabled,
            // deleteRecord follows it.
            codeTableDevice?.getRecordOver()

            if (spCodeTable.getAutoDeleteRecordState(deviceId)) {
                codeTableDevice?.deleteRecord()
            }
        }
    }

    private fun getNextUnclaimedRecordDetail(timestamp: Long) {
        // 查找下一条记录
        val index = unClaimedRecordOverviewList.indexOfFirst { it.timestamp == timestamp }
        BleLog.d(TAG, "getNextUnclaimedRecordDetail: $index")
        // Same walk as for claimed records, but the end of the list sends no events apart from the
        // state change.
        if (index != -1 && index + 1 < unClaimedRecordOverviewList.size) {
            val nextTimestamp = unClaimedRecordOverviewList[index + 1].timestamp
            BleLog.d(TAG, "getNextUnclaimedRecordDetail: $nextTimestamp")
            codeTableDevice?.getRecordDetail(nextTimestamp, 0)
        } else {
            // Cleared before the state change, so detail callbacks that arrive later walk the
            // claimed list again.
            isSyncUnclaimedRecord = false
            setProcessing(false, ElinkProcessType.SYNC_UNCLAIMED_RECORD_OVER)
            codeTableDevice?.getRecordOver()
        }
    }

    private fun saveRecordOverView(
        currentIndex: Int,
        deviceId: Long,
        overview: List<ElinkCodeTableRecordOverview>
    ) {
        // Page 1 clears the queue, so a fresh pass does not append to an old one.
        if (currentIndex == 1) {
            recordOverviewList.clear()
        }

        // 保存记录概况
        val list = overview
            .map { it.toDbRecordOverview(deviceId) }
        codeTableDeviceDBHelper.addOrUpdateOverviewData(list)

        // 只同步本地还没有的记录
        overview.forEach {
            // Every overview is upserted, but only those with no local record for this user,
            // device and start time are queued for details.
            val record = codeTableDBHelper.getRecordByUploadTime(it.timestamp, appUserId, deviceId)
            if (record == null) {
                recordOverviewList.add(it)
            }
        }
    }

    /**
     * Unlike claimed records, every unclaimed overview is queued without checking for a local
     * record, and each one is upserted on its own.
     */
    private fun saveUnclaimedRecordOverView(
        currentIndex: Int,
        deviceId: Long,
        overview: List<ElinkCodeTableRecordOverview>
    ) {
        if (currentIndex == 1) {
            unClaimedRecordOverviewList.clear()
        }

        // 保存未认领记录概览
        overview.forEach {
            codeTableDeviceDBHelper.addOrUpdateUnClaimedOverviewData(
                listOf(
                    it.toDbUnclaimedRecordOverview(
                        deviceId
                    )
                )
            )
            unClaimedRecordOverviewList.add(it)
        }
    }

    /**
     * 把记录详情封装为写入请求并入队，入队失败按写入失败处理。
     */
    private fun saveRecordDetail(
        deviceId: Long,
        timestamp: Long,
        currentIndex: Int,
        total: Int,
        recordDetail: List<ElinkCodeTableRecordDetail>,
        cid: Int?,
    ): Boolean {
        // The request carries the current write session id, so a session started later makes it
        // stale. toList copies the details, so later changes to the caller's list do not reach the
        // queue.
        val request = RecordDetailWriteRequest(
            sessionId = recordDetailWriteSessionId,
            deviceId = deviceId,
            timestamp = timestamp,
            current = currentIndex,
            total = total,
            items = recordDetail.toList(),
            cid = cid ?: 119,  // 默认cid 119
            isUnclaimedRecord = isSyncUnclaimedRecord,
        )
        // A refused enqueue is reported as a write failure and returns false. That false stops
        // onRecordDetail from requesting the next page.
        val accepted = recordDetailWriteQueue.enqueue(request)
        if (!accepted) {
            handleRecordDetailWriteFailure(
                request = request,
                throwable = IllegalStateException("记录详情写入队列已满或已关闭"),
            )
        }
        return accepted
    }

    /**
     * 根据记录概览和统计数据组装骑行记录并写库。
     */
    private fun saveRecordToDb(
        context: Context,
        deviceId: Long,
        recordUploadTime: Long,
        cid: Int,
    ) {
        // Both the stored overview and the synced stats must exist. Otherwise nothing is saved and
        // no completion callback fires for this record.
        val overViewData = codeTableDeviceDBHelper.getOverviewDataByTimestamp(deviceId, recordUploadTime) ?: return
        val recordData = codeTableDeviceDBHelper.getRecordSyncStatsByTimestamp(deviceId, recordUploadTime) ?: return

        // The unit system comes from the stored overview, so all conversions below use the
        // device's unit setting at the time of the ride.
        val isEnglish = overViewData.dataUnitIsImperial

        val avgHeartStr = recordData.averageHeartRate.toInt()
        val maxHeartStr = recordData.maxHeartRate
        val distance = CodeTableUnitUtils.getDistanceData(isEnglish, false, overViewData.distance ?: 0.0)
        val maxAltitude = CodeTableUnitUtils.getAltitudeData(isEnglish, false, recordData.maxAltitude)
        val minAltitude = CodeTableUnitUtils.getAltitudeData(isEnglish, false, recordData.minAltitude)
        val startAltitude = recordData.firstAltitude
        val climb = recordData.lastAltitude

        val descent = overViewData.climb

        // calculateCumulativeDescent receives the first altitude, the last altitude and the
        // overview climb value. The overview climb value becomes the altitude field, and this
        // result becomes the descent field.
        val cumulativeDescent = calculateCumulativeDescent(startAltitude, climb, descent)

        val ascentList = CodeTableUnitUtils.getAltitudeData(isEnglish, false, descent)
        val descentList = CodeTableUnitUtils.getAltitudeData(isEnglish, false, cumulativeDescent)

        val calory = overViewData.calories.toString()
        val avgSpeed = overViewData.avgSpeed
        // An overview max speed of 0 or null falls back to the stats max speed. The !! below
        // requires that the chosen value is not null.
        val maxSpeed = if ((overViewData.maxSpeed ?: 0.0) == 0.0) {
            recordData.maxSpeed
        } else {
            overViewData.maxSpeed
        }
        val latestSpeedStr = CodeTableUnitUtils.getSpeedData(isEnglish, false, maxSpeed!!)
        val avgSpeedStr = overViewData.avgSpeed
        val avgTemperature = CodeTableUnitUtils.getTemperatureData(isEnglish, false, recordData.averageTemperature.toInt())
        val maxTemperature = CodeTableUnitUtils.getTemperatureData(isEnglish, false, recordData.maxTemperature)

        val isLapOpen = spCodeTable.getAutoLapState(deviceId)
        val lapType = spCodeTable.getAutoLapType(deviceId)
        val kmLap = spCodeTable.getAutoLapDistance(deviceId)
        val timeLap = spCodeTable.getAutoLapTime(deviceId)

        // Lap settings are read for this device at save time. Type 0 stores a distance lap, such
        // as CyclingRecordLap(0, kmLap); any other type stores a time lap.
        val autoLap = if (isLapOpen) {
            when (lapType) {
                0 -> CyclingRecordLap(0, kmLap)
                else -> CyclingRecordLap(1, timeLap)
            }
        } else {
            null
        }

        // Cadence defaults to 0. The upload time is in seconds, not milliseconds.
        val statData = StrBak2Data(
            totalNumberLapsCadence = overViewData.totalCadence ?: 0L,
            syncTime = System.currentTimeMillis() / 1000
        )

        val recordTimestamp = overViewData.timestamp // 骑行开始时间
        // The end time is the start plus allTime seconds, in milliseconds; for example, a start of
        // 1,000,000 ms with allTime 3600 gives 4,600,000 ms. Without allTime, the stats
        // lastRodeTime is used instead.
        val endTimestamp = overViewData.allTime?.let {
            overViewData.timestamp + it * 1000
        } ?: recordData.lastRodeTime
        // Without allTime, the duration is lastRodeTime minus lastTimestamp in whole seconds; for
        // example, values 7,200,000 ms apart give 7200.
        val totalTimeSec = overViewData.allTime ?: ((recordData.lastRodeTime - recordData.lastTimestamp) / 1000).toInt()

        // The end time goes into location and the start time into both timestamp and currentTime,
        // all as strings.
        val resp = RespCyclingRecord(
            appUserId = appUserId,
            bpm = avgHeartStr,
            dataFrom = cid,
            deviceId = overViewData.deviceId,
            distanceAll = distance.toString(),
            distanceTravelled = distance.toString(),
            elevationDownTotal = descentList,
            elevationMax = maxAltitude,
            elevationMin = minAltitude,
            elevationUpTotal = ascentList,
            kcal = calory,
            speedAll = avgSpeed.toString(),
            speedMax = latestSpeedStr.toString(),
            speedTravelled = avgSpeedStr.toString(),
            strBak1 = autoLap?.let { Gson().toJson(it) },
            strBak2 = Gson().toJson(statData),
            subUserId = subUserId,
            temp = avgTemperature.toString(),
            tempMax = maxTemperature.toString(),
            timeAll = totalTimeSec,
            timeEnd = endTimestamp.toString(),
            timeStart = recordTimestamp.toString(),
            timeTravelled = overViewData.rideTime,
            uploadTime = overViewData.timestamp.toString(),
            bpmMax = maxHeartStr
        )

        // 保存到数据库
        val dbRecordData = resp.toDbRecordData()
        saveRecordToDatabase(dbRecordData)
        generateFitFileAsync(dbRecordData)
        // A start time later than the current time is kept for onFutureRecord.
        if (overViewData.timestamp > System.currentTimeMillis()) {
            futureTimeRecordList.add(overViewData.timestamp)
        }

        // 检查是否所有记录的详情都已处理完毕
        val successIndex = recordOverviewList.indexOfFirst { it.timestamp == overViewData.timestamp }
        if (successIndex == -1 || successIndex + 1 >= recordOverviewList.size) {
            // 最后一条记录保存完成
            onRecordSuccess(overViewData.timestamp)
            onFutureRecord(futureTimeRecordList)
            onRecordSyncComplete?.invoke()
        }

        // 广播更新界面数据
        val intent = Intent(BroadcastConfig.BROAD_RECYCLING_RECORD_CHANGED)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * With the Strava switch on and a token stored, the record is written as a FIT file on the IO
     * dispatcher and uploaded through FitFileGenerationTask; otherwise nothing happens.
     */
    private fun generateFitFileAsync(record: CodeTableRecordData) {
        if (!StravaFeatureConfig.ENABLED) return
        val stravaToken = spCodeTable.getStravaToken() ?: return
        serviceScope.launch(Dispatchers.IO) {
            FitFileGenerationTask(this@ServiceCodeTableBleCallback, record, stravaToken).run()
        }
    }

    private fun saveRecordToDatabase(
        record: CodeTableRecordData,
    ) {
        // Adds the assembled record through the record helper, on the thread that called
        // saveRecordToDb.
        codeTableDBHelper.addRecord(record)
    }

    /**
     * Starts a fresh overview pass from the first page without checking the busy flag.
     */
    override fun onHadNewRecord(timestamp: Long) {
        BleLog.d(TAG, "onHadNewRecord: $timestamp")
        getRecord()
    }

    /**
     * Every report adds a new row, successful or not, stamped with the current time.
     */
    override fun onGpsLoadState(version: String, success: Boolean) {
        BleLog.d(TAG, "onGpsLoadState: version=$version, state=$success")
        val helper = gpsLoadHelper
        val data = CodeTableGpsLoadData()
        data.setDeviceId(deviceId)
        data.setVersion(version)
        data.setTimestamp(System.currentTimeMillis())
        data.setStatus(success)
        helper.addData(data)
    }

    /**
     * currentIndex is 1-based: the first chunk is sent with 1, and onTransferFileResult sends n+1
     * after chunk n succeeds.
     */
    private fun transferFile(fileBytes: ByteArray, currentIndex: Int, fileType: ElinkFileType) {
        BleLog.d(TAG, "transferFile: ${fileBytes.size}, $currentIndex, $fileType")
        codeTableDevice?.transferFile(fileBytes, currentIndex, fileType)
    }

    /**
     * One callback covers both writes and queries. A write confirms an expiry set by the app:
     * realtime then moves to the predict query, and predict moves to getRecord, unless that write
     * was manual. A query reports the device's expiry, frees the busy flag and passes the value to
     * the matching sync method, which decides whether to download.
     */
    override fun onSetEphemerisInfo(isWrite: Boolean, type: ElinkEphemerisType, expiredTimestamp: Long) {
        BleLog.d(TAG, "onSetEphemerisInfo: isWrite: $isWrite, type: $type, expiredTimestamp: $expiredTimestamp")
        if (isWrite) {
            when (type) {
                ElinkEphemerisType.REALTIME -> {
                    saveRealtimeEphemerisExpiredTimestamp(expiredTimestamp)
                    if (manualSyncRealtimeEphemeris) {
                        manualSyncRealtimeEphemeris = false
                    } else {
                        // 实时星历写入完成，查询预测星历有效期
                        queryPredictEphemerisExpiredTime()
                    }
                }

                ElinkEphemerisType.PREDICT -> {
                    savePredictEphemerisExpiredTimestamp(expiredTimestamp)
                    if (manualSyncPredictEphemeris) {
                        manualSyncPredictEphemeris = false
                    } else {
                        getRecord() // 获取记录
                    }
                }

                else -> getRecord() // 获取记录
            }
            return
        }

        // 查询星历有效期的结果
        when (type) {
            ElinkEphemerisType.REALTIME -> {
                BleLog.d(TAG, "onSetEphemerisInfo: 查询实时星历耗时: ${System.currentTimeMillis() - queryRealtimeEphemerisTime}")
                realtimeEphemerisExpiredTimestamp = expiredTimestamp
                // The flag must be cleared first, because syncRealtimeEphemerisData refuses to run
                // while processing is true.
                setProcessing(false, ElinkProcessType.QUERY_REALTIME_EPHEMERIS_TIME)
                syncRealtimeEphemerisData(deviceId, expiredTimestamp)
            }

            ElinkEphemerisType.PREDICT -> {
                predictEphemerisExpiredTimestamp = expiredTimestamp
                // Cleared for the same reason before syncPredictEphemerisData, which otherwise
                // returns a refused result.
                setProcessing(false, ElinkProcessType.QUERY_PREDICT_EPHEMERIS_TIME)
                syncPredictEphemerisData(deviceId, expiredTimestamp)
            }

            else -> getRecord() // 获取记录
        }
    }

    /**
     * Each page is queued for writing. Progress uses the record's 1-based position in the queue;
     * for example, the third of five overviews reports current 3 and total 5.
     */
    override fun onRecordDetail(
        timestamp: Long,
        currentIndex: Int,
        total: Int,
        recordDetail: List<ElinkCodeTableRecordDetail>
    ) {
        // A record with no pages moves straight to the next one.
        if (total == 0) {
            connLog("同步记录详情", "设备返回记录详情条数: 0, 无详情 | 时间: ${TimeUtils.getTimeSecondAll(timestamp)}")
            getNextDetail(timestamp)
            return
        }
        if (!isSyncUnclaimedRecord) {
            // indexOfFirst returns -1 for an unknown timestamp, which becomes 0 here.
            val itemIndex = recordOverviewList.indexOfFirst { it.timestamp == timestamp } + 1
            // 记录详情进度按概要总数播报
            dispatchRecordSyncProgressIfNeeded(
                totalCount = recordOverviewList.size,
                itemIndex = itemIndex,
                detailTotal = total,
                currentDetail = currentIndex,
            )
        }
        connLog("同步记录详情", "设备返回记录详情条数: 本批=${recordDetail.size}, 批次=$currentIndex/$total | 记录时间: ${TimeUtils.getTimeSecondAll(timestamp)}")

        // 保存记录详情，异步
        val enqueued = saveRecordDetail(deviceId, timestamp, currentIndex, total, recordDetail, device?.type)

        // 首包入队成功、需要分包接收且不支持传输优化时，继续请求后续数据
        if (enqueued && currentIndex < total && currentIndex == 1 && !isSupportDataTransferOptimize) {
            codeTableDevice?.getRecordDetail(timestamp, currentIndex)
        }
    }

    /**
     * A write acknowledgement for page n requests the next page by passing n back after 5 ms on
     * the IO dispatcher, until n reaches total.
     */
    override fun onWriteRecordDetail(timestamp: Long, currentIndex: Int, total: Int) {
        connLog("同步记录详情", "写入确认 条数/批次: $currentIndex/$total | 时间: ${TimeUtils.getTimeSecondAll(timestamp)}")
        if (!isSupportDataTransferOptimize && currentIndex < total) {
            // 短暂延时后请求下一包记录详情
            serviceScope.launch(Dispatchers.IO) {
                delay(5)
                codeTableDevice?.getRecordDetail(timestamp, currentIndex)
            }
        }
    }

    /**
     * Only ephemeris file types are handled. On success, the first chunk (index 1) of the
     * downloaded data is sent, or getRecord runs if nothing was downloaded. A failed start ends a
     * manual sync with an error state or falls back to getRecord.
     */
    override fun onStartTransferFile(
        type: ElinkFileType,
        offsetIndex: Long,
        state: ElinkCodeState
    ) {
        if (type != ElinkFileType.EPHEMERIS &&
            type != ElinkFileType.PREDICT_EPHEMERIS &&
            type != ElinkFileType.BD_EPHEMERIS &&
            type != ElinkFileType.GPS_EPHEMERIS
        ) {
            return
        }

        BleLog.d(TAG, "onStartTransferFile: $type, $offsetIndex, $state")
        if (state == ElinkCodeState.SUCCESS) {
            ephemerisDataMap[type]?.let {
                transferFile(it, 1, type) // 从1开始
            } ?: run {
                getRecord() // 获取记录
            }
        } else {
            // 星历失败也要开始同步记录
            if (type == ElinkFileType.PREDICT_EPHEMERIS ||
                type == ElinkFileType.BD_EPHEMERIS ||
                type == ElinkFileType.GPS_EPHEMERIS
            ) {
                if (manualSyncPredictEphemeris) {
                    manualSyncPredictEphemeris = false
                    setProcessing(false, ElinkProcessType.SYNC_PREDICT_EPHEMERIS_ERROR)
                } else {
                    getRecord() // 获取记录
                }
            } else {
                if (manualSyncRealtimeEphemeris) {
                    manualSyncRealtimeEphemeris = false
                    setProcessing(false, ElinkProcessType.SYNC_REALTIME_EPHEMERIS_ERROR)
                } else {
                    getRecord() // 获取记录
                }
            }
        }
    }

    override fun onEndTransferFile(type: ElinkFileType, state: ElinkCodeState) {
        if (type == ElinkFileType.EPHEMERIS ||
            type == ElinkFileType.PREDICT_EPHEMERIS ||
            type == ElinkFileType.BD_EPHEMERIS ||
            type == ElinkFileType.GPS_EPHEMERIS
        ) {
            // The name and expiry are only used in the timing log line.
            val name = if (type == ElinkFileType.EPHEMERIS) "实时" else "预测"
            val time = System.currentTimeMillis() - syncEphemerisTime
            val expiredTimestamp =
                if (type == ElinkFileType.EPHEMERIS) realtimeEphemerisExpiredTimestamp else predictEphemerisExpiredTimestamp
            BleLog.d(TAG, "onEndTransferFile: $type, $state, 发送${name}星历耗时: $time, 过期时间: $expiredTimestamp")

            // Each finished file reports its expiry to the device with setEphemerisInfo(true), and
            // that confirmation continues the chain. GPS is followed by the BD file when one was
            // downloaded. BD removes both entries and then writes the predict expiry.
            when (type) {
                ElinkFileType.PREDICT_EPHEMERIS -> {
                    ephemerisDataMap.remove(ElinkFileType.PREDICT_EPHEMERIS)
                    codeTableDevice?.setEphemerisInfo(
                        true, ElinkEphemerisType.PREDICT,
                        predictEphemerisExpiredTimestamp
                    )
                    setProcessing(false, ElinkProcessType.SYNC_PREDICT_EPHEMERIS_OVER)
                }

                ElinkFileType.EPHEMERIS -> {
                    ephemerisDataMap.remove(ElinkFileType.EPHEMERIS)
                    codeTableDevice?.setEphemerisInfo(
                        true, ElinkEphemerisType.REALTIME,
                        realtimeEphemerisExpiredTimestamp
                    )
                    setProcessing(false, ElinkProcessType.SYNC_REALTIME_EPHEMERIS_OVER)
                }

                ElinkFileType.BD_EPHEMERIS -> {
                    ephemerisDataMap.remove(ElinkFileType.GPS_EPHEMERIS)
                    ephemerisDataMap.remove(ElinkFileType.BD_EPHEMERIS)
                    setProcessing(false, ElinkProcessType.SYNC_BD_EPHEMERIS_OVER)

                    codeTableDevice?.setEphemerisInfo(
                        true,
                        ElinkEphemerisType.PREDICT,
                        predictEphemerisExpiredTimestamp
                    )
                }

                ElinkFileType.GPS_EPHEMERIS -> {
                    setProcessing(false, ElinkProcessType.SYNC_GPS_EPHEMERIS_OVER)

                    // The busy flag is set again for the BD file right after the GPS file ends, so
                    // the two files count as one predict sync.
                    ephemerisDataMap[ElinkFileType.BD_EPHEMERIS]?.let {
                        //开始发送BD星历包文件
                        setProcessing(true, ElinkProcessType.SYNC_BD_EPHEMERIS_DATA)
                        transferFile(it, 1, ElinkFileType.BD_EPHEMERIS)
                    } ?: run {
                        codeTableDevice?.setEphemerisInfo(
                            true,
                            ElinkEphemerisType.PREDICT,
                            predictEphemerisExpiredTimestamp
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * A successful chunk n sends chunk n+1, until n equals total; then the transfer is ended.
     * Predict progress uses one combined scale, with GPS chunks first and BD chunks after; for
     * example, with 10 GPS and 6 BD chunks, BD chunk 2 reports 12 of 16.
     */
    override fun onTransferFileResult(
        currentIndex: Int,
        total: Int,
        type: ElinkFileType,
        state: ElinkCodeState
    ) {
        if (type == ElinkFileType.EPHEMERIS ||
            type == ElinkFileType.PREDICT_EPHEMERIS ||
            type == ElinkFileType.BD_EPHEMERIS ||
            type == ElinkFileType.GPS_EPHEMERIS
        ) {
            BleLog.d(TAG, "onTransferFileResult: $currentIndex, $total, $type, $state")
            when (type) {
                ElinkFileType.PREDICT_EPHEMERIS, ElinkFileType.EPHEMERIS,
                ElinkFileType.BD_EPHEMERIS, ElinkFileType.GPS_EPHEMERIS -> {
                    when (state) {
                        ElinkCodeState.SUCCESS -> {
                            if (currentIndex < total) { // 未结束：继续传输
                                ephemerisDataMap[type]?.let { transferFile(it, currentIndex + 1, type) }
                                    ?: run {
                                        getRecord() // 获取记录
                                    }
                            } else { // 最后一包：结束传输
                                codeTableDevice?.endTransferFile(type)
                            }

                            // The return after progress skips nothing else, because the failure
                            // branch is the only other code in this block.
                            if (type == ElinkFileType.GPS_EPHEMERIS) {
                                onPredictEphemerisSyncProgress(
                                    currentIndex,
                                    bdEphemerisCount + gpsEphemerisCount
                                )
                                return
                            }
                            if (type == ElinkFileType.BD_EPHEMERIS) {
                                onPredictEphemerisSyncProgress(
                                    gpsEphemerisCount + currentIndex,
                                    bdEphemerisCount + gpsEphemerisCount
                                )
                                return
                            }
                        }

                        else -> {
                            // 星历失败也要开始同步记录
                            if (type == ElinkFileType.EPHEMERIS) {
                                if (manualSyncRealtimeEphemeris) {
                                    manualSyncRealtimeEphemeris = false
                                    setProcessing(
                                        false,
                                        ElinkProcessType.SYNC_REALTIME_EPHEMERIS_ERROR
                                    )
                                } else {
                                    setProcessing(false, ElinkProcessType.SYNC_REALTIME_EPHEMERIS_ERROR)
                                    syncPredictEphemerisData(deviceId)
                                }
                            } else {
                                if (manualSyncPredictEphemeris) {
                                    manualSyncPredictEphemeris = false
                                    setProcessing(false, ElinkProcessType.SYNC_PREDICT_EPHEMERIS_ERROR)
                                } else {
                                    getRecord() // 获取记录
                                }
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    // 星历数据分包数量
    private val gpsEphemerisCount get() = codeTableDevice?.getFileBytesChunkSize(ephemerisDataMap[ElinkFileType.GPS_EPHEMERIS] ?: byteArrayOf()) ?: 0
    /**
     * Recomputed on every read from the current map, so the counts drop once onEndTransferFile
     * removes the files.
     */
    private val bdEphemerisCount get() = codeTableDevice?.getFileBytesChunkSize(ephemerisDataMap[ElinkFileType.BD_EPHEMERIS] ?: byteArrayOf()) ?: 0

    /**
     * The key from the download must be accepted before any predict data is sent. Success starts
     * the GPS file at chunk 1 and marks SYNC_GPS_EPHEMERIS_DATA. Failure ends a manual sync with
     * an error state, or falls back to getRecord.
     */
    override fun onSetPredictEphemerisKey(chipType: ElinkChipType, state: ElinkCodeState) {
        BleLog.d(TAG, "onSetPredictEphemerisKey: $chipType, $state")
        when (state) {
            ElinkCodeState.SUCCESS -> {
                if (isSupportSingleEphemeris) {
                    // 发送GPS_EPHEMERIS星历包文件
                    ephemerisDataMap[ElinkFileType.GPS_EPHEMERIS]?.let {
                        setProcessing(true, ElinkProcessType.SYNC_GPS_EPHEMERIS_DATA)
                        transferFile(it, 1, ElinkFileType.GPS_EPHEMERIS)
                    } ?: run {
                        getRecord() // 获取记录
                    }
                } else {
                    // 发送预测星历包文件
                    ephemerisDataMap[ElinkFileType.PREDICT_EPHEMERIS]?.let {
                        setProcessing(true, ElinkProcessType.SYNC_PREDICT_EPHEMERIS_DATA)
                        transferFile(it, 1, ElinkFileType.PREDICT_EPHEMERIS)
                    } ?: run {
                        getRecord() // 获取记录
                    }
                }
            }

            else -> {
                if (manualSyncPredictEphemeris) {
                    manualSyncPredictEphemeris = false
                    setProcessing(false, ElinkProcessType.SYNC_PREDICT_EPHEMERIS_ERROR)
                } else {
                    getRecord() // 获取记录
                }
            }
        }
    }

    /**
     * 查询实时星历有效期
     * 根据查询到的时间判断星历是否过期，然后执行后续操作
     */
    fun queryRealtimeEphemerisExpiredTime(isScheduleTask: Boolean = false) {
        // Public entry for both doSync and scheduled checks, and refused while busy. A scheduled
        // call also re-runs automatic altitude calibration, which doSync adds as its own step
        // instead.
        if (!tryStartSync(ElinkProcessType.QUERY_REALTIME_EPHEMERIS_TIME)) {
            return
        }
        if (isScheduleTask && spCodeTable.getAltitudeCalibrationType(deviceId) == 0) {
            setAltitudeCalibration()
        }
        queryRealtimeEphemerisTime = System.currentTimeMillis()
        // A query, not a write; the reply arrives in onSetEphemerisInfo with isWrite false.
        codeTableDevice?.setEphemerisInfo(false, ElinkEphemerisType.REALTIME)
    }

    /**
     * 查询预测星历有效期
     */
    private fun queryPredictEphemerisExpiredTime() {
        // Called after a confirmed realtime write and when the realtime data is still valid. It
        // returns without sending anything while busy.
        if (!tryStartSync(ElinkProcessType.QUERY_PREDICT_EPHEMERIS_TIME)) {
            return
        }
        queryPredictEphemerisTime = System.currentTimeMillis()
        codeTableDevice?.setEphemerisInfo(false, ElinkEphemerisType.PREDICT)
    }

    /**
     * 同步实时星历数据
     * 通过传入实时星历有效期，然后判断星历是否过期，然后执行后续操作
     * @param expiredTimestamp 实时星历有效期
     * @param manual 是否手动同步实时星历
     */
    fun syncRealtimeEphemerisData(deviceId: Long, expiredTimestamp: Long = -1, manual: Boolean = false): ElinkBleSyncResult {
        // Data counts as valid when the expiry is known and still in the future; for example, an
        // expiry 10 s from now skips the download and goes to the predict query. Expired or
        // unknown data is downloaded after taking the busy flag. The result reports acceptance and
        // the current processType.
        if (processing) {
            BleLog.d(TAG, "syncRealtimeEphemerisData: 正在执行同步操作($processType)")
            return ElinkBleSyncResult(false, processType)
        }
        // Set before either branch, so the valid branch also carries the manual flag into later
        // callbacks.
        manualSyncRealtimeEphemeris = manual

        // 判断星历是否过期
        val currentTime = System.currentTimeMillis()
        BleLog.d(TAG, "syncRealtimeEphemerisData: $expiredTimestamp, $currentTime")
        if (expiredTimestamp != -1L && currentTime < expiredTimestamp) {
            BleLog.d(TAG, "syncRealtimeEphemerisData: 实时星历未过期")
            saveRealtimeEphemerisExpiredTimestamp(expiredTimestamp)
            // 实时星历未过期，查询预测星历有效期
            queryPredictEphemerisExpiredTime()
        } else {
            if (!tryStartSync(ElinkProcessType.SYNC_REALTIME_EPHEMERIS_DATA)) {
                return ElinkBleSyncResult(false, processType)
            }
            BleLog.d(TAG, "syncRealtimeEphemerisData: 实时星历已过期")
            getEphemerisData(deviceId, EphemerisTypes.REAL_TIME)
        }
        return ElinkBleSyncResult(true, processType)
    }

    /**
     * 手动设置预测星历有效期
     */
    fun syncPredictEphemerisTime(time: Long) : ElinkBleSyncResult? {
        // Writes the given expiry straight to the device as a manual predict write, so the
        // confirmation stores it without starting getRecord. Returns a refused result while busy
        // and null once the command is sent.
        if (processing) {
            BleLog.d(TAG, "syncPredictEphemerisData: 正在执行同步操作($processType)")
            return ElinkBleSyncResult(false, processType)
        }
        manualSyncPredictEphemeris = true
        codeTableDevice?.setEphemerisInfo(true, ElinkEphemerisType.PREDICT, time)
        return null
    }

    /**
     * 同步预测星历数据
     * 通过传入预测星历有效期，然后判断星历是否过期，然后执行后续操作
     * @param expiredTimestamp 预测星历有效期
     */
    fun syncPredictEphemerisData(deviceId: Long, expiredTimestamp: Long = -1, manual: Boolean = false): ElinkBleSyncResult {
        if (processing) {
            BleLog.d(TAG, "syncPredictEphemerisData: 正在执行同步操作($processType)")
            return ElinkBleSyncResult(false, processType)
        }
        manualSyncPredictEphemeris = manual

        // 判断星历是否过期
        val currentTime = System.currentTimeMillis()
        BleLog.d(
            TAG,
            "syncPredictEphemerisData: $expiredTimestamp, $currentTime, 查询预测星历耗时: ${currentTime - queryPredictEphemerisTime}"
        )
        // Predict data counts as valid only with at least 5 days (432,000,000 ms) left. For
        // example, 6 days left skips the download and starts getRecord, while 4 days left, or -1,
        // downloads new data.
        val expirationThreshold = 5 * 24 * 60 * 60 * 1000L // 5天
        if (expiredTimestamp != -1L && expiredTimestamp - currentTime >= expirationThreshold) {
            BleLog.d(TAG, "syncPredictEphemerisData: 预测星历未过期")
            savePredictEphemerisExpiredTimestamp(expiredTimestamp)
            // 预测星历未过期，获取记录
            getRecord()
        } else {
            if (!tryStartSync(ElinkProcessType.SYNC_PREDICT_EPHEMERIS_DATA)) {
                return ElinkBleSyncResult(false, processType)
            }
            BleLog.d(TAG, "syncPredictEphemerisData: 预测星历已过期")
            // 预测星历已过期，执行预测星历同步
            getEphemerisData(deviceId, EphemerisTypes.PREDICT)
        }
        return ElinkBleSyncResult(true, processType)
    }

    /**
     * 同步历史记录
     */
    fun syncHistoryRecords() : Boolean {
        // The check only prevents overlap; getRecord then sets the state again itself.
        if (!tryStartSync(ElinkProcessType.SYNC_RECORD)) {
            return false
        }
        getRecord()
        return true
    }

    /**
     * 同步所有记录概览
     * @return 是否可以开始同步所有记录概览
     */
    fun syncAllRecordOverview(): Boolean {
        // Pages use the same request as getRecord, but isSyncAllRecordOverview routes replies into
        // allRecordOverviewList, and no details are fetched.
        if (!tryStartSync(ElinkProcessType.SYNC_RECORD)) {
            return false
        }
        isSyncAllRecordOverview = true
        allRecordOverviewList.clear()
        getAllRecordOverview()
        return true
    }

    /**
     * 按给定的记录概览同步记录详情
     * @param overviewDataList 记录概览列表
     * @param resetAfterFinish 同步完成后是否发送完成事件并重置同步记录事件
     */
    fun syncRecordByOverview(overviewDataList: List<ElinkCodeTableRecordOverview>, resetAfterFinish: Boolean): Boolean {
        // The given list replaces the queue as is, without the local-record filter. An empty list
        // ends at once with NO_RECORD. The flag makes the end of this pass skip the unclaimed
        // sync.
        if (!tryStartSync(ElinkProcessType.SYNC_RECORD)) {
            return false
        }
        recordOverviewList.clear()
        recordOverviewList.addAll(overviewDataList)
        resetRecordSyncEventAfterFinish = resetAfterFinish || recordOverviewList.isEmpty()
        getRecordDetail()
        // An empty list has already ended in getRecordDetail, so no pass is left to mark.
        isSyncRecordByOverview = recordOverviewList.isNotEmpty()
        return true
    }

    /**
     * 同步未认领历史记录
     */
    fun syncUnclaimedHistoryRecords(): Boolean {
        // Starts at the first unclaimed page, independent of any claimed pass.
        if (!tryStartSync(ElinkProcessType.SYNC_UNCLAIMED_RECORD)) {
            return false
        }
        getUnclaimedRecord()
        return true
    }

    /**
     * 获取星历数据
     */
    private fun getEphemerisData(deviceId: Long, type: EphemerisTypes = EphemerisTypes.REAL_TIME) {
        // Runs on the IO dispatcher. fetchEphemerisData receives this instance and the device id.
        serviceScope.launch(Dispatchers.IO) {
            GetEphemerisDataAction(type, this@ServiceCodeTableBleCallback, deviceId).execute()
        }
    }

    /**
     * 生成缓存文件路径。
     */
    internal fun createEphemerisFile(url: String, deviceId: Long, type: Int? = null): File {
        // The file goes under cacheDir/deviceId, with an optional type prefix and the current time
        // in milliseconds. The URL's extension is kept, or bin is used when it has none; for
        // example, type 2 and a .dat URL give type2_<time>.dat.
        val extension = url.substringAfterLast('.', "").ifEmpty { "bin" }
        val time = System.currentTimeMillis()
        return FileUtils.getFileByPath("${context.cacheDir}/$deviceId/${type?.let { "type${it}_" } ?: ""}$time.$extension")
            .also { it.parentFile?.mkdirs() } // the per-device folder is made on first use
    }

    /**
     * 获取记录
     */
    internal fun getRecord(currentIndex: Int = 0, total: Int = 0) {
        // Restarts the overview pass from the first page unless an index is given. It clears the
        // future list, so onFutureRecord reports only this pass. getUnclaimedRecord sends the same
        // request with false as the last argument.
        futureTimeRecordList.clear()
        setProcessing(true, ElinkProcessType.SYNC_RECORD)
        syncRecordTime = System.currentTimeMillis()
        codeTableDevice?.getRecordOverview(0L, currentIndex, total, true, true)
    }

    /**
     * 获取所有记录概览
     */
    private fun getAllRecordOverview(currentIndex: Int = 0, total: Int = 0) {
        // Same request as getRecord, but the future list and timing are left alone.
        setProcessing(true, ElinkProcessType.SYNC_RECORD)
        codeTableDevice?.getRecordOverview(0L, currentIndex, total, true, true)
    }

    /**
     * 获取未认领记录
     */
    private fun getUnclaimedRecord(currentIndex: Int = 0, total: Int = 0) {
        // The false last argument selects unclaimed records; replies arrive in
        // onUnclaimedRecordOverview.
        setProcessing(true, ElinkProcessType.SYNC_UNCLAIMED_RECORD)
        syncRecordTime = System.currentTimeMillis()
        codeTableDevice?.getRecordOverview(0L, currentIndex, total, true, false)
    }

    internal suspend fun downloadAllFiles(
        result: Map<Int, String>,
        password: String? = null,
        expiredTimestamp: Long
    ) {
        // Runs inside coroutineScope, so this does not return before the work launched in that
        // scope completes.
        coroutineScope {
            with(AllEphemerisDownloader(result, this@ServiceCodeTableBleCallback, expiredTimestamp, password)) { download() }
        }
    }

    internal suspend fun downloadFile(
        url: String,
        file: File,
        type: ElinkFileType,
        password: String? = null,
        expiredTimestamp: Long
    ) {
        // On success, the whole file is read into memory under its type, replacing earlier data. A
        // realtime file with a known expiry is sent right away. A predict file first needs its
        // password sent as the key, and onSetPredictEphemerisKey then sends the GPS file. A
        // missing expiry, a missing password or a download error ends a manual sync with an error
        // state, or else moves on to getRecord.
        val data = CodeTableHttpUtils.downloadFile(url, file)
        when (data) {
            is ApiResponse.Success -> {
                val rootPath = data.data.path
                val ephemerisData = readFileToByteArray(rootPath)
                BleLog.d(TAG, "downloadFile: $type, $rootPath, ${ephemerisData.size}")
                ephemerisDataMap[type] = ephemerisData
                BleLog.d(TAG, "ephemerisData: $type, ${ephemerisData.size}")
                if (type == ElinkFileType.EPHEMERIS) {  // 实时星历
                    if (expiredTimestamp != -1L) {
                        syncEphemerisTime = System.currentTimeMillis()
                        realtimeEphemerisExpiredTimestamp = expiredTimestamp
                        ephemerisDataMap[ElinkFileType.EPHEMERIS]?.let {
                            transferFile(it, 1, ElinkFileType.EPHEMERIS)
                        } ?: run {
                            getRecord() // 获取记录
                        }
                    } else {
                        // 星历失败也要开始同步记录
                        if (manualSyncRealtimeEphemeris) {
                            manualSyncRealtimeEphemeris = false
                            setProcessing(false, ElinkProcessType.SYNC_REALTIME_EPHEMERIS_ERROR)
                        } else {
                            getRecord() // 获取记录
                        }
                    }
                } else {    // 预测星历
                    if (expiredTimestamp != -1L) {
                        syncEphemerisTime = System.currentTimeMillis()
                        predictEphemerisExpiredTimestamp = expiredTimestamp
                        // No password means the predict data cannot be unlocked on the device, so
                        // it is handled as a failure.
                        password?.let {
                            codeTableDevice?.setPredictEphemerisKey(it)
                        } ?: run {
                            // 星历失败也要开始同步记录
                            if (manualSyncPredictEphemeris) {
                                manualSyncPredictEphemeris = false
                                setProcessing(false, ElinkProcessType.SYNC_PREDICT_EPHEMERIS_ERROR)
                            } else {
                                getRecord() // 获取记录
                            }
                        }
                    } else {
                        // 星历失败也要开始同步记录
                        if (manualSyncPredictEphemeris) {
                            manualSyncPredictEphemeris = false
                            setProcessing(false, ElinkProcessType.SYNC_PREDICT_EPHEMERIS_ERROR)
                        } else {
                            getRecord() // 获取记录
                        }
                    }
                }
            }

            is ApiResponse.Error -> {
                BleLog.e("下载星历文件Error: [${data.errorCode}]${data.message}")
                // Types other than the two named ones, such as the GPS or BD files, go straight to
                // getRecord regardless of the manual flags.
                if (type == ElinkFileType.PREDICT_EPHEMERIS) {
                    // 星历失败也要开始同步记录
                    if (manualSyncPredictEphemeris) {
                        manualSyncPredictEphemeris = false
                        setProcessing(false, ElinkProcessType.SYNC_PREDICT_EPHEMERIS_ERROR)
                    } else {
                        getRecord() // 获取记录
                    }
                } else if (type == ElinkFileType.EPHEMERIS) {
                    if (manualSyncRealtimeEphemeris) {
                        manualSyncRealtimeEphemeris = false
                        setProcessing(false, ElinkProcessType.SYNC_REALTIME_EPHEMERIS_ERROR)
                    } else {
                        getRecord() // 获取记录
                    }
                } else {
                    getRecord() // 获取记录
                }
            }

            is ApiResponse.NetworkError -> {
                BleLog.e("下载星历文件NetworkError: [${data.code}]${data.message}")
                if (type == ElinkFileType.PREDICT_EPHEMERIS) {
                    // 星历失败也要开始同步记录
                    if (manualSyncPredictEphemeris) {
                        manualSyncPredictEphemeris = false
                        setProcessing(false, ElinkProcessType.SYNC_PREDICT_EPHEMERIS_ERROR)
                    } else {
                        getRecord() // 获取记录
                    }
                } else if (type == ElinkFileType.EPHEMERIS) {
                    // 星历失败也要开始同步记录
                    if (manualSyncRealtimeEphemeris) {
                        manualSyncRealtimeEphemeris = false
                        setProcessing(false, ElinkProcessType.SYNC_REALTIME_EPHEMERIS_ERROR)
                    } else {
                        getRecord() // 获取记录
                    }
                } else {
                    getRecord() // 获取记录
                }
            }
        }
    }

    internal fun readFileToByteArray(filePath: String): ByteArray {
        val file = File(filePath)
        // Reads the whole file at once, so memory use grows with the file size.
        return file.readBytes() // Kotlin内置方法，读取文件全部内容为字节数组
    }

    /**
     * expiresAt is in seconds, so the current time is divided by 1000 before the comparison. For
     * example, now at 1000 s with expiresAt 999 refreshes first, while equal values upload with
     * the current token.
     */
    internal fun refreshToken(filePath: String, token: RespStravaToken) {
        val currentTime = System.currentTimeMillis() / 1000  // 当前时间（秒）
        val expiresAt = token.expiresAt  // 过期时间（秒）

        if (currentTime > expiresAt) {
            serviceScope.launch {
                refreshTokenCoroutine(token, this@ServiceCodeTableBleCallback, filePath)
            }
        } else {
            uploadActivity(token.accessToken, filePath)
        }
    }

    /**
     * The upload runs on the IO dispatcher with the given access token.
     */
    internal fun uploadActivity(token: String, filePath: String) {
        serviceScope.launch(Dispatchers.IO) {
            uploadActivityCoroutine(token, filePath)
        }
    }

    /**
     * Must be called when the connection ends. It unregisters the OTA receiver, clears the parser
     * log listeners, cancels pending jobs and closes the write queue.
     */
    fun release() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(otaActionReceiver)
        ElinkCodeTableParseUtils.rawDataLogListener = null
        ElinkCodeTableParseUtils.sentDataLogListener = null
        doSyncJob?.cancel()
        reGetRecordJob?.cancel()
        delayedRecordSyncResetJob?.cancel()
        recordDetailWriteQueue.close()
    }

    companion object {
        /**
         * The tag for every BleLog line written by this class.
         */
        private const val TAG = "ServiceCodeTableBleCallback"

        // 支持单文件的版本
        private const val SUPPORT_SINGLE_EPHEMERIS_VERSION = "BX02H1S1.0.11_14250718"
    }


}

// Constants for an OTA action, its extra keys and the integer states paired with those keys.

/**
 * OTA远程升级
 */
const val OTA_ACTION: String = "com.solretro.android.ota"

/**
 * 是否可以升级 0：否 1：是
 */
const val OTA_WHETHER_CAN_UPDATE: String = "OTA_WHETHER_CAN_UPDATE"

/**
 * 是否可以升级-否
 */
const val OTA_WHETHER_CAN_UPDATE_NO: Int = 0

/**
 * 是否可以升级-是
 */
const val OTA_WHETHER_CAN_UPDATE_YES: Int = 1

/**
 * 是否可以升级-等待中
 */
const val OTA_WHETHER_CAN_UPDATE_WAIT: Int = 2

/**
 * 是否特殊版本
 */
const val OTA_SPECIAL_VERSION_TYPE: String = "OTA_SPECIAL_VERSION_TYPE"
/**
 * States that pair with OTA_SPECIAL_VERSION_TYPE above.
 */
const val OTA_SPECIAL_VERSION_WAIT: Int = 0
const val OTA_SPECIAL_VERSION_DONE: Int = 1

const val OTA_DFU_UPGRADING: String = "OTA_DFU_UPGRADING"
