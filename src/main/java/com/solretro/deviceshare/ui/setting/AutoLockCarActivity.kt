/*
 * Lets the user turn auto-locking on or off and choose a delay of one to five minutes, keeping the
 * screen in step with the device. On start, it registers as the device's settings listener and
 * queries the current state. onAutoLockCarStatus then writes the reported switch state and seconds
 * into the views. Each user change, whether toggling the switch or confirming a duration in the
 * swipe dialog, goes through sendSetting, which sends the switch state and curSeconds together.
 */
package com.solretro.deviceshare.ui.setting

import android.util.Pair
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.callatro.businesslib.SkateboardDevice
import com.solretro.deviceshare.R
import com.solretro.deviceshare.base.BaseActivity
import com.solretro.view.SwipeSelectDialog
import com.google.android.material.switchmaterial.SwitchMaterial

import java.util.ArrayList

/**
 * 自动锁车
 */
class AutoLockCarActivity : BaseActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener, SwipeSelectDialog.OnDialogListener,
    SkateboardDevice.OnNotifyOtherSetting {
    private lateinit var swAutoLockCar: SwitchMaterial
    private lateinit var tvSetTime: TextView
    lateinit var tvSetTimeValue: TextView
    /**
     * This is the row the duration dialog opens on. onOkClick and device status reports update it.
     */
    private var selectIndex = 0
    private var durationList: MutableList<Pair<Int, String>> = ArrayList()
    /**
     * The delay in seconds that is sent to the device. It defaults to 300, which shows as 5
     * minutes until the device replies.
     */
    private var curSeconds = 300

    override fun getLayoutId(): Int {
        return R.layout.setting_activity_auto_lock_car
    }

    override fun getTitleText(): String = getString(R.string.setting_auto_lock_car)

    override fun initView() {
        super.initView()
        swAutoLockCar = findViewById(R.id.sw_auto_lock_car)
        tvSetTime = findViewById(R.id.tv_set_time)
        tvSetTimeValue = findViewById(R.id.tv_set_time_value)
        tvSetTime.setOnClickListener(this)
        tvSetTimeValue.setOnClickListener(this)
        swAutoLockCar.setOnCheckedChangeListener(this)
    }

    override fun initData() {
        // Integer division turns seconds into whole minutes, so 300 shows as 5 and 90 would show
        // as 1.
        tvSetTimeValue.text = "${curSeconds / 60}${getString(R.string.setting_minute)}"
        if (null != SkateboardDevice.getInstance()) {
            SkateboardDevice.getInstance().setOnNotifyOtherSetting(this)
            SkateboardDevice.getInstance().queryAutoLockCar()
        }
        durationList.clear()
        // Builds five entries, where index i is labelled i + 1 minutes. onOkClick converts the
        // index back to seconds, so index 2 becomes 180.
        for (i in 0..4) {
            durationList.add(Pair.create(i, "${i + 1}分钟"))
        }
    }

    override fun getTitleBackground(): Int {
        return com.normevik.modulebase.R.color.public_white
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.tv_set_time, R.id.tv_set_time_value -> {
                    showTimeDialog()

                }
                else -> {}
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        buttonView?.let {
            when (it.id) {
                R.id.sw_auto_lock_car -> {
                    sendSetting()
                }
                else -> {}
            }
        }
    }

    private fun showTimeDialog() {
        SwipeSelectDialog.newInstance()
            .setTitle(getString(R.string.setting_set_time), ContextCompat.getColor(this, com.normevik.modulebase.R.color.blackTextColor))
            .setOkBtn(
                getString(com.normevik.modulebase.R.string.ok_bt),
                ContextCompat.getColor(this, com.normevik.modulebase.R.color.public_white),
                0,
                ContextCompat.getDrawable(this, com.normevik.modulebase.R.drawable.bg_btn_ripper_blue)
            )
            .setCancel(getString(com.normevik.modulebase.R.string.cancel_bt))
            .setCurrentSelect(selectIndex)
            .setContent(durationList)
            .setCenterColorFont(ContextCompat.getColor(this, com.normevik.modulebase.R.color.blue))
            .setOnDialogListener(this)
            .show(supportFragmentManager)
    }

    override fun onOkClick(index: Int) {
        selectIndex = index
        tvSetTimeValue.text = durationList[index].second
        // For example, index 4 gives (4 + 1) * 60 = 300 seconds.
        curSeconds = (index + 1) * 60
        sendSetting()
    }

    override fun onCancelClick() {
    }

    /**
     * Both values always go out together. Changing the time resends the current switch state, and
     * toggling the switch resends the current delay.
     */
    private fun sendSetting() {
        if (null != SkateboardDevice.getInstance()) {
            SkateboardDevice.getInstance().setAutoLockCar(swAutoLockCar.isChecked, curSeconds)
        }
    }

    override fun onAutoLockCarStatus(switchOpen: Int, seconds: Int) {

        if (isDestroyed || isFinishing) {
            return
        }
        // The listener is removed while isChecked is set in code. Otherwise onCheckedChanged would
        // run sendSetting and send the reported status straight back to the device.
        swAutoLockCar.setOnCheckedChangeListener(null)
        // Only a value of 1 turns the switch on; any other value turns it off.
        swAutoLockCar.isChecked = switchOpen == 1
        curSeconds = seconds
        selectIndex = (seconds / 60 - 1).coerceIn(0, 4)
        tvSetTimeValue.text = "${seconds / 60}${getString(R.string.setting_minute)}"
        swAutoLockCar.setOnCheckedChangeListener(this)
    }

    override fun isLight(): Boolean {
        return false
    }

    override fun onDestroy() {
        if (null != SkateboardDevice.getInstance()) {
            SkateboardDevice.getInstance().setOnNotifyOtherSetting(null)
        }
        super.onDestroy()
    }
}
