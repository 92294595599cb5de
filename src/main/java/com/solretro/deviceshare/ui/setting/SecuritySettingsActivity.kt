/*
 * Shows and edits the device's auto-security setting: an on/off switch, an optional silent switch
 * and a delay in whole minutes. initData registers this screen for device notifications and
 * queries the current state, then onAutoSecurityStatus fills the views. Any switch change or
 * confirmed dialog choice calls sendSetting, which writes both switches and curSeconds back to the
 * device in one call. The silent switch stays hidden until the device reports that it supports it.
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

/**
 * 安全设置
 */
class SecuritySettingsActivity : BaseActivity(),View.OnClickListener, CompoundButton.OnCheckedChangeListener ,
    SwipeSelectDialog.OnDialogListener, SkateboardDevice.OnNotifyOtherSetting{


    private lateinit var swAutoSecurity: SwitchMaterial
    private lateinit var swSilentSecurity: SwitchMaterial
    private lateinit var tvSetTime: TextView
    lateinit var tvSetTimeValue: TextView
    private lateinit var tvSilentSecurity:TextView

    /**
     * Dialog choices built in initData: index i pairs with a label of i + 1 minutes, so indices 0
     * to 4 cover 1 to 5 minutes.
     */
    private val durationList: ArrayList<Pair<Int, String>> = arrayListOf()

    /**
     * Dialog row last confirmed or reported by the device; it is passed back as the initial
     * selection, and it maps to minutes as index + 1.
     */
    private var selectIndex = 0
    /**
     * Delay sent to the device, in seconds; starts at 300 and is replaced by the value the device
     * reports or by the dialog choice.
     */
    private var curSeconds = 5*60

    override fun getLayoutId(): Int {
        return R.layout.setting_activity_security
    }

    override fun getTitleText(): String {
        return  getString(R.string.setting_security_setting)
    }

    override fun initView() {
        super.initView()
        swAutoSecurity = findViewById(R.id.sw_auto_security)
        swSilentSecurity = findViewById(R.id.sw_silent_security)
        tvSetTime = findViewById(R.id.tv_set_time)
        tvSetTimeValue = findViewById(R.id.tv_set_time_value)
        tvSilentSecurity = findViewById(R.id.tv_silent_security)
        tvSetTime.setOnClickListener(this)
        tvSetTimeValue.setOnClickListener(this)
        swSilentSecurity.setOnCheckedChangeListener(this)
        swAutoSecurity.setOnCheckedChangeListener(this)
        //默认隐藏
        tvSilentSecurity.visibility = View.GONE
        swSilentSecurity.visibility = View.GONE
    }

    override fun initData() {
        // Default shown before the device answers; integer division makes 300 seconds display as 5
        // followed by the minute unit.
        tvSetTimeValue.text = "${curSeconds / 60}${getString(R.string.setting_minute)}"
        if (SkateboardDevice.getInstance() != null) {
            // Registering before the query lets the reply to queryAutoSecurity reach
            // onAutoSecurityStatus.
            SkateboardDevice.getInstance().setOnNotifyOtherSetting(this)
            SkateboardDevice.getInstance().queryAutoSecurity()
        }

        // Cleared first so a repeated initData call does not duplicate the five entries.
        durationList.clear()
        val tail = getString(R.string.setting_minute)
        for (i in 0 until 5){
            durationList.add(Pair.create(i, "${i + 1}$tail"))
        }
    }

    override fun getTitleBackground(): Int {
        return com.normevik.modulebase.R.color.public_white
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_set_time || v?.id == R.id.tv_set_time_value){
            showTimeDialog()
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when(buttonView.id){
            // Either switch sends the full setting, because the device call takes all values
            // together.
            R.id.sw_auto_security ,R.id.sw_silent_security->{
               sendSetting()
            }
        }
    }

    private fun showTimeDialog(){
        SwipeSelectDialog.newInstance()
            .setTitle(getString(R.string.setting_set_time), ContextCompat.getColor(this, com.normevik.modulebase.R.color.blackTextColor))
            .setOkBtn(getString(com.normevik.modulebase.R.string.ok_bt), ContextCompat.getColor(this, com.normevik.modulebase.R.color.public_white), 0, ContextCompat.getDrawable(this, com.normevik.modulebase.R.drawable.bg_btn_ripper_blue))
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
        // Derived from the index, not the label: index 2 gives (2 + 1) * 60 = 180 seconds.
        curSeconds = (selectIndex + 1) *60
        sendSetting()
    }

    override fun onCancelClick() {
    }

    private fun sendSetting() {
        if (SkateboardDevice.getInstance() != null) {
            // A hidden silent switch means the device has not reported silent support, so the
            // overload without the silent flag is used.
            if (swSilentSecurity.visibility == View.GONE) {
                SkateboardDevice.getInstance().setAutoSecurity(swAutoSecurity.isChecked, curSeconds)
            }else{
                SkateboardDevice.getInstance()
                    .setAutoSecurity(swAutoSecurity.isChecked, swSilentSecurity.isChecked, curSeconds)

            }

        }
    }


    override fun onAutoSecurityStatus(switchOpen: Int, silenceSwitch: Int, seconds: Int) {
        // The reply can arrive after the screen is closing, and then the views are left untouched.
        if (isDestroyed || isFinishing) {
            return
        }
        // Listeners are detached while device values are applied, so setting isChecked here does
        // not trigger sendSetting and send the same values back to the device.
        swAutoSecurity.setOnCheckedChangeListener(null)
        swSilentSecurity.setOnCheckedChangeListener(null)
        swAutoSecurity.isChecked=switchOpen == 1
        // A silenceSwitch of 2 or more marks the feature as unsupported; 1 checks the switch and 0
        // leaves it unchecked.
        if (silenceSwitch>1) {
            //不支持静音设置
            tvSilentSecurity.visibility = View.GONE
            swSilentSecurity.visibility = View.GONE
        } else {
            tvSilentSecurity.visibility = View.VISIBLE
            swSilentSecurity.visibility = View.VISIBLE
            swSilentSecurity.isChecked = silenceSwitch==1
        }
        // The device value is kept as-is: 90 seconds is sent back as 90 but shown as 1 minute
        // through integer division.
        curSeconds = seconds
        selectIndex = (seconds / 60 - 1).coerceIn(0, 4)
        tvSetTimeValue.text = "${seconds / 60}${getString(R.string.setting_minute)}"
        swAutoSecurity.setOnCheckedChangeListener(this)
        swSilentSecurity.setOnCheckedChangeListener(this)
    }

    override fun isLight(): Boolean {
        return false
    }

    override fun onDestroy() {
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setOnNotifyOtherSetting(null)
        }
        super.onDestroy()
    }
}
