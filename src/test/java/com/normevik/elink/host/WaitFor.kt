/*
 * The wait of the app-shell tests: runs the main looper until the condition holds, 10 s at most.
 */
package com.normevik.elink.host

import android.os.Looper
import org.robolectric.Shadows.shadowOf

fun waitFor(condition: () -> Boolean) {
    var waited = 0
    while (!condition()) {
        check(waited++ < 2000) { "not within 10 s" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
