/*
 * Writes timestamped log lines into one text file per device id and cleaned-up MAC under the app
 * cache's logs directory. Public calls only clip their input on the caller's thread, then queue
 * the formatting and file write on a single-thread executor. Lines therefore land in the order
 * they were submitted, and the shared date formatters are used only from that thread. Before each
 * append the file is cut back to its tail if it would pass 3 MiB. Exceptions inside queued writes
 * are swallowed, so logging never throws into callers.
 */
package com.callatro.businesslib.codeTable.utils

import android.content.Context
import com.callatro.businesslib.codeTable.ble.toHexString
import com.normevik.modulebase.utils.isBetaVersion
import java.io.File
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object CodeTableConnLogCache {

    private const val LOG_DIR = "logs"
    private const val LOG_FILE_PREFIX = "device_log"
    private const val MAX_LINE_CHARS = 16000
    private const val MAX_MSG_CHARS = 10000
    private const val MAX_QUEUE_SIZE = 200
    private const val MAX_FILE_SIZE_BYTES = 3 * 1024 * 1024
    private const val TRUNCATE_RESERVE_BYTES = 1024
    private const val MAX_RAW_DATA_LOG_BYTES = 2048

    private const val RECORD_SYNC_SESSION = "[RecordSync]"
    private const val TRACK_DETAIL_MAP_SESSION = "[TrackDetailMap]"

    private const val GOOGLE_FUSED_LOCATION_SESSION = "[GoogleFusedLocation]"

    /**
     * One worker thread and room for 200 pending writes. When the queue is full,
     * DiscardOldestPolicy drops the oldest queued line to admit the new one instead of blocking.
     */
    private val writeExecutor = ThreadPoolExecutor(
        1, 1, 0L, TimeUnit.MILLISECONDS,
        LinkedBlockingQueue(MAX_QUEUE_SIZE),
        ThreadPoolExecutor.DiscardOldestPolicy()
    )

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    private val sessionTagFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())

    private fun sanitizeMac(mac: String): String {
        if (mac.isEmpty()) return "unknown"
        // Colons and any of \ / * ? " < > | become underscores and the result is capped at 32
        // characters, so "a:b" yields "a_b".
        return mac.replace(":", "_").replace(Regex("[\\\\/:*?\"<>|]"), "_").take(32)
    }

    /**
     * Creates the logs directory on every call but not the file; id 12 with "a:b" maps to
     * logs/device_log_12_a_b.txt.
     */
    private fun getDeviceLogFile(cacheDir: File, deviceId: Long, mac: String): File {
        val dir = File(cacheDir, LOG_DIR)
        dir.mkdirs()
        val safeMac = sanitizeMac(mac)
        return File(dir, "${LOG_FILE_PREFIX}_${deviceId}_$safeMac.txt")
    }

    /**
     * Each of these three wrappers logs only when isBetaVersion reports true, and each fixes its
     * own session tag.
     */
    fun appendRecordSyncBeta(
        context: Context,
        deviceId: Long,
        mac: String,
        step: String,
        msg: String
    ) {
        if (!isBetaVersion(context)) return
        append(context, deviceId, mac, RECORD_SYNC_SESSION, step, msg)
    }

    fun appendTrackDetailMapBeta(
        context: Context,
        deviceId: Long,
        mac: String,
        step: String,
        msg: String
    ) {
        if (!isBetaVersion(context)) return
        append(context, deviceId, mac, TRACK_DETAIL_MAP_SESSION, step, msg)
    }

    fun appendGoogleFusedLocationBeta(
        context: Context,
        deviceId: Long,
        mac: String,
        step: String,
        msg: String
    ) {
        if (!isBetaVersion(context)) return
        append(context, deviceId, mac, GOOGLE_FUSED_LOCATION_SESSION, step, msg)
    }

    fun append(
        context: Context,
        deviceId: Long,
        mac: String,
        sessionTag: String,
        step: String,
        msg: String
    ) {
        val appContext = context.applicationContext
        val finalMsg = when {
            // Clipped to 10000 characters plus "..." before queuing; writeLineToFile later caps
            // the whole line at 16000 characters.
            msg.length > MAX_MSG_CHARS -> msg.take(MAX_MSG_CHARS) + "..."
            else -> msg
        }
        writeExecutor.execute {
            try {
                val cacheDir = appContext.cacheDir ?: return@execute
                val time = dateFormat.format(Date())
                val line = "[$time] $sessionTag [$step] $finalMsg\n"
                writeLineToFile(cacheDir, deviceId, mac, line)
            } catch (_: Throwable) {
            }
        }
    }

    fun appendRaw(
        context: Context,
        deviceId: Long,
        mac: String,
        connectionSessionStartTime: Long,
        step: String,
        rawData: ByteArray,
        formatA7Cmd: Boolean = false
    ) {
        val appContext = context.applicationContext
        // Up to 2048 bytes are copied on the caller's thread, so the queued task has its own array
        // even if rawData is reused.
        val bytesToLog = if (rawData.isEmpty()) ByteArray(0) else rawData.copyOfRange(0, minOf(rawData.size, MAX_RAW_DATA_LOG_BYTES))
        writeExecutor.execute {
            try {
                val cacheDir = appContext.cacheDir ?: return@execute
                // A start time of zero or less prints [Conn:--]; otherwise it is shown as
                // yyyyMMdd_HHmmss.
                val connTag = if (connectionSessionStartTime > 0) "[Conn:${sessionTagFormat.format(Date(connectionSessionStartTime))}]" else "[Conn:--]"
                val payload = if (formatA7Cmd && bytesToLog.isNotEmpty()) {
                    // Masking maps the byte to 0..255, so -89 prints as cmd=0xA7, followed by the
                    // hex of all clipped bytes.
                    val cmd = bytesToLog[0].toInt() and 0xff
                    val hex = bytesToLog.toHexString()
                    String.format("cmd=0x%02X; [%s]", cmd, hex)
                } else {
                    bytesToLog.toHexString()
                }
                val time = dateFormat.format(Date())
                val line = "[$time] $connTag [$step] $payload\n"
                writeLineToFile(cacheDir, deviceId, mac, line)
            } catch (_: Throwable) {
            }
        }
    }

    private fun writeLineToFile(cacheDir: File, deviceId: Long, mac: String, line: String) {
        val logFile = getDeviceLogFile(cacheDir, deviceId, mac)
        val toWrite = if (line.length > MAX_LINE_CHARS) line.take(MAX_LINE_CHARS) + "...(truncated)\n" else line
        val newLineBytes = toWrite.toByteArray(Charsets.UTF_8)
        if (logFile.exists()) {
            val fileSize = logFile.length()
            // The size is checked before appending: a 100-byte line on a 3,145,700-byte file gives
            // 3,145,800, which exceeds 3,145,728, so the file is trimmed first.
            if (fileSize + newLineBytes.size > MAX_FILE_SIZE_BYTES) {
                truncateAndKeepTail(logFile, fileSize, newLineBytes.size)
            }
        }
        logFile.appendBytes(newLineBytes)
    }

    // Keeps only the tail of the file, dropping the partial first line.
    private fun truncateAndKeepTail(logFile: File, fileSize: Long, newLineBytesLength: Int) {
        // Leaves 1024 bytes of headroom besides the pending line. With a 100-byte line, keepLen is
        // 3,144,604, so reading starts at offset 1,096 of a 3,145,700-byte file. It reaches zero
        // only when the line nearly fills the cap, and then the file is emptied.
        val keepLen = (MAX_FILE_SIZE_BYTES - TRUNCATE_RESERVE_BYTES - newLineBytesLength).coerceAtLeast(0)
        if (keepLen <= 0) {
            logFile.writeBytes(ByteArray(0))
            return
        }
        if (fileSize <= keepLen) return
        RandomAccessFile(logFile, "rw").use { raf ->
            raf.seek((fileSize - keepLen).coerceAtLeast(0))
            val read = ByteArray(keepLen)
            val n = raf.read(read)
            var kept = if (n <= 0) ByteArray(0) else if (n < keepLen) read.copyOf(n) else read
            // Bytes through the first newline are cut so the file starts on a whole line; kept
            // bytes with no newline stay as they are.
            val first = if (kept.isNotEmpty()) kept.indexOf('\n'.code.toByte()) else -1
            if (first >= 0) {
                kept = kept.copyOfRange(first + 1, kept.size)
            }
            raf.seek(0)
            // Shrinking first, then writing from offset zero, leaves no old bytes past the new
            // end.
            raf.setLength(kept.size.toLong())
            raf.seek(0)
            raf.write(kept)
        }
    }

    /**
     * Resolves the same path the writers use, creating the directory but not the file.
     */
    fun getLogFile(context: Context, deviceId: Long, mac: String): File {
        return getDeviceLogFile(context.cacheDir, deviceId, mac)
    }

    fun getAllLogFiles(context: Context, deviceId: Long? = null): List<File> {
        return try {
            val cacheDir = context.cacheDir ?: return emptyList()
            val dir = File(cacheDir, LOG_DIR)
            if (!dir.exists()) return emptyList()
            dir.listFiles()
                .orEmpty()
                .filter { it.isFile && it.name.startsWith(LOG_FILE_PREFIX) && it.name.endsWith(".txt") }
                .let { list ->
                    if (deviceId != null) {
                        // The trailing underscore keeps id 1 from matching files of id 12.
                        list.filter { it.name.startsWith("${LOG_FILE_PREFIX}_${deviceId}_") }
                    } else list
                }
                .sortedByDescending { it.lastModified() }
        } catch (_: Throwable) {
            emptyList()
        }
    }
}
