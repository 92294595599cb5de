/*
 * Binds track-detail data to views through Data Binding adapters, each keyed by the XML attribute
 * names in its annotation. Most adapters format one value into a TextView by combining a localized
 * label or resource with a unit or date. The chart, ring and progress adapters push lists or
 * numbers into the custom views. Speed, climb and distance follow the isImperial flags through
 * CodeTableUnitUtils, while calories, heart rate and cadence use fixed units. The chart and
 * distance adapters refresh TrackDetailPerfMonitor from the context before wrapping their work in
 * traceBlock.
 */
package com.solretro.module0077codetable.ui.trackDetail

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.callatro.businesslib.codeTable.utils.realRodeTime
import com.callatro.businesslib.codeTable.utils.realTimestamp
import com.callatro.businesslib.codeTable.utils.rideTime
import com.solretro.module0077codetable.R
import com.solretro.view.ColorSegmentProgressBar
import com.solretro.view.ElinkAltitudeAxisBean
import com.solretro.view.ElinkAltitudeDataBean
import com.solretro.view.ElinkAltitudeGroupBean
import com.solretro.view.ElinkAltitudeView
import com.solretro.view.ElinkRingChart
import com.solretro.view.ElinkRingChartDataBean
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.modulebase.utils.AvatarUtils
import com.normevik.modulebase.utils.CodeTableUnitUtils
import com.normevik.modulebase.utils.dp2px
import com.normevik.modulebase.utils.formatDecimalString
import com.normevik.modulebase.utils.TimeUtils

import java.util.Calendar

/**
 * 运动轨迹详情页BindingAdapter
 */

const val CADENCE_UNIT = "rpm"
/**
 * These unit suffixes are appended in parentheses after label text and do not change with the
 * imperial flag.
 */
const val HEART_RATE_UNIT = "bpm"
const val SLOPE_UNIT = "%"

/**
 * A null avatar is replaced by an empty string, so AvatarUtils always receives a non-null value
 * together with the view's own context.
 */
@BindingAdapter("trackDetailAvatar")
fun setTrackDetailAvatar(view: ImageView, avatar: String?) {
    view.context.let {
        AvatarUtils.showDefaultImgWithCache(
            it,
            view,
            avatar?: ""
        )
    }
}

/**
 * Builds the label as the localized title followed by the unit in parentheses, with the speed unit
 * chosen by isImperial. The max-speed and climb adapters below follow the same pattern.
 */
@BindingAdapter("trackDetailAvgSpeedUnit")
fun setTrackDetailAvgSpeedUnit(view: TextView, isImperial: Boolean) {
    view.text = view.context.getString(R.string.module_0077_avg_speed) +
            "(${CodeTableUnitUtils.getSpeedUnit(isImperial)})"
}

@BindingAdapter("trackDetailMaxSpeedUnit")
fun setTrackDetailMaxSpeedUnit(view: TextView, isImperial: Boolean) {
    view.text = view.context.getString(R.string.module_0077_max_speed) +
            "(${CodeTableUnitUtils.getSpeedUnit(isImperial)})"
}

@BindingAdapter("trackDetailCaloriesUnit")
fun setTrackDetailCaloriesUnit(view: TextView, isImperial: Boolean) {
    view.text = view.context.getString(R.string.module_0077_calories) +
            "(kcal)"
}

@BindingAdapter("trackDetailClimbUnit")
fun setTrackDetailClimbUnit(view: TextView, isImperial: Boolean) {
    view.text = view.context.getString(R.string.module_0077_climb_height_format) +
            "(${CodeTableUnitUtils.getAltitudeUnit(isImperial)})"
}

/**
 * trackDetailHeartRateUnit and trackDetailAvgHeartRateUnit both render the average heart rate
 * title with bpm, so either attribute yields the same text.
 */
@BindingAdapter("trackDetailHeartRateUnit")
fun setTrackDetailHeartRateUnit(view: TextView, isImperial: Boolean) {
    view.text = view.context.getString(R.string.module_0077_avg_hr_format) +
            "($HEART_RATE_UNIT)"
}

@BindingAdapter("trackDetailCadenceUnit")
fun setTrackDetailCadenceUnit(view: TextView, isImperial: Boolean) {
    view.text = view.context.getString(R.string.module_0077_cadence_avg) +
            "($CADENCE_UNIT)"
}

@BindingAdapter("trackDetailMaxHeartRateUnit")
fun setTrackDetailMaxHeartRateUnit(view: TextView, isImperial: Boolean) {
    view.text = view.context.getString(R.string.module_0077_max_hr_format) +
            "($HEART_RATE_UNIT)"
}

@BindingAdapter("trackDetailAvgHeartRateUnit")
fun setTrackDetailAvgHeartRateUnit(view: TextView, isImperial: Boolean) {
    view.text = view.context.getString(R.string.module_0077_avg_hr_format) +
            "($HEART_RATE_UNIT)"
}

/**
 * 设置心率图表数据
 */
@BindingAdapter(
    "trackDetailChartXAxisData",
    "trackDetailChartYAxisData",
    "trackDetailChartHeartRateData"
)
fun setTrackDetailHeartRateChartData(
    view: ElinkAltitudeView,
    xAxisDataList: List<ElinkAltitudeAxisBean>,
    yAxisDataList: List<ElinkAltitudeAxisBean>,
    heartRateData: List<ElinkAltitudeDataBean>,
) {
    // Data Binding calls this only when all three attributes are bound, since requireAll defaults
    // to true. Any empty list returns before the view is touched, so the chart keeps its previous
    // lists and colors.
    if (xAxisDataList.isEmpty() || yAxisDataList.isEmpty() || heartRateData.isEmpty()) {
        return
    }
    // The monitor's enabled state is refreshed before tracing. The size summary is passed as a
    // lambda, so it is built only if traceBlock calls it. The view is updated only inside the
    // traced block.
    TrackDetailPerfMonitor.refreshDefaultEnabled(view.context)
    TrackDetailPerfMonitor.traceBlock(
        "TrackBinding.setHeartRateChartData",
        {
            "xAxisSize=${xAxisDataList.size} yAxisSize=${yAxisDataList.size} heartRateSize=${heartRateData.size}"
        },
    ) {
        // The chart receives a single group holding the heart rate series. distinctBy keeps the
        // first point for each x, so two samples at x = 10 collapse into the one that came first.
        val dataList: MutableList<ElinkAltitudeGroupBean> = mutableListOf(
            ElinkAltitudeGroupBean(
                Color.parseColor("#F03458"),
                false,
                heartRateData.distinctBy { it.x },
                true,
                true,
                Color.parseColor("#FA9CAE"),
                true
            ),
        )
        view.setSelectedLineColor(Color.parseColor("#F03458"))
        view.setXAxisList(xAxisDataList)
        view.setYAxisList(yAxisDataList)
        view.setGridLineColor(
            ContextCompat.getColor(view.context, com.normevik.modulebase.R.color.color_dfdfdf))
        view.setDataList(dataList)
    }
}

/**
 * 设置指标值
 */
@BindingAdapter("trackDetailValue", "trackDetailUnit")
fun setTrackDetailValue(view: TextView, value: String?, unit: String?) {
    // Two adapters share these attribute names. Data Binding picks this one when the unit is bound
    // as a String, and the next one when it is an Int string resource looked up from the view's
    // context.
    view.text = "$value$unit"
}

@BindingAdapter("trackDetailValue", "trackDetailUnit")
fun setTrackDetailValue(view: TextView, value: String?, @StringRes unitRes: Int) {
    view.text = "$value${view.context.getString(unitRes)}"
}

/**
 * 设置心率时长
 */
@BindingAdapter("trackDetailHeartRateDuration")
fun setTrackDetailHeartRateDuration(view: TextView, heartRateDuration: Int?) {
    // A null duration clears the text. Otherwise the value is divided by 60 and truncated toward
    // zero, then followed by the localized minute label. For example, 150 gives 2.5 and shows as
    // 2, while 59 shows as 0.
    view.text =
        if (heartRateDuration == null)
            ""
        else
            "${(heartRateDuration / 60.0).toInt()}${view.context.getString(com.solretro.deviceshare.R.string.setting_minute)}"
}

/**
 * 设置圆环图
 */
@BindingAdapter("trackDetailRingChartData")
fun setElinkRingChartData(view: ElinkRingChart, dataList: List<ElinkRingChartDataBean>) {
    // An empty list returns without calling setData, leaving the ring unchanged. Otherwise the
    // list goes in with 10 dp, converted to pixels for the screen density, as the second argument.
    if (dataList.isEmpty()) {
        return
    }
    view.setData(dataList, view.context.dp2px(10f).toInt())
}

/**
 * 设置轨迹里程
 */
@BindingAdapter(
    "trackDetailMapDistance",
    "trackDetailDataUnitIsImperial",
    "trackDetailCurrentUnitIsImperial"
)
fun setMapDistance(
    view: TextView,
    distance: Double?,
    dataUnitIsImperial: Boolean?,
    currentUnitIsImperial: Boolean?,
) {
    TrackDetailPerfMonitor.refreshDefaultEnabled(view.context)
    TrackDetailPerfMonitor.traceBlock(
        "TrackBinding.setMapDistance",
        {
            "distanceKm=${distance ?: 0.0}"
        },
    ) {
        // A null distance shows "--". A null unit flag counts as false. The value is converted
        // from the data's unit system to the current one, then formatted to two decimals.
        view.text = when {
            distance == null -> "--"
            else -> CodeTableUnitUtils.getDistanceData(
                dataUnitIsImperial == true,
                currentUnitIsImperial == true,
                distance,
            ).formatDecimalString(2)
        }
    }
}

/**
 * 设置训练负荷线性进度条
 */
@BindingAdapter("trackDetailTrainProgress")
fun setTrackDetailTrainProgress(view: ColorSegmentProgressBar, value: Double) {
    // The Double is narrowed to Float with no clamping, so the bar receives the value as is.
    view.progress = value.toFloat()
}

/**
 * This adapter shares its Kotlin name with the progress adapter above; the attribute name and the
 * TextView parameter tell them apart.
 */
@BindingAdapter("trackDetailTrainLevel")
fun setTrackDetailTrainProgress(view: TextView, level: Int) {
    // Levels outside 0..4 are clamped before indexing the five suggestions. So level 7 shows
    // suggestion5, level -1 shows suggestion1, and level 2 shows suggestion3.
    val clampedLevel = level.coerceIn(0, 4)
    val suggestionRes = listOf(
        R.string.module_0077_train_suggestion1,
        R.string.module_0077_train_suggestion2,
        R.string.module_0077_train_suggestion3,
        R.string.module_0077_train_suggestion4,
        R.string.module_0077_train_suggestion5,
    )[clampedLevel]
    view.setText(suggestionRes)
}

/**
 * 设置训练时间
 */
@BindingAdapter("trackDetailTrainTime", "trackDetailRecordTime")
fun setTrackDetailTrainTime(view: TextView, trainTime: Int, recordTime: Long) {
    // trainTime is counted in hours and added to recordTime in milliseconds, so trainTime 2 moves
    // the timestamp forward by 7,200,000 ms.
    val timeStamp = recordTime + trainTime * 60 * 60 * 1000L

    Calendar.getInstance().apply {
        timeInMillis = timeStamp
    }.get(Calendar.DAY_OF_WEEK).let {
        // Calendar.getInstance uses the default time zone to pick the weekday. The text is the day
        // from getTimeDay with "-", the localized weekday name, a space, then hours and minutes
        // with ":".
        val week = when (it) {
            Calendar.MONDAY -> R.string.module_0077_monday
            Calendar.TUESDAY -> R.string.module_0077_tuesday
            Calendar.WEDNESDAY -> R.string.module_0077_wednesday
            Calendar.THURSDAY -> R.string.module_0077_thursday
            Calendar.FRIDAY -> R.string.module_0077_friday
            Calendar.SATURDAY -> R.string.module_0077_saturday
            Calendar.SUNDAY -> R.string.module_0077_sunday
            else -> R.string.module_0077_sunday
        }
        view.text = "${TimeUtils.getTimeDay(timeStamp, "-")}${view.context.getString(week)} " +
                TimeUtils.getTimeMin(timeStamp, ":")
    }
}

/**
 * 设置图表选择的心率数据时间
 */
@BindingAdapter("trackDetailSelectedHeartrateDataTime")
fun setSelectedHeartrateDataTime(view: TextView, selectedHeartrateData: CodeTableRecordDetailData?){
    // A null record returns without changing the text.
    selectedHeartrateData ?: return
    // Version 1 records take their time from getRealRodeTime. Every other version adds
    // getRideTime, multiplied by 1000 into milliseconds, to getRealTimestamp.
    val rodeTime = when(selectedHeartrateData.version) {
        1 -> {
            selectedHeartrateData.realRodeTime
        }
        else -> {
            selectedHeartrateData.realTimestamp + selectedHeartrateData.rideTime * 1000L
        }
    }
    val date = TimeUtils.getTimeDay(rodeTime, "-")
    // The first dash-separated field is taken as the month and the second as the day. So "03-15"
    // selects index 2 (record_month_3) and index 14 (record_day_15).
    val month = date.split("-")[0]
    val day = date.split("-")[1]
    val monthRes = listOf(
        com.normevik.modulebase.R.string.record_month_1,
        com.normevik.modulebase.R.string.record_month_2,
        com.normevik.modulebase.R.string.record_month_3,
        com.normevik.modulebase.R.string.record_month_4,
        com.normevik.modulebase.R.string.record_month_5,
        com.normevik.modulebase.R.string.record_month_6,
        com.normevik.modulebase.R.string.record_month_7,
        com.normevik.modulebase.R.string.record_month_8,
        com.normevik.modulebase.R.string.record_month_9,
        com.normevik.modulebase.R.string.record_month_10,
        com.normevik.modulebase.R.string.record_month_11,
        com.normevik.modulebase.R.string.record_month_12,
    )
    val dayRes = listOf(
        com.normevik.modulebase.R.string.record_day_1,
        com.normevik.modulebase.R.string.record_day_2,
        com.normevik.modulebase.R.string.record_day_3,
        com.normevik.modulebase.R.string.record_day_4,
        com.normevik.modulebase.R.string.record_day_5,
        com.normevik.modulebase.R.string.record_day_6,
        com.normevik.modulebase.R.string.record_day_7,
        com.normevik.modulebase.R.string.record_day_8,
        com.normevik.modulebase.R.string.record_day_9,
        com.normevik.modulebase.R.string.record_day_10,
        com.normevik.modulebase.R.string.record_day_11,
        com.normevik.modulebase.R.string.record_day_12,
        com.normevik.modulebase.R.string.record_day_13,
        com.normevik.modulebase.R.string.record_day_14,
        com.normevik.modulebase.R.string.record_day_15,
        com.normevik.modulebase.R.string.record_day_16,
        com.normevik.modulebase.R.string.record_day_17,
        com.normevik.modulebase.R.string.record_day_18,
        com.normevik.modulebase.R.string.record_day_19,
        com.normevik.modulebase.R.string.record_day_20,
        com.normevik.modulebase.R.string.record_day_21,
        com.normevik.modulebase.R.string.record_day_22,
        com.normevik.modulebase.R.string.record_day_23,
        com.normevik.modulebase.R.string.record_day_24,
        com.normevik.modulebase.R.string.record_day_25,
        com.normevik.modulebase.R.string.record_day_26,
        com.normevik.modulebase.R.string.record_day_27,
        com.normevik.modulebase.R.string.record_day_28,
        com.normevik.modulebase.R.string.record_day_29,
        com.normevik.modulebase.R.string.record_day_30,
        com.normevik.modulebase.R.string.record_day_31,
    )
    // The text is the month string directly followed by the day string, then a space and the time
    // from getTimeMin with ":".
    view.text = "${view.context.getString(monthRes[month.toInt() - 1])}${view.context.getString(dayRes[day.toInt() - 1])} ${
        TimeUtils.getTimeMin(
            rodeTime,
            ":"
        )
    }"
}

/**
 * 设置设备名称
 */
@BindingAdapter("shareDeviceName")
fun setShareDeviceName(view: TextView, deviceName: String?) {
    // A null name falls back to the app's name string.
    view.text = deviceName ?: view.context.getString(com.normevik.modulebase.R.string.app_name)
}
