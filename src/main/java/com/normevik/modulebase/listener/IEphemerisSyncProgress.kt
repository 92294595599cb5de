package com.normevik.modulebase.listener

/**
 * A 回调一组 星历同步 的进度到Activity和对应子Fragment
 * */
interface IEphemerisSyncProgress {

    /***跟新星历文件发送进度*/
    fun onEphemerisSyncProgress(current: Int, total: Int,)
}
