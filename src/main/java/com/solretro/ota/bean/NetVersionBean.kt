/*
 * Holds one firmware version record as a data class; every field has a default, so any subset can
 * be supplied.
 */
package com.solretro.ota.bean

data class NetVersionBean(
    val createTime: Long = 0,
    val updateTime: Long = 0,
    val mustUpload: Int = 0,
    val version: String? = null,
    val updateContent: String? = null,
    val downloadUrl: String? = null,
    val devicePoint: String? = null,
    val uploadWay: Int? = null,
    val versionHead: String? = null,
    val md5Sign: String? = null,
    val chipType: String? = null,
)
