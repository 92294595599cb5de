/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped function. Two
 * wrappers around the same lambda instance therefore compare equal, so observer lookups and
 * removals can match them.
 */
package com.solretro.module0077codetable.ui.home

import androidx.lifecycle.Observer

class CodeTableHomeFragmentObserver(
    private val call: (value: Any) -> Unit,
) :
    Observer<Any> {

    /**
     * 比较两个 Observer 是否相等
     * 这里通过比较 Lambda 表达式确保相同订阅函数的 Observer 被视为相等
     */
    override fun equals(other: Any?): Boolean {
        if (other is CodeTableHomeFragmentObserver) {
            return this.call == other.call
        }
        return false
    }

    override fun hashCode(): Int {
        return call.hashCode()
    }

    /**
     * 处理数据变化，调用传入的函数
     */
    override fun onChanged(value: Any) {
        call(value)
    }
}
