/*
 * Binding adapters for the create-sound screen: one sizes views from a bound pixel value, the
 * other shows a current/limit counter that turns red once the limit is passed.
 */
package com.solretro.module0077codetable.ui.sound.create

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.normevik.modulebase.R

@BindingAdapter("createSoundItemSize", "isItem", requireAll = false)
fun setCreateSoundItemSize(view: View, itemSize: Int, isItem: Boolean = false) {
    // Item views become square, and other views only change height.
    if (isItem) {
        view.layoutParams.let {
            it.width = itemSize
            it.height = itemSize
        }
    } else {
        view.layoutParams.height = itemSize
    }
}

@BindingAdapter("limitSize", "currentSize")
fun setCreateSoundOverLimit(view: TextView, limitSize: Int, currentSize: Int) {
    view.text = "$currentSize/$limitSize"
    // Reaching the limit exactly, as in 20/20, keeps the normal color, while 21/20 turns red.
    view.setTextColor(view.context.getColor(if (currentSize > limitSize) R.color.color_red else R.color.blackTextColor))
}
