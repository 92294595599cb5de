/*
 * Holds one sub-device record from a response; every field is required except deviceConf, which
 * defaults to null when absent.
 */
package com.normevik.httplib.subDevice.resp

data class RespSubDevice(
    val id: Long,
    val appUserId: Long,
    val deviceParentId: Long,
    val deviceName: String,
    val version: String,
    val deviceModel: String,
    val companyName: String,
    val mac: String,
    val createTime: Long,
    val cid: Int,
    val deviceConf: String? = null,
)
