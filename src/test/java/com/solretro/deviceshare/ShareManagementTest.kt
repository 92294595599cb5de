/*
 * Share management: from the scooter's settings the owner opens key sharing, then its management,
 * which lists the rider who accepted the key; removing that rider ends the share on the server.
 */
package com.solretro.deviceshare

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.normevik.httplib.HttpTestSupport
import com.normevik.httplib.device.Scooter.HttpDeviceShareBean
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.solretro.deviceshare.ui.share.ShareMainActivity
import com.solretro.deviceshare.ui.share.ShareManagementActivity
import com.solretro.deviceshare.ui.share.ShareViewModel
import com.solretro.smartscooter.MyDeviceActivity
import com.solretro.smartscooter.ScooterTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareManagementTest {

    @Test
    fun ownerListsTheRiderWithTheKeyAndRemovesThem() {
        val friend = HttpTestSupport.signUp()
        val owner = ScooterTestSupport.rider()
        ShareTestSupport.invite(owner, friend, 2)
        ShareTestSupport.signIn(friend)
        ShareTestSupport.agreeAll()
        ShareTestSupport.signIn(owner.login)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        ShareTestSupport.routeFromThisApp()

        val settings = Robolectric.buildActivity(MyDeviceActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MyDeviceActivity::class.java).putExtra("device_id", owner.device.deviceId)).setup().get()
        settings.findViewById<View>(com.solretro.smartscooter.R.id.tv_key_sharing).performClick()
        val main = Robolectric.buildActivity(ShareMainActivity::class.java, app.nextStartedActivity!!).setup().get()
        assertEquals(main.getString(R.string.share_key_sharing), main.findViewById<TextView>(R.id.tv_title).text.toString())
        main.findViewById<View>(R.id.tv_share_manager).performClick()
        val management = Robolectric.buildActivity(ShareManagementActivity::class.java, app.nextStartedActivity!!).setup().get()

        val list = management.findViewById<RecyclerView>(R.id.rv_share_list)
        ScooterTestSupport.until { (list.adapter?.itemCount ?: 0) == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 720, 1600)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(management.getString(R.string.share_share_to, "Friend"), row.findViewById<TextView>(R.id.tv_nickname).text.toString())
        row.findViewById<View>(R.id.btn_delete).performClick()
        ScooterTestSupport.until { management.supportFragmentManager.fragments.any { it is HintDataDialogFragment } }
        management.supportFragmentManager.fragments.first { it is HintDataDialogFragment }
            .requireView().findViewById<View>(com.normevik.modulebase.R.id.tv_hint_data_ok).performClick()
        ScooterTestSupport.until { list.adapter!!.itemCount == 0 }

        val model = ShareViewModel()
        var left: List<HttpDeviceShareBean>? = null
        model.sharedAgreeUserList().observeForever { left = it }
        model.requestDeviceShareAgreeUserList(owner.device.deviceId, 2)
        ScooterTestSupport.until { left != null }
        assertEquals(0, left!!.size)
    }
}
