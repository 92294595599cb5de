/*
 * Shared set-up of the sharing tests: a second rider, an invitation sent by the owner through the
 * share view model, the invited rider signed in on this phone, and the invitation accepted there;
 * the routes the settings screens open, started from this test's Application.
 */
package com.solretro.deviceshare

import com.normevik.httplib.app.bean.HttpUserOther
import com.normevik.httplib.app.bean.LoginBean
import com.normevik.httplib.device.Scooter.HttpDeviceShareBean
import com.normevik.modulebase.utils.SP
import com.solretro.deviceshare.ui.share.ShareViewModel
import com.solretro.smartscooter.ScooterTestSupport
import org.robolectric.RuntimeEnvironment

object ShareTestSupport {

    /** The owner (signed in) invites [friend] to share the owner's scooter in [role] (1 device, 2 key). */
    fun invite(owner: ScooterTestSupport.Rider, friend: LoginBean, role: Int) {
        val model = ShareViewModel()
        var sent = false
        model.toastMsg.observeForever { sent = it == R.string.share_send_invitation_success }
        model.sendInvited(owner.device, HttpUserOther().apply {
            appUserId = friend.data.appUserId
            nickname = "Friend"
            photo = ""
        }, role)
        ScooterTestSupport.until { sent }
    }

    /** ARouter keeps the Application it was first initialised with; this test's one starts the routes. */
    fun routeFromThisApp() {
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }

    fun signIn(login: LoginBean) {
        SP.getInstance().putAppUserId(login.data.appUserId)
        SP.getInstance().putToken(login.token)
    }

    /** The signed-in rider accepts every invitation waiting for them. */
    fun agreeAll() {
        val model = ShareViewModel()
        var invited: List<HttpDeviceShareBean>? = null
        model.beInvitedDeviceList().observeForever { invited = it }
        model.requestDeviceShareBeInvitedList()
        ScooterTestSupport.until { invited != null }
        var agreed = 0
        model.agreeInvitedData().observeForever { agreed++ }
        invited!!.forEach { model.sendAgreeInvited(it) }
        ScooterTestSupport.until { agreed == invited!!.size }
    }
}
