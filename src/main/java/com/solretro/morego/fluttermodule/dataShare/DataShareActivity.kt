/*
 * Hosts the Flutter data-sharing page and answers its IDataShare callbacks for one recorded track.
 * The start method packs the image path, FIT file path, device id and record timestamp into the
 * Intent. The getters read these extras back on every call. Record data, stats, route, detail list
 * and GPX path all come from DataShareViewModel, keyed by that device id and timestamp. The
 * activity registers itself with DataSharePluginDelegate when the engine is configured and again
 * on every onStart, and clears it in onDestroy, so the plugins call back into this activity while
 * it is alive. Sharing goes either to WeChat through ThirdLoginShare or to the system share sheet.
 */
package com.solretro.morego.fluttermodule.dataShare

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.callatro.businesslib.codeTable.utils.TrackDetailPerfConfig
import com.solretro.morego.fluttermodule.BaseFlutterVMActivity
import com.solretro.morego.fluttermodule.DataShareRecordData
import com.solretro.morego.fluttermodule.DataShareRecordDetailData
import com.solretro.morego.fluttermodule.DataShareRouteData
import com.solretro.morego.fluttermodule.DataShareStatsData
import com.solretro.morego.fluttermodule.impl.IDataShare
import com.solretro.morego.fluttermodule.plugin.DataSharePlugin
import com.solretro.morego.fluttermodule.plugin.DataSharePluginDelegate
import com.solretro.morego.fluttermodule.plugin.MediaStorePlugin
import com.google.gson.Gson
import com.normevik.modulebase.R
import com.normevik.modulebase.utils.LanguageUtils
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.SystemShareUtils
import com.normevik.modulethird.ThirdLoginShare
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import java.io.File

class DataShareActivity : BaseFlutterVMActivity<DataShareViewModel>(), IDataShare {

    /**
     * 当前用户 ID，惰性获取。
     */
    private val appUserId: Long by lazy { SP.getInstance().appUserId }

    /**
     * Created on first use with this activity as context; the same instance then serves every unit
     * lookup.
     */
    private val spCodeTable: SPCodeTable by lazy { SPCodeTable.getInstance(this) }

    /**
     * 当前用户是否使用英制单位，每次实时读取。
     */
    private val currentUnitIsImperial: Boolean
        get() = spCodeTable.getUnitEnglish(appUserId)

    /**
     * locale 用 Gson.toJson + Uri.encode 编码后作为 query 参数。
     */
    override fun getInitialRoute(): String {
        val locale = LanguageUtils.getLocale(SP.getInstance().languageId)
        val localeJsonEscaped = Uri.encode(Gson().toJson(locale))
        // The result has the form "/pages/dataShare?locale=<encoded
        // JSON>&trackDetailPerfLogEnabled=true". Uri.encode keeps the JSON's quotes, braces and
        // commas from breaking the query string.
        return "/pages/dataShare?locale=${localeJsonEscaped}&trackDetailPerfLogEnabled=${isTrackDetailPerfLogEnabled()}"
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // Set here before the plugins are added, and again in onStart, so the delegate points at
        // this activity as early as the engine is set up.
        DataSharePluginDelegate.set(this)
        val plugins = flutterEngine.plugins
        // The has checks skip any plugin the engine already holds, so configuring the same engine
        // again never registers a duplicate.
        if (!plugins.has(DataSharePlugin::class.java)) {
            plugins.add(DataSharePlugin())
        }
        if (!plugins.has(MediaStorePlugin::class.java)) {
            // Given the application context rather than the activity, so this plugin keeps no
            // reference to the activity itself.
            plugins.add(MediaStorePlugin(applicationContext))
        }
    }

    override fun onStart() {
        super.onStart()
        // Re-registering on every start makes this activity the shared delegate again when it
        // returns to the foreground.
        DataSharePluginDelegate.set(this)
        // The route only carried the flag at launch, so the current value is pushed to Dart on
        // each start. The safe calls skip the push entirely when no engine or messenger is
        // attached.
        flutterEngine?.dartExecutor?.binaryMessenger?.let { messenger ->
            MethodChannel(messenger, "com.solretro.morego/data_share_file_export")
                .invokeMethod("setTrackDetailPerfLogEnabled", isTrackDetailPerfLogEnabled())
        }
    }

    override fun onDestroy() {
        // Unregistered first, before the base class runs its own teardown.
        DataSharePluginDelegate.clear(this)
        super.onDestroy()
    }

    override fun isTrackDetailPerfLogEnabled(): Boolean {
        // The bit is non-zero only in builds marked debuggable. TrackDetailPerfConfig then turns
        // that runtime debug state into the final flag.
        val runtimeDebug = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        return TrackDetailPerfConfig.resolveEnabled(runtimeDebug)
    }

    override fun getViewModel(): DataShareViewModel {
        return ViewModelProvider(this).get(DataShareViewModel::class.java)
    }

    override fun getShareData(): DataShareRecordData {
        // The unit flag is read at call time and passed along with the ids taken from the Intent,
        // so a unit change made since launch is reflected.
        return mViewModel.getRecordData(
            context = this,
            deviceId = deviceId,
            timestamp = timestamp,
            currentUnitIsImperial = currentUnitIsImperial,
        )
    }

    override fun getShareStatsData(): DataShareStatsData {
        return mViewModel.getShareStatsData(
            context = this,
            deviceId = deviceId,
            timestamp = timestamp,
        )
    }

    override fun getShareRouteData(): DataShareRouteData {
        return mViewModel.getShareRouteData(
            context = this,
            deviceId = deviceId,
            timestamp = timestamp,
        )
    }

    /**
     * A missing extra reads as -1, and that value is handed to the view model unchanged.
     */
    private val deviceId: Long
        get() = intent.getLongExtra("device_id", -1L)
    private val timestamp: Long
        get() = intent.getLongExtra("EXTRA_RECORD_TIMESTAMP", -1L)

    override fun getLongImagePath(): String = intent.getStringExtra(EXTRA_IMG_PATH).orEmpty()

    override fun getFitFilePath(): String = intent.getStringExtra(EXTRA_FIT_FILE_PATH).orEmpty()

    // scene 0：微信聊天
    override fun toShareWechat(
        path: String,
        isImage: Boolean,
    ) = shareToWechat(path = path, isImage = isImage, scene = 0)

    // scene 1：朋友圈，仅支持图片
    override fun toShareMoments(
        path: String,
        isImage: Boolean,
    ) {
        // A non-image share to Moments does nothing at all: no toast and no call.
        if (isImage) {
            shareToWechat(path = path, isImage = true, scene = 1)
        }
    }

    /**
     * 微信分享：聊天与朋友圈通过 scene 参数区分（朋友圈仅传图）。
     */
    private fun shareToWechat(
        path: String,
        isImage: Boolean,
        scene: Int,
    ) {
        val third = ThirdLoginShare.getInstance()
        // Checks run in order, WeChat installed first and then the file. Each failure shows a
        // toast and returns before anything is sent.
        if (!third.isWXAppInstalled()) {
            Toast.makeText(this, getString(R.string.not_install_wechat_tips), Toast.LENGTH_SHORT).show()
            return
        }
        // A blank path is rejected before the file system is touched; otherwise the file must
        // exist on disk.
        if (path.isBlank() || !File(path).exists()) {
            Toast.makeText(this, getString(R.string.share_file_not_exist), Toast.LENGTH_SHORT).show()
            return
        }
        // Images go through wxBitmapShareWithPath, which carries the scene. Other files go through
        // shareFileToWeiXin, which takes no scene argument.
        if (isImage) {
            third.wxBitmapShareWithPath(this, path, scene)
        } else {
            third.shareFileToWeiXin(this, path)
        }
    }

    override fun toShareMore(
        path: String,
        isImage: Boolean,
    ) {
        // The path is handed to SystemShareUtils to build a chooser Intent, with the app name
        // passed as a label.
        val systemShare = SystemShareUtils.getSystemShare(
            this,
            "",
            getString(R.string.app_name),
            path,
        )
        startActivity(systemShare)
    }

    /** 同步获取，可能阻塞。 */
    @Throws(InterruptedException::class)
    override fun getDetailDataList(): List<DataShareRecordDetailData> = mViewModel.getDetailDataList(
        context = this,
        deviceId = deviceId,
        timestamp = timestamp,
    )

    /**
     * Unlike getDetailDataList, this suspends in the caller's coroutine instead of blocking the
     * thread.
     */
    override suspend fun getGpxFilePath(): String = mViewModel.getGpxFilePath(
        context = this,
        deviceId = deviceId,
        timestamp = timestamp,
    )

    companion object {
        private const val EXTRA_IMG_PATH = "extra_img_path"
        private const val EXTRA_FIT_FILE_PATH = "extra_fit_file_path"

        // The literal keys "device_id" and "EXTRA_RECORD_TIMESTAMP" are repeated in the deviceId
        // and timestamp getters. Changing one side alone makes those getters fall back to -1.
        fun start(
            context: Context,
            imgPath: String,
            fitFilePath: String,
            deviceId: Long,
            timestamp: Long,
        ) {
            val starter = Intent(context, DataShareActivity::class.java)
                .putExtra(EXTRA_IMG_PATH, imgPath)
                .putExtra(EXTRA_FIT_FILE_PATH, fitFilePath)
                .putExtra("device_id", deviceId)
                .putExtra("EXTRA_RECORD_TIMESTAMP", timestamp)
            context.startActivity(starter)
        }
    }
}
