/*
 * Holds one message record and flattens it to string pairs, since the message endpoints take their
 * parameters as a query map.
 */
package com.normevik.httplib.message

data class MessageData(
    val id: Int? = null,
    val userId: String,
    val msgTitle: String,
    val msgTxt: String,
    val msgType: String = "4",
    val sendType: String = "0",
    val urlJsonParams: String? = null,
    val pushToUser: String? = null,
    val readNum: Int = 0
){
    fun toMap(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            // Null fields are omitted rather than sent empty; ints become decimal text.
            id?.let { put("id", it.toString()) }
            put("userId", userId)
            put("msgTitle", msgTitle)
            put("msgTxt", msgTxt)
            put("msgType", msgType)
            put("sendType", sendType)
            urlJsonParams?.let { put("urlJsonParams", it) }
            pushToUser?.let { put("pushToUser", it) }
            put("readNum", readNum.toString())
        }
    }
}
