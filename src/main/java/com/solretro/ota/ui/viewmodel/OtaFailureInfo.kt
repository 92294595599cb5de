package com.solretro.ota.ui.viewmodel

/**
 * Detailed OTA failure information.
 */
data class OtaFailureInfo(
    val errorType: Int,
    val errorCode: Int,
    val errorMsg: String
)
