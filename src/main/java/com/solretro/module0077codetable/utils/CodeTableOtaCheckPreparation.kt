/*
 * What CodeTableOtaStateStore.prepareCheck answers: the token of a check to start (null when a
 * check for the same key is running or already resolved) and whether the stored state was reset
 * because the device or the checkKey changed.
 */
package com.solretro.module0077codetable.utils

internal data class CodeTableOtaCheckPreparation(
    val token: CodeTableOtaCheckToken?,
    val stateReset: Boolean
)
