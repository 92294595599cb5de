/*
 * Requests a record-detail file and can resume it from a byte offset. Packs the status, body,
 * range headers and length into a RecordDetailFileResponse for the caller.
 */
package com.normevik.httplib.codeTable

internal suspend fun fetchRecordDetailFile(
    fileUrl: String,
    startByte: Long,
    etag: String?,
): RecordDetailFileResponse {
    // Resume from startByte; If-Range makes the server send the whole file when the ETag no longer matches
    val response = CodeTableHttpUtils.apiService.downloadRecordDetailFile(
        fileUrl = fileUrl,
        range = if (startByte > 0) "bytes=$startByte-" else null,
        ifRange = etag?.takeIf { it.isNotBlank() }
    )
    // contentLength becomes -1 when there is no body; OkHttp also uses -1 for an unknown length.
    return RecordDetailFileResponse(
        code = response.code(),
        body = response.body(),
        contentRange = response.headers()["Content-Range"],
        etag = response.headers()["ETag"],
        contentLength = response.body()?.contentLength() ?: -1L
    )
}
