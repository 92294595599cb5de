/*
 * Answers DataSummaryHostApi calls from Flutter by forwarding each one to the IDataSummary held in
 * DataSummaryPluginDelegate. On attach it registers itself through setUp, creates a two-thread
 * pool, and then registers its own handlers for the nine data queries. Those handlers run each
 * query on the pool and reply asynchronously instead of on the platform thread. Each handler
 * replies with a one-element list holding the result, or with a three-element error list built by
 * wrapGetAllDataError. The other calls go through the synchronous interface methods, and detach
 * shuts the pool down and undoes the setUp registration.
 */
package com.solretro.morego.fluttermodule.plugin

import android.util.Log
import com.solretro.morego.fluttermodule.DataSummaryAllData
import com.solretro.morego.fluttermodule.DataSummaryHostApi
import com.solretro.morego.fluttermodule.DataSummaryRecordData
import com.solretro.morego.fluttermodule.DataSummaryYearAndMonthData
import com.solretro.morego.fluttermodule.DataSummaryYearAndMonthWeekData
import com.solretro.morego.fluttermodule.FlutterError
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Holds no query state itself: all data comes from the delegate at call time, so a delegate
 * swapped between calls is picked up by the next call.
 */
class DataSummaryPlugin : DataSummaryHostApi, FlutterPlugin {

    /**
     * Shared by all nine overridden channels. With two threads, at most two queries run at once
     * and further requests queue in order. It is null before attach and after detach.
     */
    private var getAllDataExecutor: ExecutorService? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Runs first because a BinaryMessenger keeps one handler per channel name. The overrides
        // below are registered later on the pigeon names for the same methods, so they are the
        // ones that answer.
        DataSummaryHostApi.setUp(binding.binaryMessenger, this)
        // Must be created before the override calls, because each of them returns early without
        // registering a handler while the executor is still null.
        getAllDataExecutor = Executors.newFixedThreadPool(2)
        // An empty suffix gives the bare channel names with no trailing segment.
        overrideGetRecentDataChannel(binding.binaryMessenger, "")
        overrideGetRecentDataAllChannel(binding.binaryMessenger, "")
        overrideGetYearAndMonthDataChannel(binding.binaryMessenger, "")
        overrideGetWeekDataChannel(binding.binaryMessenger, "")
        overrideGetMonthDataChannel(binding.binaryMessenger, "")
        overrideGetYearDataChannel(binding.binaryMessenger, "")
        overrideGetWeekTimesChannel(binding.binaryMessenger, "")
        overrideGetYearTimesChannel(binding.binaryMessenger, "")
        overrideGetAllDataChannel(binding.binaryMessenger, "")
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // shutdown lets queued queries finish and reply but accepts no new tasks. The field is
        // then nulled so a later attach builds a fresh pool.
        getAllDataExecutor?.shutdown()
        getAllDataExecutor = null
        // Hands null to the generated setUp, undoing the registration made on attach.
        DataSummaryHostApi.setUp(binding.binaryMessenger, null)
    }

    /**
     * 将 handler 调度到独立线程池执行，并通过 BasicMessageChannel 手动回复结果，
     * 使平台线程不被阻塞。
     */
    private fun overrideGetAllDataChannel(binaryMessenger: BinaryMessenger, messageChannelSuffix: String) {
        // A suffix of "" leaves the name unchanged, while a suffix of "a" appends ".a".
        val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
        val channel = BasicMessageChannel(
            binaryMessenger,
            "dev.flutter.pigeon.module_0085_bike_tail_light.DataSummaryHostApi.getAllData$separatedMessageChannelSuffix",
            DataSummaryHostApi.codec,
        )
        // Read once at registration, so the handler keeps this pool even if the field is later
        // replaced or nulled.
        val executor = getAllDataExecutor ?: return
        // The message is ignored because getAllData takes no arguments. The reply is sent from the
        // pool thread once the delegate returns.
        channel.setMessageHandler { _, reply ->
            executor.execute {
                // A success is wrapped as a one-element list, the shape that sets it apart from
                // the three-element error list.
                val wrapped: List<Any?> = try {
                    listOf(DataSummaryPluginDelegate.requireDelegate().getAllData())
                } catch (exception: Throwable) {
                    // Catching Throwable turns a missing delegate, a delegate exception or an
                    // Error into an error reply rather than leaving Flutter waiting.
                    wrapGetAllDataError(exception)
                }
                // Exactly one reply is sent per message, on both paths.
                reply.reply(wrapped)
            }
        }
    }

    /**
     * Same pattern as getAllData, but this handler reads two arguments from the message.
     */
    private fun overrideGetRecentDataChannel(binaryMessenger: BinaryMessenger, messageChannelSuffix: String) {
        val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
        val channel = BasicMessageChannel(
            binaryMessenger,
            "dev.flutter.pigeon.module_0085_bike_tail_light.DataSummaryHostApi.getRecentData$separatedMessageChannelSuffix",
            DataSummaryHostApi.codec,
        )
        val executor = getAllDataExecutor ?: return
        channel.setMessageHandler { message, reply ->
            executor.execute {
                val wrapped: List<Any?> = try {
                    // The message is a list of arguments in declared order. A non-list or a list
                    // that is too short throws here and is caught below as an error reply.
                    val args = message as List<*>
                    // Integers arrive as Long. For a message of [20, 3], the delegate gets
                    // pageSize 20 and page 3.
                    val pageSizeArg = args[0] as Long
                    val pageArg = args[1] as Long
                    // toInt keeps the low 32 bits, so values within Int range pass through
                    // unchanged.
                    listOf(DataSummaryPluginDelegate.requireDelegate().getRecentData(pageSizeArg.toInt(), pageArg.toInt()))
                } catch (exception: Throwable) {
                    // Uses the same error format as every other channel here.
                    wrapGetAllDataError(exception)
                }
                reply.reply(wrapped)
            }
        }
    }

    /**
     * Argument-free variant of the recent query, with the same threading and reply shape.
     */
    private fun overrideGetRecentDataAllChannel(binaryMessenger: BinaryMessenger, messageChannelSuffix: String) {
        val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
        val channel = BasicMessageChannel(
            binaryMessenger,
            "dev.flutter.pigeon.module_0085_bike_tail_light.DataSummaryHostApi.getRecentDataAll$separatedMessageChannelSuffix",
            DataSummaryHostApi.codec,
        )
        val executor = getAllDataExecutor ?: return
        channel.setMessageHandler { _, reply ->
            executor.execute {
                val wrapped: List<Any?> = try {
                    listOf(DataSummaryPluginDelegate.requireDelegate().getRecentDataAll())
                } catch (exception: Throwable) {
                    wrapGetAllDataError(exception)
                }
                reply.reply(wrapped)
            }
        }
    }

    /**
     * Takes no arguments; it calls getYearAndMonthData on the pool and replies with its list.
     */
    private fun overrideGetYearAndMonthDataChannel(binaryMessenger: BinaryMessenger, messageChannelSuffix: String) {
        val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
        val channel = BasicMessageChannel(
            binaryMessenger,
            "dev.flutter.pigeon.module_0085_bike_tail_light.DataSummaryHostApi.getYearAndMonthData$separatedMessageChannelSuffix",
            DataSummaryHostApi.codec,
        )
        val executor = getAllDataExecutor ?: return
        channel.setMessageHandler { _, reply ->
            executor.execute {
                val wrapped: List<Any?> = try {
                    listOf(DataSummaryPluginDelegate.requireDelegate().getYearAndMonthData())
                } catch (exception: Throwable) {
                    wrapGetAllDataError(exception)
                }
                reply.reply(wrapped)
            }
        }
    }

    /**
     * Same pool-and-reply pattern, for getWeekData.
     */
    private fun overrideGetWeekDataChannel(binaryMessenger: BinaryMessenger, messageChannelSuffix: String) {
        val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
        val channel = BasicMessageChannel(
            binaryMessenger,
            "dev.flutter.pigeon.module_0085_bike_tail_light.DataSummaryHostApi.getWeekData$separatedMessageChannelSuffix",
            DataSummaryHostApi.codec,
        )
        val executor = getAllDataExecutor ?: return
        channel.setMessageHandler { _, reply ->
            executor.execute {
                val wrapped: List<Any?> = try {
                    listOf(DataSummaryPluginDelegate.requireDelegate().getWeekData())
                } catch (exception: Throwable) {
                    wrapGetAllDataError(exception)
                }
                reply.reply(wrapped)
            }
        }
    }

    /**
     * Same pattern, for getMonthData.
     */
    private fun overrideGetMonthDataChannel(binaryMessenger: BinaryMessenger, messageChannelSuffix: String) {
        val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
        val channel = BasicMessageChannel(
            binaryMessenger,
            "dev.flutter.pigeon.module_0085_bike_tail_light.DataSummaryHostApi.getMonthData$separatedMessageChannelSuffix",
            DataSummaryHostApi.codec,
        )
        val executor = getAllDataExecutor ?: return
        channel.setMessageHandler { _, reply ->
            executor.execute {
                val wrapped: List<Any?> = try {
                    listOf(DataSummaryPluginDelegate.requireDelegate().getMonthData())
                } catch (exception: Throwable) {
                    wrapGetAllDataError(exception)
                }
                reply.reply(wrapped)
            }
        }
    }

    /**
     * Same pattern, for getYearData.
     */
    private fun overrideGetYearDataChannel(binaryMessenger: BinaryMessenger, messageChannelSuffix: String) {
        val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
        val channel = BasicMessageChannel(
            binaryMessenger,
            "dev.flutter.pigeon.module_0085_bike_tail_light.DataSummaryHostApi.getYearData$separatedMessageChannelSuffix",
            DataSummaryHostApi.codec,
        )
        val executor = getAllDataExecutor ?: return
        channel.setMessageHandler { _, reply ->
            executor.execute {
                val wrapped: List<Any?> = try {
                    listOf(DataSummaryPluginDelegate.requireDelegate().getYearData())
                } catch (exception: Throwable) {
                    wrapGetAllDataError(exception)
                }
                reply.reply(wrapped)
            }
        }
    }

    /**
     * Same pattern for getWeekTimes, whose result list holds DataSummaryYearAndMonthWeekData
     * items.
     */
    private fun overrideGetWeekTimesChannel(binaryMessenger: BinaryMessenger, messageChannelSuffix: String) {
        val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
        val channel = BasicMessageChannel(
            binaryMessenger,
            "dev.flutter.pigeon.module_0085_bike_tail_light.DataSummaryHostApi.getWeekTimes$separatedMessageChannelSuffix",
            DataSummaryHostApi.codec,
        )
        val executor = getAllDataExecutor ?: return
        channel.setMessageHandler { _, reply ->
            executor.execute {
                val wrapped: List<Any?> = try {
                    listOf(DataSummaryPluginDelegate.requireDelegate().getWeekTimes())
                } catch (exception: Throwable) {
                    wrapGetAllDataError(exception)
                }
                reply.reply(wrapped)
            }
        }
    }

    /**
     * Same pattern for getYearTimes, whose result is a plain list of Long values.
     */
    private fun overrideGetYearTimesChannel(binaryMessenger: BinaryMessenger, messageChannelSuffix: String) {
        val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
        val channel = BasicMessageChannel(
            binaryMessenger,
            "dev.flutter.pigeon.module_0085_bike_tail_light.DataSummaryHostApi.getYearTimes$separatedMessageChannelSuffix",
            DataSummaryHostApi.codec,
        )
        val executor = getAllDataExecutor ?: return
        channel.setMessageHandler { _, reply ->
            executor.execute {
                val wrapped: List<Any?> = try {
                    listOf(DataSummaryPluginDelegate.requireDelegate().getYearTimes())
                } catch (exception: Throwable) {
                    wrapGetAllDataError(exception)
                }
                reply.reply(wrapped)
            }
        }
    }

    /**
     * Builds the three-element error reply [code, message, details]. A FlutterError passes its
     * fields through, so a missing delegate gives ["DATA_SUMMARY_DELEGATE_MISSING", its message,
     * null].
     */
    private fun wrapGetAllDataError(exception: Throwable): List<Any?> {
        return if (exception is FlutterError) {
            listOf(exception.code, exception.message, exception.details)
        } else {
            // Any other throwable is described by its class. For example,
            // IllegalStateException("x") gives ["IllegalStateException",
            // "java.lang.IllegalStateException: x", "Cause: null, Stacktrace: ..."].
            listOf(
                exception::class.java.simpleName,
                exception.toString(),
                "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}",
            )
        }
    }

    /**
     * The interface methods below run synchronously on whichever thread calls them. For the nine
     * data queries, the pool-backed handlers above call the delegate directly instead of going
     * through these methods.
     */
    override fun getRecentData(
        pageSize: Long,
        page: Long
    ): List<DataSummaryRecordData> {
        // The Long arguments are narrowed with toInt, as in the pool handler, so both paths pass
        // the same values.
        return DataSummaryPluginDelegate.requireDelegate().getRecentData(pageSize.toInt(), page.toInt())
    }

    override fun getRecentDataAll(): List<DataSummaryRecordData> {
        return DataSummaryPluginDelegate.requireDelegate().getRecentDataAll()
    }

    override fun getYearAndMonthData(): List<DataSummaryYearAndMonthData> {
        return DataSummaryPluginDelegate.requireDelegate().getYearAndMonthData()
    }

    override fun getWeekData(): List<DataSummaryRecordData> {
        return DataSummaryPluginDelegate.requireDelegate().getWeekData()
    }

    override fun getMonthData(): List<DataSummaryRecordData> {
        return DataSummaryPluginDelegate.requireDelegate().getMonthData()
    }

    override fun getYearData(): List<DataSummaryRecordData> {
        return DataSummaryPluginDelegate.requireDelegate().getYearData()
    }

    override fun getWeekTimes(): List<DataSummaryYearAndMonthWeekData> {
        return DataSummaryPluginDelegate.requireDelegate().getWeekTimes()
    }

    override fun getYearTimes(): List<Long> {
        return DataSummaryPluginDelegate.requireDelegate().getYearTimes()
    }

    override fun getAllData(): DataSummaryAllData {
        return DataSummaryPluginDelegate.requireDelegate().getAllData()
    }

    /**
     * No pool handler is registered for this call or the two after it. They are answered only
     * through the setUp registration and run on the calling thread.
     */
    override fun onBottomSheetStatusChange(isOpen: Boolean) {
        DataSummaryPluginDelegate.requireDelegate().onBottomSheetStatusChange(isOpen)
    }

    /**
     * Forwards the device id and timestamp unchanged; any delegate exception propagates to the
     * caller.
     */
    override fun toRecordDetail(deviceId: Long, timestamp: Long) {
        DataSummaryPluginDelegate.requireDelegate().toRecordDetail(deviceId, timestamp)
    }

    /**
     * Nothing is cached, so each call asks the delegate again.
     */
    override fun getIsImperialUnit(): Boolean {
        return DataSummaryPluginDelegate.requireDelegate().getIsImperialUnit()
    }
}
