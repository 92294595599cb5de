package com.callatro.businesslib.codeTable.ble

/**
 * 导航状态
 */
enum class ElinkNavigationState(val value: Byte) {

    /**
     * 关闭导航
     */
    CLOSE(0x00),

    /**
     * 开始导航
     */
    START(0x01),

    /**
     * 更新导航信息
     */
    UPDATE(0x02),


}
