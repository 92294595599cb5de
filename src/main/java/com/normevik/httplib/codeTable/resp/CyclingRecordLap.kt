/*
 * One lap entry, pairing a lap type code with its value.
 */
package com.normevik.httplib.codeTable.resp

data class CyclingRecordLap(
    val lapType: Int,
    val lapValue: Int
)
