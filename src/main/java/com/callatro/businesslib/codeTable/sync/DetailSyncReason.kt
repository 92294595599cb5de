/*
 * Enumerates three reasons a caller can tag a detail sync with.
 */
package com.callatro.businesslib.codeTable.sync

enum class DetailSyncReason {
    BEST_PREVIEW,
    DETAIL_PAGE,
    BACKGROUND_BACKFILL
}
