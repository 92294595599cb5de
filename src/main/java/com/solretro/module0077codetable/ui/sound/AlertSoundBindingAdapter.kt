/*
 * Data binding adapters that fill TextViews for alert sound items, choosing fallback labels when
 * names or values are empty.
 */
package com.solretro.module0077codetable.ui.sound

import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.callatro.businesslib.codeTable.bean.AlertSoundItem
import com.callatro.businesslib.codeTable.ble.ElinkSoundType
import com.solretro.module0077codetable.R

@BindingAdapter("alertSoundName")
fun TextView.setAlertSoundName(item: AlertSoundItem) {
    var name = item.name
    // Unnamed sounds get a label by type: SYSTEM_1 the default label, SYSTEM_2 the system label
    // with 2 appended, anything else the create label.
    if (name.isNullOrEmpty()) {
        name = when (item.type) {
            ElinkSoundType.SYSTEM_1 -> context.getString(R.string.module_0077_default_alert_sound)
            ElinkSoundType.SYSTEM_2 -> context.getString(R.string.module_0077_system_sound) + 2
            else -> context.getString(R.string.module_0077_create_sound)
        }
    }
    text = name
}

@BindingAdapter("itemAlertSoundValue")
fun TextView.setAlertSoundItemValue(item: ItemAlertSound) {
    val value = item.value
    val context = this.context
    // The emptiness check is on value, but the text shown is data.
    text = if (value.isNullOrEmpty()) {
        context.getString(com.normevik.modulebase.R.string.athlete_info_unset)
    } else {
        item.data
    }
}

@BindingAdapter("itemAlertSoundTitle")
fun TextView.setAlertSoundItemTitle(title: Int) {
    // 0 is not a resource id, so the existing text stays.
    if (title == 0) return
    text = context.getString(title)
}

@BindingAdapter("itemAlertSoundSubTitle")
fun TextView.setAlertSoundItemSubTitle(item: ItemAlertSound) {
    if (item.subtitle.isEmpty()) return
    val context = this.context
    // subtitle holds two string resource ids that wrap data, giving prefix, data, suffix; an empty
    // subtitle leaves the text unchanged.
    text = "${context.getString(item.subtitle[0])}${item.data}${context.getString(item.subtitle[1])}"
}
