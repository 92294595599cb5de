/*
 * Gives one entry point, reachable from Java through @JvmStatic, that forwards a Context to
 * SPKeepAlive.init.
 */
package com.normevik.elink.keepalive

import android.content.Context
import com.solretro.keepalivelib.utils.SPKeepAlive

/**
 * Keep Alive 初始化工具类
 * 
 * 功能说明：
 * - 提供 SPKeepAlive 的统一初始化入口
 */
object KeepAliveInit {

    /**
     * 初始化 Keep Alive 功能
     * 
     * 功能：初始化 SPKeepAlive
     * 
     * @param context 上下文对象
     */
    @JvmStatic
    fun init(context: Context) {
        SPKeepAlive.init(context)
    }
}
