/*
 * Picks the local device picture from a device SN and loads it with Glide. It also holds the
 * module version strings that are passed to the OTA screen and to the version check.
 */
package com.solretro.module0077codetable.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.solretro.module0077codetable.R

const val CODE_TABLE_MODULE_VERSION = "1.5"
const val CODE_TABLE_MODULE_VERSION_SPECIAL = "BX02H1S1.1.0_04250730"

private val deviceImageList = listOf(
    R.mipmap.morego_cid_0x0077_119_code_table_home_device_ic_black,
    R.mipmap.morego_cid_0x0077_119_code_table_home_device_ic_blue,
    R.mipmap.morego_cid_0x0077_119_code_table_home_device_ic,
    R.mipmap.morego_cid_0x0077_119_code_table_home_device_ic_purple,
    R.mipmap.morego_cid_0x0077_119_code_table_home_device_ic_purple2,
)

private val deviceImageEnList = listOf(
    R.mipmap.morego_cid_0x0077_119_code_table_home_device_ic_black_en,
    R.mipmap.morego_cid_0x0077_119_code_table_home_device_ic_blue_en,
    R.mipmap.morego_cid_0x0077_119_code_table_home_device_ic_en,
    R.mipmap.morego_cid_0x0077_119_code_table_home_device_ic_purple_en,
    R.mipmap.morego_cid_0x0077_119_code_table_home_device_ic_purple2_en,
)

fun getDeviceImageBySn(snNumber: String, devicePid: Int?): Int {
    // devicePid 2 selects the _en image set, and the third entry of the chosen set is the
    // fallback.
    val deviceImageList = if (devicePid == 2) deviceImageEnList else deviceImageList
    val defaultIcon = deviceImageList[2]
    // The code reads characters 8 and 9 of an SN that is at least 18 characters long, and the
    // values 1 to 5 pick an image. For example, "03" gives 3, which is index 2 and the third
    // image, while "07" gives the default.
    if (snNumber.isEmpty() || snNumber.length < 18) return defaultIcon

    val pidStr = snNumber.substring(8, 10)
    val pid = pidStr.toIntOrNull() ?: return defaultIcon

    return if (pid in 1..5) {
        val index = pidStr.toInt() - 1
        deviceImageList[index]
    } else {
        defaultIcon
    }
}

/**
 * 按 SN 加载码表设备图，未传入 SN 时从本地缓存读取。
 */
fun loadCodeTableImageWithCache(
    context: Context,
    imageView: ImageView,
    deviceId: Long,
    devicePid: Int?,
    sn: String? = null
) {
    val deviceImage = getDeviceImageBySn(
        sn ?: SPCodeTable.getInstance(context).getSNNumber(deviceId),
        devicePid
    )
    // The device id serves as the cache signature, and the default picture is shown while loading
    // and on error.
    val options = RequestOptions()
        .signature(ObjectKey(deviceId))
        .placeholder(R.mipmap.morego_cid_0x0077_119_code_table_home_device_ic)
        .error(R.mipmap.morego_cid_0x0077_119_code_table_home_device_ic)
        .centerInside()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
    Glide.with(context).load(deviceImage).apply(options).into(imageView)
}
