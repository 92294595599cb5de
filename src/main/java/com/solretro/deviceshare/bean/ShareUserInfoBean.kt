/*
 * Holds a sharing user's id, nickname, time and avatar URL.
 */
package com.solretro.deviceshare.bean

class ShareUserInfoBean(
    /**
     * 分享的用户id
     */
    val id: Long,
    /**
     * 用户名
     */
    val nickName:String,

    val time:Long,

    val avatarUrl:String,
)
