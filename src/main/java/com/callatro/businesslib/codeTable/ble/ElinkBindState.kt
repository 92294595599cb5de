/*
 * Byte codes for the device states login, bind and unbind.
 */
package com.callatro.businesslib.codeTable.ble

enum class ElinkBindState(val value: Byte) {
    LOGIN(0),
    BIND(1),
    UNBIND(2)
}
