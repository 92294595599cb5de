/*
 * Keys: from the scooter's settings the rider opens the key list, which shows the scooter's fob;
 * adds a BLE key (type picker, add-key mode on the scooter, naming), finds it in the list under its
 * new name, and deletes the old fob from the scooter.
 */
package com.solretro.deviceshare

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solretro.deviceshare.ui.setting.AddKeyDetailActivity
import com.solretro.deviceshare.ui.setting.AddKeyManagerActivity
import com.solretro.deviceshare.ui.setting.EditKeyNameActivity
import com.solretro.deviceshare.ui.setting.SelectKeyTypeActivity
import com.solretro.smartscooter.MyDeviceActivity
import com.solretro.smartscooter.ScooterLink
import com.solretro.smartscooter.ScooterTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeyTest {

    private fun names(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 720, 1600)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_key_name).text.toString()
        }
    }

    @Test
    fun riderAddsNamesAndDeletesKeys() {
        val rider = ScooterTestSupport.rider()
        val scooter = SettingsScooter()
        ScooterLink.connect().device.protocol(scooter)
        scooter.keys.add(SettingsScooter.Key(1, ByteArray(8) { 0x0A }, "Garage fob"))
        val app = RuntimeEnvironment.getApplication()
        ShareTestSupport.routeFromThisApp()

        val settings = Robolectric.buildActivity(MyDeviceActivity::class.java,
            Intent(app, MyDeviceActivity::class.java).putExtra("device_id", rider.device.deviceId)).setup().get()
        settings.findViewById<View>(com.solretro.smartscooter.R.id.tv_add_key).performClick()
        val managerController = Robolectric.buildActivity(AddKeyManagerActivity::class.java, shadowOf(app).nextStartedActivity!!).setup()
        val manager = managerController.get()
        val list = manager.findViewById<RecyclerView>(R.id.rv_keys)
        ScooterTestSupport.until { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Garage fob"), names(list))

        manager.findViewById<View>(R.id.ll_add_key).performClick()
        val select = Robolectric.buildActivity(SelectKeyTypeActivity::class.java, shadowOf(manager).nextStartedActivity).setup().get()
        val ble = select.findViewById<View>(R.id.tv_key_ble)
        ScooterTestSupport.until { ble.visibility == View.VISIBLE }
        assertEquals(View.GONE, select.findViewById<View>(R.id.tv_key_433).visibility)
        ble.performClick()
        val detail = Robolectric.buildActivity(AddKeyDetailActivity::class.java, shadowOf(select).nextStartedActivity).setup().get()
        ScooterTestSupport.until { shadowOf(detail).peekNextStartedActivity() != null }
        val edit = Robolectric.buildActivity(EditKeyNameActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val name = edit.findViewById<EditText>(R.id.et_device_name)
        assertEquals(edit.getString(R.string.key_name_ble), name.text.toString())
        name.setText("Blue fob")
        edit.findViewById<View>(R.id.tv_save).performClick()
        ScooterTestSupport.until { edit.isFinishing }
        assertEquals(listOf(2 to "Blue fob"), scooter.keys.filter { it.type == 2 }.map { it.type to it.name })

        managerController.pause().resume()
        ScooterTestSupport.until { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Garage fob", "Blue fob"), names(list))
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cl_item_delete).performClick()
        ScooterTestSupport.until { scooter.keys.size == 1 }
        ScooterTestSupport.until { names(list) == listOf("Blue fob") }
    }
}
