/*
 * Lists the single-byte status codes in device replies. Byte.toElinkCodeState decodes them, and
 * any byte not listed here decodes as SUCCESS.
 */
package com.callatro.businesslib.codeTable.ble

/**
 * Each value must be unique, because lookups return the first match.
 */
enum class ElinkCodeState (val value :Byte){
    /**
     * 成功
     */
    SUCCESS(0x00),

    /**
     * 失败
     */
    FAIL(0x01),

    /**
     * OTA中
     */
    OTA_ING(0x02),

    /**
     * 传输中
     */
    TRANSFER_ING(0x03),

    /**
     * 充电中
     */
    CHARGING(0x04),

    /**
     * 电量低
     */
    LOW_BATTERY(0x05),

    /**
     * 骑行中
     */
    RIDING(0x7),

    /**
     * 存储空间不足
     */
    STORAGE_LOW(0x6),
}
