/*
 * One route step, with its distance, instruction and end location, each nullable and defaulting to
 * null.
 */
package com.callatro.navigation.lib.google

data class GoogleComputeStep(
    val distanceMeters: Int? = null,
    val navigationInstruction: GoogleComputeNavigationInstruction? = null,
    val endLocation: GoogleComputeEndLocation? = null
)
