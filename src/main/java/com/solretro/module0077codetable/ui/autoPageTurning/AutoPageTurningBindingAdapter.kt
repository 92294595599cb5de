/*
 * Data binding adapters that fill a TextView from a string resource id given in layout XML.
 */
package com.solretro.module0077codetable.ui.autoPageTurning

import android.widget.TextView

import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter

@BindingAdapter(value = ["autoPageTurningItemTitle"])
fun setAutoPageTurningItemTitle(view: TextView, @StringRes title: Int) {
    // The bound value must be a real string resource id, because TextView.setText(Int) looks it up
    // in resources.
    view.setText(title)
}

@BindingAdapter(value = ["autoPageTurningItemContent"])
fun setAutoPageTurningItemContent(view: TextView, @StringRes content: Int) {
    view.setText(content)
}
