/*
 * Reads typed values from an Android Cursor's current row by column name, falling back to a
 * caller-supplied default (null unless given) when the cursor lacks that column; each helper looks
 * up the index, then reads that column.
 */
package com.normevik.greendaolib.utils

import android.database.Cursor

fun Cursor.getFloatSafe(columnName: String, defaultValue: Float? = null): Float? {
    // getColumnIndex returns -1 for an unknown name, so getIntSafe("age", 0) without an "age"
    // column returns 0.
    val index = getColumnIndex(columnName)
    return if (index >= 0) getFloat(index) else defaultValue
}

fun Cursor.getDoubleSafe(columnName: String, defaultValue: Double? = null): Double? {
    val index = getColumnIndex(columnName)
    return if (index >= 0) getDouble(index) else defaultValue
}

fun Cursor.getLongSafe(columnName: String, defaultValue: Long? = null): Long? {
    val index = getColumnIndex(columnName)
    return if (index >= 0) getLong(index) else defaultValue
}

fun Cursor.getIntSafe(columnName: String, defaultValue: Int? = null): Int? {
    val index = getColumnIndex(columnName)
    return if (index >= 0) getInt(index) else defaultValue
}

fun Cursor.getStringSafe(columnName: String, defaultValue: String? = null): String? {
    val index = getColumnIndex(columnName)
    return if (index >= 0) getString(index) else defaultValue
}
