package com.normevik.modulebase.core

/**
 * DataObserver 接口，用于接收数据变化的通知
 */
interface DataObserver<T> {
    /**
     * 当数据发生变化时调用
     * @param data 变化后的数据
     */
    fun onDataChanged(data: T)
}
