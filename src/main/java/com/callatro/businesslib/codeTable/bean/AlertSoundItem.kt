/*
 * Describes one alert sound option: its type, optional name, chords and whether it is selected.
 */
package com.callatro.businesslib.codeTable.bean

import com.callatro.businesslib.codeTable.ble.ElinkChords
import com.callatro.businesslib.codeTable.ble.ElinkSoundType

data class AlertSoundItem(
    val id: Long? = null,
    val type: ElinkSoundType,
    val name: String? = null,
    val chords: List<ElinkChords> = emptyList(),
    val selected: Boolean = false
) {

    /**
     * True only for a CUSTOM sound whose name is null or empty.
     */
    val isCreateSound: Boolean
        get() = type == ElinkSoundType.CUSTOM && (name.isNullOrEmpty())
}
