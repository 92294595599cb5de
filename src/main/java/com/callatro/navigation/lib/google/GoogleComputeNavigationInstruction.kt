/*
 * Instruction text and maneuver name for a step, both nullable.
 */
package com.callatro.navigation.lib.google

data class GoogleComputeNavigationInstruction(
    val instructions: String? = null,
    val maneuver: String? = null
)
