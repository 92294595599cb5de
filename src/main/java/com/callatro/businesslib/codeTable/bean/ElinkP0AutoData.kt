package com.callatro.businesslib.codeTable.bean

/**
 * @Description 自动校准气压
 */
data class ElinkP0AutoData(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) : ElinkP0BaseData()
