/*
 * Maps each command to a single-byte code held in cmd. Every cmd value is distinct, so searching
 * the entries for a given byte finds at most one constant. The constants are not declared in code
 * order, so ordinal never equals the byte.
 */
package com.callatro.businesslib.codeTable.ble

enum class ElinkCodeTableCmdType(val cmd: Byte) {
    DEVICE_TIMESTAMP(0x01),
    USER_INFO(0x02),
    HEART_RATE_ALERT(0x03),
    SPEED_ALERT(0x04),
    MESSAGE_SWITCH(0x05),
    GPS_MODE(0x06),
    KEY_SOUND_SWITCH(0x07),
    ALERT_SOUND(0x08),
    FALL_ALERT(0x09),
    AUTO_PAUSE(0x0A),
    KEEP_SCREEN_ON(0x0B),
    NAVIGATION_DATA(0x0C),
    UNIT_TYPE(0x0D),
    REALTIME_DATA(0x0E),
    SUPPORT_FUNCTIONS(0x0F),
    RECORD_OVERVIEW(0x10),
    RECORD_DETAIL(0x11),
    SCAN_SENSORS(0x12),
    CALLBACK_SENSOR_LIST(0x13),
    CONNECT_DISCONNECT_SENSOR(0x14),
    BIND_SENSOR_LIST(0x15),
    SENSOR_FIRMWARE_INFO(0x16),
    SENSOR_REALTIME_DATA(0x17),
    MESSAGE_DETAILS(0x18),
    BIND_DEVICE(0x19),
    DEVICE_RIDE_STATUS(0x1A),
    DELETE_RECORD(0x1B),

    SET_EPHEMERIS_INFO(0x1E),
    QUERY_HAD_RECORD(0x1F),
    HAD_NEW_RECORD(0x20),
    GET_RECORD_OVER(0x21),
    AUTO_SHUTDOWN_TIME(0x22),
    ALTITUDE_CALIBRATION(0x23),
    SET_PREDICT_EPHEMERIS_KEY(0x24),
    AUTO_PAUSE_SPEED(0x25),
    BACKLIGHT_BRIGHTNESS(0x26),
    POSITIONING_TYPE(0x27),
    FALL_ALERT_TYPE(0x29),
    LAST_CHARGE_TIME(0x2A),
    AUTO_PAGE_TURNING(0x2C),
    SN_NUMBER(0x2D),
    FIND_DEVICE(0x2E),
    AUTO_START_RIDE(0x2F),

    LOCATION_STATE(0x30),
    GET_GPS_VERSION_ENGINEERING(0x31),
    /**
     * This constant sits out of numeric order between 0x31 and 0x32, so code keyed by cmd must not
     * assume ascending declaration.
     */
    GET_GPS_VERSION(0x43),
    LOCATION_RECORD(0x32),
    DELETE_EPHEMERIS(0x33),
    GET_GPS_GALAXY(0x34),
    DELETE_RECORD_BY_TIMESTAMP(0x35),
    UNCLAIMED_RECORD_OVERVIEW(0x36),
    VOLUME_CONTROL(0x37),
    AIR_PRESSURE(0x38),
    AUTO_ALTITUDE_CALIBRATION(0x39),
    DELETE_CALIBRATED_ALTITUDE(0x3A),
    PROTOCOL_VERSION(0x3B),
    SENSOR_SETTINGS(0x3D),
    PRESSURE_AND_TEMPERATURE(0x3E),
    SET_SEA_LEVEL_PRESSURE(0x3F),
    /**
     * Kotlin's Byte is signed, and 0xF0 is an Int literal of 240, above Byte's limit of 127, so
     * toByte() is needed and stores -16. 0xF5 likewise becomes -11, which matters when comparing
     * with unsigned values.
     */
    PRODUCTION_TESTING(0xF0.toByte()),
    SET_SN_NUMBER(0xF5.toByte()),
    POWER_ON_OR_OFF(0x41),//power on
    GPS_LOAD_STATE(0x45)
}
