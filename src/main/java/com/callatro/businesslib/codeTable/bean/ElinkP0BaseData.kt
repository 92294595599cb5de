package com.callatro.businesslib.codeTable.bean

/**
 * @Description 海平面气压基础信息
 */
open class ElinkP0BaseData(
    var p0: Double = 0.0,
    val timestamp: Long = System.currentTimeMillis()
)
