package com.callatro.businesslib.codeTable.bean

/**
 * @Description 手动校准气压、当前海拔高度和当前气温
 */
data class ElinkP0ManualData(
    val p: Double = 0.0,
    val h: Int = 0,
    val temperature: Double = 0.0
) : ElinkP0BaseData()
