/*
 * Decides whether the background keep-alive guide should be offered, opens that guide, and
 * supplies a not-supported message. shouldShowBackgroundProtect maps the language id to a Locale
 * through LanguageUtils. It returns true only when that locale is zh-CN and AppWhitelistUtils
 * reports one of the five listed manufacturers, so zh-TW on a Xiaomi phone yields false. The three
 * methods keep no shared state and can be called in any order.
 */
package com.normevik.elink.keepalive

import android.content.Context
import android.content.Intent
import com.solretro.keepalivelib.R
import com.solretro.keepalivelib.activity.KeepAliveTipsActivity
import com.solretro.keepalivelib.utils.AppWhitelistUtils
import com.normevik.modulebase.utils.LanguageUtils
import java.util.Locale

/**
 * 保活管理工具类
 *
 * 功能说明：
 * - 提供应用保活相关的工具方法
 * - 支持判断是否需要显示后台保活提示
 * - 支持启动保活提示页面
 * - 基于 KeepAliveLib 库实现功能
 */
object KeepAliveHelper {

    /**
     * 判断是否显示手机后台保活
     * 
     * 判断逻辑：
     * 1. 语言为简体中文
     * 2. 制造商为小米、华为、OPPO、VIVO或三星
     * 
     * @param context 上下文对象
     * @param languageId 语言Id
     * @return 是否需要显示后台保活提示
     */
    @JvmStatic
    fun shouldShowBackgroundProtect(context: Context, languageId: Int): Boolean {
        // 将语言Id转换为 Locale 对象
        val locale: Locale = LanguageUtils.getLocale(languageId)
        
        // 是否是简体中文语言
        val isSimpleChinese = locale.language == "zh" && locale.country == "CN"
        
        // 是否支持的手机品牌（小米、华为、OPPO、VIVO或三星）
        val isSupportedBrand = AppWhitelistUtils.isXiaomi() ||
                AppWhitelistUtils.isHuawei() ||
                AppWhitelistUtils.isOPPO() ||
                AppWhitelistUtils.isVIVO() ||
                AppWhitelistUtils.isSamsung()
        
        // 判断条件：语言为简体中文 && 制造商为小米、华为、OPPO、VIVO或三星
        return isSimpleChinese && isSupportedBrand
    }

    /**
     * 启动后台保活引导页
     *
     * 功能：
     * - 打开保活提示页面 [KeepAliveTipsActivity]
     *
     * @param context 上下文对象
     */
    @JvmStatic
    fun launchKeepAliveTipsActivity(context: Context) {
        // Explicit intent to KeepAliveTipsActivity with no extras, so the page receives no
        // arguments from this call.
        context.startActivity(Intent(context, KeepAliveTipsActivity::class.java))
    }

    /**
     * 获取手机不支持的提示消息
     * 
     * @param context 上下文对象
     * @return 手机不支持的提示消息字符串
     */
    @JvmStatic
    fun getWeChatNotSupportMessage(context: Context): String {
        // Looked up through the given context, so the text comes from that context's locale
        // resources.
        return context.getString(R.string.keep_alive_phone_not_support)
    }
}
