/*
 * Device sharing by account: the owner looks up another rider by e-mail and invites them; the
 * invited rider finds the invitation in the message centre, agrees, and the shared scooter joins
 * their devices.
 */
package com.solretro.deviceshare

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.HttpTestSupport
import com.normevik.modulebase.utils.SP
import com.solretro.deviceshare.dialog.InviteDialogFragment
import com.solretro.deviceshare.ui.notification.MessageCenterActivity
import com.solretro.deviceshare.ui.share.ShareAccountActivity
import com.solretro.deviceshare.util.ShareDeviceHelper
import com.solretro.smartscooter.ScooterTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShareByAccountTest {

    @Test
    fun ownerInvitesARiderWhoAgreesAndGetsTheScooter() {
        val friend = HttpTestSupport.signUp()
        val owner = ScooterTestSupport.rider()
        val app = RuntimeEnvironment.getApplication()

        val invite = Intent(app, ShareAccountActivity::class.java)
            .putExtra("device_id", owner.device.deviceId).putExtra("shareType", 1)
        val account = Robolectric.buildActivity(ShareAccountActivity::class.java, invite).setup().get()
        account.findViewById<EditText>(R.id.et_account).setText(friend.data.username)
        account.findViewById<TextView>(R.id.tv_send_invitation).performClick()
        ScooterTestSupport.until { account.supportFragmentManager.fragments.any { it is InviteDialogFragment } }
        val dialog = account.supportFragmentManager.fragments.first { it is InviteDialogFragment }
        dialog.requireView().findViewById<TextView>(R.id.tv_ok).performClick()
        ScooterTestSupport.until { ShareDeviceHelper.messageList.any { it.shareBean.receiveUserId == friend.data.appUserId } }

        // the invited rider signs in on this phone
        SP.getInstance().putAppUserId(friend.data.appUserId)
        SP.getInstance().putToken(friend.token)
        val center = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        val list = center.findViewById<RecyclerView>(R.id.rv_message_list)
        ScooterTestSupport.until { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 720, 1600)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_agree).performClick()

        ScooterTestSupport.until { DBHelper.getInstance().findDevice(owner.device.deviceId)?.appUserId == friend.data.appUserId }
        val shared = DBHelper.getInstance().findDevice(owner.device.deviceId)!!
        assertEquals(1, shared.shareRole)
        assertEquals(ScooterTestSupport.MAC, shared.mac)
    }
}
