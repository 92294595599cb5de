/*
 * The data-summary page's calls from Flutter to the host: paged and all recent rides, the week,
 * month and year series and the periods that have data, the all-time totals with the best rides,
 * the unit setting, the bottom sheet state and opening a ride's detail. setUp binds one channel
 * per call (or clears them for a null api); each handler takes its arguments by position, calls
 * the api and replies with [result] or the wrapped error.
 */
package com.solretro.morego.fluttermodule

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface DataSummaryHostApi {
  fun getRecentData(pageSize: Long, page: Long): List<DataSummaryRecordData>
  fun getRecentDataAll(): List<DataSummaryRecordData>
  fun getYearAndMonthData(): List<DataSummaryYearAndMonthData>
  fun getWeekData(): List<DataSummaryRecordData>
  fun getMonthData(): List<DataSummaryRecordData>
  fun getYearData(): List<DataSummaryRecordData>
  fun getWeekTimes(): List<DataSummaryYearAndMonthWeekData>
  fun getYearTimes(): List<Long>
  fun getAllData(): DataSummaryAllData
  fun onBottomSheetStatusChange(isOpen: Boolean)
  fun toRecordDetail(deviceId: Long, timestamp: Long)
  fun getIsImperialUnit(): Boolean

  companion object {
    /** The codec used by DataSummaryHostApi. */
    val codec: MessageCodec<Any?> by lazy {
      PigeonPigeonCodec()
    }
    /** Sets up an instance of `DataSummaryHostApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: DataSummaryHostApi?, messageChannelSuffix: String = "") {
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      fun bind(method: String, call: DataSummaryHostApi.(args: List<Any?>) -> Any?) {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.module_0085_bike_tail_light.DataSummaryHostApi.$method$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val wrapped: List<Any?> = try {
              listOf(api.call(message as? List<Any?> ?: emptyList()))
            } catch (exception: Throwable) {
              PigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      bind("getRecentData") { args -> getRecentData(args[0] as Long, args[1] as Long) }
      bind("getRecentDataAll") { getRecentDataAll() }
      bind("getYearAndMonthData") { getYearAndMonthData() }
      bind("getWeekData") { getWeekData() }
      bind("getMonthData") { getMonthData() }
      bind("getYearData") { getYearData() }
      bind("getWeekTimes") { getWeekTimes() }
      bind("getYearTimes") { getYearTimes() }
      bind("getAllData") { getAllData() }
      bind("onBottomSheetStatusChange") { args -> onBottomSheetStatusChange(args[0] as Boolean); null }
      bind("toRecordDetail") { args -> toRecordDetail(args[0] as Long, args[1] as Long); null }
      bind("getIsImperialUnit") { getIsImperialUnit() }
    }
  }
}
