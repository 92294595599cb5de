/*
 * Describes one sensor settings option: its icons, setting type, optional tip and title strings.
 */
package com.solretro.module0077codetable.ui.sensor

import com.callatro.businesslib.codeTable.ble.ELinkSensorSettingType

data class SensorSettingsItem(
    val defaultIcon: List<Int>,
    val selectedIcon: List<Int>,
    val type: ELinkSensorSettingType,
    val tips: Int? = null,
    val title: List<Int>
)
