/*
 * Account safety against the replacement server: changing the password, logging out (which
 * forgets the account on this phone) and deactivating the account.
 */
package com.normevik.elink.activity.user

import com.normevik.elink.host.waitFor
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.normevik.elink.R
import com.normevik.elink.activity.user.http.LoginDataUtils
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.HttpTestSupport
import com.normevik.httplib.app.bean.LoginBean
import com.normevik.httplib.utils.EncryptUtils
import com.normevik.modulebase.utils.SP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountSafetyTest {

    private lateinit var account: LoginBean

    @Before
    fun signedIn() {
        SP.getInstance().clearAll()
        SP.getInstance().saveConsentGiven(true)
        account = HttpTestSupport.signUp(EncryptUtils.getMD5("ride2024"))
        LoginDataUtils().saveLoginData(account)
        waitFor { DBHelper.getInstance().findUserMain() != null }
    }

    @Test
    fun changedPasswordSignsIn() {
        val activity = Robolectric.buildActivity(UpdatePwdActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_move_pwd_old).setText("ride2024")
        activity.findViewById<EditText>(R.id.et_move_pwd_new).setText("newride2024")
        activity.findViewById<View>(R.id.tv_move_pwd).performClick()

        waitFor { activity.isFinishing }
        assertEquals(200, HttpTestSupport.logIn(account.data.username, EncryptUtils.getMD5("newride2024"))!!.code)
    }

    @Test
    fun logOutForgetsTheAccountOnThisPhone() {
        val activity = Robolectric.buildActivity(MeDataActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tv_me_data_quit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        // the button labelled OK logs out
        dialog.requireView().findViewById<View>(com.normevik.modulebase.R.id.tv_hint_data_cancel).performClick()

        assertTrue(SP.getInstance().token.isEmpty())
        assertNull(DBHelper.getInstance().findUserMain())
    }

    @Test
    fun deactivatedAccountIsForgottenAndCannotSignIn() {
        val activity = Robolectric.buildActivity(StopUserActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tv_stop_user_ok).performClick()

        waitFor { SP.getInstance().token.isEmpty() }
        assertTrue(HttpTestSupport.logIn(account.data.username, EncryptUtils.getMD5("ride2024"))!!.code != 200)
    }
}
