/*
 * Writes a ride as a FIT activity file (Garmin FIT SDK) and reads one back. The encoder streams
 * the ride's export details - fed one by one by the caller, usually from the database helper - into
 * record messages, then closes the file with a lap, a session and an activity message that sum the
 * ride up. Values are stored in the unit the bike computer used for the ride; the extension readers
 * below turn them into metres and degrees Celsius, which FIT expects. The decoder turns a FIT
 * activity into a ride record and its track points.
 */
package com.callatro.businesslib.codeTable.utils

import com.garmin.fit.ActivityMesg
import com.garmin.fit.DateTime
import com.garmin.fit.Decode
import com.garmin.fit.Event
import com.garmin.fit.EventType
import com.garmin.fit.File
import com.garmin.fit.FileEncoder
import com.garmin.fit.FileIdMesg
import com.garmin.fit.Fit
import com.garmin.fit.LapMesg
import com.garmin.fit.Manufacturer
import com.garmin.fit.MesgNum
import com.garmin.fit.RecordMesg
import com.garmin.fit.SessionMesg
import com.garmin.fit.Sport
import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper.TrackExportDetail
import com.normevik.modulebase.utils.CodeTableUnitUtils
import java.io.FileInputStream
import java.util.Date
import kotlin.math.roundToInt

/**
 * The converted distance is multiplied by 1000.
 */
fun TrackExportDetail.distanceM(dataUnitIsImperial: Boolean): Double {
    return CodeTableUnitUtils.getDistanceData(
        dataUnitIsImperial, false, rodeDistance.toDouble()
    ) * 1000
}

fun TrackExportDetail.altitudeM(dataUnitIsImperial: Boolean): Int {
    return CodeTableUnitUtils.getAltitudeData(dataUnitIsImperial, false, altitude)
}

fun TrackExportDetail.temperatureC(dataUnitIsImperial: Boolean): Int {
    return CodeTableUnitUtils.getTemperatureData(
        dataUnitIsImperial, false, temperature
    )
}

object FitFileUtils {

    /** The device type of the bike computer, written as the FIT product. */
    private const val PRODUCT_CODE_TABLE = 119

    /** With limitRecordMessages, at most one record message per this many milliseconds. */
    private const val LIMITED_RECORD_INTERVAL_MS = 5_000L

    private const val SEMICIRCLES_PER_DEGREE = 2147483648.0 / 180.0

    /** Wraps each stage of an encode, for example to time it. */
    interface FitEncodeListener {
        fun <T> traceStage(stage: String, message: () -> String, block: () -> T): T
    }

    /**
     * Writes [record] and the details that [forEachDetailsByTimestamp] hands to its consumer into
     * a FIT activity at [filePath]. Details without a position are kept (FIT allows records
     * without one). Returns false, leaving no file, when nothing was handed over or writing failed.
     */
    fun encodeExportDetailsToFitFile(
        filePath: String,
        record: CodeTableRecordData,
        listener: FitEncodeListener? = null,
        limitRecordMessages: Boolean = false,
        forEachDetailsByTimestamp: ((TrackExportDetail) -> Unit) -> Unit,
    ): Boolean {
        val file = java.io.File(filePath)
        val isImperial = DBHelper.getDbCodeTableDeviceHelper()
            .getOverviewDataByTimestamp(record.deviceId, record.uploadTime)?.dataUnitIsImperial ?: false
        return try {
            val summary = RideSummary()
            val encoder = FileEncoder(file, Fit.ProtocolVersion.V2_0)
            try {
                encoder.write(FileIdMesg().apply {
                    type = File.ACTIVITY
                    manufacturer = Manufacturer.DEVELOPMENT
                    product = PRODUCT_CODE_TABLE
                    timeCreated = DateTime(Date(record.uploadTime))
                })
                trace(listener, "FitFileUtils.writeRecords") {
                    var lastWrittenMs = Long.MIN_VALUE
                    forEachDetailsByTimestamp { detail ->
                        val timeMs = detail.fitTimeMs
                        if (limitRecordMessages && lastWrittenMs != Long.MIN_VALUE &&
                            timeMs - lastWrittenMs < LIMITED_RECORD_INTERVAL_MS
                        ) {
                            return@forEachDetailsByTimestamp
                        }
                        lastWrittenMs = timeMs
                        encoder.write(toRecordMesg(detail, isImperial))
                        summary.add(detail, isImperial)
                    }
                }
                if (summary.count == 0) {
                    encoder.close()
                    file.delete()
                    return false
                }
                trace(listener, "FitFileUtils.writeSummary") {
                    writeSummary(encoder, record, summary)
                }
            } finally {
                runCatching { encoder.close() }
            }
            true
        } catch (e: Exception) {
            file.delete()
            false
        }
    }

    /** True when the file is there and passes the FIT header and CRC check. */
    fun isFitFileComplete(filePath: String): Boolean {
        val file = java.io.File(filePath)
        if (!file.isFile || file.length() == 0L) return false
        return try {
            FileInputStream(file).use { Decode().checkFileIntegrity(it) }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Reads a FIT activity into a ride record for this user and device and its track points (in
     * metric units, version 1: absolute times). Null when the file holds no record messages or
     * cannot be read.
     */
    fun decodeFromFitFile(
        filePath: String,
        deviceId: Long,
        appUserId: Long,
        subUserId: Long?,
    ): Pair<CodeTableRecordData, List<CodeTableRecordDetailData>>? {
        val records = mutableListOf<RecordMesg>()
        var session: SessionMesg? = null
        try {
            FileInputStream(filePath).use { input ->
                Decode().read(input) { mesg ->
                    when (mesg.num) {
                        MesgNum.RECORD -> records.add(RecordMesg(mesg))
                        MesgNum.SESSION -> session = SessionMesg(mesg)
                    }
                }
            }
        } catch (e: Exception) {
            return null
        }
        val timed = records.filter { it.timestamp != null }
        if (timed.isEmpty()) return null
        val startMs = session?.startTime?.date?.time ?: timed.first().timestamp.date.time
        val endMs = timed.last().timestamp.date.time
        val details = timed.mapIndexed { index, mesg ->
            CodeTableRecordDetailData().apply {
                this.deviceId = deviceId
                this.timestamp = startMs
                this.current = index
                this.total = timed.size
                this.index = index
                this.rodeTime = mesg.timestamp.date.time
                this.speed = ((mesg.enhancedSpeed ?: mesg.speed ?: 0f) * 3.6).toDouble()
                this.altitude = (mesg.enhancedAltitude ?: mesg.altitude ?: 0f).roundToInt()
                this.temperature = mesg.temperature?.toInt() ?: 0
                this.heartRate = mesg.heartRate?.toInt() ?: 0
                this.latitude = mesg.positionLat?.let { it / SEMICIRCLES_PER_DEGREE } ?: 0.0
                this.longitude = mesg.positionLong?.let { it / SEMICIRCLES_PER_DEGREE } ?: 0.0
                this.gradient = mesg.grade?.roundToInt() ?: 0
                this.rodeDistance = ((mesg.distance ?: 0f) / 1000f).toDouble()
                this.version = 1
                this.cadence = mesg.cadence?.toInt()
                this.pointKey = "fit:$index"
            }
        }
        val heartRates = details.mapNotNull { it.heartRate?.takeIf { rate -> rate > 0 } }
        val altitudes = details.map { it.altitude }
        val record = CodeTableRecordData().apply {
            this.appUserId = appUserId
            this.subUserId = subUserId
            this.deviceId = deviceId
            this.dataFrom = PRODUCT_CODE_TABLE
            this.uploadTime = startMs
            this.timeStart = startMs.toString()
            this.timeEnd = endMs.toString()
            this.timeAll = (session?.totalElapsedTime ?: ((endMs - startMs) / 1000f)).roundToInt()
            this.timeTravelled = (session?.totalTimerTime ?: ((endMs - startMs) / 1000f)).roundToInt().toLong()
            this.distanceAll = (session?.totalDistance?.div(1000f)?.toDouble() ?: details.last().rodeDistance).toString()
            this.distanceTravelled = this.distanceAll
            this.speedAll = ((session?.enhancedAvgSpeed ?: session?.avgSpeed ?: 0f) * 3.6).toString()
            this.speedTravelled = this.speedAll
            this.speedMax = ((session?.enhancedMaxSpeed ?: session?.maxSpeed)?.let { it * 3.6 }
                ?: details.maxOf { it.speed }).toString()
            this.bpm = session?.avgHeartRate?.toInt() ?: heartRates.takeIf { it.isNotEmpty() }?.average()?.roundToInt()
            this.bpmMax = session?.maxHeartRate?.toInt() ?: heartRates.maxOrNull()
            this.kcal = session?.totalCalories?.toString()
            this.elevationMax = altitudes.maxOrNull()
            this.elevationMin = altitudes.minOrNull()
            this.elevationUpTotal = session?.totalAscent
            this.elevationDownTotal = session?.totalDescent
        }
        return record to details
    }

    private fun <T> trace(listener: FitEncodeListener?, stage: String, block: () -> T): T =
        listener?.traceStage(stage, TraceFitStageEmptyMessage, block) ?: block()

    private fun toRecordMesg(detail: TrackExportDetail, isImperial: Boolean): RecordMesg = RecordMesg().apply {
        timestamp = DateTime(Date(detail.fitTimeMs))
        if (detail.latitude != 0.0 || detail.longitude != 0.0) {
            positionLat = (detail.latitude * SEMICIRCLES_PER_DEGREE).roundToInt()
            positionLong = (detail.longitude * SEMICIRCLES_PER_DEGREE).roundToInt()
        }
        enhancedAltitude = detail.altitudeM(isImperial).toFloat()
        enhancedSpeed = (CodeTableUnitUtils.getSpeedData(isImperial, false, detail.speed) / 3.6).toFloat()
        distance = detail.distanceM(isImperial).toFloat()
        temperature = detail.temperatureC(isImperial).toByte()
        grade = detail.gradient.toFloat()
        detail.heartRate?.takeIf { it in 1..254 }?.let { heartRate = it.toShort() }
        detail.cadence?.takeIf { it in 0..254 }?.let { cadence = it.toShort() }
    }

    private fun writeSummary(encoder: FileEncoder, record: CodeTableRecordData, summary: RideSummary) {
        val start = DateTime(Date(summary.firstMs))
        val end = DateTime(Date(summary.lastMs))
        val elapsed = (summary.lastMs - summary.firstMs) / 1000f
        val timer = record.timeTravelled?.toFloat() ?: elapsed
        val calories = record.kcal?.toDoubleOrNull()?.roundToInt()
        encoder.write(LapMesg().apply {
            timestamp = end
            startTime = start
            event = Event.LAP
            eventType = EventType.STOP
            sport = Sport.CYCLING
            totalElapsedTime = elapsed
            totalTimerTime = timer
            totalDistance = summary.distanceM.toFloat()
            enhancedAvgSpeed = summary.avgSpeedMs()
            enhancedMaxSpeed = summary.maxSpeedMs.toFloat()
            calories?.let { totalCalories = it }
        })
        encoder.write(SessionMesg().apply {
            timestamp = end
            startTime = start
            event = Event.SESSION
            eventType = EventType.STOP
            sport = Sport.CYCLING
            totalElapsedTime = elapsed
            totalTimerTime = timer
            totalDistance = summary.distanceM.toFloat()
            enhancedAvgSpeed = summary.avgSpeedMs()
            enhancedMaxSpeed = summary.maxSpeedMs.toFloat()
            summary.avgHeartRate()?.let { avgHeartRate = it }
            summary.maxHeartRate.takeIf { it > 0 }?.let { maxHeartRate = it.toShort() }
            calories?.let { totalCalories = it }
            firstLapIndex = 0
            numLaps = 1
        })
        encoder.write(ActivityMesg().apply {
            timestamp = end
            totalTimerTime = timer
            numSessions = 1
            event = Event.ACTIVITY
            eventType = EventType.STOP
        })
    }

    /** Running totals of the written records, for the lap and session messages. */
    private class RideSummary {
        var count = 0
        var firstMs = 0L
        var lastMs = 0L
        var distanceM = 0.0
        var speedSumMs = 0.0
        var maxSpeedMs = 0.0
        var heartRateSum = 0L
        var heartRateCount = 0
        var maxHeartRate = 0

        fun add(detail: TrackExportDetail, isImperial: Boolean) {
            val timeMs = detail.fitTimeMs
            if (count == 0) firstMs = timeMs
            lastMs = timeMs
            count++
            distanceM = maxOf(distanceM, detail.distanceM(isImperial))
            val speedMs = CodeTableUnitUtils.getSpeedData(isImperial, false, detail.speed) / 3.6
            speedSumMs += speedMs
            maxSpeedMs = maxOf(maxSpeedMs, speedMs)
            detail.heartRate?.takeIf { it in 1..254 }?.let {
                heartRateSum += it
                heartRateCount++
                maxHeartRate = maxOf(maxHeartRate, it)
            }
        }

        fun avgSpeedMs(): Float = if (count == 0) 0f else (speedSumMs / count).toFloat()

        fun avgHeartRate(): Short? = if (heartRateCount == 0) null else (heartRateSum / heartRateCount).toShort()
    }
}
