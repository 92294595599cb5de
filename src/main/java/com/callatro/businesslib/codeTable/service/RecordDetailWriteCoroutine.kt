/*
 * Asks for the next record detail only when the request's session is the current one and has not
 * failed.
 */
package com.callatro.businesslib.codeTable.service

internal suspend fun recordDetailWriteCoroutine(
    request: RecordDetailWriteRequest,
    callback: ServiceCodeTableBleCallback
) {
    // A stale or failed session id makes this false, so nothing more is requested.
    val code = request.sessionId == callback.recordDetailWriteSessionId &&
        request.sessionId != callback.recordDetailWriteFailedSessionId
    if (code) {
        callback.getNextDetail(request.timestamp)
    }
}
