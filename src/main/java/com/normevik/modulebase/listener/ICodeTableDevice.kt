package com.normevik.modulebase.listener

/**
 * 码表Fragment与MainActivity的交互
 */
interface ICodeTableDevice : IDevice {

    /**
     * 单位变化回调
     *
     * @param isImperial 是否是英制单位
     */
    fun changeUnit(isImperial: Boolean, manual: Boolean)

}
