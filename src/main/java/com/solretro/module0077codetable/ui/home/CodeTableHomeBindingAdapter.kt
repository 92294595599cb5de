/*
 * Binding adapters for the code table home screen: battery icon and text, latest record distance
 * and time, record sync progress, and ephemeris expiry text and button background. Most adapters
 * accept a nullable event or record and show a placeholder such as "--" until data arrives. The
 * charging text animates only when the caller changes dotCount over time.
 */
package com.solretro.module0077codetable.ui.home

import android.graphics.PorterDuff
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRealtimeDataEvent
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent
import com.callatro.businesslib.codeTable.ble.ElinkBatteryState
import com.solretro.module0077codetable.R
import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.modulebase.utils.CodeTableUnitUtils
import com.normevik.modulebase.utils.formatDecimalString
import com.normevik.modulebase.utils.TimeUtils

import java.math.RoundingMode
import java.time.Instant
import java.time.temporal.ChronoUnit

@BindingAdapter("homeFunctionItemTitle")
fun TextView.setHomeFunctionItemTitle(title: Int) {
    // The title parameter is a string resource id, not literal text.
    this.text = context.getString(title)
}

@BindingAdapter("codeTableBattery")
fun ImageView.setCodeTableBattery(data: ElinkCodeTableRealtimeDataEvent?) {
    // A null event is treated as not charging.
    val batteryIsCharging = data?.batteryState == ElinkBatteryState.CHARGING

    val res = if (batteryIsCharging) {
        R.mipmap.morego_cid_0x0077_119_code_table_home_power_ing_ic
    } else {
        R.mipmap.morego_cid_0x0077_119_code_table_home_power_ic
    }
    this.setImageResource(res)

    // A gray tint means no realtime data has arrived, and blue means data is present whether or
    // not it is charging.
    val tintRes = if (data == null) {
        com.normevik.modulebase.R.color.grayTextColor
    } else {
        R.color.module_0077_color_027eff
    }
    imageTintList = context.getColorStateList(tintRes)
    foregroundTintList = context.getColorStateList(tintRes)

    // SRC_IN paints the tint over the drawable's shape, replacing its own colors.
    imageTintMode = PorterDuff.Mode.SRC_IN
}

@BindingAdapter("codeTableBattery","codeTableDotCount")
fun TextView.setCodeTableBattery(data: ElinkCodeTableRealtimeDataEvent?, dotCount: Int) {
    val batteryIsCharging = data?.batteryState == ElinkBatteryState.CHARGING
    this.text = if (data == null) {
        "--"
    } else {
        if (batteryIsCharging) {
            // The minimum width is measured for the label with three dots, so the view keeps a
            // steady width while up to three dots cycle.
            minWidth = paint.measureText(context.getString(R.string.module_0077_charging) + "...").toInt()
            //动画
            context.getString(R.string.module_0077_charging) + ".".repeat(dotCount)
        } else {
            minWidth = ViewGroup.LayoutParams.WRAP_CONTENT
            data.battery.toString()
        }
    }
}

@BindingAdapter("codeTableRecord","codeTableUnitIsImperial")
fun TextView.setCodeTableRecord(record: CodeTableRecordData?,unitIsImperial: Boolean) {
    this.text = if (record == null) {
        "--"
    } else {
        // distanceAll is stored as text, and an unparsable value becomes 0.0 before it is
        // converted to metric or imperial units.
        val value = CodeTableUnitUtils.getDistanceData(false, unitIsImperial, record.distanceAll.toDoubleOrNull() ?: 0.0)
        // Values above 100 keep one decimal rounded down, so 123.46 shows as 123.4, and values of
        // 100 or less keep two decimals.
        if (value > 100) {
            value.formatDecimalString(1, RoundingMode.DOWN)
        }else{
            value.formatDecimalString(2)
        }
    }
}

@BindingAdapter("codeTableRecordTime")
fun TextView.setCodeTableRecordTime(record: CodeTableRecordData?) {
    this.text = if (record == null) {
        "--"
    } else {
        TimeUtils.getTimeMinuteAll(record.uploadTime)
    }
}

@BindingAdapter("codeTableSyncRecordData")
fun TextView.setCodeTableSyncRecord(data: ElinkCodeTableRecordSyncDataEvent) {
    // Status 0 hides the view but keeps its layout space, 1 shows progress, 2 shows the await
    // message and 3 shows the complete message.
    this.visibility = if (data.syncRecordStatus == 0) android.view.View.INVISIBLE else android.view.View.VISIBLE
    when(data.syncRecordStatus) {
        1 -> {
            val current = data.current
            val total = data.total
            val detailCurrent = data.detailCurrent
            val detailTotal = data.detailTotal

            // The percent covers the detail items of the current record, so 30 of 120 gives 25.0,
            // which toInt shows as 25%.
            val percent = (detailCurrent * 1.0 / detailTotal)*100

            text =
                context.getString(R.string.module_0077_home_sync_data) +
                        "$current, " +
                        context.getString(R.string.module_0077_home_progress) +
                        "${percent.toInt()}%...($current/$total)"

        }
        2 -> {
            val value = context.getString(R.string.module_0077_sync_data_await)
            // The lookbehind captures everything after the first ASCII or full-width comma, and
            // that tail is colored blue; text without a comma stays plain.
            val regex = Regex("(?<=[,，]).*")
            val matchResult = regex.find(value)
            val pre = matchResult?.value ?: ""

            val spannableString = SpannableString(value)
            if(pre.isNotEmpty()){
                val start = value.indexOf(pre)
                val end = start + pre.length
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.module_0077_color_027eff)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            text = spannableString
        }
        3-> {
            text = context.getString(R.string.module_0077_sync_data_complete)
        }
    }

}

@BindingAdapter("codeTableEphemerisExpiredTime")
fun TextView.setCodeTableEphemerisExpiredTime(time: Long?) {
    this.text = if (time == null) {
        ""
    } else {
        val currentTime = System.currentTimeMillis()

        val start = Instant.ofEpochMilli(currentTime)
        val end = Instant.ofEpochMilli(time)
        // DAYS.between counts whole days only, so an expiry 2.9 days away shows 2.
        val days = ChronoUnit.DAYS.between(start, end)
        // An expiry that has already passed shows 0 days instead of a negative count.
        val fDays = if(days<0){
            0
        } else {
            days
        }
        context.getString(R.string.module_0077_agnss_invalid_pre) +fDays+ context.getString(
            R.string.module_0077_agnss_invalid_last
        )
    }
}

@BindingAdapter("deviceConnected","ephemerisExpiredTime","ephemerisSyncProgress")
fun View.setBackgroundByExpiredTime(connected: Boolean,expiredTime: Long?,progress:Int?) {
    val currentTime = System.currentTimeMillis()
    val isExpired = if (expiredTime == null) {
        false
    } else {
        val diff = expiredTime - currentTime
        // The expiry window is anything under 10 days, including already expired, so 7 or 4 days
        // left counts as expiring while 12 days left does not.
        diff < 10L * 24 * 60 * 60 * 1000
    }

    // The button turns blue only when the device is connected and either the expiry is in that
    // window or a sync progress exists; otherwise it stays gray.
    val res = if (connected&&(isExpired||progress!=null)) {
        com.normevik.modulebase.R.drawable.bg_btn_ripper_blue
    } else {
        com.normevik.modulebase.R.drawable.bg_btn_rectangle_gray
    }
    this.setBackgroundResource(res)
}
