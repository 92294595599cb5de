/*
 * Saves an exported file into the public Downloads folder, under a sub-folder, and answers where
 * it went: through MediaStore on Android 10 and later, by copying into the Downloads directory
 * before that. Dart reaches it through DataSharePlugin's file-export channel; the plugin itself
 * registers no channel.
 */
package com.solretro.morego.fluttermodule.plugin

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import io.flutter.embedding.engine.plugins.FlutterPlugin
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class MediaStorePlugin(private val context: Context) : FlutterPlugin {

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    companion object {
        /**
         * Copies [path] to Downloads/[directory]/ under its own file name and returns the saved
         * item's content Uri (Android 10+) or file path.
         */
        fun saveFileToDownload(context: Context, path: String, directory: String): String {
            val source = File(path)
            if (!source.isFile) throw FileNotFoundException(path)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = context.contentResolver
                val values = ContentValues().apply {
                    put(MediaStore.Downloads.DISPLAY_NAME, source.name)
                    put(MediaStore.Downloads.RELATIVE_PATH, "${Environment.DIRECTORY_DOWNLOADS}/$directory")
                    put(MediaStore.Downloads.IS_PENDING, 1)
                }
                val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    ?: throw IOException("MediaStore refused $path")
                try {
                    resolver.openOutputStream(uri)?.use { out -> source.inputStream().use { it.copyTo(out) } }
                        ?: throw IOException("No output stream for $uri")
                    resolver.update(uri, ContentValues().apply { put(MediaStore.Downloads.IS_PENDING, 0) }, null, null)
                } catch (e: IOException) {
                    resolver.delete(uri, null, null)
                    throw e
                }
                return uri.toString()
            }
            val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), directory)
            if (!folder.isDirectory && !folder.mkdirs()) throw IOException("Cannot create $folder")
            return source.copyTo(File(folder, source.name), overwrite = true).absolutePath
        }
    }
}
