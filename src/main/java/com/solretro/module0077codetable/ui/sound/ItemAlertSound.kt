/*
 * One row of the alert sound settings list, with an optional group header, a switch state and a
 * display text built from its value and unit.
 */
package com.solretro.module0077codetable.ui.sound

import androidx.annotation.StringRes

data class ItemAlertSound(
    @StringRes val groupTitle: Int = 0,
    val type: ItemAlertSoundType,
    val showGroupTitle: Boolean = false,
    val photo: String? = null,
    @StringRes val title: Int = 0,
    val required: Boolean = false,
    val value: String? = null,
    val unit: String? = null,
    @StringRes val subtitle: List<Int> = listOf(),
    val showSpace: Boolean = false,
    val isSwitch: Boolean = false,
    var checked: Boolean = false
) {
    val data: String
        get() {
            // Missing or empty values show as "--", and a null unit adds nothing, so "150" with
            // "bpm" gives "150 bpm".
            return "${if (value.isNullOrEmpty()) "--" else value} ${unit ?: ""}"
        }
}
