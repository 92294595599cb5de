/*
 * Feedback: the scooter home's Me tab opens the problem-and-suggestion screen, which hands the
 * written problem, the contact and the device type to the mail app, and sends nothing empty.
 */
package cn.net.zalvotia.modulecustomize

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solretro.smartscooter.R as ScooterR
import com.solretro.smartscooter.ScooterMainActivity
import com.solretro.smartscooter.ScooterTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Test
    fun meTabFeedbackGoesToTheMailApp() {
        ScooterTestSupport.rider()
        val home = Robolectric.buildActivity(ScooterMainActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(ScooterR.id.bottomNavigationView).selectedItemId = ScooterR.id.scooter_menu_setting
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(ScooterR.id.tv_feedback).performClick()
        val opened: Intent = shadowOf(home).nextStartedActivity
        assertEquals(CustomizeProblemAndSuggestActivity::class.java.name, opened.component!!.className)

        val feedback = Robolectric.buildActivity(CustomizeProblemAndSuggestActivity::class.java,
            opened.putExtra("deviceType", 51)).setup().get()
        feedback.findViewById<View>(R.id.bt_problem_submit).performClick()
        assertNull(shadowOf(feedback).nextStartedActivity)

        feedback.findViewById<EditText>(R.id.et_problem_content).setText("The light flickers")
        feedback.findViewById<EditText>(R.id.et_problem_contact).setText("rider@mail.example")
        feedback.findViewById<View>(R.id.bt_problem_submit).performClick()
        val mail: Intent = shadowOf(feedback).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body.startsWith("The light flickers\n\nrider@mail.example"))
        assertTrue(body.contains("deviceType=51"))
        assertTrue(feedback.isFinishing)
    }
}
