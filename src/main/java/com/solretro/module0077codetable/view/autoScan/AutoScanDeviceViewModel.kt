/*
 * Keeps the devices that the auto-scan sheet has found, in the order they came in. addDevice adds
 * a device whose MAC is not in the list yet and then calls back on the main thread, so the sheet
 * can show the new page; a device already listed is ignored.
 */
package com.solretro.module0077codetable.view.autoScan

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.callatro.businesslib.ScanDevicesBean

class AutoScanDeviceViewModel : ViewModel() {

    /**
     * The adapter wraps this same list, so it is only changed together with a notify call.
     */
    val deviceList: MutableList<ScanDevicesBean> = mutableListOf()

    fun addDevice(context: Context, data: ScanDevicesBean, onAdded: () -> Unit) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { addDevice(context, data, onAdded) }
            return
        }
        // A device without a MAC (the empty placeholder) is kept once, like any other.
        if (deviceList.any { it.mac == data.mac }) {
            return
        }
        deviceList.add(data)
        onAdded()
    }
}
