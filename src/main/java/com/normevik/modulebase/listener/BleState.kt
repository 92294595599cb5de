/*
 * Enumerates the Bluetooth link states passed to listeners, covering connecting, timeout,
 * connection, disconnection, login failure and binding elsewhere.
 */
package com.normevik.modulebase.listener

enum class BleState {

    /**
     * 关闭
     */
    CLOSE,

    /**
     * 正在连接中
     */
    CONNECTING,

    /**
     * 连接超时
     */
    CONNECT_TIMEOUT,

    /**
     * 已连接
     */
    CONNECTED,

    /**
     * 断开连接
     */
    DISCONNECTED,

    /**
     * 登录认证失败
     */
    LOGIN_FAILURE,

    /**
     * 设备已被其他手机绑定
     */
    UNBIND_DEVICE,
}
