/*
 * Enumerates the possible outcomes of a BLE scan, including why it failed.
 */
package com.callatro.businesslib.codeTable.service

enum class ScanResult{
    BLE_CLOSED,NO_PERMISSION,CONNECTED,SCANNING,NOT_FOUND_DEVICE
}
