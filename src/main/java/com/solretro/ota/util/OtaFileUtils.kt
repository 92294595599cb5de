/*
 * Manages OTA files in an "ota" subfolder of the app cache directory. getFilePath builds a full
 * path and creates that folder as a side effect, so callers can write to the returned path
 * directly. isFileExist and deleteFilePath check and remove files by path, and both return false
 * for a null or empty path.
 */
package com.solretro.ota.util

import android.content.Context
import android.text.TextUtils
import android.util.Log
import java.io.File

/**OTA文件管理*/
object OtaFileUtils {
    private const val FILE_DIR: String = "ota"
    private const val TAG = "OtaFileUtils"

    fun getFilePath(context: Context, name: String): String {
        return createFileDirectories(context, FILE_DIR) + File.separator + name
    }

    fun isFileExist(path: String?): Boolean {
        if (path.isNullOrEmpty())
            return false
        val file = File(path)
        return file.exists()
    }

    fun deleteFilePath(path: String?): Boolean {
        try {
            if (!TextUtils.isEmpty(path)) {
                val file = File(path)
                return file.delete()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun createFileDirectories(context: Context, name: String): String {
        var path = context.applicationContext.cacheDir.path
        try {
            path = path + File.separator + name
            val file = File(path)
            if (!file.exists()) {
                // 创建文件夹 先创建父级目录，保证父级目录能创建成功
                val success = file.mkdirs()
                Log.i(TAG, "创建OTA文件夹:$success ${file.absolutePath}")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // The folder path is returned even when mkdirs fails or throws; the failure is only logged
        // or printed.
        return path
    }
}
