/*
 * Callback from DottedSeekBar; isEnd is false mid-drag and true on release.
 */
package com.solretro.module0077codetable.view

fun interface OnDottedSeekBarProgressChangedListener {
    fun onProgressChanged(progress: Int, isEnd: Boolean)
}
