/*
 * Gives the start, transmitting and end steps of a file transfer their byte command values 1 to 3.
 */
package com.callatro.businesslib.codeTable.ble

/**
 * @Description 码表文件传输类型
 */
enum class ElinkFileCmdType(val cmd:Byte) {
    START_TRANSFER_FILE(1),
    TRANSMITTING_FILE(2),
    END_TRANSFER_FILE(3),
}
