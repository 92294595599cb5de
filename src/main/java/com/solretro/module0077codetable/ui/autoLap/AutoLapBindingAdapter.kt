/*
 * Data-binding adapters for the auto-lap option rows. One sets a row title from a string resource
 * id, and the other switches the row icon between the selected and unselected images based on a
 * boolean.
 */
package com.solretro.module0077codetable.ui.autoLap

import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter

import com.solretro.module0077codetable.R

@BindingAdapter("autoLapItemTitle")
fun setAutoLapItemTitle(view: TextView, @StringRes title: Int) {
    view.setText(title)
}

@BindingAdapter("autoLapItemSelected")
fun setAutoLapItemSelected(view: ImageView, selected: Boolean) {
    val resId = if (selected) R.mipmap.morego_cid_0x0077_119_code_table_me_lab_selected_ic
    else R.mipmap.morego_cid_0x0077_119_code_table_me_lab_unselect_ic
    view.setImageResource(resId)
}
