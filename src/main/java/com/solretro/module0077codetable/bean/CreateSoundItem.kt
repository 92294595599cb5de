/*
 * Pairs an item size with a chord value and reports whether those chords count as up chords.
 */
package com.solretro.module0077codetable.bean

import com.callatro.businesslib.codeTable.ble.ElinkChords
import com.callatro.businesslib.codeTable.ble.isUpChords

data class CreateSoundItem(
    val itemSize: Int, val chords: ElinkChords
) {
    fun isUpChords() = chords.isUpChords()
}
