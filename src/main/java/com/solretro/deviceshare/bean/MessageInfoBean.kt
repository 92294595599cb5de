/*
 * Data for one share message: timestamp, bottom-status visibility flag, share details.
 */
package com.solretro.deviceshare.bean

import com.normevik.httplib.device.Scooter.HttpDeviceShareBean

class MessageInfoBean(
    val time: Long,
    var showBottomStatus: Boolean,
    var shareBean: HttpDeviceShareBean,
)
