/*
 * Runs a foreground Bluetooth service that keeps one bound code-table device connected. It scans,
 * connects, and reconnects with a growing delay. Once the firmware version arrives, it hands
 * record and ephemeris sync to a per-connection ServiceCodeTableBleCallback. connectState drives
 * the status notification and the state events. isConnectingOrConnected lets only one connect
 * attempt run at a time, and handler messages carry reconnects, the connect timeout, the hourly
 * task and the fall-test countdown. The connect path runs onServicesDiscovered, then
 * onDeviceConnected, then getVersion, then onBmVersion46, then doSync. The upload path runs
 * recordSyncComplete, then uploadRecordJsonFile one record at a time, then saveDeDataCyclingBatch
 * in limited batches.
 */
package com.callatro.businesslib.codeTable.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.Looper

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.callatro.businesslib.DeviceBindUtils
import com.callatro.businesslib.R
import com.callatro.businesslib.codeTable.bean.ElinkBleStateDataEvent
import com.callatro.businesslib.codeTable.bean.ElinkBleSyncResult
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRealtimeDataEvent
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent
import com.callatro.businesslib.codeTable.bean.ElinkFallAlertTestDataEvent
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableDevice
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableParseUtils
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview
import com.callatro.businesslib.codeTable.ble.toLong
import com.callatro.businesslib.codeTable.utils.CodeTableConnLogCache
import com.callatro.businesslib.codeTable.utils.toDbRecordData
import com.callatro.businesslib.codeTable.utils.toRecyclingRecordData
import com.callatro.businesslib.codeTable.utils.MapUtils
import com.solretro.modulepermission.permission.CheckBluetoothPermissionUtils
import com.normevik.bluetoothlib.bean.BleValueBean
import com.normevik.bluetoothlib.device.BleDevice
import com.normevik.bluetoothlib.listener.OnBleDeviceDataListener
import com.normevik.bluetoothlib.listener.OnBleOtherDataListener
import com.normevik.bluetoothlib.listener.OnBleVersionListener
import com.normevik.bluetoothlib.listener.OnCallbackBle
import com.normevik.bluetoothlib.server.ELinkBleServer
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import com.normevik.greendaolib.db.DbCodeTableHelper
import com.normevik.httplib.HttpConfig
import com.normevik.httplib.codeTable.CodeTableHttpUtils
import com.normevik.httplib.codeTable.req.ReqSaveCyclingRecordList
import com.normevik.httplib.codeTable.resp.RespCyclingRecord
import com.normevik.httplib.oss.OssUploadFilesUtils
import com.normevik.httplib.strava.ApiResponse
import com.normevik.modulebase.config.BroadcastConfig
import com.normevik.modulebase.listener.BleState
import com.normevik.modulebase.utils.isBetaVersion
import com.normevik.modulebase.utils.FileUtils
import com.normevik.modulebase.utils.GlideDownloadUtils
import com.normevik.modulebase.utils.GsonUtils
import com.normevik.modulebase.utils.LanguageUtils
import com.normevik.modulebase.utils.NetworkStateFlow
import com.normevik.modulebase.utils.NetworkUtils
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.TimeUtils
import com.normevik.modulebase.utils.VerificationDeviceUtils

import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import unnamed.DataEventCenter

/**
 * 码表后台服务
 *
 * 管理码表设备的蓝牙连接、数据同步、通知展示等功能。
 */
class ElinkCodeTableService : ELinkBleServer(), OnCallbackBle, OnBleDeviceDataListener, OnBleOtherDataListener, OnBleVersionListener {

    /**
     * Delays are in milliseconds. The MSG_* values are the `what` codes posted to handler and must
     * stay distinct from one another.
     */
    companion object {
        private const val TAG = "ElinkCodeTableService"

        /**
         * The foreground start and updateNotification both use this id, so each status change
         * replaces the same ongoing notification instead of adding a new one.
         */
        private const val NOTIFICATION_ID = 119
        private const val SCAN_TIME_OUT = 10000L
        /**
         * Armed by startScan only when no timeout is already pending. It is removed on connection
         * success, on Bluetooth off, when there is no device and during DFU.
         */
        private const val CONNECT_TIMEOUT_DELAY = 30000L
        private const val MSG_FALL_ALERT_TEST_DELAY = 1000L
        private const val CHANNEL_ID = "ElinkCodeTableServiceChannel"
        private const val RECORD_CHANNEL_ID = "ElinkCodeTableRecordChannel"
        private const val ERROR_CHANNEL_ID = "ElinkCodeTableErrorChannel"
        /**
         * showNetworkErrorNotification and showErrorNotification both post under this id, so the
         * newest error replaces whichever one was shown before.
         */
        private const val NETWORK_ERROR_NOTIFICATION_ID = 1001
        /**
         * Upper bound on records per save request; splitSaveCyclingBatch starts a new batch when
         * adding one more record would exceed it.
         */
        private const val SAVE_CYCLING_BATCH_MAX_SIZE = 10
        /**
         * Upper bound on the estimated URL-encoded query length of one save request, as computed
         * by estimateSaveCyclingBatchQueryLength.
         */
        private const val SAVE_CYCLING_BATCH_MAX_QUERY_LENGTH = 6000
        private const val MSG_SCHEDULED_TASK = 3
        private const val MSG_RECONNECT = 4
        private const val MSG_STOP = 5
        private const val MSG_FALL_ALERT_TEST = 6
        private const val MSG_CONNECT_TIMEOUT = 7
    }
    /**
     * Reads SP on every access, so it always gives the latest selected device. mDeviceId, by
     * contrast, only changes in initDevice or when startScan receives a deviceId.
     */
    private val currentDeviceId: Long
        get() = SP.getInstance().currentDeviceId
    /**
     * Once true, setBleConnectState drops every change, so no state event or notification update
     * follows logout.
     */
    private var isLogout = false
    /**
     * Created once and reused, so registerReceiver never registers a second instance.
     */
    private var mLocalBroadcastRefreshReceiver: LocalBroadcastRefreshReceiver? = null
    /**
     * Retry counter read by doScan to pick the reconnect delay. It is reset on connection success,
     * Bluetooth off, a foreground/background switch, DFU end and onStartCommand.
     */
    private var mResetConnectNumber = 0
    /**
     * Starts as CONNECTING, so the first identical CONNECTING request without forceRefresh is
     * skipped by setBleConnectState.
     */
    private var connectState: BleState = BleState.CONNECTING
    /**
     * Target device record. It is null when no device is selected or the database has no row, and
     * many paths treat that as the unbound state.
     */
    private var mDevice: Device? = null
    /**
     * -1 means no device selected; createNotification shows the not-bound text in that case.
     */
    internal var mDeviceId: Long = -1L
    /**
     * One hour, which is 60 × 60 × 1000 = 3,600,000 ms. It is re-armed on every successful service
     * discovery and cancelled on disconnect.
     */
    internal val scheduledTaskDuration = 60 * 60 * 1000L
    /**
     * Remaining fall-alert test ticks, set to 120 by startFallAlertTest.
     */
    internal var fallTestCount = 0
    /**
     * True while the app is in the foreground. It decides whether future-time records go out as a
     * broadcast or as a notification.
     */
    private var mAppFrontDeskStatus = true

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the network collector or the
     * other uploads. It is cancelled in onDestroy.
     */
    private val serviceJob = SupervisorJob()
    /**
     * Runs on the main dispatcher; database and network work switches to Dispatchers.IO
     * explicitly.
     */
    internal val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)
    /**
     * One instance exists per connection. It is created in onBmVersion46 and released on
     * disconnect, on destroy, or before a replacement is made.
     */
    internal var serviceBleCallback: ServiceCodeTableBleCallback? = null

    /**
     * The field is cleared before the callback is unregistered and released, so a second call
     * returns at once and the callback is released only once.
     */
    private fun releaseServiceBleCallback() {
        val callback = serviceBleCallback ?: return
        serviceBleCallback = null
        ElinkCodeTableParseUtils.removeCodeTableBleCallback(callback)
        callback.release()
    }

    /**
     * 已被其他用户绑定的设备 MAC 集合
     */
    private val boundByOtherDeviceMacSet = mutableSetOf<String>()

    /**
     * 已绑定设备MAC缓存
     */
    @Volatile
    private var boundDeviceMacSet: Set<String>? = null

    /**
     * 判断设备是否已被其他用户绑定
     */
    private fun isBoundByOtherDevice(device: BleValueBean): Boolean {
        // Matches the address exactly as given, without the trimming and upper-casing that isBound
        // applies.
        return boundByOtherDeviceMacSet.contains(device.mac)
    }

    private fun addBoundByOtherDevice(device: BleValueBean) {
        boundByOtherDeviceMacSet.add(device.mac)
    }

    /**
     * 2 while the app is in the foreground and 0 in the background, as set by the APP_FRONT_DESK
     * broadcast.
     */
    internal var mScanMode = 2
    private var isPressureTest = false
    /**
     * Lazy values are read from SP once on first access and then kept for the life of the service.
     */
    internal val appUserId: Long by lazy { SP.getInstance().appUserId }
    private val token: String by lazy { SP.getInstance().token }
    internal val codeTableDBHelper: DbCodeTableHelper by lazy { DBHelper.getDbCodeTableHelper() }
    private val codeTableDeviceDBHelper: DbCodeTableDeviceHelper by lazy { DBHelper.getDbCodeTableDeviceHelper() }
    /**
     * Held from the start of recordSyncComplete until every exit path of the upload chain. It
     * stops overlapping uploads.
     */
    internal val isUploadingRecord = java.util.concurrent.atomic.AtomicBoolean(false)
    /**
     * Retry counters are shared by every record in a pass. A failing step retries while the count
     * is at most 5, which allows 5 retries after the first attempt, and the count resets on
     * success or once the retries run out.
     */
    private var retryDownloadRecordImageCount = 1
    private var retryUploadRecordImageCount = 1
    /**
     * Set while a refresh coroutine is running, so only one coroutine reads the database at a
     * time.
     */
    private val isBoundDeviceCacheRefreshing = AtomicBoolean(false)
    /**
     * Marks that a refresh was requested. A request made during a running refresh causes one more
     * pass instead of starting a second coroutine.
     */
    private val isBoundDeviceCacheRefreshRequired = AtomicBoolean(false)

    /**
     * Gates onScanning so only one connect attempt starts. It is set on a scan hit, on connecting
     * and on success. It is cleared on disconnect, Bluetooth off, a device switch, DFU end and
     * destroy.
     */
    private var isConnectingOrConnected = false
    /**
     * While true, the broadcast rescan, startScan, scan callbacks, doScan and the disconnect path
     * all skip automatic scanning and reconnection.
     */
    internal var isOtaDfuUpgrading = false
    /**
     * Set only in onServicesDiscovered for the target address. onDisConnected uses it to ignore
     * callbacks from other devices.
     */
    private var connectedDeviceMac: String? = null

    /**
     * 当前连接会话的起始时间，用于连接日志的会话号与耗时计算。
     */
    private var connectionSessionStartTime: Long = 0L

    /**
     * 开始连接的时间，用于计算连接、断连耗时日志。
     */
    private var connectTime: Long = 0

    /**
     * 设备连接完成、开始数据交互的时间。
     */
    private var connectedTime: Long = 0

    /**
     * Copy-on-write lists let the dispatch loops iterate while binder clients add or remove
     * listeners on another thread.
     */
    private val onCallBackBleList: CopyOnWriteArrayList<OnCallbackBle> = CopyOnWriteArrayList()

    private val codeTableBleCallbackList: CopyOnWriteArrayList<ICodeTableBleCallback> = CopyOnWriteArrayList()

    /**
     * The handler is bound to the looper of the thread that builds the service. Every delayed
     * MSG_* message runs there.
     */
    private val handler = ElinkCodeTableServiceHandler(this, Looper.myLooper()!!)

    /**
     * 开始跌倒提醒测试，倒计时 120 次
     */
    fun startFallAlertTest() {
        // The count is dispatched at once, and the next tick is posted MSG_FALL_ALERT_TEST_DELAY
        // (1000 ms) later.
        fallTestCount = 120
        DataEventCenter.dispatch(ElinkFallAlertTestDataEvent(fallTestCount))
        handler.sendEmptyMessageDelayed(MSG_FALL_ALERT_TEST, MSG_FALL_ALERT_TEST_DELAY)
    }

    /**
     * Re-wraps mContext to the saved language and restarts the foreground notification. It then
     * clears the retry counter and the connect gate, so the scan two seconds later starts fresh.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        BleLog.d(TAG, "onStartCommand")
        // 原始语言Context
        if(SP.getInstance()!=null) {
            SP.getInstance().languageId.apply {
                BleLog.i(TAG, "语言改变:$this")
                val locale = LanguageUtils.getLocale(this)
                mContext = LanguageUtils.newWrap(mContext,locale)
                mContext = LanguageUtils.newWrap(mContext,locale)
            }
        } else {
            mContext = this
        }
        // startForeground runs on every start command as well as in onCreate.
        buildNotification()
        mResetConnectNumber = 0
        isConnectingOrConnected = false
        startScan(2000L, currentDeviceId)
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    /**
     * The foreground notification comes first, then the data setup. The network-state collector
     * runs in serviceScope, so onDestroy stops it.
     */
    override fun onCreate() {
        super.onCreate()
        BleLog.d(TAG, "onCreate")
        buildNotification()
        initData()
        serviceScope.launch { NetworkStateFlow.networkState.collect(NetworkStateCollector(this@ElinkCodeTableService)) }
    }

    /**
     * The order matters. The database is checked before the bound-device cache and the device
     * lookup read from it, and this class registers as the BLE callback before receivers can
     * trigger scans.
     */
    private fun initData() {
        // 确保 DBHelper 已初始化
        ensureDatabaseInitialized()
        refreshBoundDeviceMacCache()
        initDevice()
        // Routes scan, connect and disconnect events from the BLE base class into this class's
        // overrides.
        super.setOnCallback(this)
        registerReceiver()
    }

    /**
     * 确保数据库已初始化
     */
    private fun ensureDatabaseInitialized() {

        // If init fails the service asks to stop, but initData carries on. initDevice then checks
        // the instance again and stops early when it is still missing.
        if (DBHelper.getInstance() == null) {
            BleLog.w(TAG, "DBHelper not initialized, initializing now...")
            try {
                DBHelper.init(this)
                BleLog.i(TAG, "DBHelper initialized successfully")
            } catch (e: Exception) {
                BleLog.e(TAG, "Failed to initialize DBHelper: ${e.message}")

                stopSelf()
            }
        }
    }

    /**
     * 初始化设备信息
     */
    private fun initDevice() {
        // 再次检查 DBHelper 是否可用
        if (DBHelper.getInstance() == null) {
            BleLog.e(TAG, "DBHelper not available, stopping service")
            stopSelf()
            return
        }

        // 获取当前设备ID
        mDeviceId = SP.getInstance().currentDeviceId
        // -1 marks no selection. The lookup below then decides what mDevice becomes.
        if (mDeviceId == -1L) {

            mDevice = null
            setBleConnectState(BleState.UNBIND_DEVICE)
        }

        // 查找设备信息
        val device = DBHelper.getInstance().findDevice(mDeviceId)
        if (device == null) {

            mDevice = null
            setBleConnectState(BleState.UNBIND_DEVICE)
        }

        // 检查用户信息
        if (DBHelper.getInstance().findUserMain() == null) {
            BleLog.e(TAG, "User not found, stopping service")

            stopSelf()
            return
        }

        // Null here when the lookup found no row, which startScan later reports as
        // NOT_FOUND_DEVICE.
        mDevice = device
    }

    /**
     * 构建并启动前台通知
     */
    private fun buildNotification() {
        // Channels must exist before a notification is posted on them, so they are created before
        // startForeground.
        createNotificationChannel()
        try {
            // From Android 12 a background start can throw
            // ForegroundServiceStartNotAllowedException. The exception is matched by class name,
            // and both branches stop the service.
            startForeground(NOTIFICATION_ID, createNotification())
        } catch (e: Exception) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && e.javaClass.name == "android.app.ForegroundServiceStartNotAllowedException") {
                BleLog.e(TAG, "startForeground not allowed, app in background: ${e.message}")
            } else {
                BleLog.e(TAG, "startForeground failed: ${e.message}")
            }
            stopSelf()
        }
    }

    /**
     * 注册广播接收器
     */
    private fun registerReceiver() {
        // Registers one receiver for the app's local broadcasts. unregisterReceiver removes the
        // same instance.
        if (mLocalBroadcastRefreshReceiver == null) {
            mLocalBroadcastRefreshReceiver = LocalBroadcastRefreshReceiver()
        }
        mLocalBroadcastRefreshReceiver?.let {
            val intentFilter = IntentFilter().apply {
                addAction(BroadcastConfig.APP_FRONT_DESK)
                addAction(BroadcastConfig.APP_LOGIN_OUT)
                addAction(BroadcastConfig.APP_LANGUAGE_SWITCH)
                addAction(BroadcastConfig.REFRESH_DEVICE_LIST)
                addAction("com.solretro.android.ota")
            }
            // LocalBroadcastManager.getInstance resolves to the application context, so wrapping
            // mContext for language does not change which manager registers or unregisters.
            LocalBroadcastManager.getInstance(mContext).registerReceiver(it, intentFilter)
        }
    }

    /**
     * 注销广播接收器
     */
    private fun unregisterReceiver() {
        mLocalBroadcastRefreshReceiver?.let { LocalBroadcastManager.getInstance(mContext).unregisterReceiver(it) }
    }

    /**
     * 本地广播接收器，处理各种业务场景下的广播
     */
    private inner class LocalBroadcastRefreshReceiver : BroadcastReceiver() {

        /**
         * Each action changes service state and may restart scanning for currentDeviceId.
         */
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BroadcastConfig.APP_FRONT_DESK -> {
                    // App前后台切换
                    mAppFrontDeskStatus = intent.getBooleanExtra(BroadcastConfig.APP_FRONT_DESK_DATA, true)
                    // Foreground uses mode 2 and background uses mode 0. The retry counter is also
                    // reset, so the rescan starts without back-off.
                    mScanMode = if (mAppFrontDeskStatus) {
                        2
                    } else {
                        0
                    }
                    mResetConnectNumber = 0
                    BleLog.i(TAG, "前后台切换,触发刷新蓝牙策略")
                    // DFU blocks the rescan here; startScan would also return early.
                    if (!isOtaDfuUpgrading) {
                        startScan(deviceId = currentDeviceId)
                    }
                }

                BroadcastConfig.APP_LOGIN_OUT -> {
                    // 用户退出登录
                    BleLog.i(TAG, "退出登录")
                    // The flag is set before stopSelf so that setBleConnectState ignores every
                    // later change.
                    isLogout = true
                    stopSelf()
                }

                BroadcastConfig.APP_LANGUAGE_SWITCH -> {
                    // 语言切换
                    disconnectAll()
                    updateLanguage()
                }

                BroadcastConfig.REFRESH_DEVICE_LIST -> {
                    // 设备列表刷新
                    refreshBoundDeviceMacCache()
                    startScan(deviceId = currentDeviceId)
                }

                "com.solretro.android.ota" -> {
                    // Broadcasts without the extra are ignored, so a missing value is never read
                    // as false.
                    if (intent.hasExtra("OTA_DFU_UPGRADING")) {
                        handleOtaDfuUpgrading(intent.getBooleanExtra("OTA_DFU_UPGRADING", false))
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the state is unchanged. Entering DFU cancels pending reconnect and timeout
     * messages and stops scanning. Leaving DFU clears the counters and rescans after 2000 ms.
     */
    private fun handleOtaDfuUpgrading(upgrading: Boolean) {
        if (isOtaDfuUpgrading == upgrading) return

        isOtaDfuUpgrading = upgrading
        BleLog.i(TAG, "OTA DFU升级状态变化: upgrading=$upgrading")
        handler.removeMessages(MSG_RECONNECT)
        handler.removeMessages(MSG_CONNECT_TIMEOUT)
        if (upgrading) {
            stopScan()
            return
        }

        mResetConnectNumber = 0
        isConnectingOrConnected = false
        startScan(2000L, currentDeviceId)
    }




    /**
     * 重置状态并重新扫描
     */
    fun resetStateAndScan() {
        // forceRefresh re-dispatches CONNECTING even when it is already current. With the counter
        // at 0, doScan posts MSG_RECONNECT with a zero delay.
        mResetConnectNumber = 0
        setBleConnectState(BleState.CONNECTING, forceRefresh = true)
        doScan()
    }

    /**
     * 开始扫描/连接设备
     */
    fun startScan(delayMills: Long = 1000L, deviceId: Long? = null): ScanResult {
        // oldId and bConnectCodeTableBefore are captured before any change and are used only in
        // the log line.
        val oldId = mDeviceId
        val bConnectCodeTableBefore = isConnected()
        BleLog.d(TAG,"startScan: $oldId, $deviceId, $bConnectCodeTableBefore")
        if (isOtaDfuUpgrading) {
            BleLog.d(TAG, "DFU升级中，忽略业务自动扫描")
            // During DFU it returns SCANNING even though no scan is started.
            return ScanResult.SCANNING
        }
        // 检查 DBHelper 是否可用
        if (DBHelper.getInstance() == null) {
            BleLog.e(TAG, "DBHelper not available, cannot start scan")
            handler.removeMessages(MSG_CONNECT_TIMEOUT)
            // A missing database is reported as NO_PERMISSION.
            return ScanResult.NO_PERMISSION
        }

        val currentMac = mDevice?.mac
        // isDeviceSwitch compares addresses case-insensitively, so "aa:bb" and "AA:BB" count as
        // the same device. A non-null current address against a missing row counts as a switch,
        // and two nulls do not.
        val newDevice = if (deviceId != null) DBHelper.getInstance().findDevice(deviceId) else null
        val isDeviceSwitch = deviceId != null && !currentMac.equals(newDevice?.mac, ignoreCase = true)

        // A null deviceId keeps the previous target; only an explicit id replaces mDeviceId and
        // mDevice.
        if (deviceId != null) {
            mDeviceId = deviceId
            mDevice = newDevice
        }

        // No target device: stop scanning and cancel timers. Disconnect only when Bluetooth is on
        // and permitted, then publish UNBIND_DEVICE forcibly.
        if (mDevice == null) {
            stopScan()
            handler.removeMessages(MSG_RECONNECT)
            handler.removeMessages(MSG_CONNECT_TIMEOUT)
            val bleEnabled = getBluetoothAdapter()?.isEnabled == true
            val hasPermission = bleEnabled && CheckBluetoothPermissionUtils.checkPermissionIsOk(mContext)
            if (bleEnabled && hasPermission) {
                if (connectedDeviceMac != null) {
                    disconnect(connectedDeviceMac!!)
                } else if (isConnectingOrConnected) {
                    disconnectAll()
                }
            }
            isConnectingOrConnected = false
            setBleConnectState(BleState.UNBIND_DEVICE, deviceId, forceRefresh = true)
            return ScanResult.NOT_FOUND_DEVICE
        }

        val bleEnabled = getBluetoothAdapter()?.isEnabled == true
        if (bleEnabled) {
            val hasPermission = CheckBluetoothPermissionUtils.checkPermissionIsOk(mContext)
            if (!hasPermission) {
                handler.removeMessages(MSG_CONNECT_TIMEOUT)
                return ScanResult.NO_PERMISSION
            }

            // Already connected to the target: replay onServicesDiscovered so newly bound
            // listeners learn the state, then return without rescanning.
            if (isConnected()) {
                if (connectedDeviceMac != null && connectedDeviceMac.equals(mDevice?.mac, ignoreCase = true)) {
                    for (ble in onCallBackBleList) {
                        ble.onServicesDiscovered(connectedDeviceMac)
                    }
                    handler.removeMessages(MSG_CONNECT_TIMEOUT)
                    return ScanResult.CONNECTED
                }
                // Connected to a different device, so drop it before scanning for the new target.
                if (connectedDeviceMac != null) {
                    disconnect(connectedDeviceMac!!)
                } else {
                    disconnectAll()
                }
            } else if (isDeviceSwitch && isConnectingOrConnected) {
                disconnectAll()
                isConnectingOrConnected = false
            }

            // These are read again only for the log line below.
            val btEnabled = getBluetoothAdapter()?.isEnabled
            val hasPerm = CheckBluetoothPermissionUtils.checkPermissionIsOk(mContext)
            val bConnectCode = isConnected()
            BleLog.d(TAG, "startScan, 蓝牙状态: $btEnabled, 权限状态: $hasPerm, 连接状态: $bConnectCode, mac: ${mDevice?.mac}")
            // 停止扫描
            stopScan()
            // 开始扫描
            doScan()
            if (handler.hasMessages(MSG_RECONNECT)) {
                val backoffDelay = if (mResetConnectNumber - 1 <= 10) (mResetConnectNumber - 1) * 1000L else 720000L
                handler.removeMessages(MSG_RECONNECT)
                handler.sendEmptyMessageDelayed(MSG_RECONNECT, maxOf(delayMills, backoffDelay))
            }
            // Zero means no session, so the next connect success or service discovery starts a new
            // log session id.
            connectionSessionStartTime = 0L
            setBleConnectState(BleState.CONNECTING)
            // The timeout is armed only when none is pending, so repeated startScan calls do not
            // push the 30 s deadline back.
            if (!handler.hasMessages(MSG_CONNECT_TIMEOUT) && mDevice != null) {
                handler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, CONNECT_TIMEOUT_DELAY)
            }
            return ScanResult.SCANNING
        }

        // Bluetooth is off: publish CLOSE even when it is already current.
        setBleConnectState(BleState.CLOSE, deviceId, forceRefresh = true)
        handler.removeMessages(MSG_CONNECT_TIMEOUT)
        return ScanResult.BLE_CLOSED
    }

    /**
     * LOGIN_FAILURE stays until a forced change, and repeating the same state is skipped unless
     * forced. The state event goes out only when mDevice exists, but the notification is always
     * refreshed.
     */
    internal fun setBleConnectState(state: BleState, curDeviceId: Long? = null, forceRefresh: Boolean = false) {
        BleLog.d(TAG, "setBleConnectState: current: $connectState, changed: $state, isLogout: $isLogout")
        if (isLogout) {
            return
        }
        if (connectState == BleState.LOGIN_FAILURE && !forceRefresh){
            return
        }else if(connectState == state && !forceRefresh){
            return
        }
        connectState = state
        mDevice?.let {
            DataEventCenter.dispatch(ElinkBleStateDataEvent(it, state))
        }
        // curDeviceId goes into the notification's tap intent; null falls back to mDeviceId.
        updateNotification(curDeviceId)
    }

    /**
     * 开始扫描回调
     */
    override fun onStartScan() {
        BleLog.d(TAG, "onStartScan")
        for (ble in onCallBackBleList) {
            ble.onStartScan()
        }
    }

    /**
     * 扫描过程中的设备发现回调
     */
    override fun onScanning(data: BleValueBean?) {
        // During DFU, scan results are neither forwarded nor used to connect.
        if (isOtaDfuUpgrading) {
            BleLog.d(TAG, "DFU升级中，忽略扫描结果")
            return
        }
        // 未绑定且未被其他用户绑定的码表，通知回调
        if (boundDeviceMacSet != null && !isBound(data?.mac) && isCodeTableDevice(data) && !isCodeTableBound(data)) {
            for (ble in onCallBackBleList) {
                ble.onScanning(data)
            }
        }

        BleLog.d(TAG, "onScanning, targetMac: ${mDevice?.mac}, scanMac: ${data?.mac}")

        // 扫描到目标设备，尝试连接
        if (mDevice != null && mDevice?.mac.equals(data?.mac, ignoreCase = true)) {
            // The check and the set are under one lock, so concurrent scan callbacks start at most
            // one connection.
            synchronized(this) {
                if (isConnectingOrConnected) {
                    BleLog.d(TAG, "Already connecting or connected, skip connectDevice")
                    return
                }
                isConnectingOrConnected = true
            }
            // 停止扫描
            stopScan()
            // Scanning stops and older links are dropped before connecting, so one connection
            // attempt runs alone.
            disconnectAll()
            setBleConnectState(BleState.CONNECTING)
            // 开始连接设备
            if (mDevice != null) {
                // The bean is built from the stored record: mac, and type, vid and pid narrowed to
                // Int.
                val bleValueBean: BleValueBean = BleValueBean(
                    mDevice!!.mac,
                    mDevice!!.type.toInt(),
                    mDevice!!.vid.toInt(),
                    mDevice!!.pid.toInt()
                )
                connectDevice(bleValueBean)
            }
        }
    }

    /**
     * Recognises a code table by the cid carried in the scan result; a null bean is never one.
     */
    private fun isCodeTableDevice(bleValueBean: BleValueBean?): Boolean {
        if (bleValueBean != null) {

            if (DeviceBindUtils.isCodeTable(bleValueBean.cid)) {
                return true
            }
        }
        return false
    }

    /** 判断设备是否已绑定 */
    fun isBound(mac: String?): Boolean {
        // Returns false for a blank or null address and while the cache has not loaded.
        val normalizedMac = normalizeMac(mac) ?: return false
        return boundDeviceMacSet?.contains(normalizedMac) == true
    }

    /**
     * Coalesces refresh requests. Call A starts the coroutine. Call B during A's pass only sets
     * the Required flag, and A's loop then runs once more. The finally re-check covers a request
     * that arrives after the loop ends but before the Refreshing flag is cleared.
     */
    private fun refreshBoundDeviceMacCache() {
        isBoundDeviceCacheRefreshRequired.set(true)
        if (!isBoundDeviceCacheRefreshing.compareAndSet(false, true)) return

        serviceScope.launch(Dispatchers.IO) {
            try {
                while (isBoundDeviceCacheRefreshRequired.getAndSet(false)) {
                    // The Required flag is already cleared here, so without a database the loop
                    // ends unless a new request arrives.
                    val dbHelper = DBHelper.getInstance() ?: continue
                    // Keeps only background-connect device types and stores normalised addresses.
                    // A new Set replaces the volatile field in one write, so readers never see a
                    // half-built set.
                    boundDeviceMacSet = dbHelper.findAllDevice()
                        .asSequence()
                        .filter { device ->
                            device.type?.let { VerificationDeviceUtils.isBackgroundConnectDevice(it.toInt()) } == true
                        }
                        .mapNotNull { device -> normalizeMac(device.mac) }
                        .toSet()
                    BleLog.d(TAG, "已绑定设备内存快照刷新完成: ${boundDeviceMacSet?.size ?: 0}")
                }
            } catch (e: Exception) {
                BleLog.e(TAG, "刷新已绑定设备内存快照失败: ${e.message}")
            } finally {
                isBoundDeviceCacheRefreshing.set(false)
                if (isBoundDeviceCacheRefreshRequired.get()) {
                    refreshBoundDeviceMacCache()
                }
            }
        }
    }

    /**
     * Trims, rejects empty strings and upper-cases with Locale.ROOT, so " aa:bb " becomes "AA:BB".
     */
    private fun normalizeMac(mac: String?): String? {
        return mac?.trim()?.takeIf { it.isNotEmpty() }?.uppercase(Locale.ROOT)
    }
    /**
     * 判断是否已被其他用户绑定
     */
    private fun isCodeTableBound(bleValueBean: BleValueBean?): Boolean {
        // Returns true only for a code table whose manufacturer data is at least 19 bytes long and
        // holds a user id other than 0 and appUserId.
        if (bleValueBean == null) return false

        if (DeviceBindUtils.isCodeTable(bleValueBean.cid)) {
            val manufacturerData: ByteArray = bleValueBean.manufacturerData
            if (manufacturerData.size >= 19) {
                // 厂商数据第 15 ~ 18 字节为设备绑定的用户ID
                val boundUserId: Long = manufacturerData.slice(15..18).toByteArray().toLong()
                BleLog.d(TAG, "isCodeTableBound: boundUserId: $boundUserId, appUserId: $appUserId")
                // 为0表示未绑定，等于当前用户ID表示被当前用户绑定
                if (boundUserId == 0L || boundUserId == appUserId) {
                    return false
                }
                return true
            }
        }
        return false
    }

    /**
     * 扫描超时回调
     */
    override fun onScanTimeOut() {
        BleLog.d(TAG, "onScanTimeOut")
        for (ble in onCallBackBleList) {
            ble.onScanTimeOut()
        }
        // 重新开始扫描
        if (!isOtaDfuUpgrading) {
            startScan(2000L, currentDeviceId)
        }
    }

    /**
     * 扫描错误回调
     */
    override fun onScanErr(type: Int, time: Long) {
        // The error's time value is passed as the delay of the next startScan.
        BleLog.d(TAG, "onScanErr")
        for (ble in onCallBackBleList) {
            ble.onScanErr(type, time)
        }
        setBleConnectState(BleState.CONNECTING)
        // 重新开始扫描
        if (!isOtaDfuUpgrading) {
            startScan(time, currentDeviceId)
        }
    }

    /**
     * 连接日志带会话号，方便多条日志串在一起
     */
    private fun connLog(tag: String, message: String) {
        // The session tag is the connection start time formatted as yyyyMMdd_HHmmss; "[Conn:--]"
        // means no session. Each line is also stored through CodeTableConnLogCache under the
        // device id and address.
        val connId = if (connectionSessionStartTime > 0)
            "[Conn:${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date(connectionSessionStartTime))}]"
        else "[Conn:--]"
        BleLog.d(TAG, "$connId [$tag] $message")
        CodeTableConnLogCache.append(
            mContext,
            mDeviceId,
            mDevice?.mac ?: "unknown",
            connId,
            tag,
            message
        )
    }

    /**
     * 记录同步/上传链路日志，写入日志缓存。
     */
    internal fun recordSyncLog(tag: String, message: String, deviceId: Long? = null) {
        // The address is looked up in the database for each call, and "unknown" is used when the
        // row is missing.
        val targetDeviceId = deviceId ?: mDeviceId
        val mac = DBHelper.getInstance().findDevice(targetDeviceId)?.mac ?: "unknown"
        CodeTableConnLogCache.appendRecordSyncBeta(
            mContext,
            targetDeviceId,
            mac,
            tag,
            message
        )
    }

    /**
     * 连接中回调
     */
    override fun onConnecting(mac: String?) {
        // connectTime starts here; the disconnect and discovery logs measure elapsed time from it.
        isConnectingOrConnected = true
        BleLog.d(TAG, "onConnecting: $mac")
        connectTime = System.currentTimeMillis()
        for (ble in onCallBackBleList) {
            ble.onConnecting(mac)
        }
        setBleConnectState(BleState.CONNECTING)
    }

    /**
     * 蓝牙打开回调
     */
    override fun bleOpen() {
        // Bluetooth coming on restarts the scan for the current selection with the default delay.
        BleLog.d(TAG, "蓝牙开启")
        for (ble in onCallBackBleList) {
            ble.bleOpen()
        }
        setBleConnectState(BleState.CONNECTING)
        startScan(deviceId = currentDeviceId)
    }

    /**
     * 蓝牙关闭回调
     */
    override fun bleClose() {
        // Bluetooth off clears the gate and counter, drops links and publishes CLOSE forcibly.
        // Pending timeout and reconnect messages are cancelled so nothing retries while the
        // adapter is off.
        isConnectingOrConnected = false
        BleLog.d(TAG, "蓝牙关闭")
        for (ble in onCallBackBleList) {
            ble.bleClose()
        }
        mResetConnectNumber = 0
        disconnectAll()
        setBleConnectState(BleState.CLOSE, forceRefresh = true)
        handler.removeMessages(MSG_CONNECT_TIMEOUT)
        handler.removeMessages(MSG_RECONNECT)
    }

    /**
     * 断开连接回调
     */
    override fun onDisConnected(mac: String?, code: Int) {
        // 忽略非当前设备的断连回调
        if (connectedDeviceMac != null
            && !connectedDeviceMac.equals(mac, ignoreCase = true)
            && !mDevice?.mac.equals(mac, ignoreCase = true)) {
            BleLog.d(TAG, "忽略非当前设备断连回调: disconnectedMac=$mac, connectedMac=$connectedDeviceMac")
            return
        }
        if (connectedDeviceMac.equals(mac, ignoreCase = true)) {
            connectedDeviceMac = null
        }
        isConnectingOrConnected = false
        connectionSessionStartTime = 0L

        BleLog.d(TAG, "onDisConnected: $mac, $code, 断连耗时${(System.currentTimeMillis() - connectTime)}")
        // Marks the device object offline and dispatches empty sync and realtime events so
        // observers clear their data. The per-connection sync callback is released before
        // listeners are told.
        ElinkCodeTableDevice.getInstance()?.setConnected(false)
        DataEventCenter.dispatch(ElinkCodeTableRecordSyncDataEvent())
        DataEventCenter.dispatch(ElinkCodeTableRealtimeDataEvent(mDeviceId))
        releaseServiceBleCallback()

        for (ble in onCallBackBleList) {
            ble.onDisConnected(mac, code)
        }

        // The hourly task only runs while connected.
        handler.removeMessages(MSG_SCHEDULED_TASK)

        // 检查设备状态，没有设备则设置未绑定状态并停止扫描
        if (mDevice == null) {
            handler.removeMessages(MSG_RECONNECT)
            handler.removeMessages(MSG_CONNECT_TIMEOUT)
            stopScan()
            setBleConnectState(BleState.UNBIND_DEVICE, forceRefresh = true)
            return
        }
        // Not forced, so a LOGIN_FAILURE state survives the disconnect.
        setBleConnectState(BleState.CONNECTING)

        if (isOtaDfuUpgrading) {
            BleLog.d(TAG, "DFU升级中，断连后不触发码表自动重连")
            handler.removeMessages(MSG_RECONNECT)
            handler.removeMessages(MSG_CONNECT_TIMEOUT)
            return
        }
        // 仅当前目标设备断开时重新扫描
        if ((mDevice?.mac.equals(mac, ignoreCase = true))) {
            // 133/257 错误且重连次数达到5次时重置重连计数
            if ((code == 133 || 257 == code)
                && mResetConnectNumber >= 5
            ) {
                mResetConnectNumber = 0
            }
            // 重新开始扫描
            doScan()
        }
    }

    /**
     * 开始扫描/连接设备
     */
    private fun doScan() {
        // Back-off: the delay is counter × 1000 ms while the counter is 0 to 10, and 720000 ms
        // after that. Counter 3 waits 3000 ms and becomes 4; counter 11 waits 12 minutes.
        BleLog.d("doScan 开始扫描: $mResetConnectNumber")
        // Any earlier pending reconnect is removed first, so at most one MSG_RECONNECT is queued.
        handler.removeMessages(MSG_RECONNECT)
        // DFU升级中不重连
        if (isOtaDfuUpgrading) {
            BleLog.d(TAG, "DFU升级中，doScan 被暂停")
            return
        }
        // After a login failure no reconnect is scheduled until a forced state change.
        if (connectState == BleState.LOGIN_FAILURE) {
            return
        }
        var scanDelayed: Long = if (mResetConnectNumber <= 10) {
            (mResetConnectNumber * 1000).toLong()
        } else {
            720000
        }
        BleLog.d("doScan 开始扫描: scanDelayed=$scanDelayed")
        // 开始扫描任务
        handler.sendEmptyMessageDelayed(MSG_RECONNECT, scanDelayed)
        mResetConnectNumber++
    }

    /**
     * 连接成功回调
     */
    override fun onConnectionSuccess(mac: String?) {
        // The session start is kept when it was already set, so the log ties this connection to
        // the session it began in.
        isConnectingOrConnected = true
        if (connectionSessionStartTime == 0L) {
            connectionSessionStartTime = System.currentTimeMillis()
        }
        connLog("连接成功", "onConnectionSuccess: mac=$mac")
        for (ble in onCallBackBleList) {
            ble.onConnectionSuccess(mac)
        }
        // 连接成功，取消连接超时任务
        mResetConnectNumber = 0
        handler.removeMessages(MSG_CONNECT_TIMEOUT)
    }

    /**
     * 发现服务回调
     */
    override fun onServicesDiscovered(mac: String?) {
        // 校验发现服务的设备是否为当前目标设备
        // 避免设备A连接后，收到设备B的回调
        if (mac != null && mDevice?.mac.equals(mac, ignoreCase = true)) {
            // 保存正在连接的 Mac 地址，用于后续断连回调校验
            connectedDeviceMac = mac
            if (connectionSessionStartTime == 0L) {
                connectionSessionStartTime = System.currentTimeMillis()
            }
            connLog("发现服务", "onServicesDiscovered: mac=$mac, 连接耗时: ${(System.currentTimeMillis() - connectTime)}ms")
            for (ble in onCallBackBleList) {
                ble.onServicesDiscovered(mac)
            }


            // Without a GATT object the link is dropped and MSG_RECONNECT is posted after 2000 ms
            // directly. Bypassing doScan leaves the retry counter unchanged.
            val bleDevice = getBleDevice(mac!!)
            if (bleDevice.bluetoothGatt == null) {
                BleLog.d(TAG, "bluetoothGatt==null")
                disconnect(mac)
                handler.sendEmptyMessageDelayed(MSG_RECONNECT, 2000L)
                return
            }
            connLog("设备连接完成", "准备开始数据交互, mac=$mac")
            onDeviceConnected(bleDevice)
            // CONNECTED is published after device setup has started, so observers see the device
            // object already initialised.
            setBleConnectState(BleState.CONNECTED)
            handler.removeMessages(MSG_SCHEDULED_TASK)
            // The previous hourly task is removed first, so rediscovery restarts the one-hour wait
            // instead of adding a second task.
            handler.sendEmptyMessageDelayed(MSG_SCHEDULED_TASK, scheduledTaskDuration)
        } else {
            // 当前目标设备已切换，忽略后续回调并尝试断开
            // (例如：设备A连接耗时过长，期间目标已变为B，即使连上A也直接断开)
            BleLog.d(TAG, "断开非当前目标设备: discoveredMac=$mac, targetMac=${mDevice?.mac}")
            disconnect(mac)
        }
    }

    /**
     * 服务发现完成，启动设备相关初始化
     */
    private fun onDeviceConnected(bleDevice: BleDevice) {
        // connectedTime is set inside the expression, and the log shows the time since the session
        // start.
        connLog("数据交互", "onDeviceConnected: 创建回调并开始 doSync, 距开始连接: ${(System.currentTimeMillis().also { connectedTime = it }) - connectionSessionStartTime}ms")

        // The version listener is registered before getVersion, so the reply reaches
        // onBmVersion46.
        bleDevice.setOnBleVersionListener(this)
        ElinkCodeTableDevice.init(bleDevice)
        ElinkCodeTableDevice.getInstance()?.let { device ->
            device.setConnected(true)
            device.getVersion()
        }
    }


    /**
     * Runs on the handler's thread. It wraps the context in the new locale and refreshes the
     * status notification in that language.
     */
    private fun updateLanguage() {
        handler.post {
            val languageId = SP.getInstance().languageId
            BleLog.i(TAG, "语言改变:$languageId")
            val locale = LanguageUtils.getLocale(languageId)
            mContext = LanguageUtils.newWrap(mContext, locale)
            mContext = LanguageUtils.newWrap(mContext, locale)
            updateNotification()
        }
    }

    /**
     * 固件版本回调：保存版本，创建同步回调后开始同步记录。
     */
    override fun onBmVersion46(version: String) {
        // Saves the version to the database, then replaces the sync callback and hooks it into
        // service actions. It registers the callback with the parse utils, then starts sync unless
        // pressure testing.
        BleLog.d(TAG, "onBmVersion46: $version")
        mDevice?.let {
            it.version = version
            DBHelper.getInstance().updateDevice(it)
        }
        // The old callback is released first, so the parse utils never hold two sync callbacks for
        // one connection.
        releaseServiceBleCallback()
        val callback = ServiceCodeTableBleCallback(
            context = this,
            deviceId = mDeviceId,
            mac = mDevice?.mac ?: "unknown",
            bleVersion = version,
            connectionSessionStartTime = connectionSessionStartTime,
            serviceScope = serviceScope,
            onRecordSuccess = ::showRecordSyncCompleteNotification,
            onLoginFailure = {
                disconnectAll()
                setBleConnectState(BleState.LOGIN_FAILURE)
            },
            onLocationFailure = {
                showLocationFailureNotification(com.normevik.modulebase.R.string.tips_location_failure)
            },
            onPredictEphemerisSyncProgress = { currentProgress, maxProgress ->
                for (callback in codeTableBleCallbackList) {
                    // Progress goes to every ICodeTableBleCallback registered through the binder.
                    callback.onPredictEphemerisSyncProgress(currentProgress, maxProgress)
                }
            },
            onRecordError = {
                showNetworkErrorNotification()
            },
            onFutureRecord = { futureTimeRecordList ->
                if (futureTimeRecordList.isNotEmpty()) {
                    showFutureRecordNotification(futureTimeRecordList)
                }
            },
            onInitialSyncReady = {
                val broadcastIntent = Intent(BroadcastConfig.REFRESH_DEVICE_VERSION)
                broadcastIntent.putExtra(BroadcastConfig.EXTRA_DEVICE_VERSION, mDevice?.version)
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)
            },
            onRecordSyncComplete = ::recordSyncComplete,
        )
        ElinkCodeTableParseUtils.addCodeTableBleCallback(callback)
        serviceBleCallback = callback
        // During a pressure test the callback stays registered but doSync is not started.
        if (isPressureTest) {
            BleLog.e(TAG, "压力测试中不允许同步")
            return
        }

        callback.doSync()
    }

    /**
     * 服务销毁
     */
    override fun onDestroy() {
        // Stops foreground and scanning, drops links and clears caches. It dispatches DISCONNECTED
        // directly, so the event goes out even after logout, because setBleConnectState is
        // bypassed.
        isConnectingOrConnected = false
        BleLog.d(TAG, "onDestroy")
        stopForeground()
        stopSelf()
        stopScan()
        disconnectAll()
        unregisterReceiver()
        connectedDeviceMac = null
        boundDeviceMacSet = null
        DataEventCenter.dispatch(ElinkCodeTableRecordSyncDataEvent())
        DataEventCenter.dispatch(ElinkCodeTableRealtimeDataEvent(mDeviceId))
        mDevice?.let { device ->
            DataEventCenter.dispatch(ElinkBleStateDataEvent(device, BleState.DISCONNECTED))
        }
        releaseServiceBleCallback()
        boundByOtherDeviceMacSet.clear()
        // Cancelling the job stops the network collector and any running upload coroutines.
        // Clearing the handler drops every pending MSG_* message.
        serviceJob.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * 创建通知渠道
     */
    private fun createNotificationChannel() {
        // Three channels: ongoing status, record results, and warnings. Creating channels with
        // existing ids is allowed, so buildNotification can call this on every start.
        val channels = listOf(
            NotificationChannel(
                CHANNEL_ID,
                "Luffy Sport Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply { description = "Channel for luffy sport service" },
            NotificationChannel(
                RECORD_CHANNEL_ID,
                "Luffy Sport Record Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply { description = "Channel for luffy sport record" },
            NotificationChannel(
                ERROR_CHANNEL_ID,
                "Luffy Sport Warning Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply { description = "Channel for luffy sport warning" }
        )
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannels(channels)
    }

    /**
     * 创建前台服务通知
     */
    private fun createNotification(curDeviceId: Long? = null): Notification {
        // Unbound is checked first, then CONNECTED, then CLOSE. Every other state, LOGIN_FAILURE
        // included, shows the connecting text.
        val status = when {
            mDevice == null || mDeviceId == -1L -> R.string.electric_scooter_not_bind_device
            connectState == BleState.CONNECTED -> R.string.electric_scooter_connected
            connectState == BleState.CLOSE -> R.string.electric_scooter_no_blue_click
            else -> R.string.electric_scooter_connecting
        }

        // Ongoing with no timestamp. Tapping opens the main screen with the device id from
        // buildPendingIntent.
        val builder = NotificationCompat.Builder(mContext, CHANNEL_ID)
            .setContentTitle(mContext.getString(com.normevik.modulebase.R.string.app_name))
            .setContentText(mContext.getString(status))
            .setSmallIcon(com.normevik.modulebase.R.mipmap.ic_launcher)
            .setShowWhen(false)
            .setOngoing(true)
            .setContentIntent(buildPendingIntent(curDeviceId))

        val notification = builder.build()

        return notification
    }

    /**
     * Uses the record timestamp, narrowed to Int, as the notification id, so repeating the same
     * timestamp replaces its earlier notice.
     */
    fun showRecordSyncCompleteNotification(timestamp: Long) {
        BleLog.d(TAG, "showNotification: 记录时间 = $timestamp")
        val notification = NotificationCompat.Builder(mContext, RECORD_CHANNEL_ID)
            .setContentTitle(mContext.getString(com.normevik.modulebase.R.string.app_name))
            .setContentText(getString(com.normevik.modulebase.R.string.tips_record_sync_completed))
            .setSmallIcon(com.normevik.modulebase.R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .setContentIntent(buildPendingIntent(recordTime = timestamp))
            .build()
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(timestamp.toInt(), notification)
    }

    /**
     * 发送未来时间记录通知
     * @param futureTimeRecordList 异常记录时间戳列表
     */
    fun showFutureRecordNotification(futureTimeRecordList: List<Long>) {
        // 如果当前App处于前台激活状态，则不发送通知，通过广播处理
        if (mAppFrontDeskStatus) {
            // In the foreground the app receives the device id and timestamps as a LongArray
            // broadcast, and no notification is shown.
            val broadcastIntent = Intent(BroadcastConfig.HANDLE_FUTURE_DATA)
            broadcastIntent.putExtra("device_id", mDeviceId)
                .putExtra("EXTRA_RECORD_FUTURE_TIME_LIST", futureTimeRecordList.toLongArray())
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcastIntent)
            return
        }
        // In the background the same extras ride in a notification that opens the main screen.
        val componentName = ComponentName(packageName, "com.normevik.elink.activity.main.MainNewActivity")
        val intent = Intent()
        intent.setComponent(componentName)
        intent.putExtra("device_id", mDeviceId)
        intent.putExtra("EXTRA_RECORD_FUTURE_TIME_LIST", futureTimeRecordList.toLongArray())
        val pendingIntentFlags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        // A random request code makes each PendingIntent distinct. Otherwise an equal intent would
        // reuse an earlier one with its old extras.
        val pendingIntent =
            PendingIntent.getActivity(this, Random().nextInt(), intent, pendingIntentFlags)
        val notification = NotificationCompat.Builder(mContext, RECORD_CHANNEL_ID)
            .setContentTitle(mContext.getString(com.normevik.modulebase.R.string.app_name))
            .setContentText(getString(R.string.tips_future_record))
            .setSmallIcon(com.normevik.modulebase.R.mipmap.ic_launcher)
            .setAutoCancel(true) // 点击后取消通知
            .setContentIntent(pendingIntent)
            .build()
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(System.currentTimeMillis().toInt(), notification)
    }

    /**
     * 显示位置权限关闭通知
     */
    fun showLocationFailureNotification(content: Int) {
        // Has no tap action; it auto-cancels when dismissed.
        val notification = NotificationCompat.Builder(mContext, RECORD_CHANNEL_ID)
            .setContentTitle(mContext.getString(com.normevik.modulebase.R.string.app_name))
            .setContentText(getString(content))
            .setSmallIcon(com.normevik.modulebase.R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .build()
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(System.currentTimeMillis().toInt(), notification)
    }

    /**
     * 显示网络错误通知
     */
    fun showNetworkErrorNotification() {
        // 创建带简单提示的通知消息
        val errorMessage = getString(com.normevik.modulebase.R.string.tips_sync_record_network_error)
        // Posted under a fixed id, so repeated network errors keep a single notification.
        val title = mContext.getString(com.normevik.modulebase.R.string.app_name)
        // 创建通知
        val notification = NotificationCompat.Builder(mContext, ERROR_CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(errorMessage)
            .setStyle(NotificationCompat.BigTextStyle().bigText(errorMessage))
            .setSmallIcon(com.normevik.modulebase.R.mipmap.ic_launcher)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true) // 点击后取消通知
            .build()
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(NETWORK_ERROR_NOTIFICATION_ID, notification)
    }

    /**
     * 构建通知点击的PendingIntent
     */
    private fun buildPendingIntent(curDeviceId: Long? = null, recordTime: Long? = null): PendingIntent {
        // device_id is curDeviceId when given, else mDeviceId. EXTRA_RECORD_TIMESTAMP is added
        // only for record notices.
        BleLog.d(TAG, "buildPendingIntent: $mDeviceId, ${mDevice?.mac}, $curDeviceId")
        val componentName = ComponentName(packageName, "com.normevik.elink.activity.main.MainNewActivity")
        val intent = Intent()
        intent.setComponent(componentName)
        intent.putExtra("device_id", curDeviceId ?: mDeviceId)
        recordTime?.let { intent.putExtra("EXTRA_RECORD_TIMESTAMP", it) }

        // From Android 12 a PendingIntent must declare mutability, so IMMUTABLE is used. Older
        // versions use UPDATE_CURRENT.
        val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        return PendingIntent.getActivity(this, Random().nextInt(), intent, pendingIntentFlags)
    }

    /**
     * 更新通知状态
     */
    fun updateNotification(deviceId: Long? = null) {
        // Rebuilds from the current connectState and re-posts under NOTIFICATION_ID.
        val newNotification = createNotification(deviceId)
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(NOTIFICATION_ID, newNotification)
    }

    /**
     * 通过弱引用持有服务的 Binder，用于注册/注销回调与获取连接状态。
     */
    inner class CodeTableServiceBinder : Binder() {
        /**
         * The weak reference keeps a client holding the binder from keeping a destroyed service
         * reachable. getService then throws, and the other methods do nothing.
         */
        private val serviceRef = WeakReference(this@ElinkCodeTableService)

        fun getService(): ElinkCodeTableService {
            return serviceRef.get()
                ?: throw IllegalStateException("Service not available")
        }

        fun addCallback(callback: OnCallbackBle) {
            val service = serviceRef.get() ?: return
            // The lock makes the contains check and the add one step, so the same listener is
            // never added twice.
            synchronized(service.onCallBackBleList) {
                if (!service.onCallBackBleList.contains(callback)) {
                    service.onCallBackBleList.add(callback)
                }
            }
        }

        fun removeCallback(callback: OnCallbackBle) {
            val service = serviceRef.get() ?: return
            synchronized(service.onCallBackBleList) {
                service.onCallBackBleList.remove(callback)
            }
        }

        fun addCodeTableBleCallback(callback: ICodeTableBleCallback) {
            val service = serviceRef.get() ?: return
            synchronized(service.codeTableBleCallbackList) {
                if (!service.codeTableBleCallbackList.contains(callback)) {
                    service.codeTableBleCallbackList.add(callback)
                }
            }
        }

        fun removeCodeTableBleCallback(callback: ICodeTableBleCallback) {
            val service = serviceRef.get() ?: return
            synchronized(service.codeTableBleCallbackList) {
                service.codeTableBleCallbackList.remove(callback)
            }
        }

        /**
         * Reads the outer connectState directly through the inner class, without the weak
         * reference.
         */
        fun getBleState(): BleState = connectState
    }

    /**
     * A new binder object is returned for every bind.
     */
    override fun onBind(intent: Intent): IBinder = CodeTableServiceBinder()

    /**
     * The sync entry points delegate to the current per-connection callback. With no callback they
     * return null or false.
     */
    fun syncRealtimeEphemerisData(): ElinkBleSyncResult? {
        return serviceBleCallback?.syncRealtimeEphemerisData(mDeviceId, manual = true)
    }

    fun syncPredictEphemerisTime(time: Long): ElinkBleSyncResult? {
        return serviceBleCallback?.syncPredictEphemerisTime(time)
    }

    fun syncPredictEphemerisData(): ElinkBleSyncResult? {
        return serviceBleCallback?.syncPredictEphemerisData(mDeviceId, manual = true)
    }

    fun syncHistoryRecords(): Boolean {
        return serviceBleCallback?.syncHistoryRecords() == true
    }

    fun syncAllRecordOverview(): Boolean {
        return serviceBleCallback?.syncAllRecordOverview() == true
    }

    fun syncRecordByOverview(overviewDataList: List<ElinkCodeTableRecordOverview>, resetAfterFinish: Boolean = true): Boolean {
        return serviceBleCallback?.syncRecordByOverview(overviewDataList, resetAfterFinish) == true
    }

    fun syncUnclaimedHistoryRecords(): Boolean {
        return serviceBleCallback?.syncUnclaimedHistoryRecords() == true
    }

    /**
     * Only the doSync call in onBmVersion46 checks this flag.
     */
    fun setPressureTest(isPressureTest: Boolean) {
        this.isPressureTest = isPressureTest
    }

    /**
     * 记录同步完成后上传未上传的记录
     */
    fun recordSyncComplete() {
        // compareAndSet lets one caller win; a concurrent or repeated call logs and returns
        // without touching the running upload.
        if (!isUploadingRecord.compareAndSet(false, true)) {
            BleLog.d(TAG, "正在上传记录，不执行重复上传")
            recordSyncLog("recordSyncComplete", "正在上传记录，不执行重复上传")
            return
        }
        // With no network the flag is released at once, so a later call can try again.
        if (!NetworkUtils.isNetWorkAvailable(mContext)) {
            isUploadingRecord.set(false)
            BleLog.d(TAG, "网络不可用，不执行上传")
            recordSyncLog("recordSyncComplete", "网络不可用，不执行上传")
            return
        }


        serviceScope.launch(Dispatchers.IO) {
            // Runs on IO: loads this user's records not yet uploaded. An empty list releases the
            // flag and ends.
            val recordList = codeTableDBHelper.getUnuploadedRecordList(appUserId)
            if (recordList.isEmpty()) {
                BleLog.d(TAG, "没有未上传的记录")
                recordSyncLog("recordSyncComplete", "没有未上传的记录")
                isUploadingRecord.set(false)
                return@launch
            }

            // The records go through uploadRecordJsonFile. Its callback receives the whole list
            // after every index has been visited.
            val mutableList = recordList.toMutableList()

            // 使用递归逐个上传记录 JSON 文件
            uploadRecordJsonFile(mutableList) { handledList ->
                BleLog.d(TAG, "所有记录上传完成")
                recordSyncLog("uploadRecordJsonFile", "所有记录上传完成")
                // Only records with a non-empty fileUrl by the end of the pass are sent to the
                // server.
                val formattedList = handledList
                    .filter { !it.fileUrl.isNullOrEmpty() }
                if (formattedList.isEmpty()) {
                    // Nothing to save, so the flag is released here. On the other path
                    // saveDeDataCyclingBatch releases it in its finally block.
                    isUploadingRecord.set(false)
                    return@uploadRecordJsonFile
                }
                // Listeners are told records changed before the server save starts.
                val broadcastIntent = Intent(BroadcastConfig.BROAD_RECYCLING_RECORD_CHANGED)
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcastIntent)
                // 批量上传记录
                val otherData : List<RespCyclingRecord> = formattedList.map { it.toRecyclingRecordData() }

                saveDeDataCyclingBatch(otherData)
            }
        }
    }

    /**
     * 递归上传记录 JSON 文件
     */
    internal fun uploadRecordJsonFile(
        recordList: MutableList<CodeTableRecordData>,
        index: Int = 0,
        callback: (List<CodeTableRecordData>) -> Unit
    ) {
        // End of the recursion: the callback gets a copy of the list, holding the same record
        // objects.
        if (index >= recordList.size) {
            callback(recordList.toList())
            return
        }

        // 当前要处理的记录
        val recordData = recordList[index]
        // A record that already has a fileUrl is skipped without writing a file.
        if (!recordData.fileUrl.isNullOrEmpty()) {
            uploadRecordJsonFile(recordList, index + 1, callback)
            return
        }
        val deviceId = recordData.deviceId
        val uploadTime = recordData.uploadTime

        // 流式写入 JSON 文件
        val timeTravelled = "${uploadTime}_${kotlin.random.Random.nextInt(100000, 1000000)}"
        val jsonFilePath = mContext.cacheDir.toString() + "/json/$deviceId/$timeTravelled.json"
        val jsonFile = FileUtils.getFileByPath(jsonFilePath)
        // The per-device folder of the cache is made on first use.
        jsonFile.parentFile?.mkdirs()
        try {
            // The DB export hands the track points to this capture, and the upload listener
            // receives them for the map image.
            var pointsForRecord: List<DbCodeTableDeviceHelper.MapPoint> = emptyList()
            // Detail rows are streamed into the file, and the Gson helper returns how many were
            // written.
            val exportCount = jsonFile.bufferedWriter().use { writer ->
                GsonUtils.codeTableDetailDataProviderToJson(writer) { onEach ->
                    codeTableDeviceDBHelper.forEachExportDetailDataByTimestamp(deviceId, uploadTime, onEach) { points ->
                        pointsForRecord = points
                    }
                }
            }

            // 没有导出任何详细数据，删除临时文件并跳过
            if (exportCount == 0) {
                jsonFile.delete()
                uploadRecordJsonFile(recordList, index + 1, callback)
                return
            }

            // A missing or zero-length file is logged and skipped instead of uploaded.
            if (!jsonFile.exists() || jsonFile.length() == 0L) {
                BleLog.e(TAG, "JSON 文件写入失败或为空: $jsonFilePath")
                recordSyncLog("uploadRecordJsonFile", "JSON 文件写入失败或为空: $jsonFilePath", deviceId)
                // 单个文件失败不影响后续
                uploadRecordJsonFile(recordList, index + 1, callback)
                return
            }

            BleLog.d(TAG, "JSON 文件保存成功: $jsonFilePath, 大小: ${jsonFile.length()} bytes")
            recordSyncLog("uploadRecordJsonFile", "JSON 文件保存成功: $jsonFilePath, 大小: ${jsonFile.length()} bytes", deviceId)

            // 开始上传当前 JSON 文件，上传完成后再处理下一条。
            val jsonFileName = HttpConfig.appId.toString() + "/" + appUserId + "/" + deviceId + "/" + timeTravelled+".json"
            // The upload is asynchronous. The listener gets the list, index, file and callback it
            // needs to continue the chain.
            OssUploadFilesUtils().upAvatarOss(mContext, jsonFileName, jsonFilePath,
                UploadRecordJsonFileListener(
                    ossJsonFilePath = jsonFileName,
                    service = this,
                    context = mContext,
                    recordDeviceId = deviceId,
                    fileName = timeTravelled,
                    exportMapPoints = pointsForRecord,
                    record = recordData,
                    recordList = recordList,
                    index = index,
                    jsonFile = jsonFile,
                    callback = callback,
                    timestamp = uploadTime,
                )
            )

        } catch (e: Exception) {
            // Any exception skips to the next record first. Beta builds then show a notice with
            // the record's time, distance and duration.
            e.printStackTrace()
            BleLog.e(TAG, "保存 JSON 文件失败: ${e.message}")
            recordSyncLog("uploadRecordJsonFile", "保存 JSON 文件失败: ${e.message}", deviceId)
            // 单个文件失败不影响后续
            uploadRecordJsonFile(recordList, index + 1, callback)
            showErrorNotification("[${TimeUtils.getTimeSecondAll(uploadTime)}, ${recordData.distanceAll}, ${formatTime(recordData.timeTravelled)}]保存JSON文件失败")
        }
    }

    /**
     * 格式化时间（秒转换为小时:分钟:秒）
     */
    internal fun formatTime(seconds: Long?): String {
        // Null gives "--"; 3725 seconds gives 1 h, 2 min, 5 s, shown as "01:02:05".
        if (seconds == null) {
            return "--"
        }
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
    }
    /**
     * 下载记录图片并上传
     */
    internal fun downloadRecordMapImage(
        context: Context,
        appUserId: Long,
        deviceId: Long,
        fileName: String,
        mapPoints: List<DbCodeTableDeviceHelper.MapPoint>,
        jsonFileUrl: String,
    ) {
        // The PNG uses the same base name as the JSON, both locally and remotely. The map URL
        // comes from the track points, the image is downloaded to the cache, then uploaded. Failed
        // downloads retry up to five times.
        val ossRemoteFileName =
            HttpConfig.appId.toString() + "/" + appUserId + "/" + deviceId + "/" + fileName+".png"
        val imagePath = context.cacheDir.toString() + "/json/$deviceId/$fileName.png"
        val mapUrl: String = MapUtils.getMapUrlByPoints(context, mapPoints)
        GlideDownloadUtils.downloadImage(context, mapUrl, imagePath) {
            if (it) {
                retryDownloadRecordImageCount = 1 // 重置重试次数
                uploadRecordMapImage(context, ossRemoteFileName, imagePath, deviceId, jsonFileUrl)
            } else {
                // 下载失败则重试
                if (retryDownloadRecordImageCount <= 5) {
                    retryDownloadRecordImageCount++
                    downloadRecordMapImage(context, appUserId, deviceId, fileName, mapPoints, jsonFileUrl)
                } else {
                    retryDownloadRecordImageCount = 1 // 重置重试次数
                    recordSyncLog("downloadRecordMapImage", "地图缩略图下载失败(已重试): mapUrl=$mapUrl, json=$jsonFileUrl", deviceId)
                }
            }
        }
    }

    /**
     * 上传记录图片
     */
    private fun uploadRecordMapImage(
        context: Context,
        ossFileName: String,
        imagePath: String,
        recordDeviceId: Long,
        jsonFileUrl: String,
    ) {
        // Success resets the shared retry count and logs the public URL built from the key. A
        // failure retries while the count is at most 5, then stops with the log line only.
        OssUploadFilesUtils().upAvatarOss(context, ossFileName, imagePath, object : OssUploadFilesUtils.OnOssListener {
            override fun onSuccess(request: PutObjectRequest?) {
                retryUploadRecordImageCount = 1 // 重置重试次数
                val mapImageUrl = "http://res.oss-host.example/" + ossFileName
                BleLog.d(TAG, "图片 文件上传成功: $mapImageUrl")
                recordSyncLog("uploadRecordMapImage", "图片 文件上传成功: $mapImageUrl, json=$jsonFileUrl", recordDeviceId)
            }

            override fun onFailed(request: PutObjectRequest?, errorDetail: String) {
                BleLog.d(TAG, "图片 文件上传失败retryUploadRecordImageCount=$retryUploadRecordImageCount: $errorDetail")
                recordSyncLog("uploadRecordMapImage", "图片 文件上传失败retryUploadRecordImageCount=$retryUploadRecordImageCount: $errorDetail, json=$jsonFileUrl", recordDeviceId)
                // 重试
                if (retryUploadRecordImageCount <= 5) {
                    retryUploadRecordImageCount++
                    uploadRecordMapImage(context, ossFileName, imagePath, recordDeviceId, jsonFileUrl)
                } else {
                    retryUploadRecordImageCount = 1 // 重置重试次数
                }
            }

            override fun onUploading(currentSize: Long, totalSize: Long) {
            }
        })
    }

    /**
     * 分批保存码表记录，全部批次处理完成后清除上传标志位。
     */
    private fun saveDeDataCyclingBatch(recordList: List<RespCyclingRecord>) {
        // Batches are sent one after another on IO. finally releases the upload flag even when a
        // batch throws or the scope is cancelled.
        serviceScope.launch(Dispatchers.IO) {
            try {
                val batchList = splitSaveCyclingBatch(recordList)
                batchList.forEachIndexed { index, batch ->
                    saveDeDataCyclingBatch(batch, index + 1, batchList.size)
                }
            } finally {
                isUploadingRecord.set(false)
            }
        }
    }

    /**
     * 批量保存码表记录到网络服务器
     * @param recordList 码表记录列表
     * @param batchIndex 当前批次序号
     * @param batchCount 批次总数
     */
    internal suspend fun saveDeDataCyclingBatch(recordList: List<RespCyclingRecord>, batchIndex: Int, batchCount: Int) {
        // Sends one batch with the user id and token. Error, network error and a null body each
        // show a beta notice, log the reason and skip storing.
        val param = ReqSaveCyclingRecordList(appUserId, token, recordList)

        // The formatted upload times of the batch go into every log line, so a failure can be
        // matched to records.
        val timeAll = recordList.map { TimeUtils.getTimeSecondAll(it.uploadTime!!.toLong()) }
        // Logs under the first record's device; an empty batch falls back to mDeviceId.
        val recordDeviceId = recordList.firstOrNull()?.deviceId ?: mDeviceId
        when (val responseResult = CodeTableHttpUtils.saveDeDataCyclingBatch(param)) {
            is ApiResponse.Error -> {
                val reason = "请求异常(${responseResult.errorCode}, ${responseResult.message}) batch=$batchIndex/$batchCount[$timeAll]"
                showErrorNotification(reason)
                recordSyncLog("saveDeDataCyclingBatch", reason, recordDeviceId)
                return
            }

            is ApiResponse.NetworkError -> {
                val reason = "网络错误(${responseResult.code}, ${responseResult.message}) batch=$batchIndex/$batchCount[$timeAll]"
                showErrorNotification(reason)
                recordSyncLog("saveDeDataCyclingBatch", reason, recordDeviceId)
                return
            }

            is ApiResponse.Success -> {
                // The saved records are stored locally through toDbRecordData; a body whose data
                // is not a list counts as an interface error.
                val responseData = responseResult.data.data as? List<RespCyclingRecord>
                if (responseData != null) {
                    val recordDBList = responseData.map { it.toDbRecordData() }
                    //数据保存数据库
                    codeTableDBHelper.addRecords(recordDBList)
                    recordSyncLog("saveDeDataCyclingBatch", "saveDeDataCyclingBatch 成功 batch=$batchIndex/$batchCount count=${responseData.size}[$timeAll]", recordDeviceId)
                } else {
                    val reason = "接口返回错误(${responseResult.data.code}, ${responseResult.data.msg}) batch=$batchIndex/$batchCount[$timeAll]"
                    showErrorNotification(reason)
                    recordSyncLog("saveDeDataCyclingBatch", reason, recordDeviceId)
                    return
                }
            }
        }
    }

    /**
     * Greedy split that keeps record order. Each record joins the current batch unless that would
     * exceed 10 records or the length limit, and then starts a new batch. 25 short records become
     * 10, 10 and 5. A single record over the length limit still forms its own batch, because an
     * empty batch is never split.
     */
    internal fun splitSaveCyclingBatch(recordList: List<RespCyclingRecord>): List<List<RespCyclingRecord>> {
        val batchList = mutableListOf<List<RespCyclingRecord>>()
        var currentBatch = mutableListOf<RespCyclingRecord>()
        recordList.forEach { record ->
            val nextBatch = currentBatch + record
            val needSplitBySize = currentBatch.isNotEmpty() && nextBatch.size > SAVE_CYCLING_BATCH_MAX_SIZE
            val needSplitByQueryLength = currentBatch.isNotEmpty() &&
                    estimateSaveCyclingBatchQueryLength(nextBatch) > SAVE_CYCLING_BATCH_MAX_QUERY_LENGTH
            if (needSplitBySize || needSplitByQueryLength) {
                batchList.add(currentBatch)
                currentBatch = mutableListOf(record)
            } else {
                currentBatch = nextBatch.toMutableList()
            }
        }
        if (currentBatch.isNotEmpty()) batchList.add(currentBatch)
        return batchList
    }

    /**
     * Sums encoded key, '=' and value for each entry, plus one '&' before every entry but the
     * first. For entries a="1" and b="x y" the estimate is 3 + 1 + 5 = 9, matching "a=1&b=x+y".
     */
    private fun estimateSaveCyclingBatchQueryLength(recordList: List<RespCyclingRecord>): Int {
        return ReqSaveCyclingRecordList(appUserId, token, recordList).toMap().entries.foldIndexed(0) { index, length, entry ->
            length + (if (index > 0) 1 else 0) + encodeQueryPart(entry.key).length + 1 + encodeQueryPart(entry.value).length
        }
    }

    /**
     * URLEncoder form-encodes in UTF-8, so a space becomes '+' and other reserved characters
     * become %XX.
     */
    private fun encodeQueryPart(value: String): String {
        return URLEncoder.encode(value, Charsets.UTF_8.name())
    }

    /**
     * 显示错误通知（仅测试版本）
     */
    internal fun showErrorNotification(content: String) {
        // 如果不是测试版，则不发送通知
        if (!mContext.isBetaVersion()) {
            return
        }
        val title = mContext.getString(com.normevik.modulebase.R.string.app_name)
        // 创建通知
        val notification = NotificationCompat.Builder(mContext, ERROR_CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setSmallIcon(com.normevik.modulebase.R.mipmap.ic_launcher)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true) // 点击后取消通知
            .build()
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(NETWORK_ERROR_NOTIFICATION_ID, notification)
    }


    /**
     * Reflects only the published state: true only after onServicesDiscovered has set CONNECTED,
     * and false again after any other state.
     */
    internal fun isConnected(): Boolean = connectState == BleState.CONNECTED

}
