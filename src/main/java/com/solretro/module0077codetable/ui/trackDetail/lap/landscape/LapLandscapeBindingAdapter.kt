/*
 * Adds the data-binding attribute landscapeTitleBackground, which paints a ConstraintLayout with
 * the base module's color_f6f6f6 when the bound value is true.
 */
package com.solretro.module0077codetable.ui.trackDetail.lap.landscape

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.normevik.modulebase.R

@BindingAdapter("landscapeTitleBackground")
fun setLapLandscapeTitleBackground(view: ConstraintLayout, showBackground: Boolean) {
    // False does not clear the background, so the view keeps whatever background it already had.
    if (showBackground) {
        view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.color_f6f6f6))
    }
}
