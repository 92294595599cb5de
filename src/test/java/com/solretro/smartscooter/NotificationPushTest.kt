/*
 * Message push to the scooter: a notification of an app the rider switched on is forwarded by the
 * notification listener to the scooter's display; other apps' notifications are not.
 */
package com.solretro.smartscooter

import android.app.Notification
import android.os.Process
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.graphics.Typeface
import android.service.notification.StatusBarNotification
import com.callatro.businesslib.AppInfoBean
import com.callatro.businesslib.SPScooter
import com.solretro.smartscooter.Utils.PackNameUtils
import com.solretro.smartscooter.service.MyNotificationListenerService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class NotificationPushTest {

    private fun posted(pkg: String, title: CharSequence, text: String): StatusBarNotification {
        val notification = Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
            .setContentTitle(title).setContentText(text).build()
        @Suppress("DEPRECATION")
        return StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, notification, Process.myUserHandle(), System.currentTimeMillis())
    }

    @Test
    fun switchedOnAppsNotificationReachesTheScooter() {
        ScooterTestSupport.rider()
        val link = ScooterLink.connect()
        SPScooter.getInstance().setNotificationAllSwitch(1)
        SPScooter.getInstance().setNotificationDataSub(listOf(AppInfoBean(true, PackNameUtils.WHATSAPP, 0)))
        val service = Robolectric.buildService(MyNotificationListenerService::class.java).create().get()
        link.scooter.payloads.clear()

        service.onNotificationPosted(posted("com.example.other", "Ann", "not for the scooter"))
        // a styled (bold) title reaches the scooter as its text
        val bold = SpannableString("Bob").apply { setSpan(StyleSpan(Typeface.BOLD), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        service.onNotificationPosted(posted(PackNameUtils.WHATSAPP, bold, "See you at 8"))
        shadowOf(Looper.getMainLooper()).idle()

        val pushed = link.scooter.payloads.filter { it.isNotEmpty() && it[0] == 0x1C.toByte() }
        assertEquals(1, pushed.size)
        val payload = pushed[0]
        val title = String(payload, 5, payload[4].toInt())
        val text = String(payload, 6 + payload[4], payload[5 + payload[4]].toInt())
        assertEquals("Bob", title)
        assertEquals("See you at 8", text)
    }
}
