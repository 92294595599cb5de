/*
 * Downloads the file at the given URL as a streamed body.
 */
package com.normevik.httplib.codeTable

import okhttp3.ResponseBody

internal suspend fun fetchFileBody(service: CodeTableApiService, fileUrl: String): ResponseBody {
    return service.downloadFile(fileUrl)
}
