/*
 * Data-binding adapters for the track detail chart screen. They format tooltip and item title
 * text, and they push axis and series data into the altitude chart view. The distance tooltip
 * converts units through the shared unit helper. The chart adapter wraps the primary series, plus
 * an optional second series, into groups. It then sets the axes and line colours and passes the
 * groups, with the first series' Y bounds, to the view last.
 */
package com.solretro.module0077codetable.ui.trackDetail.chart

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailPerfMonitor
import com.solretro.view.ElinkAltitudeAxisBean
import com.solretro.view.ElinkAltitudeDataBean
import com.solretro.view.ElinkAltitudeGroupBean
import com.solretro.view.ElinkAltitudeView
import com.normevik.modulebase.utils.CodeTableUnitUtils
import com.normevik.modulebase.utils.formatDecimalString

/**
 * Produces "Title:  value unit" with two spaces after the colon; a null unit adds nothing.
 */
@BindingAdapter(requireAll = false, value = ["trackDetailChartTooltipsTitle", "trackDetailChartTooltipsValue", "trackDetailChartTooltipsUnit"])
fun setTrackDetailChartTooltips(
    view: TextView,
    title: Int,
    value: String,
    unit: String?
) {
    view.text = view.context.getString(title) + ":  " + value + (unit ?: "")
}

/** 距离提示复用里程格式化，避免 TextView 直接处理换算。 */
@BindingAdapter(
    "trackDetailChartTooltipsDistance",
    "trackDetailChartTooltipsDataUnitIsImperial",
    "trackDetailChartTooltipsCurrentUnitIsImperial"
)
fun setTrackDetailChartDistanceTooltips(
    view: TextView,
    distance: Double,
    dataUnitIsImperial: Boolean,
    currentUnitIsImperial: Boolean
) {
    val value = formatTrackDetailChartTooltipDistance(
        dataUnitIsImperial,
        currentUnitIsImperial,
        distance
    )
    // Only the distance value is converted; the title always comes from the fixed distance string.
    view.text = view.context.getString(R.string.module_0077_distance) + ":  " + value
}

/**
 * 公制且不足 1000 m 时以整数米显示，其余按当前单位保留两位小数。
 */
internal fun formatTrackDetailChartTooltipDistance(
    dataUnitIsImperial: Boolean,
    currentUnitIsImperial: Boolean,
    distance: Double
): String {
    // The first call converts the stored distance with the current-unit flag set to false, and the
    // result times 1000 is compared as metres. For example, 0.85 gives 850 and shows "850m".
    val meters = CodeTableUnitUtils.getDistanceData(dataUnitIsImperial, false, distance) * 1000
    if (!currentUnitIsImperial && meters < 1000) {
        return "${meters.formatDecimalString(0)}m"
    }
    // An imperial display, or a metric distance of 1000 m or more, is converted to the current
    // unit with two decimals and the unit suffix from the same helper.
    val value = CodeTableUnitUtils.getDistanceData(
        dataUnitIsImperial,
        currentUnitIsImperial,
        distance
    )
    return "${value.formatDecimalString(2)}${CodeTableUnitUtils.getDistanceUnit(currentUnitIsImperial)}"
}

@BindingAdapter(
    requireAll = false,
    value = [
        "trackDetailChartXAxisData",
        "trackDetailChartYAxisData",
        "trackDetailFirstDataMinY",
        "trackDetailFirstDataMaxY",
        "trackDetailChartAltitudeData",
        "trackDetailChartIsSpeedData",
        "trackDetailChartOtherData",
        "trackDetailChartAverageData"
    ]
)
fun setTrackDetailChartData(
    view: ElinkAltitudeView,
    xAxisDataList: List<ElinkAltitudeAxisBean>,
    yAxisDataList: List<ElinkAltitudeAxisBean>,
    firstDataMinY: Float? = null,
    firstDataMaxY: Float? = null,
    altitudeDataList: List<ElinkAltitudeDataBean>,
    isSpeedData: Boolean = false,
    otherDataList: List<ElinkAltitudeDataBean>? = null,
    averageData: Int? = null
) {
    // If any required list is empty, the view is left untouched, so whatever it showed before
    // stays.
    if (xAxisDataList.isEmpty() || yAxisDataList.isEmpty() || altitudeDataList.isEmpty()) {
        return
    }
    TrackDetailPerfMonitor.refreshDefaultEnabled(view.context)
    // The work runs inside a performance trace labelled with this name, with a summary of the
    // input list sizes.
    TrackDetailPerfMonitor.traceBlock(
        "ChartBinding.setTrackDetailChartData",
        {
            "xAxisSize=${xAxisDataList.size} yAxisSize=${yAxisDataList.size} altitudeSize=${altitudeDataList.size} otherSize=${otherDataList?.size ?: 0}"
        }
    ) {
        // When shown alone, the primary series is drawn and filled in a translucent grey. When a
        // second series exists, the primary becomes a paler backdrop, and the second is drawn in
        // blue.
        val otherDataEmpty = otherDataList.isNullOrEmpty()
        val groupList = mutableListOf<ElinkAltitudeGroupBean>()
        groupList.add(
            ElinkAltitudeGroupBean(
                Color.parseColor(if (otherDataEmpty) "#80EDEDED" else "#EEEEEE"),
                false,
                altitudeDataList,
                otherDataEmpty,
                true,
                fillColor = Color.parseColor(if (otherDataEmpty) "#80EDEDED" else "#4DEEEEEE")
            )
        )

        if (!otherDataList.isNullOrEmpty()) {
            groupList.add(
                ElinkAltitudeGroupBean(
                    Color.parseColor("#1890FF"),
                    false,
                    otherDataList,
                    true,
                    true
                )
            )
        }

        view.setXAxisList(xAxisDataList)
        view.setYAxisList(yAxisDataList)
        view.setGridLineColor(ContextCompat.getColor(view.context, com.normevik.modulebase.R.color.color_dfdfdf))
        view.setAverageLineColor(Color.parseColor("#800000FF"))
        view.setSelectedLineColor(Color.parseColor("#4A90E2"))
        // The average line value is set only when given; a null keeps whatever the view already
        // holds.
        if (averageData != null) {
            view.setAverageData(averageData)
        }
        // The groups are handed over last, after the axes, colours and average, together with the
        // caller's Y bounds for the first series.
        view.setDataList(groupList, firstDataMinY, firstDataMaxY)
    }
}

@BindingAdapter("trackDetailChartItemTitle", "trackDetailChartItemUnit")
fun setTrackDetailChartItem(view: TextView, title: Int, unit: String?) {
    // Shows "Title(unit)", or only the title when the unit is null.
    view.text = view.context.getString(title) + (if (unit == null) "" else "(" + unit + ")")
}
