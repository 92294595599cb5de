/*
 * Maps a key type code to its localized default name; codes 1, 2 and 3 pick string resources and
 * any other code gives "--".
 */
package com.solretro.deviceshare.util

import android.content.Context
import com.solretro.deviceshare.R

fun getKeyDefaultName(context: Context, keyType: Int) = when (keyType) {
    1 -> context.getString(R.string.key_name_433)
    2 -> context.getString(R.string.key_name_ble)
    3 -> context.getString(R.string.key_name_nfc)
    else -> "--"
}
