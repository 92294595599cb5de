/*
 * Holds the FlutterEngineCache keys and Flutter route strings that FlutterEngineManager uses.
 */
package com.solretro.morego.fluttermodule

/**
 * Flutter模块配置常量类
 */
object FlutterConfig {
    /** 尾灯模块Flutter引擎ID */
    const val ENGINE_ID_BIKE_TAIL_LIGHT = "flutter_engine_bike_tail_light"

    /** 数据摘要模块Flutter引擎ID */
    const val ENGINE_ID_DATA_SUMMARY = "flutter_engine_data_summary"

    // 路由地址
    const val ROUTE_DATA_SHARE = "/pages/dataShare"
    /**
     * Query parameters are added to this route by preWarmDataSummaryEngine.
     */
    const val ROUTE_DATA_SUMMARY = "/page/dataSummary"
}
