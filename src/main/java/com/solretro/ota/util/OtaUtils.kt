/*
 * File name under which a downloaded firmware package is saved, and whether the phone has a
 * network connection. Nordic DFU (otaType 1) takes only .zip packages.
 */
package com.solretro.ota.util

import android.content.Context
import android.net.ConnectivityManager

fun getOtaSaveName(cid: Int, vid: Int, pid: Int, otaType: Int): String {
    val extension = if (otaType == 1) "zip" else "bin"
    return "ota_${cid}_${vid}_${pid}.$extension"
}

fun isNetWorkAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    @Suppress("DEPRECATION")
    return manager.activeNetworkInfo?.isConnected == true
}
