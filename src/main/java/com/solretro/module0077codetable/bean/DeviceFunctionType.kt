package com.solretro.module0077codetable.bean

/**
 * 设备功能
 */
enum class DeviceFunctionType {

    //导航
    NAVIGATOR,

    //传感器
    SENSOR,

    //求助
    HELPS,

    //运动数据
    RECORDS,

    //OTA升级
    OTA,

    //设置
    SETTINGS,

    //航迹
    ROUTE,

    //数据管理
    DATA_MANAGE,

    // 跌倒报警
    FALL_ALERT,

    //星历同步
    EPHEMERIS_SYNC,
}
