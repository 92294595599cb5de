/*
 * Data binding adapters that turn a Device and a GpsVersionUpdateStatus into the update screen's
 * device icon, button label, tip text and color, and circular progress display. Layouts reach each
 * adapter through the attribute name in its @BindingAdapter, so renaming that string also requires
 * changing the XML that uses it.
 */
package com.solretro.module0077codetable.ui.gps

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.solretro.module0077codetable.utils.getDeviceImageBySn
import com.solretro.moduleota.R
import com.solretro.ota.ui.view.OtaCircleScaleProgressView
import com.normevik.greendaolib.bean.Device

@BindingAdapter("deviceIconRes")
fun ImageView.setDeviceIconRes(device: Device?,){
    // A null device leaves the current image as it is rather than clearing it.
    device?:return
    // The icon is chosen from the serial number stored for this device id together with the
    // device's pid.
    val sn = SPCodeTable.getInstance(context).getSNNumber(device.deviceId)
    this.setImageResource(getDeviceImageBySn(sn, device.pid))
}

@BindingAdapter("checkStatus")
fun TextView.setCheckStatus(status:GpsVersionUpdateStatus) {
    when (status) {
        GpsVersionUpdateStatus.UPGRADING -> {
            text = context.getText(R.string.ota_upgrading)
        }

        GpsVersionUpdateStatus.CHECKING -> {
            text = context.getText(R.string.ota_checking_upgrade)
        }

        GpsVersionUpdateStatus.HAS_NEW_VERSION -> {
            text = context.getText(R.string.ota_update_now)
        }

        else -> {
            // Every other status, including success and all failure states, shows the
            // check-for-update label.
            text = context.getText(R.string.ota_check_update)
        }
    }

}

@BindingAdapter("checkStatusTips")
fun TextView.setCheckStatusTips(status: GpsVersionUpdateStatus) {
    when (status) {
        GpsVersionUpdateStatus.HAS_NEW_VERSION -> {
            text = context.getString(R.string.ota_found_new_version)
            setTextColor(ContextCompat.getColor(context, R.color.otaRed))
        }
        GpsVersionUpdateStatus.IS_LATEST_VERSION -> {
            text = context.getString(R.string.ota_is_latest_version)
            setTextColor(ContextCompat.getColor(context, R.color.otaGrayTextColor))
        }
        GpsVersionUpdateStatus.UPGRADING -> {
            text = context.getString(R.string.ota_upgrading_tips)
            setTextColor(ContextCompat.getColor(context, R.color.otaRed))
        }
        else -> {
            // Checking, success and failure states clear the tip, and the previous text color
            // stays in place.
            text = ""
        }
    }
}

@BindingAdapter("checkProgress")
fun OtaCircleScaleProgressView.setCheckProgress(progress: Int) {
    // Negative progress is clamped to 0, so -5 shows as 0 while 40 passes through unchanged.
    setProgress(progress.coerceAtLeast(0))
}

@BindingAdapter("showProgressText")
fun OtaCircleScaleProgressView.setShowProgressText(status: GpsVersionUpdateStatus) {
    // The percentage text appears only while upgrading, and every other state shows the bare ring.
    setShowText(status == GpsVersionUpdateStatus.UPGRADING)
}
