/*
 * Data-binding adapters that turn the resource ids in a zone row into its title text and the tint
 * of its dot.
 */
package com.normevik.elink.activity.athlete.percent

import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

@BindingAdapter("heartRatePercentItemText")
fun setHeartRatePercentItemText(view: TextView, text: Int) {
    // Zero is not a valid resource id, so the view keeps its current text instead of getString
    // throwing.
    if (text == 0) {
        return
    }
    view.text = view.context.getString(text)
}

@BindingAdapter("heartRatePercentItemPoint")
fun setHeartRatePercentItemPoint(view: ImageView, color: Int) {
    view.imageTintList = view.context.getColorStateList(color)
}
