/*
 * Data-binding adapters that format engineering-mode ephemeris expiry and P0 calibration records
 * into TextView text.
 */
package com.solretro.module0077codetable.ui.engineeringMode

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.callatro.businesslib.codeTable.bean.ElinkP0AutoData
import com.callatro.businesslib.codeTable.bean.ElinkP0BaseData
import com.callatro.businesslib.codeTable.bean.ElinkP0ManualData
import com.normevik.modulebase.utils.TimeUtils
import com.normevik.modulebase.utils.toOneDecimal

@BindingAdapter("engineeringEphemerisExpiredTime")
fun setEngineeringMode(view: TextView, timestamp: Long?) {
    // Shows the formatted time only while the timestamp is now or later; null or a time already
    // passed shows --.
    view.text = "过期时间: ${if (timestamp != null && timestamp >= System.currentTimeMillis()) {
        TimeUtils.getTimeMinuteAll(timestamp)
    } else "--"}"
}

@BindingAdapter("engineeringP0Data")
fun setEngineeringModeP0Data(view: TextView, data: ElinkP0BaseData?) {
    // Auto records show position, and manual records show pressure, altitude and temperature; null
    // or any other subtype clears the text. trimIndent strips the shared leading indentation.
    view.text = when (data) {
        is ElinkP0AutoData -> """
                自动校准：[${TimeUtils.getTimeSecondAll(data.timestamp)}]
                P0(${data.p0.toOneDecimal}), 纬度(${data.latitude}), 经度(${data.longitude})
            """.trimIndent()
        is ElinkP0ManualData -> """
                手动校准：[${TimeUtils.getTimeSecondAll(data.timestamp)}]
                P0(${data.p0.toOneDecimal}), 气压(${data.p.toOneDecimal}), 海拔(${data.h}), 温度(${data.temperature})
            """.trimIndent()
        else -> ""
    }
}
