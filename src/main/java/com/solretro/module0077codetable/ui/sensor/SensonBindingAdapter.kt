/*
 * Data-binding adapters that turn sensor models, firmware info, readings and settings items into
 * icons, text, colors and visibility in layouts. Each adapter is keyed by the attribute names in
 * its annotation, and the layout supplies the values. Where a value is missing, invalid or of an
 * unknown type, an adapter falls back to a placeholder: "--", the heart-rate icon, an empty unit
 * or the not-connected state. The settings adapters compare the item's type with the selected type
 * to choose icons.
 */
package com.solretro.module0077codetable.ui.sensor

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.callatro.businesslib.codeTable.ble.ELinkSensorSettingType
import com.callatro.businesslib.codeTable.ble.ElinkSensor
import com.callatro.businesslib.codeTable.ble.ElinkSensorConnectState
import com.callatro.businesslib.codeTable.ble.ElinkSensorFirmwareInfo
import com.callatro.businesslib.codeTable.ble.ElinkSensorType
import com.solretro.module0077codetable.R
import kotlin.math.abs

/**
 * A null item leaves the current image unchanged. Any type other than cadence, including null,
 * gets the heart-rate icon.
 */
@BindingAdapter("sensorTypeIcon")
fun setSensorTypeIcon(view: ImageView, item: ElinkSensor?) {
    item ?: return
    view.setImageResource(
        when (item.type) {
            ElinkSensorType.HEART_RATE -> R.mipmap.morego_cid_0x0077_119_code_table_cycling_bpm_ic
            ElinkSensorType.CADENCE -> R.mipmap.morego_cid_0x0077_119_code_table_cycling_footrest_ic
            else -> R.mipmap.morego_cid_0x0077_119_code_table_cycling_bpm_ic
        }
    )
}

@BindingAdapter("sensorTypeUnit")
fun setSensorTypeUnit(view: TextView, item: ElinkSensor?) {
    item ?: return
    view.text = when (item.type) {
        ElinkSensorType.HEART_RATE -> "bpm"
        ElinkSensorType.CADENCE -> "rpm"
        else -> ""
    }
}

/**
 * An empty name is replaced by the localized unknown-sensor string.
 */
@BindingAdapter("sensorName")
fun setSensorName(view: TextView, item: ElinkSensor) {
    view.text = item.name.ifEmpty { view.context.getString(R.string.module_0077_unknown) }
}

/**
 * Only the magnitude of rssi is compared, so -105 and 105 both pick ic4, -70 picks ic2, and -50
 * picks ic1.
 */
@BindingAdapter("sensorRssi")
fun setSensorRssi(view: ImageView, item: ElinkSensor) {
    view.setImageResource(
        abs(item.rssi).let {
            when {
                it >= 100 -> R.mipmap.morego_cid_0x0077_119_code_table_sensor_signal_ic4
                it >= 80 -> R.mipmap.morego_cid_0x0077_119_code_table_sensor_signal_ic3
                it >= 60 -> R.mipmap.morego_cid_0x0077_119_code_table_sensor_signal_ic2
                else -> R.mipmap.morego_cid_0x0077_119_code_table_sensor_signal_ic1
            }
        }
    )
}

/**
 * Only BOUND_CONNECTED shows the connected text in blue. Every other state, and a null item, shows
 * not connected in red.
 */
@BindingAdapter("boundSensorConnectState")
fun setBoundSensorConnectState(view: TextView, item: ElinkSensor?) {
    when (item?.state) {
        ElinkSensorConnectState.BOUND_CONNECTED -> {
            view.text = view.context.getString(R.string.module_0077_ble_connected)
            view.setTextColor(view.context.getColor(com.normevik.modulebase.R.color.color_0176e9))
        }

        else -> {
            view.text = view.context.getString(R.string.module_0077_ble_not_connected)
            view.setTextColor(view.context.getColor(com.normevik.modulebase.R.color.color_red))
        }
    }
}

/**
 * Null info, a null version or an empty version all show "--". The model and manufacturer adapters
 * below follow the same rule.
 */
@BindingAdapter("sensorFirmwareVersion")
fun setSensorFirmwareVersion(view: TextView, firmwareInfo: ElinkSensorFirmwareInfo?) {
    view.text = firmwareInfo?.version?.takeIf { it.isNotEmpty() } ?: "--"
}

@BindingAdapter("sensorFirmwareModel")
fun setSensorFirmwareModel(view: TextView, firmwareInfo: ElinkSensorFirmwareInfo?) {
    view.text = firmwareInfo?.model?.takeIf { it.isNotEmpty() } ?: "--"
}

@BindingAdapter("sensorFirmwareManufacturer")
fun setSensorFirmwareManufacturer(view: TextView, firmwareInfo: ElinkSensorFirmwareInfo?) {
    view.text = firmwareInfo?.manufacturer?.takeIf { it.isNotEmpty() } ?: "--"
}

/**
 * The reading is formatted according to the sensor type bound beside it. A null or unknown type
 * always shows "--".
 */
@BindingAdapter("sensorData", "sensorType")
fun setSensorData(view: TextView, data: Int?, type: ElinkSensorType?) {
    view.text = when (type) {
        // Heart rate shows only for 1 to 254, so 0, 255 and null show "--".
        ElinkSensorType.HEART_RATE -> if (data != null && data > 0 && data < 255) {
            data.toString()
        } else {
            "--"
        }

        // Cadence has no lower bound, so 0 rpm shows "0". Values of 255 or more, and null, show
        // "--".
        ElinkSensorType.CADENCE -> if (data != null && data < 255) {
            data.toString()
        } else {
            "--"
        }

        else -> "--"
    }
}

/**
 * Only the first icon of each list is used, so both lists must be non-empty.
 */
@BindingAdapter("sensorSettingsBackground", "selectedType")
fun setSensorSettingsBackground(
    view: ImageView,
    item: SensorSettingsItem,
    selectedType: ELinkSensorSettingType
) {
    view.setImageResource(
        if (selectedType == item.type) {
            item.selectedIcon[0]
        } else {
            item.defaultIcon[0]
        }
    )
}

@BindingAdapter("sensorSettingsSelected", "selectedType")
fun setSensorSettingsSelected(view: ImageView, item: SensorSettingsItem, selectedType: ELinkSensorSettingType) {
    view.setImageResource(
        if (selectedType == item.type) {
            R.mipmap.morego_cid_0x0077_119_code_sensor_show_select
        } else {
            R.mipmap.morego_cid_0x0077_119_code_sensor_show_no_select
        }
    )
}

@BindingAdapter("sensorSettingsTips")
fun setSensorSettingsTips(view: TextView, item: SensorSettingsItem) {
    // INVISIBLE rather than GONE keeps the tip's space in the layout for non-AUTO items.
    view.visibility = if (item.type != ELinkSensorSettingType.AUTO) View.INVISIBLE else View.VISIBLE
    // A null tips id leaves whatever text the view already had.
    item.tips?.let { view.setText(it) }
}

@BindingAdapter("sensorSettingsTitle")
fun setSensorSettingsTitle(view: TextView, item: SensorSettingsItem) {
    // Each title resource id is resolved to a string and joined with "&", so two ids give "Heart
    // rate&Cadence"-style text.
    view.text = item.title.joinToString("&") { view.context.getString(it) }
}
