/*
 * Holds shared Kotlin extensions for screen-unit conversion, weight and height unit codes, decimal
 * rounding, calendar fields from epoch millis and a beta-build check. The Double rounding helpers
 * go through BigDecimal built from the value's decimal string, so results follow the printed
 * digits rather than the binary fraction. CodeTableUnitUtils relies on formatDecimal for its speed
 * rounding.
 */
@file:JvmName("ExtensionKt")

package com.normevik.modulebase.utils

import android.content.Context
import android.util.TypedValue
import java.math.RoundingMode
import java.util.Calendar
import java.util.Locale

/**
 * sp转px
 *
 * @param spValue sp
 * @return px
 */
fun Context.sp2px(spValue: Float): Float {
    // Uses the display metrics of this context, so the sp result also scales with the user's
    // font-size setting.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        spValue,
        this.resources.displayMetrics
    )
}

/**
 * dp转px
 *
 * @param dpValue dp
 * @return px
 */
fun Context.dp2px(dpValue: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpValue,
        this.resources.displayMetrics
    )
}

/**
 * unit: 0:kg,1:斤,2:lb:oz,3:oz,4:st:lb,5:g,6:lb
 */
fun Int?.getToWeightUnit(): String {
    // A null receiver and any code outside 0..6 fall back to "kg".
    return when (this) {
        0 -> "kg"
        1 -> "斤"
        2 -> "lb:oz"
        3 -> "oz"
        4 -> "st:lb"
        5 -> "g"
        6 -> "lb"
        else -> "kg"
    }
}

/**
 * unit: 1: 厘米，2: 英尺
 */
fun Int?.getToHeightUnit(): String {
    // Only 2 maps to "ft". Null, 1 and every other value give "cm".
    return when (this) {
        2 -> "ft"
        else -> "cm"
    }
}

/** Property form of getToWeightUnit, as the athlete screens read it. */
val Int?.toWeightUnit: String
    @JvmName("toWeightUnit") get() = getToWeightUnit()

/** Property form of getToHeightUnit. */
val Int?.toHeightUnit: String
    @JvmName("toHeightUnit") get() = getToHeightUnit()

fun String.getToHeightUnit(): Int {
    // Matching ignores case. Any other string yields 0, which the Int? overload above reads as
    // "cm".
    return when (this.lowercase()) {
        "ft", "feet" -> 2
        else -> 0
    }
}

/** Property form of getToHeightUnit. */
val String.toHeightUnit: Int
    @JvmName("toHeightUnit") get() = getToHeightUnit()

fun Float.getToOneDecimal(): Float {
    // Locale.US forces a dot decimal separator, so toFloat can parse the text whatever the device
    // locale.
    val format = String.format(Locale.US, "%.1f", this)
    return format.toFloat()
}

/**
 * 格式化Double为指定位数的小数
 * @param decimals 保留的小数位数
 * @param roundingMode 舍入模式
 * @return 格式化后的Double
 */
fun Double.formatDecimal(
    decimals: Int = 1,
    roundingMode: RoundingMode = RoundingMode.HALF_UP
): Double {
    // A negative scale throws IllegalArgumentException before any rounding happens.
    require(decimals >= 0) { "小数位数不能为负数" }
    // Kotlin's toBigDecimal builds from the Double's string form. With HALF_UP, 1.05 becomes 1.1
    // and -1.25 becomes -1.3.
    return this.toBigDecimal().setScale(decimals, roundingMode).toDouble()
}

/**
 * 格式化Double为字符串，保留指定位数小数
 *
 * @param decimals       保留几位小数
 * @param roundingMode   舍入模式
 * @param trimTrailingZeros 是否去掉末尾多余的 0
 * @return 格式化后的字符串
 */
fun Double.formatDecimalString(
    decimals: Int = 1,
    roundingMode: RoundingMode = RoundingMode.HALF_UP,
    trimTrailingZeros: Boolean = false
): String {
    require(decimals >= 0) { "小数位数不能为负数" }

    // 1. 用 String 构造 BigDecimal，避免浮点精度误差
    var bd = this.toString().toBigDecimal()

    // 2. 按指定位数、指定舍入方式做缩放
    bd = bd.setScale(decimals, roundingMode)

    // 3. 可选：去掉末尾的 0，如 0.40 -> 0.4, 0.00 -> 0（无小数部分时不处理）
    if (trimTrailingZeros && decimals > 0) {
        // Example: 0.40 at two decimals gives "0.4", and 3.00 gives "3.". The trailing dot is then
        // removed to give "3".
        return bd.toString()
            .trimEnd('0')
            .trimEnd('.')
    }

    // Without trimming, the scale is kept exactly, so 2.0 at two decimals gives "2.00".
    return bd.toString()
}

fun Double.getToOneDecimal(): Double {
    return formatDecimal(1)
}

/** Property forms of getToOneDecimal. */
val Double.toOneDecimal: Double
    @JvmName("toOneDecimal") get() = getToOneDecimal()

val Float.toOneDecimal: Float
    @JvmName("toOneDecimal") get() = getToOneDecimal()

/**
 * Calendar.getInstance uses the device's default time zone, so the same millis can fall in a
 * different year on another zone.
 */
fun Long.getYear(): Int {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    return calendar.get(Calendar.YEAR)
}

fun Long.getMonth(): Int {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
    return calendar.get(Calendar.MONTH) + 1
}

fun Long.getYearAndMonth(): Array<Int?> {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    // Both fields are read from one Calendar, so year and month always describe the same instant.
    return arrayOf(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
}

fun Context.isBetaVersion(): Boolean {
    val versionName = AppUtils.getVersionName(this)
    // The check is case-sensitive and matches "beta" anywhere in the version name.
    return versionName.contains("beta")
}

/** The same check in the plain-function and the property form some callers use. */
@JvmName("isBetaVersionOf")
fun isBetaVersion(context: Context): Boolean = context.isBetaVersion()

val Context.isBetaVersion: Boolean
    @JvmName("isBetaVersionValue") get() = isBetaVersion()
