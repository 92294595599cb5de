/*
 * Data binding adapters that let layouts set a TextView's text from a location status code or from
 * a string resource id.
 */
package com.solretro.module0077codetable.ui.altitudeCalibration

import android.widget.TextView

import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter

import com.solretro.module0077codetable.R

// status: -1 failure, 0 positioning, anything else positioned
@BindingAdapter("locationStatus")
fun TextView.setLocationStatus(status: Int){
    // Any value other than -1 and 0 maps to the positioned text; for example, status 2 shows
    // positioned.
    val resId = when (status) {
        -1 -> R.string.module_0077_altitude_calibration_position_failure
        0 -> R.string.module_0077_altitude_calibration_positioning
        else -> R.string.module_0077_altitude_calibration_positioned
    }
    setText(resId)
}

@BindingAdapter("textInt")
fun TextView.setTextInt(@StringRes resId: Int){
    setText(context.getString(resId))
}
