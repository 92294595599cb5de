/*
 * Constants for device sharing: agreement status codes, key kinds, an intent extra key, a
 * selection type tag and the two sharing types.
 */
package com.solretro.deviceshare

//需要同意
const val STATUS_NEED_AGREE=0
//已经同意
const val STATUS_HAS_AGREED=1
//无需同意
const val NOT_NEED_AGREE=2

const val KEY_433=1
const val KEY_BLE=2
const val KEY_NFC=3

const val KEY_INFO = "KEY_INFO"

const val TYPE_KEY_SELECT = "TYPE_KEY_SELECT"

/**
 * 分享设备
 */
const val TYPE_SHARE_DEVICE=1
/**
 * 分享钥匙
 */
const val TYPE_SHARE_KEY=2
