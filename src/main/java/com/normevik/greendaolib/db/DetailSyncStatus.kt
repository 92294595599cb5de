/*
 * Lists the states a detail-data sync can be in.
 */
package com.normevik.greendaolib.db

enum class DetailSyncStatus {
    PENDING,
    DOWNLOADING,
    COMPLETE,
    FAILED
}
