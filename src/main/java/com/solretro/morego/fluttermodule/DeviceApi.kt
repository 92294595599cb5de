/*
 * Sends a device rename request from Kotlin to Flutter over a basic message channel and reports
 * the reply to a callback as a Kotlin Result, using one lazily built codec shared by all
 * instances.
 */
package com.solretro.morego.fluttermodule

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * 跟设备相关操作
 *
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 */
class DeviceApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by DeviceApi. */
    val codec: MessageCodec<Any?> by lazy {
      PigeonPigeonCodec()
    }
  }
  /** 修改设备名称，返回硬件结果 */
  fun onModifyDeviceName(nameArg: String, callback: (Result<Unit>) -> Unit) {
    // An empty suffix adds nothing to the channel name, while a suffix such as abc appends .abc.
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.module_0085_bike_tail_light.DeviceApi.onModifyDeviceName$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(nameArg)) {
      if (it is List<*>) {
        // A reply longer than one element holds error code, message and details, while an empty or
        // one-element list means success.
        if (it.size > 1) {
          callback(Result.failure(FlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // Any non-list reply, null included, becomes a connection error naming this channel.
        callback(Result.failure(PigeonPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
