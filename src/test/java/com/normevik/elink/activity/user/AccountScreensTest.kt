/*
 * Account screens against the replacement server: a forgotten password is reset with the code the
 * server mailed, and a new user's profile (nickname) is completed after the first sign-in; the profile
 * screen opened again for another sub-user shows that one, and stays open on Next when no user is
 * stored.
 */
package com.normevik.elink.activity.user

import com.normevik.elink.host.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.normevik.elink.R
import com.normevik.elink.activity.user.http.LoginDataUtils
import com.normevik.greendaolib.bean.User
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.HttpTestSupport
import com.normevik.httplib.utils.EncryptUtils
import com.normevik.modulebase.utils.SP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    @Before
    fun signedOut() {
        SP.getInstance().clearAll()
        SP.getInstance().saveConsentGiven(true)
    }

    @Test
    fun forgottenPasswordIsResetWithTheSentCode() {
        val account = HttpTestSupport.signUp(EncryptUtils.getMD5("ride2024"))
        val email = account.data.username
        val activity = Robolectric.buildActivity(ForgetPwdActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_forget_pwd_name).setText(email)
        activity.findViewById<View>(R.id.tv_forget_pwd_send_code).performClick()
        waitFor { HttpTestSupport.server.accounts.sentCode(email, 2) != null }
        val code = HttpTestSupport.server.accounts.sentCode(email, 2)
        assertTrue(HttpTestSupport.server.outbox().contains("mail $email: verification code $code"))
        activity.findViewById<EditText>(R.id.et_forget_pwd_code).setText(code)
        activity.findViewById<EditText>(R.id.et_forget_pwd_new_pwd).setText("newride2024")
        activity.findViewById<View>(R.id.tv_forget_pwd).performClick()

        waitFor { activity.isFinishing }
        assertEquals(200, HttpTestSupport.logIn(email, EncryptUtils.getMD5("newride2024"))!!.code)
    }

    @Test
    fun firstUserProfileSendsTheNickname() {
        val account = HttpTestSupport.signUp(EncryptUtils.getMD5("ride2024"))
        LoginDataUtils().saveLoginData(account)
        val subUserId = LoginDataUtils().getSubUserMain(account)
        val intent = Intent(RuntimeEnvironment.getApplication(), FirstAddUserActivity::class.java).putExtra("subUserId", subUserId)
        val activity = Robolectric.buildActivity(FirstAddUserActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id.tv_nick_name).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(com.normevik.modulebase.R.id.et_move_data_context).setText("Ann")
        dialog.findViewById<View>(com.normevik.modulebase.R.id.tv_move_data_ok).performClick()
        activity.findViewById<View>(R.id.tv_first_login_next).performClick()

        waitFor { activity.isFinishing }
        val again = HttpTestSupport.logIn(account.data.username, EncryptUtils.getMD5("ride2024"))!!
        assertTrue(again.data.subUserList.any { it.subUserId == subUserId && it.nickname == "Ann" })
    }

    @Test
    fun profileOpenedAgainForAnotherSubUserShowsThatOne() {
        val app = RuntimeEnvironment.getApplication()
        val account = HttpTestSupport.signUp(EncryptUtils.getMD5("ride2024"))
        LoginDataUtils().saveLoginData(account)
        val subUserId = LoginDataUtils().getSubUserMain(account)
        DBHelper.getInstance().addUser(User().apply { setSubUserId(subUserId + 1); nickname = "Bea" })
        val controller = Robolectric.buildActivity(FirstAddUserActivity::class.java, Intent(app, FirstAddUserActivity::class.java).putExtra("subUserId", subUserId)).setup()

        controller.newIntent(Intent(app, FirstAddUserActivity::class.java).putExtra("subUserId", subUserId + 1))
        val nickname = controller.get().findViewById<ViewGroup>(R.id.tv_nick_name).getChildAt(1) as TextView
        assertEquals("Bea", nickname.text.toString())
    }

    @Test
    fun profileWithoutAStoredUserStaysOpenOnNext() {
        val app = RuntimeEnvironment.getApplication()
        DBHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        DBHelper.init(app)
        SP.getInstance().putAppUserId(42L)
        SP.getInstance().putToken("token")
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.tv_first_login_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
    }
}
