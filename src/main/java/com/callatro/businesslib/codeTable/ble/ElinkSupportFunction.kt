package com.callatro.businesslib.codeTable.ble

/**
 * 连接设备支持的功能
 */
enum class ElinkSupportFunction {

    /**
     * 心率提示
     */
    HEART_RATE_ALERT,

    /**
     * 速度提示
     */
    SPEED_ALERT,

    /**
     * 消息提示开关
     */
    MESSAGE_SWITCH,

    /**
     * GPS模式 单卫星 多卫星
     */
    GPS_MODE,

    /**
     * 按键音开关
     */
    KEY_SOUND_SWITCH,

    /**
     * 是否支持提示音
     */
    ALERT_SOUND,

    /**
     * 跌倒报警开关
     */
    FALL_ALERT,

    /**
     * 自动暂停开始开关
     */
    AUTO_PAUSE,

    /**
     * 开启保持屏幕常亮
     */
    KEEP_SCREEN_ON,

    /**
     * 是否支持接收导航数据
     */
    NAVIGATION_DATA,

    /**
     * 设置单位类型（公制或英制）
     */
    UNIT_TYPE,

    /**
     * 是否支持显示传感器
     */
    SENSORS,

    /**
     * 自动关机时间设置
     */
    AUTO_SHUTDOWN_TIME,

    /**
     * 是否支持海拔校准
     */
    ALTITUDE_CALIBRATION,

    /**
     * 自动暂停速度设置
     */
    AUTO_PAUSE_SPEED,

    /**
     * 背光灯亮度设置
     */
    BACKLIGHT_BRIGHTNESS,

    /**
     * 自定义定位类型
     */
    POSITIONING_TYPE,

    /**
     * 自动翻页
     */
    AUTO_PAGE_TURNING,

    /**
     * 查找设备
     */
    FIND_DEVICE,

    /**
     * 是否支持自动启动骑行
     */
    AUTO_START_RIDE,

    /**
     * 是否支持音量调节
     */
    VOLUME_CONTROL,

    /**
     * 自动气压校准开关
     */
    AUTO_ALTITUDE_CALIBRATION_SWITCH,

    /**
     * 传感器参数设置
     */
    SENSOR_SETTINGS

}
