/*
 * What every OTA transport offers the firmware screen: start the transfer, and stop it and release
 * what it holds. OtaBleManager picks the transport; OtaNordicDfuManager is the Nordic DFU one.
 */
package com.solretro.ota.manager

interface IOtaManager {
    fun startOta()

    fun clear()
}
