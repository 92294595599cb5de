/*
 * Runs one OTA session at a time: it checks the firmware file, builds an OtaBleManager with itself
 * as listener, and passes the manager's callbacks on as LiveData values. isOtaSessionRunning stops
 * a second start until success, failure, an invalid file or clear() resets it. Status 5 means
 * success and 6 means failure, and each failure also posts an OtaFailureInfo. Every value goes out
 * through postValue, so callbacks may arrive on any thread.
 */
package com.solretro.ota.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.solretro.ota.bean.JumpBean
import com.solretro.ota.listener.OnOtaBleListener
import com.solretro.ota.manager.OtaBleManager
import com.solretro.ota.util.OtaSingleLiveData
import java.io.File
import java.util.Locale

class OtaBleViewModel(application: Application) : AndroidViewModel(application), OnOtaBleListener {

    var progressData: OtaSingleLiveData<Int> = OtaSingleLiveData()
    var statusData: OtaSingleLiveData<Int> = OtaSingleLiveData()
    var failureData: OtaSingleLiveData<OtaFailureInfo> = OtaSingleLiveData()
    var logData: OtaSingleLiveData<String> = OtaSingleLiveData()
    private var manager: OtaBleManager? = null
    private var isOtaSessionRunning: Boolean = false
    /**
     * Starts at -1 so the first progress callback is always logged.
     */
    private var lastProgressLogBucket: Int = -1

    fun startOta(bean: JumpBean) {
        if (isOtaSessionRunning) {
            logData.postValue("start ota ignored: session is already running")
            return
        }

        isOtaSessionRunning = true
        lastProgressLogBucket = -1
        val filePath = bean.otaFilePath
        // An empty path gives a null file, so fileExists is false and fileSize is -1.
        val file = filePath.takeIf { it.isNotEmpty() }?.let { File(it) }
        val fileExists = file?.exists() == true
        val fileSize = file?.takeIf { it.exists() }?.length() ?: -1L
        logData.postValue(
            "start ota mac=${bean.macAddress} otaType=${bean.otaType} file=$filePath exists=$fileExists size=$fileSize"
        )

        // The extension check ignores case: "/a/fw.ZIP" with 2048 bytes passes, while an empty
        // .zip fails because its size is 0.
        val validZipPath = fileExists && fileSize > 0 && filePath.lowercase(Locale.US).endsWith(".zip")
        if (!validZipPath) {
            isOtaSessionRunning = false
            val message = "ota file invalid: exists=$fileExists size=$fileSize path=$filePath"
            logData.postValue(message)
            // Type 0 and code -1 mark a failure found here before any manager was built.
            failureData.postValue(OtaFailureInfo(0, -1, message))
            // 6: failure status
            statusData.postValue(6)
            return
        }

        val builder = OtaBleManager.Builder(getApplication<Application>().applicationContext, bean.otaType)
        builder.macAddress = bean.macAddress
        builder.setOtaFilePath(bean.otaFilePath)
        builder.setOtaListener(this)
        builder.mtu = bean.mtu
        manager = builder.build()
        // The session flag stays true until a listener callback or clear() resets it.
        manager?.startOta()
    }

    fun clear() {
        isOtaSessionRunning = false
        manager?.clear()
        manager = null
    }

    override fun onCleared() {
        clear()
        super.onCleared()
    }

    override fun onOtaSuccess() {
        isOtaSessionRunning = false
        logData.postValue("ota success")
        // 5: success status
        statusData.postValue(5)
    }

    override fun onOtaFailure(errorType: Int, errorCode: Int, msg: String?) {
        val errorMsg = msg ?: "unknown"
        isOtaSessionRunning = false
        // This stops the manager but keeps the reference; only clear() sets it to null.
        manager?.clear()
        logData.postValue("ota failure, errorType=$errorType, errorCode=$errorCode, err=$errorMsg")
        failureData.postValue(OtaFailureInfo(errorType, errorCode, errorMsg))
        statusData.postValue(6)
    }

    override fun onOtaProgress(progress: Float, otaCount: Int, allOtaCount: Int) {
        // For example, progress 37.8 becomes 37, which is bucket 7; a later 38 is also bucket 7
        // and is not logged, while 40 is bucket 8 and is. A value of 0 or 100 is logged on every
        // call, and progressData is updated every time.
        val current = progress.toInt().coerceIn(0, 100)
        // Log only once per 5 % step
        val bucket = current / 5
        if (bucket != lastProgressLogBucket || current == 0 || current >= 100) {
            lastProgressLogBucket = bucket
            logData.postValue("ota progress=$current% part=$otaCount/$allOtaCount")
        }
        progressData.postValue(current)
    }

    override fun onOtaDebugLog(log: String) {
        logData.postValue("[DFU] $log")
    }
}
