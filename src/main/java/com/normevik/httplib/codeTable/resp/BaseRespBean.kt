/*
 * A generic reply envelope holding a message, a status code and optional data.
 */
package com.normevik.httplib.codeTable.resp

data class BaseRespBean<T>(val msg: String, val code: Int, val data: T? = null) {
    /**
     * Only code 200 counts as success, and data may still be null.
     */
    fun isOk() = code == 200

    /**
     * The same test, for callers that read it as a property.
     */
    val isOk: Boolean
        @JvmName("isOkCode") get() = isOk()
}
