/*
 * Map provider codes plus small helpers for distance and duration text, hiding the keyboard and
 * converting dp values.
 */
package com.callatro.navigation.lib.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.amap.api.navi.model.AMapNaviPath

const val MAP_GAODE = 1
const val MAP_BAIDU = 2
const val MAP_GOOGLE = 3

/**
 * This set numbers the same providers in a different order from the MAP set, so a value from one
 * set cannot be read as the other.
 */
const val NET_MAP_BAIDU = 1
const val NET_MAP_GOOGLE = 2
const val NET_MAP_GAODE = 3

val AMapNaviPath.distanceStr: String
    get() = allLength.toDistance()

/**
 * Integer division by 60 truncates, so an allTime of 359 gives 5.
 */
val AMapNaviPath.durationStr: String
    get() = (allTime / 60).toString() + "分钟"

fun Int.toDistance(withUnit: Boolean = true): String {
    // Metres are shown as kilometres with one decimal in the default locale, so 1234 becomes 1.2
    // followed by the unit suffix when withUnit is true.
    return "%.1f%s".format(this / 1000.0, if (withUnit) "公里" else "")
}

fun hideSoftInput(activity: AppCompatActivity, view: View) {
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0) ?: return
}


fun Fragment.dp2px(dpValue: Float): Float {
    val scale = this.resources.displayMetrics.density

    // At density 3, 10dp gives 30.5, and the 0.5 offset stays in the float result.
    return dpValue * scale + 0.5f
}
