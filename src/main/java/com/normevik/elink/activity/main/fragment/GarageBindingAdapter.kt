/*
 * Binds a garage list item's background, title, icon and connection marker to a Device through
 * data-binding attributes. Each adapter chooses resources by switching on device.type, and types
 * not listed fall back to the scooter resources. The adapters share no state, and data binding
 * calls each one on its own as its attribute value changes.
 */
package com.normevik.elink.activity.main.fragment

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.solretro.module0077codetable.utils.loadCodeTableImageWithCache
import com.normevik.elink.R
import com.normevik.greendaolib.bean.Device
import com.normevik.modulebase.utils.DeviceTypeUtils
import com.normevik.modulebase.utils.GlideShowImgUtil

/*
GarageBindingAdapter布局设置
 */
@BindingAdapter("garageItemBg")
fun setBackground(view: ConstraintLayout, device: Device) {
    // Only the listed type codes get their own drawable; any other value, for example 100, takes
    // the scooter background.
    val res = with(device.type) {
        when {
            this == 51 || this == 70 || this == 81 -> {
                R.drawable.bg_garage_item_scooter
            }

            this == 76 || this == 77 -> {
                R.drawable.bg_garage_item_electric
            }

            this == 74 || this == 75 -> {
                R.drawable.bg_garage_item_bike
            }

            // Types 119 and 133 share this background, but the title and icon adapters
            // special-case only 119.
            this == 119 || this == 133 -> {
                R.drawable.bg_garage_item_codetable
            }

            else -> R.drawable.bg_garage_item_scooter
        }
    }
    view.background = ContextCompat.getDrawable(view.context, res)
}

@BindingAdapter("garageItemTitle")
fun setGarageTitle(view: TextView, device: Device) {
    val name = with(device.type) {
        when {
            this == 51 || this == 70 || this == 81 -> {
                "我的滑板车"
            }

            this == 76 || this == 77 -> {
                "我的电动车"
            }

            this == 119 -> {
                "我的码表"
            }

            else -> "我的滑板车"
        }
    }
    // A non-null deviceName always wins, even if empty; the type-based name shows only when
    // deviceName is null.
    view.text = device.deviceName ?: name
}

@BindingAdapter("garageItemIcon")
fun setGarageIcon(view: ImageView, device: Device) {
    when (device.type) {
        // Type 119 loads its image through the code-table loader keyed by deviceId and pid; every
        // other type goes through Glide.
        119 -> loadCodeTableImageWithCache(
            view.context,
            view,
            device.deviceId,
            device.pid
        )

        else -> {
            // The type's main image fills both default-image arguments, and bindUrl is the image
            // requested.
            val defaultImg = DeviceTypeUtils.getDeviceMainImage(device.type)
            GlideShowImgUtil.showDefaultImgWithCache(
                view.context,
                defaultImg,
                defaultImg,
                device.bindUrl,
                view
            )
        }
    }
}

@BindingAdapter("garageItemConnected")
fun setGarageConnected(view: ImageView, connected: Boolean) {
    // The connection state is shown by swapping the view's background resource rather than its
    // image source.
    view.setBackgroundResource(
        if (connected) {
            R.drawable.morego_garage_select_ic
        } else {
            R.drawable.morego_garage_select_off_ic
        }
    )
}
