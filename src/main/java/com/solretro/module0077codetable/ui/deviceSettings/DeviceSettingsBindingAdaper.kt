/*
 * Data-binding adapters that turn device-settings values into seek-bar state or text. Each text
 * adapter either picks a string resource or builds a value-plus-unit label, and falls back to the
 * shared "off" string when the feature is disabled.
 */
package com.solretro.module0077codetable.ui.deviceSettings

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.callatro.businesslib.codeTable.ble.ElinkAutoStartRide
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.view.DottedSeekBar
import com.normevik.modulebase.utils.CodeTableUnitUtils

@BindingAdapter("gpsModeName")
fun setGpsModeName(view: TextView, name: Int) {
    // A resource id of 0 means there is no title; returning here leaves whatever text the view
    // already shows.
    if (name == 0) return
    view.setText(view.context.getString(name))
}

@BindingAdapter("deviceSwitchState")
fun setDeviceSwitchState(view: TextView, state: Boolean) {
    view.setText(
        view.context.getString(
            if (state) R.string.module_0077_on else R.string.module_0077_off
        )
    )
}

@BindingAdapter("autoDeleteRecord")
fun setAutoDeleteRecordTips(view: TextView, state: Boolean) {
    view.setText(
        view.context.getString(
            if (state) R.string.module_0077_data_handle_open_tips
            else R.string.module_0077_data_handle_close_tips
        )
    )
}

@BindingAdapter("backlightValue", "backlightEnabled")
fun setBacklightValue(view: DottedSeekBar, value: Int, enabled: Boolean) {
    // Progress is set even when the bar is being disabled, so the level shown still follows the
    // value.
    view.setCurrentProgress(value)
    view.setSeekBarEnabled(enabled)
}

@BindingAdapter("autoShutdownTime")
fun setAutoShutdownTime(view: TextView, time: Int) {
    // Zero minutes reads as off. Any other value is the number followed directly by the minute
    // string with no space: 10 becomes "10" plus that string.
    view.text = if (time == 0) view.context.getString(R.string.module_0077_off) else
        "$time${view.context.getString(com.solretro.deviceshare.R.string.setting_minute)}"
}

@BindingAdapter("autoPauseSpeed", "autoPauseSpeedUnit", "autoPauseSpeedSwitch")
fun setAutoPauseSpeed(
    view: TextView,
    speed: String,
    unit: String,
    speedOn: Boolean,
) {
    // Speed and unit arrive already formatted and are joined with one space; only the switch
    // decides between that label and off.
    view.text = if (speedOn) "$speed $unit" else view.context.getString(R.string.module_0077_off)
}

@BindingAdapter("autoStartRide", "autoStartRideIsImperial")
fun setAutoStartRide(view: TextView, data: ElinkAutoStartRide, isImperial: Boolean) {
    // The same isImperial flag drives both the speed conversion and the unit label, so the number
    // and the unit always agree.
    view.text = if (data.open) {
        "${data.getRealSpeed(isImperial)} ${
            CodeTableUnitUtils.getSpeedUnit(
                isImperial
            )
        }"
    } else {
        view.context.getString(R.string.module_0077_off)
    }
}
