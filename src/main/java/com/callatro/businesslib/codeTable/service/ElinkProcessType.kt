package com.callatro.businesslib.codeTable.service

/**
 * 码表服务当前正在执行的操作类型。
 */
enum class ElinkProcessType {
    /**
     * 正在同步记录。
     */
    SYNC_RECORD,

    /**
     * 记录同步完成。
     */
    SYNC_RECORD_OVER,

    /**
     * 记录总览同步完成。
     */
    SYNC_RECORD_OVERVIEW_OVER,

    /**
     * 正在同步记录详情。
     */
    SYNC_RECORD_DETAIL,

    /**
     * 无记录。
     */
    NO_RECORD,

    /**
     * 正在同步未认领记录。
     */
    SYNC_UNCLAIMED_RECORD,

    /**
     * 无未认领记录。
     */
    NO_UNCLAIMED_RECORD,

    /**
     * 未认领记录同步完成。
     */
    SYNC_UNCLAIMED_RECORD_OVER,

    /**
     * 正在查询码表上实时星历剩余有效期。
     */
    QUERY_REALTIME_EPHEMERIS_TIME,

    /**
     * 正在向码表下发实时星历数据。
     */
    SYNC_REALTIME_EPHEMERIS_DATA,

    /**
     * 实时星历下发完成。
     */
    SYNC_REALTIME_EPHEMERIS_OVER,

    /**
     * 实时星历下发失败。
     */
    SYNC_REALTIME_EPHEMERIS_ERROR,

    /**
     * 正在查询码表上预测星历剩余有效期。
     */
    QUERY_PREDICT_EPHEMERIS_TIME,

    /**
     * 正在向码表下发预测星历数据。
     */
    SYNC_PREDICT_EPHEMERIS_DATA,

    /**
     * 预测星历下发完成。
     */
    SYNC_PREDICT_EPHEMERIS_OVER,

    /**
     * 预测星历下发失败。
     */
    SYNC_PREDICT_EPHEMERIS_ERROR,

    /**
     * GPS 星历下发中。
     */
    SYNC_GPS_EPHEMERIS_DATA,

    /**
     * GPS 星历下发完成。
     */
    SYNC_GPS_EPHEMERIS_OVER,

    /**
     * BD 星历下发中。
     */
    SYNC_BD_EPHEMERIS_DATA,

    /**
     * BD 星历下发完成。
     */
    SYNC_BD_EPHEMERIS_OVER,

    /** 当前空闲。 */
    NONE
}
