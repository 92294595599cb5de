/*
 * Runs a firmware-upgrade screen. It takes a JumpBean from the view model or the launch intent,
 * asks OtaNetViewModel to check versions, and renders integer statuses 0–12 in refreshUI. BLE
 * statuses are copied into netViewModel.statusData, so one observer drives every UI change.
 * Starting an upgrade is a handshake over local broadcasts on a shared action: doUpdate checks
 * connection, battery and network, may request a special-version step, then asks whether the
 * device can update. A positive reply starts the download, and status 3 hands the file path to
 * OtaBleViewModel. Every step goes to an in-memory log behind a hidden debug panel.
 */
package com.solretro.ota.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solretro.moduleota.R
import com.solretro.moduleota.databinding.ActivityOtaFirmwareUpgradeBinding
import com.solretro.ota.bean.JumpBean
import com.solretro.ota.ui.dialog.FirmwareUpdateDialog
import com.solretro.ota.ui.dialog.OtaFailDialogFragment
import com.solretro.ota.ui.dialog.OtaSuccessDialogFragment
import com.solretro.ota.ui.dialog.OtaTipsDialogFragment
import com.solretro.ota.ui.viewmodel.OtaBleViewModel
import com.solretro.ota.ui.viewmodel.OtaNetViewModel
import com.solretro.ota.util.OtaLanguageUtils
import com.normevik.modulebase.utils.ScreenUtil
import com.solretro.ota.util.isNetWorkAvailable
import com.solretro.view.BackNavigation
import com.solretro.view.NormalTipsDialog
import com.solretro.view.SystemBarInsets
import com.normevik.bluetoothlib.utils.BleLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min

/**
 * The bean is kept in netViewModel.sessionBean, so a recreated activity keeps its state without
 * re-reading the intent. Restored pages pass isAfterPausedRestore so that dialogs, broadcasts and
 * auto-start are not repeated.
 */
class FirmwareUpgradeActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "FirmwareUpgradeActivity"
    }

    private lateinit var binding: ActivityOtaFirmwareUpgradeBinding
    /**
     * Both view models are obtained in initData through ViewModelProvider, so they outlive
     * configuration changes; nothing may touch them before initData has run.
     */
    private lateinit var netViewModel: OtaNetViewModel
    private lateinit var otaBleViewModel: OtaBleViewModel

    /**
     * Zero means no theme color was supplied, so the progress end color and button tint keep their
     * layout defaults.
     */
    private var themeColor = 0 //主题色
    private var jumpBean: JumpBean? = null //升级信息
    /**
     * Created on the first status 0 and reused on later checks; onDestroy cancels it and strips
     * its listeners.
     */
    private var progressAnimator: ObjectAnimator? = null
    /**
     * Counts logo taps with no time window, so five taps spread over any span still trigger the
     * info dialog.
     */
    private var clickVersionCount = 0 //多次点击图标展示CID，VID，PID等信息
    private var titleClickCount = 0 //标题点击次数（用于展示调试面板）
    /**
     * Timestamp of the previous title tap; a tap within 500 ms of it extends the chain, otherwise
     * the chain restarts at one.
     */
    private var titleLastClickTime = 0L
    /**
     * Grows for the whole life of the activity; the adapter reads this same list, so every add
     * must be followed by a notify call.
     */
    private val logItems = mutableListOf<String>()
    private val logAdapter by lazy { OtaLogAdapter(logItems) }

    /**
     * The context is wrapped with the chosen locale before any resources are resolved, so every
     * getString on this screen uses that language; a null locale keeps the system one.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = OtaLanguageUtils.locale
        super.attachBaseContext(
            if (locale != null) OtaLanguageUtils.wrap(newBase, locale) else newBase
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so the status bar settings are applied
        // before any content is attached.
        initWindow()
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ActivityOtaFirmwareUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Android 15+ 处理系统栏安全区
        if (Build.VERSION.SDK_INT >= 35) SystemBarInsets.applyToPage(binding.root, false)
        // System back is ignored while checkIsInOTA is true, matching the back icon, so the page
        // cannot be left mid-upgrade.
        BackNavigation.setAction(this) {
            if (!checkIsInOTA()) finish()
        }
        initView()
        adaptProgressToWindow()
        initData()
    }

    /**
     * 进度环适配窗口：环尺寸跟随窗口自适应。
     * 基准尺寸：环 300dp、logo 170dp，比例保持不变。
     */
    private fun adaptProgressToWindow() {
        // Runs on every layout pass. Layout params are reassigned only when the size changes,
        // because each assignment requests another layout and would otherwise loop. Example at
        // density 3 with a 1080x2400 px root and no padding: usableH = 2400 - 720 = 1680, usableW
        // = 1080 - 96 = 984, ringSize = min(900, min(984, 1680)) = 900, and the logo becomes 900 *
        // 170 / 300 = 510.
        binding.root.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            val density = resources.displayMetrics.density
            // 环区可用高度 = 根布局高 - padding - 预留 240dp，至少 64dp
            val usableH = (v.height - v.paddingTop - v.paddingBottom) - (240 * density).toInt()
            val usableW = (v.width - v.paddingLeft - v.paddingRight) - (32 * density).toInt()
            val ringSize = min(
                (300 * density).toInt(),
                min(usableW, usableH.coerceAtLeast((64 * density).toInt()))
            )
            // usableH is floored at 64dp but usableW is not, so a very narrow window can give a
            // non-positive size; the current size is then kept.
            if (ringSize <= 0) return@addOnLayoutChangeListener
            val lp = binding.viewProgress.layoutParams
            // Width and height are always set together, so checking height alone detects a change.
            if (lp.height != ringSize) {
                lp.width = ringSize
                lp.height = ringSize
                binding.viewProgress.layoutParams = lp
                val logoSize = (ringSize * 170f / 300f).toInt()
                binding.imgOtaLogo.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = logoSize
                    height = logoSize
                }
            }
        }
    }

    private fun initWindow() {
        ScreenUtil.hideStateBar(window)
        ScreenUtil.setBlackStateBar(window, true)
    }

    private fun initView() {
        ScreenUtil.setMarginTop(binding.imgBack)
        binding.imgBack.setColorFilter(ContextCompat.getColor(this, R.color.otaBlackTextColor))
        binding.imgBack.setOnClickListener {
            // Same guard as system back: while an upgrade is running the tap does nothing.
            if (checkIsInOTA()) return@setOnClickListener
            finish()
        }

        binding.tvTitle.text = getString(R.string.ota_firmware_upgrade)
        binding.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.otaBlackTextColor))
        binding.tvTitle.setOnClickListener { checkShowLogPanel() }

        binding.imgOtaLogo.setOnClickListener { checkShowCid() }

        binding.rvOtaLog.layoutManager = LinearLayoutManager(this)
        // Disabling item animations keeps rapid log inserts from animating each row.
        binding.rvOtaLog.itemAnimator = null
        binding.rvOtaLog.adapter = logAdapter
        ScreenUtil.setMarginTop(binding.tvLogClose)
        binding.tvLogClose.setOnClickListener {
            binding.layoutLogPanel.visibility = View.GONE
            appendLog("hide debug log panel")
        }
    }

    private fun initData() {
        netViewModel = ViewModelProvider(this)[OtaNetViewModel::class.java]
        otaBleViewModel = ViewModelProvider(this)[OtaBleViewModel::class.java]
        // The saved session bean wins over the intent, so flags changed during the session
        // (connected, otaFilePath) survive recreation. API 33 and above use the typed
        // getParcelableExtra.
        jumpBean = netViewModel.sessionBean ?: if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("JUMP_BEAN", JumpBean::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra<JumpBean>("JUMP_BEAN")
        }
        netViewModel.sessionBean = jumpBean
        // Dialogs restored by the fragment manager lost their listeners with the old activity, so
        // they are re-attached here before any new status arrives.
        bindRestoredDialogs()
        registerBroadcast()

        // Only statuses 1, 12 and 4 act. Status 0 is a deliberate no-op, and in every other state
        // the button is disabled or the tap is ignored.
        binding.btnUpdate.setOnClickListener {
            val status = netViewModel.statusData.value
            val statusName = status?.let { "${otaStatusName(it)}($it)" } ?: "null"
            appendLog("btnUpdate click netStatus=$statusName")
            when (status) {
                0 -> { /* 检测新版本中 */
                }

                // PREPARE_UPGRADE, FORCE_UPDATE
                1, 12 -> {
                    doUpdate()
                }

                // IS_LATEST_VERSION
                4 -> {
                    jumpBean?.let { checkVersion(it) }
                }
            }
        }

        netViewModel.oldVersionData.observe(this) {
            binding.tvCurrentVersionCode.text = it
        }
        netViewModel.newVersionData.observe(this) {
            binding.tvNewVersionCode.text = it
        }
        netViewModel.newVersionContent.observe(this) {
            // Version notes arrive with literal backslash-n sequences, which are turned into real
            // line breaks.
            binding.tvNewVersionContent.text = it.replace("\\n", "\n")
        }
        netViewModel.logData.observe(this) {
            appendLog(it)
        }
        netViewModel.statusData.observe(this) {
            appendLog("NET ${otaStatusName(it)}($it)")
            refreshUI(it)
        }

        // The first BLE progress value hides the logo so that the ring's percentage is shown in
        // its place.
        otaBleViewModel.progressData.observe(this) {
            binding.viewProgress.setProgress(it)
            binding.imgOtaLogo.visibility = View.GONE
        }
        otaBleViewModel.failureData.observe(this) {
            showUpgradeFailDialog(
                getString(R.string.ota_error_type, it.errorType) + "\nErrorCode: ${it.errorCode}" + "\n" + getString(R.string.ota_error_msg, it.errorMsg)
            )
        }
        otaBleViewModel.logData.observe(this) {
            appendLog(it)
        }
        otaBleViewModel.statusData.observe(this) {
            appendLog("BLE ${otaStatusName(it)}($it)")
            // Feeding BLE statuses into the net LiveData makes the net observer the only caller of
            // refreshUI for both sources.
            netViewModel.statusData.value = it
        }

        jumpBean?.let { jumpBean ->
            binding.tvCurrentVersionCode.text = jumpBean.curVersion
            Glide.with(this).load(jumpBean.iconUrl)
                .placeholder(jumpBean.iconResId)
                .into(binding.imgOtaLogo)
            themeColor = jumpBean.themeColor
            // Both enabled and disabled states are listed so the button still greys out with
            // otaUnableColor when it is disabled.
            if (jumpBean.themeColor != 0) {
                binding.viewProgress.setProgressEndColor(themeColor)
                binding.btnUpdate.backgroundTintList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled),  // 可用状态
                        intArrayOf(-android.R.attr.state_enabled)   // 不可用状态
                    ), intArrayOf(themeColor, ContextCompat.getColor(this, R.color.otaUnableColor))
                )
            }
            logJumpBeanSummary(jumpBean)
            // 开始检测版本
            if (netViewModel.statusData.value == null) {
                checkVersion(jumpBean)
                return
            }
            // 页面重建后恢复状态
            binding.tvCurrentVersionCode.text = netViewModel.oldVersionData.value ?: jumpBean.curVersion
            binding.tvNewVersionCode.text = netViewModel.newVersionData.value
            binding.tvNewVersionContent.text = netViewModel.newVersionContent.value?.replace("\\n", "\n")
            // The status is non-null here because of the branch above. isAfterPausedRestore
            // suppresses dialogs, broadcasts and auto-start, leaving only view state to redraw.
            refreshUI(requireNotNull(netViewModel.statusData.value), isAfterPausedRestore = true)
            otaBleViewModel.progressData.value?.let { binding.viewProgress.setProgress(it) }
            return
        }
        // Without a bean there is nothing to upgrade, so the page closes.
        finish()
    }

    private fun bindRestoredDialogs() {
        // The failure dialog is found by its class-name tag. On confirm it retries the version
        // check when the current status is TIME_OUT (8), otherwise it closes the page.
        val failDialog = supportFragmentManager.findFragmentByTag(OtaFailDialogFragment::class.java.name) as? OtaFailDialogFragment
        failDialog?.setDialogListener(object : OtaFailDialogFragment.OnDialogListener {
            override fun onConfirmClick() {
                // TIME_OUT
                if (netViewModel.statusData.value == 8) {
                    jumpBean?.let { checkVersion(it) }
                } else {
                    finish()
                }
            }

            override fun onCancelClick() {
                finish()
            }
        })
        // The tag string must match the one used in showForceUpdateDialog, or a restored
        // force-update dialog would do nothing when confirmed.
        val updateDialog = supportFragmentManager.findFragmentByTag("FirmwareUpdateDialog") as? FirmwareUpdateDialog
        updateDialog?.setOnOkListener { doUpdate() }
    }

    /**
     * Checks run in a fixed order: connection, battery, network, then the optional special-version
     * step, then the can-update query. Failures call refreshUI directly without changing
     * statusData, so the button stays in its previous state and the user can retry.
     */
    private fun doUpdate(isCheckSpecialUpdate: Boolean = true) {
        jumpBean?.let {
            if (!it.connected) {
                appendLog("doUpdate blocked, device disconnected")
                refreshUI(11) // UNCONNECTED
                return
            }
            val battery = it.battery
            val batteryLimit = it.batteryLimit
            // Battery is checked only when both values exist. For example, battery 15 with limit
            // 20 blocks the upgrade with status 10, while battery 20 with limit 20 passes.
            if (battery != null && batteryLimit != null && battery < batteryLimit) {
                appendLog("doUpdate blocked, battery lower than limit")
                refreshUI(10) // BATTERY_LOWER
                return
            }
            if (isNetWorkAvailable(this)) {
                // After the host reports the special step done, doUpdate is re-entered with false
                // so the check is not repeated in a loop.
                if (isCheckSpecialUpdate && netViewModel.checkSpecialVersion(it)) {
                    BleLog.d(TAG, "特殊版本升级--等待处理")
                    appendLog("special version check pass, wait special broadcast")
                    sendSpecialVersionBroadcast()
                    return
                }
                appendLog("query whether can update")
                sendQueryWhetherCanUpdateBroadcast()
            } else {
                appendLog("doUpdate blocked, network unavailable")
                refreshUI(9) // NET_ERROR
            }
        }
    }

    private fun showCannotUpdateDialog(content: String) {
        appendLog("showCannotUpdateDialog: $content")
        // A single acknowledge button is shown with no cancel; both callbacks are no-ops, so
        // closing it leaves the page unchanged.
        NormalTipsDialog.newInstance().setContent(content, true)
            .setOk(getString(R.string.ota_got_it), 0).setCancel(null, 0)
            .setOnDialogListener(object : NormalTipsDialog.OnDialogListener {
                override fun onOkClick() {}
                override fun onCancelClick() {}
            }).show(supportFragmentManager, "CannotUpdateDialog")
    }

    private fun registerBroadcast() {
        val filter = IntentFilter()
        filter.addAction("com.solretro.android.ota")
        filter.addAction("zalvotia.net.modulescooter.connect_status")
        // The receiver is unregistered in onDestroy. It only receives broadcasts sent through
        // LocalBroadcastManager inside this app.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter)
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The activity's own broadcasts on the OTA action also land here. The values it sends
            // (special type 0, can-update 2, or no extra) match no acting branch, so only host
            // replies with type 1, or can-update 0 or 1, have any effect.
            when (intent.action) {
                "com.solretro.android.ota" -> {
                    if (intent.hasExtra("OTA_SPECIAL_VERSION_TYPE")) {
                        val specialVersionType = intent.getIntExtra("OTA_SPECIAL_VERSION_TYPE", -1)
                        appendLog("broadcast OTA_ACTION specialVersionType=$specialVersionType")
                        if (specialVersionType == 1) {
                            BleLog.d(TAG, "特殊版本升级--处理完成")
                            appendLog("receive special version done")
                            doUpdate(isCheckSpecialUpdate = false)
                        }
                        // Any intent carrying the special-version extra ends here, even when its
                        // type is not 1, so it is never read as a can-update reply.
                        return
                    }
                    if (intent.hasExtra("OTA_WHETHER_CAN_UPDATE")) {
                        val canUpdate = intent.getIntExtra("OTA_WHETHER_CAN_UPDATE", 1)
                        BleLog.d(TAG, "当前状态是否能升级: $canUpdate")
                        appendLog("broadcast whetherCanUpdate=$canUpdate")
                        when (canUpdate) {
                            // A refusal shows the bean's own explanation; when that text is null,
                            // nothing is shown.
                            0 -> {
                                jumpBean?.cannotUpdateContent?.let { showCannotUpdateDialog(it) }
                            }

                            1 -> {
                                jumpBean?.let {
                                    // Progress is reset to 0 before the download starts so the
                                    // ring does not display a value left from an earlier attempt.
                                    otaBleViewModel.progressData.value = 0
                                    netViewModel.startDownOTAFile(it)
                                }
                            }
                        }
                    }
                }
                // 设备连接/断开
                "zalvotia.net.modulescooter.connect_status" -> {
                    val connect = intent.getBooleanExtra("zalvotia.net.modulescooter.connect_status", false)
                    // Updates the shared bean in place; doUpdate reads this flag, and the same
                    // object is held in sessionBean.
                    jumpBean?.connected = connect
                    appendLog("broadcast connect_status connected=$connect mac=${jumpBean?.macAddress ?: "-"}")
                }
            }
        }
    }

    /**
     * 检测版本
     */
    private fun checkVersion(jumpBean: JumpBean) {
        if (isNetWorkAvailable(this)) {
            appendLog("checkVersion: network ok")
            netViewModel.checkVersion(jumpBean)
        } else {
            appendLog("checkVersion: network unavailable")
            refreshUI(9) // NET_ERROR
            // After the network error dialog, the status is set to IS_LATEST_VERSION so the button
            // becomes "check update" and can retry. This goes through the observer, which sends
            // the status-4 broadcast.
            netViewModel.statusData.value = 4 // IS_LATEST_VERSION
        }
    }

    /**
     * 刷新UI
     */
    private fun refreshUI(status: Int, isAfterPausedRestore: Boolean = false) {
        // Status 6 has no branch; BLE failures reach the user through failureData instead. Unknown
        // values change nothing.
        when (status) {
            // CHECKING_NEW_VERSION
            0 -> {
                binding.btnUpdate.isEnabled = false
                binding.btnUpdate.text = getString(R.string.ota_checking_upgrade)
                binding.layoutNewVersion.visibility = View.GONE
                binding.viewBottom.visibility = View.GONE
                binding.imgOtaLogo.visibility = View.VISIBLE
                binding.viewProgress.setShowText(false)
                binding.tvUpgradeTips.text = ""
                if (progressAnimator == null) {
                    // Runs a 5-second sweep from 0 to 100 through the view's setProgress setter,
                    // found by reflection, so renaming that setter breaks the animation. On end
                    // the ring is reset to 0.
                    progressAnimator = ObjectAnimator.ofInt(
                        binding.viewProgress, "progress", 0, 100
                    )
                    progressAnimator!!.duration = 5000
                }
                progressAnimator!!.start()
                progressAnimator!!.removeAllListeners()
                progressAnimator!!.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        binding.viewProgress.setProgress(0)
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}

                })
            }

            // PREPARE_UPGRADE, FORCE_UPDATE
            1, 12 -> {
                binding.btnUpdate.isEnabled = true
                binding.btnUpdate.text = getString(R.string.ota_prepare_upgrade)
                binding.layoutNewVersion.visibility = View.VISIBLE
                binding.tvUpgradeTips.text = getString(R.string.ota_found_new_version)
                binding.tvUpgradeTips.setTextColor(ContextCompat.getColor(this, R.color.otaRed))
                binding.viewBottom.visibility = View.GONE
                binding.imgOtaLogo.visibility = View.VISIBLE
                binding.viewProgress.setShowText(false)
                // Tells listeners that a new version exists. This is sent before the auto-start
                // and force-update branches, so it goes out in every fresh case.
                if (!isAfterPausedRestore) sendBroadcast(status, true)
                // Auto-start skips the force-update dialog entirely, because the method returns
                // first.
                if (!isAfterPausedRestore && jumpBean?.autoStartUpdate == true) {
                    doUpdate()
                    return
                }
                if (!isAfterPausedRestore && status == 12) {
                    showForceUpdateDialog()
                }
            }

            // UPGRADING
            2 -> {
                binding.btnUpdate.isEnabled = false
                binding.btnUpdate.text = getString(R.string.ota_upgrading)
                binding.layoutNewVersion.visibility = View.GONE
                binding.tvUpgradeTips.text = getString(R.string.ota_upgrading_tips)
                binding.tvUpgradeTips.setTextColor(ContextCompat.getColor(this, R.color.otaRed))
                binding.viewBottom.visibility = View.VISIBLE
                binding.imgOtaLogo.visibility = View.GONE
                binding.viewProgress.setShowText(true)
            }

            // UPGRADING_OTA_START
            3 -> {
                // On a restore, status 3 is drawn as UPGRADING instead of calling startOta again,
                // which would restart the transfer.
                if (isAfterPausedRestore) {
                    refreshUI(2, isAfterPausedRestore = true)
                    return
                }
                val otaFilePath = netViewModel.otaFilePathData.value
                appendLog("refreshUI UPGRADING_OTA_START filePath=${otaFilePath ?: "null"}")
                // With no downloaded file, the status stays at 3 and BLE OTA is not started; only
                // a log line records it.
                if (otaFilePath.isNullOrEmpty()) {
                    appendLog("warning: ota file path empty, cannot start BLE OTA")
                    return
                }
                jumpBean?.let {
                    // The path is written into the bean before startOta, which receives the bean
                    // rather than the path.
                    it.otaFilePath = otaFilePath
                    otaBleViewModel.startOta(it)
                }
            }

            // IS_LATEST_VERSION
            4 -> {
                binding.btnUpdate.isEnabled = true
                binding.btnUpdate.text = getString(R.string.ota_check_update)
                binding.layoutNewVersion.visibility = View.GONE
                binding.tvUpgradeTips.text = getString(R.string.ota_is_latest_version)
                binding.tvUpgradeTips.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.otaGrayTextColor
                    )
                )
                binding.viewBottom.visibility = View.GONE
                binding.imgOtaLogo.visibility = View.VISIBLE
                binding.viewProgress.setShowText(false)
                if (!isAfterPausedRestore) sendBroadcast(status, false)
            }

            // UPGRADE_SUCCESS
            5 -> {
                if (!isAfterPausedRestore) showUpgradeSuccessDialog()
                // The delayed finish is scheduled even on restore, so a recreated page still
                // closes and returns RESULT_OK three seconds later.
                handler.sendEmptyMessageDelayed(MSG_FINISH, 3000)
                if (!isAfterPausedRestore) sendBroadcast(status, false)
            }

            // DOWN_FILE_FAIL
            7 -> {
                if (!isAfterPausedRestore) showUpgradeFailDialog(getString(R.string.ota_download_file_fail))
            }

            // TIME_OUT
            8 -> {
                if (!isAfterPausedRestore) showUpgradeTimeOutDialog(getString(R.string.ota_time_out_tips))
            }

            // NET_ERROR
            9 -> {
                if (!isAfterPausedRestore) showOtherFailDialog(getString(R.string.ota_net_error_tips))
            }

            // BATTERY_LOWER
            10 -> {
                // The default of 20 only fills the tip text; doUpdate blocks on battery only when
                // a limit is set.
                val batteryLimit = jumpBean?.batteryLimit ?: 20
                val lowTips = getString(R.string.ota_low_batter_tips, batteryLimit.toString() + "%")
                if (!isAfterPausedRestore) showOtherFailDialog(lowTips)
            }

            // UNCONNECTED
            11 -> {
                // A custom disconnected message from the bean takes priority over the built-in
                // string.
                val unconnectTips = jumpBean?.unconnectedContent ?: getString(R.string.ota_unconnected_tips)
                if (!isAfterPausedRestore) showOtherFailDialog(unconnectTips)
            }
        }
    }


    /**
     * 展示升级成功弹框
     */
    private fun showUpgradeSuccessDialog() {
        OtaSuccessDialogFragment.newInstance().setThemeColor(themeColor).show(supportFragmentManager)
    }

    /**
     * 展示升级失败弹框
     */
    private fun showUpgradeFailDialog(errorMsg: String) {
        appendLog("show fail dialog: $errorMsg")
        // Confirming closes the page; cancel falls back to the listener's default behaviour.
        OtaFailDialogFragment.newInstance()
            .setThemeColor(themeColor)
            .setFailReason(errorMsg)
            .setCancelParams(null, 0, false)
            .setDialogListener(object : OtaFailDialogFragment.OnDialogListener {
                override fun onConfirmClick() {
                    finish()
                }

                override fun onCancelClick() {
                    super.onCancelClick()
                }

            }).show(supportFragmentManager)
    }

    /**
     * 展示升级超时弹框
     */
    private fun showUpgradeTimeOutDialog(errorMsg: String) {
        appendLog("show timeout dialog: $errorMsg")
        // Retry starts a fresh version check instead of resuming the upgrade; cancel closes the
        // page.
        OtaFailDialogFragment.newInstance()
            .setThemeColor(themeColor)
            .setFailReason(errorMsg)
            .setConfirmParams(getString(R.string.ota_retry), 0)
            .setCancelParams(null, 0, true)
            .setDialogListener(object : OtaFailDialogFragment.OnDialogListener {
                override fun onConfirmClick() {
                    jumpBean?.let { checkVersion(it) }
                }

                override fun onCancelClick() {
                    finish()
                }
            }).show(supportFragmentManager)
    }

    //其他失败展示弹框
    private fun showOtherFailDialog(errorTips: String) {
        appendLog("show tips dialog: $errorTips")
        val failDialog = OtaTipsDialogFragment.newInstance()
            .setTitle(getString(R.string.ota_tips), 0)
            .setThemeColor(themeColor)
            .setContent(errorTips)
            .setDialogListener(object : OtaTipsDialogFragment.OnDialogListener {})
        failDialog.show(supportFragmentManager)
    }

    /**
     * 展示强制升级弹框
     */
    private fun showForceUpdateDialog() {
        // The tag is what bindRestoredDialogs looks up to re-attach the OK listener after
        // recreation.
        FirmwareUpdateDialog.newInstance().apply {
            setOnOkListener { doUpdate() }
        }.show(supportFragmentManager, "FirmwareUpdateDialog")
    }

    /**
     * 点击图标5次显示CID,VID,PID等信息
     */
    private fun checkShowCid() {
        clickVersionCount++
        if (clickVersionCount == 5) {
            clickVersionCount = 0
            jumpBean?.let { bean ->
                val cid = bean.cid
                val vid = bean.vid
                val pid = bean.pid
                // IDs are shown both as padded uppercase hex and as decimal, for example 0x0A(10).
                val cidHex = getHexString(cid)
                val vidHex = getHexString(vid)
                val pidHex = getHexString(pid)
                val mVersion = bean.moduleVersion
                val sn = bean.sn
                val content = """
                    CID：0x$cidHex($cid)
                    VID：0x${vidHex}($vid)
                    PID：0x${pidHex}($pid)
                    M：$mVersion
                    SN：${sn ?: "--"}
                    """.trimIndent()
                OtaTipsDialogFragment.newInstance().setThemeColor(themeColor)
                    .setTitle(null, ContextCompat.getColor(this, R.color.otaGrayTextColor))
                    .setContent(content).show(supportFragmentManager)
            }
        }
    }

    private fun checkShowLogPanel() {
        val now = System.currentTimeMillis()
        // Example: taps at 0, 300, 700, 1100 and 1400 ms give counts 1 to 5 and open the panel; a
        // 600 ms gap anywhere resets the count to 1.
        titleClickCount = if (now - titleLastClickTime <= 500L) titleClickCount + 1 else 1
        titleLastClickTime = now
        if (titleClickCount >= 5) {
            titleClickCount = 0
            binding.layoutLogPanel.visibility = View.VISIBLE
            appendLog("show debug log panel")
        }
    }

    /**
     * Each line is timestamped to the millisecond, appended, announced to the adapter, scrolled
     * into view and mirrored to BleLog. Because it touches the adapter and the RecyclerView, it
     * must run on the main thread, as LiveData observers and local broadcasts do.
     */
    private fun appendLog(content: String) {
        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(Date())
        val line = "[$time] $content"
        logItems.add(line)
        logAdapter.notifyItemInserted(logItems.size - 1)
        binding.rvOtaLog.scrollToPosition(logItems.size - 1)
        BleLog.d(TAG, line)
    }

    private fun logJumpBeanSummary(jumpBean: JumpBean) {
        appendLog(
            "jumpBean mac=${jumpBean.macAddress} connected=${jumpBean.connected} " +
                "cid/vid/pid=${jumpBean.cid}/${jumpBean.vid}/${jumpBean.pid} " +
                "curVer=${jumpBean.curVersion} otaType=${jumpBean.otaType} otaNetType=${jumpBean.otaNetType} " +
                "battery=${jumpBean.battery}/${jumpBean.batteryLimit} " +
                "specialVer=${jumpBean.specialVersion ?: "-"} autoStart=${jumpBean.autoStartUpdate} sn=${jumpBean.sn ?: "-"}"
        )
    }

    /**
     * Used only for log text. refreshUI and the click handler switch on the raw numbers, so this
     * table must stay in step with them.
     */
    private fun otaStatusName(status: Int): String = when (status) {
        0 -> "CHECKING_NEW_VERSION"
        1 -> "PREPARE_UPGRADE"
        2 -> "UPGRADING"
        3 -> "UPGRADING_OTA_START"
        4 -> "IS_LATEST_VERSION"
        5 -> "UPGRADE_SUCCESS"
        6 -> "UPGRADE_FAIL"
        7 -> "DOWN_FILE_FAIL"
        8 -> "TIME_OUT"
        9 -> "NET_ERROR"
        10 -> "BATTERY_LOWER"
        11 -> "UNCONNECTED"
        12 -> "FORCE_UPDATE"
        else -> "UNKNOWN"
    }
    /**
     * 获取16进制字符串
     * @param num 数字
     * @return 16进制字符串
     */
    private fun getHexString(num: Int): String {
        // Odd-length results get a leading zero to make whole bytes: 10 gives "0A", 0x1A3 gives
        // "01A3", 0x1234 stays "1234". A negative input gives eight digits and is left unpadded.
        val hex = Integer.toHexString(num).uppercase(Locale.getDefault())
        return if (hex.length == 1 || hex.length == 3) "0$hex" else hex
    }

    /**
     * 检查当前是否在升级中
     */
    private fun checkIsInOTA(): Boolean {
        // The button is disabled only in statuses 0 and 2 (and in 3 restored as 2). Checking is
        // excluded, so leaving is blocked only while upgrading.
        return !binding.btnUpdate.isEnabled && netViewModel.statusData.value != 0
    }

    /**
     * 发送广播
     * @param resultState 状态
     * @param newVersion 是否是新版本
     */
    private fun sendBroadcast(resultState: Int, newVersion: Boolean = false) {
        val intent = Intent("com.solretro.android.ota")
        // The NEW_VERSION flag is added only for statuses 1 and 12; every other status sends a
        // bare intent on the same action.
        if (1 == resultState || 12 == resultState) {
            intent.putExtra("NEW_VERSION", newVersion)
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * 发送特殊版本发送广播
     */
    private fun sendSpecialVersionBroadcast() {
        val intent = Intent("com.solretro.android.ota")
        intent.putExtra(
            "OTA_SPECIAL_VERSION_TYPE", 0
        )
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * 发送查询是否能升级广播
     */
    private fun sendQueryWhetherCanUpdateBroadcast() {
        val intent = Intent("com.solretro.android.ota")
        intent.putExtra(
            "OTA_WHETHER_CAN_UPDATE", 2
        )
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Reads the activity's list directly with no copy, so the activity's notify calls keep it in
     * sync.
     */
    private class OtaLogAdapter(private val items: List<String>) :
        RecyclerView.Adapter<OtaLogAdapter.LogVH>() {

        class LogVH(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogVH {
            val tv = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setTextColor(ContextCompat.getColor(context, R.color.otaWhite))
                textSize = 12f
                setLineSpacing(4f, 1f)
                // Padding values are raw pixels, not dp.
                setPadding(4, 6, 4, 6)
            }
            return LogVH(tv)
        }

        override fun onBindViewHolder(holder: LogVH, position: Int) {
            holder.textView.text = items[position]
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * Used only to delay finish after a successful upgrade; onDestroy drops pending messages so
     * finish never fires on a destroyed page.
     */
    private val MSG_FINISH = 1001
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_FINISH -> {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        // Pending finishes, the check animation and the receiver are all released before
        // super.onDestroy, so no callback reaches the binding after teardown.
        handler.removeCallbacksAndMessages(null)
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }
}
