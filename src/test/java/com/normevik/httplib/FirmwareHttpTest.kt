/*
 * Firmware updates: the check of a Bluetooth device (UniversalOtaUtils) and of a scooter part
 * (signed with its app key), and the download of a package checked against its MD5.
 */
package com.normevik.httplib

import com.normevik.httplib.HttpTestSupport.Box
import com.normevik.httplib.HttpTestSupport.await
import com.normevik.httplib.HttpTestSupport.server
import com.normevik.httplib.UniversalOta.UniversalOtaUtils
import com.normevik.httplib.UniversalOta.UpgradeNewData
import com.normevik.httplib.device.Scooter.OtaUpGradeDataHttp
import com.normevik.httplib.device.Scooter.UpgradeData
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirmwareHttpTest {

    private fun download(url: String, md5: String, file: File): String? {
        val box = Box<String>()
        UniversalOtaUtils().downOtaPackage(url, file.path, md5, object : UniversalOtaUtils.OnDownListener {
            override fun onDowning(progress: Int) {}
            override fun onSuccess() = box.fill("ok")
            override fun onFail(error: String?) = box.fill(error)
        })
        return await(box)
    }

    @Test
    fun bleFirmwareCheckAndDownload() {
        val image = ByteArray(20_000) { (it % 251).toByte() }
        server.devices.publishFirmware("ble:119:5:6", "CT", "1.0.3", ByteArray(10), 0, "[]")
        server.devices.publishFirmware("ble:119:5:6", "CT", "1.0.4", image, 1, "[]")
        val box = Box<UpgradeNewData.DataBean>()
        UniversalOtaUtils().newUpGradeDataHttp(mapOf("deviceID" to "AA:00", "bleVersionHead" to "CT", "bleVersion" to "1.0.2",
            "cid" to "119", "vid" to "5", "pid" to "6", "mac" to null), object : UniversalOtaUtils.OnUpGradeDataNewListener {
            override fun onSuccess(dataBean: UpgradeNewData.DataBean) = box.fill(dataBean)
            override fun onFail(error: String) = box.fill(null)
        })
        val newest = await(box)!!.blePackages.last()
        assertEquals("1.0.4", newest.version)
        assertEquals(1, newest.mustUpload)

        val file = File.createTempFile("ota", ".bin")
        assertEquals("ok", download(newest.downloadUrl, newest.md5Sign, file))
        assertArrayEquals(image, file.readBytes())
        val other = File(file.parent, "ota-bad-${System.nanoTime()}.bin")
        assertEquals("MD5 mismatch", download(newest.downloadUrl, "0".repeat(32), other)!!.substringBefore(':'))
        assertFalse("no file is left of a wrong download", other.exists())
    }

    @Test
    fun scooterPartCheckIsSigned() {
        server.devices.publishFirmware("meter:3:12:34", "V", "2.1", ByteArray(8), 0, "")
        server.devices.publishFirmware("meter:3:12:34", "V", "2.2", ByteArray(8), 0, "")
        val box = Box<UpgradeData.DataBean>()
        val listener = object : OtaUpGradeDataHttp.OnUpGradeDataListener {
            override fun onSuccess(data: UpgradeData.DataBean) = box.fill(data)
            override fun onFail() = box.fill(null)
        }
        OtaUpGradeDataHttp("AA:01", "V", "2.0", "3", "12", "34", "10:00", "meter", OtaUpGradeDataHttp.Meter_APP_KEY, OtaUpGradeDataHttp.Meter_SECRET, listener)
        assertEquals("newest first", listOf("2.2", "2.1"), await(box)!!.mcuPackages.map { it.version })

        val forged = Box<UpgradeData.DataBean>()
        OtaUpGradeDataHttp("AA:01", "V", "2.0", "3", "12", "34", "10:00", "meter", OtaUpGradeDataHttp.Meter_APP_KEY, "guessed",
            object : OtaUpGradeDataHttp.OnUpGradeDataListener {
                override fun onSuccess(data: UpgradeData.DataBean) = forged.fill(data)
                override fun onFail() = forged.fill(null)
            })
        assertEquals(null, await(forged))
    }
}
