/*
 * Connects a Flutter module to host-side share data by forwarding calls from the generated
 * DataShareHostApi and from a file-export MethodChannel to the delegate returned by
 * DataSharePluginDelegate. Background work runs on an IO coroutine scope that exists only while an
 * activity is attached. Detaching from the activity cancels that scope and forgets any GPX export
 * still running. Method-channel replies are posted to the main looper, while host API query
 * callbacks fire on the IO thread. Concurrent GPX requests share one export instead of starting
 * several.
 */
package com.solretro.morego.fluttermodule.plugin

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.solretro.morego.fluttermodule.DataShareHostApi
import com.solretro.morego.fluttermodule.DataShareRecordData
import com.solretro.morego.fluttermodule.DataShareRecordDetailData
import com.solretro.morego.fluttermodule.DataShareRouteData
import com.solretro.morego.fluttermodule.DataShareStatsData
import com.solretro.morego.fluttermodule.impl.IDataShare
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DataSharePlugin : FlutterPlugin, ActivityAware, DataShareHostApi {

    /**
     * Exists from engine attach to engine detach; its handler serves the perf-log, GPX and
     * download-save methods.
     */
    private var fileExportMethodChannel: MethodChannel? = null
    private var applicationContext: Context? = null
    /**
     * Non-null only while an activity is attached; a null scope makes every async request fail at
     * once.
     */
    private var shareDataScope: CoroutineScope? = null
    /**
     * The single running GPX export that concurrent callers share; read and written only under
     * gpxExportLock.
     */
    private var gpxExportDeferred: Deferred<String>? = null
    private val gpxExportLock = Any()

    companion object {
        const val FILE_EXPORT_CHANNEL = "com.solretro.morego/data_share_file_export"
        private const val METHOD_GET_GPX_FILE_PATH = "getGpxFilePath"
        private const val METHOD_SAVE_FILE_TO_DOWNLOAD = "saveFileToDownload"

        /** 查询是否启用 Track Detail 性能日志 */
        private const val METHOD_IS_PERF_LOG_ENABLED = "isTrackDetailPerfLogEnabled"
        const val METHOD_SET_PERF_LOG_ENABLED = "setTrackDetailPerfLogEnabled"
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        applicationContext = binding.applicationContext
        DataShareHostApi.setUp(binding.binaryMessenger, this)
        fileExportMethodChannel = MethodChannel(binding.binaryMessenger, FILE_EXPORT_CHANNEL)
        fileExportMethodChannel?.setMethodCallHandler { call, result ->
            when (call.method) {
                // A missing delegate, or one that throws, yields false rather than an error reply.
                METHOD_IS_PERF_LOG_ENABLED ->
                    result.success(
                        runCatching {
                            DataSharePluginDelegate.requireDelegate().isTrackDetailPerfLogEnabled()
                        }.getOrDefault(false)
                    )

                METHOD_GET_GPX_FILE_PATH -> generateGpxFile(result)

                METHOD_SAVE_FILE_TO_DOWNLOAD -> saveFileToDownloads(call, result)

                else -> result.notImplemented()
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Cancels running coroutines before the channel and context are cleared, so no task keeps
        // using them.
        cancelActivityTasks()
        fileExportMethodChannel?.setMethodCallHandler(null)
        fileExportMethodChannel = null
        applicationContext = null
        DataShareHostApi.setUp(binding.binaryMessenger, null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // Cancels any earlier scope so that re-attaching does not leave an old one running;
        // SupervisorJob stops one failed child from cancelling its siblings.
        cancelActivityTasks()
        shareDataScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    override fun onDetachedFromActivity() {
        cancelActivityTasks()
    }

    /**
     * Work started before a configuration change is cancelled, not carried over; reattaching
     * builds a fresh scope.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        cancelActivityTasks()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    private fun cancelActivityTasks() {
        shareDataScope?.cancel()
        shareDataScope = null
        // Cleared under the lock so getOrStartGpxExport cannot hand out a deferred that belongs to
        // the cancelled scope.
        synchronized(gpxExportLock) {
            gpxExportDeferred = null
        }
    }

    private fun generateGpxFile(result: MethodChannel.Result) {
        val scope = shareDataScope
        if (scope == null) {
            result.error("DATA_SHARE_PLUGIN_DETACHED", "DataSharePlugin is detached", null)
            return
        }
        // The delegate is resolved before launching, so a missing delegate is reported at once
        // instead of inside the coroutine.
        val delegate = runCatching { DataSharePluginDelegate.requireDelegate() }.getOrElse {
            result.error(it.javaClass.simpleName, it.message, null)
            return
        }

        // Read and written only on the main thread, so exactly one reply is sent.
        var replied = false
        scope.launch {
            // If the scope is cancelled, await throws and runCatching captures it; the isActive
            // check below then leaves the reply to the completion handler.
            val gpxResult = runCatching { getOrStartGpxExport(scope, delegate).await() }
            if (!isActive) return@launch
            // Replies are posted to the main thread because MethodChannel.Result is answered
            // there.
            Handler(Looper.getMainLooper()).post {
                if (replied) return@post
                replied = true
                gpxResult
                    .onSuccess(result::success)
                    .onFailure {
                        result.error(it.javaClass.simpleName, it.message, null)
                    }
            }
        }.invokeOnCompletion { cause ->
            if (cause != null) Handler(Looper.getMainLooper()).post {
                if (!replied) {
                    replied = true
                    result.error("DATA_SHARE_PLUGIN_DETACHED", "DataSharePlugin is detached", null)
                }
            }
        }
    }

    private fun getOrStartGpxExport(
        scope: CoroutineScope,
        delegate: IDataShare
    ): Deferred<String> {
        synchronized(gpxExportLock) {
            // Example: a first request starts an export; a second request arriving while it is
            // still active gets the same Deferred, and both callers receive the same path.
            gpxExportDeferred?.takeIf { it.isActive }?.let { return it }

            val deferred = scope.async {
                delegate.getGpxFilePath()
            }
            gpxExportDeferred = deferred
            // Frees the slot once the export completes; the identity check stops an older export
            // from clearing a newer one stored after it.
            deferred.invokeOnCompletion {
                synchronized(gpxExportLock) {
                    if (gpxExportDeferred === deferred) gpxExportDeferred = null
                }
            }
            return deferred
        }
    }

    private fun saveFileToDownloads(call: MethodCall, result: MethodChannel.Result) {
        val scope = shareDataScope
        val appContext = applicationContext
        val path = call.argument<String>("path")
        val directory = call.argument<String>("directory")
        // Any missing or blank argument, or a detached plugin, produces the same
        // INVALID_FILE_EXPORT_ARGUMENT error.
        if (scope == null || appContext == null || path.isNullOrBlank() || directory.isNullOrBlank()) {
            result.error(
                "INVALID_FILE_EXPORT_ARGUMENT",
                "File export arguments are invalid",
                null
            )
            return
        }

        // Read and written only on the main thread, so exactly one reply is sent.
        var replied = false
        scope.launch {
            val saveResult = runCatching {
                MediaStorePlugin.saveFileToDownload(appContext, path, directory)
            }
            if (!isActive) return@launch
            Handler(Looper.getMainLooper()).post {
                if (replied) return@post
                replied = true
                saveResult
                    .onSuccess(result::success)
                    .onFailure {
                        result.error(it.javaClass.simpleName, it.message, null)
                    }
            }
        }.invokeOnCompletion { cause ->
            if (cause != null) Handler(Looper.getMainLooper()).post {
                if (!replied) {
                    replied = true
                    result.error("DATA_SHARE_PLUGIN_DETACHED", "DataSharePlugin is detached", null)
                }
            }
        }
    }

    /**
     * The three share-data queries differ only in the delegate method that queryOnIo runs.
     */
    override fun getShareData(callback: (kotlin.Result<DataShareRecordData?>) -> Unit) {
        queryOnIo(callback) { DataSharePluginDelegate.requireDelegate().getShareData() }
    }

    override fun getShareStatsData(callback: (kotlin.Result<DataShareStatsData?>) -> Unit) {
        queryOnIo(callback) { DataSharePluginDelegate.requireDelegate().getShareStatsData() }
    }

    override fun getShareRouteData(callback: (kotlin.Result<DataShareRouteData?>) -> Unit) {
        queryOnIo(callback) { DataSharePluginDelegate.requireDelegate().getShareRouteData() }
    }

    /**
     * Runs the query on the IO scope and calls the callback from that thread. Any exception,
     * including a missing delegate, arrives as Result.failure; a detached plugin fails
     * synchronously.
     */
    private fun <T> queryOnIo(
        callback: (kotlin.Result<T>) -> Unit,
        query: () -> T
    ) {
        val scope = shareDataScope
        if (scope == null) {
            callback(kotlin.Result.failure(IllegalStateException("DataSharePlugin is detached")))
            return
        }
        scope.launch {
            callback(kotlin.runCatching(query))
        }
    }

    /**
     * The synchronous host calls below run on the caller's thread and throw when requireDelegate
     * cannot supply a delegate.
     */
    override fun getLongImagePath(): String {
        return DataSharePluginDelegate.requireDelegate().getLongImagePath()
    }

    override fun getFitFilePath(): String {
        return DataSharePluginDelegate.requireDelegate().getFitFilePath()
    }

    override fun toShareWechat(path: String, isImage: Boolean) {
        DataSharePluginDelegate.requireDelegate().toShareWechat(path, isImage)
    }

    override fun toShareMoments(path: String, isImage: Boolean) {
        DataSharePluginDelegate.requireDelegate().toShareMoments(path, isImage)
    }

    override fun toShareMore(path: String, isImage: Boolean) {
        DataSharePluginDelegate.requireDelegate().toShareMore(path, isImage)
    }

    /**
     * Declares InterruptedException so that interruption during the delegate call is allowed to
     * propagate to the caller.
     */
    @Throws(InterruptedException::class)
    override fun getDetailDataList(): List<DataShareRecordDetailData> {
        return DataSharePluginDelegate.requireDelegate().getDetailDataList()
    }
}
