/*
 * Routes Dart calls to a native implementation of this interface, using one named message channel
 * per operation. setUp builds each channel name from a fixed prefix, the operation name and an
 * optional suffix. It then either installs a handler that forwards to api or, when api is null,
 * clears the handler. The three data fetches are asynchronous: the implementation completes a
 * callback with a Result, and the handler replies only when that callback runs. The remaining
 * operations are synchronous, reply at once and turn any thrown Throwable into an error reply.
 * Every channel shares the single lazily created codec.
 */
package com.solretro.morego.fluttermodule

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Host API 接口定义
 * 定义了 Native 应用需要实现的方法,这些方法可以被 Flutter 代码调用
 *
 * 每个方法都对应一个 Flutter 消息通道,通过这些通道实现跨平台通信
 */
interface DataShareHostApi {
  /**
   * 获取分享记录数据
   *
   * @param callback 异步回调,返回分享记录数据或错误
   */
  fun getShareData(callback: (Result<DataShareRecordData?>) -> Unit)

  /**
   * 获取分享统计数据
   *
   * @param callback 异步回调,返回分享统计数据或错误
   */
  fun getShareStatsData(callback: (Result<DataShareStatsData?>) -> Unit)

  /**
   * 获取分享路线数据
   *
   * @param callback 异步回调,返回分享路线数据或错误
   */
  fun getShareRouteData(callback: (Result<DataShareRouteData?>) -> Unit)

  /**
   * 获取长图路径
   *
   * @return 长图的文件路径
   */
  fun getLongImagePath(): String

  /**
   * 获取 FIT 文件路径
   *
   * @return FIT 文件的文件路径
   */
  fun getFitFilePath(): String

  /**
   * 分享到微信
   *
   * @param path 文件路径
   * @param isImage 是否为图片
   */
  fun toShareWechat(path: String, isImage: Boolean)

  /**
   * 分享到朋友圈
   *
   * @param path 文件路径
   * @param isImage 是否为图片
   */
  fun toShareMoments(path: String, isImage: Boolean)

  /**
   * 分享到其他应用
   *
   * @param path 文件路径
   * @param isImage 是否为图片
   */
  fun toShareMore(path: String, isImage: Boolean)

  /**
   * 获取详细数据列表
   *
   * @return 详细数据列表
   * @throws InterruptedException 当线程被中断时抛出
   */
  @Throws(InterruptedException::class)
  fun getDetailDataList(): List<DataShareRecordDetailData>

  companion object {
    /**
     * 获取默认的消息编解码器
     * 使用懒加载方式确保编解码器只被创建一次
     */
    val codec: MessageCodec<Any?> by lazy {
      // The same instance is passed to every channel built in setUp, so all arguments and results
      // of every operation go through this one codec.
      PigeonPigeonCodec()
    }

    /**
     * 设置 Host API 的实现
     * 用于将 Native 端的实现注册到 Flutter 通信通道
     *
     * @param binaryMessenger Flutter 的二进制消息通信器
     * @param api API 的具体实现实例
     * @param messageChannelSuffix 消息通道的后缀,用于区分不同的实例
     */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: DataShareHostApi?, messageChannelSuffix: String = "") {
      // 如果提供了通道后缀,将其格式化为分隔符形式
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""

      // 设置 getShareData 方法的消息处理器
      run {
        // With suffix "main" the name ends in "getShareData.main"; with the default empty suffix
        // it ends in "getShareData" and has no trailing dot. Calling setUp again with the same
        // messenger and suffix replaces the earlier handler on that name.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.module_0085_bike_tail_light.DataShareHostApi.getShareData$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // The incoming message is ignored because this operation takes no arguments. The reply
          // object is held until the implementation calls back, so if the callback never runs, the
          // Dart caller never gets an answer.
          channel.setMessageHandler { _, reply ->
            // 调用 API 的 getShareData 方法并处理异步回调
            api.getShareData { result: Result<DataShareRecordData?> ->
              val error = result.exceptionOrNull()
              // The failure check comes first, so a successful Result holding null is still sent
              // as a success carrying null data.
              if (error != null) {
                // 如果有错误,将错误信息包装后回复
                reply.reply(PigeonPigeonUtils.wrapError(error))
              } else {
                // 如果成功,将结果包装后回复
                val data = result.getOrNull()
                reply.reply(PigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          // 如果没有提供实现,清除消息处理器
          channel.setMessageHandler(null)
        }
      }

      // 设置 getShareStatsData 方法的消息处理器
      run {
        // Uses the same callback-driven pattern as getShareData, but carries the stats type.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.module_0085_bike_tail_light.DataShareHostApi.getShareStatsData$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getShareStatsData { result: Result<DataShareStatsData?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(PigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(PigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 设置 getShareRouteData 方法的消息处理器
      run {
        // Uses the same callback-driven pattern as getShareData, but carries the route type.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.module_0085_bike_tail_light.DataShareHostApi.getShareRouteData$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.getShareRouteData { result: Result<DataShareRouteData?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(PigeonPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(PigeonPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 设置 getLongImagePath 方法的消息处理器
      run {
        // Synchronous operation: getLongImagePath is called directly inside the handler, and the
        // reply is sent before the handler returns.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.module_0085_bike_tail_light.DataShareHostApi.getLongImagePath$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            // 同步方法的包装
            val wrapped: List<Any?> = try {
              // A success reply is a one-element list holding the returned path string.
              listOf(api.getLongImagePath())
            } catch (exception: Throwable) {
              // 捕获并包装可能发生的异常
              PigeonPigeonUtils.wrapError(exception)
            }
            // reply is called exactly once, with either the value list or the wrapped error.
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 设置 getFitFilePath 方法的消息处理器
      run {
        // Follows the same synchronous pattern as getLongImagePath, returning the FIT file path.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.module_0085_bike_tail_light.DataShareHostApi.getFitFilePath$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              listOf(api.getFitFilePath())
            } catch (exception: Throwable) {
              PigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 设置 toShareWechat 方法的消息处理器
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.module_0085_bike_tail_light.DataShareHostApi.toShareWechat$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<*>
            val pathArg = args[0] as String
            val isImageArg = args[1] as Boolean
            val wrapped: List<Any?> = try {
              api.toShareWechat(pathArg, isImageArg)
              // A method with no return value signals success with a list holding a single null.
              listOf<Any?>(null)
            } catch (exception: Throwable) {
              PigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 设置 toShareMoments 方法的消息处理器
      run {
        // Decodes the same [path, isImage] arguments as toShareWechat and forwards them to
        // toShareMoments.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.module_0085_bike_tail_light.DataShareHostApi.toShareMoments$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<*>
            val pathArg = args[0] as String
            val isImageArg = args[1] as Boolean
            val wrapped: List<Any?> = try {
              api.toShareMoments(pathArg, isImageArg)
              listOf<Any?>(null)
            } catch (exception: Throwable) {
              PigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 设置 toShareMore 方法的消息处理器
      run {
        // Decodes the same [path, isImage] arguments as toShareWechat and forwards them to
        // toShareMore.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.module_0085_bike_tail_light.DataShareHostApi.toShareMore$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<*>
            val pathArg = args[0] as String
            val isImageArg = args[1] as Boolean
            val wrapped: List<Any?> = try {
              api.toShareMore(pathArg, isImageArg)
              listOf<Any?>(null)
            } catch (exception: Throwable) {
              PigeonPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 设置 getDetailDataList 方法的消息处理器
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.module_0085_bike_tail_light.DataShareHostApi.getDetailDataList$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              // The whole list is sent as the single element of the reply. An InterruptedException
              // declared by getDetailDataList is caught by the Throwable clause and returned as an
              // error.
              listOf(api.getDetailDataList())
            } catch (exception: Throwable) {
              PigeonPigeonUtils.wrapError(exception)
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
