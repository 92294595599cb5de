/*
 * One language's release notes of a firmware package, as the update server lists them in the
 * package's updateContent JSON: [{"language":"en","updateContent":"..."}].
 */
package com.solretro.ota.bean

data class OtaDirections(
    val language: String? = null,
    val updateContent: String? = null
)
