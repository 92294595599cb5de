/*
 * Shared constants for the OTA flow: integer status codes from 0 to 12 for each stage and outcome
 * of an upgrade, plus string keys, broadcast action names and the small integer values stored
 * under those keys.
 */
package com.solretro.ota.util

const val  STATUS_CHECKING_NEW_VERSION = 0
const val  STATUS_PREPARE_UPGRADE = 1
const val  STATUS_UPGRADING = 2
const val  STATUS_UPGRADING_OTA_START = 3
const val  STATUS_IS_LATEST_VERSION = 4
const val  STATUS_UPGRADE_SUCCESS = 5
const val  STATUS_UPGRADE_FAIL = 6
const val  STATUS_UPGRADE_DOWN_FILE_FAIL = 7
const val  STATUS_UPGRADE_TIME_OUT = 8
const val  STATUS_NET_ERROR = 9
const val  STATUS_BATTERY_LOWER = 10
const val  STATUS_UNCONNECTED = 11
const val  STATUS_FORCE_UPDATE = 12//强制升级

const val JUMP_BEAN = "JUMP_BEAN"
const val OTA_CONNECTED_ACTION = "zalvotia.net.modulescooter.connect_status"
const val OTA_ACTION = "com.solretro.android.ota"
const val OTA_SPECIAL_VERSION_TYPE = "OTA_SPECIAL_VERSION_TYPE"
/**
 * Values for the OTA_SPECIAL_VERSION_TYPE key: WAIT means the step has not started, and DONE means
 * it has ended, whatever the outcome.
 */
const val OTA_SPECIAL_VERSION_WAIT = 0//待开始
const val OTA_SPECIAL_VERSION_DONE = 1//结束(无论成功失败)
const val OTA_WHETHER_CAN_UPDATE = "OTA_WHETHER_CAN_UPDATE"
const val OTA_WHETHER_CAN_UPDATE_NO = 0//不可升级
const val OTA_WHETHER_CAN_UPDATE_YES = 1//可升级
const val OTA_WHETHER_CAN_UPDATE_WAIT = 2//待定
const val OTA_NEW_VERSION = "NEW_VERSION"
const val OTA_DFU_UPGRADING = "OTA_DFU_UPGRADING"//dfu升级中
