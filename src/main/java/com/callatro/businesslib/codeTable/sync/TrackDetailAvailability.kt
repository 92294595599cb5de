/*
 * States of a record's track detail, and markPendingAction stops early for CACHED.
 */
package com.callatro.businesslib.codeTable.sync

enum class TrackDetailAvailability {
    CACHED,
    DOWNLOADING,
    OFFLINE_UNCACHED,
    FAILED,
}
