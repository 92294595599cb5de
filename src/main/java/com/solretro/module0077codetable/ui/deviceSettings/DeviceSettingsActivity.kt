/*
 * Shows and edits the settings of one Bluetooth code table device and keeps them in step with that
 * device. Taps and switches either open a sub-screen, open a chooser dialog, or write the new
 * value to the view model, to the SPCodeTable preferences and, through the shared
 * ElinkCodeTableDevice instance, to the device. Replies come back through codeTableBleCallback,
 * which is registered in initData and removed in onDestroy, and they overwrite the view model
 * state. Connection state starts from the launch intent and then follows local broadcasts, and
 * most device actions are refused with a toast while it is false. Deleting asks a connected device
 * to unbind, then deletes on the server, then cleans up locally and returns to the main screen.
 */
package com.solretro.module0077codetable.ui.deviceSettings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.net.zalvotia.modulecustomize.CustomizeLayoutUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.callatro.businesslib.codeTable.bean.ElinkNewVersionDataEvent
import com.callatro.businesslib.codeTable.ble.ELinkSensorSettingType
import com.callatro.businesslib.codeTable.ble.ElinkAirPressure
import com.callatro.businesslib.codeTable.ble.ElinkAutoPageTurningType
import com.callatro.businesslib.codeTable.ble.ElinkAutoStartRide
import com.callatro.businesslib.codeTable.ble.ElinkBatteryState
import com.callatro.businesslib.codeTable.ble.ElinkBindState
import com.callatro.businesslib.codeTable.ble.ElinkChipType
import com.callatro.businesslib.codeTable.ble.ElinkChords
import com.callatro.businesslib.codeTable.ble.ElinkCodeState
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableCmdType
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableDevice
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableParseUtils
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordDetail
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview
import com.callatro.businesslib.codeTable.ble.ElinkDeleteEphemerisType
import com.callatro.businesslib.codeTable.ble.ElinkEphemerisType
import com.callatro.businesslib.codeTable.ble.ElinkFallAlertType
import com.callatro.businesslib.codeTable.ble.ElinkFileType
import com.callatro.businesslib.codeTable.ble.ElinkGender
import com.callatro.businesslib.codeTable.ble.ElinkGpsGalaxy
import com.callatro.businesslib.codeTable.ble.ElinkGpsMode
import com.callatro.businesslib.codeTable.ble.ElinkLocationRecord
import com.callatro.businesslib.codeTable.ble.ElinkPositioningType
import com.callatro.businesslib.codeTable.ble.ElinkRideStatus
import com.callatro.businesslib.codeTable.ble.ElinkSensor
import com.callatro.businesslib.codeTable.ble.ElinkSensorConnectState
import com.callatro.businesslib.codeTable.ble.ElinkSensorFirmwareInfo
import com.callatro.businesslib.codeTable.ble.ElinkSensorScanState
import com.callatro.businesslib.codeTable.ble.ElinkSensorType
import com.callatro.businesslib.codeTable.ble.ElinkSoundType
import com.callatro.businesslib.codeTable.ble.ElinkSupportFunction
import com.callatro.businesslib.codeTable.ble.ElinkUnitType
import com.callatro.businesslib.codeTable.ble.ElinkWeek
import com.callatro.businesslib.codeTable.utils.CodeTableConnLogCache
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.callatro.navigation.lib.base.BaseCodeTableBleBindingActivity
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077ActivityDeviceSettingsBinding
import com.solretro.module0077codetable.ui.altitudeCalibration.AltitudeCalibrationActivity
import com.solretro.module0077codetable.ui.autoLap.AutoLapActivity
import com.solretro.module0077codetable.ui.autoPageTurning.AutoPageTurningActivity
import com.solretro.module0077codetable.ui.batteryManage.BatteryManageActivity
import com.solretro.module0077codetable.ui.fallAlert.FallAlertActivity
import com.solretro.module0077codetable.ui.gps.GpsVersionUpdateActivity
import com.solretro.module0077codetable.ui.msgNotification.MsgNotificationActivity
import com.solretro.module0077codetable.ui.sound.AlertSoundActivity
import com.solretro.module0077codetable.ui.soundSet.SoundSetActivity
import com.solretro.module0077codetable.utils.CodeTableOtaHelper
import com.solretro.module0077codetable.utils.loadCodeTableImageWithCache
import com.solretro.module0077codetable.view.FindDeviceDialog
import com.solretro.module0077codetable.view.OnDottedSeekBarProgressChangedListener
import com.solretro.view.NormalTipsDialog
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.device.DeviceHttpUtils
import com.normevik.httplib.device.bean.DeleteDeviceBean
import com.normevik.modulebase.config.BroadcastConfig
import com.normevik.modulebase.core.DataObserver
import com.normevik.modulebase.dialog.ChooseItemDialog
import com.normevik.modulebase.dialog.MoveDataDialogFragment
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.ScreenUtil
import com.normevik.modulebase.utils.SystemShareUtils
import unnamed.DataEventCenter

/**
 * Uses mBinding, mViewModel, mDevice, service and the loading dialog from the base class. mDevice
 * is loaded from the database in initData, and several handlers dereference it with !!, so they
 * assume the device row exists.
 */
class DeviceSettingsActivity :
    BaseCodeTableBleBindingActivity<Module0077ActivityDeviceSettingsBinding, DeviceSettingsViewModel>() {

    companion object {
        private val TAG = DeviceSettingsActivity::class.java.simpleName

        @JvmStatic
        fun start(context: Context, isConnected: Boolean, deviceId: Long) {
            val starter = Intent(context, DeviceSettingsActivity::class.java)
                .putExtra(BroadcastConfig.DEVICE_CONNECT_STATUS, isConnected)
                .putExtra("device_id", deviceId)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int = R.layout.module_0077_activity_device_settings

    override fun getViewModel(): DeviceSettingsViewModel {
        // A provider scoped to this activity returns the same instance across configuration
        // changes, so the LiveData behind the switches and dialogs survives rotation.
        return ViewModelProvider(this)[DeviceSettingsViewModel::class.java]
    }

    /**
     * Created in initData and handed to the OTA helper, so the result of the OTA screen comes back
     * to this activity.
     */
    private lateinit var otaResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Kept so that a disconnect or the device's stop report can dismiss the dialog that is showing
     * while the device is being found.
     */
    private var findDeviceDialog: FindDeviceDialog? = null
    /**
     * Stays -1 until initData reads the intent. Every preference key, sub-screen launch and event
     * filter below uses it.
     */
    var deviceId: Long = -1
    /**
     * Per-device preference store, created on first use. Its values mirror what was last sent to
     * the device or confirmed by it.
     */
    private val spCodeTable by lazy { SPCodeTable.getInstance(this) }

    override fun onPermissionsOk() {

    }

    /**
     * Wires every row and switch. Handlers that need the device call isNotConnected first, which
     * shows a toast and stops the action while offline. Sub-screens that can work from stored
     * values open either way and receive the current connection flag.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        ScreenUtil.setBlackStateBar(window)
        mBinding.apply {
            // The toolbar's back arrow only closes this screen and sends nothing to the device.
            tbTitle.tbBase.setNavigationOnClickListener { finish() }
            tvFirmwareUpdate.setOnClickListener {
                toOta()
            }
            tvGpsVersionUpdate.setOnClickListener {
                // GPS version update needs a live link, so it is blocked offline, unlike battery
                // management below.
                if (isNotConnected()) return@setOnClickListener
                GpsVersionUpdateActivity.start(
                    this@DeviceSettingsActivity,
                    deviceId,
                    mViewModel.isConnected.value!!
                )
            }
            tvBatteryManage.setOnClickListener {
                BatteryManageActivity.start(
                    this@DeviceSettingsActivity,
                    deviceId,
                    mViewModel.isConnected.value!!
                )
            }
            // Tapping the device header opens the rename dialog.
            viewTop.setOnClickListener {
                showModifyNameDialog()
            }
            tvGpsSettings.setOnClickListener {
                if (isNotConnected()) return@setOnClickListener
                showGpsSettings()
            }
            tvMessageNotification.setOnClickListener {
                MsgNotificationActivity.start(
                    this@DeviceSettingsActivity,
                    deviceId,
                    mViewModel.isConnected.value!!
                )
            }
            // Acts only when the toggle differs from the view model, so setting the switch to a
            // value it already holds sends nothing. Otherwise the value is stored, persisted and
            // sent, and onSetResult later writes the device's answer back over it.
            swKeySound.setOnCheckedChangeListener { buttonView, isChecked ->
                if (mViewModel.keySoundSwitch.value != isChecked) {
                    mViewModel.keySoundSwitch.value = isChecked
                    spCodeTable.setKeySoundState(deviceId, isChecked)
                    codeTableDevice?.setKeySoundState(isChecked)
                }
            }
            tvWarningSound.setOnClickListener {
                AlertSoundActivity.start(
                    this@DeviceSettingsActivity,
                    deviceId,
                    mViewModel.isConnected.value!!
                )
            }
            tvFallWarning.setOnClickListener {
                FallAlertActivity.start(
                    this@DeviceSettingsActivity,
                    deviceId,
                    mViewModel.isConnected.value!!
                )
            }
            // Only persisted locally. No device command is involved, so this switch also works
            // offline.
            swAutoSyncRecord.setOnCheckedChangeListener { buttonView, isChecked ->
                spCodeTable.setAutoSyncRecordState(deviceId, isChecked)
            }
            // Persisted and mirrored into the view model. Like auto sync, it is never sent to the
            // device.
            swDataHandle.setOnCheckedChangeListener { buttonView, isChecked ->
                spCodeTable.setAutoDeleteRecordState(deviceId, isChecked)
                mViewModel.autoDeleteRecordSwitch.value = isChecked
            }

            // The dialog shows the speed list at its current index, together with an on/off
            // switch. On confirm the chosen speed is always saved and sent, while the on/off state
            // is sent only when it changed.
            clAutoPauseSpeed.setOnClickListener {
                if (isNotConnected()) return@setOnClickListener
                ChooseItemDialog.newInstance(
                    getString(R.string.module_0077_auto_pause),
                    getString(com.normevik.modulebase.R.string.ok_bt),
                    false,
                    mViewModel.autoPauseSpeedUnit.value!!,
                    true,
                    mViewModel.autoPauseSwitch.value!!,
                ).setData(
                    mViewModel.autoPauseSpeedList.value!!, mViewModel.autoPauseSpeedIndex.value!!
                ).setClickListener(object : ChooseItemDialog.ClickListener {
                    override fun onClickTop(i: Int, string: String) {
                    }

                    override fun onConfirm(i: Int, string: String, isChecked: Boolean) {
                        mViewModel.autoPauseSpeedIndex.value = i
                        // The speed is taken from autoPauseSpeedKmh at the chosen row rather than
                        // from the displayed autoPauseSpeedList, and it is converted to Int before
                        // it is persisted and sent.
                        val value = mViewModel.autoPauseSpeedKmh[i]
                        val speed = value.toInt()
                        mViewModel.setAutoPauseSpeed()
                        spCodeTable.setAutoPauseSpeed(deviceId, speed)
                        codeTableDevice?.setAutoPauseSpeed(speed)
                        if (mViewModel.autoPauseSwitch.value != isChecked) {
                            mViewModel.autoPauseSwitch.value = isChecked
                            spCodeTable.setAutoPauseState(deviceId, isChecked)
                            codeTableDevice?.setAutoPause(isChecked)
                        }
                    }

                    override fun onSwitchChanged(isSwitchOn: Boolean) {
                    }
                }).show(getSupportFragmentManager())
            }
            // Offline, the view model is set to the opposite of the new state so the toggle does
            // not stick. Because of the check above, a callback that carries the value already
            // held by the view model does nothing.
            swKeepScreenOn.setOnCheckedChangeListener { buttonView, isChecked ->
                if (mViewModel.keepScreenOnSwitch.value != isChecked) {
                    if (isNotConnected()) {
                        mViewModel.keepScreenOnSwitch.value =
                            !isChecked
                        return@setOnCheckedChangeListener
                    }
                    mViewModel.keepScreenOnSwitch.value = isChecked
                    spCodeTable.setKeepScreenOn(deviceId, isChecked)
                    codeTableDevice?.setKeepScreenOn(isChecked)
                }
            }
            tvAltitudeCalibration.setOnClickListener {
                AltitudeCalibrationActivity.start(
                    this@DeviceSettingsActivity,
                    deviceId,
                    mViewModel.isConnected.value!!
                )
            }
            tvDeleteDevice.setOnClickListener {
                showDeleteDialog()
            }
            // Every drag step updates the view model, but the device is written only once isEnd is
            // set, so a drag produces a single command on release. The night level comes from the
            // view model and must already be non-null.
            sbDaytimeBacklight.setListener(object : OnDottedSeekBarProgressChangedListener {

                override fun onProgressChanged(`val`: Int, isEnd: Boolean) {
                    if (mViewModel.daytimeBacklightValue.value == null || mViewModel.daytimeBacklightValue.value!! != `val`) {
                        mViewModel.daytimeBacklightValue.value = `val`
                    }
                    if (isEnd) {
                        setBacklightBrightness(
                            `val`, mViewModel.nightBacklightValue.value!!
                        )
                    }
                }
            })
            // Mirrors the daytime bar. Here the daytime level is read from the view model and the
            // new night level is sent with it.
            sbNightBacklight.setListener(object : OnDottedSeekBarProgressChangedListener {

                override fun onProgressChanged(`val`: Int, isEnd: Boolean) {
                    if (mViewModel.nightBacklightValue.value == null || mViewModel.nightBacklightValue.value!! != `val`) {
                        mViewModel.nightBacklightValue.value = `val`
                    }
                    if (isEnd) {
                        setBacklightBrightness(
                            mViewModel.daytimeBacklightValue.value!!, `val`
                        )
                    }
                }
            })

            // Uses the same offline revert as keep-screen-on. On sends STARTUP positioning and off
            // sends RIDE, and no preference is written here.
            swStartupPositioning.setOnCheckedChangeListener { buttonView, isChecked ->
                if (mViewModel.startupPositioning.value != isChecked) {
                    if (isNotConnected()) {
                        mViewModel.startupPositioning.value = !isChecked
                        return@setOnCheckedChangeListener
                    }
                    mViewModel.startupPositioning.value = isChecked
                    codeTableDevice?.setPositioningType(if (isChecked) ElinkPositioningType.STARTUP else ElinkPositioningType.RIDE)
                }
            }

            // The options are the view model's minute values as text. If the current time is not
            // among them, indexOf returns -1 and the third entry, index 2, is preselected. The
            // dialog's switch starts on whenever the time is not 0.
            tvAutoShutdown.setOnClickListener {
                if (isNotConnected()) return@setOnClickListener
                val times = ArrayList<String>().apply {
                    addAll(mViewModel.autoShutdownList.value!!.map { it.toString() })
                }
                var index = mViewModel.autoShutdownList.value!!
                    .indexOf(mViewModel.autoShutdownTime.value!!)
                if (index == -1) {
                    index = 2
                }
                ChooseItemDialog.newInstance(
                    getString(R.string.module_0077_auto_shutdown),
                    getString(com.normevik.modulebase.R.string.ok_bt),
                    false,
                    getString(com.solretro.deviceshare.R.string.setting_minute),
                    true,
                    mViewModel.autoShutdownTime.value != 0,
                ).setData(times, index).setClickListener(object : ChooseItemDialog.ClickListener {
                    override fun onClickTop(i: Int, string: String) {
                    }

                    // With the switch off, the time is forced to 0 whatever row is selected. With
                    // it on, the list entry at the chosen row is stored and sent.
                    override fun onConfirm(i: Int, string: String, isChecked: Boolean) {
                        if (isChecked) {
                            mViewModel.autoShutdownList.value?.let {
                                mViewModel.autoShutdownTime.value = it[i]
                                codeTableDevice?.setAutoShutdownTime(it[i])
                            }
                        } else {
                            mViewModel.autoShutdownTime.value = 0
                            codeTableDevice?.setAutoShutdownTime(0)
                        }
                    }

                    override fun onSwitchChanged(isSwitchOn: Boolean) {
                    }
                }).show(this@DeviceSettingsActivity.getSupportFragmentManager())

            }
            tvAutoPageTurning.setOnClickListener {
                AutoPageTurningActivity.start(
                    this@DeviceSettingsActivity,
                    deviceId,
                    mViewModel.isConnected.value!!
                )
            }
            // Auto lap is opened with only the device id and no connection flag.
            tvAutoLap.setOnClickListener {
                AutoLapActivity.start(this@DeviceSettingsActivity, deviceId)
            }
            // The speed list comes from the current autoStartRide value, in mph or km/h depending
            // on isImperial. A speedIndex of -1 preselects the first row.
            tvAutoStartRide.setOnClickListener {
                if (isNotConnected()) return@setOnClickListener
                val speeds = if (mViewModel.isImperial.value == true) {
                    mViewModel.autoStartRide.value!!.autoStartRideMph
                } else {
                    mViewModel.autoStartRide.value!!.autoStartRideKmh
                }
                val speedIndex = mViewModel.autoStartRide.value!!.speedIndex
                ChooseItemDialog.newInstance(
                    getString(R.string.module_0077_title_auto_start_ride),
                    getString(com.normevik.modulebase.R.string.ok_bt),
                    false,
                    mViewModel.autoPauseSpeedUnit.value!!,
                    true,
                    mViewModel.autoStartRide.value?.open == true,
                ).setData(
                    ArrayList(speeds), if (speedIndex == -1) 0 else speedIndex
                ).setClickListener(object : ChooseItemDialog.ClickListener {
                    override fun onClickTop(i: Int, string: String) {
                    }

                    // The speed is always read from autoStartRideKmh at the chosen row. The switch
                    // is updated only when it differs, but both branches send the whole
                    // autoStartRide object, so the device gets speed and switch together.
                    override fun onConfirm(i: Int, string: String, isChecked: Boolean) {
                        val s =
                            mViewModel.autoStartRide.value!!.autoStartRideKmh[i].toString().toInt()
                        mViewModel.updateAutoStartRideSpeed(s)
                        if (mViewModel.autoStartRide.value?.open == isChecked) {
                            codeTableDevice?.setAutoStartRide(mViewModel.autoStartRide.value!!)
                        } else {
                            mViewModel.updateAutoStartRideSwitch(isChecked)
                            codeTableDevice?.setAutoStartRide(mViewModel.autoStartRide.value!!)
                        }
                    }

                    override fun onSwitchChanged(isSwitchOn: Boolean) {
                    }
                }).show(this@DeviceSettingsActivity.getSupportFragmentManager())
            }
            tvKeySound.setOnClickListener {
                SoundSetActivity.start(
                    this@DeviceSettingsActivity,
                    deviceId,
                    mViewModel.isConnected.value!!
                )
            }
            // Only asks the device to start. The find dialog opens when the device confirms
            // through onFindDevice.
            tvFindDevice.setOnClickListener {
                if (isNotConnected()) return@setOnClickListener
                codeTableDevice?.findDevice(true)

            }

            // Collects this device's connection log files. A single file is shared by path through
            // SystemShareUtils, and several files become content URIs in one multi-file share. Any
            // exception ends in the same toast as having no logs.
            tvDeviceLog.setOnClickListener {
                try {
                    val logFiles = CodeTableConnLogCache.getAllLogFiles(
                        this@DeviceSettingsActivity,
                        deviceId
                    )
                    if (logFiles.isEmpty()) {
                        MyToast.makeText(
                            this@DeviceSettingsActivity,
                            R.string.module_0077_no_logs_to_share,
                            Toast.LENGTH_SHORT
                        )
                        return@setOnClickListener
                    }

                    val shareIntent: Intent = if (logFiles.size == 1) {
                        SystemShareUtils.getSystemShare(
                            this@DeviceSettingsActivity, "",
                            getString(R.string.module_0077_share_logs), logFiles[0].absolutePath
                        )
                    } else {
                        val uris = arrayListOf<Uri>()
                        logFiles.forEach {
                            // getUriForFile throws IllegalArgumentException when no provider with
                            // this authority covers the file, and the catch below then shows the
                            // no-logs toast.
                            val fileUri = FileProvider.getUriForFile(
                                this@DeviceSettingsActivity,
                                "${this@DeviceSettingsActivity.packageName}.fileProvider",
                                it
                            )
                            uris.add(fileUri)
                        }
                        Intent().apply {
                            action = Intent.ACTION_SEND_MULTIPLE
                            type = "text/plain"
                            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                            // The read grant lets the receiving app open the content URIs.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }.let {
                            Intent.createChooser(
                                it,
                                getString(R.string.module_0077_share_logs)
                            )
                        }
                    }
                    startActivity(shareIntent)
                } catch (e: Throwable) {
                    MyToast.makeText(
                        this@DeviceSettingsActivity,
                        R.string.module_0077_no_logs_to_share,
                        Toast.LENGTH_SHORT
                    )
                }
            }
        }
    }

    /**
     * Both levels go out in one command, so changing either bar also resends the other bar's
     * current value.
     */
    private fun setBacklightBrightness(daytime: Int, night: Int) {
        codeTableDevice?.setBacklightBrightness(daytime, night)
    }

    /**
     * The helper gets the connection state and the launcher. Its result is handled by the callback
     * registered in initData.
     */
    private fun toOta() {
        CodeTableOtaHelper.jumpToOta(
            this,
            mDevice,
            mViewModel.isConnected.value == true,
            otaResultLauncher
        )
    }

    /**
     * deviceId must be set before the database lookup, initConfig, the preference writes and the
     * event filter, because all of them are keyed on it.
     */
    override fun initData() {
        val isConnected = intent.getBooleanExtra(BroadcastConfig.DEVICE_CONNECT_STATUS, false)
        mViewModel.isConnected.value = isConnected
        // Falls back to the app's current device when the extra is missing.
        deviceId = intent.getLongExtra("device_id", SP.getInstance().currentDeviceId)
        val intentFilter =
            IntentFilter(BroadcastConfig.DEVICE_CONNECT_STATUS).apply {
                addAction(BroadcastConfig.REFRESH_DEVICE_VERSION)
            }

        // Unregistered in onDestroy. It listens for connection changes and for firmware version
        // refreshes.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            broadcastReceiver,
            intentFilter
        )
        // Null when the id has no row, in which case the header, image and custom layout are left
        // untouched.
        mDevice = DBHelper.getInstance().findDevice(deviceId)
        mDevice?.let { device ->
            mBinding.apply {
                tvName.text = device.deviceName
                tvMac.text = "Mac: ${device.mac}"
                loadCodeTableImageWithCache(
                    this@DeviceSettingsActivity,
                    ivTableWatch,
                    device.deviceId,
                    device.pid
                )
                CustomizeLayoutUtils().init(
                    this@DeviceSettingsActivity, ivTableWatch, SP.getInstance().appUserId,
                    SP.getInstance().token, device.type.toInt(), device.vid, device.pid
                )
            }
        }
        // The AndroidX result API requires registration before the activity is started, so this
        // must run during creation. A result code of -1 is Activity.RESULT_OK: the update has
        // finished, so the device is marked as having no new version and the screen closes.
        otaResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result != null) {
                if (-1 == result.resultCode) {
                    DataEventCenter.dispatch(ElinkNewVersionDataEvent(deviceId, false))
                    finish()
                }
            }
        }

        mViewModel.initConfig(this, deviceId)
        ElinkCodeTableParseUtils.addCodeTableBleCallback(codeTableBleCallback)

        // Keeps the update badge in step with version checks made elsewhere and ignores events for
        // other devices. The direct read after it seeds the value in case no event arrives.
        DataEventCenter.observe(this, ElinkNewVersionDataEvent::class.java,
            object : DataObserver<ElinkNewVersionDataEvent> {
                override fun onDataChanged(newVersionDataEvent: ElinkNewVersionDataEvent) {
                    if (deviceId == newVersionDataEvent.deviceId) {
                        mViewModel.hasNewVersion.value = newVersionDataEvent.hasNewVersion
                    }
                }
            })

        mViewModel.hasNewVersion.value =
            CodeTableOtaHelper.hasNewVersion(deviceId)
    }

    /**
     * Opens a rename box filled with the current name. An empty entry shows a toast and sends
     * nothing.
     */
    private fun showModifyNameDialog() {
        MoveDataDialogFragment.newInstance()
            .setTitle(getString(com.normevik.modulebase.R.string.rename_input), "")
            .setOk("", 0, ContextCompat.getDrawable(this, com.normevik.modulebase.R.drawable.bg_btn_ripper_blue))
            .setContent(mDevice!!.deviceName, "", 1)
            .setOnDialogListener(object : MoveDataDialogFragment.OnDialogListener {
                override fun tvSucceedListener(v: View, text: String) {
                    if (text.isEmpty()) {
                        MyToast.makeText(
                            this@DeviceSettingsActivity,
                            this@DeviceSettingsActivity.resources.getString(
                                com.normevik.modulebase.R.string.input_device_name_txt
                            ), Toast.LENGTH_SHORT
                        )
                        return
                    }
                    // onNameChanged and hideLoading are passed in as callbacks, so the local name
                    // changes only through onNameChanged.
                    mViewModel.modifyDeviceName(
                        mDevice!!,
                        text,
                        ::onNameChanged,
                        ::hideLoading
                    )
                }

                override fun tvCancelListener(v: View) {

                }
            }).show(supportFragmentManager)
    }

    /**
     * Applies a rename everywhere the name is kept: the in-memory device, the header, the database
     * row, and a REFRESH_DEVICE_DATA broadcast for other screens.
     */
    private fun onNameChanged(name: String) {
        hideLoading()
        mDevice!!.deviceName = name
        mBinding.tvName.text = name
        DBHelper.getInstance().updateDevice(mDevice)
        LocalBroadcastManager.getInstance(this) .sendBroadcast(
            Intent(BroadcastConfig.REFRESH_DEVICE_DATA)
        )
    }

    /**
     * The confirm text sits on the dialog's cancel button and the cancel text on its ok button, so
     * onCancelClick is the delete path and onOkClick does nothing.
     */
    private fun showDeleteDialog() {
        NormalTipsDialog.newInstance()
            .setContent(
                getString(com.normevik.modulebase.R.string.delete_device_tips_title), true
            )
            .setOk(
                getString(com.normevik.modulebase.R.string.cancel_bt), 0, ContextCompat.getDrawable(
                    this,
                    com.normevik.modulebase.R.drawable.bg_btn_ripper_blue
                )
            ).setCancel(getString(com.normevik.modulebase.R.string.ok_bt), 0)
            .setOnDialogListener(object : NormalTipsDialog.OnDialogListener {
                override fun onOkClick() {
                }

                override fun onCancelClick() {
                    showLoading()
                    // Offline, the server delete runs at once. When connected, the device is first
                    // asked to unbind, and deleteDevice runs from onBindDevice once the device
                    // reports UNBIND.
                    if (mViewModel.isConnected.value != true) {
                        deleteDevice()
                        return
                    }
                    val userId = SP.getInstance().appUserId
                    ElinkCodeTableDevice.getInstance()?.bindDevice(userId, ElinkBindState.UNBIND)
                }
            }).show(supportFragmentManager)
    }

    /**
     * Created on the first delete and reused for later attempts.
     */
    private var deviceHttpUtils: DeviceHttpUtils? = null
    /**
     * Posts the delete for the loaded device and sends the outcome to deleteDeviceSuccess or
     * deleteDeviceFail. Nothing is posted when mDevice is null.
     */
    private fun deleteDevice() {
        mDevice?.let { deviceData ->
            if (deviceHttpUtils == null) {
                deviceHttpUtils = DeviceHttpUtils()
            }
            deviceHttpUtils?.postDeleteDevice(
                deviceData.deviceId,
                object : DeviceHttpUtils.OnDeleteDeviceListener {
                    override fun onSuccess(beans: DeleteDeviceBean) {
                        deleteDeviceSuccess()
                    }

                    override fun onFailed(beans: DeleteDeviceBean?) {
                        deleteDeviceFail()
                    }
                })
        }
    }

    /**
     * Local cleanup after the server delete, run through the view model's doDelay(1000). The
     * connection is dropped and the shared device cleared only when the deleted device is the
     * app's current one, so deleting another device leaves the active link alone. Then the row and
     * the auto-start preferences are removed, the device list is told to refresh, and the main
     * screen opens before this one finishes.
     */
    private fun deleteDeviceSuccess() {
        mViewModel.doDelay(1000) {
            if (SP.getInstance().currentDeviceId == mDevice!!.deviceId) {
                SP.getInstance().saveCurrentDeviceId(-1)
                service?.disconnectAll()
                ElinkCodeTableDevice.getInstance()?.clear()
            }
            DBHelper.getInstance().deleteDevice(mDevice)
            hideLoading()
            spCodeTable.clearAutoStartRide(mDevice!!.deviceId)
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(Intent(BroadcastConfig.REFRESH_DEVICE_LIST))
            ARouter.getInstance().build("/app/MainActivity").navigation()
            finish()
        }
    }

    /**
     * Only hides the loading dialog and shows a toast. The database row and the connection are
     * left as they were.
     */
    private fun deleteDeviceFail() {
        hideLoading()
        MyToast.makeText(
            this@DeviceSettingsActivity,
            com.callatro.businesslib.R.string.electric_scooter_del_device_fail,
            Toast.LENGTH_SHORT
        )
    }

    /**
     * Lists the view model's supported GPS modes by title, with the current one preselected.
     * Tapping a row applies it at once through onClickTop, and confirm adds nothing.
     */
    private fun showGpsSettings() {
        val modes = mViewModel.supportModes
        val gpsSettings = modes.map {
            getString(it.title)
        }.toMutableList()
        // indexOf gives -1 when the current mode is null or not in the list, and that value
        // reaches the dialog unchanged.
        val index = modes.indexOf(mViewModel.currentMode.value)

        ChooseItemDialog.newInstance(
            getString(R.string.module_0077_gps_settings),
            getString(com.normevik.modulebase.R.string.ok_bt),
            false
        ).setData(
            gpsSettings as ArrayList<String>, index
        ).setClickListener(object : ChooseItemDialog.ClickListener {
            override fun onClickTop(which: Int, string: String) {
                setCurrentGpsMode(which)
            }

            override fun onConfirm(which: Int, string: String, isSwitchOn: Boolean) {
                super.onConfirm(which, string, isSwitchOn)
            }

            override fun onSwitchChanged(isSwitchOn: Boolean) {
                super.onSwitchChanged(isSwitchOn)
            }
        }).show(supportFragmentManager)
    }

    /**
     * Updates the view model and preferences before the device answers, then sends the chosen mode
     * together with the full list of supported mode values. onGpsMode later overwrites both with
     * what the device reports.
     */
    private fun setCurrentGpsMode(index: Int) {
        val mode = mViewModel.supportModes[index]
        mViewModel.currentMode.value = mode
        spCodeTable.setCurrentGPSMode(deviceId, mode.mode)
        codeTableDevice?.setGpsMode(mode.mode, mViewModel.supportModes.map { it.mode })
    }

    /**
     * Shows the not-connected toast as a side effect, so callers only need to return when it is
     * true. isConnected is non-null only once initData has set it.
     */
    private fun isNotConnected(): Boolean {
        val connected = mViewModel.isConnected.value!!
        if (!connected) {
            MyToast.makeText(
                this@DeviceSettingsActivity,
                getString(R.string.module_0077_unconnect_code_table),
                Toast.LENGTH_SHORT
            )
        }
        return !connected
    }

    /**
     * Does nothing when no device row was loaded.
     */
    private fun showFindDeviceDialog() {
        mDevice?.let { device ->
            doShowFindDeviceDialog(device.deviceName, device.deviceId, device.pid)
        }
    }

    /**
     * Pressing stop in the dialog tells the device to end the search.
     */
    private fun doShowFindDeviceDialog(deviceName: String, deviceId: Long, devicePid: Int) {
        findDeviceDialog = FindDeviceDialog.newInstance(deviceName, deviceId, devicePid)
        findDeviceDialog?.apply {
            setOnStopListener({ codeTableDevice?.findDevice(false) })
            show(supportFragmentManager, "FindDeviceDialog")
        }
    }

    private fun closeFindDeviceDialog() {
        findDeviceDialog?.dismiss()
    }

    /**
     * Read from the singleton on every access instead of being cached, so it reflects clear() or a
     * new connection. It can be null, which is why every call goes through a safe call.
     */
    val codeTableDevice: ElinkCodeTableDevice?
        get() = ElinkCodeTableDevice.getInstance()

    /**
     * Connection broadcasts update isConnected, which all the guarded handlers read. A disconnect
     * also closes the find dialog, because the device can no longer report the end of the search.
     * Version broadcasts update only the in-memory device, and only with a non-blank value.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == BroadcastConfig.DEVICE_CONNECT_STATUS) {
                val boolean = intent.getBooleanExtra(BroadcastConfig.DEVICE_CONNECT_STATUS, false)
                mViewModel.isConnected.value = boolean
                if (!boolean) {
                    closeFindDeviceDialog()
                }
            } else if (action == BroadcastConfig.REFRESH_DEVICE_VERSION) {
                val version = intent.getStringExtra(BroadcastConfig.EXTRA_DEVICE_VERSION)
                version?.takeIf { it.isNotBlank() }?.let {
                    mDevice?.version = it
                }
            }
        }
    }

    /**
     * Undoes the registrations from initData. Without removing the callback, the parser would keep
     * calling into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        ElinkCodeTableParseUtils.removeCodeTableBleCallback(codeTableBleCallback)
    }


    /**
     * Handles replies from the device. Only the methods with real bodies change state here, and
     * the rest keep the interface's default behaviour by calling super.
     */
    private val codeTableBleCallback = object : ElinkCodeTableBleCallback {
        override fun onUserInfo(gender: ElinkGender, age: Int, height: Int, weight: Double) {
            super.onUserInfo(gender, age, height, weight)
        }

        override fun onHeartRateAlert(state: Boolean, value: Int) {
            super.onHeartRateAlert(state, value)
        }

        override fun onSpeedAlert(state: Boolean, value: Int) {
            super.onSpeedAlert(state, value)
        }

        override fun onAutoPauseSpeed(state: Boolean, value: Int) {
            super.onAutoPauseSpeed(state, value)
        }

        override fun onFallAlertType(state: Boolean, alertType: ElinkFallAlertType) {
            super.onFallAlertType(state, alertType)
        }

        override fun onUnitType(type: ElinkUnitType) {
            super.onUnitType(type)
        }

        // Persists the reported mode and the supported list, then gives both to the view model, so
        // the GPS dialog offers exactly what the device reports.
        override fun onGpsMode(currentMode: ElinkGpsMode, supportModes: List<ElinkGpsMode>) {
            spCodeTable.setCurrentGPSMode(deviceId, currentMode)
            spCodeTable.setSupportGpsModes(deviceId, supportModes)
            mViewModel.onCurrentModeChanged(currentMode, supportModes)
        }

        // Only the overall switch is used here. The phone and SMS states are ignored.
        override fun onMessageSwitch(state: Boolean, phoneState: Boolean, smsState: Boolean) {
            mViewModel.messageSwitch.value = state
        }

        override fun onAirPressure(
            valuePascal: ElinkAirPressure
        ) {
            super.onAirPressure(valuePascal)
        }

        override fun onPressureAndTemperature(
            valuePascal: Double,
            temperature: Double
        ) {
            super.onPressureAndTemperature(valuePascal, temperature)
        }

        override fun onLocationState(state: Boolean) {
            super.onLocationState(state)
        }

        override fun onNavigationData(state: Boolean) {
            super.onNavigationData(state)
        }

        override fun onAltitudeCalibration(state: Boolean, calibratedValue: Int) {
            super.onAltitudeCalibration(state, calibratedValue)
        }

        override fun onDeleteCalibratedAltitude(state: Boolean) {
            super.onDeleteCalibratedAltitude(state)
        }

        override fun onSetSeaLevelPressure(
            seaLevelAirPressure: Double,
            code: Long
        ) {
            super.onSetSeaLevelPressure(seaLevelAirPressure, code)
        }

        override fun onAutoAltitudeCalibration(state: Boolean, enable: Boolean) {
            super.onAutoAltitudeCalibration(state, enable)
        }

        override fun onBacklightBrightness(
            state: Boolean,
            dayValue: Int,
            nightValue: Int
        ) {
            super.onBacklightBrightness(state, dayValue, nightValue)
        }

        override fun onAutoPageTurning(
            state: Boolean,
            type: ElinkAutoPageTurningType
        ) {
            super.onAutoPageTurning(state, type)
        }

        override fun onRideStatus(status: ElinkRideStatus) {
            super.onRideStatus(status)
        }

        override fun onPositioningType(
            state: Boolean,
            type: ElinkPositioningType
        ) {
            super.onPositioningType(state, type)
        }

        override fun onLastChargeTime(startTime: Long, minutes: Int) {
            super.onLastChargeTime(startTime, minutes)
        }

        override fun onDeviceTimestamp(timestamp: Long, week: ElinkWeek?, timezone: Int) {
            super.onDeviceTimestamp(timestamp, week, timezone)
        }

        override fun onSetEphemerisInfo(
            state: Boolean,
            ephemerisType: ElinkEphemerisType,
            timestamp: Long
        ) {
            super.onSetEphemerisInfo(state, ephemerisType, timestamp)
        }

        override fun onVolumeControl(
            state: Boolean,
            clickPagingEnable: Boolean
        ) {
            super.onVolumeControl(state, clickPagingEnable)
        }

        override fun onProductionTesting(
            state: Boolean,
            success: Boolean
        ) {
            super.onProductionTesting(state, success)
        }

        override fun onRealtimeData(
            batteryState: ElinkBatteryState?,
            batteryPercent: Int,
            charge: Boolean,
            lowBattery: Boolean,
            reserveBattery: Boolean
        ) {
            super.onRealtimeData(
                batteryState, batteryPercent, charge, lowBattery, reserveBattery
            )
        }

        override fun onGpsVersionEngineering(version: String) {
            super.onGpsVersionEngineering(version)
        }

        override fun onGpsVersion(
            state: Boolean,
            engineeringVersion: String,
            startAddr: Long,
            fileLength: Long,
            customerId: Long
        ) {
            super.onGpsVersion(
                state, engineeringVersion, startAddr, fileLength, customerId
            )
        }

        // Confirmations of switch writes. The state the device reports replaces both the view
        // model value and the stored preference, so a refused write rolls the UI back. Other
        // command types are ignored here.
        override fun onSetResult(type: ElinkCodeTableCmdType, state: Boolean) {
            when (type) {
                ElinkCodeTableCmdType.KEY_SOUND_SWITCH -> {
                    mViewModel.keySoundSwitch.value = state
                    spCodeTable.setKeySoundState(deviceId, state)
                }

                ElinkCodeTableCmdType.FALL_ALERT -> {
                    mViewModel.fallAlertSwitch.value = state
                    spCodeTable.setFallAlertState(deviceId, state)
                }

                ElinkCodeTableCmdType.AUTO_PAUSE -> {
                    mViewModel.autoPauseSwitch.value = state
                    spCodeTable.setAutoPauseState(deviceId, state)
                }

                ElinkCodeTableCmdType.KEEP_SCREEN_ON -> {
                    mViewModel.keepScreenOnSwitch.value = state
                    spCodeTable.setKeepScreenOn(deviceId, state)
                }

                else -> {}
            }
        }

        override fun onRecordOverview(
            unclaimedCount: Int,
            totalPages: Int,
            currentPageData: List<ElinkCodeTableRecordOverview>
        ) {
            super.onRecordOverview(unclaimedCount, totalPages, currentPageData)
        }

        override fun onAutoShutdownTime(
            state: Boolean,
            time: Int,
            support: List<Int>
        ) {

        }

        override fun onRecordDetail(
            recordId: Long,
            currentIndex: Int,
            totalCount: Int,
            detailList: List<ElinkCodeTableRecordDetail>
        ) {
            super.onRecordDetail(recordId, currentIndex, totalCount, detailList)
        }

        // The device's answer to findDevice. True opens the dialog with the stored name, id and
        // pid, and false closes it.
        override fun onFindDevice(state: Boolean, count: Int) {
            if (state) {
                showFindDeviceDialog()
            } else {
                closeFindDeviceDialog()
            }
        }

        override fun onBindDevice(
            appUserId: Long,
            state: ElinkBindState?,
            isOwner: Boolean
        ) {
            // The server delete starts only for an UNBIND reply that carries user id 0 or marks
            // the current user as owner.
            if (state == ElinkBindState.UNBIND && (appUserId == 0L || isOwner)) {
                deleteDevice()
            }
        }

        // Each reported function sets the view model flag that controls its row. Functions missing
        // from the list leave their flags as they were, and enum values without a branch are
        // ignored.
        override fun onSupportFunctions(support: List<ElinkSupportFunction>) {
            support.forEach {
                when (it) {
                    ElinkSupportFunction.AUTO_PAUSE_SPEED -> mViewModel.autoPauseSupported.value =
                        true

                    ElinkSupportFunction.FIND_DEVICE -> mViewModel.findDeviceSupported.value = true
                    ElinkSupportFunction.AUTO_ALTITUDE_CALIBRATION_SWITCH -> mViewModel.autoAltitudeCalibrationSwitchSupported.value =
                        true

                    ElinkSupportFunction.FALL_ALERT -> mViewModel.fallAlertSupported.value = false
                    ElinkSupportFunction.MESSAGE_SWITCH -> mViewModel.msgNotificationSupported.value =
                        true

                    ElinkSupportFunction.AUTO_START_RIDE -> mViewModel.autoStartRideSupported.value =
                        true

                    ElinkSupportFunction.GPS_MODE -> mViewModel.gpsInfoSupported.value = true
                    ElinkSupportFunction.VOLUME_CONTROL -> mViewModel.volumeControlSupported.value =
                        true

                    ElinkSupportFunction.KEY_SOUND_SWITCH -> mViewModel.keySoundSupported.value =
                        true

                    ElinkSupportFunction.KEEP_SCREEN_ON -> mViewModel.keepScreenOnSupported.value =
                        true

                    ElinkSupportFunction.AUTO_PAGE_TURNING -> mViewModel.autoPageTurningSupported.value =
                        true

                    ElinkSupportFunction.ALERT_SOUND -> mViewModel.alertSoundSupported.value = true
                    else -> {}
                }
            }
        }

        // The serial number reported by the device is kept in the view model for this screen.
        override fun onSNNumber(snNumber: String) {
            mViewModel.deviceSnNumber.value = snNumber
        }

        override fun onSetPredictEphemerisKey(
            type: ElinkChipType,
            state: ElinkCodeState
        ) {
            super.onSetPredictEphemerisKey(type, state)
        }

        // Only the on/off state is used. The sound type and the chords list are ignored here.
        override fun onAlertSound(
            state: Boolean,
            type: ElinkSoundType?,
            chordsList: List<ElinkChords>
        ) {
            mViewModel.soundAlertSwitch.value = state
        }

        override fun onWriteRecordDetail(
            recordId: Long,
            currentIndex: Int,
            totalCount: Int
        ) {
            super.onWriteRecordDetail(recordId, currentIndex, totalCount)
        }

        override fun onLocationRecord(
            state: Boolean,
            locationRecordList: List<ElinkLocationRecord>
        ) {
            super.onLocationRecord(state, locationRecordList)
        }

        override fun onEndTransferFile(
            fileType: ElinkFileType,
            state: ElinkCodeState
        ) {
            super.onEndTransferFile(fileType, state)
        }

        override fun onDeleteRecordByTimestamp(state: ElinkCodeState) {
            super.onDeleteRecordByTimestamp(state)
        }

        override fun onUnclaimedRecordOverview(
            unclaimedCount: Int,
            totalPages: Int,
            currentPageData: List<ElinkCodeTableRecordOverview>
        ) {
            super.onUnclaimedRecordOverview(unclaimedCount, totalPages, currentPageData)
        }

        override fun onDeleteEphemeris(type: ElinkDeleteEphemerisType) {
            super.onDeleteEphemeris(type)
        }

        override fun onDeleteRecord() {
            super.onDeleteRecord()
        }

        override fun onHadNewRecord(count: Long) {
            super.onHadNewRecord(count)
        }

        override fun onBindSensorList(
            connectState: Int,
            currentPage: Int,
            sensorList: List<ElinkSensor>
        ) {
            super.onBindSensorList(connectState, currentPage, sensorList)
        }

        override fun onGetSensor(elinkSensor: ElinkSensor) {
            super.onGetSensor(elinkSensor)
        }

        override fun onSensorSetting(state: Boolean, sensorType: ELinkSensorSettingType) {
            super.onSensorSetting(state, sensorType)
        }

        override fun onSensorConnectStateChanged(
            connectState: ElinkSensorConnectState?,
            sensorType: ElinkSensorType?,
            tokenId: ByteArray,
            reason: Byte
        ) {
            super.onSensorConnectStateChanged(connectState, sensorType, tokenId, reason)
        }

        override fun onStartTransferFile(
            fileType: ElinkFileType,
            fileSize: Long,
            state: ElinkCodeState
        ) {
            super.onStartTransferFile(fileType, fileSize, state)
        }

        override fun onPowerOnOrOff() {
            super.onPowerOnOrOff()
        }

        override fun onGpsGalaxy(list: List<ElinkGpsGalaxy>) {
            super.onGpsGalaxy(list)
        }

        // Replaces the whole auto start ride value, which the start-ride dialog reads for its
        // speed lists, its index and its switch state.
        override fun onAutoStartRide(state: Boolean, data: ElinkAutoStartRide) {
            mViewModel.autoStartRide.value = data
        }

        override fun onTransferFileResult(
            offset: Int,
            fileSize: Int,
            fileType: ElinkFileType,
            state: ElinkCodeState
        ) {
            super.onTransferFileResult(offset, fileSize, fileType, state)
        }

        override fun onSensorScan(state: ElinkSensorScanState?, count: Int) {
            super.onSensorScan(state, count)
        }

        override fun onSensorData(
            success: Boolean,
            sensorType: ElinkSensorType?,
            data: ByteArray,
            dataLen: Int
        ) {
            super.onSensorData(success, sensorType, data, dataLen)
        }

        override fun onSensorFirmwareInfo(info: ElinkSensorFirmwareInfo) {
            super.onSensorFirmwareInfo(info)
        }
    }


}
