/*
 * Decides which features a firmware version string enables by splitting it at its last 'S' into a
 * head such as BX02H1S and a body such as 1.1.0_14250906. Any head other than BX02H1S passes every
 * check. A BX02H1S head is compared with the threshold constants through toVersionLong, which
 * joins the normalized version code with the digits after the underscore. Strings without an 'S'
 * have no head and fail every check.
 */
package com.callatro.businesslib.codeTable.utils

object CodeTableFirmwareVersionUtils {

    private const val LIMITED_VERSION_HEAD = "BX02H1S"

    const val SUPPORT_PO_VERSION = "BX02H1S1.1.0_14250906"
    const val SUPPORT_DATA_TRANSFER_OPTIMIZE_VERSION = "BX02H1S1.2.0_14250906"
    const val SUPPORT_GPS_OTA_VERSION = "BX02H1S1.3.0_00260209"
    const val SUPPORT_SET_ALTITUDE_VERSION = "BX02H1S1.2.0_22260113"
    const val SUPPORT_ALTITUDE_BLINKING_VERSION = "BX02H1S1.3.0_02260226"
    const val SUPPORT_GPS_LOAD_STATE_VERSION = "BX02H1S1.3.0_21260514"

    fun isSupportAltitudeCalibration(version: String?): Boolean {
        return isVersionAtLeast(version, SUPPORT_PO_VERSION)
    }

    fun isSupportGpsOta(version: String?): Boolean {
        return isVersionAtLeast(version, SUPPORT_GPS_OTA_VERSION)
    }

    fun isSupportAltitudeBlinking(version: String?): Boolean {
        return isVersionAtLeast(version, SUPPORT_ALTITUDE_BLINKING_VERSION)
    }

    fun isSupportDirectAltitudeSetting(version: String?): Boolean {
        return when {
            isUnrestrictedVersionHead(version) -> true
            isSameVersionHead(version, SUPPORT_SET_ALTITUDE_VERSION) -> {
                // Strictly greater, so SUPPORT_SET_ALTITUDE_VERSION itself does not qualify,
                // unlike the at-least checks.
                compareVersionWithDate(version, SUPPORT_SET_ALTITUDE_VERSION) > 0
            }

            else -> false
        }
    }

    fun isSupportGpsLoadState(version: String?): Boolean {
        return isVersionAtLeast(version, SUPPORT_GPS_LOAD_STATE_VERSION)
    }

    fun isSupportDataTransferOptimize(version: String?): Boolean {
        return when {
            isUnrestrictedVersionHead(version) -> true
            isSameVersionHead(version, SUPPORT_DATA_TRANSFER_OPTIMIZE_VERSION) -> {
                // Only the version code is compared, so any BX02H1S build numbered 1.2.0 (10200)
                // or higher qualifies whatever its date part.
                toVersionCode(version) >= toVersionCode(SUPPORT_DATA_TRANSFER_OPTIMIZE_VERSION)
            }

            else -> false
        }
    }

    fun isVersionAtLeast(version: String?, supportVersion: String): Boolean {
        return when {
            isUnrestrictedVersionHead(version) -> true
            isSameVersionHead(version, supportVersion) -> {
                compareVersionWithDate(version, supportVersion) >= 0
            }

            else -> false
        }
    }

    fun isSameVersionHead(currentVersion: String?, supportVersion: String?): Boolean {
        val currentHead = getVersionHead(currentVersion) ?: return false
        val supportHead = getVersionHead(supportVersion) ?: return false
        return currentHead == supportHead
    }

    fun compareVersionWithDate(currentVersion: String?, supportVersion: String?): Int {
        if (!isSameVersionHead(currentVersion, supportVersion)) {
            // Different or missing heads always compare as lower.
            return -1
        }
        return toVersionLong(currentVersion).compareTo(toVersionLong(supportVersion))
    }

    fun isUnrestrictedVersionHead(version: String?): Boolean {
        val versionHead = getVersionHead(version) ?: return false
        return versionHead != LIMITED_VERSION_HEAD
    }

    fun toVersionLong(version: String?): Long {
        val versionBody = getVersionBody(version) ?: return 0L
        val versionParts = versionBody.split("_")
        if (versionParts.size < 2) return 0L

        val versionCode = normalizeVersionCode(versionParts[0]) ?: return 0L
        val dateCode = versionParts[1].filter { it.isDigit() }
        if (dateCode.isEmpty()) return 0L

        // For BX02H1S1.1.0_14250906 the code normalizes to 10100 and the result is 1010014250906.
        // A body without an underscore, a non-numeric code part, no date digits or an overflowing
        // number all yield 0.
        return "$versionCode$dateCode".toLongOrNull() ?: 0L
    }

    fun toVersionCode(version: String?): Int {
        val versionBody = getVersionBody(version) ?: return 0
        // The date part is ignored, and an unparsable code yields 0.
        return normalizeVersionCode(versionBody.substringBefore("_"))?.toIntOrNull() ?: 0
    }

    private fun getVersionBody(version: String?): String? {
        if (version.isNullOrBlank()) return null
        val trimmed = version.trim()
        // Without any 'S' the whole trimmed string is returned as the body.
        return trimmed.substringAfterLast("S", trimmed).takeIf { it.isNotBlank() }
    }

    private fun getVersionHead(version: String?): String? {
        if (version.isNullOrBlank()) return null
        val trimmed = version.trim()
        val splitIndex = trimmed.lastIndexOf("S")
        if (splitIndex < 0) return null
        // The head keeps the 'S' itself.
        return trimmed.substring(0, splitIndex + 1).takeIf { it.isNotBlank() }
    }

    private fun normalizeVersionCode(versionName: String): String? {
        val versionDigits = versionName.split(".")
        if (versionDigits.isEmpty()) return null
        if (versionDigits.any { it.toIntOrNull() == null }) return null
        // Any part that is not an integer rejects the code. Parts after the first are left-padded
        // to two digits, so 1.2.0 becomes 10200 and 1.10.3 becomes 11003.
        return versionDigits.mapIndexed { index, value ->
            if (index == 0) value else value.padStart(2, '0')
        }.joinToString("")
    }
}
