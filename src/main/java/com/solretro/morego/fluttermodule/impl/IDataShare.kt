package com.solretro.morego.fluttermodule.impl

import com.solretro.morego.fluttermodule.DataShareRecordData
import com.solretro.morego.fluttermodule.DataShareRecordDetailData
import com.solretro.morego.fluttermodule.DataShareRouteData
import com.solretro.morego.fluttermodule.DataShareStatsData

/**
 * 数据分享页面
 */
interface IDataShare {
    /*
    获取分享的数据
     */
    fun getShareData(): DataShareRecordData
    /*
    获取分享的路线的数据
     */
    fun getShareRouteData(): DataShareRouteData
    /*
    获取分享的统计的数据
     */
    fun getShareStatsData(): DataShareStatsData
    /*
    获取分享的详情的数据
     */
    @Throws(InterruptedException::class)
    fun getDetailDataList(): List<DataShareRecordDetailData>

    /*
    是否开启本地轨迹详情链路诊断日志
     */
    fun isTrackDetailPerfLogEnabled(): Boolean

    /**
     * 获取gpx文件路径
     */
    suspend fun getGpxFilePath(): String

    /**
     * 获取fit文件路径
     */
    fun getFitFilePath(): String
    /**
     * 直接跳转到微信分享
     */
    fun toShareWechat(path: String, isImage: Boolean)

    /**
     * 直接跳转到朋友圈
     */
    fun toShareMoments(path: String, isImage: Boolean)

    /**
     * 直接跳转到系统分享
     */
    fun toShareMore(path: String, isImage: Boolean)

    /*
    获取分享的长图的路径
     */
    fun getLongImagePath(): String
}
