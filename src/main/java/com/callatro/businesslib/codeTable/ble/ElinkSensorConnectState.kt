package com.callatro.businesslib.codeTable.ble

/**
 * 传感器连接状态
 */
enum class ElinkSensorConnectState(val value: Byte) {
    
    /**
     * 绑定未连接
     */
    BOUND_DISCONNECT(0x00),

    /**
     * 连接状态
     */
    BIND_CONNECT(0x01),

    /**
     * 已绑定，连接中
     */
    BOUND_CONNECTING(0x02),
    /**
     * 非绑定，未连接
     */
    UNBIND_DISCONNECT(0x03),

    /**
     * 已绑定，已连接
     */
    BOUND_CONNECTED(0x04),

}
