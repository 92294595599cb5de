/*
 * Changing the scooter's password: the scooter refuses a wrong current password and the screen
 * stays; with the right one the scooter takes the new password and the screen closes.
 */
package com.solretro.smartscooter

import android.widget.EditText
import android.widget.TextView
import com.solretro.smartscooter.Setting.PwdSetting.ScooterPwdSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PasswordChangeTest {

    private fun submit(screen: ScooterPwdSettingActivity, old: String, new: String) {
        screen.findViewById<EditText>(R.id.et_pwd_old).setText(old)
        screen.findViewById<EditText>(R.id.et_pwd_new).setText(new)
        screen.findViewById<EditText>(R.id.et_pwd_confirm).setText(new)
        screen.findViewById<TextView>(R.id.tv_confirm).performClick()
    }

    @Test
    fun wrongCurrentPasswordIsRefusedTheRightOneChangesIt() {
        ScooterTestSupport.rider()
        val link = ScooterLink.connect()
        val screen = Robolectric.buildActivity(ScooterPwdSettingActivity::class.java).setup().get()

        submit(screen, "111111", "654321")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(screen.isFinishing)
        assertEquals("123456", link.scooter.password)

        submit(screen, "123456", "654321")
        ScooterTestSupport.until { screen.isFinishing }
        assertEquals("654321", link.scooter.password)
    }
}
