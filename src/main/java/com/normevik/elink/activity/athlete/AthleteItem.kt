/*
 * One row of the athlete info list. The binding adapters read title, subtitle and data from it,
 * and checked is mutable for switch rows.
 */
package com.normevik.elink.activity.athlete

data class AthleteItem(
    val groupTitle: Int = 0,
    val type: AthleteItemType,
    val showGroupTitle: Boolean = false,
    val photo: String? = null,
    val title: Int = 0,
    val required: Boolean = false,
    val value: String? = null,
    val unit: String? = null,
    val subtitle: List<Int> = emptyList(),
    val showSpace: Boolean = false,
    val isSwitch: Boolean = false,
    var checked: Boolean = false,
) {
    val showPhoto get() = type == AthleteItemType.NAME
    /**
     * A value of "70" with unit "kg" gives "70 kg"; a null value and unit give "-- " with a
     * trailing space.
     */
    val data get() = (if (value.isNullOrEmpty()) "--" else value) + " " + (unit ?: "")
}
