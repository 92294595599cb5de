/*
 * Stores downloaded files in per-key directories under a cache root and decides whether a cached
 * copy can be reused. A caller gets a path from buildCacheFile, writes into a file from
 * createTempFile, then calls commitTempFile, which renames the temp file onto the target and
 * writes a sibling ".meta" properties file. isCacheValid later trusts a file only when that
 * metadata exists, is marked completed, records the current length and matches the caller's
 * expected keys. trimCacheRoot deletes older key directories so the root holds a bounded number of
 * entries.
 */
package com.callatro.businesslib.codeTable.utils

import java.io.File
import java.util.Properties

object TrackShareFileCacheUtils {

    private const val META_COMPLETED = "completed"

    private const val META_COMPLETED_AT_MS = "completedAtMs"

    private const val META_FILE_SIZE = "fileSize"

    /**
     * Resolves one cached file below a cache root.
     */
    fun buildCacheFile(rootDir: File, cacheKey: String, fileName: String): File {
        // The result is rootDir/cacheKey/fileName, so every entry under rootDir is a directory per
        // cache key, which trimCacheRoot later counts and deletes as a unit.
        return File(File(rootDir, cacheKey), fileName)
    }

    /**
     * Allocates a temp file in the target file's directory.
     */
    fun createTempFile(targetFile: File): File {
        val parentDir = targetFile.parentFile
        if (parentDir?.exists() == false) {
            parentDir.mkdirs()
        }
        // The nanoTime suffix gives each writer its own name, and keeping the temp file beside the
        // target means the rename in commitTempFile stays within one directory.
        return File(parentDir, "${targetFile.name}.${System.nanoTime()}.tmp")
    }

    /**
     * Validates one committed cache file by reading the cache metadata and optional domain-specific checks.
     */
    fun isCacheValid(
        file: File,
        expectedMetadata: Map<String, String>,
        extraValidator: (File) -> Boolean = { true }
    ): Boolean {
        // Empty or missing files fail at once, before the metadata is read.
        if (!file.exists() || !file.isFile || file.length() <= 0L) {
            return false
        }

        val metadata = readMetadata(file) ?: return false
        if (metadata.getProperty(META_COMPLETED) != "true") {
            return false
        }

        // A length mismatch, such as 2048 recorded against 2050 on disk, means the file changed
        // after commit and is rejected.
        val cachedSize = metadata.getProperty(META_FILE_SIZE)?.toLongOrNull()
        if (cachedSize == null || cachedSize != file.length()) {
            return false
        }

        // A key missing from the stored metadata reads as null and never equals the expected
        // value, so it also rejects the file.
        expectedMetadata.forEach { (key, value) ->
            if (metadata.getProperty(key) != value) {
                return false
            }
        }

        return extraValidator(file)
    }

    /**
     * Validates a temp file, moves it onto the target file and then writes the metadata.
     */
    fun commitTempFile(
        tempFile: File,
        targetFile: File,
        metadata: Map<String, String>,
        extraValidator: (File) -> Boolean = { true }
    ): Boolean {
        if (!tempFile.exists() || !tempFile.isFile || tempFile.length() <= 0L) {
            return false
        }
        if (!extraValidator(tempFile)) {
            tempFile.delete()
            return false
        }

        val parentDir = targetFile.parentFile
        if (parentDir?.exists() == false) {
            parentDir.mkdirs()
        }
        // The old metadata goes first, so if anything below stops midway the target has no
        // metadata and isCacheValid rejects it.
        metadataFile(targetFile).delete()
        if (targetFile.exists() && !targetFile.delete()) {
            tempFile.delete()
            return false
        }
        if (!tempFile.renameTo(targetFile)) {
            tempFile.delete()
            return false
        }
        // Metadata is written only after the rename, so its recorded size is the committed file's
        // length; a failure here is not reported, and the file then reads as invalid.
        writeMetadata(targetFile, metadata)
        return true
    }

    /**
     * Keeps only the newest cache entries under a cache root.
     */
    fun trimCacheRoot(rootDir: File, keepEntry: File?, maxCount: Int) {
        if (maxCount <= 0 || !rootDir.exists()) {
            return
        }

        val keepPath = keepEntry?.absolutePath
        // keepEntry is left out of the ranking, and only maxCount - 1 others survive. For example,
        // with maxCount 3 and five other entries, the two newest stay and the three oldest are
        // deleted.
        rootDir.listFiles()
            ?.filter { it.absolutePath != keepPath }
            ?.sortedByDescending { it.lastModified() }
            ?.drop(maxCount - 1)
            ?.forEach { expiredEntry ->
                if (expiredEntry.isDirectory) {
                    expiredEntry.deleteRecursively()
                } else {
                    expiredEntry.delete()
                }
            }
    }

    private fun readMetadata(file: File): Properties? {
        val metadataFile = metadataFile(file)
        if (!metadataFile.exists() || !metadataFile.isFile) {
            return null
        }
        // A load error yields null, which isCacheValid treats as an invalid entry.
        return runCatching {
            Properties().apply {
                metadataFile.inputStream().use(::load)
            }
        }.getOrNull()
    }

    private fun writeMetadata(file: File, metadata: Map<String, String>) {
        val metadataFile = metadataFile(file)
        // Properties go to a temp file first and are renamed into place, so a partial write never
        // appears under the .meta name.
        val tempMetadataFile = File(metadataFile.parentFile, "${metadataFile.name}.${System.nanoTime()}.tmp")
        val properties = Properties().apply {
            metadata.forEach { (key, value) ->
                setProperty(key, value)
            }
            setProperty(META_FILE_SIZE, file.length().toString())
            setProperty(META_COMPLETED, "true")
            setProperty(META_COMPLETED_AT_MS, System.currentTimeMillis().toString())
        }
        runCatching {
            tempMetadataFile.outputStream().use { outputStream ->
                properties.store(outputStream, null)
            }
            metadataFile.delete()
            if (!tempMetadataFile.renameTo(metadataFile)) {
                tempMetadataFile.delete()
            }
        }.onFailure {
            tempMetadataFile.delete()
        }
    }

    private fun metadataFile(file: File): File {
        // For "track.bin" the metadata sits beside it as "track.bin.meta".
        return File(file.parentFile, "${file.name}.meta")
    }
}
