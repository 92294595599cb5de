/*
 * Builds the parameter maps for firmware-update checks and sends them, along with package
 * downloads, through one lazily created UniversalOtaUtils. The MCU check has two overloads, and
 * the shorter one funnels into the longer with an empty chip type. The BLE check sends the same
 * device identifiers under BLE version keys. The shared helper is the only state.
 */
package com.solretro.ota.http

import android.text.TextUtils
import com.normevik.httplib.UniversalOta.UniversalOtaUtils

class OtaHttpUtil {

    /**
     * The helper is built on first use and reused by every request and download from this
     * instance.
     */
    private val universalOtaUtils: UniversalOtaUtils by lazy {
        UniversalOtaUtils()
    }

    /**
     * mcu Ota请求接口
     */
    fun upgradeMcuHttp(
        mac: String?,
        mcuVersionHead: String?,
        mcuVersion: String?,
        cid: String?,
        vid: String?,
        pid: String?,
        listener: UniversalOtaUtils.OnUpGradeDataNewListener?
    ) {
        // An empty chip type is dropped by the check below, so this request carries no chipType
        // key at all.
        upgradeMcuHttp(mac, mcuVersionHead, mcuVersion, cid, vid, pid, "", listener)
    }

    /**
     * mcu Ota请求接口，带上chip type
     */
    fun upgradeMcuHttp(
        mac: String?,
        mcuVersionHead: String?,
        mcuVersion: String?,
        cid: String?,
        vid: String?,
        pid: String?,
        chipType: String?,
        listener: UniversalOtaUtils.OnUpGradeDataNewListener?
    ) {
        // Null arguments are stored as null values under their keys rather than being left out.
        val map = HashMap<String, Any?>()
        map["deviceID"] = mac
        map["mcuVersionHead"] = mcuVersionHead
        map["mcuVersion"] = mcuVersion
        map["cid"] = cid
        map["vid"] = vid
        map["pid"] = pid
        // TextUtils.isEmpty is true for both null and "", so chipType is only sent when it has
        // text.
        if (!TextUtils.isEmpty(chipType)) {
            map["chipType"] = chipType
        }
        universalOtaUtils.newUpGradeDataHttp(map, listener)
    }

    /**
     * ble Ota请求接口
     */
    fun upgradeBleHttp(
        mac: String?,
        bleVersionHead: String?,
        bleVersion: String?,
        cid: String?,
        vid: String?,
        pid: String?,
        listener: UniversalOtaUtils.OnUpGradeDataNewListener?
    ) {
        val map = HashMap<String, Any?>()
        map["deviceID"] = mac
        map["bleVersionHead"] = bleVersionHead
        map["bleVersion"] = bleVersion
        map["cid"] = cid
        map["vid"] = vid
        map["pid"] = pid
        universalOtaUtils.newUpGradeDataHttp(map, listener)
    }

    /**
     * Hands the URL, target path, expected MD5 and callback straight to the shared helper.
     */
    fun downOtaPackage(url: String, path: String, md5: String, onDownListener: UniversalOtaUtils.OnDownListener) {
        universalOtaUtils.downOtaPackage(url, path, md5, onDownListener)
    }
}
