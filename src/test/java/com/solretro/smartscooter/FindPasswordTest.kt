/*
 * Find the scooter password by e-mail: the screen offers the rider's address, and on confirm the
 * server mails the after-sales password the scooter reported.
 */
package com.solretro.smartscooter

import android.widget.TextView
import com.callatro.businesslib.SPScooter
import com.normevik.httplib.HttpTestSupport
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.solretro.smartscooter.Setting.PwdSetting.FindPwdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FindPasswordTest {

    @Test
    fun mailsTheAfterSalesPasswordToTheRider() {
        val rider = ScooterTestSupport.rider()
        SPScooter.getInstance().saveAfterPassword("A7F3C1")
        val activity = Robolectric.buildActivity(FindPwdActivity::class.java).setup().get()
        assertEquals(rider.login.data.username, activity.findViewById<TextView>(R.id.ed_email).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.tv_next).isEnabled)

        activity.findViewById<TextView>(R.id.tv_next).performClick()
        ScooterTestSupport.until { activity.supportFragmentManager.fragments.any { it is HintDataDialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.first { it is HintDataDialogFragment }
        dialog.requireView().findViewById<TextView>(com.normevik.modulebase.R.id.tv_hint_data_ok).performClick()

        // only a sent mail closes the screen
        ScooterTestSupport.until { activity.isFinishing }
        assertTrue(HttpTestSupport.server.outbox().contains(
            "mail ${rider.login.data.username}: scooter password A7F3C1"))
    }
}
