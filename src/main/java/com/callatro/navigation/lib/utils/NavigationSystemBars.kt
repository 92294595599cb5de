/*
 * Sets up edge-to-edge status bar handling for navigation screens on Android 15 and later. On
 * earlier versions both methods do nothing.
 */
package com.callatro.navigation.lib.utils

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 统一管理导航页面与系统栏的关系
 */
internal object NavigationSystemBars {

    /**
     * Android 15 及以上：内容延伸到系统栏下方，状态栏透明并使用深色图标
     */
    @Suppress("DEPRECATION")
    fun configureWindow(window: Window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return

        // Content is drawn under the system bars, so the map root has to handle insets itself
        // through applyToMapRoot.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.isStatusBarContrastEnforced = false
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * @param applyControlsTop 接收状态栏（含刘海区域）top inset 的回调
     */
    fun applyToMapRoot(root: View, applyControlsTop: (Int) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return

        root.fitsSystemWindows = false
        // The listener reports the combined status bar and cutout top to the callback. It then
        // passes on insets with that top removed, so child views do not apply it again.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val statusBarInsets = insets.getInsets(
                WindowInsetsCompat.Type.statusBars() or
                    WindowInsetsCompat.Type.displayCutout(),
            )
            applyControlsTop(statusBarInsets.top)
            insets.inset(0, statusBarInsets.top, 0, 0)
        }
        // Requests an insets dispatch now, so the callback also runs when insets were already
        // delivered.
        ViewCompat.requestApplyInsets(root)
    }
}
