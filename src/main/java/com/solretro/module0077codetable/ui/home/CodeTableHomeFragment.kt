/*
 * Drives the home screen for the current code-table device: connection status, a grid of feature
 * entries, the latest ride, record-sync and ephemeris-sync status, and a rotating tips banner.
 * initData loads the current Device from the database, then registers local broadcasts,
 * DataEventCenter observers and a BLE callback. These feed the activity-scoped
 * CodeTableHomeViewModel that the layout binds to. Navigator and ephemeris-sync clicks first ask
 * the device for its ride status and park the intent in functionType; onRideStatus finishes the
 * action and clears it. Banner visibility is rebuilt by refreshHomeTips from ViewModel flags,
 * per-tip close versions in SP, and a collapsed flag shared with the host activity.
 */
package com.solretro.module0077codetable.ui.home

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.net.zalvotia.modulecustomize.CustomizeWebViewActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.callatro.businesslib.codeTable.bean.ElinkBleStateDataEvent
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableAltitudeTipRefreshEvent
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableEphemerisExpiredTime
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRealtimeDataEvent
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent
import com.callatro.businesslib.codeTable.bean.ElinkNewVersionDataEvent
import com.callatro.businesslib.codeTable.ble.ElinkBatteryState
import com.callatro.businesslib.codeTable.ble.ElinkCodeState
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableDevice
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableParseUtils
import com.callatro.businesslib.codeTable.ble.ElinkEphemerisType
import com.callatro.businesslib.codeTable.ble.ElinkFileType
import com.callatro.businesslib.codeTable.ble.ElinkRideStatus
import com.callatro.businesslib.codeTable.ble.ElinkUnitType
import com.callatro.businesslib.codeTable.service.ElinkCodeTableService
import com.callatro.businesslib.codeTable.service.ElinkProcessType
import com.callatro.businesslib.codeTable.utils.CodeTableFirmwareVersionUtils
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.callatro.navigation.lib.base.DataBinder
import com.callatro.navigation.lib.base.addDivider
import com.callatro.navigation.lib.base.dip
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.bean.DeviceFunctionBean
import com.solretro.module0077codetable.bean.DeviceFunctionType
import com.solretro.module0077codetable.databinding.Module0077FragmentMainHomeBinding
import com.solretro.module0077codetable.databinding.Module0077ItemHomeFunctionBinding
import com.solretro.module0077codetable.ui.agnss.AGNSSHelpActivity
import com.solretro.module0077codetable.ui.altitudeCalibration.AltitudeCalibrationActivity
import com.solretro.module0077codetable.ui.altitudeCalibration.help.AltitudeCalibrationHelpActivity
import com.solretro.module0077codetable.ui.dataManage.DataManageActivity
import com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsActivity
import com.solretro.module0077codetable.ui.engineeringMode.EngineeringModeActivity
import com.solretro.module0077codetable.ui.fallAlert.FallAlertActivity
import com.solretro.module0077codetable.ui.rideRecord.RideRecordActivity
import com.solretro.module0077codetable.ui.sensor.SensorActivity
import com.solretro.module0077codetable.ui.sensor.help.SensorHelpActivity
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailActivity
import com.solretro.module0077codetable.utils.ClickCounter
import com.solretro.module0077codetable.utils.CodeTableOtaHelper
import com.solretro.module0077codetable.utils.loadCodeTableImageWithCache
import com.solretro.modulepermission.permission.CheckLocationPermissionUtils
import com.solretro.modulepermission.permission.CheckNotificationPermissionUtils
import com.solretro.view.NormalTipsDialog
import com.noober.background.drawable.DrawableCreator
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.base.BaseBindingFragment
import com.normevik.modulebase.config.BroadcastConfig
import com.normevik.modulebase.core.DataObserver
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.listener.BleState
import com.normevik.modulebase.listener.ICodeTableDevice
import com.normevik.modulebase.listener.IEphemerisSyncProgress
import com.normevik.modulebase.listener.IMainActivity
import com.normevik.modulebase.utils.AppUtils
import com.normevik.modulebase.utils.SP

import kotlinx.coroutines.launch

import java.util.WeakHashMap

import unnamed.DataEventCenter

/**
 * Implements ICodeTableDevice so the host activity can push device switches, BLE state and unit
 * changes into the screen, and IEphemerisSyncProgress so it can report ephemeris transfer
 * progress.
 */
class CodeTableHomeFragment : BaseBindingFragment<Module0077FragmentMainHomeBinding, CodeTableHomeViewModel>(),
    ICodeTableDevice, IEphemerisSyncProgress {
    /**
     * Hidden entry: the battery area opens engineering mode only when this counter's onClick
     * reports true, so ordinary taps do nothing.
     */
    private val clickCounter: ClickCounter by lazy { ClickCounter() }


    override fun getTAG(): String {
        return this.javaClass.simpleName
    }

    /**
     * Starts as CONNECTING to match the setStatusView call made at the start of initViews.
     */
    private var bleState: BleState = BleState.CONNECTING
    private val spCodeTable: SPCodeTable by lazy { SPCodeTable.getInstance(requireContext()) }

    /**
     * Null when the host is not an IMainActivity or the fragment is detached, so every call made
     * through it with ?. silently does nothing in those cases.
     */
    private val mainActivity: IMainActivity?
        get() = activity as? IMainActivity

    /**
     * Charging indicator tick: the dot count cycles 1→2→3→1 (for 3, 3 % 3 + 1 = 1; null counts as
     * 0 and gives 1). The message re-posts itself every 500 ms until the realtime observer removes
     * it when the battery stops charging.
     */
    override fun uiHandlerMessage(msg: Message?) {
        if (msg?.what == MSG_DEVICE_CHARGING) {
            mViewModel.chargingDotCount.value = (mViewModel.chargingDotCount.value ?: 0) % 3 + 1
            mHandler.sendEmptyMessageDelayed(MSG_DEVICE_CHARGING, MSG_DEVICE_CHANGING_DELAY)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.module_0077_fragment_main_home
    }

    /**
     * Scoped to the activity, not the fragment, so the same ViewModel instance and its LiveData
     * outlive this fragment's view and are shared with anything else in the activity that asks for
     * it.
     */
    override fun getViewModel(): CodeTableHomeViewModel = activity.run {
        ViewModelProvider(requireActivity())[CodeTableHomeViewModel::class.java]
    }


    /**
     * Set in initData only when the database finds the current device, otherwise first by
     * onDeviceChanged; deviceId, setLogo, onBleStateChanged and most click handlers read it and
     * throw if it is still unset.
     */
    private lateinit var mDevice: Device

    /**
     * True only while the last BLE state received for this device's MAC was CONNECTED; it is
     * forwarded to child screens so they know whether they can talk to the device.
     */
    private var mIsConnected: Boolean = false

    override fun initViews(savedInstanceState: Bundle?) {
        setStatusView(BleState.CONNECTING)
        mBinding.llStatus.setOnClickListener {
            mainActivity?.onConnectViewClick()
        }
        // Battery taps are counted; engineering mode opens only when the counter says enough taps
        // have been made.
        mBinding.llBattery.setOnClickListener {
            if (clickCounter.onClick()) {
                EngineeringModeActivity.start(requireContext(), deviceId, mIsConnected)
            }
        }
        // Binds each feature tile of the grid; every tile's data is assumed to be a
        // DeviceFunctionBean and its type chooses the destination.
        mBinding.binder = object : DataBinder {
            override fun bindData(
                baseQuickAdapter: RecyclerView.Adapter<*>,
                viewDataBinding: ViewDataBinding,
                data: Any,
                position: Int
            ) {
                with(viewDataBinding as Module0077ItemHomeFunctionBinding) {
                    root.setOnClickListener {
                        data as DeviceFunctionBean
                        when (data.type) {
                            DeviceFunctionType.NAVIGATOR -> {
                                // While connected, navigation is deferred: functionType remembers
                                // the request and the device's ride-status reply, handled in
                                // onRideStatus, decides whether to confirm or open navigation.
                                // Offline it opens directly.
                                if (mIsConnected) {
                                    functionType = data.type
                                    codeTableDevice?.getRideStatus()
                                } else {
                                    toNavigator()
                                }
                            }

                            DeviceFunctionType.SENSOR -> {
                                toSensor()
                            }

                            DeviceFunctionType.OTA -> {
                                toOta()
                            }

                            DeviceFunctionType.HELPS -> {
                                toUsageHelper()
                            }

                            DeviceFunctionType.RECORDS -> {
                                RideRecordActivity.start(requireContext(), deviceId)
                            }

                            DeviceFunctionType.DATA_MANAGE -> {
                                DataManageActivity.start(requireContext(), deviceId, mIsConnected)
                            }

                            DeviceFunctionType.SETTINGS -> {
                                DeviceSettingsActivity.start(
                                    requireContext(),
                                    mIsConnected,
                                    mDevice.deviceId
                                )
                            }

                            // The route tile only shows a toast and opens no screen.
                            DeviceFunctionType.ROUTE -> {
                                MyToast.makeText(
                                    context,
                                    getString(R.string.module_0077_route),
                                    Toast.LENGTH_SHORT
                                )
                            }

                            DeviceFunctionType.FALL_ALERT -> {
                                FallAlertActivity.start(
                                    requireContext(),
                                    deviceId,
                                    mIsConnected
                                )
                            }

                            else -> {
                            }
                        }
                    }
                }
            }
        }
        with(mBinding.rvDeviceFunction) {
            // Two-column grid with 8 dp transparent gaps between the cells (the edges get none).
            layoutManager = GridLayoutManager(context, 2)

            addDivider(
                color = android.R.color.transparent,
                size = requireContext().dip(8)
            )
        }

        mBinding.cvRecentRide.setOnClickListener {
            // Ignored until a latest record has been loaded into the ViewModel.
            val recordData = mViewModel.latestRecord.value ?: return@setOnClickListener
            TrackDetailActivity.start(
                requireContext(),
                recordData.deviceId,
                recordData.uploadTime
            )
        }

        // Icon and text share the same handler; getRecordDetail acts only when the sync status
        // says new records are waiting.
        mBinding.ivSyncStatus.setOnClickListener {
            getRecordDetail()
        }

        mBinding.tvSyncStatus.setOnClickListener {
            getRecordDetail()
        }

        mBinding.cvEphemeris.setOnClickListener {
            AGNSSHelpActivity.start(requireContext())
        }
        // Ephemeris sync may be started by hand only when connected, no sync is running (progress
        // null), and the predicted ephemeris expires less than 864,000,000 ms from now, that is
        // under 10 days, including already expired. Example: expiry 6 or 3 days ahead is inside
        // the range; a missing expiry does nothing.
        mBinding.cvEphemerisSync.setOnClickListener {
            val expiredTime = mViewModel.ephemerisExpiredTime.value
            val currentTime = System.currentTimeMillis()
            val diffTime = (expiredTime ?: 0L) - currentTime
            // The request goes through getRideStatus so onRideStatus can refuse the sync while
            // riding.
            if (mIsConnected && mViewModel.ephemerisSyncProgress.value == null && expiredTime != null && diffTime <= 863999999L) {
                functionType = DeviceFunctionType.EPHEMERIS_SYNC
                codeTableDevice?.getRideStatus()
            }
        }

        // Runs last, after the other views are wired, because refreshHomeTips submits items to the
        // banner and updates the toolbar menu.
        setupHomeTipsBanner()
    }

    /**
     * Routes the banner's close, neglect and allow buttons by tip type, and keeps the toolbar
     * "tips" entry in step whenever the banner changes tip.
     */
    private fun setupHomeTipsBanner() {
        mBinding.vHomeTipsBanner.setOnTipClose { item ->
            onHomeTipsCloseClick(item.type)
        }
        mBinding.vHomeTipsBanner.setOnNeglectClickListener { item ->
            onHomeTipsNeglectClick(item.type)
        }
        mBinding.vHomeTipsBanner.setOnAllowClickListener { item ->
            onHomeTipsAllowClick(item.type)
        }
        mBinding.vHomeTipsBanner.setOnTipChangedListener {
            updateTipsMenuVisibility()
        }
        refreshHomeTips()
    }

    /** 当前仍需展示的提示（未满足关闭条件） */
    private var homeTipTypes: List<HomeTipType> = emptyList()

    /** 用户点击「忽略」后，收起横幅，仅保留右侧「提示」入口展开 */
    private var isTipsCollapsedByUser = false

    /**
     * Order is fixed as location, notification, altitude. A tip is included only when its
     * ViewModel flag is exactly true (null counts as false) and it has not been closed in the
     * current app version.
     */
    private fun collectTipTypes(): List<HomeTipType> = buildList {
        if (mViewModel.showLocationPermissionTips.value == true && canShowTipByCloseVersion(HomeTipType.LOCATION)) {
            add(HomeTipType.LOCATION)
        }
        if (mViewModel.showNotificationPermissionTips.value == true && canShowTipByCloseVersion(HomeTipType.NOTIFICATION)) {
            add(HomeTipType.NOTIFICATION)
        }
        if (mViewModel.showAltitudeSetTips.value == true && canShowTipByCloseVersion(HomeTipType.ALTITUDE)) {
            add(HomeTipType.ALTITUDE)
        }
    }

    /**
     * Called from LiveData observers, broadcasts and the host toolbar, so it bails out when the
     * fragment has no view. The collapsed flag is read back from the host activity, which holds it
     * across fragment instances. When no tips remain, the flag is reset there so the next tip to
     * appear starts expanded.
     */
    private fun refreshHomeTips(preserveType: HomeTipType? = null) {
        if (!isAdded || view == null) {
            return
        }
        homeTipTypes = collectTipTypes()
        if (homeTipTypes.isEmpty()) {
            isTipsCollapsedByUser = false
            mainActivity?.isCodeTableHomeTipsBannerCollapsed = false
        } else {
            isTipsCollapsedByUser = mainActivity?.isCodeTableHomeTipsBannerCollapsed ?: false
        }
        // Example: two pending tips with the user's collapse set gives showBanner false, an empty
        // item list and a visible toolbar "tips" entry. One tip and no collapse shows the banner
        // with one item and hides the entry.
        val showBanner = homeTipTypes.isNotEmpty() && !isTipsCollapsedByUser
        mViewModel.showHomeTipsBanner.value = showBanner
        val items = buildHomeTipItems(if (showBanner) homeTipTypes else emptyList())
        mBinding.vHomeTipsBanner.submitItems(items, null)
        updateTipsMenuVisibility()
    }

    /**
     * All three tips share the same collapse and go-to-settings labels; only the content text
     * differs per type.
     */
    private fun buildHomeTipItems(types: List<HomeTipType>): List<HomeTipsBannerView.TipItem> =
        types.map { type ->
            when (type) {
                HomeTipType.LOCATION -> HomeTipsBannerView.TipItem(
                    type = type,
                    messageResId = R.string.module_0077_tips_location_permission_content,
                    neglectTextResId = R.string.module_0077_tips_altitude_set_collapse,
                    allowTextResId = R.string.module_0077_home_tips_go_settings
                )
                HomeTipType.NOTIFICATION -> HomeTipsBannerView.TipItem(
                    type = type,
                    messageResId = com.solretro.modulepermission.R.string.permission_request_notification,
                    neglectTextResId = R.string.module_0077_tips_altitude_set_collapse,
                    allowTextResId = R.string.module_0077_home_tips_go_settings
                )
                HomeTipType.ALTITUDE -> HomeTipsBannerView.TipItem(
                    type = type,
                    messageResId = R.string.module_0077_tips_altitude_set_content,
                    neglectTextResId = R.string.module_0077_tips_altitude_set_collapse,
                    allowTextResId = R.string.module_0077_home_tips_go_settings
                )
            }
        }

    /**
     * Closing stores the current app version code for this tip. canShowTipByCloseVersion needs a
     * strictly higher version, so the tip stays hidden until the app's version code increases.
     * Clearing the flag also fires its observer, which refreshes the banner again.
     */
    private fun onHomeTipsCloseClick(type: HomeTipType) {
        SP.getInstance().saveHomeTipCloseVersion(type.name, currentVersionCode())
        when (type) {
            HomeTipType.LOCATION -> {
                mViewModel.showLocationPermissionTips.value = false
                refreshHomeTips()
            }

            HomeTipType.NOTIFICATION -> {
                mViewModel.showNotificationPermissionTips.value = false
                refreshHomeTips()
            }

            HomeTipType.ALTITUDE -> {
                mViewModel.showAltitudeSetTips.value = false
                refreshHomeTips()
            }

        }
    }

    /**
     * Collapsing hides the whole banner, not just this tip. The activity flag is written first
     * because refreshHomeTips reads its collapsed state back from there.
     */
    private fun onHomeTipsNeglectClick(preserveType:HomeTipType) {
        mainActivity?.isCodeTableHomeTipsBannerCollapsed = true
        isTipsCollapsedByUser = true
        refreshHomeTips(preserveType)
    }

    private fun onHomeTipsAllowClick(type: HomeTipType) {
        when (type) {
            HomeTipType.LOCATION -> {
                CheckLocationPermissionUtils(requireActivity())
                    .checkPermissions(null)
            }

            HomeTipType.NOTIFICATION -> {
                mainActivity?.requestNotificationPermission()
            }

            HomeTipType.ALTITUDE -> {
                // The altitude help screen comes first only when the firmware supports altitude
                // blinking and the per-device guide flag is still set; otherwise calibration opens
                // directly.
                if (CodeTableFirmwareVersionUtils.isSupportAltitudeBlinking(mDevice.version) &&
                    spCodeTable.getAltitudeCalibrationShowGuide(deviceId)
                ) {
                    AltitudeCalibrationHelpActivity.start(requireContext(), deviceId, mIsConnected)
                } else {
                    AltitudeCalibrationActivity.start(requireContext(), deviceId, mIsConnected)
                }
            }
        }
    }

    /**
     * A successful start sets progress to 0 and spins the ephemeris icon; later progress arrives
     * through the BLE callback. A failed or missing result, including when no service is
     * available, only shows the "synchronizing" toast.
     */
    private fun startEphemerisSync() {
        val result = getCodeTableService()?.syncPredictEphemerisData()
        if (result?.success == true) {
            mViewModel.ephemerisSyncProgress.value = 0
            startConnectAnim(true, mBinding.ivEphemerisSync)
        } else {
            MyToast.makeText(
                requireContext(),
                getString(R.string.module_0077_ephemeris_synchronizing),
                Toast.LENGTH_SHORT
            )
        }
    }

    /**
     * Null when the host activity's service is not an ElinkCodeTableService, which makes every
     * sync request a no-op.
     */
    private fun getCodeTableService(): ElinkCodeTableService? {
        return mainActivity?.getElinkService() as? ElinkCodeTableService
    }

    /**
     * Read freshly on each access; callers use ?. so commands are skipped when no instance is
     * returned.
     */
    private val codeTableDevice
        get() = ElinkCodeTableDevice.getInstance()

    /**
     * Does nothing until the ViewModel has a help URL. The extras are read by
     * CustomizeWebViewActivity under these exact keys.
     */
    private fun toUsageHelper() {
        val url = mViewModel.usageHelpUrl.value
        if (url != null) {
            val intent = Intent(requireContext(), CustomizeWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", getString(com.normevik.modulebase.R.string.online_help))
            intent.putExtra("show_menu", true)
            intent.putExtra("js_type", 1)
            requireContext().startActivity(intent)
        }
    }

    /**
     * Reads the overview list from the same event it checked; a null list becomes empty, so the
     * service is still called.
     */
    private fun getRecordDetail() {
        val dataEvent = mViewModel.syncRecordData.value
        // 2：有新记录待同步
        if (dataEvent?.syncRecordStatus == 2) {
            getCodeTableService()?.syncRecordByOverview(mViewModel.syncRecordData.value?.overviewList.orEmpty())
        }
    }

    /**
     * The route-planning screen opens only from the permission callback, after location permission
     * has been confirmed.
     */
    internal fun toNavigator() {
        CheckLocationPermissionUtils(activity).checkPermissions{
            ARouter.getInstance()
                .build("/navigation/codeTableRoutePlanningActivity")
                .navigation()
        }
    }

    /**
     * Shows the sensor guide first while its per-device flag is set, otherwise the sensor screen.
     */
    private fun toSensor() {
        if (spCodeTable.getSensorShowGuide(deviceId)) {
            SensorHelpActivity.start(requireContext(), deviceId, mIsConnected)
        } else {
            SensorActivity.start(requireContext(), deviceId, mIsConnected)
        }
    }

    /**
     * Registered in initData; opening OTA before that throws because the property is still
     * uninitialized.
     */
    private lateinit var otaResultLauncher: ActivityResultLauncher<Intent>

    private fun toOta() {
        CodeTableOtaHelper.jumpToOta(
            requireActivity(),
            mDevice,
            mIsConnected,
            otaResultLauncher
        )
    }

    /**
     * Receives local broadcasts registered in initData; the device must already be loaded because
     * every branch reads mDevice or deviceId.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BroadcastConfig.BROAD_RECYCLING_RECORD_CHANGED -> {
                    mViewModel.queryLatestRecord(deviceId)
                }

                BroadcastConfig.REFRESH_DEVICE_DATA -> {
                    // Replaces the cached device with the database copy; when no row is found the
                    // old object is kept.
                    DBHelper.getInstance().findDevice(mDevice.deviceId)
                        ?.let {
                            mDevice = it
                        }
                }

                BroadcastConfig.REFRESH_DEVICE_VERSION -> {
                    // Empty or missing versions are ignored so the shown version is never blanked.
                    val version = intent.getStringExtra(BroadcastConfig.EXTRA_DEVICE_VERSION)
                    if (!version.isNullOrEmpty()) {
                        mDevice.version = version
                        mViewModel.deviceVersion.value = version
                    }
                }

                BroadcastConfig.HANDLE_FUTURE_DATA -> {
                    // -1 marks a missing device id; both extras must be present before the user is
                    // asked about future-dated records.
                    val deviceId = intent.getLongExtra("device_id", -1L)
                    val timeList = intent.getLongArrayExtra("EXTRA_RECORD_FUTURE_TIME_LIST")
                    if (deviceId != -1L && timeList != null) {
                        onRecordFutureTimeList(deviceId, timeList)
                    }
                }
            }
        }
    }

    /**
     * The timeout dialog is shown once per fragment instance; later timeouts only update the
     * status row.
     */
    private var isFirstTimeOut = true

    /**
     * Time of the last in-progress sync event let through, used to thin updates to about one per
     * 150 ms.
     */
    private var lastSyncEmitTimeMs = 0L

    /**
     * Last event forwarded to the ViewModel; an event equal to it is dropped as a duplicate.
     */
    private var lastSyncEvent: ElinkCodeTableRecordSyncDataEvent? = null
    /**
     * Paired with unregisterReceiver in onDestroy.
     */
    private fun registerBroadcast() {
        val intentFilter = IntentFilter().apply {
            addAction(BroadcastConfig.BROAD_RECYCLING_RECORD_CHANGED)
            addAction(BroadcastConfig.REFRESH_DEVICE_DATA)
            addAction(BroadcastConfig.REFRESH_DEVICE_VERSION)
            addAction(BroadcastConfig.HANDLE_FUTURE_DATA)
        }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(broadcastReceiver, intentFilter)
    }

    override fun onEphemerisSyncProgress(curNum: Int, totalNum: Int) {
        updateEphemerisSyncProgress(curNum, totalNum)
    }

    /**
     * Percentage from counts, computed in Long so curNum * 100 cannot overflow Int. Example: 3 of
     * 8 gives 300 / 8 = 37. Ignored when disconnected or when totalNum is 0, and clamped to
     * 0..100. postValue is used so it works from any thread.
     */
    private fun updateEphemerisSyncProgress(curNum: Int, totalNum: Int) {
        if (mIsConnected) {
            if (totalNum > 0) {
                val progress = (curNum.toLong() * 100 / totalNum).toInt().coerceIn(0, 100)
                mViewModel.ephemerisSyncProgress.postValue(progress)
            }
        }
    }

    /**
     * Added in initData and removed in onDestroy; relies on functionType to know why ride status
     * was requested.
     */
    private val codeTableBleCallback: ElinkCodeTableBleCallback = object : ElinkCodeTableBleCallback {
        override fun onRideStatus(status: ElinkRideStatus) {
            when {
                // Ephemeris sync is refused with a toast while riding; any other status starts it.
                functionType == DeviceFunctionType.EPHEMERIS_SYNC -> {
                    if (status == ElinkRideStatus.RIDING) {
                        MyToast.makeText(requireContext(),
                            getString(R.string.module_0077_sync_ephemeris_on_riding),
                            Toast.LENGTH_SHORT);
                    } else {
                        startEphemerisSync()
                    }
                }
                else -> {
                    // NO_SENS_SYNC asks the user to confirm before navigating; any other status
                    // navigates at once. Both apply only when navigation was requested.
                    if (status == ElinkRideStatus.NO_SENS_SYNC) {
                        if (functionType == DeviceFunctionType.NAVIGATOR) {
                            NormalTipsDialog.newInstance()
                                .setContent(getString(R.string.module_0077_tips_to_navigator),true)
                                .setOk(getString(com.normevik.modulebase.R.string.ok_bt), 0)
                                .setCancel(getString(com.normevik.modulebase.R.string.cancel_bt), 0)
                                .setOnDialogListener(object : NormalTipsDialog.OnDialogListener {
                                    override fun onOkClick() {
                                        toNavigator()
                                    }

                                    override fun onCancelClick() {

                                    }
                                })
                                .show(childFragmentManager)
                        }
                    } else {
                        if (functionType == DeviceFunctionType.NAVIGATOR) {
                            toNavigator()
                        }
                    }
                }
            }
            // Cleared after every reply so a later ride-status reply not triggered from this
            // screen does not replay the last action.
            functionType = null

        }

        // Stores the serial number and reloads the logo with it, since the image lookup takes the
        // SN into account.
        override fun onSNNumber(snNumber: String) {
            mViewModel.deviceSNNumber.postValue(snNumber)
            setLogo(snNumber)
        }

        override fun onStartTransferFile(
            type: ElinkFileType,
            fileSize: Long,
            state: ElinkCodeState
        ) {
            // A predicted or GPS ephemeris transfer started by the device shows the spinner and 0%
            // even when this screen did not start it.
            if (mIsConnected && (type == ElinkFileType.PREDICT_EPHEMERIS || type == ElinkFileType.GPS_EPHEMERIS)) {
                startConnectAnim(true, mBinding.ivEphemerisSync)
                mViewModel.ephemerisSyncProgress.postValue(0)
            }
        }

        override fun onTransferFileResult(
            current: Int,
            total: Int,
            type: ElinkFileType,
            state: ElinkCodeState
        ) {
            // Only predicted-ephemeris transfers update the percentage; other file types are
            // ignored.
            when (type) {
                ElinkFileType.PREDICT_EPHEMERIS -> {
                    updateEphemerisSyncProgress(current, total)
                }
                else -> {
                }
            }
        }

        override fun onEndTransferFile(
            type: ElinkFileType,
            state: ElinkCodeState
        ) {
            // Ending a predicted, GPS or BD ephemeris transfer clears progress and stops the spinner;
            // other file types leave the UI alone.
            when (type) {
                ElinkFileType.PREDICT_EPHEMERIS, ElinkFileType.GPS_EPHEMERIS, ElinkFileType.BD_EPHEMERIS -> {
                    resetEphemerisSync()
                }

                else -> {

                }
            }
        }

    }

    /**
     * SN is optional; without it the image is loaded from device id and pid alone. The MAC label
     * is refreshed at the same time.
     */
    private fun setLogo(snNumber: String? = null) {
        loadCodeTableImageWithCache(requireContext(), mBinding.ivLogo, mDevice.deviceId, mDevice.pid, snNumber)
        mBinding.tvMac.text = "Mac: ${mDevice.mac}"
    }

    /**
     * Throws if mDevice has not been set yet.
     */
    private val deviceId
        get() = mDevice.deviceId


    /**
     * Permission flags are set before the observers below are attached. The device must be loaded
     * before the broadcast receiver and DataEventCenter handlers run, because they read deviceId.
     */
    override fun initData() {
        checkNotificationPermissionTips()
        checkLocationPermissionTips()
        val device = DBHelper.getInstance().findDevice(SP.getInstance().currentDeviceId)
        if (device != null) {
            mDevice = device
            mViewModel.queryLatestRecord(deviceId)
        }
        registerBroadcast()
        // The launcher is registered here, before the fragment is started, as AndroidX requires.
        // An OK result dispatches hasNewVersion = false, which the new-version observer below
        // turns into clearing the OTA update mark.
        otaResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it?.resultCode == Activity.RESULT_OK) {
                    DataEventCenter.dispatch(ElinkNewVersionDataEvent(deviceId, false))
                }
            }
        DataEventCenter.observe(viewLifecycleOwner, ElinkCodeTableRealtimeDataEvent::class.java, object : DataObserver<ElinkCodeTableRealtimeDataEvent> {
            override fun onDataChanged(codeTableRealtimeData: ElinkCodeTableRealtimeDataEvent) {
                // Events for other devices are ignored.
                if(codeTableRealtimeData.deviceId == deviceId){
                    mViewModel.realtimeData.postValue(codeTableRealtimeData)
                    // Starts the dot ticker only if none is queued; otherwise each event would add
                    // another chain and speed up the animation.
                    if (codeTableRealtimeData.batteryState == ElinkBatteryState.CHARGING) {
                        if (!mHandler.hasMessages(MSG_DEVICE_CHARGING)) {
                            mHandler.sendEmptyMessage(MSG_DEVICE_CHARGING)
                        }
                    } else {
                        mHandler.removeMessages(MSG_DEVICE_CHARGING)
                    }
                }
            }
        })

        DataEventCenter.observe(viewLifecycleOwner, ElinkCodeTableRecordSyncDataEvent::class.java, object : DataObserver<ElinkCodeTableRecordSyncDataEvent> {
            override fun onDataChanged(eLinkRecord: ElinkCodeTableRecordSyncDataEvent) {
                val now = System.currentTimeMillis()
                val previous = lastSyncEvent
                // Dropping events equal to the last one avoids reopening the sync dialog or
                // restarting the spinner for repeats.
                if (previous == null || previous != eLinkRecord) {
                    // 1：同步中
                    if (eLinkRecord.syncRecordStatus == 1) {
                        // 同步中约每 150ms 发送一次；进度已完成时立即发送。
                        val isFinished = (eLinkRecord.detailTotal > 0 && eLinkRecord.detailCurrent == eLinkRecord.detailTotal)
                                || (eLinkRecord.total > 0 && eLinkRecord.current == eLinkRecord.total)
                        // Example: in-progress events at 0, 100 and 160 ms pass, drop and pass,
                        // because 100 < 150. A finished event such as current 5 of total 5 always
                        // passes. Dropped events are not stored in lastSyncEvent, so the next
                        // differing event is still compared correctly.
                        if (!isFinished && now - lastSyncEmitTimeMs < 150) {
                            return
                        }
                        lastSyncEmitTimeMs = now
                    }
                    // Status 1 spins the sync icon, 2 offers the sync dialog, and any other value
                    // stops the spinner.
                    lastSyncEvent = eLinkRecord
                    mViewModel.syncRecordData.postValue(eLinkRecord)
                    when (eLinkRecord.syncRecordStatus) {
                        1 -> {
                            startConnectAnim(true, mBinding.ivSyncStatus)
                        }

                        2 -> {
                            showDataSyncDialog()
                        }

                        else -> {
                            startConnectAnim(false, mBinding.ivSyncStatus)
                        }
                    }
                }
            }
        })
        // Observed with the fragment itself as owner, not the view lifecycle. LOGIN_FAILURE events
        // from this source are not forwarded.
        DataEventCenter.observe(this, ElinkBleStateDataEvent::class.java, object : DataObserver<ElinkBleStateDataEvent> {
            override fun onDataChanged(data: ElinkBleStateDataEvent) {
                if (data.bleState != BleState.LOGIN_FAILURE) {
                    onBleStateChanged(data.bleState, data.device.mac)
                }
            }
        })
        // Only predicted ephemeris expiry is shown; a new expiry also means the sync has finished,
        // so the spinner stops.
        DataEventCenter.observe(viewLifecycleOwner, ElinkCodeTableEphemerisExpiredTime::class.java, object : DataObserver<ElinkCodeTableEphemerisExpiredTime> {
            override fun onDataChanged(eLinkEphemerisExpiredTime: ElinkCodeTableEphemerisExpiredTime) {
                if (eLinkEphemerisExpiredTime.type == ElinkEphemerisType.PREDICT) {
                    mViewModel.ephemerisExpiredTime.postValue(eLinkEphemerisExpiredTime.expiredTime)
                    startConnectAnim(false, mBinding.ivEphemerisSync)
                }
            }
        })
        DataEventCenter.observe(viewLifecycleOwner, ElinkNewVersionDataEvent::class.java, object : DataObserver<ElinkNewVersionDataEvent> {
            override fun onDataChanged(data : ElinkNewVersionDataEvent){
                if(deviceId == data.deviceId) {
                    mViewModel.updateOtaFunction(data.hasNewVersion)
                }
            }
        })

        // Runs the reset on the main thread because it touches views. The spinner stops and
        // progress returns to null, so a manual sync can be tried again.
        DataEventCenter.observe(viewLifecycleOwner, ElinkProcessType::class.java, object : DataObserver<ElinkProcessType> {
            override fun onDataChanged(data: ElinkProcessType) {
                if (data == ElinkProcessType.SYNC_PREDICT_EPHEMERIS_ERROR) {
                    mViewModel.launchOnMain {
                        resetEphemerisSync()
                        MyToast.makeText(requireContext(), getString(R.string.module_0077_ephemeris_sync_error),1000)
                    }
                }
            }
        })

        DataEventCenter.observe(viewLifecycleOwner, ElinkCodeTableAltitudeTipRefreshEvent::class.java, object : DataObserver<ElinkCodeTableAltitudeTipRefreshEvent> {
            override fun onDataChanged(event: ElinkCodeTableAltitudeTipRefreshEvent) {
                // This event can arrive before a device is loaded, so mDevice is checked for
                // initialization before deviceId is read.
                if (this@CodeTableHomeFragment::mDevice.isInitialized && event.deviceId == deviceId) {
                    mViewModel.refreshAltitudeSetTipsFromSp(requireContext(), deviceId)
                    refreshHomeTips()
                }
            }
        })

        ElinkCodeTableParseUtils.addCodeTableBleCallback(codeTableBleCallback)

        // Any change to a tip flag rebuilds the banner, including changes made by the permission
        // checks in onResume.
        mViewModel.showAltitudeSetTips.observe(viewLifecycleOwner) { refreshHomeTips() }
        mViewModel.showNotificationPermissionTips.observe(viewLifecycleOwner) { refreshHomeTips() }
        mViewModel.showLocationPermissionTips.observe(viewLifecycleOwner) { refreshHomeTips() }
    }

    /**
     * Null progress means no sync is running; the manual sync click requires exactly that.
     */
    internal fun resetEphemerisSync() {
        startConnectAnim(false, mBinding.ivEphemerisSync)
        mViewModel.ephemerisSyncProgress.postValue(null)
    }

    /**
     * Skipped when detached. Its confirm button triggers the host's reconnect action.
     */
    private fun showOvertimeDialog() {
        if (context != null) {
            HintDataDialogFragment.newInstance()
                .setTitle(getString(R.string.module_0077_ble_connect_timeout))
                .setContent(getString(R.string.module_0077_connect_timeout_tips), true, 0)
                .setOk(
                    getString(R.string.module_0077_reconnect), 0,
                    ResourcesCompat.getDrawable(
                        resources,
                        com.normevik.modulebase.R.drawable.bg_btn_rectangle_blue,
                        null
                    )
                )
                .setCancel(
                    getString(com.normevik.modulebase.R.string.cancel_bt),
                    resources.getColor(com.normevik.modulebase.R.color.publicWarningRed)
                )
                .setOnDialogListener(object : HintDataDialogFragment.OnDialogListener {
                    override fun tvSucceedListener(v: View) {
                        mainActivity?.onConnectViewClick()
                    }
                })
                .show(requireActivity().supportFragmentManager)
        }
    }

    /**
     * Skipped when detached. Confirming calls getRecordDetail, which re-checks that records are
     * still waiting before syncing.
     */
    private fun showDataSyncDialog() {
        if (context != null) {
            HintDataDialogFragment.newInstance()
                .setTitle(null)
                .setContent(getString(R.string.module_0077_new_record_sync_tips), true, 0)
                .setOk(
                    getString(R.string.module_0077_sync), 0,
                    ResourcesCompat.getDrawable(
                        resources,
                        com.normevik.modulebase.R.drawable.bg_btn_rectangle_blue,
                        null
                    )
                )
                .setCancel(
                    getString(com.normevik.modulebase.R.string.cancel_bt),
                    resources.getColor(com.normevik.modulebase.R.color.publicWarningRed)
                )
                .setOnDialogListener(object : HintDataDialogFragment.OnDialogListener {
                    override fun tvSucceedListener(v: View) {
                        getRecordDetail()
                    }
                })
                .show(requireActivity().supportFragmentManager)
        }
    }

    /**
     * Pending action waiting for the device's ride-status reply: NAVIGATOR or EPHEMERIS_SYNC, null
     * when none.
     */
    private var functionType: DeviceFunctionType? = null

    /**
     * States for other MACs are dropped, so mDevice must already be set when this is called.
     */
    override fun onBleStateChanged(bleState: BleState, mac: String?) {
        if (!TextUtils.equals(mDevice.mac, mac)) return
        this.bleState = bleState
        setStatusView(bleState)
        mIsConnected = bleState == BleState.CONNECTED
        // Any state other than CONNECTED stops the record-sync spinner and clears ephemeris
        // progress, since neither transfer can continue.
        if (!mIsConnected) {
            startConnectAnim(false, mBinding.ivSyncStatus)
            resetEphemerisSync()
        }
        when (bleState) {
            BleState.CONNECT_TIMEOUT -> {
                if (isFirstTimeOut) {
                    showOvertimeDialog()
                    isFirstTimeOut = false
                }
            }

            BleState.DISCONNECTED, BleState.LOGIN_FAILURE, BleState.UNBIND_DEVICE -> {
                // These states also mark the shared device object as disconnected.
                ElinkCodeTableDevice.getInstance()?.setConnected(false)
            }

            else -> {

            }
        }
        // Published last, after the status row and animations reflect the new state.
        mViewModel.isConnected.value = mIsConnected
    }

    /**
     * CONNECTING shows the spinning icon; every other state hides it and shows a 3 dp rounded dot.
     * Connected, closed, timeout and all remaining states get their own dot and text color and
     * label, with remaining states offering reconnect.
     */
    private fun setStatusView(bleState: BleState) {
        with(mBinding) {
            val context = requireContext()
            when (bleState) {
                BleState.CONNECTING -> {
                    vStatusDot.visibility = View.GONE
                    ivStatusConnecting.visibility = View.VISIBLE
                    startConnectAnim(true)
                    tvStatus.setTextColor(context.getColor(R.color.module_0077_color_3c3c3c))
                    tvStatus.text = context.getString(R.string.module_0077_ble_connecting)
                }

                BleState.CONNECTED -> {
                    vStatusDot.visibility = View.VISIBLE
                    ivStatusConnecting.visibility = View.GONE
                    startConnectAnim(false)
                    val vDotBg = DrawableCreator.Builder()
                        .setCornersRadius(context.dip(3).toFloat())
                        .setSolidColor(context.getColor(R.color.module_0077_color_027eff))
                        .build()
                    vStatusDot.background = vDotBg
                    tvStatus.setTextColor(context.getColor(R.color.module_0077_color_027eff))
                    tvStatus.text = context.getString(R.string.module_0077_ble_connected)
                }

                BleState.CLOSE -> {
                    vStatusDot.visibility = View.VISIBLE
                    ivStatusConnecting.visibility = View.GONE
                    startConnectAnim(false)
                    val vDotBg = DrawableCreator.Builder()
                        .setCornersRadius(context.dip(3).toFloat())
                        .setSolidColor(context.getColor(R.color.module_0077_color_959595))
                        .build()
                    vStatusDot.background = vDotBg
                    tvStatus.setTextColor(context.getColor(R.color.module_0077_color_959595))
                    tvStatus.text = context.getString(com.callatro.businesslib.R.string.electric_scooter_ble_close)
                }

                BleState.CONNECT_TIMEOUT -> {
                    vStatusDot.visibility = View.VISIBLE
                    ivStatusConnecting.visibility = View.GONE
                    startConnectAnim(false)
                    val vDotBg = DrawableCreator.Builder()
                        .setCornersRadius(context.dip(3).toFloat())
                        .setSolidColor(context.getColor(R.color.module_0077_color_f44b48))
                        .build()
                    vStatusDot.background = vDotBg
                    tvStatus.setTextColor(context.getColor(R.color.module_0077_color_f44b48))
                    tvStatus.text = context.getString(R.string.module_0077_ble_connect_timeout)
                }

                else -> {
                    vStatusDot.visibility = View.VISIBLE
                    ivStatusConnecting.visibility = View.GONE
                    startConnectAnim(false)
                    val vDotBg = DrawableCreator.Builder()
                        .setCornersRadius(context.dip(3).toFloat())
                        .setSolidColor(context.getColor(R.color.module_0077_color_f44b48))
                        .build()
                    vStatusDot.background = vDotBg
                    tvStatus.setTextColor(context.getColor(R.color.module_0077_color_f44b48))
                    tvStatus.text = context.getString(R.string.module_0077_ble_click_reconnect)
                }

            }
        }
    }


    /**
     * Runs inside lifecycleScope, so it does nothing once the fragment's lifecycle is destroyed.
     * The view's tag is overwritten with the call time.
     */
    private fun startConnectAnim(playAnim: Boolean, view: View = mBinding.ivStatusConnecting) {
        lifecycleScope.launch {
            view.tag = System.currentTimeMillis()
            if (playAnim) {
                view.visibility = View.VISIBLE
                startRotationAnimation(view)
            } else {
                stopAnimation(view)
                view.visibility = View.GONE
            }
        }

    }

    /**
     * Holds only the most recently created animator, whichever view it rotates.
     */
    internal var rotationAnimator: ObjectAnimator? = null

    /**
     * The running animator of each rotating view.
     */
    private val viewAnimators = WeakHashMap<View, ObjectAnimator>()

    // 启动旋转动画的函数
    internal fun startRotationAnimation(view: View) {
        // 确保视图可见性
        if (view.visibility == View.VISIBLE) {
            // 使用 post 在下一次主线程消息循环中启动动画
            view.post {
                createAndStartAnimator(view)
            }
        } else {
            // 如果视图最初不可见，添加一个布局监听器等待可见
            addVisibilityChangeListener(view)
        }
    }

    // 创建并启动动画的辅助函数
    private fun createAndStartAnimator(view: View) {
        // A view that is already spinning keeps its animator, so repeated start events add none.
        if (viewAnimators[view]?.isRunning == true) return
        // One full turn every 2.5 s at constant speed, repeating until cancelled.
        val animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f).apply {
            duration = 2500
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            start()
        }
        rotationAnimator = animator
        viewAnimators[view] = animator

    }

    // 添加布局监听器的辅助函数
    private fun addVisibilityChangeListener(view: View) {
        // Fires on each layout pass until the view is first visible, then removes itself and
        // starts the rotation on the next message.
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                if (v?.visibility == View.VISIBLE) {
                    v.removeOnLayoutChangeListener(this)
                    v.post {
                        createAndStartAnimator(v)
                    }
                }
            }
        })
    }

    // 停止动画的函数
    internal fun stopAnimation(view: View) {
        // 重置视图旋转
        view.rotation = 0f
        view.clearAnimation()
        // Cancelling this view's animator is what stops the rotation; resetting rotation alone would not
        // stop it.
        viewAnimators.remove(view)?.cancel()
    }

    /**
     * Called by the host when the active device switches.
     */
    override fun onDeviceChanged(
        device: Device,
        isNewBind: Boolean,
        resetCodeTableHomeTipsBanner: Boolean
    ) {
        mDevice = device
        // With this flag set, the banner starts expanded even if the user had collapsed it for the
        // previous device.
        if (resetCodeTableHomeTipsBanner) {
            mainActivity?.isCodeTableHomeTipsBannerCollapsed = false
            isTipsCollapsedByUser = false
        }
        setLogo()
        resetEphemerisSync()
        mViewModel.initConfig(requireContext(), device)
        // The OTA new-version mark comes from the host's cached check for this device id.
        mViewModel.updateOtaFunction(mainActivity?.isCodeTableOtaHasNewVersion(deviceId) == true)
        mBinding.tvTableName.text = mDevice.deviceName
        mViewModel.queryLatestRecord(deviceId)
    }

    /**
     * Only user-initiated changes are sent to the device; changes from sync only update what the
     * screen shows.
     */
    override fun changeUnit(isImperial: Boolean, manual: Boolean) {
        if (manual) {
            codeTableDevice?.setUnitType(if (isImperial) ElinkUnitType.IMPERIAL else ElinkUnitType.METRIC)
        }
        mViewModel.unitIsImperial.value = isImperial
    }

    /**
     * Asks whether to delete records with future timestamps. On confirm, after the ViewModel
     * deletes them, their timestamps are saved in SP, deleted on the device, and a record-changed
     * broadcast is sent; this fragment's own receiver then reloads the latest record. The deviceId
     * parameter is used here, not the current device's id.
     */
    fun onRecordFutureTimeList(deviceId: Long, futureTimeList: LongArray) {
        NormalTipsDialog.newInstance()
            .setContent(getString(com.callatro.businesslib.R.string.tips_future_record), true)
            .setOk(getString(com.solretro.deviceshare.R.string.share_device_delete), 0)
            .setCancel(getString(R.string.module_0077_do_not_delete), 0)
            .setOnDialogListener(object : NormalTipsDialog.OnDialogListener {
                override fun onOkClick() {
                    showLoading()
                    mViewModel.deleteData(deviceId, futureTimeList) {
                        spCodeTable.addDeleteRecordTimestamp(deviceId, futureTimeList.toList())
                        codeTableDevice?.deleteRecordByTimestamp(futureTimeList.toList())
                        LocalBroadcastManager.getInstance(requireContext())
                            .sendBroadcast(Intent(BroadcastConfig.BROAD_RECYCLING_RECORD_CHANGED))
                        hideLoading()
                    }
                }

                override fun onCancelClick() {

                }
            })
            .show(childFragmentManager)
    }

    companion object {
        /**
         * What the UI handler uses to tell charging-animation ticks apart from other messages.
         */
        private const val MSG_DEVICE_CHARGING = 1
        private const val MSG_DEVICE_CHANGING_DELAY = 500L
        fun newInstance() = CodeTableHomeFragment()
    }

    /**
     * Toolbar 菜单创建后，刷新提示横幅与「提示」入口显隐。
     */
    fun syncActionTipsMenuAfterToolbarInflated() {
        // The host calls this once its toolbar menu exists, so showTipsMenu lands on a real menu
        // item.
        refreshHomeTips()
    }

    /**
     * 展开提示横幅。
     */
    fun showAltitudeTips() {
        // Same effect as tapping the toolbar "tips" entry.
        onTipsMenuClick()
    }

    /** 当前展示的提示是否为海拔校准提示。 */
    fun isAltitudeTipsShow(): Boolean {
        // True only when the altitude flag is set and the banner's current page is the altitude
        // tip; other pending tips give false.
        if (mViewModel.showAltitudeSetTips.value != true) {
            return false
        }
        return mBinding.vHomeTipsBanner.currentTipType() == HomeTipType.ALTITUDE
    }

    /**
     * 点击「提示」：展开提示横幅。
     */
    fun onTipsMenuClick() {
        // Clears the collapse in both places before rebuilding, because refreshHomeTips reads it
        // back from the activity.
        mainActivity?.isCodeTableHomeTipsBannerCollapsed = false
        isTipsCollapsedByUser = false
        refreshHomeTips()
    }

    /**
     * 动作栏「提示」入口：存在可显示提示且用户已收起横幅时展示。
     */
    private fun updateTipsMenuVisibility() {
        // The toolbar "tips" entry is the way back to a collapsed banner, so it shows only while
        // tips exist and the banner is collapsed.
        mainActivity?.showTipsMenu(homeTipTypes.isNotEmpty() && isTipsCollapsedByUser)
    }

    /**
     * A tip may show only in a newer app build than the one where it was closed. Example: closed
     * at version 120, hidden while running 120, shown again at 121.
     */
    private fun canShowTipByCloseVersion(type: HomeTipType): Boolean {
        val closedVersion = SP.getInstance().getHomeTipCloseVersion(type.name)
        return currentVersionCode() > closedVersion
    }

    /**
     * Read on each call from the installed package.
     */
    private fun currentVersionCode(): Int {
        return AppUtils.getVersionCode(requireContext())
    }

    private fun checkNotificationPermissionTips() {
        // The notification tip needs the permission missing, the user not having chosen to ignore
        // it, and the tip not closed in this version.
        val shouldShowTip = !CheckNotificationPermissionUtils.checkPermissionIsOk(requireContext()) &&
            !SP.getInstance().isIgnoreNotificationPermission &&
            canShowTipByCloseVersion(HomeTipType.NOTIFICATION)
        mViewModel.showNotificationPermissionTips.value = shouldShowTip
    }

    private fun checkLocationPermissionTips() {
        // The location tip needs the permission missing and the tip not closed in this version.
        mViewModel.showLocationPermissionTips.value =
            !CheckLocationPermissionUtils.checkPermissionIsOk(requireContext()) &&
                canShowTipByCloseVersion(HomeTipType.LOCATION)
    }

    /**
     * Permissions may have changed in system settings while away, so both checks run again and the
     * banner is rebuilt on each resume.
     */
    override fun onResume() {
        super.onResume()
        checkNotificationPermissionTips()
        checkLocationPermissionTips()
        refreshHomeTips()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup waits until onDestroy, so broadcasts and BLE callbacks keep arriving while the
        // fragment exists without a view.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
        ElinkCodeTableParseUtils.removeCodeTableBleCallback(codeTableBleCallback)
    }
}
