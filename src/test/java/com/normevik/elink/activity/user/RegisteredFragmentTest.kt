/*
 * Registration on the sign-in screen against the replacement server: a phone number with the code
 * the server sent creates the account, signs it in and goes on to the first-user profile; a wrong
 * code is refused; an e-mail address (no code row) registers the same way.
 */
package com.normevik.elink.activity.user

import com.normevik.elink.host.waitFor
import android.content.Intent
import android.widget.EditText
import com.normevik.elink.R
import com.normevik.httplib.HttpTestSupport
import com.normevik.modulebase.utils.SP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegisteredFragmentTest {

    private val phone = "13" + (System.nanoTime() % 1_000_000_000L).toString().padStart(9, '0')

    @Before
    fun signedOutWithConsentInSimplifiedChinese() {
        SP.getInstance().clearAll()
        SP.getInstance().saveConsentGiven(true)
        // phone registration is offered for simplified Chinese
        SP.getInstance().putLanguageId(1)
    }

    private fun register(code: (String) -> String): LoginActivity {
        HttpTestSupport.server
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra(LoginActivity.EXTRA_SHOW_REGISTER, true)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        activity.findViewById<android.view.View>(R.id.tv_reg_mb).performClick()
        activity.findViewById<EditText>(R.id.et_reg_name).setText(phone)
        activity.findViewById<android.view.View>(R.id.btn_send_code).performClick()
        waitFor { HttpTestSupport.server.accounts.sentCode(phone, 1) != null }
        activity.findViewById<EditText>(R.id.et_reg_code).setText(code(HttpTestSupport.server.accounts.sentCode(phone, 1)))
        activity.findViewById<EditText>(R.id.et_reg_pwd).setText("ride2024")
        ShadowToast.reset()
        activity.findViewById<android.view.View>(R.id.tv_registered).performClick()
        return activity
    }

    @Test
    fun phoneWithSentCodeRegistersSignsInAndAsksForTheProfile() {
        register { it }
        assertAsksForTheProfile()
    }

    @Test
    fun emailRegistersWithoutCodeSignsInAndAsksForTheProfile() {
        HttpTestSupport.server
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra(LoginActivity.EXTRA_SHOW_REGISTER, true)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        activity.findViewById<android.view.View>(R.id.tv_reg_em).performClick()
        activity.findViewById<EditText>(R.id.et_reg_name).setText("rider.${System.nanoTime()}@example.org")
        activity.findViewById<EditText>(R.id.et_reg_pwd).setText("ride2024")
        activity.findViewById<android.view.View>(R.id.tv_registered).performClick()
        assertAsksForTheProfile()
    }

    private fun assertAsksForTheProfile() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        waitFor { next = app.nextStartedActivity; next != null }
        assertEquals(FirstAddUserActivity::class.java.name, next!!.component!!.className)
        assertTrue(next!!.getLongExtra("subUserId", -1) > 0)
        assertTrue(SP.getInstance().token.isNotEmpty())
    }

    @Test
    fun wrongCodeIsRefused() {
        register { if (it == "000000") "111111" else "000000" }

        waitFor { ShadowToast.getLatestToast() != null }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertTrue(SP.getInstance().token.isEmpty())
    }
}
