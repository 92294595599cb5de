/*
 * Holds a nullable rodeTime and a rowId, and equality compares both.
 */
package com.normevik.greendaolib.db

data class TrackExportPageKey(
    val rodeTime: Long?,
    val rowId: Long
)
