/*
 * Data-binding adapters that map layout attributes onto image and text setters. They label each
 * supported connection type and load a scanned device's image from its type and icon URL. They
 * also build the scanned device's display name and the scan prompt followed by a count of dots.
 */
package com.normevik.elink.activity.add

import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.callatro.businesslib.ScanDevicesBean
import com.normevik.modulebase.R
import com.normevik.modulebase.config.SupportDeviceType
import com.normevik.modulebase.utils.DeviceTypeUtils
import com.normevik.modulebase.utils.GlideShowImgUtil

/**
 * 添加设备绑定扩展
 */

@BindingAdapter("supportDeviceIcon")
fun setSupportDeviceIcon(view: ImageView, icon: Int) {
    view.setImageResource(icon)
}
@BindingAdapter("supportDeviceType")
fun setSupportDeviceType(view: TextView, type: SupportDeviceType) {
    // As an expression, this when must cover every SupportDeviceType constant, so adding a
    // constant breaks compilation until a branch is added.
    view.text = when (type) {
        SupportDeviceType.BLE -> {
            view.context.getString(R.string.title_device_type_bluetooth)
        }
        SupportDeviceType.BLE_4G -> {
            // The 4G and GPS variants use a different string resource from BLE and then append a
            // fixed suffix.
            view.context.getString(R.string.title_device_type_ble)+"+4G"
        }
        SupportDeviceType.BLE_GPS -> {
            view.context.getString(R.string.title_device_type_ble)+"+GPS"
        }
    }
}

@BindingAdapter("scanDeviceIcon")
fun setScanDeviceIcon(view: ImageView, device: ScanDevicesBean) {
    GlideShowImgUtil.showDefaultImg(
        view.context,
        DeviceTypeUtils.getDeviceBindImage(device.type),
        device.iconurl,view
    )
}

@BindingAdapter("scanDeviceName")
fun setScanDeviceName(view: TextView, device: ScanDevicesBean) {
    val length = device.mac.length
    // Keeps the last five characters of the MAC, e.g. AA:BB:CC:DD:EE:FF (length 17) gives
    // substring(12, 17) = EE:FF. A MAC of five characters or fewer is used whole.
    val lastTwoChar = if (length > 5) {
        device.mac.substring(length - 5, length)
    } else {
        device.mac
    }
    // For example, name Scale with that MAC shows Scale_EE:FF.
    view.text =
        device.deviceName + "_" + lastTwoChar
}

@BindingAdapter("scanDotCount")
fun setScanTextView(view: TextView, scanDotCount: Int) {
    // A count of 0 shows the prompt alone and 3 appends three dots. The count must not be
    // negative, because repeat rejects negative values.
    view.text =
        view.context.getString(R.string.tips_scan_nearby_device) + ".".repeat(scanDotCount)
}
