/*
 * Runs a Nordic DFU firmware upgrade on one BLE device from a local .zip file. Builder gathers the
 * context, MAC, file path, listener and MTU, and build() creates the manager, whose init registers
 * the progress listener at once. startOta stops scanning, disconnects every link, and after a 2000
 * ms delay startDfuIfNeeded checks the file, configures DfuServiceInitiator and starts DfuService.
 * The isDfuStarting, isDfuStarted and isCleared flags block a second start and a start after
 * clear. Progress, success and failure reach OnOtaBleListener, while a local broadcast reports the
 * upgrading state.
 */
package com.solretro.ota.dfu

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solretro.ota.listener.OnOtaBleListener
import com.solretro.ota.manager.IOtaManager
import com.normevik.bluetoothlib.AILinkBleManager
import java.io.File
import java.util.Locale
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceController
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

class OtaNordicDfuManager(internal val builder: Builder) : IOtaManager {
    internal val TAG = OtaNordicDfuManager::class.java.simpleName

    /**
     * Set only after the DFU service has actually been started; clear uses it to abort.
     */
    private var controller: DfuServiceController? = null
    /**
     * True from startOta until startDfuIfNeeded finishes or bails out, so a second startOta during
     * the 2000 ms wait is ignored.
     */
    private var isDfuStarting = false
    private var isDfuStarted = false
    /**
     * Set by clear so that a delayed start still queued on mainHandler does nothing when it fires;
     * startOta resets it.
     */
    private var isCleared = false
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Lazy creation keeps one instance, so the object registered in init is the same one clear
     * unregisters.
     */
    private val dfuProgressListener by lazy {
        object : DfuProgressListenerAdapter() {

            override fun onDeviceConnecting(deviceAddress: String) {
                Log.i(TAG, "int dfu onDeviceConnecting....")
                debugLog("onDeviceConnecting $deviceAddress")
            }

            override fun onDeviceConnected(deviceAddress: String) {
                Log.i(TAG, "int dfu onDeviceConnected....")
                debugLog("onDeviceConnected $deviceAddress")
            }

            override fun onDfuProcessStarting(deviceAddress: String) {
                Log.i(TAG, "int dfu onDfuProcessStarting....")
                debugLog("onDfuProcessStarting $deviceAddress")
            }

            override fun onDfuProcessStarted(deviceAddress: String) {
                Log.i(TAG, "int dfu onDfuProcessStarted....")
                debugLog("onDfuProcessStarted $deviceAddress")
            }

            override fun onEnablingDfuMode(deviceAddress: String) {
                Log.i(TAG, "int dfu onEnablingDfuMode....")
                debugLog("onEnablingDfuMode $deviceAddress")
            }

            override fun onProgressChanged(
                deviceAddress: String,
                percent: Int,
                speed: Float,
                avgSpeed: Float,
                currentPart: Int,
                partsTotal: Int,
            ) {
                Log.i(TAG, "int dfu onProgressChanged.... $percent")
                // Only percent and the part counters are forwarded; speed and avgSpeed are
                // dropped.
                builder.onOtaBleListener?.onOtaProgress(percent.toFloat(), currentPart, partsTotal)
            }

            override fun onFirmwareValidating(deviceAddress: String) {
                Log.i(TAG, "int dfu onFirmwareValidating....")
                debugLog("onFirmwareValidating $deviceAddress")
            }

            override fun onDeviceDisconnecting(deviceAddress: String?) {
                Log.i(TAG, "int dfu onDeviceDisconnecting....")
                debugLog("onDeviceDisconnecting ${deviceAddress ?: "null"}")
            }

            override fun onDeviceDisconnected(deviceAddress: String) {
                Log.e(TAG, "int dfu onDeviceDisconnected....")
                debugLog("onDeviceDisconnected $deviceAddress")
            }

            override fun onDfuCompleted(deviceAddress: String) {
                Log.e(TAG, "int dfu onDfuCompleted....")
                debugLog("onDfuCompleted $deviceAddress")
                // isDfuStarted is not reset here, so a later startOta is ignored until clear runs.
                notifyDfuUpgrading(false)
                builder.onOtaBleListener?.onOtaSuccess()
            }

            override fun onDfuAborted(deviceAddress: String) {
                Log.e(TAG, "int dfu onDfuAborted....")
                debugLog("onDfuAborted $deviceAddress")
                // An abort only resets the broadcast state; the listener gets no failure or
                // success callback.
                notifyDfuUpgrading(false)
            }

            override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
                Log.e(TAG, "int dfu onError....")
                debugLog("onError $deviceAddress error=$error errorType=$errorType message=${message ?: "null"}")
                notifyDfuUpgrading(false)
                // The library's errorType is passed first and the error code second.
                builder.onOtaBleListener?.onOtaFailure(errorType, error, message)
            }
        }
    }

    init {
        DfuServiceListenerHelper.registerProgressListener(builder.context, dfuProgressListener)
        DfuServiceInitiator.createDfuNotificationChannel(builder.context)
    }

    override fun startOta() {
        if (isDfuStarting || isDfuStarted) {
            debugLog("startOta ignored: dfu is already starting/running")
            return
        }
        // A new start is not cancelled by an earlier clear.
        if (isCleared) {
            DfuServiceListenerHelper.registerProgressListener(builder.context, dfuProgressListener)
        }
        isCleared = false
        isDfuStarting = true
        val bleManager = AILinkBleManager.getInstance()
        // Computed only for the log line; the start goes ahead either way.
        val hasBleDevice = bleManager.getBleDevice(builder.deviceMac) != null
        debugLog("startOta mac=${builder.deviceMac} hasBleDevice=$hasBleDevice file=${builder.otaFilePath}")
        // Receivers learn that an upgrade is in progress before the links are dropped.
        notifyDfuUpgrading(true)
        bleManager.stopScan()
        bleManager.disconnectAll()
        debugLog("pre-DFU switch requested: stopScan+disconnectAll, wait ${PRE_DFU_DELAY_MS}ms")
        // The delay gives the library time to release its connections before the DFU service
        // connects to the same MAC.
        mainHandler.postDelayed({
            startDfuIfNeeded()
        }, PRE_DFU_DELAY_MS)
    }

    private fun startDfuIfNeeded() {
        // This runs 2000 ms later, so the state is checked again: clear or an earlier start may
        // have happened in between.
        if (isCleared || isDfuStarted) {
            isDfuStarting = false
            debugLog("startDfu ignored: cleared=$isCleared started=$isDfuStarted")
            return
        }
        val file = File(builder.otaFilePath)
        val failureMessage = checkOtaFileReadable(file)
        if (failureMessage != null) {
            isDfuStarting = false
            notifyDfuUpgrading(false)
            debugLog(failureMessage)
            // File problems are reported as errorType 0 and error -1, in the same argument order
            // as onError.
            builder.onOtaBleListener?.onOtaFailure(
                0, -1, failureMessage
            )
            return
        }

        // The device name is empty and the bond is not kept. Notifications are off and the service
        // runs in the background, with 2 retries and a receipt notification every 6 packets. The
        // MTU is not negotiated; the Builder value is used instead, 200 by default.
        val dfuServiceInitiator = DfuServiceInitiator(builder.deviceMac)
            .setDeviceName("")
            .setKeepBond(false)
            .setDisableNotification(true)
            .setForeground(false)
            .setPrepareDataObjectDelay(200)
            .setNumberOfRetries(DFU_RETRY_COUNT)
            .setPacketsReceiptNotificationsEnabled(true)
            .setPacketsReceiptNotificationsValue(DFU_PRN_VALUE)
            .disableMtuRequest()
            .setMtu(builder.mtu)
            .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)

        // The extension check ignores case, so "FW.ZIP" passes. Any other file ends here with a
        // debug log and an onOtaFailure call.
        if (builder.otaFilePath.lowercase(Locale.US).endsWith(".zip")) {
            // Passing null for the Uri makes the initiator use the file path.
            dfuServiceInitiator.setZip(null, builder.otaFilePath)
        } else {
            isDfuStarting = false
            notifyDfuUpgrading(false)
            debugLog("ota file is not .zip, dfu not started path=${builder.otaFilePath}")
            builder.onOtaBleListener?.onOtaFailure(
                0, -1, "ota file is not .zip, dfu not started path=${builder.otaFilePath}"
            )
            return
        }

        controller = dfuServiceInitiator.start(builder.context, DfuService::class.java)
        isDfuStarting = false
        // isDfuStarted stays true until clear, whatever the outcome of the DFU.
        isDfuStarted = true
        debugLog(
            "DfuServiceInitiator.start invoked delay=${PRE_DFU_DELAY_MS}ms mtu=${builder.mtu}" +
                " fileSize=${file.length()}"
        )
    }

    override fun clear() {
        // Set first, so a delayed start that is still pending and fires afterwards is ignored.
        isCleared = true
        notifyDfuUpgrading(false)
        // controller is null if the DFU never started, so in that case nothing is aborted.
        controller?.abort()
        controller = null
        isDfuStarting = false
        isDfuStarted = false
        AILinkBleManager.getInstance().disconnectAll()
        // This undoes the registration made in init or by a later startOta, so progress callbacks
        // stop reaching the listener.
        DfuServiceListenerHelper.unregisterProgressListener(builder.context, dfuProgressListener)
        debugLog("dfu clear: abort+disconnectAll+unregister")
    }

    /**
     * Debug text goes only to the listener and is dropped when the listener is null.
     */
    internal fun debugLog(message: String) {
        builder.onOtaBleListener?.onOtaDebugLog(message)
    }

    internal fun notifyDfuUpgrading(upgrading: Boolean) {
        // Receivers must be registered with LocalBroadcastManager in the same process to see this
        // intent.
        val intent = Intent("com.solretro.android.ota")
        intent.putExtra("OTA_DFU_UPGRADING", upgrading)
        LocalBroadcastManager.getInstance(builder.context).sendBroadcast(intent)
    }

    /**
     * Returns null when the file is usable, otherwise a message for the first failed check. For
     * example, a zero-length file returns the "empty" message before any open is attempted.
     */
    private fun checkOtaFileReadable(file: File): String? {
        if (!file.exists()) {
            return "ota file missing before dfu start path=${file.absolutePath}"
        }
        if (!file.isFile) {
            return "ota file path is not a file path=${file.absolutePath}"
        }
        if (!file.canRead()) {
            return "ota file cannot read path=${file.absolutePath}"
        }
        if (file.length() <= 0L) {
            return "ota file empty before dfu start path=${file.absolutePath}"
        }
        return try {
            // Reading one byte proves the file can actually be opened, and use closes the stream.
            file.inputStream().use { input ->
                input.read()
            }
            null
        } catch (e: Exception) {
            "ota file open failed before dfu start path=${file.absolutePath} err=${e.message ?: e.javaClass.simpleName}"
        }
    }

    companion object {
        /** 断开连接后到启动 DFU 前的等待时间 */
        private const val PRE_DFU_DELAY_MS = 2000L
        /** DFU 重试次数 */
        private const val DFU_RETRY_COUNT = 2
        /** 数据包接收通知（PRN）间隔 */
        private const val DFU_PRN_VALUE = 6
    }

    /**
     * onOtaBleListener is a var, so the callback target can be swapped after the manager is built.
     */
    class Builder(
        val context: Context,
        val deviceMac: String,
        val otaFilePath: String,
        var onOtaBleListener: OnOtaBleListener?,
        val mtu: Int = 200,
    ) {
        /**
         * Construction runs init, so the progress listener is registered before startOta is
         * called.
         */
        fun build() = OtaNordicDfuManager(this)
    }
}
