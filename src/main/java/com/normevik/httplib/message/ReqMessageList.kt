/*
 * Collects the parameters of a paged message-list request and flattens them into a
 * string-to-string map of request fields, with every value turned into text.
 */
package com.normevik.httplib.message

data class ReqMessageList(
    val appUserId: Long,//用户id（必填）
    val token: String,//（必填）
    val start: Int = 1,//（必填）起始页码，小于1则默认为1，(例如100/page 第二页则为101)
    val pageSize: Int = 20,//（必填）查询条数；-1时查询所有。
    val readNum: Int? = null,// 查询推送为未读：readNum=1；查询推送为已读：readNum=2；查询所有推送：无需传值（默认为所有）
    val msgType: String = "4",// （必填）1-设备邀请好友消息，2-好友邀请设备消息，3-系统消息，4-心情广场用户评论消息
    val sendType: String = "0",// （必填）发送方式： 0-远程推送（后台），1-本地推送（前台），2-APP内部列表通知
    val sortColumns: String = "id DESC",// 查询排序规则："id DESC"，其他规则请自行拼接
) {
    fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["appUserId"] = appUserId.toString()
        map["token"] = token
        map["start"] = start.toString()
        map["pageSize"] = pageSize.toString()
        // When readNum is null the key is left out entirely rather than sent empty, so the request
        // falls to the default of all messages.
        readNum?.let {
            map["readNum"] = it.toString()
        }
        map["msgType"] = msgType
        map["sendType"] = sendType
        map["sortColumns"] = sortColumns
        return map
    }
}
