/*
 * Frame around the Google map view that keeps scrolling parents from taking over a drag that
 * starts on the map, so the map pans instead of the page scrolling.
 */
package com.solretro.lib.mapprovider.impl

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

class GoogleMapTouchWrapper(context: Context) : FrameLayout(context) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
