/*
 * Holds a ranged download's status, body, range headers, ETag and length.
 */
package com.normevik.httplib.codeTable

import okhttp3.ResponseBody

data class RecordDetailFileResponse(
    val code: Int,
    val body: ResponseBody?,
    val contentRange: String?,
    val etag: String?,
    val contentLength: Long,
)
