/*
 * Holds one page's items; the list defaults to empty but may still be null.
 */
package com.normevik.httplib.codeTable.resp

data class BaseRespListItem<T>(
    val list: List<T>? = emptyList(),
)
