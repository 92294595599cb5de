/*
 * Test-side stand-in for the scooter home screen's connection step: switches on the stand-in
 * scooter, lets the BLE library connect it (its model on the licence list), and binds
 * SkateboardDevice to the link when its services are found, as the home screen does.
 */
package com.solretro.smartscooter

import android.app.Application
import com.callatro.businesslib.DeviceBindUtils
import com.callatro.businesslib.SkateboardDevice
import com.normevik.bluetoothlib.AILinkBleManager
import com.normevik.bluetoothlib.AILinkSDK
import com.normevik.bluetoothlib.bean.AilinkLicenseBean
import com.normevik.bluetoothlib.bean.BleValueBean
import com.normevik.bluetoothlib.listener.OnCallbackBle
import com.normevik.bluetoothlib.server.ELinkBleServer
import com.normevik.elink.host.BleHost
import com.normevik.elink.host.StandInBleDevice
import org.robolectric.RuntimeEnvironment

object ScooterLink {

    class Link(val device: StandInBleDevice, val scooter: StandInScooter)

    /** The stand-in scooter switched on and licensed, the BLE service served; nothing connected yet. */
    fun switchOn(cid: Int = StandInScooter.CID_SCOOTER, vid: Int = 12, pid: Int = 34, mac: String = ScooterTestSupport.MAC): Link {
        for (type in arrayOf(AILinkBleManager::class.java, AILinkSDK::class.java)) {
            type.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        }
        SkateboardDevice.getInstance()?.clear()
        val scooter = StandInScooter(cid)
        val device = StandInBleDevice(mac, cid, vid, pid).protocol(scooter)
            .a7Encryption(!DeviceBindUtils.isSmartElectric(cid)).switchOn()
        AILinkSDK.getInstance().initLicense(mutableListOf(AilinkLicenseBean().apply {
            this.cid = cid
            this.vid = vid
            this.pid = pid
        }))
        val app: Application = RuntimeEnvironment.getApplication()
        BleHost.serve(app, ELinkBleServer::class.java)
        return Link(device, scooter)
    }

    fun connect(cid: Int = StandInScooter.CID_SCOOTER, vid: Int = 12, pid: Int = 34, mac: String = ScooterTestSupport.MAC): Link {
        val link = switchOn(cid, vid, pid, mac)
        val app: Application = RuntimeEnvironment.getApplication()
        var ready = false
        AILinkBleManager.getInstance().init(app, object : AILinkBleManager.onInitListener {
            override fun onInitSuccess() {
                ready = true
            }

            override fun onInitFailure() {}
        })
        ScooterTestSupport.until { ready }
        val manager = AILinkBleManager.getInstance()
        manager.setOnCallbackBle(object : OnCallbackBle {
            override fun onServicesDiscovered(found: String) {
                if (found == mac) {
                    SkateboardDevice.init(manager.getBleDevice(mac))
                    SkateboardDevice.getInstance().setConnect(true)
                }
            }
        })
        manager.connectDevice(BleValueBean(mac, cid, vid, pid))
        ScooterTestSupport.until { SkateboardDevice.getInstance()?.isConnect == true }
        return link
    }
}
