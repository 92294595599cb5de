/*
 * Describes one addable device: display name, matching cid values, icon and connection kind.
 */
package com.normevik.modulebase.config

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SupportDevice(
    @StringRes val name: Int,
    val cid: List<Int>,
    @DrawableRes val iconRes: Int,
    val type: SupportDeviceType
)
