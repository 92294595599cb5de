/*
 * Checks a GPS device's firmware against the OTA server, downloads and unpacks a newer package,
 * and publishes the bootloader, rom1 and rom2 images, the version text and a progress value
 * through LiveData. initDataWithContext loads the device on the IO dispatcher, and
 * requestGpsVersion waits for that lookup before it starts the progress animation and queries the
 * server. The last returned package is normalised and compared; a newer one is held in the pending
 * fields while its zip is downloaded, extracted and split by file-name keyword. Every outcome goes
 * through finishProgressWithResult, so status changes only after the bar reaches 100, and then
 * resetProgress runs.
 */
package com.solretro.module0077codetable.ui.gps

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solretro.ota.bean.NetVersionBean
import com.solretro.ota.bean.OtaDirections
import com.solretro.ota.http.OtaHttpUtil
import com.solretro.ota.util.OtaFileUtils
import com.solretro.ota.util.getVersion
import com.solretro.ota.util.getVersionHead
import com.solretro.ota.util.getVersionLong
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.UniversalOta.UniversalOtaUtils
import com.normevik.httplib.UniversalOta.UpgradeNewData
import com.normevik.httplib.utils.JsonHelper
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.LanguageUtils
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.isBetaVersion
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GpsVersionUpdateViewModel : BaseViewModel() {

    // region 输入状态
    private var deviceQueryJob: Job? = null
    /**
     * Written on the main thread by initDataWithContext's coroutine and read in requestGpsVersion's
     * coroutine, so the field is volatile to make the lookup result visible across threads.
     */
    @Volatile
    private var queriedDevice: Device? = null
    private val otaHttpUtil: OtaHttpUtil by lazy { OtaHttpUtil() }
    /**
     * Evaluated once per view model, so a language change saved to SP after first use is not
     * picked up by this instance.
     */
    private val webLanguageFlag: String by lazy {
        LanguageUtils.getWebLanguage(SP.getInstance().languageId).replace("-", "_")
    }
    // endregion

    // region 页面状态
    /** 设备 ID */
    val deviceId = MutableLiveData(0L)

    /** 当前设备对象（从数据库读取） */
    val device = MutableLiveData<Device>()

    /** 当前固件版本 */
    val currentVersion = MutableLiveData("")

    /** 检测到的新版本 */
    val newVersion = MutableLiveData("")

    /** 新版本更新内容 */
    val newVersionContent = MutableLiveData("")

    /** 版本检测状态 */
    val checkStatus = MutableLiveData(GpsVersionUpdateStatus.IS_LATEST_VERSION)

    /** Bootloader 固件数据 */
    val bootloaderData = MutableLiveData<ByteArray>(ByteArray(0))

    /** ROM1 固件数据 */
    val rom1Data = MutableLiveData<ByteArray>(ByteArray(0))

    /** ROM2 固件数据 */
    val rom2Data = MutableLiveData<ByteArray>(ByteArray(0))

    /** 版本检测进度 */
    val progress = MutableLiveData(0)

    /** 是否为开发版（BetaVersion） */
    val isBetaVersion = MutableLiveData(false)

    /** 手机端测试升级参数：true=等待设备回复，false=不等待设备回复 */
    val gpsOtaWaitDeviceResponse = MutableLiveData(false)
    // endregion

    /** 保留待确认的版本号和内容，进度条完成后再赋值给 newVersion */
    private var pendingNewVersion: String? = null
    /**
     * Set in compareVersion and copied into the LiveData only inside the finishing action, so the
     * UI never shows a version before the bar completes; cleared on both download outcomes.
     */
    private var pendingNewVersionContent: String? = null

    /** 进度动画任务 */
    private var progressJob: Job? = null
    /**
     * Taken from elapsedRealtime when the animation starts; finishProgressWithResult measures
     * elapsed time against it.
     */
    private var progressStartTime: Long = 0L
    /**
     * The bar is shown for at least this many milliseconds, however fast the server answers.
     */
    private val MIN_PROGRESS_DURATION = 3000L

    /**
     * 初始化页面数据。
     *
     * @param context 上下文
     * @param deviceId 当前设备 ID，用于后续读取设备信息
     */
    fun initDataWithContext(context: Context, deviceId: Long) {
        this.deviceId.value = deviceId
        isBetaVersion.value = isBetaVersion(context)
        // Clearing the device and cancelling the previous lookup keeps a stale result for an
        // earlier id from satisfying a later version check.
        queriedDevice = null
        deviceQueryJob?.cancel()
        deviceQueryJob = viewModelScope.launch(Dispatchers.IO) {
            val queried = DBHelper.getInstance().findDevice(deviceId)
            withContext(Dispatchers.Main) {
                ensureActive()
                queriedDevice = queried
                device.value = queried
            }
        }
    }

    /**
     * 是否需要等待设备 OTA 回复。
     *
     * @return 仅在开发版且开启等待设备回复时返回 true
     */
    fun waiteDeviceResponseParam(): Boolean {
        // The wait switch only counts on beta builds; on release builds this always returns false.
        if (isBetaVersion.value != true) {
            return false
        }
        return gpsOtaWaitDeviceResponse.value == true
    }

    /**
     * 从 OTA 服务器检测最新固件版本。
     *
     * @param context 上下文
     * @param curVersion 当前固件版本
     * @param onError 最终失败回调（主线程回调）
     */
    fun requestGpsVersion(context: Context, curVersion: String, onError: (String) -> Unit) {
        viewModelScope.launch {
            // join blocks until the database lookup ends; if it was never started or found
            // nothing, queriedDevice is null and the check returns without touching status or
            // progress.
            deviceQueryJob?.join()
            val currentDevice = queriedDevice ?: run {
                return@launch
            }
            // The animation must start before the request so progressStartTime is set when any
            // callback reaches finishProgressWithResult.
            startCheckProgress()
            checkStatus.postValue(GpsVersionUpdateStatus.CHECKING)
            val start = getVersionHead(curVersion)
            val version = getVersion(curVersion)
            otaHttpUtil.upgradeBleHttp(
                currentDevice.mac,
                start,
                version,
                currentDevice.type.toString(),
                currentDevice.vid.toString(),
                currentDevice.pid.toString(),
                object : UniversalOtaUtils.OnUpGradeDataNewListener {
                    override fun onSuccess(dataBean: UpgradeNewData.DataBean) {
                        try {
                            val blePackages = dataBean.blePackages
                            // A null or empty package list is treated as already up to date.
                            if (blePackages.isNullOrEmpty()) {
                                finishProgressWithResult {
                                    checkStatus.value = GpsVersionUpdateStatus.IS_LATEST_VERSION
                                    resetProgress()
                                }
                                return
                            }
                            // Only the last package in the list is compared; it shadows the outer
                            // dataBean name.
                            val dataBean = blePackages[blePackages.size - 1]
                            compareVersion(context, curVersion, formatVersionBean(dataBean))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            finishProgressWithResult {
                                checkStatus.value = GpsVersionUpdateStatus.IS_LATEST_VERSION
                                resetProgress()
                            }
                        }
                    }

                    override fun onFail(error: String) {
                        Log.e("FirmwareUpgradeViewModel", error)
                        finishProgressWithResult {
                            // onError runs inside the finishing action, so the caller hears of the
                            // failure only after the bar reaches 100.
                            onError(error)
                            checkStatus.value = GpsVersionUpdateStatus.IS_LATEST_VERSION
                            resetProgress()
                        }
                    }
                })
        }
    }

    /**
     * 将升级上报包格式转换为版本统一模型。
     *
     * @param upgrade 服务端返回的单个升级包信息
     * @return 标准化后的版本信息对象
     */
    private fun formatVersionBean(upgrade: UpgradeNewData.DataBean.BlePackagesBean): NetVersionBean =
        NetVersionBean(
            upgrade.createTime,
            upgrade.updateTime,
            upgrade.mustUpload,
            upgrade.version,
            upgrade.updateContent,
            upgrade.downloadUrl,
            upgrade.devicePoint,
            upgrade.uploadWay,
            upgrade.versionHead,
            upgrade.md5Sign
        )

    /**
     * 对比服务端版本与当前版本。
     * 有新版本则发起文件下载，没有则结束检测流程。
     *
     * @param context 上下文（用于生成本地下载保存路径）
     * @param oldVersion 当前固件版本
     * @param netVersionBean 服务端最新版本信息
     */
    private fun compareVersion(
        context: Context,
        oldVersion: String,
        netVersionBean: NetVersionBean
    ) {
        // The full version is versionHead followed by version; only an empty result skips the
        // comparison.
        val version = netVersionBean.versionHead + netVersionBean.version
        if (TextUtils.isEmpty(version)) {
            finishProgressWithResult {
                checkStatus.value = GpsVersionUpdateStatus.IS_LATEST_VERSION
                resetProgress()
            }
            return
        }
        // Both strings go through getVersionLong, and an equal or lower server value is treated as
        // latest.
        if (getVersionLong(version) > getVersionLong(oldVersion)) {
            // 保留新版本信息，进度条完成后再赋值给 ui 状态
            pendingNewVersion = version
            pendingNewVersionContent = getVersionUpdateContent(netVersionBean)
            val url = netVersionBean.downloadUrl ?: ""
            val md5 = netVersionBean.md5Sign ?: ""
            // The local file name is the last URL segment, e.g. a URL ending in "/gps_fw.zip"
            // saves as "gps_fw.zip".
            val name = url.substringAfterLast("/")
            val path = OtaFileUtils.getFilePath(context, name)
            // An old copy with the same name is removed first so the download and MD5 check apply
            // to a fresh file.
            if (OtaFileUtils.isFileExist(path)) {
                OtaFileUtils.deleteFilePath(path)
            }
            downloadOtaFile(url, md5, path)
        } else {
            finishProgressWithResult {
                checkStatus.value = GpsVersionUpdateStatus.IS_LATEST_VERSION
                resetProgress()
            }
        }
    }

    /**
     * 解析当前语言对应的版本更新内容。
     *
     * @param netVersionBean 服务端版本信息
     * @return 当前语言优先匹配到的更新内容，未命中时返回空字符串
     */
    private fun getVersionUpdateContent(netVersionBean: NetVersionBean): String {
        // updateContent is parsed as a JSON array of per-language entries; the first entry whose
        // language equals webLanguageFlag, ignoring case, wins.
        val directions = JsonHelper.jsonToArrayList<OtaDirections>(
            netVersionBean.updateContent,
            OtaDirections::class.java
        )
        var content: String? = ""

        for (directionsBean in directions) {
            if (directionsBean.language.equals(webLanguageFlag, ignoreCase = true)) {
                content = directionsBean.updateContent
                break
            }
        }
        // A matching entry with null content and no match at all both yield "".
        return content ?: ""
    }

    /**
     * 下载并校验新版本固件压缩包，下载成功后解压并解析 ROM 数据。
     * 下载失败时上报失败并结束检测流程。
     *
     * @param url 固件压缩包下载地址
     * @param md5 服务端给出的 MD5 校验值
     * @param savePath 本地保存路径
     */
    private fun downloadOtaFile(url: String, md5: String, savePath: String) =
        otaHttpUtil.downOtaPackage(url, savePath, md5, object : UniversalOtaUtils.OnDownListener {
            override fun onSuccess() {
                // 下载成功后解压并解析固件数据
                // The download answers on the HTTP thread: the package is unpacked here and its
                // parts are published on the main thread with the result. If extraction throws or
                // yields no image data, the error is logged and the status stays
                // IS_LATEST_VERSION.
                var parts: List<ByteArray>? = null
                try {
                    val ota = unzipGpsOta(savePath)
                    parts = listOf("bootloader", "rom1", "rom2").map { findGpsBinData(ota, it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("FirmwareUpgradeViewModel", "unzip gps ota fail: ${e.message}")
                }
                finishProgressWithResult {
                    val images = parts
                    if (images == null || images.all { it.isEmpty() }) {
                        checkStatus.value = GpsVersionUpdateStatus.IS_LATEST_VERSION
                        pendingNewVersion = null
                        pendingNewVersionContent = null
                        resetProgress()
                        return@finishProgressWithResult
                    }
                    parts?.let { (bootloader, rom1, rom2) ->
                        bootloaderData.value = bootloader
                        rom1Data.value = rom1
                        rom2Data.value = rom2
                    }
                    newVersion.value = pendingNewVersion ?: ""
                    newVersionContent.value = pendingNewVersionContent ?: ""
                    checkStatus.value = GpsVersionUpdateStatus.HAS_NEW_VERSION
                    // 清空pendingNewVersion和pendingNewVersionContent，避免重复使用
                    pendingNewVersion = null
                    pendingNewVersionContent = null
                    resetProgress()
                }
            }

            override fun onFail(error: String) {
                finishProgressWithResult {
                    checkStatus.value = GpsVersionUpdateStatus.IS_LATEST_VERSION
                    // The failure is passed to BaseViewModel's httpReqFailure with code 7 after
                    // the status is reset.
                    httpReqFailure(7, error)
                    // 清空pendingNewVersion和pendingNewVersionContent，避免重复使用
                    pendingNewVersion = null
                    pendingNewVersionContent = null
                    resetProgress()
                }
            }

            // Download progress is ignored; the bar is driven only by time.
            override fun onDowning(progress: Int) {
            }
        })

    /**
     * 解压 GPS 固件压缩包。
     *
     * @param zipPath 压缩包本地路径
     * @return 解压得到的文件列表；压缩包不存在时返回空列表
     */
    private fun unzipGpsOta(zipPath: String): List<File> {
        val zipFile = File(zipPath)
        if (!zipFile.exists()) {
            return emptyList()
        }
        val parent = zipFile.parentFile ?: return emptyList()
        // Files go to a sibling folder named after the zip, e.g. /a/gps_fw.zip extracts into
        // /a/gps_fw/.
        val targetDir = File(parent, zipFile.nameWithoutExtension)
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }
        val ota = mutableListOf<File>()
        ZipInputStream(FileInputStream(zipFile)).use { input ->
            var entry = input.nextEntry
            val buffer = ByteArray(8192)
            while (entry != null) {
                if (!entry.isDirectory) {
                    val file = File(targetDir, entry.name)
                    // 跳过解压目标目录之外的条目
                    if (!file.canonicalPath.startsWith(targetDir.canonicalPath + File.separator)) {
                        input.closeEntry()
                        entry = input.nextEntry
                        continue
                    }
                    file.parentFile?.let {
                        if (!it.exists()) {
                            it.mkdirs()
                        }
                    }
                    FileOutputStream(file).use { output ->
                        var len: Int
                        // read returns -1 at the end of the current entry, which ends the copy for
                        // that entry.
                        while (input.read(buffer).also { len = it } > 0) {
                            output.write(buffer, 0, len)
                        }
                    }
                    // Only written files are listed, in archive order, so findGpsBinData's first
                    // match follows that order.
                    ota.add(file)
                }
                input.closeEntry()
                entry = input.nextEntry
            }
        }
        return ota
    }

    /**
     * 根据关键字在解压文件中查找固件数据。
     *
     * @param files 解压后的文件列表
     * @param keyword 匹配关键字（如 bootloader/rom1/rom2）
     * @return 命中文件的二进制数据；未命中时返回空字节数组
     */
    private fun findGpsBinData(files: List<File>, keyword: String): ByteArray {
        if (files.isEmpty()) return ByteArray(0)
        // Matching is a case-insensitive substring test, e.g. "ROM1_v2.bin" matches keyword
        // "rom1".
        val target = files.firstOrNull { it.name.lowercase().contains(keyword.lowercase()) }
        // A missing match or missing file gives an empty array, the same value the LiveData start
        // with.
        return if (target != null && target.exists()) target.readBytes() else ByteArray(0)
    }

    // region 版本检测进度动画

    /**
     * 启动版本检测进度条（0%~95%）。
     * 结果到达后调用 [finishProgressWithResult] 完成并赋值状态。
     */
    private fun startCheckProgress() {
        progressJob?.cancel()
        progressStartTime = SystemClock.elapsedRealtime()
        progress.postValue(0)
        progressJob = viewModelScope.launch {
            // 95 steps at 40 ms take about 3.8 seconds to reach 95 unless a result cancels the job
            // first.
            for (i in 1..95) {
                delay(40L)
                progress.postValue(i)
            }
        }
    }

    /**
     * 完成进度条动画并执行收尾动作。
     * 保证最小展示时长，避免接口返回过快导致进度闪烁。
     *
     * @param action 到达 100% 后执行的收尾逻辑
     */
    private fun finishProgressWithResult(action: () -> Unit) {
        // The old animation job is captured and progressJob is replaced at once, so a later start
        // or finish cancels this finishing job instead of the old one.
        val check = progressJob
        progressJob = viewModelScope.launch {
            check?.cancel()
            // Example: 1000 ms elapsed gives remaining 2000; with progress at 25, steps is 75 and
            // interval 2000/75 = 26 ms, so 26..100 take about 1950 ms before action runs.
            val elapsed = SystemClock.elapsedRealtime() - progressStartTime
            val remaining = MIN_PROGRESS_DURATION - elapsed
            val current = progress.value ?: 0
            // Once the minimum time has passed the bar jumps to 100 and action runs with no delay.
            if (remaining <= 0L) {
                progress.postValue(100)
                action()
                return@launch
            }
            val steps = (100 - current).coerceAtLeast(1)
            // The 10 ms floor means the finish can run past the minimum time when many steps
            // remain.
            val interval = (remaining / steps).coerceAtLeast(10L)
            for (i in (current + 1)..100) {
                delay(interval)
                progress.postValue(i)
            }
            action()
        }
    }

    /**
     * 重置进度：先发送 -1，再发送 0。
     */
    fun resetProgress() {
        // Observers get -1 as a reset signal before 0.
        viewModelScope.launch(Dispatchers.Main) {
            progress.value = -1
            progress.value = 0
        }
    }
    // endregion

    override fun initData() {}
}
