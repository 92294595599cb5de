/*
 * Pairs a value of any type with its TrackExportPageKey.
 */
package com.normevik.greendaolib.db

data class TrackExportPageItem<T>(
    val key: TrackExportPageKey,
    val value: T
)
