/*
 * The host's calls to the Flutter data-summary page: a ride was changed or deleted, the language
 * or the unit changed, the tab was switched. Each sends its arguments on its own channel and
 * reports Flutter's reply to the callback: success, the error Flutter sent, or a connection error
 * when nothing answered.
 */
package com.solretro.morego.fluttermodule

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Generated class from Pigeon that represents Flutter messages that can be called from Kotlin. */
class DataSummaryFlutterApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by DataSummaryFlutterApi. */
    val codec: MessageCodec<Any?> by lazy {
      PigeonPigeonCodec()
    }
  }

  fun onRecordChanged(callback: (Result<Unit>) -> Unit) {
    send("onRecordChanged", null, callback)
  }

  fun onRecordDeleted(timestampArg: Long, callback: (Result<Unit>) -> Unit) {
    send("onRecordDeleted", listOf(timestampArg), callback)
  }

  fun updateLocale(localeArg: Map<String, String?>, callback: (Result<Unit>) -> Unit) {
    send("updateLocale", listOf(localeArg), callback)
  }

  fun onImperialUnitChange(isImperialArg: Boolean, callback: (Result<Unit>) -> Unit) {
    send("onImperialUnitChange", listOf(isImperialArg), callback)
  }

  fun onTabChanged(callback: (Result<Unit>) -> Unit) {
    send("onTabChanged", null, callback)
  }

  private fun send(method: String, args: List<Any?>?, callback: (Result<Unit>) -> Unit) {
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.module_0085_bike_tail_light.DataSummaryFlutterApi.$method$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(args) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(FlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(PigeonPigeonUtils.createConnectionError(channelName)))
      }
    }
  }
}
