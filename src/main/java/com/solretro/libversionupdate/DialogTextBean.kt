package com.solretro.libversionupdate

/**
 * Texts and theme colour of the new-version dialog, given by the app that checks for updates.
 */
data class DialogTextBean(
    val themeColor: Int,
    val title: String,
    val content: String,
    val okText: String,
    val cancelText: String
)
