/*
 * Keeps the bottom of the login authorisation screen clear of the navigation bar and display
 * cutout. On each resume of a LoginAuthActivity it records the content view's original bottom
 * padding and installs a pre-draw listener, both only once; before every draw that listener
 * measures how far the content reaches into the bottom inset and pads it by that overlap on top of
 * the original padding.
 */
package com.normevik.modulethird.mobile

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.normevik.modulethird.R

object AuthProtocolLayout : Application.ActivityLifecycleCallbacks {

    /**
     * View tag key holding the untouched bottom padding; its presence also marks that the pre-draw
     * listener is already installed.
     */
    private val ORIGINAL_BOTTOM_PADDING_TAG = R.id.auth_content_original_bottom_padding


    override fun onActivityResumed(activity: Activity) {
        if (activity !is LoginAuthActivity) return

        val decor = activity.window.decorView
        val content = activity.findViewById<View>(android.R.id.content) ?: return
        if (content.getTag(ORIGINAL_BOTTOM_PADDING_TAG) == null) {
            content.setTag(ORIGINAL_BOTTOM_PADDING_TAG, content.paddingBottom)
            content.viewTreeObserver.addOnPreDrawListener { updateBottomInset(content, decor) }
        }

        content.invalidate()
        // Asks for a fresh inset dispatch and redraw so the listener runs again after resume.
        ViewCompat.requestApplyInsets(content)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    private fun updateBottomInset(content: View, decor: View): Boolean {
        // Without insets the draw goes ahead unchanged by returning true.
        val bottomInset = ViewCompat.getRootWindowInsets(decor)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout())
            ?.bottom ?: return true


        val contentLoc = IntArray(2)
        content.getLocationInWindow(contentLoc)
        val contentBottom = contentLoc[1] + content.height

        val decorLoc = IntArray(2)
        decor.getLocationInWindow(decorLoc)

        val decorBottom = decorLoc[1] + decor.height
        return adjustBottomPadding(content, bottomInset, contentBottom, decorBottom)
    }



    internal fun adjustBottomPadding(
        content: View,
        bottomInset: Int,
        contentBottom: Int,
        decorBottom: Int,
    ): Boolean {
        // When the tag is missing, the current padding is stored as the original, so later passes
        // add the band to that stored value rather than to an already adjusted one.
        val original = content.getTag(ORIGINAL_BOTTOM_PADDING_TAG) as? Int ?: content.paddingBottom.also {
            content.setTag(ORIGINAL_BOTTOM_PADDING_TAG, it)
        }

        // visible area bottom = decor bottom - navigation bar / cutout inset
        val visibleBottom = decorBottom - bottomInset

        // part of the content covered by the bottom inset
        val validBottomBand = (contentBottom - visibleBottom).coerceIn(0, bottomInset)
        // E.g. decorBottom 2400, inset 120, contentBottom 2400: visibleBottom 2280, band 120,
        // original 16 gives 136; content ending at 2200 gives band 0 and target 16.
        val targetPadding = original + validBottomBand

        if (content.paddingBottom != targetPadding) {
            content.setPadding(
                content.paddingLeft,
                content.paddingTop,
                content.paddingRight,
                targetPadding
            )
            // Returning false cancels this draw so the next pass lays out with the new padding;
            // true lets drawing go on.
            return false
        }

        return true
    }

}
