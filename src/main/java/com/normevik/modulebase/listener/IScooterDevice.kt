package com.normevik.modulebase.listener

/**
 * 平衡车Fragment与MainActivity的交互
 */
interface IScooterDevice : IDevice {

    /**
     * 刷新分享信息
     * */
    fun updateDeviceShareInfo()

}
