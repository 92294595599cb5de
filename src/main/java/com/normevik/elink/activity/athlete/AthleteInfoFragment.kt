/*
 * Lets the user edit an athlete profile (birthday, gender, height, weight, max heart rate, LTHR,
 * FTP, and heart-rate and speed alert limits) and then push it to a connected code-table device.
 * Each row opens a popup, dialog or activity whose result is handed to AthleteInfoViewModel, which
 * holds the current values and the option lists. Confirm saves through the view model, then sends
 * user info and the two alerts to codeTableDevice, and then either finishes the activity or routes
 * to MainActivity, depending on the "EXTRA_IS_BIND_TO_SET" argument set in newInstance. While a
 * popup is open, the window is dimmed through showPopup and isShowPop, and the dimming is undone
 * when the popup is dismissed.
 */
package com.normevik.elink.activity.athlete

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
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
import com.callatro.businesslib.codeTable.utils.age
import com.callatro.businesslib.codeTable.utils.gender
import com.callatro.businesslib.codeTable.utils.heightCm
import com.callatro.businesslib.codeTable.utils.weightKg
import com.callatro.businesslib.codeTable.utils.isSetBirthday
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.normevik.elink.R
import com.normevik.elink.databinding.FragmentAthleteInfoBinding
import com.normevik.modulebase.bodyfatView.SetBirthPopupWindow_Body
import com.normevik.modulebase.bodyfatView.SetHeightPopupWindow_Body
import com.normevik.modulebase.bodyfatView.SetSexPopupWindow_Body
import com.normevik.modulebase.dialog.ChooseItemDialog
import com.normevik.modulebase.dialog.MoveDataDialogFragment
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.dialog.OpenPhotoDialog
import com.normevik.modulebase.dialog.WeightDialog
import com.normevik.modulebase.utils.PictureSelectUtil
import com.normevik.modulebase.utils.TimeUtils

class AthleteInfoFragment: BaseCodeTableBindingFragment<FragmentAthleteInfoBinding,AthleteInfoViewModel>() {

    /**
     * Assigned in initData, not at construction. Calling toModifyMaxHeartRate before initData has
     * run would throw, because the property is lateinit and still uninitialized.
     */
    private lateinit var toHeartRateRangeLauncher: ActivityResultLauncher<Long>
    private var mOpenPhotoDialog: OpenPhotoDialog? = null

    override fun getTAG(): String = AthleteInfoFragment::class.java.simpleName

    /**
     * ViewModelProvider(this) returns the same fragment-scoped instance on every read, so this
     * getter does not create a new view model each time it is accessed.
     */
    override fun getViewModel(): AthleteInfoViewModel = ViewModelProvider(this)[AthleteInfoViewModel::class.java]
    override fun getLayoutId(): Int = R.layout.fragment_athlete_info
    /**
     * Every override below only calls the interface's default implementation, so device events
     * reaching this screen get the default behaviour and update nothing here. To react to an
     * event, replace the super call in that override.
     */
    override fun getCodeTableBleCallback(): ElinkCodeTableBleCallback = codeTableBleCallback

    private val codeTableBleCallback: ElinkCodeTableBleCallback =
        object : ElinkCodeTableBleCallback{
            override fun onAirPressure(airPressure: ElinkAirPressure) {
                super.onAirPressure(airPressure)
            }

            override fun onAlertSound(enable: Boolean, type: ElinkSoundType?, chords: List<ElinkChords>) {
                super.onAlertSound(enable, type, chords)
            }

            override fun onAltitudeCalibration(isSuccess: Boolean, calibrationValue: Int) {
                super.onAltitudeCalibration(isSuccess, calibrationValue)
            }

            override fun onAutoAltitudeCalibration(isSuccess: Boolean, calibrationValue: Boolean) {
                super.onAutoAltitudeCalibration(isSuccess, calibrationValue)
            }

            override fun onAutoPageTurning(isSuccess: Boolean, autoPageTurningType: ElinkAutoPageTurningType) {
                super.onAutoPageTurning(isSuccess, autoPageTurningType)
            }

            override fun onAutoPauseSpeed(isSuccess: Boolean, value: Int) {
                super.onAutoPauseSpeed(isSuccess, value)
            }

            override fun onAutoShutdownTime(isSuccess: Boolean, settings: Int, select: List<Int>) {
                super.onAutoShutdownTime(isSuccess, settings, select)
            }

            override fun onAutoStartRide(isSuccess: Boolean, autoStartRide: ElinkAutoStartRide) {
                super.onAutoStartRide(isSuccess, autoStartRide)
            }

            override fun onBacklightBrightness(
                isSuccess: Boolean,
                levelIndex: Int,
                range: Int
            ) {
                super.onBacklightBrightness(isSuccess, levelIndex, range)
            }

            override fun onBindDevice(userId: Long, bindType: ElinkBindState?, gpsIsSuccess: Boolean) {
                super.onBindDevice(userId, bindType, gpsIsSuccess)
            }

            override fun onBindSensorList(
                status: Int,
                sensorIndex: Int,
                sensorList: List<ElinkSensor>
            ) {
                super.onBindSensorList(status, sensorIndex, sensorList)
            }

            override fun onDeleteCalibratedAltitude(state: Boolean) {
                super.onDeleteCalibratedAltitude(state)
            }

            override fun onDeleteEphemeris(enable: ElinkDeleteEphemerisType) {
                super.onDeleteEphemeris(enable)
            }

            override fun onDeleteRecord() {
                super.onDeleteRecord()
            }

            override fun onDeleteRecordByTimestamp(state: ElinkCodeState) {
                super.onDeleteRecordByTimestamp(state)
            }

            override fun onDeviceTimestamp(
                timestamp: Long,
                weekValue: ElinkWeek?,
                timeZone: Int
            ) {
                super.onDeviceTimestamp(timestamp, weekValue, timeZone)
            }

            override fun onEndTransferFile(type: ElinkFileType, result: ElinkCodeState) {
                super.onEndTransferFile(type, result)
            }

            override fun onFallAlertType(isSuccess: Boolean, type: ElinkFallAlertType) {
                super.onFallAlertType(isSuccess, type)
            }

            override fun onFindDevice(isSuccess: Boolean, type: Int) {
                super.onFindDevice(isSuccess, type)
            }

            override fun onGetSensor(sensor: ElinkSensor) {
                super.onGetSensor(sensor)
            }

            override fun onGpsGalaxy(galaxyList: List<ElinkGpsGalaxy>) {
                super.onGpsGalaxy(galaxyList)
            }

            override fun onGpsLoadState(version: String, state: Boolean) {
                super.onGpsLoadState(version, state)
            }

            override fun onGpsMode(gpsMode: ElinkGpsMode, list: List<ElinkGpsMode>) {
                super.onGpsMode(gpsMode, list)
            }

            override fun onGpsVersion(
                isGps: Boolean,
                version: String,
                size: Long,
                buffSize: Long,
                crc: Long
            ) {
                super.onGpsVersion(isGps, version, size, buffSize, crc)
            }

            override fun onGpsVersionEngineering(version: String) {
                super.onGpsVersionEngineering(version)
            }

            override fun onHadNewRecord(recordId: Long) {
                super.onHadNewRecord(recordId)
            }

            override fun onHeartRateAlert(isSuccess: Boolean, alertHeartRate: Int) {
                super.onHeartRateAlert(isSuccess, alertHeartRate)
            }

            override fun onLastChargeTime(currentTime: Long, lastChargeTime: Int) {
                super.onLastChargeTime(currentTime, lastChargeTime)
            }

            override fun onLocationRecord(isClear: Boolean, recordList: List<ElinkLocationRecord>) {
                super.onLocationRecord(isClear, recordList)
            }

            override fun onLocationState(success: Boolean) {
                super.onLocationState(success)
            }

            override fun onMessageSwitch(
                isSuccess: Boolean,
                deviceCall: Boolean,
                incomingCall: Boolean
            ) {
                super.onMessageSwitch(isSuccess, deviceCall, incomingCall)
            }

            override fun onNavigationData(state: Boolean) {
                super.onNavigationData(state)
            }

            override fun onPositioningType(isSuccess: Boolean, type: ElinkPositioningType) {
                super.onPositioningType(isSuccess, type)
            }

            override fun onPowerOnOrOff() {
                super.onPowerOnOrOff()
            }

            override fun onPressureAndTemperature(pressure: Double, temperature: Double) {
                super.onPressureAndTemperature(pressure, temperature)
            }

            override fun onProductionTesting(test: Boolean, auxiliary: Boolean) {
                super.onProductionTesting(test, auxiliary)
            }

            override fun onRealtimeData(
                batteryState: ElinkBatteryState?,
                battery: Int,
                autoCalibrationAltitude: Boolean,
                atm: Boolean,
                weather: Boolean
            ) {
                super.onRealtimeData(batteryState, battery, autoCalibrationAltitude, atm, weather)
            }

            override fun onRecordDetail(recordId: Long, totalCount: Int, currentIndex: Int, detailList: List<ElinkCodeTableRecordDetail>) {
                super.onRecordDetail(recordId, totalCount, currentIndex, detailList)
            }

            override fun onRecordOverview(totalCount: Int, currentIndex: Int, overviewList: List<ElinkCodeTableRecordOverview>) {
                super.onRecordOverview(totalCount, currentIndex, overviewList)
            }

            override fun onRideStatus(status: ElinkRideStatus) {
                super.onRideStatus(status)
            }

            override fun onSNNumber(sn: String) {
                super.onSNNumber(sn)
            }

            override fun onSensorConnectStateChanged(state: ElinkSensorConnectState?, sensorType: ElinkSensorType?, sn: ByteArray, sensorIndex: Byte) {
                super.onSensorConnectStateChanged(state, sensorType, sn, sensorIndex)
            }

            override fun onSensorData(dataCount: Boolean, sensorType: ElinkSensorType?, value: ByteArray, timestamp: Int) {
                super.onSensorData(dataCount, sensorType, value, timestamp)
            }

            override fun onSensorFirmwareInfo(sensorList: ElinkSensorFirmwareInfo) {
                super.onSensorFirmwareInfo(sensorList)
            }

            override fun onSensorScan(state: ElinkSensorScanState?, timestamp: Int) {
                super.onSensorScan(state, timestamp)
            }

            override fun onSensorSetting(dataEnable: Boolean, sensor: ELinkSensorSettingType) {
                super.onSensorSetting(dataEnable, sensor)
            }

            override fun onSetEphemerisInfo(isDelete: Boolean, valid: ElinkEphemerisType, year: Long) {
                super.onSetEphemerisInfo(isDelete, valid, year)
            }

            override fun onSetPredictEphemerisKey(chipType: ElinkChipType, state: ElinkCodeState) {
                super.onSetPredictEphemerisKey(chipType, state)
            }

            override fun onSetResult(cmdType: ElinkCodeTableCmdType, success: Boolean) {
                super.onSetResult(cmdType, success)
            }

            override fun onSetSeaLevelPressure(pressure: Double, hPa: Long) {
                super.onSetSeaLevelPressure(pressure, hPa)
            }

            override fun onSpeedAlert(isSuccess: Boolean, alertSpeed: Int) {
                super.onSpeedAlert(isSuccess, alertSpeed)
            }

            override fun onStartTransferFile(type: ElinkFileType, size: Long, result: ElinkCodeState) {
                super.onStartTransferFile(type, size, result)
            }

            override fun onSupportFunctions(functionsList: List<ElinkSupportFunction>) {
                super.onSupportFunctions(functionsList)
            }

            override fun onTransferFileResult(total: Int, recordIndex: Int, type: ElinkFileType, state: ElinkCodeState) {
                super.onTransferFileResult(total, recordIndex, type, state)
            }

            override fun onUnclaimedRecordOverview(totalCount: Int, currentIndex: Int, overviewList: List<ElinkCodeTableRecordOverview>) {
                super.onUnclaimedRecordOverview(totalCount, currentIndex, overviewList)
            }

            override fun onUnitType(unitType: ElinkUnitType) {
                super.onUnitType(unitType)
            }

            override fun onUserInfo(gender: ElinkGender, age: Int, height: Int, weight: Double) {
                super.onUserInfo(gender, age, height, weight)
            }

            override fun onVolumeControl(isSuccess: Boolean, isOpen: Boolean) {
                super.onVolumeControl(isSuccess, isOpen)
            }

            override fun onWriteRecordDetail(recordId: Long, totalCount: Int, count: Int) {
                super.onWriteRecordDetail(recordId, totalCount, count)
            }
        }

    override fun initViews(savedInstanceState: Bundle?) {
        with(mBinding) {
            with(tbAthleteInfo.tbBase) {
                // The flag comes from newInstance. In the bind-to-set flow the back arrow is
                // removed, so the user leaves only through the confirm button. Otherwise the arrow
                // just finishes the hosting activity.
                if (arguments?.getBoolean("EXTRA_IS_BIND_TO_SET") == true) {
                    navigationIcon = null
                } else {
                    setNavigationOnClickListener { requireActivity().finish() }
                }
            }
            layoutBirthday.root.setOnClickListener {
                toModifyBirthDay()
            }
            layoutGender.root.setOnClickListener {
                toModifyGender()
            }
            layoutHeight.root.setOnClickListener {
                toModifyHeight()
            }
            layoutWeight.root.setOnClickListener {
                toModifyWeight()
            }
            layoutMaxHeartRate.root.setOnClickListener {
                toModifyMaxHeartRate()
            }
            layoutLthr.root.setOnClickListener {
                toModifyLthr()
            }
            layoutFtp.root.setOnClickListener {
                toModifyFtp()
            }
            layoutHeartRateUpperLimit.root.setOnClickListener {
                toModifyHeartRateUpperLimit()
            }
            // Turning the speed alert on requires an upper limit first. For example, if the user
            // switches it on while speedUpperLimitItem has a null or empty value, a toast is
            // shown, the alert is forced back to false, and the early return skips the
            // updateSpeedAlert(isChecked) call at the end. Turning it off, or on with a limit
            // present, always reaches that final call.
            layoutSpeedAlert.switchItemAthleteInfo.setOnCheckedChangeListener { _, isChecked ->
                mViewModel.speedUpperLimitItem.value.let {
                    if (isChecked && it?.value.isNullOrEmpty()) {
                        MyToast.makeText(requireContext(), getString(R.string.athlete_info_tips_speed_alert), 0)
                        mViewModel.updateSpeedAlert(false)
                        return@setOnCheckedChangeListener
                    }
                }
                mViewModel.updateSpeedAlert(isChecked)
            }
            layoutSpeedUpperLimit.root.setOnClickListener {
                toModifySpeedUpperLimit()
            }

            // Nothing is saved or sent until the view model reports all required fields filled;
            // the check stops here with a toast instead.
            tvAthleteInfoConfirm.setOnClickListener {
                if (!mViewModel.isRequiredInfoCompleted()) {
                    MyToast.makeText(requireContext(), getString(R.string.module_0077_complete_required_info), 0)
                    return@setOnClickListener
                }

                // saveData takes three callbacks. The first shows loading. The second runs the
                // device sync and navigation below. The third only hides loading, so after a
                // failure the user stays on this screen with nothing sent to the device.
                mViewModel.saveData(requireContext(), {
                    showLoading()
                }, {
                    hideLoading()
                    // 成功后发送用户信息给设备
                    mViewModel.currentUser?.let { user ->
                        codeTableDevice?.setUserInfo(user.gender, user.age, user.heightCm, user.weightKg)
                    }

                    // 设置心率警报
                    val enableMaxHeartRate = mViewModel.heartRateAlertItem.value?.checked == true
                    // The stored limit is text, and only a value that parses as an integer is
                    // sent. For example, "180" sends 180, while null or "" skips the heart-rate
                    // write altogether; the enable flag alone is never sent.
                    val maxHeartRate = mViewModel.heartRateUpperLimitItem.value?.value?.toIntOrNull()

                    if (maxHeartRate != null) {
                        // Device writes are not issued inline but scheduled through doDelay. The
                        // speed alert passes an explicit 200, while this call uses doDelay's
                        // default. codeTableDevice is nullable, so a missing device silently drops
                        // the write.
                        mViewModel.doDelay {
                            codeTableDevice?.setHeartRateAlert(enableMaxHeartRate, maxHeartRate)
                        }
                    }

                    // 设置速度警报
                    val enableSpeedAlert = mViewModel.speedAlertItem.value?.checked == true
                    // Same parsing rule as the heart-rate limit. For example, a null or
                    // non-numeric speed value means no speed alert command is sent, even if the
                    // switch is on.
                    val speedUpperLimit = mViewModel.speedUpperLimitItem.value?.value?.toIntOrNull()

                    if (speedUpperLimit != null) {
                        mViewModel.doDelay(200) {
                            codeTableDevice?.setSpeedAlert(enableSpeedAlert, speedUpperLimit)
                        }
                    }


                    // Only in the bind-to-set flow does confirm route onward instead of finishing.
                    if (arguments?.getBoolean("EXTRA_IS_BIND_TO_SET") == true) {
                        // CLEAR_TOP with SINGLE_TOP makes Android clear the activities above an
                        // existing MainActivity and deliver this intent to that instance rather
                        // than create a new one. The extras carry this fragment's deviceId under
                        // the same "device_id" key newInstance uses, a fixed deviceType and
                        // IS_NEW_ADD set to true.
                        ARouter.getInstance().build("/app/MainActivity")
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            // 设备信息
                            .withLong("device_id", deviceId)
                            // 设备类型
                            .withInt("deviceType", 119)
                            .withBoolean("IS_NEW_ADD", true)
                            .navigation()
                    } else {
                        requireActivity().finish()
                    }

                }, {
                    hideLoading()
                })
            }
        }
    }


    override fun initData() {
        super.initData()
        // The view model is configured before anything reads its ranges, including the launcher
        // callback below that indexes heartRateRange.
        mViewModel.initConfigs(requireContext())
        // 最大心率
        toHeartRateRangeLauncher = registerForActivityResult(ToHeartRateRangeContract()) {
            // A result of -1 is ignored. Any other result is a heart-rate value that is turned
            // into its position in heartRateRange. For example, if the range started at 100 with
            // step 1, a result of 150 would give index 50. A value missing from the range gives
            // indexOf's -1.
            if (it != -1) {
                mViewModel.updateMaxHeartRate(mViewModel.heartRateRange.indexOf(it))
            }
        }
    }


    /**
     * 修改头像
     */
    private fun toModifyAvatar() {
        mOpenPhotoDialog = if (mOpenPhotoDialog == null) {
            OpenPhotoDialog(requireContext(), object : OpenPhotoDialog.DialogListener {
                override fun onOpenPhotoListener(v: View?) {
                    if (mOpenPhotoDialog != null) {
                        mOpenPhotoDialog!!.dismiss()
                    }
                    PictureSelectUtil.with(this@AthleteInfoFragment)
                        .gallery()
                        .crop()
                        .setCallback(object : PictureSelectUtil.OnCallback {
                            override fun onCallback(path: Uri) {
                                mViewModel.uploadOss(
                                    requireContext(),
                                    PictureSelectUtil.getFileFromMediaUri(requireContext(), path)
                                )
                            }
                        })
                        .select()
                }

                override fun onOpenCameraListener(v: View?) {
                    if (mOpenPhotoDialog != null) {
                        mOpenPhotoDialog!!.dismiss()
                    }
                    PictureSelectUtil.with(this@AthleteInfoFragment)
                        .camera()
                        .crop()
                        .setCallback(object : PictureSelectUtil.OnCallback {

                            override fun onCallback(path: Uri) {
                                mViewModel.uploadOss(
                                    requireContext(),
                                    PictureSelectUtil.getFileFromMediaUri(requireContext(), path)
                                )
                            }
                        })
                        .select()
                }

                override fun onCancelListener(v: View?) {
                    if (mOpenPhotoDialog != null) {
                        mOpenPhotoDialog!!.dismiss()
                    }
                }
            })
        } else {
            mOpenPhotoDialog
        }
        if (mOpenPhotoDialog != null) {
            mOpenPhotoDialog!!.show()
        }
    }

    /**
     * 修改名字
     */
    private fun toModifyName() {
        val currentUser = mViewModel.currentUser
        MoveDataDialogFragment.newInstance()
            .setTitle(getString(R.string.nickname), null)
            .setContent(currentUser?.nickname, requireContext().getString(R.string.hint_input_nick_name), 1)
            .setAutoDismiss(false)
            .setOk(getString(R.string.ok_bt), 0)
            .setCancel(getString(R.string.cancel_bt), 0)
            .setOnDialogListener(object : MoveDataDialogFragment.OnDialogListener {
                override fun tvSucceedListener(v: View, data: String) {
                    if (data.isEmpty()) {
                        MyToast.makeText(requireContext(), R.string.hint_input_nick_name, 0)
                        return
                    }

                    if (data.length > 32) {
                        MyToast.makeText(requireContext(), R.string.nick_name_too_long, 0)
                        return
                    }
                    mViewModel.updateName(data)
                }
            })
            .show(childFragmentManager)
    }

    /**
     * 修改生日
     */
    private fun toModifyBirthDay() {
        // The preselected date is the stored birthday only when isSetBirthday is true. A null user
        // or an unset birthday falls back to the default from TimeUtils.
        val currentUser = mViewModel.currentUser
        val defaultBirthday = TimeUtils.getBabyStartTime(20)
        val selectedBirthday = when (currentUser?.isSetBirthday) {
            true -> currentUser.birthday
            else -> defaultBirthday
        }
        // These bounds are passed to the popup as minimum then maximum, limiting which dates can
        // be picked; the chosen value goes straight to updateBirthday.
        val maxBirthday = TimeUtils.getBabyStartTime(6)
        val minBirthday = TimeUtils.getBabyStartTime(80)

        showPopup(
            SetBirthPopupWindow_Body(
                requireContext(),
                selectedBirthday,
                minBirthday,
                maxBirthday,
                getString(R.string.birthday),
                R.color.base_blue
            ) {
                mViewModel.updateBirthday(it)
            }
        )
    }

    /**
     * 修改性别
     */
    private fun toModifyGender() {
        val currentUser = mViewModel.currentUser
        // The stored sex is mapped to the popup's initial choice. For example, 2 becomes 0, 1
        // stays 1, any other stored number is passed unchanged, and a null user or sex defaults to
        // 1. The chosen value is sent back to the view model as a string.
        val gender = when (currentUser?.sex) {
            2 -> 0
            else -> currentUser?.sex ?: 1
        }

        showPopup(
            SetSexPopupWindow_Body(
                requireContext(),
                gender,
                SetSexPopupWindow_Body.OnSexChangedListener { sex ->
                    mViewModel.updateGender(sex.toString())
                },
                getString(R.string.gender),
                R.color.base_blue
            )
        )
    }

    /**
     * 修改身高
     */
    private fun toModifyHeight() {
        val currentUser = mViewModel.currentUser
        // An unset height, meaning null, empty or exactly "0", is replaced by a starting value
        // based on sex. For example, sex 1 gives "180" and anything else, including a null user,
        // gives "170". In the else branch the user is known non-null, because isNullOrEmpty
        // returned false.
        val height = when (currentUser?.height.isNullOrEmpty() || currentUser.height == "0") {
            true -> when (currentUser?.sex) {
                1 -> "180"
                else -> "170"
            }
            else -> currentUser.height
        }
        // A missing height unit defaults to "0". The popup returns both the value and the unit,
        // and both are stored together through updateHeight.
        val unit = when (currentUser?.heightUnit.isNullOrEmpty()) {
            true -> "0"
            else -> currentUser?.heightUnit
        }

        showPopup(
            SetHeightPopupWindow_Body(
                requireContext(),
                object : SetHeightPopupWindow_Body.OnChangeListener {
                    override fun onCancel() {}
                    // Cancel needs no work here, because the dismiss listener set in showPopup
                    // already restores the window alpha.
                    override fun onChanged(data: String, unitData: String) {
                        mViewModel.updateHeight(data, unitData)
                    }
                },
                height,
                unit,
                getString(R.string.athlete_info_title_height),
                "",
                R.color.base_blue
            )
        )
    }

    /**
     * 修改体重
     */
    private fun toModifyWeight() {
        val currentUser = mViewModel.currentUser

        val weightDialog = WeightDialog(object : WeightDialog.OnDialogListener {
            override fun onWeight(value: String, type: Int) {
                mViewModel.updateWeight(value, type.toString())
            }

            override fun onCancel() {
            }
        }, R.color.base_blue)

        weightDialog.setTitle(true, requireContext().getString(R.string.athlete_info_title_weight))
        // Only null, empty, "0" and "0.0" count as an unset weight. In that case sex 1 starts at
        // "65.0" and everything else at "50.0". Any other stored string, such as "72.5", is shown
        // as is.
        val weight = when (currentUser?.weight.isNullOrEmpty() || currentUser?.weight == "0" || currentUser?.weight == "0.0") {
            true -> when (currentUser?.sex) {
                1 -> "65.0"
                else -> "50.0"
            }
            else -> currentUser.weight
        }
        // The unit is stored as text and handed to the dialog as an integer, with 0 used when none
        // is stored. The dialog returns the unit type as an integer, which is turned back into a
        // string for updateWeight.
        val unit = when (currentUser?.weightUnit.isNullOrEmpty()) {
            true -> 0
            else -> currentUser?.weightUnit?.toInt() ?: 0
        }
        weightDialog.setWeightNum(weight, unit)
        weightDialog.setTvOkBackground(R.color.base_blue)
        weightDialog.show(childFragmentManager)
    }


    /**
     * 修改最大心率
     */
    private fun toModifyMaxHeartRate() {
        // The picker runs as a separate activity keyed by deviceId. Its result comes back through
        // the launcher callback registered in initData, not here.
        toHeartRateRangeLauncher.launch(deviceId)
    }

    /**
     * 修改LTHR
     */
    private fun toModifyLthr() {
        // Labels are built from heartRateRange in the same order, so the position the dialog
        // returns is an index into that range, not a bpm value. For example, position 0 is the
        // first range entry. selectedLTHR sets the initially highlighted row.
        val data = ArrayList<String>()
        data.addAll(mViewModel.heartRateRange.map { "$it bpm" })
        ChooseItemDialog.newInstance(getString(R.string.athlete_info_title_lthr), getString(R.string.ok_bt), false)
            .setData(data, mViewModel.selectedLTHR)
            .setClickListener(object : ChooseItemDialog.ClickListener {
                override fun onClickTop(position: Int, content: String) {
                    mViewModel.updateLTHR(position)
                }
            })
            .show(childFragmentManager)
    }

    /**
     * 修改FTP
     */
    private fun toModifyFtp() {
        val data = ArrayList<String>()
        // Same index scheme as LTHR, but over ftpRange with a "W" suffix. updateFTP receives the
        // row position and not the watt value.
        data.addAll(mViewModel.ftpRange.map { "$it W" })
        ChooseItemDialog.newInstance(getString(R.string.athlete_info_title_ftp), getString(R.string.ok_bt), false)
            .setData(data, mViewModel.selectedFTP)
            .setClickListener(object : ChooseItemDialog.ClickListener {
                override fun onClickTop(position: Int, content: String) {
                    mViewModel.updateFTP(position)
                }
            })
            .show(childFragmentManager)
    }

    /**
     * 修改心率上限警报值
     */
    private fun toModifyHeartRateUpperLimit() {
        val data = ArrayList<String>()
        data.addAll(mViewModel.heartRateRange.map { "$it bpm" })
        ChooseItemDialog.newInstance(
            getString(R.string.athlete_info_title_heart_rate_upper_limit),
            getString(R.string.ok_bt),
            false
        )
            .setData(data, mViewModel.selectedHeartRateUpper)
            .setClickListener(object : ChooseItemDialog.ClickListener {
                override fun onClickTop(position: Int, content: String) {
                    // Choosing a limit also switches the heart-rate alert on if it is off. Because
                    // let is inline, the return exits onClickTop, so an already checked alert is
                    // left untouched and updateHeartRateAlert(true) runs only when the alert was
                    // unchecked or null.
                    mViewModel.updateHeartRateUpperLimit(position)
                    mViewModel.heartRateAlertItem.value.let {
                        if (it?.checked == true) {
                            return
                        }
                        mViewModel.updateHeartRateAlert(true)
                    }
                }
            })
            .show(childFragmentManager)
    }

    /**
     * 修改速度上限警报值
     */
    private fun toModifySpeedUpperLimit() {
        val data = ArrayList<String>()
        // Each label appends the view model's current speedAlertUnit to the raw number, so the
        // list shows speed in whatever unit the view model holds. The selected position is stored
        // through updateSpeedUpperLimit.
        data.addAll(mViewModel.speedRange.map { "$it ${mViewModel.speedAlertUnit}" })
        ChooseItemDialog.newInstance(
            getString(R.string.athlete_info_title_speed_upper_limit),
            getString(R.string.ok_bt),
            false
        )
            .setData(data, mViewModel.selectedSpeedUpper)
            .setClickListener(object : ChooseItemDialog.ClickListener {
                override fun onClickTop(position: Int, content: String) {
                    mViewModel.updateSpeedUpperLimit(position)
                    // This mirrors the heart-rate limit: picking a speed limit enables the speed
                    // alert unless it is already checked. Since a limit now exists, this enabling
                    // passes the empty-limit check in the switch listener.
                    mViewModel.speedAlertItem.value.let {
                        if (it?.checked == true) {
                            return
                        }
                        mViewModel.updateSpeedAlert(true)
                    }
                }
            })
            .show(childFragmentManager)
    }

    /**
     * 显示Popup
     */
    private fun showPopup(popupWindow: PopupWindow?) {
        // A null popup is ignored. Otherwise the window is dimmed before showing, and the dismiss
        // listener undoes it, so every close path, including cancel and outside touch, restores
        // full opacity. The popup is centred on the activity's decor view, and it is not shown
        // when the fragment has no activity.
        if (popupWindow != null) {
            isShowPop(true)
            popupWindow.setOnDismissListener { isShowPop(false) }
            activity?.let { popupWindow.showAtLocation(it.window.decorView, Gravity.CENTER, 0, 0) }
        }
    }

    /**
     * 设置Popup显示时窗口的透明度
     */
    private fun isShowPop(state: Boolean) {
        // The window attributes are read, changed and then assigned back, because the window
        // applies a new alpha only when its attributes are set again. The value is 0.6 while a
        // popup is shown and 1.0 otherwise. With no attached activity, nothing changes.
        activity?.let { activity ->
            val lp = activity.window.attributes
            if (state) {
                lp.alpha = 0.6f
            } else {
                lp.alpha = 1.0f
            }
            activity.window.attributes = lp
        }
    }

    /**
     * Connection changes do not alter this screen; sends simply go through codeTableDevice when
     * the user confirms.
     */
    override fun onConnectStatusChanged(isConnected: Boolean) {
    }

    override fun uiHandlerMessage(msg: Message?) {
    }

    companion object {
        /**
         * 创建Fragment实例
         * @param deviceId 设备ID
         * @param isBindToSet 是否从绑定跳转到设置界面
         */
        fun newInstance(deviceId: Long, isBindToSet: Boolean = false): AthleteInfoFragment {
            return AthleteInfoFragment().apply {
                arguments = Bundle().apply {
                    putLong("device_id", deviceId)
                    putBoolean("EXTRA_IS_BIND_TO_SET", isBindToSet)
                }
            }
        }
    }


}
