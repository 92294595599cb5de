/*
 * Data-binding adapters that turn a scanned device's signal into a 1–5 bar level and its first cid
 * into a device image.
 */
package com.normevik.elink.activity.scan

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.callatro.businesslib.ScanDevicesBean
import com.normevik.modulebase.utils.DeviceTypeUtils
import com.normevik.modulebase.widget.SignalProgressBar

@BindingAdapter("scanDeviceRssi")
fun setScanDeviceRssi(view: SignalProgressBar, device: ScanDevicesBean) {
    // The sign is dropped, so -70 and 70 both give 70, which falls in 66 until 84 and shows 3
    // bars; 102 or more shows 1.
    val bledb = kotlin.math.abs(device.bledb)
    val value = when (bledb) {
        in 0 until 48 -> 5
        in 48 until 66 -> 4
        in 66 until 84 -> 3
        in 84 until 102 -> 2
        else -> 1
    }
    view.value = value
}

@BindingAdapter("scanDeviceType")
fun setScanDeviceType(view: ImageView, cid: IntArray) {
    // Reads only the first element, so the array must not be empty.
    view.setImageResource(DeviceTypeUtils.getDeviceMainImage(cid[0]))
}
