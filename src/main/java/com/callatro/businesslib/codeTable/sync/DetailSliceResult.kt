/*
 * Enumerates four outcomes a caller can report; no behavior is attached.
 */
package com.callatro.businesslib.codeTable.sync

enum class DetailSliceResult {
    COMPLETE,
    HAS_MORE,
    RETRY_LATER,
    ACTIVE_ELSEWHERE;
}
