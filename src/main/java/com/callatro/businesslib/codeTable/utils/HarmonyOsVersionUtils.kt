/*
 * Decides whether the app counts as running on HarmonyOS NEXT 5 or above, and builds a multi-line
 * diagnostic text about the device. The decision rests only on the installer package reported by
 * PackageManager matching ZHUOYI_INSTALLER_PACKAGE. System properties and Build fields feed only
 * the diagnostic text. Each property is looked up through a chain of two reflection targets and
 * then a getprop shell call, so a single lookup can spawn a process. The object holds no mutable
 * state.
 */
package com.callatro.businesslib.codeTable.utils

import android.content.Context
import android.os.Build
import com.normevik.modulebase.BaseApplication

object HarmonyOsVersionUtils {

    private const val ZHUOYI_INSTALLER_PACKAGE = "com.zhuoyi.appstore.lite"
    private const val HARMONY_OS_NEXT_MAJOR_VERSION = 5
    /**
     * Keys are read and printed in this order; a key with no nonblank value is left out of the
     * loaded map and is printed with the fallback label.
     */
    private val harmonyOsPropertyKeys = listOf(
        "ro.build.os.name",
        "ro.build.version.os",
        "ro.build.display.id",
        "ro.build.fingerprint",
        "ro.build.version.incremental",
        "ro.huawei.build.display.id",
        "hw_sc.build.os.name",
        "hw_sc.build.os.version",
        "hw_sc.build.platform.version",
        "persist.sys.hmos.version",
        "ro.build.ohos.apiversion",
        "ro.build.version.emui",
        "ro.product.brand",
        "ro.product.manufacturer"
    )

    fun isHarmonyOSNext5OrAbove(): Boolean {
        return isHarmonyOSNext5OrAbove(BaseApplication.getInstance())
    }

    // Installation through the Zhuoyi store is taken as the HarmonyOS NEXT 5.0+ signal.
    fun isHarmonyOSNext5OrAbove(context: Context?): Boolean {
        return isInstalledByZhuoyi(context)
    }

    fun isInstalledByZhuoyi(context: Context?): Boolean {
        // A null context or a failed lookup yields null, which never equals the constant, so the
        // result is then false.
        return getInstallerPackageName(context) == ZHUOYI_INSTALLER_PACKAGE
    }

    /**
     * The default context is evaluated on each call that omits the argument.
     */
    fun getCurrentDeviceInfoText(context: Context? = BaseApplication.getInstance()): String {
        val harmonyProperties = loadHarmonyBuildProperties()
        val buildInfo = loadBuildInfo()
        val installedByZhuoyi = isInstalledByZhuoyi(context)
        val installerPackageName = getInstallerPackageName(context)
        // A missing property becomes an empty string and parses to null, so the fallback label is
        // printed.
        val apiVersion = parseLeadingMajorVersion(harmonyProperties["ro.build.ohos.apiversion"].orEmpty())
        val judgementReason = if (installedByZhuoyi) "安装来源为卓易通" else "安装来源不是卓易通"
        return buildString {
            appendLine("HarmonyOS NEXT 5.0+：${if (installedByZhuoyi) "是" else "否"}")
            appendLine("卓易通环境：${if (installedByZhuoyi) "是" else "否"}")
            appendLine("安装来源：${installerPackageName ?: "未获取"}")
            // The printed major version is the constant, not a parsed value, so it shows only when
            // the installer check passes.
            appendLine("鸿蒙主版本：${if (installedByZhuoyi) HARMONY_OS_NEXT_MAJOR_VERSION else "未解析到"}")
            appendLine("OHOS API版本：${apiVersion ?: "未解析到"}")
            appendLine("判断依据：$judgementReason")
            appendLine()
            appendLine("Build 信息：")
            buildInfo.forEach { (key, value) ->
                appendLine("$key：${value.ifEmpty { "未获取" }}")
            }
            appendLine()
            appendLine("鸿蒙系统属性：")
            harmonyOsPropertyKeys.forEach { key ->
                appendLine("$key：${harmonyProperties[key] ?: "未获取"}")
            }
        }.trim()
    }

    private fun getInstallerPackageName(context: Context?): String? {
        if (context == null) {
            return null
        }

        // Any exception thrown by the lookup, such as a package not being found, is turned into
        // null.
        return runCatching {
            val packageManager = context.packageManager
            val packageName = context.packageName
            // API 30 and later use getInstallSourceInfo; older levels fall back to the deprecated
            // per-package call.
            if (Build.VERSION.SDK_INT >= 30) {
                packageManager.getInstallSourceInfo(packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                packageManager.getInstallerPackageName(packageName)
            }
        }.getOrNull()
    }

    private fun loadBuildInfo(): LinkedHashMap<String, String> {
        // Insertion order is kept, so the text lists the fields in this order. Null Build fields
        // become empty strings, which are later printed as the fallback label through ifEmpty.
        return linkedMapOf(
            "品牌" to (Build.BRAND ?: ""),
            "厂商" to (Build.MANUFACTURER ?: ""),
            "型号" to (Build.MODEL ?: ""),
            "设备" to (Build.DEVICE ?: ""),
            "产品" to (Build.PRODUCT ?: ""),
            "Android 版本" to (Build.VERSION.RELEASE ?: ""),
            "SDK 版本" to Build.VERSION.SDK_INT.toString(),
            "BASE_OS" to readBuildVersionBaseOs(),
            "DISPLAY" to (Build.DISPLAY ?: ""),
            "TAGS" to (Build.TAGS ?: ""),
            "FINGERPRINT" to (Build.FINGERPRINT ?: "")
        )
    }

    private fun loadHarmonyBuildProperties(): Map<String, String> {
        // mapNotNull drops every key whose lookup returned null.
        return harmonyOsPropertyKeys.mapNotNull { key ->
            readSystemProperty(key)?.let { value -> key to value }
        }.toMap()
    }

    private fun readSystemProperty(key: String): String? {
        if (key.isBlank()) {
            return null
        }

        // Each source is tried only when the one before it returned null. An empty value is
        // treated as missing, so it falls through to the next source.
        return readSystemPropertyViaReflection("android.os.SystemProperties", key)
            ?: readSystemPropertyViaReflection("com.huawei.android.os.SystemPropertiesEx", key)
            ?: readSystemPropertyViaShell(key)
    }

    private fun readSystemPropertyViaReflection(className: String, key: String): String? {
        return runCatching {
            val clazz = Class.forName(className)
            // The static get(key, default) is invoked with a null receiver. The empty default
            // makes an unset property trim to empty, which takeIf turns into null.
            val method = clazz.getMethod("get", String::class.java, String::class.java)
            (method.invoke(null, key, "") as? String)
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
        }.getOrNull()
    }

    private fun readSystemPropertyViaShell(key: String): String? {
        return runCatching {
            val process = Runtime.getRuntime().exec(arrayOf("getprop", key))
            // Output is read fully before waitFor, so the child process cannot stall on a full
            // pipe.
            val value = process.inputStream.bufferedReader().use { it.readText().trim() }
            process.waitFor()
            value.takeIf { it.isNotEmpty() }
        }.getOrNull()
    }

    private fun readBuildVersionBaseOs(): String {
        return runCatching {
            // A missing field, or one that is not a String, yields an empty string.
            val field = Build.VERSION::class.java.getField("BASE_OS")
            field.get(null) as? String
        }.getOrNull().orEmpty()
    }

    private fun parseLeadingMajorVersion(rawVersion: String): Int? {
        // Takes the first run of digits anywhere in the input. For example, "5.0.1" gives 5 and
        // "API 12" gives 12. A digit run too large for Int makes toIntOrNull return null.
        return Regex("(\\d+)").find(rawVersion.trim())?.groupValues?.getOrNull(1)?.toIntOrNull()
    }
}
