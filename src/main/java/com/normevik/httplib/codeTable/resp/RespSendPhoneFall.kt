/*
 * Groups SendPhoneFallData entries into a callOkList and a callErrorList, and neither list may be
 * null.
 */
package com.normevik.httplib.codeTable.resp

data class RespSendPhoneFall(
 val callOkList:List<SendPhoneFallData>,
 val callErrorList:List<SendPhoneFallData>,
)
