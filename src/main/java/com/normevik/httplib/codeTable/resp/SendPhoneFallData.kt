/*
 * Carries a phone number with message, request, call and code strings.
 */
package com.normevik.httplib.codeTable.resp

import com.google.gson.annotations.SerializedName

data class SendPhoneFallData(
    val phoneNumber:String,
    @SerializedName("Message") val message:String,
    val RequestId:String,
    val CallId:String,
    val Code:String,
)
