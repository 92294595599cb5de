/*
 * A paged reply envelope with a nested item list, page size, total and page count.
 */
package com.normevik.httplib.codeTable.resp

data class BaseRespListBean<T>(
    val msg: String,
    val code: Int,
    val data: BaseRespListItem<T>? = null,
    val pageSize: Int,
    val total: Int,
    val pages:Int,
) {
    /**
     * Like BaseRespBean, success means code is exactly 200.
     */
    fun isOk() = code == 200

    /**
     * The same test, for callers that read it as a property.
     */
    val isOk: Boolean
        @JvmName("isOkCode") get() = isOk()
}
