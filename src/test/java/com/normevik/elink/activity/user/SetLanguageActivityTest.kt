/*
 * Language switch from the sign-in screen: the chosen language is stored after the confirmation
 * and the sign-in screen opens again (in that language).
 */
package com.normevik.elink.activity.user

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.normevik.elink.R
import com.normevik.modulebase.utils.SP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetLanguageActivityTest {

    @Before
    fun systemLanguage() {
        SP.getInstance().clearAll()
    }

    @Test
    fun chosenLanguageIsStoredAndTheSignInScreenReopens() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SetLanguageActivity::class.java).putExtra("extra_entry_type", 1)
        val activity = Robolectric.buildActivity(SetLanguageActivity::class.java, intent).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_me_message)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        dialog.requireView().findViewById<android.view.View>(com.normevik.modulebase.R.id.tv_hint_data_ok).performClick()

        assertEquals(2, SP.getInstance().languageId)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
