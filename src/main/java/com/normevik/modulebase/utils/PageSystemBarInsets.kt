/*
 * Keeps an activity's root content view clear of the system bars. On Android 15 and newer it hands
 * off to SystemBarInsets.applyToPage. On older versions it only adds the status bar height to the
 * top padding, and only when asked to and the window lays out fullscreen.
 */
package com.normevik.modulebase.utils

import android.os.Build
import android.view.View
import android.view.ViewGroup
import com.solretro.view.SystemBarInsets

/**
 * 各页面 setContentView 之后使用，避免 Android 15+ 上状态栏/导航栏与主题冲突时内容顶底被遮挡。
 * 详见 [SystemBarInsets.applyToPage]。
 */
object PageSystemBarInsets {

    /**
     * 对 Activity 的根内容区（[android.R.id.content] 的第一个子 View）应用系统栏边距。
     * @param insetTop 是否在顶部也避让状态栏（false 仅底部导航栏等）
     */
    @JvmStatic
    fun applyToActivity(activity: android.app.Activity, insetTop: Boolean) {
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
            ?.getChildAt(0) ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            SystemBarInsets.applyToPage(root, insetTop)
        } else if (insetTop && (activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0) {
            // The height is added to the existing padding (16 plus a 24 px status bar gives 40),
            // so each call adds it again.
            root.setPadding(
                root.paddingLeft,
                root.paddingTop + ScreenUtil.getStatusHeight(activity),
                root.paddingRight,
                root.paddingBottom
            )
        }
    }
}
