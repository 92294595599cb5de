/*
 * Share messages: the invited rider's message centre shows the invitation as unread; opening its
 * details marks it read on the server, so the centre shows it read from then on.
 */
package com.solretro.deviceshare

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.normevik.httplib.HttpTestSupport
import com.solretro.deviceshare.ui.notification.MessageCenterActivity
import com.solretro.deviceshare.util.ShareDeviceHelper
import com.solretro.smartscooter.ScooterTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareMessageTest {

    private fun firstRow(center: MessageCenterActivity): View {
        val list = center.findViewById<RecyclerView>(R.id.rv_message_list)
        ScooterTestSupport.until { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 720, 1600)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun openingAnInvitationMarksItRead() {
        val friend = HttpTestSupport.signUp()
        val owner = ScooterTestSupport.rider()
        ShareTestSupport.invite(owner, friend, 1)
        ShareTestSupport.signIn(friend)

        val center = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        val row = firstRow(center)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_red_dot).visibility)
        row.findViewById<View>(R.id.iv_hide).performClick()
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.group_bottom).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.iv_red_dot).visibility)
        center.finish()

        // the server keeps it read: a new message centre shows no red dot
        ScooterTestSupport.until {
            val again = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
            firstRow(again).findViewById<View>(R.id.iv_red_dot).visibility == View.GONE
        }
        assertFalse(ShareDeviceHelper.hasNotReadMessage())
    }
}
