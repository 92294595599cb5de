/*
 * Runs a firmware update from the server version lookup to a downloaded file, and publishes each
 * stage as LiveData for a screen to observe. checkVersion records the local version, sets status
 * 0, starts a five-second main-thread timer and, for a BLE device (otaNetType 0) that has a
 * version, asks the server for packages. The reply goes through compareVersion, which stores the
 * newer package in downloadData. startDownOTAFile must come after that, because it reads
 * downloadData and then downloads with one retry. Status codes are 0 checking, 1 update, 12
 * forced, 2 downloading, 3 done, 4 latest and 7 failed.
 */
package com.solretro.ota.ui.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.AndroidViewModel

import com.solretro.ota.bean.JumpBean
import com.solretro.ota.bean.NetVersionBean
import com.solretro.ota.bean.OtaDirections
import com.solretro.ota.http.OtaHttpUtil
import com.solretro.ota.util.OtaFileUtils
import com.solretro.ota.util.OtaSingleLiveData
import com.solretro.ota.util.getOtaSaveName
import com.solretro.ota.util.getVersion
import com.solretro.ota.util.getVersionHead
import com.solretro.ota.util.getVersionLong
import com.solretro.ota.util.isSameVersionHead
import com.normevik.httplib.UniversalOta.UniversalOtaUtils
import com.normevik.httplib.UniversalOta.UpgradeNewData
import com.normevik.httplib.utils.JsonHelper

import java.io.File

class OtaNetViewModel(application: Application) : AndroidViewModel(application) {
    var sessionBean: JumpBean? = null
    val oldVersionData = OtaSingleLiveData<String>()
    val newVersionData = OtaSingleLiveData<String>()
    val isForceUpdateData = OtaSingleLiveData<Boolean>()
    val newVersionContent = OtaSingleLiveData<String>()
    var statusData = OtaSingleLiveData<Int>()
    var otaFilePathData = OtaSingleLiveData<String>()
    val logData = OtaSingleLiveData<String>()
    /**
     * Holds the server metadata of the package that is offered. It is set only when the server
     * version is newer and is reset to null otherwise, so the download and the special-version
     * check both depend on it.
     */
    private val downloadData by lazy { OtaSingleLiveData<NetVersionBean>() }

    /**
     * 上次打印的下载进度档位（progress/10），用于限流
     */
    private var lastDownloadLogBucket = -1
    /**
     * Uses postValue, so network callbacks on any thread can log through it.
     */
    private fun netLog(msg: String) {
        logData.postValue("[NET] $msg")
    }

    private val otaHttpUtil by lazy { OtaHttpUtil() }

    companion object {
        const val TAG = "FirmwareUpgradeViewModel"
        const val MSG_CHECKED_NEW_VERSION = 2001
        private const val MAX_DOWNLOAD_RETRY_COUNT = 1
        /**
         * A 120-character URL is logged as its first 96 characters plus an ellipsis.
         */
        private const val URL_LOG_MAX = 96

        /**
         * A null or empty URL is logged as "(empty)", so log lines never show a blank field.
         */
        fun abbrevUrl(url: String?): String = when {
            url.isNullOrEmpty() -> "(empty)"
            url.length <= URL_LOG_MAX -> url
            else -> url.take(URL_LOG_MAX) + "…"
        }
    }

    // 检查版本 5s 后根据已获取的新旧版本确定最终状态
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so it reads and writes values directly instead of posting them.
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_CHECKED_NEW_VERSION) {
                val netNew = newVersionData.value
                val localOld = oldVersionData.value
                // No newer version arrived within five seconds if the value is still empty or
                // equals the local version. This covers a server failure, an empty reply or a
                // reply that is not newer, and in each case the status becomes 4.
                if (netNew.isNullOrEmpty() || netNew == localOld) {
                    netLog("checkVersion timer(5s): no newer -> IS_LATEST (new=$netNew old=$localOld)")
                    // 4: 已是最新版本
                    statusData.value = 4
                } else {
                    // The force flag is the one compareVersion posted together with the new
                    // version.
                    val forceUpdate = this@OtaNetViewModel.isForceUpdateData.value == true
                    netLog("checkVersion timer(5s): has update new=$netNew old=$localOld force=$forceUpdate")
                    // 12: 强制升级，1: 有新版本
                    statusData.value = if (forceUpdate) 12 else 1
                }
            }
        }
    }

    /**
     * Counts the retries of the current download and is reset on every startDownOTAFile.
     */
    private var downloadRetryCount = 0
    /**
     * Blocks a second concurrent download. It is cleared on success, on the final failure and in
     * onCleared.
     */
    private var isDownloading = false

    /**
     * 检查服务器新版本（通过 BLE http 获取多包版本与下载地址）
     */
    fun checkVersion(bean: JumpBean) {
        val curVersion = bean.curVersion
        netLog(
            "checkVersion cur=$curVersion otaNetType=${bean.otaNetType} mac=${bean.macAddress} " +
                "cid/vid/pid=${bean.cid},${bean.vid},${bean.pid} connected=${bean.connected}"
        )
        // Posted rather than set, so checkVersion may be called off the main thread.
        oldVersionData.postValue(curVersion)
        // 0: 检查中
        statusData.postValue(0)
        // The timer settles the status even if the server never answers. If the reply comes at 2
        // s, the timer is still pending, so compareVersion leaves the status alone and the timer
        // posts 1 or 12 at 5 s. If the reply comes at 7 s, the timer has already fired, so
        // compareVersion posts 1 or 12 itself.
        handler.sendEmptyMessageDelayed(MSG_CHECKED_NEW_VERSION, 5000)
        //在蓝牙状态下（otaNetType 为 0）
        if (curVersion.isNotEmpty() && bean.otaNetType == 0) {
            requestNewVersionBle(bean)
        } else if (curVersion.isEmpty() || bean.otaNetType != 0) {
            netLog("checkVersion: skip ble http (empty local or otaNetType!=BLE)")
        }
    }

    /**
     * 下载固件包（依赖 checkVersion 成功后 [downloadData] 已有服务器返回的下载信息）
     */
    fun startDownOTAFile(bean: JumpBean) {
        if (isDownloading) {
            netLog("startDownOTAFile ignored: download is already running")
            return
        }
        netLog(
            "startDownOTAFile cid=${bean.cid} vid=${bean.vid} pid=${bean.pid} otaType=${bean.otaType}"
        )
        val nb = downloadData.value
        if (nb == null) {
            netLog("startDownOTAFile aborted: downloadData is null (no package metadata)")
            // 7: 失败
            statusData.postValue(7)
            return
        }
        if (nb.downloadUrl.isNullOrBlank()) {
            netLog("startDownOTAFile aborted: download url is empty")
            statusData.postValue(7)
            return
        }
        netLog(
            "package meta ver=${nb.versionHead}+${nb.version} url=${abbrevUrl(nb.downloadUrl)} " +
                "md5.len=${nb.md5Sign?.length ?: 0}"
        )
        // The name is derived from cid, vid, pid and otaType, so the same device model and type
        // always reuse one path. An old file there is deleted so stale bytes never count as the
        // new package.
        val saveName = getOtaSaveName(bean.cid, bean.vid, bean.pid, bean.otaType)
        val path = OtaFileUtils.getFilePath(getApplication<Application>().applicationContext, saveName)
        if (OtaFileUtils.isFileExist(path)) {
            netLog("remove existing file before download: $path")
            OtaFileUtils.deleteFilePath(path)
        }
        // Set before the first request so that a second tap is ignored. The retry count is reset
        // so that every user start gets its one retry.
        isDownloading = true
        downloadRetryCount = 0
        // 2: 下载中. Set, not posted: a 2 still waiting for the main thread would take the
        // download's 3 as its value and deliver it ahead of otaFilePathData's path.
        statusData.value = 2
        // The URL was checked as non-blank above, so its empty fallback is never used. The md5 may
        // be passed as an empty string.
        downloadOtaFile(nb.downloadUrl ?: "", nb.md5Sign ?: "", path)
    }


    private var webLanguageFlag: String = ""

    /**
     * 请求蓝牙从服务器获取版本信息
     */
    private fun requestNewVersionBle(bean: JumpBean) {
        // Cached on first use, with hyphens changed to underscores, so "zh-CN" becomes "zh_CN". It
        // is later matched against each OtaDirections language, ignoring case.
        if (webLanguageFlag.isEmpty()) {
            webLanguageFlag = bean.webLanguageFlag.replace("-", "_")
        }
        val cid = bean.cid.toString()
        val vid = bean.vid.toString()
        val pid = bean.pid.toString()
        val macAddress = bean.macAddress
        val versionHead = getVersionHead(bean.curVersion)
        val versionBuild = getVersion(bean.curVersion)
        netLog(
            "upgradeBleHttp head=$versionHead ver=$versionBuild cid=$cid vid=$vid pid=$pid mac=$macAddress"
        )
        otaHttpUtil.upgradeBleHttp(macAddress, versionHead, versionBuild, cid, vid, pid,
            object : UniversalOtaUtils.OnUpGradeDataNewListener {
                override fun onSuccess(dataBean: UpgradeNewData.DataBean) {
                    try {
                        // A missing or empty list posts nothing, so the five-second timer reports
                        // status 4.
                        if (dataBean.blePackages == null || dataBean.blePackages.isEmpty()) {
                            netLog("upgradeBleHttp onSuccess but blePackages empty")
                            return
                        }
                        // Only the last package is compared, and any earlier entries are ignored.
                        val lastBean = dataBean.blePackages[dataBean.blePackages.size - 1]
                        netLog(
                            "upgradeBleHttp onSuccess packages=${dataBean.blePackages.size} pick=" +
                                "${lastBean.versionHead}+${lastBean.version} mustUpload=${lastBean.mustUpload}"
                        )
                        // A mustUpload of exactly 1 marks a forced update, and any other value
                        // means optional.
                        compareVersion(bean.curVersion, formatVersionBean(lastBean), lastBean.mustUpload == 1)
                    } catch (e: Exception) {
                        netLog("upgradeBleHttp onSuccess parse error: ${e.message}")
                        e.printStackTrace()
                    }
                }

                // Failure sets no status. The pending timer decides it, normally as 4.
                override fun onFail(error: String) {
                    netLog("upgradeBleHttp onFail: $error")
                    Log.e(TAG, error)
                }
            })
    }

    /**
     * Copies the server package fields one to one into the app's own bean.
     */
    private fun formatVersionBean(lastBean: UpgradeNewData.DataBean.BlePackagesBean): NetVersionBean {
        return NetVersionBean(
            lastBean.createTime,
            lastBean.updateTime,
            lastBean.mustUpload,
            lastBean.version,
            lastBean.updateContent,
            lastBean.downloadUrl,
            lastBean.devicePoint,
            lastBean.uploadWay,
            lastBean.versionHead,
            lastBean.md5Sign
        )
    }

    /**
     * 比较版本，新版本大于旧版本进行更新
     */
    private fun compareVersion(oldVersion: String, netVersionBean: NetVersionBean, isForceUpdate: Boolean) {
        // Kotlin templates render a null part as "null", so the empty check below only trips when
        // both parts are empty strings.
        val netNewVersion = "${netVersionBean.versionHead}${netVersionBean.version}"
        if (TextUtils.isEmpty(netNewVersion)) {
            netLog("compareVersion: empty netNewVersion from server meta")
            return
        }
        // Compares the numeric forms from getVersionLong and requires strictly greater. An equal
        // version counts as not newer.
        val oldVersionLong = getVersionLong(oldVersion)
        val newVersionLong = getVersionLong(netNewVersion)
        if (newVersionLong > oldVersionLong) {
            netLog(
                "compareVersion: newer online net=$netNewVersion(v=$newVersionLong) > local=$oldVersion(v=$oldVersionLong) force=$isForceUpdate"
            )
            val updateContent = getVersionUpdateContent(netVersionBean)
            // Applied on the main looper, in order with the timer, so the timer sees these values.
            handler.post {
                isForceUpdateData.value = isForceUpdate
                newVersionData.value = netNewVersion
                newVersionContent.value = updateContent
                downloadData.value = netVersionBean
                // Status is set here only when the timer has already fired, so a late reply still
                // updates the screen.
                if (!handler.hasMessages(MSG_CHECKED_NEW_VERSION)) {
                    statusData.value = if (isForceUpdate) 12 else 1
                }
            }
        } else {
            netLog("compareVersion: not newer net=$netNewVersion(v=$newVersionLong) <= local=$oldVersion(v=$oldVersionLong)")
            // Clearing downloadData makes a later startDownOTAFile fail at once with status 7.
            downloadData.postValue(null)
        }
    }

    private fun getVersionUpdateContent(netVersionBean: NetVersionBean): String {
        // updateContent is a JSON array of per-language notes. The first entry whose language
        // matches webLanguageFlag wins, and an empty string is returned if none matches.
        val otaDirections = JsonHelper.jsonToArrayList(netVersionBean.updateContent, OtaDirections::class.java)
        var versionUpdateContent: String? = null
        for (bean in otaDirections) {
            if (bean.language.equals(webLanguageFlag, ignoreCase = true)) {
                versionUpdateContent = bean.updateContent
                break
            }
        }
        return versionUpdateContent ?: ""
    }

    /**
     * 下载服务器的升级包
     */
    private fun downloadOtaFile(url: String, md5: String, path: String) {
        // Reset so that the first progress value of each attempt is always logged.
        lastDownloadLogBucket = -1
        netLog("download start path=$path url=${abbrevUrl(url)} md5.len=${md5.length}")
        otaHttpUtil.downOtaPackage(url, path, md5, object : UniversalOtaUtils.OnDownListener {
            override fun onDowning(value: Int) {
                // Logs once per ten-percent band. With values 3, 7, 12 and 100, it logs 3 (bucket
                // 0 differs from -1), skips 7, logs 12 (bucket 1) and always logs 100.
                val bucket = value / 10
                if (bucket == lastDownloadLogBucket && value < 100) return
                lastDownloadLogBucket = bucket
                netLog("download progress=$value%")
            }

            override fun onSuccess() {
                val otaFile = File(path)
                // A success callback with a missing or zero-length file is treated as a failure
                // and goes through the retry path.
                if (otaFile.exists() && otaFile.length() > 0) {
                    isDownloading = false
                    netLog("download success path=$path size=${otaFile.length()}")
                    otaFilePathData.postValue(path)
                    // 3: 下载成功
                    statusData.postValue(3)
                } else {
                    netLog("download success callback but file invalid path=$path exists=${otaFile.exists()} size=${otaFile.length()}")
                    retryOrFailDownload(url, md5, path, "invalid file")
                }
            }

            override fun onFail(error: String?) {
                netLog("download fail: ${error ?: "unknown"}")
                retryOrFailDownload(url, md5, path, error ?: "unknown")
            }
        })
    }

    /**
     * Deletes the partial file on every failure. With MAX_DOWNLOAD_RETRY_COUNT at 1, there are two
     * attempts at most. The first failure sees a count of 0 and retries; the second sees 1, clears
     * the path and posts 7.
     */
    private fun retryOrFailDownload(url: String, md5: String, path: String, reason: String) {
        OtaFileUtils.deleteFilePath(path)
        if (downloadRetryCount < MAX_DOWNLOAD_RETRY_COUNT) {
            downloadRetryCount += 1
            lastDownloadLogBucket = -1
            netLog("download retry $downloadRetryCount/$MAX_DOWNLOAD_RETRY_COUNT reason=$reason")
            downloadOtaFile(url, md5, path)
            return
        }
        isDownloading = false
        otaFilePathData.postValue("")
        statusData.postValue(7)
    }

    override fun onCleared() {
        // Removing the pending timer keeps it from writing status after the ViewModel is gone.
        handler.removeMessages(MSG_CHECKED_NEW_VERSION)
        isDownloading = false
        super.onCleared()
    }

    /**
     * 检测是否为特殊版本，是则进行升级
     *
     * @param bean 网络升级使用到的变量
     * @return true为特殊版本，false不是
     */
    fun checkSpecialVersion(bean: JumpBean): Boolean {
        // Returns true when the special version lies strictly above the current version and at or
        // below the server version, and all three share one version head.
        val specialVersion = bean.specialVersion
        if (specialVersion.isNullOrEmpty()) {
            return false
        }
        val nb = downloadData.value
        // Needs package metadata, so it can only return true after compareVersion has found a
        // newer version.
        if (nb == null || nb.versionHead.isNullOrEmpty() || nb.version.isNullOrEmpty()) {
            return false
        }
        val maxVersion = nb.versionHead + nb.version
        if (!isSameVersionHead(bean.curVersion, specialVersion) ||
            !isSameVersionHead(maxVersion, specialVersion)) {
            return false
        }
        val curVersionLong = getVersionLong(bean.curVersion)
        val specialVersionLong = getVersionLong(specialVersion)
        val maxVersionLong = getVersionLong(maxVersion)
        // With current 5, special 6 and server 8, the result is true because 6 ≤ 6 and 6 ≤ 8. With
        // current 6, it is false because 7 > 6.
        return curVersionLong + 1 <= specialVersionLong && specialVersionLong <= maxVersionLong
    }
}
