/*
 * Carries the settings for a firmware update screen as a Parcelable, so it can be passed between
 * Android components. writeToParcel writes every field in constructor order, and Creator reads
 * them back in exactly that order. A field that is added, removed or moved must change on both
 * sides together, or every later field is misread. Nullable Ints travel as a presence flag
 * followed by the value only when present. CREATOR is the static field Android looks up to rebuild
 * the object.
 */
package com.solretro.ota.bean

import android.os.Parcel
import android.os.Parcelable

data class JumpBean constructor(
    val otaType: Int,
    val cid: Int = 0,
    val vid: Int = 0,
    val pid: Int = 0,
    val macAddress: String = "",
    val iconResId: Int = 0,
    val iconUrl: String = "",
    var curVersion: String = "",
    var otaFilePath: String = "",
    var themeColor: Int = 0,
    var isNeedDownloadOtaFile: Boolean = true,
    var moduleVersion: String = "",
    var extraStr: String = "",
    val batteryLimit: Int? = null,
    val battery: Int? = null,
    val webLanguageFlag: String,
    val otaNetType: Int,
    val sn: String? = null,
    val specialVersion: String? = null,
    val cannotUpdateContent: String? = null,
    var connected: Boolean = false,
    val unconnectedContent: String? = null,
    val autoStartUpdate: Boolean = false,
    val mtu: Int = 200
) : Parcelable {

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(otaType)
        parcel.writeInt(cid)
        parcel.writeInt(vid)
        parcel.writeInt(pid)
        parcel.writeString(macAddress)
        parcel.writeInt(iconResId)
        parcel.writeString(iconUrl)
        parcel.writeString(curVersion)
        parcel.writeString(otaFilePath)
        parcel.writeInt(themeColor)
        // Booleans travel as 1 or 0 ints, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isNeedDownloadOtaFile) 1 else 0)
        parcel.writeString(moduleVersion)
        parcel.writeString(extraStr)
        // A null batteryLimit writes a single 0, while a value of 42 writes two ints (1, 42), so
        // the reader must consume the flag before deciding whether a value follows.
        if (batteryLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(batteryLimit)
        }
        if (battery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(battery)
        }
        parcel.writeString(webLanguageFlag)
        parcel.writeInt(otaNetType)
        // These nullable strings need no flag, because writeString accepts null and readString
        // returns it.
        parcel.writeString(sn)
        parcel.writeString(specialVersion)
        parcel.writeString(cannotUpdateContent)
        parcel.writeInt(if (connected) 1 else 0)
        parcel.writeString(unconnectedContent)
        parcel.writeInt(if (autoStartUpdate) 1 else 0)
        parcel.writeInt(mtu)
    }

    class Creator : Parcelable.Creator<JumpBean> {
        override fun createFromParcel(parcel: Parcel): JumpBean {
            return JumpBean(
                otaType = parcel.readInt(),
                cid = parcel.readInt(),
                vid = parcel.readInt(),
                pid = parcel.readInt(),
                macAddress = parcel.readString()!!,
                iconResId = parcel.readInt(),
                iconUrl = parcel.readString()!!,
                curVersion = parcel.readString()!!,
                otaFilePath = parcel.readString()!!,
                themeColor = parcel.readInt(),
                isNeedDownloadOtaFile = parcel.readInt() != 0,
                moduleVersion = parcel.readString()!!,
                extraStr = parcel.readString()!!,
                batteryLimit = if (parcel.readInt() == 0) null else parcel.readInt(),
                battery = if (parcel.readInt() != 0) parcel.readInt() else null,
                webLanguageFlag = parcel.readString()!!,
                otaNetType = parcel.readInt(),
                sn = parcel.readString(),
                specialVersion = parcel.readString(),
                cannotUpdateContent = parcel.readString(),
                connected = parcel.readInt() != 0,
                unconnectedContent = parcel.readString(),
                autoStartUpdate = parcel.readInt() != 0,
                mtu = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<JumpBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JumpBean> = Creator()
    }

}
