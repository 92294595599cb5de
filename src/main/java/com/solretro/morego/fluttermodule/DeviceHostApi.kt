/*
 * Exposes four device operations (fetch, delete, rename and set version) to Flutter over named
 * message channels. The DeviceHostApi interface is what host code implements, and setUp binds one
 * handler per operation to a BasicMessageChannel on the given messenger. Each handler unpacks
 * positional arguments from the incoming list, calls the matching interface method, and always
 * sends a reply list holding either the result or the output of PigeonPigeonUtils.wrapError.
 * Passing a null api to setUp clears all four handlers, so setUp can both register and unregister.
 */
package com.solretro.morego.fluttermodule

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
interface DeviceHostApi {
  /**
   * Returns the model that the getDevice handler places as the only element of its reply.
   */
  fun getDevice(): DeviceModel
  fun deleteDevice(device: DeviceModel)
  fun toModifyDeviceName(name: String, device: DeviceModel)
  fun updateDeviceVersion(version: String, device: DeviceModel)

  /**
   * Holds the codec and setUp shared by every implementation, so a channel is never tied to a
   * particular instance.
   */
  companion object {
    /**
     * Global instance of MessageCodec that will be used when a custom codec is not provided
     * by the Integrator.
     */
    val codec: MessageCodec<Any?> by lazy {
      // Built once on first access and reused by all four channels set up in setUp.
      PigeonPigeonCodec()
    }
    /** Sets up an instance of `DeviceHostApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: DeviceHostApi?, messageChannelSuffix: String = "") {
      // A suffix such as "v2" becomes ".v2" and is appended to every channel name; an empty suffix
      // leaves the names unchanged, so several instances can coexist on one messenger.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.module_0085_bike_tail_light.DeviceHostApi.getDevice$separatedMessageChannelSuffix", codec)
        // A non-null api installs a handler. The else branch removes any existing one, so a later
        // setUp with null stops Flutter calls from reaching an old implementation.
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            var wrapped: List<Any?>
            try {
              // A successful result is sent as a one-element list, so the error path can use a
              // different list shape.
              wrapped = listOf<Any?>(api.getDevice())
            } catch (exception: Throwable) {
              wrapped = PigeonPigeonUtils.wrapError(exception)
            }
            // The reply is sent on both success and failure, so the Flutter side always gets an
            // answer.
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.module_0085_bike_tail_light.DeviceHostApi.deleteDevice$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The casts run before the try block, so only exceptions thrown by the api call itself
            // are turned into a wrapped error reply.
            val deviceArg = args[0] as DeviceModel
            var wrapped: List<Any?>
            try {
              api.deleteDevice(deviceArg)
              // Methods without a return value reply with a single null element to report success.
              wrapped = listOf<Any?>(null)
            } catch (exception: Throwable) {
              wrapped = PigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.module_0085_bike_tail_light.DeviceHostApi.toModifyDeviceName$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Arguments are read by position: the name at index 0 and the device at index 1.
            val nameArg = args[0] as String
            val deviceArg = args[1] as DeviceModel
            var wrapped: List<Any?>
            try {
              api.toModifyDeviceName(nameArg, deviceArg)
              wrapped = listOf<Any?>(null)
            } catch (exception: Throwable) {
              wrapped = PigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.module_0085_bike_tail_light.DeviceHostApi.updateDeviceVersion$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The version string is at index 0 and the device at index 1, the same order as in the
            // rename handler.
            val versionArg = args[0] as String
            val deviceArg = args[1] as DeviceModel
            var wrapped: List<Any?>
            try {
              api.updateDeviceVersion(versionArg, deviceArg)
              wrapped = listOf<Any?>(null)
            } catch (exception: Throwable) {
              wrapped = PigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
