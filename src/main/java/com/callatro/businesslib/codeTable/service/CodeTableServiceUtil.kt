/*
 * Starts ElinkCodeTableService as a foreground service, and logs any exception instead of passing
 * it to the caller.
 */
package com.callatro.businesslib.codeTable.service

import android.content.Context
import android.content.Intent
import com.normevik.modulebase.utils.L

/**
 * 码表服务工具类
 * 用于简化服务的启动操作
 */
object CodeTableServiceUtil {

    /**
     * 启动码表服务
     */
    fun startCodeTableService(context: Context) {
        try {
            val intent = Intent(context, ElinkCodeTableService::class.java)
            // startForegroundService requires API level 26 or higher.
            context.startForegroundService(intent)
            L.i("启动码表服务")
        } catch (e: Exception) {
            L.e("启动服务异常:$e")
            e.printStackTrace()
        }
    }
}
