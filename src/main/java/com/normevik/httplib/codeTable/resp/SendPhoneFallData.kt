/*
 * Carries a phone number with message, request, call and code strings.
 */
package com.normevik.httplib.codeTable.resp

data class SendPhoneFallData(
    val phoneNumber:String,
    val Message:String,
    val RequestId:String,
    val CallId:String,
    val Code:String,
)
