/*
 * Data-binding adapters that layouts use through custom attributes for text, padding, colours,
 * selection, visibility, margins, tint, images and fonts. Each receives the target view and the
 * bound value. Several treat 0 as no resource and leave the view unchanged.
 */
package com.normevik.modulebase.base

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.normevik.modulebase.utils.ScreenUtil
import com.normevik.modulebase.utils.dp2px

@BindingAdapter(value = ["toolbarTitle"])
fun setToolbarTitle(view: TextView, title: Int) {
    // A resource id of 0 means the attribute is unset, so the current text is kept.
    if (title == 0)
        return
    view.text = view.context.getString(title)
}

@BindingAdapter("addPaddingStatusBar")
fun setViewPaddingTop(view: View, addPaddingStatusBar: Boolean) {
    // True replaces the top padding with the status bar height rather than adding to it; false
    // keeps the current top padding.
    val top = if (addPaddingStatusBar) {
        ScreenUtil.getStatusHeight(view.context)
    } else {
        view.paddingTop
    }
    view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
}

@BindingAdapter(value = ["bgColor"])
fun setBgColor(view: View, colorId: Int) {
    // A resource id of 0 leaves the background untouched.
    if (colorId == 0)
        return
    view.setBackgroundColor(view.context.getColor(colorId))
}

@BindingAdapter(value = ["selected"])
fun setViewSelected(view: View, selected: Boolean) {
    view.isSelected = selected
}

@BindingAdapter("viewVisible")
fun setViewVisible(view: View, visible: Boolean) {
    view.isVisible = visible
}

@BindingAdapter("layoutMarginTopDp")
fun setLayoutMarginTopDp(view: View, marginTopDp: Int) {
    val params = view.layoutParams
    if (params is ViewGroup.MarginLayoutParams) {

        // The dp value is converted to pixels, and layoutParams is reassigned only when the margin
        // actually changes, which avoids an extra layout request.
        val top = view.context.dp2px(marginTopDp.toFloat()).toInt()
        if (params.topMargin != top) {
            params.topMargin = top
            view.layoutParams = params
        }
    }
}


@BindingAdapter(value = ["viewEnable", "enableColor", "disableColor"])
fun setViewEnable(view: View, enable: Boolean, enableColor: Int, disableColor: Int) {
    // For a TextView the two ints are colour resource ids for the text; for an ImageView they are
    // colour state list ids used as the tint; other view types are left unchanged.
    if (view is TextView) {
        val colorResId = if (enable) enableColor else disableColor
        view.setTextColor(view.context.getColor(colorResId))
    } else if (view is ImageView) {
        val colorStateListResId = if (enable) enableColor else disableColor
        val colorStateList =
            if (enable) view.context.getColorStateList(colorStateListResId) else view.context.getColorStateList(
                colorStateListResId
            )
        view.imageTintList = colorStateList
    }
}

@BindingAdapter(value = ["imgUrl", "corners"], requireAll = false)
fun loadImage(imageView: ImageView, imgUrl: Any?, corners: Int? = 0) {
    // Null, zero or negative corners load the image as is; otherwise it is center-cropped and then
    // rounded with the radius converted from dp.
    if ((corners ?: 0) <= 0) {
        Glide.with(imageView.context)
            .load(imgUrl)
            .into(imageView)
    } else {
        val multiTransformation = MultiTransformation(
            CenterCrop(),
            RoundedCorners(imageView.context.dp2px((corners ?: 0).toFloat()).toInt())
        )
        val option = RequestOptions.bitmapTransform(multiTransformation)
        Glide.with(imageView.context)
            .load(imgUrl)
            .apply(option)
            .into(imageView)
    }

}

@BindingAdapter(value = ["regularTypeface"])
fun setTextRegularTypeface(view: TextView, isRegular: Boolean) {
    if (!isRegular)
        return
    // The font is loaded from assets again on every bind; false leaves the current typeface.
    view.typeface = Typeface.createFromAsset(view.context.assets, "Oswald-Regular.ttf")
}
