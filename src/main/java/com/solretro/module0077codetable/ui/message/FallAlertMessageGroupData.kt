/*
 * Holds one year-month key and the messages whose titles fall in it.
 */
package com.solretro.module0077codetable.ui.message

import com.normevik.httplib.message.MessageData

data class FallAlertMessageGroupData(
    val groupTime: String,
    val items: List<MessageData>
)
