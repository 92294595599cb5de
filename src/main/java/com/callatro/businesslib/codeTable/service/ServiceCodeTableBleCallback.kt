/*
 * Constants for an OTA action, its extra keys and the integer states paired with those keys.
 */
package com.callatro.businesslib.codeTable.service

/**
 * OTA远程升级
 */
const val OTA_ACTION: String = "com.solretro.android.ota"

/**
 * 是否可以升级 0：否 1：是
 */
const val OTA_WHETHER_CAN_UPDATE: String = "OTA_WHETHER_CAN_UPDATE"

/**
 * 是否可以升级-否
 */
const val OTA_WHETHER_CAN_UPDATE_NO: Int = 0

/**
 * 是否可以升级-是
 */
const val OTA_WHETHER_CAN_UPDATE_YES: Int = 1

/**
 * 是否可以升级-等待中
 */
const val OTA_WHETHER_CAN_UPDATE_WAIT: Int = 2

/**
 * 是否特殊版本
 */
const val OTA_SPECIAL_VERSION_TYPE: String = "OTA_SPECIAL_VERSION_TYPE"
/**
 * States that pair with OTA_SPECIAL_VERSION_TYPE above.
 */
const val OTA_SPECIAL_VERSION_WAIT: Int = 0
const val OTA_SPECIAL_VERSION_DONE: Int = 1

const val OTA_DFU_UPGRADING: String = "OTA_DFU_UPGRADING"
