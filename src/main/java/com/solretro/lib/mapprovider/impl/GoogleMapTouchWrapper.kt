/*
 * Frame around the Google map view that keeps scrolling parents from taking over a drag that
 * starts on the map, so the map pans instead of the page scrolling, and hands each event to a
 * touch listener first.
 */
package com.solretro.lib.mapprovider.impl

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

class GoogleMapTouchWrapper(context: Context) : FrameLayout(context) {
    /** Sees every event on its way to the map, before the map consumes it. */
    var onTouch: ((MotionEvent) -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        onTouch?.invoke(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
