package com.solretro.libversionupdate

import android.content.Context
import android.content.SharedPreferences

/**
 * Remembers the version the user chose to skip, so its dialog is not shown again.
 */
class SPVersion private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("version_update", Context.MODE_PRIVATE)

    val ignoreVersion: String
        get() = preferences.getString(KEY_IGNORE_VERSION, "") ?: ""

    fun saveIgnoreVersion(version: String) {
        preferences.edit().putString(KEY_IGNORE_VERSION, version).apply()
    }

    companion object {
        private const val KEY_IGNORE_VERSION = "ignore_version"

        @Volatile
        private var instance: SPVersion? = null

        @JvmStatic
        fun getInstance(context: Context): SPVersion =
            instance ?: synchronized(this) { instance ?: SPVersion(context).also { instance = it } }
    }
}
