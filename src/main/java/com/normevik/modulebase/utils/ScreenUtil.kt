/*
 * Status bar helpers for every screen: they push a view below the status bar and set window flags
 * so content draws under a transparent bar with dark or light icons. On Android 15 and newer,
 * SystemBarInsets supplies the top margin; on older versions it is read from the platform
 * status_bar_height dimension. Also the screen size and a snapshot of a view.
 */
package com.normevik.modulebase.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.solretro.view.SystemBarInsets

object ScreenUtil {
    @JvmStatic
    fun setMarginTop(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            SystemBarInsets.applyTopMargin(view)
        } else {
            // Android 14及以下：静态获取状态栏高度设置 margin
            when (val params = view.layoutParams) {
                is ConstraintLayout.LayoutParams -> {
                    params.topMargin = getStatusHeight(view.context)
                }

                is LinearLayout.LayoutParams -> {
                    params.topMargin = getStatusHeight(view.context)
                }

                is CoordinatorLayout.LayoutParams -> {
                    params.topMargin = getStatusHeight(view.context)
                }
            }
        }
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun hideStateBar(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content extend under the status bar. Clearing
        // the translucent flag and adding the draw-system-bar-backgrounds flag is needed for the
        // transparent statusBarColor to take effect.
        val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.decorView.systemUiVisibility = option
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("DEPRECATION")
    fun setBlackStateBar(window: Window, hideStateBar: Boolean = true) {
        // LIGHT_STATUS_BAR gives dark icons in both branches; hideStateBar only decides whether
        // content also lays out under the bar. Each call replaces the whole visibility value.
        if (hideStateBar) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            //显示状态（白地黑字）
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("DEPRECATION")
    fun setWhiteStateBar(window: Window, hideStateBar: Boolean = true) {
        // Without LIGHT_STATUS_BAR the icons stay light.
        if (hideStateBar) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    @JvmStatic
    fun getStatusHeight(context: Context): Int {
        var statusHeight = 0
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns 0 when the platform dimension is not found.
        if (resourceId > 0) {
            statusHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        return statusHeight
    }

    /** Keeps the view clear of the navigation bar (Android 15 and newer draw under it). */
    @JvmStatic
    fun applyBottomSafeArea(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            SystemBarInsets.applyBottomSafeArea(view)
        }
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** Draws the view as it stands into a new bitmap of its size. */
    @JvmStatic
    fun getViewBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
