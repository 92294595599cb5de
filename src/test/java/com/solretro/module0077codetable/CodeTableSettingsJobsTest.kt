/*
 * One short test per job of the settings side of the bike-computer screens, through the module's
 * view models with the stand-in bike computer and the server replacement: the settings screen
 * turns keep-screen-on on the connected bike computer, data management claims
 * an unclaimed ride, the GPS update finds and unpacks a newer package, the melody editor stores a
 * melody, fall-alert contacts are kept encrypted, the WeChat push shows the server's QR ticket.
 */
package com.solretro.module0077codetable

import android.app.Activity
import android.widget.CompoundButton
import android.widget.TextView
import com.callatro.businesslib.codeTable.CodeTableTestSupport
import com.callatro.businesslib.codeTable.ble.ElinkChords
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.HttpTestSupport
import com.normevik.modulebase.utils.SP
import com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsActivity
import com.solretro.module0077codetable.ui.fallAlert.FallAlertContacts
import com.solretro.module0077codetable.ui.dataManage.DataManageViewModel
import com.solretro.module0077codetable.ui.fallAlert.FallAlertPushViewModel
import com.solretro.module0077codetable.ui.fallAlert.FallAlertViewModel
import com.solretro.module0077codetable.ui.gps.GpsVersionUpdateStatus
import com.solretro.module0077codetable.ui.gps.GpsVersionUpdateViewModel
import com.solretro.module0077codetable.ui.sound.create.CreateSoundViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class CodeTableSettingsJobsTest : CodeTableTestSupport() {

    @Test
    fun theSettingsScreenTurnsKeepScreenOnOnTheConnectedBikeComputer() {
        bike.ownerId = appUserId
        connect()
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeviceSettingsActivity.start(home, true, DEVICE_ID)
        val settings = Robolectric.buildActivity(DeviceSettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals("Mac: $MAC", settings.findViewById<TextView>(R.id.tv_mac).text.toString())
        settings.findViewById<CompoundButton>(R.id.sw_keep_screen_on).isChecked = true
        runUntil("keep-screen-on on the bike computer") { bike.keepScreenOn }
    }

    @Test
    fun dataManagementClaimsAnUnclaimedRide() {
        val start = System.currentTimeMillis() / 1000 - 7200
        bike.ownerId = appUserId
        bike.addRide(start, 40, unclaimed = true)
        connect()
        val details = DBHelper.getDbCodeTableDeviceHelper()
        runUntil("the unclaimed ride stored") {
            details.getUnclaimedDataByTimestamp(DEVICE_ID, start * 1000) != null &&
                details.countDetailDataByTimestamp(DEVICE_ID, start * 1000) == 40
        }

        val manage = DataManageViewModel()
        manage.initConfig(app, DEVICE_ID)
        runUntil("the list") { manage.dataList.value?.any { it.timestamp == start * 1000 } == true }
        var claimed = false
        manage.claimedData(app, manage.dataList.value!!.first { it.timestamp == start * 1000 }) { claimed = true }
        runUntil("the claim") { claimed }
        val record = DBHelper.getDbCodeTableHelper().getRecordByUploadTime(start * 1000, appUserId, DEVICE_ID)
        assertNotNull(record)
        assertTrue(record!!.fileUrl!!.endsWith(".json"))
    }

    @Test
    fun theGpsUpdateFindsAndUnpacksANewerPackage() {
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { out ->
                for ((name, content) in listOf("bootloader.bin" to 1, "rom1.bin" to 2, "rom2.bin" to 3)) {
                    out.putNextEntry(ZipEntry(name))
                    out.write(ByteArray(16) { content.toByte() })
                    out.closeEntry()
                }
            }
        }.toByteArray()
        HttpTestSupport.server.devices.publishFirmware("ble:119:1:1", "GPSS", "2.0.0_20250101", zip, 0, "[]")

        val gps = GpsVersionUpdateViewModel()
        gps.initDataWithContext(app, DEVICE_ID)
        var error: String? = null
        gps.requestGpsVersion(app, "GPSS1.0.0_20240101") { error = it }
        runUntil("the check") { gps.checkStatus.value == GpsVersionUpdateStatus.HAS_NEW_VERSION || error != null }
        assertEquals(null, error)
        assertEquals("GPSS2.0.0_20250101", gps.newVersion.value)
        assertArrayEquals(ByteArray(16) { 2 }, gps.rom1Data.value)
        assertArrayEquals(ByteArray(16) { 3 }, gps.rom2Data.value)
    }

    @Test
    fun aGpsPackageWithoutFirmwareImagesIsNotOfferedAsAnUpdate() {
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { out ->
                out.putNextEntry(ZipEntry("readme.txt"))
                out.write("GPS firmware".toByteArray())
                out.closeEntry()
            }
        }.toByteArray()
        HttpTestSupport.server.devices.publishFirmware("ble:119:1:1", "GPSS", "2.0.0_20250101", zip, 0, "[]")

        val gps = GpsVersionUpdateViewModel()
        val statuses = mutableListOf<GpsVersionUpdateStatus>()
        gps.checkStatus.observeForever { statuses.add(it) }
        gps.initDataWithContext(app, DEVICE_ID)
        gps.requestGpsVersion(app, "GPSS1.0.0_20240101") {}
        runUntil("the check") { GpsVersionUpdateStatus.CHECKING in statuses && gps.checkStatus.value != GpsVersionUpdateStatus.CHECKING }
        assertEquals(GpsVersionUpdateStatus.IS_LATEST_VERSION, gps.checkStatus.value)
    }

    @Test
    fun theMelodyEditorStoresAMelodyAndReadsItBack() {
        val editor = CreateSoundViewModel()
        listOf(ElinkChords.DO, ElinkChords.RE, ElinkChords.ME).forEach { editor.addChords(it) }
        editor.deleteChords()
        val id = editor.createSound("Two notes")
        assertTrue(editor.checkExistSoundByName("Two notes"))

        val again = CreateSoundViewModel()
        again.initConfigs(id)
        assertTrue(again.isEdit())
        assertEquals(listOf(ElinkChords.DO, ElinkChords.RE), again.chordsContent.value)
    }

    @Test
    fun fallAlertContactsAreStoredEncryptedAndReadBack() {
        val alert = FallAlertViewModel()
        alert.initConfigs(app, DEVICE_ID)
        assertTrue(alert.addContact(FallAlertContacts(0, "13812345678", "Mum"), DEVICE_ID))
        assertFalse(alert.addContact(FallAlertContacts(0, "13812345678", "Again"), DEVICE_ID))
        val stored = DBHelper.getDbEmergencyContactsHelper().getContacts(appUserId, DEVICE_ID).single()
        assertNotEquals("13812345678", stored.encryptedPhone)

        val reopened = FallAlertViewModel()
        reopened.initConfigs(app, DEVICE_ID)
        assertEquals("Mum", reopened.fallAlertContacts.value!!.single().name)
        assertEquals("13812345678", reopened.fallAlertContacts.value!!.single().phone)
    }

    @Test
    fun theWechatPushShowsTheServersQrTicket() {
        // The server gives tickets for devices of the signed-in account.
        val login = HttpTestSupport.signUp()
        SP.getInstance().putAppUserId(login.data.appUserId)
        SP.getInstance().putToken(login.token)
        val device = HttpTestSupport.bind(login, "C0:00:00:00:00:78")
        val push = FallAlertPushViewModel()
        push.initConfigs(app, device.deviceId) { throw AssertionError("no ticket: $it") }
        runUntil("the QR code") { push.loadingQRCode.value == false }
        val ticket = push.wechatHttpBean.value!!.data!!.ticket!!
        assertEquals("https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=$ticket", push.qrCodeUrl.value)
    }
}
