/*
 * Binding adapters that turn nullable values into view state: visible and inVisible treat null
 * like false, hiding with GONE or INVISIBLE respectively, and a null imageResource leaves the
 * current image as it is.
 */
package com.callatro.navigation.lib.base

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter

@BindingAdapter("visible")
fun setVisible(view: View, visible: Boolean?) {
    view.visibility = if (visible == true) View.VISIBLE else View.GONE
}

@BindingAdapter("inVisible")
fun setInVisible(view: View, visible: Boolean?) {
    view.visibility = if (visible == true) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("imageResource")
fun setImageResource(imageView: ImageView, imageResource: Int?) {
    imageResource?.let {
        imageView.setImageResource(it)
    }
}
