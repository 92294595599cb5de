/*
 * Asks a remote service for the newest app version and, when it is newer than the installed one,
 * shows VersionUpdateDialogFragment. checkVersionUpdate stores the download URL and fragment
 * manager in this singleton and queries VersionUpdateHttpUtil. It then passes the first returned
 * entry to checkIsNewVersion, which skips an ignored version, compares both version names part by
 * part and builds the dialog. OK opens downLoadUrl with ACTION_VIEW, while cancel
 * saves the version through SPVersion. Because this state lives in an object, a pending callback
 * uses the URL and manager from the latest call.
 */
package com.solretro.libversionupdate

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.FragmentManager

import com.solretro.libversionupdate.http.VersionResultBean
import com.solretro.libversionupdate.http.VersionUpdateHttpUtil

/**
 * @Description:     版本更新辅助类
 */
object VersionUpdateHelper {

    private const val TAG = "VersionUpdateHelper"
    /**
     * Set by every checkVersionUpdate call; checkIsNewVersion does nothing while it is null.
     */
    var fragmentManager: FragmentManager? = null

    /**
     * 最新安装更新地址
     */
    var downLoadUrl: String = ""
    /**
     * Only the DialogTextBean overload sets this, so a later call through the themeColor overload
     * reuses earlier texts. When it is null, the dialog's text setters are not called.
     */
    var dialogTextBean: DialogTextBean? = null

    /**
     * 检测版本是否更新
     * @param context 上下文
     * @param downLoadUrl 下载地址
     * @param isIgnoreVersion 是否过滤忽略的版本，有些不需要每次都提示的，就可以过滤掉
     */
    fun checkVersionUpdate(
        context: Context,
        appKey: String,
        appSecret: String,
        downLoadUrl: String,
        dialogTextBean: DialogTextBean,
        fragmentManager: FragmentManager,
        isIgnoreVersion: Boolean = true
    ) {
        // Stored before delegating so that checkIsNewVersion, which runs later in the network
        // callback, can read the texts.
        this.dialogTextBean = dialogTextBean
        this.checkVersionUpdate(
            context,
            appKey,
            appSecret,
            downLoadUrl,
            dialogTextBean.themeColor,
            fragmentManager,
            isIgnoreVersion
        )


    }

    fun checkVersionUpdate(
        context: Context,
        appKey: String,
        appSecret: String,
        downLoadUrl: String,
        themeColor: Int,
        fragmentManager: FragmentManager,
        isIgnoreVersion: Boolean = true
    ) {
        this.downLoadUrl = downLoadUrl
        this.fragmentManager = fragmentManager
        val versionUpdateHttpUtil = VersionUpdateHttpUtil(appKey, appSecret)
        versionUpdateHttpUtil.getNewVersion(object : VersionUpdateHttpUtil.OnVersionUpdateListener {
            override fun onSuccess(versionList: VersionResultBean.VersionList?) {
                // Only the first entry of a non-empty list is considered. A null or empty list, an
                // empty version string, or a failed request shows nothing.
                if (versionList != null && versionList.getList() != null && versionList.getList().isNotEmpty()) {
                    val versionBackInfo = versionList.getList()[0]
                    val version = versionBackInfo.version
                    // A mustUpload value of 1 marks a forced update, which hides the cancel button
                    // and keeps the dialog open after OK.
                    val isForceUpdate = versionBackInfo.mustUpload == 1
                    val versionContent = versionBackInfo.updateContent
                    if (!TextUtils.isEmpty(version)) {
                        checkIsNewVersion(context, version, themeColor, isForceUpdate, isIgnoreVersion)
                    }
                }
            }

            override fun onFail() {
            }
        })
    }


    internal fun checkIsNewVersion(
        context: Context,
        version: String,
        themeColor: Int,
        isForceUpdate: Boolean,
        isIgnoreVersion: Boolean = true
    ) {
        if (fragmentManager == null) return

        //判断是否是被忽略的版本
        val ignoreVersion = SPVersion.getInstance(context).ignoreVersion
        // When isIgnoreVersion is false this check is skipped, so a version the user dismissed is
        // offered again.
        if (isIgnoreVersion && version == ignoreVersion) {
            Log.i(TAG, "忽略版本..." + version)
            return
        }

        // For example, installed "1.2.3" and remote "V1.2.10" are compared part by part, so the
        // dialog is shown; equal or lower versions show nothing.
        if (compareVersion(getVersionName(context), version) < 0) {
            // Removes V or v case-insensitively, so the label carries exactly one leading "V".
            val showVersion = version.replace("V", "", true)
            val versionDialogFragment: VersionUpdateDialogFragment = VersionUpdateDialogFragment.newInstance()
                .setCancelGone(isForceUpdate)
                .setThemeColor(themeColor)
                .setVersionInfo("V$showVersion")
                .setOnDialogListener(object : VersionUpdateDialogFragment.OnDialogClickListener {
                    override fun onOk() {
                        jumpToUpdate(context)
                    }

                    override fun onCancel() {
                        // Cancel records this exact version string, so only this version is
                        // suppressed and a later version is still offered.
                        ignoreVersion(context, version)
                    }
                })
            if (dialogTextBean != null) {
                versionDialogFragment.setTitle(dialogTextBean!!.title)
                versionDialogFragment.setContent(dialogTextBean!!.content)
                versionDialogFragment.setBtnText(dialogTextBean!!.okText, dialogTextBean!!.cancelText)
            }
            // Reads the shared field, so the manager used is the one from the most recent
            // checkVersionUpdate call.
            versionDialogFragment.show(fragmentManager!!)
        }
    }

     internal fun ignoreVersion(context: Context, version: String){
        SPVersion.getInstance(context).saveIgnoreVersion(version)
    }

     internal fun jumpToUpdate(context: Context){
        val intent = Intent()
        // ACTION_VIEW on the stored download URL lets the system choose an activity that can open
        // it.
        intent.setAction("android.intent.action.VIEW")
        val contentUrl = Uri.parse(downLoadUrl)
        intent.setData(contentUrl)
        context.startActivity(intent)
    }

    /**
     * Builds a comparable integer from a version name. It drops everything from the first
     * underscore, removes V, splits on dots and joins the parts; "V1.2.3_beta" becomes "010203",
     * i.e. 10203. A part that is not digits makes parseInt throw NumberFormatException.
     */
    private fun getVersionCode(version: String): Int {
        var mVersion = version
        if (version.contains("_")) {
            mVersion = mVersion.substring(0, version.indexOf("_"))
        }
        var total = ""
        val split = mVersion.replace("V", "", true).split("\\.".toRegex()).toTypedArray()
        for (i in split.indices) {
            var s = split[i]
            // A single-digit part gets a leading zero, so parts of up to two digits each fill two
            // places and line up across versions.
            if (s.length <= 1) {
                s = "0$s"
            }
            total += s
        }
        return Integer.parseInt(total)
    }

    /**
     * Compares two version names part by part after the same cleanup as getVersionCode; a missing
     * part counts as 0.
     */
    private fun compareVersion(installed: String, remote: String): Int {
        val a = installed.substringBefore("_").replace("V", "", true).split(".")
        val b = remote.substringBefore("_").replace("V", "", true).split(".")
        for (i in 0 until maxOf(a.size, b.size)) {
            val c = getVersionCode(a.getOrElse(i) { "" }).compareTo(getVersionCode(b.getOrElse(i) { "" }))
            if (c != 0) return c
        }
        return 0
    }

    /**
     * Reads the installed versionName, using the PackageInfoFlags overload on API 33 and above. It
     * returns an empty string when the package is not found or versionName is null.
     */
    private fun getVersionName(context: Context): String {
        var version: String? = ""
        try {
            version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val packageInfo: PackageInfo = context.packageManager.getPackageInfo(
                    context.packageName, PackageManager.PackageInfoFlags.of(0)
                )
                packageInfo.versionName
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return version ?: ""
    }
}
